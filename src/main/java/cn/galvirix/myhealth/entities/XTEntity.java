/*
 * Serializable blood-sugar reading with a type code and time, passed whole in a Bundle; the type
 * is stored as given, and the mapping in its field comment is not applied here.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

/**
 * 倍泰血糖记录(tj_sheq 接口), 详情页通过 Bundle 传递
 */
public class XTEntity implements Serializable {

    private double bloodsugar; // 血糖值
    private int type; // 1 空腹, 2 餐前, 其它 餐后
    private String time; // 测量时间

    public double getBloodsugar() {
        return bloodsugar;
    }

    public void setBloodsugar(double bloodsugar) {
        this.bloodsugar = bloodsugar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
