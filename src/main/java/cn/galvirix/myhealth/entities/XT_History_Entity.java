/*
 * Holds one checkup's blood glucose values, one per period, as strings tagged with CHECKUP_TIME.
 * Instances are built either empty or through the nine-argument constructor. XT_All_Entity keeps
 * lists of them.
 */
package cn.galvirix.myhealth.entities;

public class XT_History_Entity {
	/**
	 * 各时段血糖值：凌晨、睡前、晚餐后、晚餐前、午餐后、午餐前、早餐后、早餐前
	 */

	private String CHECKUP_TIME;
	/**
	 * The eight period fields, from lingchen to zaoqian, follow the same order as the list in the
	 * comment above.
	 */
	private String lingchen;
	private String shuiqian;
	private String wanhou;
	private String wanqian;
	private String wuhou;
	private String wuqian;
	private String zaohou;
	private String zaoqian;

	public XT_History_Entity() {
		super();
	}

	/**
	 * Takes the checkup time first, then the eight periods in field order. All are strings, so
	 * arguments in swapped positions still compile and are stored in the wrong slots.
	 */
	public XT_History_Entity(String cHECKUP_TIME, String lingchen, String shuiqian, String wanhou, String wanqian, String wuhou, String wuqian, String zaohou, String zaoqian) {
		super();
		CHECKUP_TIME = cHECKUP_TIME;
		this.lingchen = lingchen;
		this.shuiqian = shuiqian;
		this.wanhou = wanhou;
		this.wanqian = wanqian;
		this.wuhou = wuhou;
		this.wuqian = wuqian;
		this.zaohou = zaohou;
		this.zaoqian = zaoqian;
	}

	public String getCHECKUP_TIME() {
		return CHECKUP_TIME;
	}

	/**
	 * The this prefix is required here because the parameter has exactly the field's name.
	 */
	public void setCHECKUP_TIME(String CHECKUP_TIME) {
		this.CHECKUP_TIME = CHECKUP_TIME;
	}

	public String getLingchen() {
		return lingchen;
	}

	public void setLingchen(String lingchen) {
		this.lingchen = lingchen;
	}

	public String getShuiqian() {
		return shuiqian;
	}

	public void setShuiqian(String shuiqian) {
		this.shuiqian = shuiqian;
	}

	public String getWanhou() {
		return wanhou;
	}

	public void setWanhou(String wanhou) {
		this.wanhou = wanhou;
	}

	public String getWanqian() {
		return wanqian;
	}

	public void setWanqian(String wanqian) {
		this.wanqian = wanqian;
	}

	public String getWuhou() {
		return wuhou;
	}

	public void setWuhou(String wuhou) {
		this.wuhou = wuhou;
	}

	public String getWuqian() {
		return wuqian;
	}

	public void setWuqian(String wuqian) {
		this.wuqian = wuqian;
	}

	public String getZaohou() {
		return zaohou;
	}

	public void setZaohou(String zaohou) {
		this.zaohou = zaohou;
	}

	public String getZaoqian() {
		return zaoqian;
	}

	public void setZaoqian(String zaoqian) {
		this.zaoqian = zaoqian;
	}

	@Override
	public String toString() {
		// A period that was never set prints as the word null, not as an empty value.
		return "XT_History_Entity [CHECKUP_TIME=" + CHECKUP_TIME + ", lingchen=" + lingchen + ", shuiqian=" + shuiqian + ", wanhou=" + wanhou + ", wanqian=" + wanqian + ", wuhou=" + wuhou + ", wuqian=" + wuqian + ", zaohou=" + zaohou + ", zaoqian=" + zaoqian + "]";
	}

}
