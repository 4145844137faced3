/*
 * Mutable data holder for one past reading: checkup time, diastolic, pulse and systolic values,
 * all as unchecked Strings; XY_All_Entity keeps a list of these.
 */
package cn.galvirix.myhealth.entities;

public class XY_History_Entity {
	/**
	 * The time is kept as whatever string is given; no format is enforced here.
	 */
	private String CHECKUP_TIME;//时间
	private String DBP_VALUE;//低压血
	private String PULSE_VALUE;//脉搏
	private String SBP_VALUE;//高压血
	public XY_History_Entity() {
		super();
	}
	public XY_History_Entity(String cHECKUP_TIME, String dBP_VALUE,
			String pULSE_VALUE, String sBP_VALUE) {
		super();
		CHECKUP_TIME = cHECKUP_TIME;
		DBP_VALUE = dBP_VALUE;
		PULSE_VALUE = pULSE_VALUE;
		SBP_VALUE = sBP_VALUE;
	}
	public String getCHECKUP_TIME() {
		return CHECKUP_TIME;
	}
	public void setCHECKUP_TIME(String cHECKUP_TIME) {
		CHECKUP_TIME = cHECKUP_TIME;
	}
	public String getDBP_VALUE() {
		return DBP_VALUE;
	}
	public void setDBP_VALUE(String dBP_VALUE) {
		DBP_VALUE = dBP_VALUE;
	}
	public String getPULSE_VALUE() {
		return PULSE_VALUE;
	}
	public void setPULSE_VALUE(String pULSE_VALUE) {
		PULSE_VALUE = pULSE_VALUE;
	}
	public String getSBP_VALUE() {
		return SBP_VALUE;
	}
	public void setSBP_VALUE(String sBP_VALUE) {
		SBP_VALUE = sBP_VALUE;
	}
	@Override
	public String toString() {
		// Output is labelled tj_xy_entity rather than with this class's name, so log lines for
		// these objects start with that prefix.
		return "tj_xy_entity [CHECKUP_TIME=" + CHECKUP_TIME + ", DBP_VALUE="
				+ DBP_VALUE + ", PULSE_VALUE=" + PULSE_VALUE + ", SBP_VALUE="
				+ SBP_VALUE + "]";
	}


}
