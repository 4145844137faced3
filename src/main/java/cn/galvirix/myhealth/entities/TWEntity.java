/*
 * Serializable body-temperature reading with its measurement time, so a record can travel in a
 * Bundle; data only.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

/**
 * 倍泰体温记录(tj_sheq 接口), 详情页通过 Bundle 传递
 */
public class TWEntity implements Serializable {

    private double temperature; // 体温
    private String time; // 测量时间

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
