/*
 * Callback for a device search: receives each BluetoothDevice found and integer status reports.
 */
package com.yl.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 查找设备的回调函数
 */
public interface BLDCallbackFindService {
    public void reportFound(BluetoothDevice device);

    public void reportStatus(int status);
}
