/*
 * Groups five values into one result object: a hypertension diagnosis text, a blood glucose risk
 * evaluation text, a message and two lists of XT_History_Entity rows. It is built either empty or
 * through the five-argument constructor.
 */
package cn.galvirix.myhealth.entities;

import java.util.List;

public class XT_All_Entity {

	private String HypertensionDiagnose;
	private String bloodGlucoseRiskEvaluation;
	private List<XT_History_Entity> jilu;
	private String msg;
	private List<XT_History_Entity> xt_History_Entities;

	public XT_All_Entity() {
		super();
	}

	/**
	 * Stores both list references exactly as passed, so later changes to a caller's list show
	 * through this object, and a null list stays null.
	 */
	public XT_All_Entity(String hypertensionDiagnose, String bloodGlucoseRiskEvaluation, List<XT_History_Entity> jilu, String msg, List<XT_History_Entity> xt_History_Entities) {
		super();
		HypertensionDiagnose = hypertensionDiagnose;
		this.bloodGlucoseRiskEvaluation = bloodGlucoseRiskEvaluation;
		this.jilu = jilu;
		this.msg = msg;
		this.xt_History_Entities = xt_History_Entities;
	}

	public String getHypertensionDiagnose() {
		return HypertensionDiagnose;
	}

	/**
	 * The parameter has the same name as the field, so the this prefix is what makes the
	 * assignment reach the field.
	 */
	public void setHypertensionDiagnose(String HypertensionDiagnose) {
		this.HypertensionDiagnose = HypertensionDiagnose;
	}

	public String getBloodGlucoseRiskEvaluation() {
		return bloodGlucoseRiskEvaluation;
	}

	public void setBloodGlucoseRiskEvaluation(String bloodGlucoseRiskEvaluation) {
		this.bloodGlucoseRiskEvaluation = bloodGlucoseRiskEvaluation;
	}

	public List<XT_History_Entity> getJilu() {
		return jilu;
	}

	public void setJilu(List<XT_History_Entity> jilu) {
		this.jilu = jilu;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<XT_History_Entity> getXt_History_Entities() {
		return xt_History_Entities;
	}

	public void setXt_History_Entities(List<XT_History_Entity> xt_History_Entities) {
		this.xt_History_Entities = xt_History_Entities;
	}

	@Override
	public String toString() {
		// Each nested list prints through its own toString, which for standard list types shows
		// each XT_History_Entity's toString in turn.
		return "XT_All_Entity [HypertensionDiagnose=" + HypertensionDiagnose + ", bloodGlucoseRiskEvaluation=" + bloodGlucoseRiskEvaluation + ", jilu=" + jilu + ", msg=" + msg + ", xt_History_Entities=" + xt_History_Entities + "]";
	}



}
