/*
 * Runnable that, when run, builds one VoicePlayer from the stored context and passes it a fixed
 * list of kilometer values in order, from 0.1 up to 20.2, so every run makes the same calls.
 */
package com.teldelor.util;

import android.content.Context;

class CellLocationTask implements Runnable{
		/**
		 * Held so that run() can build the VoicePlayer on whichever thread executes the task;
		 * LocationUtils.startPreload supplies its caller's context.
		 */
		private final Context context;
		CellLocationTask(Context context){
			this.context = context;
		}
		@Override
		public void run(){
			VoicePlayer vp = new VoicePlayer(context);
			vp.announceKilometer(0.1);
			vp.announceKilometer(1.1);
			vp.announceKilometer(1.2);
			vp.announceKilometer(2.2);
			vp.announceKilometer(3.1);
			vp.announceKilometer(3.2);
			vp.announceKilometer(3.5);
			vp.announceKilometer(4.2);
			vp.announceKilometer(5.2);
			vp.announceKilometer(6.2);
			vp.announceKilometer(7.2);
			vp.announceKilometer(7.2);
			vp.announceKilometer(8.1);
			vp.announceKilometer(8.2);
			vp.announceKilometer(8.3);
			vp.announceKilometer(9.2);
			vp.announceKilometer(10.2);
			vp.announceKilometer(11.2);
			vp.announceKilometer(12.2);
			vp.announceKilometer(13.2);
			vp.announceKilometer(14.2);
			vp.announceKilometer(15.2);
			vp.announceKilometer(16.2);
			vp.announceKilometer(17.2);
			vp.announceKilometer(18.2);
			vp.announceKilometer(19.2);
			vp.announceKilometer(20.2);
		}
	}
