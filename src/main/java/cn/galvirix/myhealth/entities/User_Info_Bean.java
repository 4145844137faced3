/*
 * Holds a user's profile as seven string fields, set either one by one or through the
 * seven-argument constructor. It is Serializable with a fixed serialVersionUID.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

public class User_Info_Bean implements Serializable {

	private static final long serialVersionUID = 6689470061885105624L;

	private String ID_NAME;
	
	private String ID_NO;
	
	private String PHONE_NO;
	
	private String USER_IMAGE_URL;
	
	/**
	 * Stored separately from USER_IMAGE_URL; nothing in this class links the two fields or builds
	 * one from the other.
	 */
	private String USER_IMAGE_URL_ip;
	
	private String USER_LOGIN_PHONE_NO;
	
	private String name;
	
	public User_Info_Bean() {
		super();
	}

	/**
	 * Parameters follow field declaration order and are all strings, so swapped arguments still
	 * compile and land in the wrong fields.
	 */
	public User_Info_Bean(String iD_NAME, String iD_NO, String pHONE_NO,
			String uSER_IMAGE_URL, String uSER_IMAGE_URL_ip,
			String uSER_LOGIN_PHONE_NO, String name) {
		super();
		ID_NAME = iD_NAME;
		ID_NO = iD_NO;
		PHONE_NO = pHONE_NO;
		USER_IMAGE_URL = uSER_IMAGE_URL;
		USER_IMAGE_URL_ip = uSER_IMAGE_URL_ip;
		USER_LOGIN_PHONE_NO = uSER_LOGIN_PHONE_NO;
		this.name = name;
	}

	public String getID_NAME() {
		return ID_NAME;
	}

	public void setID_NAME(String iD_NAME) {
		ID_NAME = iD_NAME;
	}

	public String getID_NO() {
		return ID_NO;
	}

	public void setID_NO(String iD_NO) {
		ID_NO = iD_NO;
	}

	public String getPHONE_NO() {
		return PHONE_NO;
	}

	public void setPHONE_NO(String pHONE_NO) {
		PHONE_NO = pHONE_NO;
	}

	public String getUSER_IMAGE_URL() {
		return USER_IMAGE_URL;
	}

	public void setUSER_IMAGE_URL(String uSER_IMAGE_URL) {
		USER_IMAGE_URL = uSER_IMAGE_URL;
	}

	public String getUSER_IMAGE_URL_ip() {
		return USER_IMAGE_URL_ip;
	}

	public void setUSER_IMAGE_URL_ip(String uSER_IMAGE_URL_ip) {
		USER_IMAGE_URL_ip = uSER_IMAGE_URL_ip;
	}

	public String getUSER_LOGIN_PHONE_NO() {
		return USER_LOGIN_PHONE_NO;
	}

	public void setUSER_LOGIN_PHONE_NO(String uSER_LOGIN_PHONE_NO) {
		USER_LOGIN_PHONE_NO = uSER_LOGIN_PHONE_NO;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A static accessor that returns the serialization constant, so it is not a property of any
	 * one instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Prints all seven fields, including ID_NO and both phone number fields, and shows null
		// for any field not set.
		return "User_Info_Bean [ID_NAME=" + ID_NAME + ", ID_NO=" + ID_NO + ", PHONE_NO=" + PHONE_NO + ", USER_IMAGE_URL=" + USER_IMAGE_URL + ", USER_IMAGE_URL_ip=" + USER_IMAGE_URL_ip + ", USER_LOGIN_PHONE_NO=" + USER_LOGIN_PHONE_NO + ", name=" + name + "]";
	}
	
	
	
	
}
