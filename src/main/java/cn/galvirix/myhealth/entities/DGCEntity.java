/*
 * Serializable cholesterol reading with its measurement time, so a whole record can travel in a
 * Bundle; it holds data only.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

/**
 * 倍泰胆固醇记录(tj_sheq 接口), 详情页通过 Bundle 传递
 */
public class DGCEntity implements Serializable {

    private double cholesterol; // 胆固醇
    private String time; // 测量时间

    public double getCholesterol() {
        return cholesterol;
    }

    public void setCholesterol(double cholesterol) {
        this.cholesterol = cholesterol;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
