/*
 * Holds one city as a pair of strings, a description and a name, with plain accessors and a
 * readable toString.
 */
package cn.galvirix.myhealth.entities;

public class  City_Entity{

	private String CODE_DESC;//":"北京",
	private String CODE_NAME;//":"北京"
	
	/**1 set get 方法*/
	public String getCODE_DESC() {
		return CODE_DESC;
	}
	public void setCODE_DESC(String cODE_DESC) {
		CODE_DESC = cODE_DESC;
	}
	public String getCODE_NAME() {
		return CODE_NAME;
	}
	public void setCODE_NAME(String cODE_NAME) {
		CODE_NAME = cODE_NAME;
	}
	/**2 toString*/
	@Override
	public String toString() {
		// The label reads "CityEntity" rather than the class name City_Entity.
		return "CityEntity [CODE_DESC=" + CODE_DESC + ", CODE_NAME="
				+ CODE_NAME + "]";
	}
	
	
	
	
}
