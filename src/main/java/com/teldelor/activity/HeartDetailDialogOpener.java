/*
 * Click listener that builds a borderless guide dialog each time it is clicked, places it relative
 * to the detail screen's close button, and closes it when its content is tapped.
 */
package com.teldelor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.teldelor.R;

/**
 * 显示对话框指引
 */
class HeartDetailDialogOpener implements View.OnClickListener {
    
    final HeartDetailActivity heartDetailActivity;

    HeartDetailDialogOpener( HeartDetailActivity heartDetailActivity ) {
        this.heartDetailActivity = heartDetailActivity;
    }
    
    @SuppressLint("InflateParams")
    @Override
    public void onClick(View v) {
    	 final Dialog dialog = new Dialog(heartDetailActivity, R.style.no_background_dialog);
    	 
    	 LayoutInflater inflater = LayoutInflater.from(heartDetailActivity);
    	 // Inflated with no parent because setContentView on the dialog supplies the container;
    	 // the lint warning for this is suppressed above.
    	 View view = inflater.inflate(R.layout.guide_dialog, null);
         dialog.setContentView(view);
         
         WindowManager.LayoutParams lpParams = dialog.getWindow().getAttributes();
         int[] xyParams = new int[2];
         heartDetailActivity.closeButton.getLocationOnScreen(xyParams);
         // With TOP gravity, y is a pixel offset from the top of the window, so the dialog sits
         // 300 pixels above the close button's screen top; a button at y=900 gives an offset of
         // 600.
         lpParams.y = xyParams[1] - 300;
         dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
         dialog.getWindow().setAttributes(lpParams);
         // A tap anywhere on the guide content cancels the dialog.
         view.setOnClickListener( new DialogCancelListener(dialog) );
         dialog.show();
    }
}
