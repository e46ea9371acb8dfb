package com.teldelor.ui.view;

/**
 * The only caller shown, MonthGestureListener, passes 1 or 2.
 */
public interface OnMonthSwitchListener {

	/**
	 * 点击 前一个月、后一个月按钮 返回0x01 或者 0x02
	 * @param position
	 */
	void onSelect(int position);

}
