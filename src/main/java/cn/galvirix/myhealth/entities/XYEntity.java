/*
 * Serializable blood-oxygen reading with pulse and time, passed whole in a Bundle; both values are
 * doubles, and this class checks no range.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

/**
 * 倍泰血氧记录(tj_sheq 接口), 详情页通过 Bundle 传递
 */
public class XYEntity implements Serializable {

    private double bloodoxygen; // 血氧饱和度
    private double pulse; // 脉率
    private String time; // 测量时间

    public double getBloodoxygen() {
        return bloodoxygen;
    }

    public void setBloodoxygen(double bloodoxygen) {
        this.bloodoxygen = bloodoxygen;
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
