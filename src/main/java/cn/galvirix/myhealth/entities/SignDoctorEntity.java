/*
 * Describes a doctor a patient can sign with: code, post, health centre, introduction and name,
 * plus an int status for the patient's signing with that doctor. It can be built empty and filled
 * through setters, or set all at once through the six-argument constructor. toString prints every
 * field.
 */
package cn.galvirix.myhealth.entities;

public class SignDoctorEntity {
	private String DG_Code;// 医生代码
	private String DoctorGw;// 医生岗位
	private String DoctorHealthcenter;// 医生所在的医院
	private String DoctorIntroduce;// 医生简介
	private String DoctorName;// 医生姓名
	/**
	 * An int, so an object from the empty constructor reads status 0. The meaning of each status
	 * code is not defined in this class.
	 */
	private int Qianyuezhuangtai;// 患者签约该医生的状态码

	public SignDoctorEntity() {
		super();
	}

	/**
	 * Five Strings come before the int, in field order: code, post, health centre, introduction,
	 * name. Because they share a type, a call with them in the wrong order still compiles.
	 */
	public SignDoctorEntity(String dG_Code, String doctorGw,
			String doctorHealthcenter, String doctorIntroduce,
			String doctorName, int qianyuezhuangtai) {
		super();
		DG_Code = dG_Code;
		DoctorGw = doctorGw;
		DoctorHealthcenter = doctorHealthcenter;
		DoctorIntroduce = doctorIntroduce;
		DoctorName = doctorName;
		Qianyuezhuangtai = qianyuezhuangtai;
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

	public String getDoctorHealthcenter() {
		return DoctorHealthcenter;
	}

	public void setDoctorHealthcenter(String doctorHealthcenter) {
		DoctorHealthcenter = doctorHealthcenter;
	}

	public String getDoctorIntroduce() {
		return DoctorIntroduce;
	}

	public void setDoctorIntroduce(String doctorIntroduce) {
		DoctorIntroduce = doctorIntroduce;
	}

	public String getDoctorName() {
		return DoctorName;
	}

	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}

	public int getQianyuezhuangtai() {
		return Qianyuezhuangtai;
	}

	/**
	 * The parameter name differs from the field, but this still sets Qianyuezhuangtai.
	 */
	public void setQianyuezhuangtai(int zhuangtaima) {
		Qianyuezhuangtai = zhuangtaima;
	}

	@Override
	public String toString() {
		return "SignDoctorEntity [DG_Code=" + DG_Code + ", DoctorGw="
				+ DoctorGw + ", DoctorHealthcenter=" + DoctorHealthcenter
				+ ", DoctorIntroduce=" + DoctorIntroduce + ", DoctorName="
				+ DoctorName + ", Qianyuezhuangtai=" + Qianyuezhuangtai + "]";
	}

}
