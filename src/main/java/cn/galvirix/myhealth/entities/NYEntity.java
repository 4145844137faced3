/*
 * Holds one time string and eleven double readings, filled through setters after the implicit
 * no-argument constructor. That constructor leaves every double at 0.0 and time null. The class
 * implements Serializable so instances can be written out and read back with Java serialization.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

public class NYEntity implements Serializable {
	/**
	 * This fixed value lets streams written earlier still match the class, and changing it makes
	 * those streams fail to load. Renaming a field makes its old stored value come back as the
	 * default instead.
	 */
	private static final long serialVersionUID = 4234298935563262618L;
	private String time;
	private double BIL;
	private double BID;
	private double GLU;
	private double KET;
	private double LEU;
	private double NIT;
	private double PH;
	private double PRO;
	private double SG;
	private double UBG;
	private double VC;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getBIL() {
		return BIL;
	}

	public void setBIL(double bIL) {
		BIL = bIL;
	}

	public double getBID() {
		return BID;
	}

	public void setBID(double bID) {
		BID = bID;
	}

	public double getGLU() {
		return GLU;
	}

	public void setGLU(double gLU) {
		GLU = gLU;
	}

	public double getKET() {
		return KET;
	}

	public void setKET(double kET) {
		KET = kET;
	}

	public double getLEU() {
		return LEU;
	}

	public void setLEU(double lEU) {
		LEU = lEU;
	}

	public double getNIT() {
		return NIT;
	}

	public void setNIT(double nIT) {
		NIT = nIT;
	}

	public double getPH() {
		return PH;
	}

	public void setPH(double pH) {
		PH = pH;
	}

	public double getPRO() {
		return PRO;
	}

	public void setPRO(double pRO) {
		PRO = pRO;
	}

	public double getSG() {
		return SG;
	}

	public void setSG(double sG) {
		SG = sG;
	}

	public double getUBG() {
		return UBG;
	}

	public void setUBG(double uBG) {
		UBG = uBG;
	}

	public double getVC() {
		return VC;
	}

	public void setVC(double vC) {
		VC = vC;
	}

	@Override
	public String toString() {
		// Doubles print through Double.toString, so a stored value of 7 shows as 7.0.
		return "NYEntity [time=" + time + ", BIL=" + BIL + ", BID=" + BID
				+ ", GLU=" + GLU + ", KET=" + KET + ", LEU=" + LEU + ", NIT="
				+ NIT + ", PH=" + PH + ", PRO=" + PRO + ", SG=" + SG
				+ ", UBG=" + UBG + ", VC=" + VC + "]";
	}

}
