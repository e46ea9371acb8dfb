/*
 * Broadcast receiver that copies the string stored under the extra key "tittle" into the login
 * activity's action text, so senders must use exactly that key.
 */
package com.teldelor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接受 viewPaper发送的数据
 */
class LoginTitleReceiver extends BroadcastReceiver {
    
    final Login_Register_Resetpwd_Activity loginActivity;

    LoginTitleReceiver( Login_Register_Resetpwd_Activity loginActivity ) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	String title = intent.getExtras().getString("tittle");
    	loginActivity.actionText.setText(title);
    }
}
