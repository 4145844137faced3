/*
 * Mutable data holder for a blood-pressure summary: the latest diastolic, systolic and pulse
 * values, a hypertension risk text, a message and a list of XY_History_Entity readings. Every
 * value is kept as a String with no parsing or checking, and the constructor and setters store
 * whatever is passed, null included.
 */
package cn.galvirix.myhealth.entities;

import java.util.List;

public class XY_All_Entity {

	private String DBP_VALUE;
	private String SBP_Value;
	private String PULSE_VALUE;
	private String hypertensionRiskEvaluation;
	private String msg;
	/**
	 * The list reference itself is stored, not a copy, so later changes to the caller's list show
	 * up here too.
	 */
	private List<XY_History_Entity> xy_History_Entities;
	public XY_All_Entity() {
		super();
	}
	public XY_All_Entity(String dBP_VALUE, String sBP_Value,
			String pULSE_VALUE, String hypertensionRiskEvaluation,
			String msg, List<XY_History_Entity> xy_History_Entities) {
		super();
		DBP_VALUE = dBP_VALUE;
		SBP_Value = sBP_Value;
		PULSE_VALUE = pULSE_VALUE;
		this.hypertensionRiskEvaluation = hypertensionRiskEvaluation;
		this.msg = msg;
		this.xy_History_Entities = xy_History_Entities;
	}
	public String getDBP_VALUE() {
		return DBP_VALUE;
	}
	public void setDBP_VALUE(String dBP_VALUE) {
		DBP_VALUE = dBP_VALUE;
	}
	/**
	 * The getter is getSBP_Value here but getSBP_VALUE in XY_History_Entity, so keep this in mind
	 * when mapping both classes by name.
	 */
	public String getSBP_Value() {
		return SBP_Value;
	}
	public void setSBP_Value(String sBP_Value) {
		SBP_Value = sBP_Value;
	}
	public String getPULSE_VALUE() {
		return PULSE_VALUE;
	}
	public void setPULSE_VALUE(String pULSE_VALUE) {
		PULSE_VALUE = pULSE_VALUE;
	}
	public String getHypertensionRiskEvaluation() {
		return hypertensionRiskEvaluation;
	}
	public void setHypertensionRiskEvaluation(String hypertensionRiskEvaluation) {
		this.hypertensionRiskEvaluation = hypertensionRiskEvaluation;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public List<XY_History_Entity> getXy_History_Entities() {
		return xy_History_Entities;
	}
	public void setXy_History_Entities(
			List<XY_History_Entity> xy_History_Entities) {
		this.xy_History_Entities = xy_History_Entities;
	}
	@Override
	public String toString() {
		// Nested history entries print through the list's own toString, so each entry appears in
		// its own format.
		return "XY_All_Entity [DBP_VALUE=" + DBP_VALUE + ", SBP_Value="
				+ SBP_Value + ", PULSE_VALUE=" + PULSE_VALUE
				+ ", hypertensionRiskEvaluation=" + hypertensionRiskEvaluation
				+ ", msg=" + msg + ", xy_History_Entities="
				+ xy_History_Entities + "]";
	}


}
