/*
 * Settings screen activity that sets its layout and adds a new settings fragment into a container
 * view in that layout.
 */
package com.teldelor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.teldelor.BaseActivity;
import com.teldelor.R;
import com.teldelor.ui.home.SettingsFragment;

/**
 * 设置界面
 */
public class SetUpActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teldelor_setup_layout);
		
		FragmentManager fmgManager = getSupportFragmentManager();
		FragmentTransaction ft = fmgManager.beginTransaction();
		SettingsFragment fragent = new SettingsFragment();
		// The container id has to exist in the layout set above, which is why setContentView comes
		// before the transaction.
		ft.add(R.id.smap_titlesettingsFragment, fragent);
		ft.commit();
	}
}
