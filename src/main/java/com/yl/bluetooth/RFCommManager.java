/*
 * Opens an insecure RFCOMM link to one Bluetooth device using the serial-port UUID and passes its
 * traffic to an RFCommCallback. The constructor builds a ConnectThread, which creates the socket,
 * and then runs its connect step on the calling thread. On success, a ConnectedThread takes the
 * shared socket, reports connected, and loops reading into a 1024-byte buffer that it hands to
 * OnRead. WriteComm sends data through that thread's output stream, and Cancel closes the
 * resources of both threads. Status changes reach the callback as the three RFCOMM_STAT codes.
 */
package com.yl.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class RFCommManager {
	
	private final String TAG = "RFCOMMMANAGER";
	
	/**
	 * Status codes passed to RFCommCallback.OnStat; a failure to create the socket and a failure
	 * of connect() both report 0x02.
	 */
	public static final int RFCOMM_STAT_CONNECTED = 0x01;
	public static final int RFCOMM_STAT_DISCONNECTED = 0x00;
	public static final int RFCOMM_STAT_CONNNECT_FAIL = 0x02;
	
	private RFCommCallback rfCommCallback = null;
	BluetoothDevice mmDevice;
	/**
	 * Set only by the ConnectThread constructor and stays null if socket creation fails; the same
	 * socket object is later handed to ConnectedThread.
	 */
	private BluetoothSocket mmSocket;
	
	private UUID MY_UUID=UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private int mState;
	private BluetoothAdapter mAdapter = null;
	private ConnectedThread mconnectedBtThread;
	private ConnectThread mconnectBtThread;
	
	/**
	 * The callback and adapter are stored before ConnectThread is built, because its constructor
	 * may report failure through rfCommCallback and its run() reads mAdapter. run() is called
	 * directly rather than start(), so this constructor blocks until connect() returns or throws.
	 */
	public RFCommManager(Context context,RFCommCallback callback,BluetoothDevice device,BluetoothAdapter adapter){
		mAdapter = adapter;
		mmDevice = device;
		rfCommCallback = callback;
		
		mconnectBtThread = new ConnectThread(mmDevice,mAdapter);
		mconnectBtThread.run();
	}
	
	/**
	 * Closes the pending socket first, then the connected thread's streams; both references are
	 * nulled, so a second call does nothing and WriteComm becomes a no-op.
	 */
	public synchronized void Cancel(){
		if(mconnectBtThread != null){
			Log.d(TAG,"Cancel->mconnectBtThread");
			mconnectBtThread.cancel();
			mconnectBtThread.interrupt();
			mconnectBtThread = null;
		}
		
		if(mconnectedBtThread != null){
			Log.d(TAG,"Cancel->mconnectedBtThread");
			mconnectedBtThread.cancel();
			mconnectedBtThread.interrupt();
			mconnectedBtThread = null;
		}
		
	}
	
	//连接成功
	public synchronized void connected(BluetoothSocket socket, BluetoothDevice device){
		// Starts the reader on an already connected socket; the new thread's run() also sends its
		// own CONNECTED report.
		mconnectedBtThread = new ConnectedThread(socket);
		mconnectedBtThread.start();
		//通知连接成功
		rfCommCallback.OnStat(RFCOMM_STAT_CONNECTED);
	}
	
	/**
	 * Data is dropped without notice when no connected thread exists yet or after Cancel.
	 */
	public synchronized void WriteComm(byte[] byBuff){
		if(mconnectedBtThread != null){
			mconnectedBtThread.write(byBuff);
		}
	}
	
	/**
	 * Socket creation happens in the constructor and the blocking connect in run(); both write to
	 * the manager's mmSocket and mconnectedBtThread, not to fields of their own.
	 */
	private class ConnectThread extends Thread{
		
		public ConnectThread(BluetoothDevice mmDevice,BluetoothAdapter adapter){
				BluetoothSocket mmBTSocket = null;
				
				BluetoothDevice device = mmDevice;
				RFCommManager.this.mmDevice = device;
				// Discovery is cancelled first, since an ongoing scan slows down connection
				// attempts.
				adapter.cancelDiscovery();
				// Get a BluetoothSocket for a connection with the
				// given BluetoothDevice
				try { 
					Class<?> clazz = device.getClass(); 
					Class<?>[] paramTypes = new Class<?>[] {UUID.class}; 
					// Checks for the method by reflection; if it is absent, NoSuchMethodException
					// takes the failure path below and no socket is stored.
					clazz.getMethod("createInsecureRfcommSocketToServiceRecord", paramTypes); 
					device.getUuids();
					// Uses the Serial Port Profile UUID, which the monitor serves whether or not
					// its service UUIDs are cached.
					UUID uuid = MY_UUID;
					
					mmBTSocket = device.createInsecureRfcommSocketToServiceRecord(uuid);
					
				}catch(IOException e){
					// On creation failure, any socket is closed and CONNNECT_FAIL is reported;
					// mmSocket stays null, so run() exits early.
					try{
						if(mmBTSocket != null){
							mmBTSocket.close();
						}
					}catch(IOException e1){
						e.printStackTrace();
					}
					e.printStackTrace();
					rfCommCallback.OnStat(RFCOMM_STAT_CONNNECT_FAIL);
					return;
				}catch(NoSuchMethodException e){
					e.printStackTrace();
					rfCommCallback.OnStat(RFCOMM_STAT_CONNNECT_FAIL);
					return;
				}
				mmSocket = mmBTSocket;
			}
			
			public void run(){
				//cancel discovery
	            mAdapter.cancelDiscovery();
	            // socket creation failed and was already reported
	            if(mmSocket == null){
	            	return;
	            }
	            //Make a connection to the BluetoothSocket
		        // This is a blocking call and will only return on a successful connection or an exception
		        try {
		        	// connect() is skipped when the socket already reports connected.
		        	if(!mmSocket.isConnected()){
		        		mmSocket.connect();
		        	}
		        } catch (IOException e) {
		        	Log.e(TAG, "connnect() fail", e);
		        	rfCommCallback.OnStat(RFCOMM_STAT_CONNNECT_FAIL);
		        	// Closes the failed socket; no ConnectedThread is created on this path.
		        	cancel();
		        	return;
		        } 		        
		        // The new ConnectedThread reports CONNECTED itself when it starts running.
		        mconnectedBtThread = new ConnectedThread(mmSocket);
		        mconnectedBtThread.start();
			}
			
			public  void cancel(){
				try{
					
					// An unconnected socket (connect() failed) is closed here too.
					if(mmSocket != null){
						mmSocket.close();
					}
		        } catch (IOException e) {
		        	Log.e(TAG, "unable to close() socket during cancel failure in ConnectThread", e);
		        }
			}
					
	
	}
		
	
	/**
	 * Holds the streams of one connected socket; cancel() nulls them, and run() and write() check
	 * for that null to stop.
	 */
	private class ConnectedThread extends Thread {
		private final BluetoothSocket mmSocket;
		private InputStream mmInStream;
		private OutputStream mmOutStream;
		
		public ConnectedThread(BluetoothSocket socket){
			mmSocket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;
			try{
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			}catch (IOException e){
				Log.e(TAG, "unable to getInputStream() or getOutputStream() fail in ConnectedThread", e);
			}
			// A stream whose getter threw stays null; run() then exits at once, or write() drops
			// its data.
			mmInStream = tmpIn;
			mmOutStream = tmpOut;
		}
		
		@Override
		public void run(){
			// The same buffer is reused for every read, so an OnRead receiver must copy the first
			// iLen bytes before returning, as the next read overwrites them.
			byte[] buffer = new byte[1024];
			 int bytes;
			 // 通知连接成功
			 rfCommCallback.OnStat(RFCOMM_STAT_CONNECTED);
	       //Keep listening to the InputStream while connected
	       while(true){
	    	   try{
	    		   //read from input stream
	    		   InputStream in = mmInStream;
	    		   // cancel() nulled the stream: the link is closed
	    		   if(in == null){
	    			   break;
	    		   }
	    		   bytes = in.read(buffer);
	    		   rfCommCallback.OnRead(buffer, bytes);
	    		  
	    	   }catch (IOException e){
	    		   Log.d(TAG, "ConnectedThread->run->OnRead exception");
	    		   // Any read failure, including one caused by Cancel closing the stream, is
	    		   // reported as DISCONNECTED.
	    		   rfCommCallback.OnStat(RFCOMM_STAT_DISCONNECTED);
	    		   cancel();
	    		   break;
	    	   }
	    	   
	       }
		}
		
		 //Write output stream of Connected BTSocket
		public void write(byte[] bytes){        
			OutputStream out = mmOutStream;
			// cancel() nulled the stream: the link is closed, the write is dropped
			if(out == null){
				return;
			}
			try {
				// Write errors are swallowed, and no callback is made for them.
				out.write(bytes);
			} catch (IOException e) { }
		}
		
		/**
		 * Synchronized on this thread object, so overlapping calls from Cancel and the read loop
		 * close each stream at most once.
		 */
		public  synchronized void cancel(){
			try{
				if(mmInStream!=null){
					Log.d(TAG, "mmInStream close");
					mmInStream.close();
					mmInStream = null;
				}
				if(mmOutStream!=null){
					Log.d(TAG, "mmOutStream close");
					mmOutStream.close();
					mmOutStream = null;
				}
				// The socket is closed only while it still reports connected; an IOException from
				// any earlier close skips the remaining closes.
				if(mmSocket.isConnected()){
					Log.d(TAG, "mmSocket close");
					mmSocket.close();
				}
			} catch (IOException e){
				Log.e(TAG, "unable to getInputStream() or getOutputStream() fail in ConnectedThread", e);
			}
		}
				
	}
}
