/*
 * Day categories: today, days of the current, past and next month, unreachable days and the
 * selected day.
 */
package com.teldelor.ui.view;

enum DayType {
	TODAY, CURRENT_MONTH_DAY,PAST_MONTH_DAY,NEXT_MONTH_DAY,UNREACH_DAY,SELECTED_DAY;
}
