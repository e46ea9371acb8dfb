/*
 * Click handler tied to one RunActivity and one Intent, both given at construction. Each click
 * broadcasts that Intent through the activity.
 */
package com.teldelor.activity;

import android.content.Intent;
import android.view.View;

/**
 * 发送 cmd 为 6 的广播请求
 */
class RunDiscardListener implements View.OnClickListener {
    
    final RunActivity runActivity;
    
    private final Intent intent;

    RunDiscardListener( RunActivity runActivity, Intent intent ) {
        this.runActivity = runActivity;
        // Held, not copied, so any other extras already on the intent go out with every broadcast.
        this.intent = intent;
    }
    

    @Override
    public void onClick(View v) {
        // The same intent is kept and reused, so cmd is set to 6 on every click before sending.
        intent.putExtra("cmd", 6);
        runActivity.sendBroadcast(intent);
    }
}
