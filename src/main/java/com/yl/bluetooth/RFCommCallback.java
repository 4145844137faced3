/*
 * Callback for an RFCOMM link: receives status codes and data read from it.
 */
package com.yl.bluetooth;

public interface RFCommCallback {
	public void OnStat(int iStat);
	public void OnRead(byte[] pbyBuff,int iLen);
}
