/*
 * Callback the main activity's receiver calls when a sport record was saved.
 */
package com.teldelor.activity;

/**
 * 广播接受监听回调
 */
public interface SportRecordListener {
	
    void onRecordSuccess();
}
