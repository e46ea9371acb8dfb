/*
 * Fragment that only inflates blank_view without attaching it to the container; HomeFragment's
 * second tab places it in the home content panel.
 */
package com.teldelor.ui.weight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldelor.R;

public class BlankFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.blank_view, container, false);
		return rootView;
	}

}
