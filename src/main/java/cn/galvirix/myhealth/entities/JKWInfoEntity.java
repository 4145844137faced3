/*
 * Holds one checkup record as fourteen String fields: identifiers, time, place, coordinates,
 * device, report location and the two TCM codes. It can be created empty and filled through
 * setters, or filled in one call through the fourteen-argument constructor. No field is parsed or
 * checked, so numbers, coordinates and times stay as the text supplied. A consumer that needs
 * numeric or date values must convert them itself.
 */
package cn.galvirix.myhealth.entities;

/**
 * 这里是对检测内容的实体化
 */
public class JKWInfoEntity {

	/**编号*/
	private String NUMBER;
	/**检测时间*/
	private String CHECKUP_TIME;
	/**检测地点*/
	private String CN_ADDRESS;
	/**事件id*/
	private String EVENT_ID;
	/**事件类型*/
	private String EVENT_TYPE_CODE;
	/**标签*/
	private String FISRT_NAME;
	/**纬度*/
	private String HH_GPS_LATITUDE_VALUE;
	/**经度*/
	private String HH_GPS_LONGITUDE_VALUE;
	/**描述*/
	private String MEMO;
	/**
	 * Set through the constructor's tenth argument or its own setter.
	 */
	private String PHYSICAL_ASSET_ID;
	/**设备类型*/
	private String PHYSICAL_ASSET_TYPE;
	/**报告地址*/
	private String REPORT_URL;
	/**中医体质编码*/
	private String TCM_PHYSIQUE_TYPE_CODE;
	/**中医证型*/
	private String TCM_SYNDROME_TYPE_CODE;
	/**
	 * Leaves all fourteen fields null, for filling through setters.
	 */
	public JKWInfoEntity() {
		super();
	}
	/**
	 * Parameters map to fields in the order they are declared. All fourteen are Strings, so
	 * passing them in a different order compiles but stores values in the wrong fields. For
	 * example, swapping the latitude and longitude arguments would silently exchange the two
	 * coordinates.
	 */
	public JKWInfoEntity(String nUMBER, String cHECKUP_TIME, String cN_ADDRESS,
			String eVENT_ID, String eVENT_TYPE_CODE, String fISRT_NAME,
			String hH_GPS_LATITUDE_VALUE, String hH_GPS_LONGITUDE_VALUE,
			String mEMO, String pHYSICAL_ASSET_ID, String pHYSICAL_ASSET_TYPE,
			String rEPORT_URL, String tCM_PHYSIQUE_TYPE_CODE,
			String tCM_SYNDROME_TYPE_CODE) {
		super();
		NUMBER = nUMBER;
		CHECKUP_TIME = cHECKUP_TIME;
		CN_ADDRESS = cN_ADDRESS;
		EVENT_ID = eVENT_ID;
		EVENT_TYPE_CODE = eVENT_TYPE_CODE;
		FISRT_NAME = fISRT_NAME;
		// The coordinates are copied as text with no numeric conversion, so a malformed value is
		// accepted here. Any problem would only show up where a caller parses it.
		HH_GPS_LATITUDE_VALUE = hH_GPS_LATITUDE_VALUE;
		HH_GPS_LONGITUDE_VALUE = hH_GPS_LONGITUDE_VALUE;
		MEMO = mEMO;
		PHYSICAL_ASSET_ID = pHYSICAL_ASSET_ID;
		PHYSICAL_ASSET_TYPE = pHYSICAL_ASSET_TYPE;
		REPORT_URL = rEPORT_URL;
		TCM_PHYSIQUE_TYPE_CODE = tCM_PHYSIQUE_TYPE_CODE;
		TCM_SYNDROME_TYPE_CODE = tCM_SYNDROME_TYPE_CODE;
	}
	public String getNUMBER() {
		return NUMBER;
	}
	public void setNUMBER(String nUMBER) {
		NUMBER = nUMBER;
	}
	public String getCHECKUP_TIME() {
		return CHECKUP_TIME;
	}
	public void setCHECKUP_TIME(String cHECKUP_TIME) {
		CHECKUP_TIME = cHECKUP_TIME;
	}
	public String getCN_ADDRESS() {
		return CN_ADDRESS;
	}
	public void setCN_ADDRESS(String cN_ADDRESS) {
		CN_ADDRESS = cN_ADDRESS;
	}
	public String getEVENT_ID() {
		return EVENT_ID;
	}
	public void setEVENT_ID(String eVENT_ID) {
		EVENT_ID = eVENT_ID;
	}
	public String getEVENT_TYPE_CODE() {
		return EVENT_TYPE_CODE;
	}
	public void setEVENT_TYPE_CODE(String eVENT_TYPE_CODE) {
		EVENT_TYPE_CODE = eVENT_TYPE_CODE;
	}
	public String getFISRT_NAME() {
		return FISRT_NAME;
	}
	public void setFISRT_NAME(String fISRT_NAME) {
		FISRT_NAME = fISRT_NAME;
	}
	/**
	 * Returns the latitude exactly as it was given, still a String.
	 */
	public String getHH_GPS_LATITUDE_VALUE() {
		return HH_GPS_LATITUDE_VALUE;
	}
	public void setHH_GPS_LATITUDE_VALUE(String hH_GPS_LATITUDE_VALUE) {
		HH_GPS_LATITUDE_VALUE = hH_GPS_LATITUDE_VALUE;
	}
	public String getHH_GPS_LONGITUDE_VALUE() {
		return HH_GPS_LONGITUDE_VALUE;
	}
	public void setHH_GPS_LONGITUDE_VALUE(String hH_GPS_LONGITUDE_VALUE) {
		HH_GPS_LONGITUDE_VALUE = hH_GPS_LONGITUDE_VALUE;
	}
	public String getMEMO() {
		return MEMO;
	}
	public void setMEMO(String mEMO) {
		MEMO = mEMO;
	}
	public String getPHYSICAL_ASSET_ID() {
		return PHYSICAL_ASSET_ID;
	}
	public void setPHYSICAL_ASSET_ID(String pHYSICAL_ASSET_ID) {
		PHYSICAL_ASSET_ID = pHYSICAL_ASSET_ID;
	}
	public String getPHYSICAL_ASSET_TYPE() {
		return PHYSICAL_ASSET_TYPE;
	}
	public void setPHYSICAL_ASSET_TYPE(String pHYSICAL_ASSET_TYPE) {
		PHYSICAL_ASSET_TYPE = pHYSICAL_ASSET_TYPE;
	}
	public String getREPORT_URL() {
		return REPORT_URL;
	}
	/**
	 * Any String is accepted, including null or an empty value. Nothing checks that it forms a
	 * usable address.
	 */
	public void setREPORT_URL(String rEPORT_URL) {
		REPORT_URL = rEPORT_URL;
	}
	public String getTCM_PHYSIQUE_TYPE_CODE() {
		return TCM_PHYSIQUE_TYPE_CODE;
	}
	public void setTCM_PHYSIQUE_TYPE_CODE(String tCM_PHYSIQUE_TYPE_CODE) {
		TCM_PHYSIQUE_TYPE_CODE = tCM_PHYSIQUE_TYPE_CODE;
	}
	public String getTCM_SYNDROME_TYPE_CODE() {
		return TCM_SYNDROME_TYPE_CODE;
	}
	public void setTCM_SYNDROME_TYPE_CODE(String tCM_SYNDROME_TYPE_CODE) {
		TCM_SYNDROME_TYPE_CODE = tCM_SYNDROME_TYPE_CODE;
	}
	/**
	 * Prints all fourteen fields in the order they are declared, with unset fields shown as null.
	 * This makes it usable for logging a partly filled record.
	 */
	@Override
	public String toString() {
		return "JKWInfoEntity [NUMBER=" + NUMBER + ", CHECKUP_TIME="
				+ CHECKUP_TIME + ", CN_ADDRESS=" + CN_ADDRESS + ", EVENT_ID="
				+ EVENT_ID + ", EVENT_TYPE_CODE=" + EVENT_TYPE_CODE
				+ ", FISRT_NAME=" + FISRT_NAME + ", HH_GPS_LATITUDE_VALUE="
				+ HH_GPS_LATITUDE_VALUE + ", HH_GPS_LONGITUDE_VALUE="
				+ HH_GPS_LONGITUDE_VALUE + ", MEMO=" + MEMO
				+ ", PHYSICAL_ASSET_ID=" + PHYSICAL_ASSET_ID
				+ ", PHYSICAL_ASSET_TYPE=" + PHYSICAL_ASSET_TYPE
				+ ", REPORT_URL=" + REPORT_URL + ", TCM_PHYSIQUE_TYPE_CODE="
				+ TCM_PHYSIQUE_TYPE_CODE + ", TCM_SYNDROME_TYPE_CODE="
				+ TCM_SYNDROME_TYPE_CODE + "]";
	}
	
	
	
}
