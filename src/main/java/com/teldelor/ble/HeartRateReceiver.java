/*
 * Drives a Bluetooth heart-rate monitor through BleManager and records its readings during a run.
 * scanDevices starts or stops a scan on a ScanTask thread. onReceive then handles the BLE
 * broadcasts: a device found while scanning gives the address, a connect sets STATE_CONNECTED,
 * service discovery subscribes to heart-rate notifications, and each read or change stores the
 * latest value in heartRate. startSampling launches a HeartRateSampler thread that averages
 * heartRate into samples. stopSampling ends that thread and returns the samples thinned to at most
 * 50 comma-separated values.
 */
package com.teldelor.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.teldelor.iotsdk.bluetooth.BleCharacteristic;
import com.teldelor.iotsdk.bluetooth.BleManager;
import com.teldelor.iotsdk.bluetooth.BleGattService;
import com.teldelor.ui.TextPainterGroup;
import com.teldelor.util.AppConstants;
import com.teldelor.util.LocationUtils;
import com.teldelor.util.VoicePlayer;

import java.util.ArrayList;
import java.util.List;

public  class HeartRateReceiver extends BroadcastReceiver {
	
	public static final int STATE_CONNECTED=1;//已连接
	public static final int STATE_SCANNING=2;//扫描中
	public static final int STATE_DISCONNECTED=3;//断开连接
	
	/**
	 * Starts at 0, which matches none of the three constants, until a scan, connect or disconnect
	 * sets it.
	 */
	int state;//1 已连接，；2：扫描中；3：断开
	/**
	 * Volatile because the broadcast thread writes it while the sampler thread reads it once a
	 * second.
	 */
	volatile int heartRate;//心率
	
	BleManager bluetooth;
	 /**
	  * Null before startSampling and again after stopSampling.
	  */
	 List<Integer> samples;
	
	 HeartRateListener listener;
	 
	 private String deviceAddress="";//设备地址
	 
	 Context context;
	 
	Handler handler=new Handler();
	
	 volatile boolean sampling=true;
	 
	 private Thread samplingThread=null;
	 
	 /**
	  * While false, the sampler skips positive readings but still counts zero readings.
	  */
	 volatile boolean collecting=true;
	 
	 private TextPainterGroup heartRatePainters;

	public HeartRateReceiver(BleManager ble)
	{
		bluetooth=ble;
		heartRatePainters=new TextPainterGroup();
	}
	
	public int getState()
	{
		return state;
	}
	
	public void setListener(HeartRateListener p_Listener)
	{
		listener = p_Listener;
	}
	
	 /**
     * 开始采样
     */
    public void startSampling(VoicePlayer player) {
    	
        // Sampling runs only once connected, or when AppConstants.testMode is set. In that
        // case the sampler fills random data. Each call starts a fresh list and thread.
        if (state == STATE_CONNECTED || AppConstants.testMode)
        {
            sampling = true;
            collecting=true;
            samples = new ArrayList<Integer>();
            samplingThread = new Thread(new HeartRateSampler(this, player));
            samplingThread.start();
        }
    }
    
    /**
     * 扫描所有蓝牙设备
     * @param enable 是开始或结束扫描
     */
    public void scanDevices(boolean enable) {
        if (bluetooth != null) {
            // State moves to STATE_SCANNING only when a listener is set; otherwise device_found
            // broadcasts are ignored, because they need that state.
            if (enable && listener != null) {
                state = STATE_SCANNING;
                listener.onScanning();
            }

            Thread thread = new Thread(new ScanTask(this, enable));
            thread.start();
        }
    }
    
	public TextPainterGroup getHeartRatePainters()
	{
		return heartRatePainters;
	}
	
	public void setCollecting(boolean collecting)
	{
		this.collecting=collecting;
	}
	
	public HeartRateListener getListener()
	{
		return listener;
	}   
	
    /**
     * 停止采样，抽取资料点，只留下50个资料点并且转化为String类型的数据
     */
    public String stopSampling()
    {
    	
        // Read before samples is cleared; if sampling never started, samples is null and the
        // result is "".
        String heartRates =  downsample(samples, 50);
        samples = null;
        sampling = false;
        // Reset so that the next run collects from its start.
        collecting=true;
        samplingThread = null;
        return heartRates;
    }
    
	/**
	 * Splits samples into maxSamples groups of integer averages. Example: 123 samples with a limit
	 * of 50 give step 2 and remainder 23, so the first 23 groups average 3 samples each (69
	 * samples) and the last 27 groups average 2 each (54 samples), which makes 50 values in all.
	 */
	private String downsample(List<Integer> samples, final int maxSamples) {
    	String temp="";

    	if (samples != null) {
    		
    		int size = samples.size();
    		
    		// At or below the limit, the samples are joined unchanged.
    		if (size > maxSamples) {
    			
    			String string="";
        		int step = size/maxSamples;
        		int stepDouble = size % maxSamples;
        		
        		int bufferHeartRate=0;
        		int bufferInx=0;
        		int stepInc=0;
        		
    			for (int inx = 0; inx < size; inx++) {
    				
    				bufferInx++;
    				bufferHeartRate+=samples.get(inx);
    				
	    			if (bufferInx == step) {
	    				
	    				int hr;
	    				
	    				if(stepInc < stepDouble)
	    				{
	    					// Pulls one extra sample into this group, which is how the remainder
	    					// is spread over the first groups.
	    					hr=(samples.get(++inx)+bufferHeartRate)/(step+1);
	    					
	    					stepInc++;
	    				}
	    				else
	    				{
	    					hr=bufferHeartRate/step;
	    				}
	    				
	    				string += "," + hr;
	    				
	    				bufferInx=0;
	    				bufferHeartRate=0;
	    			}
    			}
    			
    			temp=string.substring(1, string.length());
    		} else {
    			
    			String string="";
    			
	    		for (int inx = 0; inx < size; inx++) {
	    			
	    			string += "," + samples.get(inx);
	    		}
	    		
	    		// 没有采样数据时返回空字符串
	    		if (string.length() > 0) {
	    			temp=string.substring(1, string.length());
	    		}
    		}
    	}
    	
    	return  temp;
    }

	    /**
	     * Connects to the address kept from the last device_found broadcast received while
	     * scanning.
	     */
	    public void connectDevice() {
	        if (deviceAddress != null) {
	        	bluetooth.connect(deviceAddress);
	        }
	    }
	    
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	// Kept so the sampler can pass it to MobclickAgent.
	    	this.context = context;
	        String action = intent.getAction();
	        Bundle extras = intent.getExtras();

	        if ("com.xtremeprog.sdk.ble.device_found".equals(action)) {
	            BluetoothDevice device = extras.getParcelable("DEVICE");

	            // 扫描中发现设备时记录其地址
	            if (this.state == STATE_SCANNING && device != null) {
	                // A later find overwrites the earlier address, so the last device found is the
	                // one used.
	                deviceAddress = device.getAddress();
	                bluetooth.handleDeviceFound(deviceAddress);
	            }
	        } else if ("com.xtremeprog.sdk.ble.gatt_connected".equals(action)) {
	        	state = STATE_CONNECTED;

	            if (listener != null) {
	                listener.onConnected();
	            }
	        } else if ("com.xtremeprog.sdk.ble.gatt_disconnected".equals(action)) {
	            LocationUtils.showToast(context, "断开蓝牙设备");
	        	state = STATE_DISCONNECTED;
	        	// No reading comes any more, so the sampler counts zeros instead of the last one.
	        	heartRate = 0;

	            // 心跳率面板显示为--
	            heartRatePainters.updatePainters("--");

	            if (listener != null) {
	                listener.onDisconnected();
	            }
	        } else if ("com.xtremeprog.sdk.ble.service_discovered".equals(action)) {
	        	subscribeHeartRate(bluetooth.getServices(deviceAddress));
	        } else if ("com.xtremeprog.sdk.ble.characteristic_read".equals(action) || "com.xtremeprog.sdk.ble.characteristic_changed".equals(action)) {
	            // Bundle.getInt gives 0 when the extra is missing, and the sampler counts that as
	            // a dropout.
	            heartRate = extras.getInt("HEART_RATE");
	            System.out.println("rate="+heartRate);
	            // 设置心跳率面板
	            heartRatePainters.updatePainters(heartRate + "");

	            if (listener != null) {
	                listener.onHeartRate(heartRate);
	            }
	        }
	    }


    /**
     * Subscribes to the first characteristic whose UUID contains 2A37 (Heart Rate Measurement)
     * inside a service whose UUID contains 180D (Heart Rate). If none matches, nothing is
     * subscribed and no readings arrive.
     */
    @SuppressLint("DefaultLocale")
	private void subscribeHeartRate(List<BleGattService> services) {
        if (services != null) {
            for (BleGattService service : services) {
                if (service.getUuid().toString().toUpperCase().contains("180D")) {
                    List<BleCharacteristic> characteristics = service.getCharacteristics();

                    for (BleCharacteristic characteristic : characteristics) {
                        if (characteristic.getUuid().toString().toUpperCase().contains("2A37")) {
                        	 bluetooth.requestNotification(deviceAddress, characteristic);
                            return;
                        }
                    }
                }
            }
        }
    }

	
}
