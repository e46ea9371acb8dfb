/*
 * Custom alert dialog whose views are inflated once in the constructor and filled through
 * AlertDialogBuilder; the platform AlertDialog itself is created only in show. isShowing and
 * dismiss use that inner dialog, so show must have run first. A null context leaves every view
 * null, and show then does nothing.
 */
package com.teldelor.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teldelor.R;

public class MessageDialog {

	Context context;
	TextView titleView;
	TextView messageView;
	View divider;
	TextView positiveButton;
	TextView negativeButton;
	CheckBox checkBox;
	TextView checkLabel;
	private View contentView;
	private View dismissButton;
	private AlertDialog dialog;

	public MessageDialog(Context context) {
		this.context = context;
		if (this.context != null) {
			contentView = View.inflate(this.context, R.layout.layout_message_dialog, null);
			titleView = (TextView) contentView.findViewById(R.id.title);
			messageView = (TextView) contentView.findViewById(R.id.message);
			divider = contentView.findViewById(R.id.divider);
			positiveButton = (TextView) contentView.findViewById(R.id.positive_button);
			negativeButton = (TextView) contentView.findViewById(R.id.negative_button);
			checkBox = (CheckBox) contentView.findViewById(R.id.checkbox);
			checkLabel = (TextView) contentView.findViewById(R.id.label_checkbox);
			dismissButton=contentView.findViewById(R.id.dismissButton);
			// The layout's dismiss button closes the dialog through MessageDialogDismissListener.
			dismissButton.setOnClickListener(new MessageDialogDismissListener(this));
		}
	}
	
	public boolean isShowing(){
		return dialog.isShowing();
	}
	
	public void dismiss(){
		dialog.dismiss();
	}

	public void show() {
		if (this.context != null) {
			// A new AlertDialog is built on each show, while the same inflated content view is
			// reused.
			dialog = new AlertDialog.Builder(this.context).create();
			dialog.show();
			// Size and content are set only after show, on the window that the shown dialog owns.
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setContentView(contentView);
		}
	}
}
