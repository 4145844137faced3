/*
 * Holds an int B_ID and two text fields, advise and evaluate, which are set only through setters.
 * With no constructor declared, a new instance starts with B_ID at 0 and both strings null.
 */
package cn.galvirix.myhealth.entities;

public class LanYaPingGuEntity {
	private int B_ID;
	private String advise;
	private String evaluate;
	public int getB_ID() {
		return B_ID;
	}
	public void setB_ID(int b_ID) {
		B_ID = b_ID;
	}
	public String getAdvise() {
		return advise;
	}
	public void setAdvise(String advise) {
		this.advise = advise;
	}
	public String getEvaluate() {
		return evaluate;
	}
	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}
	@Override
	public String toString() {
		return "LanYaPingGuEntity [B_ID=" + B_ID + ", advise=" + advise
				+ ", evaluate=" + evaluate + "]";
	}
	
	
	
	
}
