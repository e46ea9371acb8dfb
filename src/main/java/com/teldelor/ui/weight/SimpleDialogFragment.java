/*
 * Dialog fragment whose content is the right_weight_hint_layout view; newInstance builds it with
 * no arguments.
 */
package com.teldelor.ui.weight;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldelor.R;

public class SimpleDialogFragment extends DialogFragment {

	/**
	 * Creates a new instance of this dialog.
	 */
	public static SimpleDialogFragment newInstance() {
		SimpleDialogFragment f = new SimpleDialogFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is returned unattached, leaving the DialogFragment to place it in its dialog
		// window.
		View view = inflater.inflate(R.layout.right_weight_hint_layout,
				container, false);

		return view;
	}
}
