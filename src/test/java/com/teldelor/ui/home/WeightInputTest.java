package com.teldelor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.NumberPicker;

import com.teldelor.R;
import com.teldelor.ui.a.WeightInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** ViewUtils.inject fills HomeFragment's and WeightInputDialog's views (a static one too) and binds their click methods. */
@RunWith(RobolectricTestRunner.class)
public class WeightInputTest {

	@Test
	public void aConfirmedWeightShowsInTheHeader() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		HomeFragment home = new HomeFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
		assertNotNull(HomeFragment.headerText);

		home.getView().findViewById(R.id.third_tab).performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		WeightInputDialog dialog = (WeightInputDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
		NumberPicker picker = dialog.getView().findViewById(R.id.forty_to_ninety_picker);
		assertEquals(60, picker.getValue());
		picker.setValue(72);
		dialog.getView().findViewById(R.id.weight_confirm).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("72.0", HomeFragment.headerText.getText().toString());
	}
}
