/*
 * Hosts a single fragment in a bare FragmentActivity through host, which commits it at once and
 * idles the looper, then checks what it draws and loads. The weight page's chart is laid out and
 * drawn to a bitmap so the shadow canvas can count its paths. Its weight dialog is driven through
 * its pickers. The web page is checked for the address it loaded and for JavaScript being enabled.
 */
package com.teldelor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.teldelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private static FragmentActivity host(Fragment page) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void weightPageDrawsItsChartAndShowsTheWeightChosenInTheDialog() {
		FragmentActivity activity = host(new HomeFragment());

		LineChart chart = (LineChart) activity.findViewById(R.id.chart);
		chart.layout(0, 0, 480, 300);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		// three runs of readings (each filled under its line) and two dashed bridges over the zeros
		assertEquals(3 * 2 + 2, shadowOf(canvas).getPathPaintHistoryCount());

		activity.findViewById(R.id.third_tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The weight dialog is found under the tag dialog. Picker values 72 and 5 make the header
		// text 72.5, and after confirm the dialog fragment is gone from the manager.
		Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
		((NumberPicker) dialog.findViewById(R.id.forty_to_ninety_picker)).setValue(72);
		((NumberPicker) dialog.findViewById(R.id.decimal_picker)).setValue(5);
		dialog.findViewById(R.id.weight_confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("72.5", ((TextView) activity.findViewById(R.id.header_text)).getText().toString());
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
	}

	@Test
	public void webPageLoadsItsAddressInTheView() {
		// The loaded address is read from the WebView's shadow, since nothing is fetched under
		// Robolectric.
		WebView web = (WebView) host(new WebFragment()).findViewById(R.id.webview);
		assertEquals("http://s.p.qq.com/pub/jump?d=AAAP_N19", shadowOf(web).getLastLoadedUrl());
		assertEquals(true, web.getSettings().getJavaScriptEnabled());
	}
}
