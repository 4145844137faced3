/*
 * Pairs a checkup time with an HBA1C_VALUE, both kept as strings, so any numeric use or sorting
 * has to parse them first.
 */
package cn.galvirix.myhealth.entities;

public class XT_LineMap_Data_Entity {

	private String CHECKUP_TIME;
	private String HBA1C_VALUE;

	public XT_LineMap_Data_Entity() {
		super();
	}

	public XT_LineMap_Data_Entity(String cHECKUP_TIME, String hBA1C_VALUE) {
		super();
		CHECKUP_TIME = cHECKUP_TIME;
		HBA1C_VALUE = hBA1C_VALUE;
	}

	public String getCHECKUP_TIME() {
		return CHECKUP_TIME;
	}

	public void setCHECKUP_TIME(String CHECKUP_TIME) {
		this.CHECKUP_TIME = CHECKUP_TIME;
	}

	public String getHBA1C_VALUE() {
		return HBA1C_VALUE;
	}

	/**
	 * The this prefix separates the field from the parameter of the same name.
	 */
	public void setHBA1C_VALUE(String HBA1C_VALUE) {
		this.HBA1C_VALUE = HBA1C_VALUE;
	}

	@Override
	public String toString() {
		return "XT_LineMap_Data_Entity [CHECKUP_TIME=" + CHECKUP_TIME + ", HBA1C_VALUE=" + HBA1C_VALUE + "]";
	}
}
