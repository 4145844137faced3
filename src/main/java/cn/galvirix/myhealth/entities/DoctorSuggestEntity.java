/*
 * Carries one medical advice record as six String fields. It can be filled all at once through the
 * six-argument constructor or one field at a time through the setters, which store values
 * unchecked. Unlike the beans that declare a serialVersionUID, it does not implement Serializable.
 */
package cn.galvirix.myhealth.entities;

/**
 * 服药医嘱的实体类
 */
public class DoctorSuggestEntity {
	
	/**
	 * 质疑代码名称
	 */
	private String CODE_NAME;
	/**
	 * 医生姓名
	 */
	private String DOCTOR_NAME;
	/**
	 * 类型
	 */
	private String MEMBER_TYPE_CODE;
	/**
	 * 药剂建议
	 */
	private String PHARMACY_SUGGEST;
	/**
	 * 医嘱
	 */
	private String SUGGEST;
	/**
	 * 提供的时间
	 */
	private String SUGGEST_TIME;
	
	
	/**
	 * Leaves every field null, for code that fills the object through setters afterwards.
	 */
	public DoctorSuggestEntity() {
		super();
	}
	/**
	 * Arguments go to fields in the order they are declared. All six are Strings, so swapping two
	 * still compiles and quietly stores each value in the wrong field.
	 */
	public DoctorSuggestEntity(String cODE_NAME, String dOCTOR_NAME,
			String mEMBER_TYPE_CODE, String pHARMACY_SUGGEST, String sUGGEST,
			String sUGGEST_TIME) {
		super();
		CODE_NAME = cODE_NAME;
		DOCTOR_NAME = dOCTOR_NAME;
		MEMBER_TYPE_CODE = mEMBER_TYPE_CODE;
		PHARMACY_SUGGEST = pHARMACY_SUGGEST;
		SUGGEST = sUGGEST;
		SUGGEST_TIME = sUGGEST_TIME;
	}
	public String getCODE_NAME() {
		return CODE_NAME;
	}
	public void setCODE_NAME(String cODE_NAME) {
		CODE_NAME = cODE_NAME;
	}
	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}
	public void setDOCTOR_NAME(String dOCTOR_NAME) {
		DOCTOR_NAME = dOCTOR_NAME;
	}
	public String getMEMBER_TYPE_CODE() {
		return MEMBER_TYPE_CODE;
	}
	public void setMEMBER_TYPE_CODE(String mEMBER_TYPE_CODE) {
		MEMBER_TYPE_CODE = mEMBER_TYPE_CODE;
	}
	public String getPHARMACY_SUGGEST() {
		return PHARMACY_SUGGEST;
	}
	public void setPHARMACY_SUGGEST(String pHARMACY_SUGGEST) {
		PHARMACY_SUGGEST = pHARMACY_SUGGEST;
	}
	public String getSUGGEST() {
		return SUGGEST;
	}
	public void setSUGGEST(String sUGGEST) {
		SUGGEST = sUGGEST;
	}
	public String getSUGGEST_TIME() {
		return SUGGEST_TIME;
	}
	public void setSUGGEST_TIME(String sUGGEST_TIME) {
		SUGGEST_TIME = sUGGEST_TIME;
	}
	/**
	 * Null fields print as the text null, so this works on a partly filled object.
	 */
	@Override
	public String toString() {
		return "DoctorSuggestEntity [CODE_NAME=" + CODE_NAME
				+ ", DOCTOR_NAME=" + DOCTOR_NAME + ", MEMBER_TYPE_CODE="
				+ MEMBER_TYPE_CODE + ", PHARMACY_SUGGEST=" + PHARMACY_SUGGEST
				+ ", SUGGEST=" + SUGGEST + ", SUGGEST_TIME=" + SUGGEST_TIME
				+ "]";
	}

	
	
	
}
