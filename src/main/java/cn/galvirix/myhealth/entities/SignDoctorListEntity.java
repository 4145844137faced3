/*
 * Carries one row of a doctor sign-up list as seventeen string fields, each with a matching getter
 * and setter and no validation or conversion. Instances are built in one of two ways: empty and
 * then filled by setters, or all at once through the seventeen-argument constructor. It does not
 * implement Serializable.
 */
package cn.galvirix.myhealth.entities;

public class SignDoctorListEntity {

	/**
	 * Field names are upper case with underscores. If a bean-based mapper reads the getters, the
	 * java.beans naming rules keep names like APPLI_GROUP_ID unchanged because their first two
	 * letters are capitals.
	 */
	private String APPLI_GROUP_ID;
	
	private String DOCTORPARTY_ID;
	
	private String GROUP_ID;
	
	private String GROUP_NAME;
	
	private String LAST_NAME;
	
	private String MEMBER_DESC_1;
	
	private String MEMBER_DESC_2;
	
	private String MEMBER_DESC_3;
	
	private String MEMBER_ROLE_TYPE_CODE;
	
	private String MEMBER_TYPE_CODE;
	
	/**
	 * Row numbers and both service times are kept as strings, so any numeric or date ordering has
	 * to parse them first.
	 */
	private String ROWNO;
	
	private String SERVICE_END_TIME;
	
	private String SERVICE_START_TIME;
	
	private String SIGNATORY_PARTY_ID;
	
	private String USER_IMAGE_URL;
	
	private String ID_NAME;
	
	private String USER_LOGIN_PHONE_NO;

	/**
	 * Leaves every field null, and toString then prints the word null for each one.
	 */
	public SignDoctorListEntity() {
		super();
	}

	/**
	 * Takes all seventeen values in field declaration order. Every parameter is a String, so two
	 * arguments passed in swapped positions still compile and are silently stored in the wrong
	 * fields.
	 */
	public SignDoctorListEntity(String aPPLI_GROUP_ID, String dOCTORPARTY_ID,
			String gROUP_ID, String gROUP_NAME, String lAST_NAME,
			String mEMBER_DESC_1, String mEMBER_DESC_2, String mEMBER_DESC_3,
			String mEMBER_ROLE_TYPE_CODE, String mEMBER_TYPE_CODE,
			String rOWNO, String sERVICE_END_TIME, String sERVICE_START_TIME,
			String sIGNATORY_PARTY_ID, String uSER_IMAGE_URL, String iD_NAME,
			String uSER_LOGIN_PHONE_NO) {
		super();
		// Fields are assigned without the this prefix because each parameter name differs from its
		// field name only in the case of its first letter.
		APPLI_GROUP_ID = aPPLI_GROUP_ID;
		DOCTORPARTY_ID = dOCTORPARTY_ID;
		GROUP_ID = gROUP_ID;
		GROUP_NAME = gROUP_NAME;
		LAST_NAME = lAST_NAME;
		MEMBER_DESC_1 = mEMBER_DESC_1;
		MEMBER_DESC_2 = mEMBER_DESC_2;
		MEMBER_DESC_3 = mEMBER_DESC_3;
		MEMBER_ROLE_TYPE_CODE = mEMBER_ROLE_TYPE_CODE;
		MEMBER_TYPE_CODE = mEMBER_TYPE_CODE;
		ROWNO = rOWNO;
		SERVICE_END_TIME = sERVICE_END_TIME;
		SERVICE_START_TIME = sERVICE_START_TIME;
		SIGNATORY_PARTY_ID = sIGNATORY_PARTY_ID;
		USER_IMAGE_URL = uSER_IMAGE_URL;
		ID_NAME = iD_NAME;
		USER_LOGIN_PHONE_NO = uSER_LOGIN_PHONE_NO;
	}

	public String getAPPLI_GROUP_ID() {
		return APPLI_GROUP_ID;
	}

	public void setAPPLI_GROUP_ID(String aPPLI_GROUP_ID) {
		APPLI_GROUP_ID = aPPLI_GROUP_ID;
	}

	public String getDOCTORPARTY_ID() {
		return DOCTORPARTY_ID;
	}

	public void setDOCTORPARTY_ID(String dOCTORPARTY_ID) {
		DOCTORPARTY_ID = dOCTORPARTY_ID;
	}

	public String getGROUP_ID() {
		return GROUP_ID;
	}

	public void setGROUP_ID(String gROUP_ID) {
		GROUP_ID = gROUP_ID;
	}

	public String getGROUP_NAME() {
		return GROUP_NAME;
	}

	public void setGROUP_NAME(String gROUP_NAME) {
		GROUP_NAME = gROUP_NAME;
	}

	public String getLAST_NAME() {
		return LAST_NAME;
	}

	public void setLAST_NAME(String lAST_NAME) {
		LAST_NAME = lAST_NAME;
	}

	public String getMEMBER_DESC_1() {
		return MEMBER_DESC_1;
	}

	public void setMEMBER_DESC_1(String mEMBER_DESC_1) {
		MEMBER_DESC_1 = mEMBER_DESC_1;
	}

	public String getMEMBER_DESC_2() {
		return MEMBER_DESC_2;
	}

	public void setMEMBER_DESC_2(String mEMBER_DESC_2) {
		MEMBER_DESC_2 = mEMBER_DESC_2;
	}

	public String getMEMBER_DESC_3() {
		return MEMBER_DESC_3;
	}

	public void setMEMBER_DESC_3(String mEMBER_DESC_3) {
		MEMBER_DESC_3 = mEMBER_DESC_3;
	}

	public String getMEMBER_ROLE_TYPE_CODE() {
		return MEMBER_ROLE_TYPE_CODE;
	}

	public void setMEMBER_ROLE_TYPE_CODE(String mEMBER_ROLE_TYPE_CODE) {
		MEMBER_ROLE_TYPE_CODE = mEMBER_ROLE_TYPE_CODE;
	}

	public String getMEMBER_TYPE_CODE() {
		return MEMBER_TYPE_CODE;
	}

	public void setMEMBER_TYPE_CODE(String mEMBER_TYPE_CODE) {
		MEMBER_TYPE_CODE = mEMBER_TYPE_CODE;
	}

	public String getROWNO() {
		return ROWNO;
	}

	public void setROWNO(String rOWNO) {
		ROWNO = rOWNO;
	}

	public String getSERVICE_END_TIME() {
		return SERVICE_END_TIME;
	}

	public void setSERVICE_END_TIME(String sERVICE_END_TIME) {
		SERVICE_END_TIME = sERVICE_END_TIME;
	}

	public String getSERVICE_START_TIME() {
		return SERVICE_START_TIME;
	}

	public void setSERVICE_START_TIME(String sERVICE_START_TIME) {
		SERVICE_START_TIME = sERVICE_START_TIME;
	}

	public String getSIGNATORY_PARTY_ID() {
		return SIGNATORY_PARTY_ID;
	}

	public void setSIGNATORY_PARTY_ID(String sIGNATORY_PARTY_ID) {
		SIGNATORY_PARTY_ID = sIGNATORY_PARTY_ID;
	}

	public String getUSER_IMAGE_URL() {
		return USER_IMAGE_URL;
	}

	public void setUSER_IMAGE_URL(String uSER_IMAGE_URL) {
		USER_IMAGE_URL = uSER_IMAGE_URL;
	}

	public String getID_NAME() {
		return ID_NAME;
	}

	public void setID_NAME(String iD_NAME) {
		ID_NAME = iD_NAME;
	}

	public String getUSER_LOGIN_PHONE_NO() {
		return USER_LOGIN_PHONE_NO;
	}

	public void setUSER_LOGIN_PHONE_NO(String uSER_LOGIN_PHONE_NO) {
		USER_LOGIN_PHONE_NO = uSER_LOGIN_PHONE_NO;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order, including the login phone number and
		// image URL, and shows null fields as null.
		return "SignDoctorListEntity [APPLI_GROUP_ID=" + APPLI_GROUP_ID + ", DOCTORPARTY_ID=" + DOCTORPARTY_ID + ", GROUP_ID=" + GROUP_ID + ", GROUP_NAME=" + GROUP_NAME + ", LAST_NAME=" + LAST_NAME + ", MEMBER_DESC_1=" + MEMBER_DESC_1 + ", MEMBER_DESC_2=" + MEMBER_DESC_2 + ", MEMBER_DESC_3=" + MEMBER_DESC_3 + ", MEMBER_ROLE_TYPE_CODE=" + MEMBER_ROLE_TYPE_CODE + ", MEMBER_TYPE_CODE=" + MEMBER_TYPE_CODE
				+ ", ROWNO=" + ROWNO + ", SERVICE_END_TIME=" + SERVICE_END_TIME + ", SERVICE_START_TIME=" + SERVICE_START_TIME + ", SIGNATORY_PARTY_ID=" + SIGNATORY_PARTY_ID + ", USER_IMAGE_URL=" + USER_IMAGE_URL + ", ID_NAME=" + ID_NAME + ", USER_LOGIN_PHONE_NO=" + USER_LOGIN_PHONE_NO + "]";
	}
	
	
	
	
}
