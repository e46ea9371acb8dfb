/*
 * Main screen activity that hosts the tabbed fragments and owns the main receivers. onCreate
 * injects views, stores the screen size in shared static fields, starts analytics and update
 * checks, registers the network/record receiver and the Bluetooth helper, then builds one tab for
 * each entry in TabResources. onDestroy unregisters both receivers, and a back press that comes
 * more than two seconds after the last toast only shows the toast again.
 */
package com.teldelor.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.teldelor.BaseActivity;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.iotsdk.bluetooth.BleService;
import com.teldelor.util.AppConstants;
import com.teldelor.util.TabResources;

/**
 * 主界面 主要控制和管理fragment
 */

@ContentView(R.layout.teldelor_main_layout)
public class YSMainActivity extends BaseActivity {
	
	private FragmentTabHost tabHost;
	
	private LayoutInflater inflater;
	
	private BroadcastReceiver connectivityReceiver;//连接网络广播
	
	/**
	 * Time in milliseconds of the last back press that showed the toast; starting at 0 makes the
	 * first press count as more than two seconds later.
	 */
	private long lastBackPressTime = 0;
	
	/**
	 * Set through setSportRecordListener and read by MainNetworkReceiver; it stays null until
	 * then.
	 */
	SportRecordListener sportRecordListener;//同步成功监听器
	
    
    /**
     * Register broadcast receivers
     */
    private void registerReceivers() {
        // Kept in a field so onDestroy can unregister this same instance.
        connectivityReceiver = new MainNetworkReceiver(this);
        
        IntentFilter networkFilter = new IntentFilter();
        // This action string equals ConnectivityManager.CONNECTIVITY_ACTION, which the receiver
        // switches on.
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkFilter.addAction("com.teldelor.utils.SPORT_RECORD_SUCCESS");
        
        registerReceiver(connectivityReceiver, networkFilter);
        // The Bluetooth helper is registered with the service's own filter and is unregistered in
        // onDestroy.
        registerReceiver(TeldeLorApplication.getInstance().getBleHelper(), BleService.createIntentFilter());
    }
    
    
    /**
     * Create tab icon view
     * 
     * @param index Tab index
     * @return View
     */
    @SuppressLint("InflateParams")
    private View createTabView( int index ) {
        // Inflated with no parent; the tab host attaches the view as the tab indicator.
        View mainTabView = inflater.inflate(R.layout.tab_indicator, null);
        ImageView tabIcon = (ImageView) mainTabView.findViewById(R.id.tab_itemIcon);
        tabIcon.setImageResource(TabResources.getTabIcon(index));
        
        TextView tabTitle = (TextView) mainTabView.findViewById(R.id.tab_itemTitle);
        
        // Only index 10 shows a title and every other tab shows just its icon, so with fewer than
        // 11 tabs no titles appear.
        if ( index == 10 )
            tabTitle.setText(TabResources.getTabTitle(index));
        else tabTitle.setVisibility(View.GONE);
        return mainTabView;
    }
    
    /**
     * Fetch and load user avatar
     */
	final void loadUserAvatar() {
    	// Each call makes a new callback; MainAvatarCallback handles the reply and loads and
    	// caches the avatar. MainNetworkReceiver calls this on Wi-Fi connections.
    	MainAvatarCallback avatarCallback = new MainAvatarCallback(this);
		TeldeLorApplication.getInstance().getNetApi().loadFlashImages(avatarCallback);
    }
    
    /**
     * Setup tabs
     */
    private void setupTabs() {
        // inflater must be set before createTabView runs in the loop below.
        inflater = LayoutInflater.from(this);
        
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // The tab fragments are placed in the contentPanel container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);
        
        for ( int i = 0; i < TabResources.getTabCount(); i++ ) {
        	// Each tab's tag is its title, and its fragment class comes from TabResources at the
        	// same index.
        	TabHost.TabSpec tabSpec  = tabHost.newTabSpec(TabResources.getTabTitle(i)).setIndicator(createTabView(i));
        	tabHost.addTab(tabSpec, TabResources.getTabClass(i), null);
        }
        
        // Opens on the second tab (index 1), not the first.
        tabHost.setCurrentTab(1);
    }
    
    /**
     * Set the listener notified when a sport record was saved successfully
     * 
     * @param recordListener
     */
    public void setSportRecordListener(SportRecordListener recordListener) {
    	sportRecordListener = recordListener;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Injection runs first because it applies the layout named in the ContentView annotation,
        // and setupTabs looks up the tab host in that layout.
        ViewUtils.inject(this);
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        
        // Screen size in pixels is kept in static fields for other code to read.
        AppConstants.screenWidth = displayMetrics.widthPixels;
        AppConstants.screenHeight = displayMetrics.heightPixels;
        
        MobclickAgent.updateOnlineConfig(this);
        // Automatic activity duration tracking is turned off.
        MobclickAgent.openActivityDurationTrack(false);
        UmengUpdateAgent.update(this);
        
        registerReceivers();
        setupTabs();
    }

	@Override
    protected void onDestroy() {
        if ( connectivityReceiver != null )
            unregisterReceiver(connectivityReceiver);
        // The helper is looked up again from the application and unregistered; super.onDestroy
        // runs last.
        if ( TeldeLorApplication.getInstance().getBleHelper() != null) {
            unregisterReceiver(TeldeLorApplication.getInstance().getBleHelper());
        }
        super.onDestroy();
    }
    
	
	/**
	 * 两次后退间隔超过2秒时只提示再按一次退出。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			// Past 2000 ms, the toast is shown, the time is saved and the method returns false
			// without calling super, so this press skips the default back handling. For presses at
			// 0 s and 1.5 s, the second one goes to super.
			if((System.currentTimeMillis()-lastBackPressTime)>2000){
				Toast.makeText(getApplicationContext(), "再按一次退出易瘦跑步！", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
				return false;//按下系统回退按钮
			}
		}
	// Other keys, and a back press within two seconds of the toast, go to the default handling.
	return super.onKeyDown(keyCode, event);
	}
}
