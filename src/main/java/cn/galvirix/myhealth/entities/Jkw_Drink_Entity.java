/*
 * Carries one item's descriptive data as eleven String fields, filled either all at once through
 * the eleven-argument constructor or one at a time through setters after the empty constructor.
 * Nothing here checks, converts or derives a value: each getter hands back exactly what was last
 * stored, and toString prints every field. That makes the class usable for logging but gives no
 * validation.
 */
package cn.galvirix.myhealth.entities;

//健康屋-饮食
public class Jkw_Drink_Entity {
	/**
	 * When the no-argument constructor is used, each of these fields starts as null and stays null
	 * until its setter runs, so callers must be ready for null from any getter.
	 */
	private String CODE_NAME;
	private String COMMODITY_FLAG;
	private String COMMODITY_FUNCTION;
	private String CODE_NACOMMODITY_IMGME;
	private String COMMODITY_NAME;
	private String COMMODITY_SCIENCE;
	private String COMMODITY_TYPE_NAME;
	
	private String COMMODITY_URL;
	/**
	 * The arguments are positional and all Strings, so two swapped arguments still compile and
	 * each value is silently stored in the wrong field. They follow declaration order: CODE_NAME
	 * through COMMODITY_URL, then SHOP_NAME, USER_IMAGE_URL and USER_IMAGE_URL_IP.
	 */
	public Jkw_Drink_Entity(String cODE_NAME, String cOMMODITY_FLAG,
			String cOMMODITY_FUNCTION, String cODE_NACOMMODITY_IMGME,
			String cOMMODITY_NAME, String cOMMODITY_SCIENCE,
			String cOMMODITY_TYPE_NAME, String cOMMODITY_URL,
			String sHOP_NAME, String uSER_IMAGE_URL, String uSER_IMAGE_URL_IP) {
		super();
		CODE_NAME = cODE_NAME;
		COMMODITY_FLAG = cOMMODITY_FLAG;
		COMMODITY_FUNCTION = cOMMODITY_FUNCTION;
		CODE_NACOMMODITY_IMGME = cODE_NACOMMODITY_IMGME;
		COMMODITY_NAME = cOMMODITY_NAME;
		COMMODITY_SCIENCE = cOMMODITY_SCIENCE;
		COMMODITY_TYPE_NAME = cOMMODITY_TYPE_NAME;
		COMMODITY_URL = cOMMODITY_URL;
		SHOP_NAME = sHOP_NAME;
		USER_IMAGE_URL = uSER_IMAGE_URL;
		USER_IMAGE_URL_IP = uSER_IMAGE_URL_IP;
	}
	public Jkw_Drink_Entity() {
		super();
	}
	/**
	 * These three fields are declared below the constructors, but they have no initializers and
	 * behave like the ones above: the full constructor assigns them and the empty one leaves them
	 * null.
	 */
	private String SHOP_NAME;
	private String USER_IMAGE_URL;
	private String USER_IMAGE_URL_IP;
	
	
	public String getCODE_NAME() {
		return CODE_NAME;
	}
	public void setCODE_NAME(String cODE_NAME) {
		CODE_NAME = cODE_NAME;
	}
	public String getCOMMODITY_FLAG() {
		return COMMODITY_FLAG;
	}
	public void setCOMMODITY_FLAG(String cOMMODITY_FLAG) {
		COMMODITY_FLAG = cOMMODITY_FLAG;
	}
	public String getCOMMODITY_FUNCTION() {
		return COMMODITY_FUNCTION;
	}
	public void setCOMMODITY_FUNCTION(String cOMMODITY_FUNCTION) {
		COMMODITY_FUNCTION = cOMMODITY_FUNCTION;
	}
	public String getCODE_NACOMMODITY_IMGME() {
		return CODE_NACOMMODITY_IMGME;
	}
	public void setCODE_NACOMMODITY_IMGME(String cODE_NACOMMODITY_IMGME) {
		CODE_NACOMMODITY_IMGME = cODE_NACOMMODITY_IMGME;
	}
	public String getCOMMODITY_NAME() {
		return COMMODITY_NAME;
	}
	public void setCOMMODITY_NAME(String cOMMODITY_NAME) {
		COMMODITY_NAME = cOMMODITY_NAME;
	}
	public String getCOMMODITY_SCIENCE() {
		return COMMODITY_SCIENCE;
	}
	public void setCOMMODITY_SCIENCE(String cOMMODITY_SCIENCE) {
		COMMODITY_SCIENCE = cOMMODITY_SCIENCE;
	}
	public String getCOMMODITY_TYPE_NAME() {
		return COMMODITY_TYPE_NAME;
	}
	public void setCOMMODITY_TYPE_NAME(String cOMMODITY_TYPE_NAME) {
		COMMODITY_TYPE_NAME = cOMMODITY_TYPE_NAME;
	}
	public String getCOMMODITY_URL() {
		return COMMODITY_URL;
	}
	public void setCOMMODITY_URL(String cOMMODITY_URL) {
		COMMODITY_URL = cOMMODITY_URL;
	}
	public String getSHOP_NAME() {
		return SHOP_NAME;
	}
	public void setSHOP_NAME(String sHOP_NAME) {
		SHOP_NAME = sHOP_NAME;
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
	@Override
	public String toString() {
		// String concatenation turns a null field into the text null, so an entity built with the
		// empty constructor prints CODE_NAME=null and likewise for all eleven fields.
		return "Jkw_Drink_Entity [CODE_NAME=" + CODE_NAME
				+ ", COMMODITY_FLAG=" + COMMODITY_FLAG
				+ ", COMMODITY_FUNCTION=" + COMMODITY_FUNCTION
				+ ", CODE_NACOMMODITY_IMGME=" + CODE_NACOMMODITY_IMGME
				+ ", COMMODITY_NAME=" + COMMODITY_NAME
				+ ", COMMODITY_SCIENCE=" + COMMODITY_SCIENCE
				+ ", COMMODITY_TYPE_NAME=" + COMMODITY_TYPE_NAME
				+ ", COMMODITY_URL=" + COMMODITY_URL + ", SHOP_NAME="
				+ SHOP_NAME + ", USER_IMAGE_URL=" + USER_IMAGE_URL
				+ ", USER_IMAGE_URL_IP=" + USER_IMAGE_URL_IP + "]";
	}
	
	
}
