/*
 * Carries one body-composition reading: ten int measures plus the time of the check as text. It is
 * a plain data holder with an empty constructor, an all-fields constructor and one getter and
 * setter per field. Nothing validates or converts values.
 */
package cn.galvirix.myhealth.entities;

/**
 * 身体构成普通用户
 * 
 * 
 */
public class ComPosition {
	/**
	 * 脂肪率
	 */
	private int adiposerate;
	/**
	 * 基础代谢
	 */
	private int basalMetabolism;
	/**
	 * bmi
	 */
	private int bmi;
	/**
	 * 骨量
	 */
	private int bone;
	/**
	 * 阻抗
	 */
	private int impedance;
	/**
	 * 新陈代谢
	 */
	private int metabolism;
	/**
	 * 水份(水分)
	 */
	private int moisture;
	/**
	 * 肌肉比例
	 */
	private int muscle;
	/**
	 * 热量
	 */
	private int thermal;
	/**
	 * 体检时间
	 */
	private String time;
	/**
	 * 内脏脂肪
	 */
	private int visceralfat;

	/**
	 * Leaves every int at 0 and time at null until the setters run.
	 */
	public ComPosition() {

	}

	/**
	 * Parameters follow alphabetical field order, so time comes tenth, between thermal and
	 * visceralfat. Callers must keep this order, because the neighbouring parameters are all int
	 * and swapping two of them still compiles.
	 */
	public ComPosition(int adiposerate, int basalMetabolism, int bmi, int bone,
			int impedance, int metabolism, int moisture, int muscle,
			int thermal, String time, int visceralfat) {
		super();
		this.adiposerate = adiposerate;
		this.basalMetabolism = basalMetabolism;
		this.bmi = bmi;
		this.bone = bone;
		this.impedance = impedance;
		this.metabolism = metabolism;
		this.moisture = moisture;
		this.muscle = muscle;
		this.thermal = thermal;
		this.time = time;
		this.visceralfat = visceralfat;
	}

	public int getAdiposerate() {
		return adiposerate;
	}

	public void setAdiposerate(int adiposerate) {
		this.adiposerate = adiposerate;
	}

	public int getBasalMetabolism() {
		return basalMetabolism;
	}

	public void setBasalMetabolism(int basalMetabolism) {
		this.basalMetabolism = basalMetabolism;
	}

	public int getBmi() {
		return bmi;
	}

	public void setBmi(int bmi) {
		this.bmi = bmi;
	}

	public int getBone() {
		return bone;
	}

	public void setBone(int bone) {
		this.bone = bone;
	}

	public int getImpedance() {
		return impedance;
	}

	public void setImpedance(int impedance) {
		this.impedance = impedance;
	}

	public int getMetabolism() {
		return metabolism;
	}

	public void setMetabolism(int metabolism) {
		this.metabolism = metabolism;
	}

	public int getMoisture() {
		return moisture;
	}

	public void setMoisture(int moisture) {
		this.moisture = moisture;
	}

	public int getMuscle() {
		return muscle;
	}

	public void setMuscle(int muscle) {
		this.muscle = muscle;
	}

	public int getThermal() {
		return thermal;
	}

	public void setThermal(int thermal) {
		this.thermal = thermal;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getVisceralfat() {
		return visceralfat;
	}

	public void setVisceralfat(int visceralfat) {
		this.visceralfat = visceralfat;
	}

	@Override
	public String toString() {
		// Prints every field, and time shows as "null" when it was never set.
		return "ComPosition [adiposerate=" + adiposerate + ", basalMetabolism="
				+ basalMetabolism + ", bmi=" + bmi + ", bone=" + bone
				+ ", impedance=" + impedance + ", metabolism=" + metabolism
				+ ", moisture=" + moisture + ", muscle=" + muscle
				+ ", thermal=" + thermal + ", time=" + time + ", visceralfat="
				+ visceralfat + "]";
	}

}
