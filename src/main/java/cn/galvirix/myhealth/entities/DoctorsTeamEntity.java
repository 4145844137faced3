/*
 * Describes one doctor as an int id plus eight String fields. It has only the implicit no-argument
 * constructor, so callers create it empty and fill it field by field through setters that store
 * values unchecked.
 */
package cn.galvirix.myhealth.entities;

/**
 * 医生团队
 */
public class DoctorsTeamEntity {
	private int B_ID;
	private String B_Name; //姓名
	private String DD_Remark1; //备注1
	private String DD_Remark2; //备注2
	/**
	 * The type is kept as free text, and nothing here restricts it to the values listed in the
	 * comment.
	 */
	private String DG_Code; //类型：老年/中医/身体管理
	private String DoctorGw; //岗位
	private String DoctorIntroduce; //医生介绍
	private String HH_Name; //医院名称
	/**
	 * The phone number is kept as a String, so leading zeros, spaces or a plus sign survive, and
	 * no format is enforced.
	 */
	private String Tel; //电话
	/**
	 * B_ID is a primitive int, so an object that was never given an id reports 0, which cannot be
	 * told apart from a real id of 0.
	 */
	public int getB_ID() {
		return B_ID;
	}
	public void setB_ID(int b_ID) {
		B_ID = b_ID;
	}
	public String getB_Name() {
		return B_Name;
	}
	public void setB_Name(String b_Name) {
		B_Name = b_Name;
	}
	public String getDD_Remark1() {
		return DD_Remark1;
	}
	public void setDD_Remark1(String dD_Remark1) {
		DD_Remark1 = dD_Remark1;
	}
	public String getDD_Remark2() {
		return DD_Remark2;
	}
	public void setDD_Remark2(String dD_Remark2) {
		DD_Remark2 = dD_Remark2;
	}
	public String getDG_Code() {
		return DG_Code;
	}
	public void setDG_Code(String dG_Code) {
		DG_Code = dG_Code;
	}
	public String getDoctorGw() {
		return DoctorGw;
	}
	public void setDoctorGw(String doctorGw) {
		DoctorGw = doctorGw;
	}
	public String getDoctorIntroduce() {
		return DoctorIntroduce;
	}
	public void setDoctorIntroduce(String doctorIntroduce) {
		DoctorIntroduce = doctorIntroduce;
	}
	public String getHH_Name() {
		return HH_Name;
	}
	public void setHH_Name(String hH_Name) {
		HH_Name = hH_Name;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	/**
	 * Unset Strings appear as the text null and an unset B_ID appears as 0.
	 */
	@Override
	public String toString() {
		return "DoctorsTeamEntity [B_ID=" + B_ID + ", B_Name=" + B_Name
				+ ", DD_Remark1=" + DD_Remark1 + ", DD_Remark2=" + DD_Remark2
				+ ", DG_Code=" + DG_Code + ", DoctorGw=" + DoctorGw
				+ ", DoctorIntroduce=" + DoctorIntroduce + ", HH_Name="
				+ HH_Name + ", Tel=" + Tel + "]";
	}
	
	
}
