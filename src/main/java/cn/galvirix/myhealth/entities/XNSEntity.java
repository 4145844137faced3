/*
 * Pairs one uric acid reading, stored as a double, with a time string. It is Serializable with a
 * fixed serialVersionUID.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

public class XNSEntity implements Serializable{
	
	private static final long serialVersionUID = 730992204468862265L;
	
	private String time;
	
	/**
	 * Defaults to 0.0 until set.
	 */
	private double uricacid;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getUricacid() {
		return uricacid;
	}

	public void setUricacid(double uricacid) {
		this.uricacid = uricacid;
	}

	@Override
	public String toString() {
		return "XNSEntity [time=" + time + ", uricacid=" + uricacid + "]";
	}
	
	

}
