/*
 * Represents one list entry that pairs a person's details with those of a group the person belongs
 * to, plus the group's location, in twenty-four String fields. Values arrive either through the
 * twenty-four-argument constructor or one by one through setters, and getters return them
 * unchanged. No field is parsed, trimmed or checked against another, so codes, IDs and coordinates
 * keep whatever text the source supplied, null included. toString lists every field in declaration
 * order.
 */
package cn.galvirix.myhealth.entities;

//无签约医生列表
public class NoSignDoctorListEntity {
	/**
	 * Every field stays null until the full constructor or its own setter assigns it, so any
	 * getter may return null.
	 */
	private String DEPARTMENT_TYPE_CODE;//科室
	/**
	 * DOCTORPARTY_ID, GROUPMEMBER_ID and GROUP_ID are kept as text, not numbers, so comparing them
	 * between entries needs equals rather than ==.
	 */
	private String DOCTORPARTY_ID;
	private String DOCTOR_LVL_TYPE_CODE;
	private String GROUPMEMBER_ID;
	private String GROUP_DESC;
	private String GROUP_GOAL;
	private String GROUP_ID;//中心id
	private String GROUP_NAME;//中心名
	private String GROUP_OWNER_ORG_ID;
	private String GROUP_REGION_CODE;
	private String GROUP_STATUS;
	private String GROUP_TYPE_CODE;
	private String HOSPITAL_NAME;//中心名
	private String LAST_NAME;//医生名字
	/**
	 * The three MEMBER_DESC fields are independent; nothing orders them, merges them or requires
	 * any of them.
	 */
	private String MEMBER_DESC_1;
	private String MEMBER_DESC_2;
	private String MEMBER_DESC_3;
	private String MEMBER_ROLE_TYPE_CODE;
	private String MEMBER_TYPE_CODE;
	private String PARTY_TYPE_CODE;
	private String USER_IMAGE_URL;//头像地址
	/**
	 * Stored apart from USER_IMAGE_URL; this class never joins or alters either value.
	 */
	private String USER_IMAGE_URL_IP;
	/**
	 * The coordinates are strings. A caller converting them with Double.parseDouble has to handle
	 * null or non-numeric text, because either one throws.
	 */
	private String GROUP_GPS_LONGITUDE;
	private String GROUP_GPS_LATITUDE;
	
	/**
	 * Takes twenty-four positional String parameters in field declaration order, ending with
	 * longitude and then latitude. Because every parameter has the same type, a swapped pair
	 * compiles and stores values in the wrong fields without any error.
	 */
	public NoSignDoctorListEntity(String dEPARTMENT_TYPE_CODE,
			String dOCTORPARTY_ID, String dOCTOR_LVL_TYPE_CODE,
			String gROUPMEMBER_ID, String gROUP_DESC, String gROUP_GOAL,
			String gROUP_ID, String gROUP_NAME, String gROUP_OWNER_ORG_ID,
			String gROUP_REGION_CODE, String gROUP_STATUS,
			String gROUP_TYPE_CODE, String hOSPITAL_NAME, String lAST_NAME,
			String mEMBER_DESC_1, String mEMBER_DESC_2, String mEMBER_DESC_3,
			String mEMBER_ROLE_TYPE_CODE, String mEMBER_TYPE_CODE,
			String pARTY_TYPE_CODE, String uSER_IMAGE_URL,
			String uSER_IMAGE_URL_IP, String gROUP_GPS_LONGITUDE,
			String gROUP_GPS_LATITUDE) {
		super();
		DEPARTMENT_TYPE_CODE = dEPARTMENT_TYPE_CODE;
		DOCTORPARTY_ID = dOCTORPARTY_ID;
		DOCTOR_LVL_TYPE_CODE = dOCTOR_LVL_TYPE_CODE;
		GROUPMEMBER_ID = gROUPMEMBER_ID;
		GROUP_DESC = gROUP_DESC;
		GROUP_GOAL = gROUP_GOAL;
		GROUP_ID = gROUP_ID;
		GROUP_NAME = gROUP_NAME;
		GROUP_OWNER_ORG_ID = gROUP_OWNER_ORG_ID;
		GROUP_REGION_CODE = gROUP_REGION_CODE;
		GROUP_STATUS = gROUP_STATUS;
		GROUP_TYPE_CODE = gROUP_TYPE_CODE;
		HOSPITAL_NAME = hOSPITAL_NAME;
		LAST_NAME = lAST_NAME;
		MEMBER_DESC_1 = mEMBER_DESC_1;
		MEMBER_DESC_2 = mEMBER_DESC_2;
		MEMBER_DESC_3 = mEMBER_DESC_3;
		MEMBER_ROLE_TYPE_CODE = mEMBER_ROLE_TYPE_CODE;
		MEMBER_TYPE_CODE = mEMBER_TYPE_CODE;
		PARTY_TYPE_CODE = pARTY_TYPE_CODE;
		USER_IMAGE_URL = uSER_IMAGE_URL;
		USER_IMAGE_URL_IP = uSER_IMAGE_URL_IP;
		GROUP_GPS_LONGITUDE = gROUP_GPS_LONGITUDE;
		GROUP_GPS_LATITUDE = gROUP_GPS_LATITUDE;
	}
	/**
	 * Leaves all twenty-four fields null, so this entity gets its values only from later setter
	 * calls.
	 */
	public NoSignDoctorListEntity() {
		super();
	}
	/**
	 * Each getter and setter below passes its value straight through. Strings are immutable, so a
	 * returned value cannot change the entity's state, and each setter accepts null or empty text
	 * without complaint.
	 */
	public String getDEPARTMENT_TYPE_CODE() {
		return DEPARTMENT_TYPE_CODE;
	}
	public void setDEPARTMENT_TYPE_CODE(String dEPARTMENT_TYPE_CODE) {
		DEPARTMENT_TYPE_CODE = dEPARTMENT_TYPE_CODE;
	}
	public String getDOCTORPARTY_ID() {
		return DOCTORPARTY_ID;
	}
	public void setDOCTORPARTY_ID(String dOCTORPARTY_ID) {
		DOCTORPARTY_ID = dOCTORPARTY_ID;
	}
	public String getDOCTOR_LVL_TYPE_CODE() {
		return DOCTOR_LVL_TYPE_CODE;
	}
	public void setDOCTOR_LVL_TYPE_CODE(String dOCTOR_LVL_TYPE_CODE) {
		DOCTOR_LVL_TYPE_CODE = dOCTOR_LVL_TYPE_CODE;
	}
	public String getGROUPMEMBER_ID() {
		return GROUPMEMBER_ID;
	}
	public void setGROUPMEMBER_ID(String gROUPMEMBER_ID) {
		GROUPMEMBER_ID = gROUPMEMBER_ID;
	}
	public String getGROUP_DESC() {
		return GROUP_DESC;
	}
	public void setGROUP_DESC(String gROUP_DESC) {
		GROUP_DESC = gROUP_DESC;
	}
	public String getGROUP_GOAL() {
		return GROUP_GOAL;
	}
	public void setGROUP_GOAL(String gROUP_GOAL) {
		GROUP_GOAL = gROUP_GOAL;
	}
	/**
	 * Nothing links GROUP_ID to GROUP_OWNER_ORG_ID or GROUP_REGION_CODE; each is stored and
	 * returned on its own.
	 */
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
	public String getGROUP_OWNER_ORG_ID() {
		return GROUP_OWNER_ORG_ID;
	}
	public void setGROUP_OWNER_ORG_ID(String gROUP_OWNER_ORG_ID) {
		GROUP_OWNER_ORG_ID = gROUP_OWNER_ORG_ID;
	}
	public String getGROUP_REGION_CODE() {
		return GROUP_REGION_CODE;
	}
	public void setGROUP_REGION_CODE(String gROUP_REGION_CODE) {
		GROUP_REGION_CODE = gROUP_REGION_CODE;
	}
	public String getGROUP_STATUS() {
		return GROUP_STATUS;
	}
	public void setGROUP_STATUS(String gROUP_STATUS) {
		GROUP_STATUS = gROUP_STATUS;
	}
	public String getGROUP_TYPE_CODE() {
		return GROUP_TYPE_CODE;
	}
	public void setGROUP_TYPE_CODE(String gROUP_TYPE_CODE) {
		GROUP_TYPE_CODE = gROUP_TYPE_CODE;
	}
	public String getHOSPITAL_NAME() {
		return HOSPITAL_NAME;
	}
	public void setHOSPITAL_NAME(String hOSPITAL_NAME) {
		HOSPITAL_NAME = hOSPITAL_NAME;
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
	public String getPARTY_TYPE_CODE() {
		return PARTY_TYPE_CODE;
	}
	public void setPARTY_TYPE_CODE(String pARTY_TYPE_CODE) {
		PARTY_TYPE_CODE = pARTY_TYPE_CODE;
	}
	public String getUSER_IMAGE_URL() {
		return USER_IMAGE_URL;
	}
	public void setUSER_IMAGE_URL(String uSER_IMAGE_URL) {
		USER_IMAGE_URL = uSER_IMAGE_URL;
	}
	public String getUSER_IMAGE_URL_IP() {
		return USER_IMAGE_URL_IP;
	}
	public void setUSER_IMAGE_URL_IP(String uSER_IMAGE_URL_IP) {
		USER_IMAGE_URL_IP = uSER_IMAGE_URL_IP;
	}
	/**
	 * Longitude and latitude have separate setters, so updating one without the other leaves a
	 * position that mixes old and new values.
	 */
	public String getGROUP_GPS_LONGITUDE() {
		return GROUP_GPS_LONGITUDE;
	}
	public void setGROUP_GPS_LONGITUDE(String gROUP_GPS_LONGITUDE) {
		GROUP_GPS_LONGITUDE = gROUP_GPS_LONGITUDE;
	}
	public String getGROUP_GPS_LATITUDE() {
		return GROUP_GPS_LATITUDE;
	}
	public void setGROUP_GPS_LATITUDE(String gROUP_GPS_LATITUDE) {
		GROUP_GPS_LATITUDE = gROUP_GPS_LATITUDE;
	}
	/**
	 * This class has no equals or hashCode override, so two entries with identical fields still
	 * count as different keys in a HashMap or HashSet.
	 */
	@Override
	public String toString() {
		// A null field prints as the text null, so an entity from the empty constructor shows null
		// for all twenty-four entries.
		return "NoSignDoctorListEntity [DEPARTMENT_TYPE_CODE="
				+ DEPARTMENT_TYPE_CODE + ", DOCTORPARTY_ID="
				+ DOCTORPARTY_ID + ", DOCTOR_LVL_TYPE_CODE="
				+ DOCTOR_LVL_TYPE_CODE + ", GROUPMEMBER_ID=" + GROUPMEMBER_ID
				+ ", GROUP_DESC=" + GROUP_DESC + ", GROUP_GOAL=" + GROUP_GOAL
				+ ", GROUP_ID=" + GROUP_ID + ", GROUP_NAME=" + GROUP_NAME
				+ ", GROUP_OWNER_ORG_ID=" + GROUP_OWNER_ORG_ID
				+ ", GROUP_REGION_CODE=" + GROUP_REGION_CODE
				+ ", GROUP_STATUS=" + GROUP_STATUS + ", GROUP_TYPE_CODE="
				+ GROUP_TYPE_CODE + ", HOSPITAL_NAME=" + HOSPITAL_NAME
				+ ", LAST_NAME=" + LAST_NAME + ", MEMBER_DESC_1="
				+ MEMBER_DESC_1 + ", MEMBER_DESC_2=" + MEMBER_DESC_2
				+ ", MEMBER_DESC_3=" + MEMBER_DESC_3
				+ ", MEMBER_ROLE_TYPE_CODE=" + MEMBER_ROLE_TYPE_CODE
				+ ", MEMBER_TYPE_CODE=" + MEMBER_TYPE_CODE
				+ ", PARTY_TYPE_CODE=" + PARTY_TYPE_CODE
				+ ", USER_IMAGE_URL=" + USER_IMAGE_URL
				+ ", USER_IMAGE_URL_IP=" + USER_IMAGE_URL_IP
				+ ", GROUP_GPS_LONGITUDE=" + GROUP_GPS_LONGITUDE
				+ ", GROUP_GPS_LATITUDE=" + GROUP_GPS_LATITUDE + "]";
	}
	

}
