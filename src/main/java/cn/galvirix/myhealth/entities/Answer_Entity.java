/*
 * Holds up to 29 answer strings for a question bank in one object shared across the whole process.
 * getTopic_Entity creates that object on its first call and returns the same one afterwards, and
 * the private constructor keeps other code from making a second copy. Because there is one
 * instance, a value stored through any setter stays visible to every later reader until something
 * overwrites it. Each slot starts as an empty string, and toString prints all 29 in order, which
 * helps when checking what has been recorded.
 */
package cn.galvirix.myhealth.entities;

/**
 * 答题Entity 题库_答案实体类
 * 
 *
 */
public class Answer_Entity {
	
	/**1 题库_答案实体类*/
	private static Answer_Entity instance;
	/**
	 * Starting at "" rather than null means a getter called before its setter returns an empty
	 * string, and toString shows "topic_1=" instead of "topic_1=null".
	 */
	private String topic_1 = "";
	private String topic_2 = "";
	private String topic_3 = "";
	private String topic_4 = "";
	private String topic_5 = "";
	private String topic_6 = "";
	private String topic_7 = "";
	private String topic_8 = "";
	private String topic_9 = "";
	private String topic_10 = "";
	private String topic_11 = "";
	private String topic_12 = "";
	private String topic_13 = "";
	private String topic_14 = "";
	private String topic_15 = "";
	private String topic_16 = "";
	private String topic_17 = "";
	private String topic_18 = "";
	private String topic_19 = "";
	private String topic_20 = "";
	private String topic_21 = "";
	private String topic_22 = "";
	private String topic_23 = "";
	private String topic_24 = "";
	private String topic_25 = "";
	private String topic_26 = "";
	private String topic_27 = "";
	private String topic_28 = "";
	private String topic_29 = "";

	/**2 题库_答案 get 方法*/
	public static synchronized Answer_Entity getTopic_Entity() {
		// The method is synchronized, so two threads arriving together cannot both see null and
		// build separate instances.
		if (instance == null) {
			instance = new Answer_Entity();
		}
		return instance;
	}
	/**3 构造方法*/
	private Answer_Entity() {

	}

	/**4 题库_答案_属性get_set方法*/
	public String getTopic_1() {
		// Each getter returns its field exactly as stored; nothing converts or checks the value.
		return topic_1;
	}

	public void setTopic_1(String topic_1) {
		// Setters store the argument as given, including null, which replaces the "" default so
		// later getters return null.
		this.topic_1 = topic_1;
	}

	public String getTopic_2() {
		return topic_2;
	}

	public void setTopic_2(String topic_2) {
		this.topic_2 = topic_2;
	}

	public String getTopic_3() {
		return topic_3;
	}

	public void setTopic_3(String topic_3) {
		this.topic_3 = topic_3;
	}

	public String getTopic_4() {
		return topic_4;
	}

	public void setTopic_4(String topic_4) {
		this.topic_4 = topic_4;
	}

	public String getTopic_5() {
		return topic_5;
	}

	public void setTopic_5(String topic_5) {
		this.topic_5 = topic_5;
	}

	public String getTopic_6() {
		return topic_6;
	}

	public void setTopic_6(String topic_6) {
		this.topic_6 = topic_6;
	}

	public String getTopic_7() {
		return topic_7;
	}

	public void setTopic_7(String topic_7) {
		this.topic_7 = topic_7;
	}

	public String getTopic_8() {
		return topic_8;
	}

	public void setTopic_8(String topic_8) {
		this.topic_8 = topic_8;
	}

	public String getTopic_9() {
		return topic_9;
	}

	public void setTopic_9(String topic_9) {
		this.topic_9 = topic_9;
	}

	public String getTopic_10() {
		return topic_10;
	}

	public void setTopic_10(String topic_10) {
		this.topic_10 = topic_10;
	}

	public String getTopic_11() {
		return topic_11;
	}

	public void setTopic_11(String topic_11) {
		this.topic_11 = topic_11;
	}

	public String getTopic_12() {
		return topic_12;
	}

	public void setTopic_12(String topic_12) {
		this.topic_12 = topic_12;
	}

	public String getTopic_13() {
		return topic_13;
	}

	public void setTopic_13(String topic_13) {
		this.topic_13 = topic_13;
	}

	public String getTopic_14() {
		return topic_14;
	}

	public void setTopic_14(String topic_14) {
		this.topic_14 = topic_14;
	}

	public String getTopic_15() {
		return topic_15;
	}

	public void setTopic_15(String topic_15) {
		this.topic_15 = topic_15;
	}

	public String getTopic_16() {
		return topic_16;
	}

	public void setTopic_16(String topic_16) {
		this.topic_16 = topic_16;
	}

	public String getTopic_17() {
		return topic_17;
	}

	public void setTopic_17(String topic_17) {
		this.topic_17 = topic_17;
	}

	public String getTopic_18() {
		return topic_18;
	}

	public void setTopic_18(String topic_18) {
		this.topic_18 = topic_18;
	}

	public String getTopic_19() {
		return topic_19;
	}

	public void setTopic_19(String topic_19) {
		this.topic_19 = topic_19;
	}

	public String getTopic_20() {
		return topic_20;
	}

	public void setTopic_20(String topic_20) {
		this.topic_20 = topic_20;
	}

	public String getTopic_21() {
		return topic_21;
	}

	public void setTopic_21(String topic_21) {
		this.topic_21 = topic_21;
	}

	public String getTopic_22() {
		return topic_22;
	}

	public void setTopic_22(String topic_22) {
		this.topic_22 = topic_22;
	}

	public String getTopic_23() {
		return topic_23;
	}

	public void setTopic_23(String topic_23) {
		this.topic_23 = topic_23;
	}

	public String getTopic_24() {
		return topic_24;
	}

	public void setTopic_24(String topic_24) {
		this.topic_24 = topic_24;
	}

	public String getTopic_25() {
		return topic_25;
	}

	public void setTopic_25(String topic_25) {
		this.topic_25 = topic_25;
	}

	public String getTopic_26() {
		return topic_26;
	}

	public void setTopic_26(String topic_26) {
		this.topic_26 = topic_26;
	}

	public String getTopic_27() {
		return topic_27;
	}

	public void setTopic_27(String topic_27) {
		this.topic_27 = topic_27;
	}

	public String getTopic_28() {
		return topic_28;
	}

	public void setTopic_28(String topic_28) {
		this.topic_28 = topic_28;
	}

	public String getTopic_29() {
		return topic_29;
	}

	public void setTopic_29(String topic_29) {
		// The numbering stops at 29; a thirtieth answer needs a new field, a new accessor pair and
		// a new toString entry.
		this.topic_29 = topic_29;
	}
	@Override
	public String toString() {
		// Fields are joined from 1 to 29 in order, and a field set to null prints as "null".
		return "Answer_Entity [topic_1=" + topic_1 + ", topic_2=" + topic_2
				+ ", topic_3=" + topic_3 + ", topic_4=" + topic_4
				+ ", topic_5=" + topic_5 + ", topic_6=" + topic_6
				+ ", topic_7=" + topic_7 + ", topic_8=" + topic_8
				+ ", topic_9=" + topic_9 + ", topic_10=" + topic_10
				+ ", topic_11=" + topic_11 + ", topic_12=" + topic_12
				+ ", topic_13=" + topic_13 + ", topic_14=" + topic_14
				+ ", topic_15=" + topic_15 + ", topic_16=" + topic_16
				+ ", topic_17=" + topic_17 + ", topic_18=" + topic_18
				+ ", topic_19=" + topic_19 + ", topic_20=" + topic_20
				+ ", topic_21=" + topic_21 + ", topic_22=" + topic_22
				+ ", topic_23=" + topic_23 + ", topic_24=" + topic_24
				+ ", topic_25=" + topic_25 + ", topic_26=" + topic_26
				+ ", topic_27=" + topic_27 + ", topic_28=" + topic_28
				+ ", topic_29=" + topic_29 + "]";
	}
	
	
	

}
