/*
 * Literal IDs, not read from generated resources; FileAdapter inflates each row from
 * file_picker_dialog_listitem.
 */
package com.teldelor.devtool;

/**
 * 布局资源 ID (the values are pinned in res/values/public.xml)
 */
public final class LayoutIds {
	public static final int file_picker_dialog = 0x7f030029;
	public static final int file_picker_dialog_listitem = 0x7f03002a;
}
