/*
 * Groups one record of thirteen int readings and an inputDate string, set either through the
 * fourteen-argument constructor or field by field through setters. Every value is stored as given.
 * BMI is not computed from height and weight here, and nothing keeps those three consistent after
 * a setter changes one of them.
 */
package cn.galvirix.myhealth.entities;

public class LanYaEntity {
	/**
	 * As ints these default to 0 under the no-argument constructor, so an unset reading cannot be
	 * told apart from a real zero.
	 */
	private int BMI;
	private int B_id;
	private int ERV;
	private int IC;
	private int IRV;
	private int PVC;
	private int VC;
	private int VT;
	private int diastolic;
	private int height;
	/**
	 * Kept as plain text; this class does no date parsing and no format check.
	 */
	private String inputDate;
	private int pulse;
	private int systolic;
	private int weight;
	
	public LanYaEntity() {
		super();
	}

	/**
	 * Every parameter except inputDate is an int, so swapping two readings in a call still
	 * compiles. The order is the eight fields from BMI to VT, then diastolic, height, inputDate,
	 * pulse, systolic and weight.
	 */
	public LanYaEntity(int bMI, int b_id, int eRV, int iC, int iRV, int pVC,
			int vC, int vT, int diastolic, int height, String inputDate,
			int pulse, int systolic, int weight) {
		super();
		BMI = bMI;
		B_id = b_id;
		ERV = eRV;
		IC = iC;
		IRV = iRV;
		PVC = pVC;
		VC = vC;
		VT = vT;
		this.diastolic = diastolic;
		this.height = height;
		this.inputDate = inputDate;
		this.pulse = pulse;
		this.systolic = systolic;
		this.weight = weight;
	}

	public int getBMI() {
		return BMI;
	}

	public void setBMI(int bMI) {
		BMI = bMI;
	}

	public int getB_id() {
		return B_id;
	}

	public void setB_id(int b_id) {
		B_id = b_id;
	}

	public int getERV() {
		return ERV;
	}

	public void setERV(int eRV) {
		ERV = eRV;
	}

	public int getIC() {
		return IC;
	}

	public void setIC(int iC) {
		IC = iC;
	}

	public int getIRV() {
		return IRV;
	}

	public void setIRV(int iRV) {
		IRV = iRV;
	}

	public int getPVC() {
		return PVC;
	}

	public void setPVC(int pVC) {
		PVC = pVC;
	}

	public int getVC() {
		return VC;
	}

	public void setVC(int vC) {
		VC = vC;
	}

	public int getVT() {
		return VT;
	}

	public void setVT(int vT) {
		VT = vT;
	}

	public int getDiastolic() {
		return diastolic;
	}

	public void setDiastolic(int diastolic) {
		this.diastolic = diastolic;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getInputDate() {
		return inputDate;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	public int getPulse() {
		return pulse;
	}

	public void setPulse(int pulse) {
		this.pulse = pulse;
	}

	public int getSystolic() {
		return systolic;
	}

	public void setSystolic(int systolic) {
		this.systolic = systolic;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		return "LanYaEntity [BMI=" + BMI + ", B_id=" + B_id + ", ERV=" + ERV
				+ ", IC=" + IC + ", IRV=" + IRV + ", PVC=" + PVC + ", VC="
				+ VC + ", VT=" + VT + ", diastolic=" + diastolic + ", height="
				+ height + ", inputDate=" + inputDate + ", pulse=" + pulse
				+ ", systolic=" + systolic + ", weight=" + weight + "]";
	}
	
	
}
