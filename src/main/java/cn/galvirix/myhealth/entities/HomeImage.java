/*
 * Holds one home-page image entry as five Strings. These can be set through the five-argument
 * constructor or one at a time through setters, with no checks.
 */
package cn.galvirix.myhealth.entities;

public class HomeImage {
	private String ID;
	private String IMG_IP;
	private String URL;
	private String IMG;
	private String TITLE;
	
	public HomeImage() {
		super();
	}
	
	/**
	 * Arguments map in order to ID, IMG_IP, URL, IMG and TITLE. All five are Strings, so an
	 * ordering mistake compiles without error.
	 */
	public HomeImage(String iD, String iMG_IP, String uRL, String iMG,
			String tITLE) {
		super();
		ID = iD;
		IMG_IP = iMG_IP;
		URL = uRL;
		IMG = iMG;
		TITLE = tITLE;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getIMG_IP() {
		return IMG_IP;
	}

	public void setIMG_IP(String iMG_IP) {
		IMG_IP = iMG_IP;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	/**
	 * Null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "HomeImage [ID=" + ID + ", IMG_IP=" + IMG_IP + ", URL=" + URL
				+ ", IMG=" + IMG + ", TITLE=" + TITLE + "]";
	}
	
}
