/*
 * Draws a month or single-week calendar grid and maps taps back to date strings. fillCalendar
 * picks a 4-, 5- or 6-row layout through isLongMonth, and the matching fill method builds a
 * 7-column grid of normalized date strings that spills into the neighbouring months. onDraw
 * renders either the whole grid or the one row at selectedRow, colouring each cell by month, today
 * and selection, and drawing star marks from starMap. Gestures reach onMonthTouch or onWeekTouch,
 * which read the same grids, so the arrays must match month and year before any touch or
 * navigation call. Selection state is static and shared between instances.
 */
package com.teldelor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.teldelor.R;
import com.teldelor.util.DateUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View implements View.OnTouchListener {
	private GestureDetector gestureDetector;
	private float viewWidth;
	private float viewHeight;
	/**
	 * Each grid is indexed [column][row] and holds normalized date strings; the normal grid has 5
	 * rows, the short one 4 and the long one 6.
	 */
	private String[][] normalMonthDays;
	private String[][] shortMonthDays;
	private String[][] longMonthDays;
	private String[] weekDays;
	/**
	 * Set as a side effect of isLongMonth: 1 selects the 6-row long grid and 0 the 4-row short
	 * grid. It is not changed when isLongMonth returns false, so it is only meaningful right after
	 * a true result.
	 */
	private int longMonthFlag;
	private Paint nextMonthPaint;
	private Paint currentMonthPaint;
	private Paint pastMonthPaint;
	private Paint todayTextPaint;
	private Paint selectedTextPaint;
	private Paint selectedCirclePaint;

	private Paint todayCirclePaint;
	private Paint gridPaint;
	/**
	 * Scratch value reused by the draw loops; each loop overwrites it before passing it to
	 * drawDay.
	 */
	private DayType dayType;
	private static String selectedDate;
	private static String todayString;
	private boolean longLayout;
	private float textSize;
	private OnDateClickListener clickListener;
    /**
     * Maps a normalized date string to the number of stars drawn under that day; drawDay takes
     * values 1 to 3 from here, and any other count draws no stars.
     */
    Map<String,Integer> starMap = new HashMap<>();

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		longLayout = false;

		initData();
	}
	public CalendarView(Context context) {
		super(context);
		longLayout = false;
		initData();
        // Only this constructor seeds an entry, so a view inflated from XML starts with an empty
        // star map.
        starMap.put("2015-10-16", 0);

	}

	/**
	 * Text paint for each cell category; the circle paints for today and selection are applied
	 * separately in drawDay.
	 */
	private Paint choosePaint(DayType dayType) {
		Paint dayPaint = null;
		switch (dayType) {
		case TODAY:
			dayPaint = todayTextPaint;
			break;
		case CURRENT_MONTH_DAY:
			dayPaint = currentMonthPaint;
			break;
		case PAST_MONTH_DAY:
			dayPaint = pastMonthPaint;
			break;
		case NEXT_MONTH_DAY:
			dayPaint = nextMonthPaint;
			break;
		case SELECTED_DAY:
			dayPaint = selectedTextPaint;
			break;
		}
		return dayPaint;
	}

	/**
	 * The column is the first one whose right edge lies past x. The row count must match the
	 * layout chosen in the last drawMonth, because longLayout and longMonthFlag are only refreshed
	 * there.
	 */
	void onMonthTouch(float x, float y) {
		int col, row;
		for (col = 0; col < 7; col++) {
			if (x < viewWidth / 7 * (col + 1)) {

				break;
			}
		}
		if (longLayout) {
			if (longMonthFlag == 1) {// 长日历6行
				for (row = 0; row < 6; row++) {
					if (y < viewHeight / 6 * (row + 1)) {
						break;
					}
				}
			} else {
				for (row = 0; row < 4; row++) { // 短日历4行
					if (y < viewHeight / 4 * (row + 1)) {
						break;
					}
				}
			}
			// Reads the grid that the last fill produced for the displayed month, so the arrays
			// and longMonthFlag must still describe that month.
			selectedDate = longMonthFlag == 1 ? longMonthDays[col][row]
					: shortMonthDays[col][row];
		}
		if (!longLayout) {// 普通日历5行
			for (row = 0; row < 5; row++) {
				if (y < viewHeight / 5 * (row + 1)) {

					break;
				}
			}
			selectedDate = normalMonthDays[col][row];

		}
		// The listener must already be set through setClickListener, or this call has nothing to
		// invoke.
		clickListener.onDateClick(selectedDate);
	}

	/**
	 * Refills the grid and records longLayout, which onMonthTouch later uses to turn a y
	 * coordinate into a row.
	 */
	private void drawMonth(Canvas canvas) {
		float offset;
		try {
			fillCalendar(month, year);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (isLongMonth(month, year)) {
			longLayout = true;
			if (longMonthFlag == 0) {
				// With a view height of 400, each of the 4 short rows is 100 pixels tall, and the
				// separators are drawn 1 pixel above y = 100, 200, 300 and 400.
				offset = viewHeight / 4;
				for (int i = 1; i < 5; i++) {
					canvas.drawLine(0, i * offset - 1, viewWidth, i * offset
							- 1, gridPaint);
				}

				drawShortMonth(canvas, offset);// 绘制短日期日历
				Log.d("CalendarView", "绘制短日期日历");
			} else {
				offset = viewHeight / 6;
				for (int i = 1; i < 7; i++) {
					canvas.drawLine(0, i * offset - 1, viewWidth, i * offset
							- 1, gridPaint);
				}
				drawLongMonth(canvas, offset);// 绘制长月份日期日历
				Log.d("CalendarView", "绘制长日期日历");
			}

		} else {
			longLayout = false;
			offset = viewHeight / 5;
			for (int i = 1; i < 6; i++) {
				canvas.drawLine(0, i * offset - 1, viewWidth, i * offset - 1,
						gridPaint);
			}

			drawNormalMonth(canvas, offset);// 绘制普通日期日历
			Log.d("CalendarView", "绘制普通日期日历");
		}

	}

	private void drawNormalMonth(Canvas canvas, float offset) {// 绘制普通日历
		try {
			fillNormalMonth(month, year);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Category checks run in order, so the selected date beats today, which beats the month
		// colour.
		for (int row = 0; row < 5; row++) {
			for (int col = 0; col < 7; col++) {
				String[] s = normalMonthDays[col][row].split("-");
				int m = Integer.parseInt(s[1]);
				int d = Integer.parseInt(s[2]);
				if (m < month)
					dayType = DayType.PAST_MONTH_DAY;
				if (m > month)
					dayType = DayType.NEXT_MONTH_DAY;
				if (m == month)
					dayType = DayType.CURRENT_MONTH_DAY;
				if (normalMonthDays[col][row].equals(todayString))
					dayType = DayType.TODAY;
				if (normalMonthDays[col][row].equals(selectedDate))
					dayType = DayType.SELECTED_DAY;
				drawDay(canvas, dayType, 0, normalMonthDays[col][row], col,
						row, offset);
			}
		}
	}

    /**
     * Traces a filled five-pointed star whose width is endPointX − startPointX and whose top point
     * sits at startPointY. The lower points sit at endPointY, and the side arms sit at the height
     * given by the tan(36°) term.
     */
    private void drawTriangle(Canvas canvas, float startPointX, float startPointY, float endPointX, float endPointY) {
        Paint paint = new Paint();
        paint.setColor(0xFFF2AD44);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.moveTo((endPointX + startPointX) / 2, startPointY);//锁定画笔
        // The lower right point lies one star width × sin(18°) to the right of centre.
        path.lineTo((float) (endPointX / 2 + startPointX / 2 + (endPointX - startPointX) * Math.sin(18 * Math.PI / 180)), endPointY);//画笔到点1
        // The side arms are at startPointY + width × tan(36°) / 2. The path crosses between the
        // left and right arms, which gives the pentagram shape.
        path.lineTo(startPointX, (float) (startPointY + (endPointX - startPointX) * Math.tan(2 * 18 * Math.PI / 180) / 2));//画笔到点3
        path.lineTo(endPointX, (float) (startPointY + (endPointX - startPointX) * Math.tan(2 * 18 * Math.PI / 180) / 2));//画笔到点4
        path.lineTo((float) ((endPointX + startPointX) / 2 - Math.sin(18 * Math.PI / 180) * (endPointX - startPointX)), endPointY);//画笔到点2
        path.lineTo((endPointX + startPointX) / 2, startPointY);//画笔回到原点
        path.close();
        canvas.drawPath(path, paint);

    }

    /**
     * 绘制标记模块
     */
    private void drawMarks(Canvas canvas,int markNum,float locationX,float locationY) {
        // Each star is one fifth of a cell wide. With viewWidth 700 a cell is 100 wide, so a star
        // is 20 wide and about 19 tall (20 × cos 18°).
        float endY = (float) (locationY + (viewWidth / 7) / 5 * Math.cos(18 * Math.PI / 180));
        if (markNum == 1) {
            // One star is centred on locationX. Two stars sit edge to edge on either side of it,
            // and three are centred as a row 60 wide for a 20-wide star.
            drawTriangle(canvas, locationX - (viewWidth / 7) / 5 / 2, locationY, locationX + (viewWidth / 7) / 5 / 2, endY);
        } else if (markNum == 2) {
            drawTriangle(canvas, locationX - (viewWidth / 7) / 5, locationY, locationX, endY);
            drawTriangle(canvas, locationX, locationY, locationX + (viewWidth / 7) / 5, endY);
        } else if (markNum == 3) {
            drawTriangle(canvas, locationX - (3 * viewWidth / 7) / 5 / 2, locationY, locationX - (viewWidth / 7) / 5 / 2, endY);
            drawTriangle(canvas, locationX - (viewWidth / 7) / 5 / 2, locationY, locationX + (viewWidth / 7) / 5 / 2, endY);
            drawTriangle(canvas, locationX + (viewWidth / 7) / 5 / 2, locationY, locationX + (3 * viewWidth / 7) / 5 / 2, endY);
        }
    }
    /**
     * 绘制日历每天的内容
     * @param dayType 日历每天的类别
     * @param markNum 几颗星
     * @param day 当天日期
     * @param col 日历列
     * @param row 日历行
     * @param offset 间隔
     */
    private void drawDay(Canvas canvas, DayType dayType, int markNum, String day,
                         int col, int row, float offset) {
        // Removes a leading zero from the day part, so a string ending in "-05" draws "5".
        String[] dayStr = day.split("-");
        if(dayStr[2].charAt(0) == '0') {
            dayStr[2] = dayStr[2].substring(1);
        }
        Rect dayTextBound = new Rect();
        // The bounds are measured with todayTextPaint, and every text paint uses the same
        // textSize, so the text centres the same way whatever paint draws it.
        todayTextPaint.getTextBounds(dayStr[2], 0, dayStr[2].length(),
                dayTextBound);
        // A starMap entry replaces the markNum argument, which every caller passes as 0.
        if (starMap.get(day) != null) {
            markNum = starMap.get(day);
        }
        // The day number is centred at 3/8 of the cell height and the stars start at 2/3. The
        // circle radius, markY − dayY − 5, is offset × 7/24 − 5; for an offset of 120 that is 35 −
        // 5 = 30.
        float dayY = (3 * offset / 8) + row * offset;
        float markY = 2 * offset / 3 + row * offset;

        float dayTextY = dayTextBound.height() / 2 + dayY;
        float dayTextX = viewWidth * col / 7 + viewWidth / 14
                - (dayTextBound.width()) / 2;
        float x = viewWidth * col / 7 + viewWidth / 14;

        if (dayType == DayType.SELECTED_DAY) {
            canvas.drawCircle(x, dayY, markY - dayY - 5, selectedCirclePaint);// 绘制选中标记
            // In month mode the row of the selected or today cell is kept, so that drawWeek can
            // open on that week when restoreSelection is set.
            if (!weekMode) {
                lastSelectedRow = row;
            }
        }

        if (dayType == DayType.TODAY) {
            canvas.drawCircle(x, dayY, markY - dayY - 5, todayCirclePaint);// 绘制今天标记
            if (!weekMode) {
                lastSelectedRow = row;
            }
        }

        canvas.drawText(dayStr[2], dayTextX, dayTextY, choosePaint(dayType));// 绘制文本
        drawMarks(canvas,markNum,x,markY);
    }

	/**
	 * Only taps in the top fifth of the view, the height of the single week row, change the
	 * selection. Any other tap passes the previous selectedDate to the listener again.
	 */
	void onWeekTouch(float x, float y) {
		int col;
		if (y < viewHeight / 5 && y > 0) {
			for (col = 0; col < 7; col++) {
				if (x < viewWidth * (col + 1) / 7) {
					selectedDate = weekDays[col];
					break;
				}
			}
			// The date is read from the month grid at selectedRow instead of weekDays, so the two
			// must describe the same week.
			if (isLongMonth(month, year)) {
				selectedDate = longMonthFlag == 1 ? longMonthDays[col][selectedRow]
						: shortMonthDays[col][selectedRow];
			}
			if (!isLongMonth(month, year)) {
				selectedDate = normalMonthDays[col][selectedRow];
			}

		}
		clickListener.onDateClick(selectedDate);
	}

	/**
	 * With restoreSelection set, the grid is rebuilt for the initial month and year, and the row
	 * last recorded in month mode becomes the week that is shown. Each week cell is either today
	 * or plain current-month colour.
	 */
	private void drawWeek(Canvas canvas) {
		if (restoreSelection) {
			try {
				fillCalendar(initMonth, initYear);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			selectedRow = lastSelectedRow;
			fillWeekDays();
		} else {
			fillWeekDays();
		}

		// The row is one fifth of the view height, the same height onWeekTouch accepts for taps.
		for (int col = 0; col < 7; col++) {
			dayType = DayType.CURRENT_MONTH_DAY;
			if (weekDays[col].equals(todayString)) {
				dayType = DayType.TODAY;
			}
			canvas.drawLine(0, viewHeight / 5 - 1, viewWidth, viewHeight / 5
							- 1, gridPaint);
			drawDay(canvas, dayType, 0, weekDays[col], col, 0,
					viewHeight / 5);
		}

	}

	private void drawShortMonth(Canvas canvas, float offset) {
		try {
			fillShortMonth(month, year);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 7; col++) {
				String[] s = shortMonthDays[col][row].split("-");
				int m = Integer.parseInt(s[1]);
				int d = Integer.parseInt(s[2]);
				if (m < month)
					dayType = DayType.PAST_MONTH_DAY;
				if (m > month)
					dayType = DayType.NEXT_MONTH_DAY;
				if (m == month)
					dayType = DayType.CURRENT_MONTH_DAY;
				if (shortMonthDays[col][row].equals(todayString))
					dayType = DayType.TODAY;
				if (shortMonthDays[col][row].equals(selectedDate))
					dayType = DayType.SELECTED_DAY;
				drawDay(canvas, dayType, 0, shortMonthDays[col][row], col, row,
						offset);
			}
		}
	}

	private void drawLongMonth(Canvas canvas, float offset) {
		try {
			fillLongMonth(month, year);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				String[] s = longMonthDays[col][row].split("-");
				int m = Integer.parseInt(s[1]);
				int d = Integer.parseInt(s[2]);
				if (m < month)
					dayType = DayType.PAST_MONTH_DAY;
				if (m > month)
					dayType = DayType.NEXT_MONTH_DAY;
				if (m == month)
					dayType = DayType.CURRENT_MONTH_DAY;
				if (longMonthDays[col][row].equals(todayString))
					dayType = DayType.TODAY;
				if (longMonthDays[col][row].equals(selectedDate))
					dayType = DayType.SELECTED_DAY;
				drawDay(canvas, dayType, 0, longMonthDays[col][row], col, row,
						offset);
			}
		}
	}

	/**
	 * Chooses the grid for a month from its length and the weekday column of the 1st. A 31-day
	 * month starting in column 5 has 2 cells in the first row, and its remaining 29 days need 5
	 * more rows, so 6 rows in all. A 28-day month starting in column 0 fills exactly 4 rows. Every
	 * other case uses 5 rows.
	 */
	private boolean isLongMonth(int month, int year) {
		if (getDaysInMonth(month, year) == 31
				&& getWeekday(month, year, 1) > 4) {
			// Flag 1 means the 6-row grid; the 28-day case below sets 0 for the 4-row grid.
			longMonthFlag = 1;
			return true;
		} else if (getDaysInMonth(month, year) == 30
				&& getWeekday(month, year, 1) > 5) {
			longMonthFlag = 1;
			return true;
		} else if (getDaysInMonth(month, year) == 28
				&& getWeekday(month, year, 1) == 0) {
			longMonthFlag = 0;
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Rebuilds only the grid that matches the month's layout. The other arrays keep whatever they
	 * held from earlier months.
	 */
	private void fillCalendar(int month, int year) throws ParseException {
		if (isLongMonth(month, year)) {
			if (longMonthFlag == 0) {
				fillShortMonth(month, year);
			}
			if (longMonthFlag == 1) {
				fillLongMonth(month, year);
			}
		} else
			fillNormalMonth(month, year);
	}

	/**
	 * Row 0 takes the trailing days of the previous month, rows 1 to 3 continue the count, and row
	 * 4 runs past the month's end into the next month.
	 */
	private void fillNormalMonth(int month, int year) throws ParseException {
		normalMonthDays = new String[7][5];
		int days;
		int firstDay = getWeekday(month, year, 1);
		int d = 1;
		int row = 0;
		for (int col = 0; col < 7; col++) {
			// Columns before firstDay belong to the previous month. With a 30-day previous month
			// and firstDay 3, columns 0 to 2 get days 28, 29 and 30 (30 − 3 + 1 + col).
			if (col >= firstDay) {
				normalMonthDays[col][row] = DateUtils.normalizeDate(year + "-"
						+ month + "-" + d);
				d++;
			} else {
				// January borrows its leading days from December of the previous year.
				if ((month - 1) < 1) {
					days = getDaysInMonth(12, year - 1);
					normalMonthDays[col][row] = DateUtils
							.normalizeDate((year - 1) + "-" + 12 + "-"
									+ (days - firstDay + 1 + col));
				} else {
					days = getDaysInMonth(month - 1, year);
					normalMonthDays[col][row] = DateUtils.normalizeDate(year
							+ "-" + (month - 1) + "-"
							+ (days - firstDay + 1 + col));

				}
			}
		}
		for (int rowm = 1; rowm < 4; rowm++) {
			for (int colm = 0; colm < 7; colm++) {
				normalMonthDays[colm][rowm] = DateUtils.normalizeDate(year
						+ "-" + month + "-" + d);
				d++;
			}
		}
		// Before this row d is at least 22, so d only drops below 8 after it has wrapped past the
		// month's last day, and only then is the cell labelled as the next month. December rolls
		// over to January of the next year.
		for (int rown = 0; rown < 7; rown++) {
			if (d > getDaysInMonth(month, year)) {
				d = 1;
			}
			if (d < 8 && month == 12) {
				normalMonthDays[rown][4] = DateUtils.normalizeDate((year + 1)
						+ "-" + "1" + "-" + d);
			} else if (d < 8 && month != 12) {
				normalMonthDays[rown][4] = DateUtils.normalizeDate(year + "-"
						+ (month + 1) + "-" + d);
			} else {
				normalMonthDays[rown][4] = DateUtils.normalizeDate(year + "-"
						+ month + "-" + d);
			}
			d++;
		}

	}

	/**
	 * Works like fillNormalMonth with 4 rows. In the only case that selects it, a 28-day month
	 * starting in column 0, rows 0 to 2 hold days 1 to 21 and row 3 holds days 22 to 28.
	 */
	private void fillShortMonth(int month, int year) throws ParseException {
		shortMonthDays = new String[7][4];
		int days;
		int firstDay = getWeekday(month, year, 1);
		int d = 1;
		int row = 0;
		for (int col = 0; col < 7; col++) {
			if (col >= firstDay) {
				shortMonthDays[col][row] = DateUtils.normalizeDate(year + "-"
						+ month + "-" + d);
				d++;
			} else {
				if ((month - 1) < 1) {
					days = getDaysInMonth(12, year - 1);
					shortMonthDays[col][row] = DateUtils
							.normalizeDate((year - 1) + "-" + 12 + "-"
									+ (days - firstDay + 1 + col));
				} else {
					days = getDaysInMonth(month - 1, year);
					shortMonthDays[col][row] = DateUtils.normalizeDate(year
							+ "-" + (month - 1) + "-"
							+ (days - firstDay + 1 + col));

				}
			}
		}
		for (int rowm = 1; rowm < 3; rowm++) {
			for (int colm = 0; colm < 7; colm++) {
				shortMonthDays[colm][rowm] = DateUtils.normalizeDate(year
						+ "-" + month + "-" + d);
				d++;
			}
		}
		// In the only case that selects this grid, d runs from 22 to 28 here and never wraps, so
		// every cell stays in the current month.
		for (int rown = 0; rown < 7; rown++) {
			if (d > getDaysInMonth(month, year)) {
				d = 1;
			}
			if (d < 8 && month == 12) {
				shortMonthDays[rown][3] = DateUtils.normalizeDate((year + 1)
						+ "-" + "1" + "-" + d);
			} else if (d < 8 && month != 12) {
				shortMonthDays[rown][3] = DateUtils.normalizeDate(year + "-"
						+ (month + 1) + "-" + d);
			} else {
				shortMonthDays[rown][3] = DateUtils.normalizeDate(year + "-"
						+ month + "-" + d);
			}
			d++;
		}

	}

	/**
	 * Corrects month after a single step of ±1: month 0 becomes 12 of the previous year, and 13
	 * becomes 1 of the next.
	 */
	private void normalizeMonth() {
		if (month < 1) {
			month += 12;
			year--;
		}
		if (month > 12) {
			month -= 12;
			year++;
		}
	}

	/**
	 * Works like fillNormalMonth with 6 rows. Rows 1 to 4 continue the count, and row 5 holds the
	 * month's last days followed by the first days of the next month.
	 */
	private void fillLongMonth(int month, int year) throws ParseException {
		longMonthDays = new String[7][6];
		int days;
		int firstDay = getWeekday(month, year, 1);
		int d = 1;
		int row = 0;
		for (int col = 0; col < 7; col++) {
			if (col >= firstDay) {

				longMonthDays[col][row] = DateUtils.normalizeDate(year + "-"
						+ month + "-" + d);
				d++;
			} else {
				if ((month - 1) < 1) {
					days = getDaysInMonth(12, year - 1);
					longMonthDays[col][row] = DateUtils
                            .normalizeDate((year - 1) + "-" + 12 + "-"
                                    + (days - firstDay + 1 + col));
                } else {
                    days = getDaysInMonth(month - 1, year);
                    longMonthDays[col][row] = DateUtils.normalizeDate(year
                            + "-" + (month - 1) + "-"
                            + (days - firstDay + 1 + col));

                }
            }
		}
		for (int rowm = 1; rowm < 5; rowm++) {
			for (int colm = 0; colm < 7; colm++) {
				longMonthDays[colm][rowm] = DateUtils.normalizeDate(year + "-"
						+ month + "-" + d);
				d++;
			}
		}
		for (int rown = 0; rown < 7; rown++) {
			if (d > getDaysInMonth(month, year)) {
				d = 1;
			}
			if (d < 8 && month == 12) {
				longMonthDays[rown][5] = DateUtils.normalizeDate((year + 1)
						+ "-" + "1" + "-" + d);
			} else if (d < 8 && month != 12) {
				longMonthDays[rown][5] = DateUtils.normalizeDate(year + "-"
						+ (month + 1) + "-" + d);
			} else {
				longMonthDays[rown][5] = DateUtils.normalizeDate(year + "-"
						+ month + "-" + d);
			}
			d++;
		}

	}

	/**
	 * todayString has to be set before the initial month and year are taken from it. Paints are
	 * created after the grid is filled, and the touch listener is attached last.
	 */
	private void initData() {
        Resources res = getResources();
        textSize = res.getDimension(R.dimen.text_size_date);
		todayString = DateUtils.getCurrentDate();
		try {
            // The two parts read from today's date become initMonth and initYear. If the parse
            // throws, they keep their earlier static values.
            initMonth = DateUtils.getDatePart(2,todayString);
            initYear = DateUtils.getDatePart(1,todayString);
        } catch (Exception e) {
            e.printStackTrace();
        }
		month = initMonth;
		year = initYear;
        try {
            fillCalendar(month, year);
        } catch (ParseException e) {
            e.printStackTrace();
        }
		// CalendarGestureListener receives this view and so drives the touch handling.
		gestureDetector = new GestureDetector(
				new CalendarGestureListener(this));
		initPaints();
		initBounds();
		setOnTouchListener(this);
	}

	private void initBounds() {
		new Rect();
	}

	/**
	 * All text paints share the dimension-resource text size. The three text paints for other
	 * months and ordinary days use fixed grey colours; the others take colours from resources.
	 */
	private void initPaints() {
		currentMonthPaint = new Paint();
		currentMonthPaint.setColor(0xFF858585);
		currentMonthPaint.setTextSize(textSize);
		currentMonthPaint.setStrokeWidth(5);
		currentMonthPaint.setAntiAlias(true);

		nextMonthPaint = new Paint();
		nextMonthPaint.setColor(Color.LTGRAY);
		nextMonthPaint.setTextSize(textSize);
		nextMonthPaint.setStrokeWidth(5);
		nextMonthPaint.setAntiAlias(true);

		pastMonthPaint = new Paint();
		pastMonthPaint.setColor(Color.LTGRAY);
		pastMonthPaint.setTextSize(textSize);
		pastMonthPaint.setStrokeWidth(5);
		pastMonthPaint.setAntiAlias(true);

		todayTextPaint = new Paint();
		todayTextPaint.setColor(getResources().getColor(R.color.main_month_font));
		todayTextPaint.setTextSize(textSize);
		todayTextPaint.setStrokeWidth(5);
		todayTextPaint.setAntiAlias(true);

		selectedTextPaint = new Paint();
		selectedTextPaint.setColor(getResources().getColor(R.color.main_month_font));
		selectedTextPaint.setTextSize(textSize);
		selectedTextPaint.setStrokeWidth(5);
		selectedTextPaint.setAntiAlias(true);

		selectedCirclePaint = new Paint();
		selectedCirclePaint.setColor(getResources().getColor(R.color.orange));
		selectedCirclePaint.setStrokeWidth(5);
		selectedCirclePaint.setAntiAlias(true);

		todayCirclePaint = new Paint();
		todayCirclePaint.setColor(getResources().getColor(R.color.red));
		todayCirclePaint.setStrokeWidth(5);
		todayCirclePaint.setAntiAlias(true);

		gridPaint = new Paint();
		gridPaint.setTextSize(60);
		gridPaint.setColor(0xFF999999);
		// These calls replace the stroke width of 5 set above on the two circle paints.
		selectedCirclePaint.setStrokeWidth(15);
		todayCirclePaint.setStrokeWidth(15);

	}

	/**
	 * Copies row selectedRow of the current grid into weekDays. The grid must already be filled
	 * for month and year, and selectedRow must lie within its row count.
	 */
	private void fillWeekDays() {
		weekDays = new String[7];
		for (int col = 0; col < 7; col++) {
			if (isLongMonth(month, year)) {
				weekDays[col] = longMonthFlag == 1 ? longMonthDays[col][selectedRow]
						: shortMonthDays[col][selectedRow];
			} else {
				weekDays[col] = normalMonthDays[col][selectedRow];
			}
		}
	}

	/**
	 * Returns the number of days for months 1 to 12. February has 29 days when the year divides by
	 * 4, otherwise 28. Months up to 7 alternate 31 and 30 starting with 31 for January, and months
	 * 8 to 12 alternate starting with 31 for August.
	 */
	public int getDaysInMonth(int month, int year) {
		int days = 0;
		if (month == 2) {
			days = year % 4 == 0 ? 29 : 28;
		}
		if (month <= 7 && month != 2) {
			days = month % 2 == 0 ? 30 : 31;
		}
		if (month > 7) {
			days = month % 2 == 0 ? 31 : 30;
		}
		return days;
	}

	/**
	 * Computes a weekday index from 0 to 6 with a congruence over the last two digits of the year.
	 * That index is used directly as the grid column of the date.
	 */
	public int getWeekday(int month, int year, int day) {
		int c, m, d;
		double y;
		// January and February are counted as months 13 and 14 of the previous year, as the
		// congruence requires.
		if (month <= 2) {
			month += 12;
			year--;
		}
		d = day;
		y = Double.parseDouble(String.valueOf(year).substring(2));
		m = month;
		c = 20;
		// Java's % can return a negative value, so 7 is added when the result is below zero. This
		// keeps the index between 0 and 6.
		return (int) (y + (int) Math.floor((y / 4)) + (int) Math.floor(c / 4)
				+ (int) Math.floor((26 * (m + 1) / 10)) - 2 * c + d - 1) % 7 < 0 ? (int) (y
                + (int) Math.floor((y / 4))
                + (int) Math.floor(c / 4)
                + (int) Math.floor((26 * (m + 1) / 10)) - 2 * c + d - 1) % 7 + 7
                : (int) (y + (int) Math.floor((y / 4)) + (int) Math.floor(c / 4)
                + (int) Math.floor((26 * (m + 1) / 10)) - 2 * c + d - 1) % 7;
	}

	/**
	 * Steps the month back one, rebuilds the grid for it and schedules a redraw.
	 */
	public void previousMonth() {
		month--;
		normalizeMonth();
		try {
			fillCalendar(month, year);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		invalidate();
	}

	public void nextMonth() {
		month++;
		normalizeMonth();

		try {
			fillCalendar(month, year);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		invalidate();
	}

	/**
	 * Steps the shown week back one row. Stepping back from row 0 moves to the previous month and
	 * selects its last row whose final column is still inside that month.
	 */
	public void previousWeek() {
		boolean isChanged = false;
		selectedRow--;
		if (selectedRow < 0) {
			this.month--;
			normalizeMonth();
			try {
				fillCalendar(month, year);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			isChanged = true;
		}

		try {
			fillCalendar(month, year);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		if (isChanged) {
			if (isLongMonth(month, year)) {
				selectedRow = longMonthFlag == 1 ? 5 : 3;
				// If the last row's final cell belongs to the next month, the week before it is
				// chosen, so the same dates are not shown twice across the change of month.
				String[] sDay = (longMonthFlag == 1 ? longMonthDays : shortMonthDays)[6][selectedRow].split("-");
				if (Integer.parseInt(sDay[1]) != month) {
					selectedRow--;
				}
			}
			if (!isLongMonth(month, year)) {
				selectedRow = 4;
				String[] sDay = normalMonthDays[6][selectedRow].split("-");
				if (Integer.parseInt(sDay[1]) != month) {
					selectedRow--;
				}
			}

		}

		invalidate();
	}

	/**
	 * Advances one row. When the row passes the grid's end, or when its final column already
	 * belongs to the next month, the view moves to row 0 of the following month, where that
	 * boundary week appears as the first row.
	 */
	public void nextWeek() {
		selectedRow++;
		if (isLongMonth(month, year)) {
			if (selectedRow > (longMonthFlag == 1 ? 5 : 3)) {
				month++;
				normalizeMonth();
				selectedRow = 0;
			}
		}
		if (!isLongMonth(month, year)) {
			if (selectedRow > 4) {
				month++;
				normalizeMonth();
				selectedRow = 0;
			}
		}
		if (isLongMonth(month, year) && selectedRow != 0) {
			String[] sDay = (longMonthFlag == 1 ? longMonthDays : shortMonthDays)[6][selectedRow].split("-");
			if (Integer.parseInt(sDay[1]) != month) {
				month++;
				normalizeMonth();
				selectedRow = 0;
			}

		}
		if (!isLongMonth(month, year) && selectedRow != 0) {
			String[] sDay = normalMonthDays[6][selectedRow].split("-");
			if (Integer.parseInt(sDay[1]) != month) {
				month++;
				normalizeMonth();
				selectedRow = 0;
			}

		}

		// The grid is refilled last, so the arrays match any change of month before the redraw.
		try {
			fillCalendar(month, year);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		invalidate();
	}

	/**
	 * Bottom-right cell of the current grid, the last date it shows, which may fall in the next
	 * month.
	 */
	public String getEndDay() {
		if (isLongMonth(month, year)) {
			return longMonthFlag == 1 ? longMonthDays[6][5] : shortMonthDays[6][3];
		} else {
			return normalMonthDays[6][4];
		}

	}

	/**
	 * Top-left cell of the current grid, the first date it shows, which may fall in the previous
	 * month.
	 */
	public String getFirstDay() {
		if (isLongMonth(month, year)) {
			return longMonthFlag == 1 ? longMonthDays[0][0] : shortMonthDays[0][0];
		} else {
			return normalMonthDays[0][0];
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// weekMode is static, so switching it changes how every instance draws.
		if (weekMode) {
			drawWeek(canvas);
			System.out.println("提示，Week");
		} else {
			drawMonth(canvas);
			System.out.println("提示，Month");
		}

	}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// All cell sizes come from these values; before the first layout they are 0.
		viewHeight = h;
		viewWidth = w;

	}

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the down event as well, so the gesture detector keeps receiving
		// the rest of the touch sequence.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	public void setClickListener(OnDateClickListener dateClickListener) {
		clickListener = dateClickListener;
		// The new listener is called at once with today's date, so it must be ready to handle a
		// callback when it is set.
		clickListener.onDateClick(todayString);
	}

	/**
	 * Selection and mode are static, shared by every CalendarView instance; each instance shows its
	 * own month and year.
	 */
	private static int lastSelectedRow;
	private static int selectedRow;
	private int month;
	private int year;
    private static int initMonth;
    private static int initYear;
    public static boolean restoreSelection = true;
	public static boolean weekMode = false;

	/**
	 * @return the month
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * @param month 
	 *            the month to set
	 */
	public void setMonth(int month) {
		this.month = month;
	}

	/**
	 * @return the year
	 */
	public int getYear() {
		return year;
	}

	/**
	 * @param year the year to set
	 */
	public void setYear(int year) {
		this.year = year;
	}

    public Map<String, Integer> getStarMap() {
        return starMap;
    }

    public void setStarMap(Map<String, Integer> starMap) {
        this.starMap = starMap;
    }

    /**
     * The date is stored in the shared static selection, so every instance draws it as selected on
     * its next redraw.
     */
    public void setOnTouchDay(String onTouchDay) {
        CalendarView.selectedDate = onTouchDay;
        invalidate();
    }

}
