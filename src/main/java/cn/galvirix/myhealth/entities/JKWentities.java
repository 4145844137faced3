/*
 * Holds the descriptive text for one TCM syndrome or constitution type as twelve String fields.
 * The object is created through the implicit constructor and filled by setters that store each
 * value as given, with no checks. It does not implement Serializable, and nothing here ties the
 * fields to one another.
 */
package cn.galvirix.myhealth.entities;

/**
 * No constructor is declared, so a new instance has all twelve fields null until they are set.
 */
public class JKWentities {

	/** 证候 */
	private String SYNDROME;
	
	/* 中医体质*/
	private String PHYSIQUE;
	
	/* *名称的定义*/
	private String DEFINITION;
	
	/* *成因*/
	private String CAUSATION;
	
	/**
	 * SYMPTOMS and the seven fields after it carry no description. Each one is plain text with a
	 * matching getter and setter.
	 */
	private String SYMPTOMS;
	
	private String HEALTHCARE;
	
	private String DAILYLIFE;
	
	private String SPORTS;
	
	private String DIETARY;
	
	private String DISEASE;
	
	private String DISCRIBLE;
	
	private String TEST;

	public String getSYNDROME() {
		return SYNDROME;
	}

	public void setSYNDROME(String sYNDROME) {
		SYNDROME = sYNDROME;
	}

	public String getPHYSIQUE() {
		return PHYSIQUE;
	}

	public void setPHYSIQUE(String pHYSIQUE) {
		PHYSIQUE = pHYSIQUE;
	}

	public String getDEFINITION() {
		return DEFINITION;
	}

	public void setDEFINITION(String dEFINITION) {
		DEFINITION = dEFINITION;
	}

	public String getCAUSATION() {
		return CAUSATION;
	}

	public void setCAUSATION(String cAUSATION) {
		CAUSATION = cAUSATION;
	}

	public String getSYMPTOMS() {
		return SYMPTOMS;
	}

	public void setSYMPTOMS(String sYMPTOMS) {
		SYMPTOMS = sYMPTOMS;
	}

	public String getHEALTHCARE() {
		return HEALTHCARE;
	}

	public void setHEALTHCARE(String hEALTHCARE) {
		HEALTHCARE = hEALTHCARE;
	}

	public String getDAILYLIFE() {
		return DAILYLIFE;
	}

	public void setDAILYLIFE(String dAILYLIFE) {
		DAILYLIFE = dAILYLIFE;
	}

	public String getSPORTS() {
		return SPORTS;
	}

	public void setSPORTS(String sPORTS) {
		SPORTS = sPORTS;
	}

	public String getDIETARY() {
		return DIETARY;
	}

	public void setDIETARY(String dIETARY) {
		DIETARY = dIETARY;
	}

	public String getDISEASE() {
		return DISEASE;
	}

	public void setDISEASE(String dISEASE) {
		DISEASE = dISEASE;
	}

	public String getDISCRIBLE() {
		return DISCRIBLE;
	}

	public void setDISCRIBLE(String dISCRIBLE) {
		DISCRIBLE = dISCRIBLE;
	}

	public String getTEST() {
		return TEST;
	}

	public void setTEST(String tEST) {
		TEST = tEST;
	}

	/**
	 * Prints the twelve fields in the order they are declared. Any field never set shows as the
	 * text null, so incomplete objects can still be logged.
	 */
	@Override
	public String toString() {
		return "JKWentities [SYNDROME=" + SYNDROME + ", PHYSIQUE=" + PHYSIQUE
				+ ", DEFINITION=" + DEFINITION + ", CAUSATION=" + CAUSATION
				+ ", SYMPTOMS=" + SYMPTOMS + ", HEALTHCARE=" + HEALTHCARE
				+ ", DAILYLIFE=" + DAILYLIFE + ", SPORTS=" + SPORTS
				+ ", DIETARY=" + DIETARY + ", DISEASE=" + DISEASE
				+ ", DISCRIBLE=" + DISCRIBLE + ", TEST=" + TEST + "]";
	}
	
	
}
