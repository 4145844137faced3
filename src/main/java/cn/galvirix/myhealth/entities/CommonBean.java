/*
 * Holds one question or evaluation record as plain mutable fields. Each field has one getter and
 * one setter. The setters do no checking, so any int, float or String, null included, is stored
 * exactly as given. The class is Serializable with a fixed serialVersionUID, so serialized copies
 * stay tied to this field layout, and adding, removing or retyping fields changes what older
 * copies can be read back as.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance starts with its ints at 0, EP_Value at 0.0 and
 * every String at null until setters run.
 */
public class CommonBean implements Serializable {
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -1686765494611761075L;
	/**
	 * 问题id
	 */
	private int B_ID;
	/**
	 * 问题内容
	 */
	private String B_Name;
	
	/**评估评价名称
	 * */
	private String EP_PG;
	/**上次填写时间
	 * */
	private String EP_TestTime;
	/**用户评估评价id
	 * */
	private int EP_Id;
	/**评估评价标识
	 * */
	private int EP_PGbbID;
	
	/**
	 * 时间
	 * */
	private String EP_Time;
	/**
	 * 分数
	 * */
	private float EP_Value;
	/**
	 *类型 1-中医，2-老年人，3-肥胖 
	 * */
	private String ER_Code;
	
	
	/**
	 * 当前第几月 
	 * */
	private int PC_NowMonth;
	/**
	 * 当前第几周 
	 * */
	private int PC_NowWeek;
	/**
	 * 调理code
	 * */
	private String Tj_Code;
	
	
	public int getB_ID() {
		return B_ID;
	}
	/**
	 * Every setter parameter starts with a lowercase letter so that the bare assignment reaches
	 * the field. A parameter spelled exactly like the field would shadow it and assign to itself.
	 */
	public void setB_ID(int b_ID) {
		B_ID = b_ID;
	}
	
	public String getB_Name() {
		return B_Name;
	}
	public void setB_Name(String b_Name) {
		B_Name = b_Name;
	}

	
	public String getEP_PG() {
		return EP_PG;
	}
	public void setEP_PG(String eP_PG) {
		EP_PG = eP_PG;
	}
	
	public String getEP_TestTime() {
		return EP_TestTime;
	}
	public void setEP_TestTime(String eP_TestTime) {
		EP_TestTime = eP_TestTime;
	}
	
	public int getEP_Id() {
		return EP_Id;
	}
	public void setEP_Id(int eP_Id) {
		EP_Id = eP_Id;
	}
	
	public int getEP_PGbbID() {
		return EP_PGbbID;
	}
	public void setEP_PGbbID(int eP_PGbbID) {
		EP_PGbbID = eP_PGbbID;
	}
	
	
	
	public String getEP_Time() {
		return EP_Time;
	}
	public void setEP_Time(String eP_Time) {
		EP_Time = eP_Time;
	}
	
	
	
	public float getEP_Value() {
		return EP_Value;
	}
	/**
	 * The score is kept as a float, so about seven significant digits survive. A value such as
	 * 85.5 is stored exactly.
	 */
	public void setEP_Value(float eP_Value) {
		EP_Value = eP_Value;
	}
	
	public String getER_Code() {
		return ER_Code;
	}
	public void setER_Code(String eR_Code) {
		ER_Code = eR_Code;
	}
	
	public int getPC_NowMonth() {
		return PC_NowMonth;
	}
	public void setPC_NowMonth(int pC_NowMonth) {
		PC_NowMonth = pC_NowMonth;
	}
	
	public int getPC_NowWeek() {
		return PC_NowWeek;
	}
	public void setPC_NowWeek(int pC_NowWeek) {
		PC_NowWeek = pC_NowWeek;
	}

	/**
	 * This is static, so it reads the serialization constant without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getTj_Code() {
		return Tj_Code;
	}
	public void setTj_Code(String tj_Code) {
		Tj_Code = tj_Code;
	}
	@Override
	public String toString() {
		// Concatenation prints unset Strings as the text null and numbers in decimal. A fresh bean
		// starts "CommonBean [B_ID=0, B_Name=null, EP_PG=null" and ends "PC_NowWeek=0,
		// Tj_Code=null]".
		return "CommonBean [B_ID=" + B_ID + ", B_Name=" + B_Name + ", EP_PG="
				+ EP_PG + ", EP_TestTime=" + EP_TestTime + ", EP_Id=" + EP_Id
				+ ", EP_PGbbID=" + EP_PGbbID + ", EP_Time=" + EP_Time
				+ ", EP_Value=" + EP_Value + ", ER_Code=" + ER_Code
				+ ", PC_NowMonth=" + PC_NowMonth + ", PC_NowWeek=" + PC_NowWeek
				+ ", Tj_Code=" + Tj_Code + "]";
	}
	
	
	
}
