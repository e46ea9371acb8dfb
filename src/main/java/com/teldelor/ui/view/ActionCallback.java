/*
 * Declares the two callbacks a caller gets when something is shown and when it is dismissed.
 */
package com.teldelor.ui.view;

public interface ActionCallback {

	void onShow();

	void onDismiss();
}
