/*
 * Describes one device and the user it is linked to, using seven String fields that include the
 * ids and the date. The object is built empty and filled through setters that keep values as
 * given, without parsing or checking.
 */
package cn.galvirix.myhealth.entities;

/**
 * 设备类
 */
public class EquipmentEntity {
	/**
	 * 设备ID
	 */
	private String ASSET_ID;
	/**
	 * 设备类型编号
	 */
	private String ASSET_TYPE_CODE;
	/**
	 * 物理资产类型编码
	 */
	private String PARTY_ASSET_TYPE_CODE;
	/**
	 * 用户ID
	 */
	private String PARTY_ID;
	/**
	 * 用户类型 病人or 健康人
	 */
	private String PARTY_TYPE_CODE;
	/**
	 * 关联ID
	 */
	private String RELATION_ID;
	/**
	 * 合法日期
	 */
	private String VALID_DATE;
	
	
	/**
	 * Ids are Strings here, so comparing two of them needs equals, not ==, which only tests
	 * whether they are the same object.
	 */
	public String getASSET_ID() {
		return ASSET_ID;
	}
	public void setASSET_ID(String aSSET_ID) {
		ASSET_ID = aSSET_ID;
	}
	public String getASSET_TYPE_CODE() {
		return ASSET_TYPE_CODE;
	}
	public void setASSET_TYPE_CODE(String aSSET_TYPE_CODE) {
		ASSET_TYPE_CODE = aSSET_TYPE_CODE;
	}
	public String getPARTY_ASSET_TYPE_CODE() {
		return PARTY_ASSET_TYPE_CODE;
	}
	public void setPARTY_ASSET_TYPE_CODE(String pARTY_ASSET_TYPE_CODE) {
		PARTY_ASSET_TYPE_CODE = pARTY_ASSET_TYPE_CODE;
	}
	public String getPARTY_ID() {
		return PARTY_ID;
	}
	public void setPARTY_ID(String pARTY_ID) {
		PARTY_ID = pARTY_ID;
	}
	public String getPARTY_TYPE_CODE() {
		return PARTY_TYPE_CODE;
	}
	public void setPARTY_TYPE_CODE(String pARTY_TYPE_CODE) {
		PARTY_TYPE_CODE = pARTY_TYPE_CODE;
	}
	public String getRELATION_ID() {
		return RELATION_ID;
	}
	public void setRELATION_ID(String rELATION_ID) {
		RELATION_ID = rELATION_ID;
	}
	/**
	 * Returns the raw text that was set. No date parsing or validity check happens here, so
	 * callers needing a date must parse it themselves.
	 */
	public String getVALID_DATE() {
		return VALID_DATE;
	}
	public void setVALID_DATE(String vALID_DATE) {
		VALID_DATE = vALID_DATE;
	}
	/**
	 * Lists the seven fields in the order they are declared, with null printed as text.
	 */
	@Override
	public String toString() {
		return "EquipmentEntity [ASSET_ID=" + ASSET_ID + ", ASSET_TYPE_CODE="
				+ ASSET_TYPE_CODE + ", PARTY_ASSET_TYPE_CODE="
				+ PARTY_ASSET_TYPE_CODE + ", PARTY_ID=" + PARTY_ID
				+ ", PARTY_TYPE_CODE=" + PARTY_TYPE_CODE + ", RELATION_ID="
				+ RELATION_ID + ", VALID_DATE=" + VALID_DATE + "]";
	}
	
	
	

}
