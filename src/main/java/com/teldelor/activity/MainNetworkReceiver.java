/*
 * Broadcast receiver for the main activity that handles two actions, connectivity changes and the
 * sport-record-success broadcast. On a connection it records the network type in a shared static
 * field, loads the avatar on Wi-Fi or shows a warning on other networks, and for a signed-in user
 * uploads pending sport data and fetches user info. On the record broadcast it forwards the call
 * to the listener set on the main activity.
 */
package com.teldelor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teldelor.TeldeLorApplication;
import com.teldelor.util.AppConstants;
import com.teldelor.util.LocationUtils;
import com.teldelor.util.SportDataSync;

/**
 * 网络状态及运动记录同步广播接收
 */
class MainNetworkReceiver extends BroadcastReceiver {
    
    final YSMainActivity mainActivity;

    MainNetworkReceiver( YSMainActivity mainActivity ) {
    	this.mainActivity = mainActivity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions other than the two cases below are ignored.
        switch( action ) {
        case ConnectivityManager.CONNECTIVITY_ACTION:
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if ( networkInfo != null ) {
                // State and type are compared by their text forms, so they must read exactly
                // "CONNECTED" and "WIFI".
                if (networkInfo.getState().toString().equals("CONNECTED")) {
                    if ( networkInfo.getTypeName().equals("WIFI") ) {
                        // networkType is 1 for Wi-Fi, 2 for any other connected type and 0 when not
                        // connected. It stays unchanged when networkInfo is null.
                        AppConstants.networkType = 1;
                    	mainActivity.loadUserAvatar();
                    } else {
                        AppConstants.networkType = 2;
                    	LocationUtils.showToast(mainActivity, "当前为移动网络，请注意数据流量的的使用!");
                        
                    }
                    // An empty uid means no user is signed in, so syncing is skipped; otherwise it
                    // runs on every connected event, on Wi-Fi or not.
                    if (!TeldeLorApplication.getInstance().getCurrentUser().getUid().equals("")) {
                        SportDataSync dataSync = new SportDataSync(mainActivity);
                        // Pending records are uploaded before user info is fetched.
                        dataSync.uploadPending();
                        dataSync.fetchUserInfo();
                    }
                } else {
                    AppConstants.networkType = 0;
                }
            }
            System.out.println("当前网络状态"+AppConstants.networkType);
            break;
        case "com.teldelor.utils.SPORT_RECORD_SUCCESS":
            // The listener is null until setSportRecordListener is called, so broadcasts that
            // arrive earlier are dropped.
            if ( mainActivity.sportRecordListener != null ) {
            	mainActivity.sportRecordListener.onRecordSuccess();
            }
            break;
        }
    }
}
