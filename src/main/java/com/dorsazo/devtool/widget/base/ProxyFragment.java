/*
 * Fragment whose startActivity goes through its host activity, so the host's proxy routing
 * applies.
 */
package com.dorsazo.devtool.widget.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 分离工程的 Fragment，startActivity 交给宿主 SupportMirrorActivity 处理。
 * 
 */
public class ProxyFragment extends Fragment {
	public SupportMirrorActivity getHostActivity() {
		// The host must be a SupportMirrorActivity; any other FragmentActivity makes this cast
		// throw.
		SupportMirrorActivity activity = (SupportMirrorActivity) getActivity();
		return activity;
	}

	@Override
	public void startActivity(Intent intent) {
		getHostActivity().startActivity(intent);
	}

}
