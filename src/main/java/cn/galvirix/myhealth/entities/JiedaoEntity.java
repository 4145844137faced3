/*
 * Holds one street record: the code of the area it belongs to, plus its own code, id and name.
 * A_Code carries an area code, the same kind of value that DiquEntity holds.
 */
package cn.galvirix.myhealth.entities;

public class JiedaoEntity {
	private String A_Code;// 地区代码
	private String St_Code;// 街道代码
	/**
	 * An int, so it reads 0 when the record is built empty.
	 */
	private int St_ID;// 街道ID
	private String St_Name;// 街道名称

	public JiedaoEntity() {
		super();
	}

	/**
	 * Arguments follow field order: area code, street code, id, name. The two String codes sit
	 * side by side, so swapping them still compiles.
	 */
	public JiedaoEntity(String a_Code, String st_Code, int st_ID,
			String st_Name) {
		super();
		A_Code = a_Code;
		St_Code = st_Code;
		St_ID = st_ID;
		St_Name = st_Name;
	}

	public String getA_Code() {
		return A_Code;
	}

	public void setA_Code(String a_Code) {
		A_Code = a_Code;
	}

	public String getSt_Code() {
		return St_Code;
	}

	public void setSt_Code(String st_Code) {
		St_Code = st_Code;
	}

	public int getSt_ID() {
		return St_ID;
	}

	public void setSt_ID(int st_ID) {
		St_ID = st_ID;
	}

	public String getSt_Name() {
		return St_Name;
	}

	public void setSt_Name(String st_Name) {
		St_Name = st_Name;
	}

	@Override
	public String toString() {
		return "JiedaoEntity [A_Code=" + A_Code + ", St_Code=" + St_Code
				+ ", St_ID=" + St_ID + ", St_Name=" + St_Name + "]";
	}

}
