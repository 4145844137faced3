/*
 * Wraps the default Bluetooth adapter to run time-limited device discovery and pairing, and turns
 * the related system broadcasts into calls on one BLDCallbackFindService. Callers set the callback
 * with Open and register the receiver with startReceiver before starting discovery or pairing,
 * because the receiver and the timeout both call mCallback. stopReceiver unregisters from the
 * context that was stored at registration.
 */
package com.yl.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

/**
 * 蓝牙设备的查找与配对,结果通过BLDCallbackFindService回报:
 * 找到设备reportFound,搜索结束(完成或超时)reportStatus(3),配对成功reportStatus(4)
 */
public class BLDManager {

    private BluetoothAdapter mAdapter;
    private BLDCallbackFindService mCallback;
    private Context mReceiverContext;
    /**
     * Main looper, so the timeout runs on the same thread that receives the broadcasts.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // 搜索超时
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            stopDiscovery();
            mCallback.reportStatus(3);
        }
    };

    // 搜索和配对的广播
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                mCallback.reportFound(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Discovery ended by itself before the time limit, so the pending timeout is
                // dropped and status 3 is reported once from here.
                mHandler.removeCallbacks(mTimeout);
                mCallback.reportStatus(3);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)
                    && intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                    == BluetoothDevice.BOND_BONDED) {
                // Only a change to BOND_BONDED is reported; bonding in progress and failed bonds
                // are ignored. A bond change of any device counts, not only one passed to
                // startPair.
                mCallback.reportStatus(4);
            }
        }
    };

    public BLDManager(Context context) {
        // getDefaultAdapter returns null on devices without Bluetooth; stopDiscovery checks for
        // that.
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void Open(BLDCallbackFindService callback) {
        mCallback = callback;
    }

    public void startReceiver(Context context) {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(mReceiver, filter);
        // The context is kept so stopReceiver unregisters from the same one; calling stopReceiver
        // without a registration does nothing.
        mReceiverContext = context;
    }

    public void stopReceiver() {
        if (mReceiverContext != null) {
            mReceiverContext.unregisterReceiver(mReceiver);
            mReceiverContext = null;
        }
    }

    // 搜索设备,ms毫秒后未结束则停止
    public void startDiscovery(int ms) {
        // Stopping first drops any earlier timeout and cancels a running scan, so only the newest
        // limit applies.
        stopDiscovery();
        mAdapter.startDiscovery();
        // With ms = 12000, a scan that has not finished after 12 s is cancelled and reported as
        // status 3.
        mHandler.postDelayed(mTimeout, ms);
    }

    public void stopDiscovery() {
        mHandler.removeCallbacks(mTimeout);
        if (mAdapter != null && mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
    }

    // 发起配对,成功后由广播回报
    public void startPair(BluetoothDevice device) {
        // The boolean from createBond is not checked; success shows up only through the bond-state
        // broadcast.
        device.createBond();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mAdapter;
    }
}
