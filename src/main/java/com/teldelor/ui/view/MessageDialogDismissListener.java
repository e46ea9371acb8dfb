/*
 * Click handler that dismisses its MessageDialog, which needs show to have run first.
 */
package com.teldelor.ui.view;

import android.view.View;

class MessageDialogDismissListener implements View.OnClickListener{

	final MessageDialog dialog;
	
	MessageDialogDismissListener(MessageDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
