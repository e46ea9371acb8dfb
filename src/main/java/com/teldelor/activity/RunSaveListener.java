/*
 * Works like RunDiscardListener but for cmd 5. It also touches RunActivity's loadingBar and
 * doorView, which must be non-null by the first click.
 */
package com.teldelor.activity;

import android.content.Intent;
import android.view.View;

/**
 * 显示加载条并发送 cmd 为 5 的广播请求
 */
class RunSaveListener implements View.OnClickListener {
    
    final RunActivity runActivity;
    
    private final Intent intent;
    
    RunSaveListener( RunActivity runActivity, Intent intent ) {
        this.runActivity = runActivity;
        // Held, not copied, so extras put on the intent elsewhere travel with each broadcast.
        this.intent = intent;
    }
    

    @Override
    public void onClick(View v) {
        // Shows loading and hides doorView before asking for cmd 5. The kept intent gets cmd set
        // again on every click.
        runActivity.loadingBar.setVisibility(View.VISIBLE);
        runActivity.doorView.setVisibility(View.GONE);
        
        intent.putExtra("cmd", 5);
        runActivity.sendBroadcast(intent);
    }
}
