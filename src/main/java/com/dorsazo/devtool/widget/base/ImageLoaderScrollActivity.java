/*
 * Image-loading activity that pauses image loading while a list scrolls or flings. The two pause
 * flags start as "don't pause on scroll, pause on fling" and survive recreation through the
 * saved-instance bundle. Each resume installs a new listener built from the current flags.
 */
package com.dorsazo.devtool.widget.base;

import android.os.Bundle;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ImageLoaderScrollActivity extends ImageLoaderActivity {

	protected static final String PAUSE_ON_SCROLL_KEY = "STATE_PAUSE_ON_SCROLL";
	protected static final String PAUSE_ON_FLING_KEY = "STATE_PAUSE_ON_FLING";

	/**
	 * Left null by this class; a subclass must assign it before onResume or no listener is
	 * attached.
	 */
	protected AbsListView listView;
	protected boolean pauseOnScroll = false;
	protected boolean pauseOnFling = true;

	private void attachScrollListener() {
		if (listView != null) {
			PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling);
			listView.setOnScrollListener(listener);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Defaults match the field initialisers, so a bundle without these keys restores the same
		// behaviour.
		pauseOnScroll = savedInstanceState.getBoolean(PAUSE_ON_SCROLL_KEY, false);
		pauseOnFling = savedInstanceState.getBoolean(PAUSE_ON_FLING_KEY, true);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so flags restored earlier take effect here and replace any
		// previous scroll listener.
		attachScrollListener();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(PAUSE_ON_SCROLL_KEY, pauseOnScroll);
		outState.putBoolean(PAUSE_ON_FLING_KEY, pauseOnFling);
	}
}
