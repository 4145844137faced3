/*
 * Serializable record of height, weight and measurement time, passed whole in a Bundle; no value
 * is derived here, such as anything from height and weight.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

/**
 * 倍泰体重记录(tj_sheq 接口), 详情页通过 Bundle 传递
 */
public class TZEntity implements Serializable {

    private double height; // 身高
    private double weight; // 体重
    private String time; // 测量时间

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
