/*
 * Holds one hospital record: its code, numeric id and name, plus the code of the street it sits
 * in. The street code is the same kind of value that JiedaoEntity keeps in St_Code.
 */
package cn.galvirix.myhealth.entities;

public class YiyuanEntity {
	private String HH_Code;// 医院代码
	/**
	 * An int, so it reads 0 when the record is built empty.
	 */
	private int HH_ID;// 医院ID
	private String HH_Name;// 医院名称
	private String St_Code;// 街道代码

	public YiyuanEntity() {
		super();
	}

	/**
	 * Argument order is code, id, name, street code. The name and the street code are adjacent
	 * Strings, so swapping them still compiles.
	 */
	public YiyuanEntity(String hH_Code, int hH_ID, String hH_Name,
			String st_Code) {
		super();
		HH_Code = hH_Code;
		HH_ID = hH_ID;
		HH_Name = hH_Name;
		St_Code = st_Code;
	}

	public String getHH_Code() {
		return HH_Code;
	}

	public void setHH_Code(String hH_Code) {
		HH_Code = hH_Code;
	}

	public int getHH_ID() {
		return HH_ID;
	}

	public void setHH_ID(int hH_ID) {
		HH_ID = hH_ID;
	}

	public String getHH_Name() {
		return HH_Name;
	}

	public void setHH_Name(String hH_Name) {
		HH_Name = hH_Name;
	}

	public String getSt_Code() {
		return St_Code;
	}

	public void setSt_Code(String st_Code) {
		St_Code = st_Code;
	}

	@Override
	public String toString() {
		return "YiyuanEntity [HH_Code=" + HH_Code + ", HH_ID=" + HH_ID
				+ ", HH_Name=" + HH_Name + ", St_Code=" + St_Code + "]";
	}

}
