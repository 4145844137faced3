/*
 * Serializable blood-pressure reading with systolic, diastolic, pulse and time, passed whole in a
 * Bundle; no check is made that systolic exceeds diastolic.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

/**
 * 倍泰血压记录(tj_sheq 接口), 详情页通过 Bundle 传递
 */
public class XYSEntity implements Serializable {

    private double systolic; // 收缩压
    private double diastolic; // 舒张压
    private double pulse; // 脉率
    private String time; // 测量时间

    public double getSystolic() {
        return systolic;
    }

    public void setSystolic(double systolic) {
        this.systolic = systolic;
    }

    public double getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(double diastolic) {
        this.diastolic = diastolic;
    }

    public double getPulse() {
        return pulse;
    }

    public void setPulse(double pulse) {
        this.pulse = pulse;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
