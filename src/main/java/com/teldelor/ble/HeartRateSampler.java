/*
 * Runs once a second on its own thread while receiver.sampling holds. Every ten positive readings
 * it adds their integer average to the run's sample list. Ten zero readings in a row send a
 * heart-rate-break event to Umeng analytics. After each sleep, the voice player gets the current
 * rate and the elapsed seconds.
 */
package com.teldelor.ble;

import com.teldelor.util.AppConstants;
import com.teldelor.util.VoicePlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class HeartRateSampler implements Runnable {
    private final VoicePlayer player;
	final HeartRateReceiver receiver;

    HeartRateSampler(HeartRateReceiver receiver, VoicePlayer player) {
    	this.receiver=receiver;
        this.player = player;
    }

    @Override
    public void run() {
        int heartRateBuffer = 0;
        int seconds = 0;
        int bufferSize = 0;
        int zeroSize=0;
        // This run's list: stopSampling drops the receiver's reference while this thread may still add.
        List<Integer> samples = receiver.samples;

        while (receiver.sampling) {
        	
            if(AppConstants.testMode)
            {
            	// Test mode adds 1000 random values from 0 to 299 at once and then ends the loop.
            	for(int i=0;i<1000;++i)
            	{
            		samples.add((int) (Math.random() * 300));
            	}
            	receiver.sampling=false;
            	continue;
            }
            else
            {
	            if (receiver.heartRate > 0 && receiver.collecting) {
	                
	            	
	            	heartRateBuffer += receiver.heartRate;
	                bufferSize++;
	                
	                // For example, ten readings summing to 1450 add 145; a partial buffer carries
	                // over across zero readings.
	                if (bufferSize == 10) {
	                	samples.add(heartRateBuffer / bufferSize);
	                    heartRateBuffer = 0;
	                    bufferSize = 0;
	                }
	                
	                zeroSize=0;
	            } else if(receiver.heartRate == 0){
	            	zeroSize++;
	            	
	            	// Fires once at the tenth zero, and not again until a positive reading resets
	            	// the count.
	            	if(zeroSize==10){
						 MobclickAgent.onEvent(receiver.context,"run_heart_rate_break");
	            	}
	            }
            }
            
            try {
                Thread.sleep(1000);
                // Counts every loop pass, including passes with zero readings.
                seconds++;

                // 语音播放心跳率, unless the run stopped (and released the player) during the sleep
                if (receiver.sampling && receiver.heartRate > 0 && player != null) {
                    player.onHeartRateUpdate(receiver.heartRate, seconds);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
    }
}
