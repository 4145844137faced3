/*
 * Holds one doctor record as listed for consultation: id, name, two remarks, post, introduction,
 * telephone, and the DG_Code and HH_Name values. It is built empty and filled through setters.
 * ExamineAdapter reads it, using B_ID as the chat conversation id and B_Name as the row text, and
 * toString prints every field.
 */
package cn.galvirix.myhealth.entities;

public class ExamineEntity {
    /**
     * An int, so an unset id reads 0. ExamineAdapter turns it into text for the conversation
     * lookup and passes it as an int extra to the chat screen.
     */
    private int B_ID;// 医生ID
    private String B_Name;// 医生姓名
    private String DD_Remark1;// 增加备注
    private String DD_Remark2;// 修改备注
    private String DG_Code;
    private String DoctorGw;// 医生岗位
    private String DoctorIntroduce;// 医生简介
    private String HH_Name;
    private String Tel;// 医生电话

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
     * Includes every field, the telephone among them, so logging this object writes all of them
     * out.
     */
    @Override
    public String toString() {
        return "ExamineEntity [B_ID=" + B_ID + ", B_Name=" + B_Name
                + ", DD_Remark1=" + DD_Remark1 + ", DD_Remark2=" + DD_Remark2
                + ", DG_Code=" + DG_Code + ", DoctorGw=" + DoctorGw
                + ", DoctorIntroduce=" + DoctorIntroduce + ", HH_Name="
                + HH_Name + ", Tel=" + Tel + "]";
    }


}
