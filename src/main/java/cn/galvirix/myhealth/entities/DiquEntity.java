/*
 * Holds one area record as a name, a code and a numeric id. It can be built empty and filled
 * through setters, or set all at once through the three-argument constructor, and toString prints
 * all three fields.
 */
package cn.galvirix.myhealth.entities;

public class DiquEntity {
	private String A_Area;// 地区名称
	private String A_Code;// 地区代码
	/**
	 * A primitive int, so a record built with the empty constructor has id 0.
	 */
	private int A_ID;// 地区ID

	public DiquEntity() {
		super();
	}

	public DiquEntity(String a_Area, String a_Code, int a_ID) {
		super();
		A_Area = a_Area;
		A_Code = a_Code;
		A_ID = a_ID;
	}

	public String getA_Area() {
		return A_Area;
	}

	public void setA_Area(String a_Area) {
		A_Area = a_Area;
	}

	public String getA_Code() {
		return A_Code;
	}

	public void setA_Code(String a_Code) {
		A_Code = a_Code;
	}

	public int getA_ID() {
		return A_ID;
	}

	public void setA_ID(int a_ID) {
		A_ID = a_ID;
	}

	@Override
	public String toString() {
		return "DiquEntity [A_Area=" + A_Area + ", A_Code=" + A_Code + ", A_ID="
				+ A_ID + "]";
	}
	
}
