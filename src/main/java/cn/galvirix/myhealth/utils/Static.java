package cn.galvirix.myhealth.utils;

/**
 * Process-wide measurement values shared between screens; numbers start at 0 and symptomsName at
 * null until assigned.
 */
public class Static {

    public static double weight = 0;  //体重
    public static double height = 0;  //身高
    public static double BMI = 0;     //BMI指数
    public static double pulse = 0;   //脉率

    public static int systolic = 0;   //收缩压
    public static int diastolic = 0;  //舒张压
    public static String symptomsName; // 症状

}
