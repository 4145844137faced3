/*
 * Holds one body-composition reading as nine double measurements plus a time string, stored
 * through setters and read back through getters with no computation between them. It is
 * Serializable with a fixed serialVersionUID, so its serialized form stays stable while the field
 * set is unchanged.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

public class RTCFEntity implements Serializable{
	
	/**
	 * Kept constant so serialized instances stay readable after recompiling; changing it makes
	 * previously serialized data fail to load.
	 */
	private static final long serialVersionUID = -5696839903378820369L;
	
	/**
	 * There is no constructor that sets values, so every numeric field starts at 0.0, and a
	 * reading that was never set looks the same as a measured zero.
	 */
	private double adiposerate;
	
	private double basalMetabolism;
	
	private double bmi;
	
	private double bone;
	
	private double metabolism;
	
	private double moisture;
	
	private double muscle;
	
	private double thermal;
	
	/**
	 * Stored as text with no parsing or format check, so sorting readings by it follows the string
	 * form.
	 */
	private String time;

	private double visceralfat;

	
	
	public double getAdiposerate() {
		return adiposerate;
	}

	public void setAdiposerate(double adiposerate) {
		this.adiposerate = adiposerate;
	}

	public double getBasalMetabolism() {
		return basalMetabolism;
	}

	public void setBasalMetabolism(double basalMetabolism) {
		this.basalMetabolism = basalMetabolism;
	}

	public double getBmi() {
		return bmi;
	}

	public void setBmi(double bmi) {
		this.bmi = bmi;
	}

	public double getBone() {
		return bone;
	}

	public void setBone(double bone) {
		this.bone = bone;
	}

	public double getMetabolism() {
		return metabolism;
	}

	public void setMetabolism(double metabolism) {
		this.metabolism = metabolism;
	}

	public double getMoisture() {
		return moisture;
	}

	public void setMoisture(double moisture) {
		this.moisture = moisture;
	}

	public double getMuscle() {
		return muscle;
	}

	public void setMuscle(double muscle) {
		this.muscle = muscle;
	}

	public double getThermal() {
		return thermal;
	}

	public void setThermal(double thermal) {
		this.thermal = thermal;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getVisceralfat() {
		return visceralfat;
	}

	public void setVisceralfat(double visceralfat) {
		this.visceralfat = visceralfat;
	}

	@Override
	public String toString() {
		return "RTCFEntity [adiposerate=" + adiposerate + ", basalMetabolism=" + basalMetabolism + ", bmi=" + bmi + ", bone=" + bone + ", metabolism=" + metabolism + ", moisture=" + moisture + ", muscle=" + muscle + ", thermal=" + thermal + ", time=" + time + ", visceralfat="
				+ visceralfat + "]";
	}

	
	
}
