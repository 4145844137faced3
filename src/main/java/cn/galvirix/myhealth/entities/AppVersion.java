package cn.galvirix.myhealth.entities;

/**
 * Version info for the app update check.
 */
public class AppVersion {
	public String updateUrl; // 新版本下载地址
	public int versionCode; // 版本号
	public String versionName;// 版本名称
	public String remark; // 版本描述
}
