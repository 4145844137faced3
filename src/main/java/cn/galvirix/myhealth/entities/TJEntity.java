/*
 * Holds one health check record as fifteen string fields: a time, an ID card value, a report, a
 * demands text, a proposale text and ten recommendation texts, one per topic. It only stores and
 * returns values through plain getters and setters. It has only the default constructor, so every
 * field stays null until its setter is called. It is Serializable with a fixed serialVersionUID.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

public class TJEntity implements Serializable {

	/**
	 * Held constant so serialized records stay readable after recompiling with the same fields;
	 * changing it makes previously serialized data fail to load.
	 */
	private static final long serialVersionUID = -2750229096337288551L;

	/*
	 *时间 
	 */
	private String time;
	
	/**
	 * 血压建议
	 */
	private String bloodPressureRecommendation;
	
	/**
	 * 血糖建议
	 */
	private String  bloodSugarRecommendation;
	/**
	 * 胆固醇建议
	 */
	private String cholesterolRecommendation;
	/**
	 * 复杂建议
	 */
	private String complexRecommendation;
	/**
	 * 成分建议
	 */
	private String compositionRecommendation;
	
	/**
	 * 需求
	 */
	private String demands;
	
	/**
	 * 身份证
	 */
	private String idCard;
	/**
	 * 血氧
	 */
	private String oxygenRecommendation;
	/**
	 * 计步
	 */
	private String pedometerRecommendation;
	/**
	 * 建议
	 */
	private String proposale;
	/**
	 * 检查报告
	 */
	private String report;
	/**
	 *温度
	 */
	private String temperatureRecommendation;
	/**
	 * 尿酸
	 */
	private String uricAcidRecommendation;
	/**
	 * 体重
	 */
	private String weightRecommendation;
	
	/**
	 * The time is kept as given, with no parsing, so its format is whatever the caller stored.
	 */
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	/**
	 * Each recommendation getter and setter below passes its value straight through, with no check
	 * for null or empty text.
	 */
	public String getBloodPressureRecommendation() {
		return bloodPressureRecommendation;
	}
	public void setBloodPressureRecommendation(String bloodPressureRecommendation) {
		this.bloodPressureRecommendation = bloodPressureRecommendation;
	}
	public String getBloodSugarRecommendation() {
		return bloodSugarRecommendation;
	}
	public void setBloodSugarRecommendation(String bloodSugarRecommendation) {
		this.bloodSugarRecommendation = bloodSugarRecommendation;
	}
	public String getCholesterolRecommendation() {
		return cholesterolRecommendation;
	}
	public void setCholesterolRecommendation(String cholesterolRecommendation) {
		this.cholesterolRecommendation = cholesterolRecommendation;
	}
	public String getComplexRecommendation() {
		return complexRecommendation;
	}
	public void setComplexRecommendation(String complexRecommendation) {
		this.complexRecommendation = complexRecommendation;
	}
	public String getCompositionRecommendation() {
		return compositionRecommendation;
	}
	public void setCompositionRecommendation(String compositionRecommendation) {
		this.compositionRecommendation = compositionRecommendation;
	}
	public String getDemands() {
		return demands;
	}
	public void setDemands(String demands) {
		this.demands = demands;
	}
	/**
	 * Returns the ID card value unchanged; the same value also appears in the toString output.
	 */
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getOxygenRecommendation() {
		return oxygenRecommendation;
	}
	public void setOxygenRecommendation(String oxygenRecommendation) {
		this.oxygenRecommendation = oxygenRecommendation;
	}
	public String getPedometerRecommendation() {
		return pedometerRecommendation;
	}
	public void setPedometerRecommendation(String pedometerRecommendation) {
		this.pedometerRecommendation = pedometerRecommendation;
	}
	/**
	 * The getter and setter keep the spelling proposale, so any bean property name derived from
	 * them is proposale too.
	 */
	public String getProposale() {
		return proposale;
	}
	public void setProposale(String proposale) {
		this.proposale = proposale;
	}
	public String getReport() {
		return report;
	}
	public void setReport(String report) {
		this.report = report;
	}
	public String getTemperatureRecommendation() {
		return temperatureRecommendation;
	}
	public void setTemperatureRecommendation(String temperatureRecommendation) {
		this.temperatureRecommendation = temperatureRecommendation;
	}
	public String getUricAcidRecommendation() {
		return uricAcidRecommendation;
	}
	public void setUricAcidRecommendation(String uricAcidRecommendation) {
		this.uricAcidRecommendation = uricAcidRecommendation;
	}
	public String getWeightRecommendation() {
		return weightRecommendation;
	}
	public void setWeightRecommendation(String weightRecommendation) {
		this.weightRecommendation = weightRecommendation;
	}
	
	@Override
	public String toString() {
		// Joins all fifteen fields in a fixed order starting with time and prints null for any
		// field never set; the output includes the ID card value.
		return "TJEntity [time=" + time + ", bloodPressureRecommendation=" + bloodPressureRecommendation + ", bloodSugarRecommendation=" + bloodSugarRecommendation + ", cholesterolRecommendation=" + cholesterolRecommendation + ", complexRecommendation=" + complexRecommendation + ", compositionRecommendation=" + compositionRecommendation + ", demands=" + demands
				+ ", idCard=" + idCard + ", oxygenRecommendation=" + oxygenRecommendation + ", pedometerRecommendation=" + pedometerRecommendation + ", proposale=" + proposale + ", report=" + report + ", temperatureRecommendation=" + temperatureRecommendation + ", uricAcidRecommendation=" + uricAcidRecommendation + ", weightRecommendation="
				+ weightRecommendation + "]";
	}
	
	
	
	
	
}
