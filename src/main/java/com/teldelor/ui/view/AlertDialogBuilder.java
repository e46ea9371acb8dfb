/*
 * Fluent builder over one MessageDialog: each setter makes one of the dialog's views visible and
 * fills it, and build hands back that same dialog, which still needs show to appear.
 */
package com.teldelor.ui.view;

import android.content.Context;
import android.view.View;

public class AlertDialogBuilder {

	MessageDialog dialog;
	
	public AlertDialogBuilder(Context context){
		// The dialog is created at once, so every setter writes into the instance that build later
		// returns.
		dialog=new MessageDialog(context);
	}
	
	public AlertDialogBuilder showCheckBox(){
		dialog.checkBox.setVisibility(View.VISIBLE);
		dialog.checkLabel.setVisibility(View.VISIBLE);
		return this;
	}
	
	public AlertDialogBuilder setTitle(String title){
		dialog.titleView.setVisibility(View.VISIBLE);
		dialog.titleView.setText(title);
		return this;
	}
	
	public AlertDialogBuilder setPositiveButton(String title,View.OnClickListener listener){
		dialog.positiveButton.setVisibility(View.VISIBLE);
		dialog.positiveButton.setText(title);
		dialog.positiveButton.setOnClickListener(new DialogButtonListener(this, listener));
		return this;
	}
	
	public MessageDialog build(){
		return dialog;
	}
	
	/**
	 * Only the divider is made visible here; the message view keeps whatever visibility the layout
	 * gives it.
	 */
	public AlertDialogBuilder setMessage(String message){
		dialog.divider.setVisibility(View.VISIBLE);
		dialog.messageView.setText(message);
		return this;
	}
	
	public AlertDialogBuilder setNegativeButton(String title, View.OnClickListener listener){
		dialog.negativeButton.setVisibility(View.VISIBLE);
		dialog.negativeButton.setText(title);
		dialog.negativeButton.setOnClickListener(new DialogButtonListener(this, listener));
		return this;
	}
}
