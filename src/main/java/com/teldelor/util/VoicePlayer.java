/*
 * Plays voice prompts from raw resources during a run. It announces each whole kilometre reached,
 * the moves between heart-rate zones (below 140, 140 to 160, above 160), a one-time duration
 * prompt and a repeated high-zone reminder. The voice gender is read from AppPreferences once, in
 * the constructor. "0" silences everything, while "1" and "2" choose the man_ or girl_ clips.
 * Clips never overlap, because playClip waits for the current one to end before it replaces the
 * player. release() must be the last call, since it leaves the player field null.
 */
package com.teldelor.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.teldelor.R;

public class VoicePlayer {
	private Context context;
	private MediaPlayer player;
	// "0" 关, "1" 男声, "2" 女声
	private String voiceGender;
	/**
	 * Highest whole kilometre announced so far.
	 */
	private int lastKm;
	/**
	 * Starts at 0, so a first reading from 140 to 160 counts as entering the middle zone from
	 * below.
	 */
	private int lastHeartRate;
	private boolean durationAlertPending;
	private boolean highZoneActive;
	/**
	 * Elapsed seconds at which the high zone was entered or last reminded.
	 */
	private int zoneEnterTime;

	public VoicePlayer(Context context){
		this.context = context;
		this.player = new MediaPlayer();
		this.voiceGender = AppPreferences.getInstance(context).getVoiceGender();
		this.lastKm = 0;
		this.lastHeartRate = 0;
		this.durationAlertPending = true;
		this.highZoneActive = false;
		this.zoneEnterTime = 0;
	}

	private void playClip(int resId){
		// getIdentifier gives 0 past the last distance clip (20 km): there is none to play.
		if (resId == 0) return;
		while (player.isPlaying()){}
		// Each clip gets a fresh MediaPlayer from create; the old one is released first.
		player.release();
		player = MediaPlayer.create(context, resId);
    	player.start();
	}

	public void release(){
		player.release();
		player = null;
	}

	public void announceKilometer(double currentKm){
	  if (voiceGender.equals("0")) return;
	  // Truncates, so 2.7 km gives 2; with lastKm at 1 this plays clip 2. A jump from 1 to 3 plays
	  // only clip 3.
	  int km = (int)currentKm;
	  if (km - lastKm > 0){
	    lastKm = km;
	    if (voiceGender.equals("1")){
	    	playClip(context.getResources().getIdentifier("man_"+lastKm, "raw", context.getPackageName()));
	    }else if (voiceGender.equals("2")){
	    	playClip(context.getResources().getIdentifier("girl_"+lastKm, "raw", context.getPackageName()));
	    }
	  }
	}

	public void onHeartRateUpdate(int heartRate, int elapsedSec){
	  if (voiceGender.equals("0")) return;
	  int crossHighPoint = 160;
	  int crossLowPoint = 140;
	  // Both 140 and 160 belong to the middle zone.
	  if ((heartRate >= crossLowPoint)&&(heartRate <= crossHighPoint)){
	    if ((lastHeartRate < crossLowPoint)||(lastHeartRate>crossHighPoint)){
	      if (voiceGender.equals("1")){
        	playClip(R.raw.man_zone_low_to_mid);
	    	}else if (voiceGender.equals("2")){
	        playClip(R.raw.girl_zone_low_to_mid);
	    	}
	      this.durationAlertPending = false;
	      this.highZoneActive = false;
	    }
	  }else if (heartRate > crossHighPoint){
	    if (lastHeartRate <= crossHighPoint){
	      if (voiceGender.equals("1")){
        	playClip(R.raw.man_zone_mid_to_high);
	    	}else if (voiceGender.equals("2")){
        	playClip(R.raw.girl_zone_mid_to_high);
        	}
	      this.durationAlertPending = false;
	      this.highZoneActive = true;
	      // Starts the reminder timer. For example, entering at 600 s brings reminders at the
	      // first updates from 900 s and from 1200 s on.
	      this.zoneEnterTime = elapsedSec;
        }
	  }else if (heartRate < crossLowPoint){
	    if (lastHeartRate >= crossLowPoint){
	      if (voiceGender.equals("1")){
        	playClip(R.raw.man_zone_mid_to_low);
	    	}else if (voiceGender.equals("2")){
        	playClip(R.raw.girl_zone_mid_to_low);
        	}
	      // Dropping below 140 stops the high-zone reminders but leaves durationAlertPending as it
	      // was.
	      this.highZoneActive = false;
      }
	  }
	  // The duration clip plays once, at the first update from 900 s on, unless the mid or high
	  // zone was entered before.
	  if (this.durationAlertPending && elapsedSec >= 15*60){
	    if (voiceGender.equals("1")){
      	playClip(R.raw.man_duration);
	    }else if (voiceGender.equals("2")){
      	playClip(R.raw.girl_duration);
      }
	    this.durationAlertPending = false;
	  }
	  // Every 300 s in the high zone the clip plays again, until the rate drops to 160 or below.
	  if (this.highZoneActive && elapsedSec - this.zoneEnterTime >= 5*60){
	    if (voiceGender.equals("1")){
      	playClip(R.raw.man_zone_mid_to_high);
	    }else if (voiceGender.equals("2")){
      	playClip(R.raw.girl_zone_mid_to_high);
      }
	    this.zoneEnterTime = elapsedSec;
	  }
	  // Stored last, so the next call compares against this reading.
	  this.lastHeartRate = heartRate;
	}
}
