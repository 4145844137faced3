/*
 * Carries one pedometer query row: a time kept as text plus three double measurements. It is
 * serializable under a fixed version id.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

/**
 * 计步器查询数据表
 */

public class JBQEntity implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -6577855143542865191L;

	/**
	 * 时间
	 */
	private String time;
	/**
	 * 热量
	 */
	private double caloric;
	/**
	 * 公里数
	 */
	private double kilometres;

	/**
	 * 步数
	 */
	private double steps;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getCaloric() {
		return caloric;
	}

	public void setCaloric(double caloric) {
		this.caloric = caloric;
	}

	public double getKilometres() {
		return kilometres;
	}

	public void setKilometres(double kilometres) {
		this.kilometres = kilometres;
	}

	public double getSteps() {
		return steps;
	}

	/**
	 * Steps are stored as a double, so fractional values are accepted. An unset count reads 0.0
	 * and prints as steps=0.0.
	 */
	public void setSteps(double steps) {
		this.steps = steps;
	}

	@Override
	public String toString() {
		return "JBQEntity [time=" + time + ", caloric=" + caloric
				+ ", kilometres=" + kilometres + ", steps=" + steps + "]";
	}

}
