/*
 * Draws a month header: a coloured background, a title made of the year and zero-padded month
 * between "<" and ">" markers in the top third, and the seven weekday names in equal columns
 * across the bottom third. setYear and setMonth redraw it, onSizeChanged supplies the size that
 * all positions use, and every touch is passed to a GestureDetector built on a
 * MonthGestureListener.
 */
package com.teldelor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.teldelor.R;

/**
 * 日历头TOP可滑动view
 */
public class CalendarTopView extends View {
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	
	private float viewHeight;
	float viewWidth,titleWidth;
	
	private Paint bgPaint,weekPaint,titlePaint;
	private Rect textBounds;
	private float titleTextSize;
	private float weekTextSize;

	private int year = 2015;
	private int month = 1;
	OnMonthSwitchListener clickListener;
	private String []weekNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};

	private GestureDetector gestureDetector;
	
	public CalendarTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		initPaints();
		initBounds();
		gestureDetector = new GestureDetector(new MonthGestureListener(this));
	}
	
	/**
	 * 初始化绘图边界
	 */
	private void initBounds(){
		textBounds = new Rect();
	}
	
	/**
	 * 初始化画笔
	 */
	private void initPaints(){
		Resources res = getResources();
		weekTextSize = res.getDimension(R.dimen.calendar_week_size);
		titleTextSize = res.getDimension(R.dimen.calendar_title_size);
		
		titlePaint = new Paint();
		titlePaint.setTextSize(titleTextSize);
		titlePaint.setColor(Color.WHITE);
		titlePaint.setStrokeWidth(5);
		titlePaint.setAntiAlias(true);
		
		weekPaint = new Paint();
		weekPaint.setTextSize(weekTextSize);
		weekPaint.setColor(0x9fffffff);
		weekPaint.setStrokeWidth(5);
		weekPaint.setAntiAlias(true);

		bgPaint = new Paint();
		bgPaint.setColor(0xff07b268);
	}

	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 设置背景范围，画背景
		canvas.drawRect(0, 0, (int) viewWidth, (int) viewHeight, bgPaint);

		/** 绘制文本   **/
		String _m = "";
		// Months below 10 get a leading zero, so 3 shows as 03; no range check is made.
		if (month < 10){
			_m="0";
		}
		//绘制时间文本
		String monthStr = "  <   " + year +"年"+_m+month+"月" +" " + "   >  ";
		titlePaint.getTextBounds(monthStr, 0, monthStr.length(), textBounds);
		titleWidth = textBounds.width();
		// The title is centred horizontally from its measured width, and its y is a third of the
		// height plus half the text height.
		canvas.drawText(monthStr, viewWidth / 2 - textBounds.width()/2, viewHeight / 3 + textBounds.height()/2, titlePaint);
		
		for(int i=0; i<7; i++){
			String tag = weekNames[0];
			weekPaint.getTextBounds(tag, 0, tag.length(), textBounds);
			float y1 = viewHeight*2/3 + viewHeight/3/2 +textBounds.height()/2;
			// Column i spans width / 7, so its centre is width * i / 7 + width / 14; for width
			// 700, column 3 centres at 350 and its label starts half a measured width to the left.
			float x1 = viewWidth*i/7 + viewWidth/7/2 - textBounds.width()/2;
			canvas.drawText(weekNames[i], x1, y1, weekPaint);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Returning true claims the whole gesture, so the detector also receives the moves and the
		// up that follow the down.
		return true;
	}
	
	/**
	 * 设置月份
	 */
	public void setMonth(int no){
		month = no;
		invalidate();
	}
	
	/**
	 * 设置年份
	 */
	public void setYear(int y){
		year = y;
		invalidate();
	}
	
	/**
	 * 设置点击监听器
	 */
	public void setclicklistener(OnMonthSwitchListener listener){
		this.clickListener = listener;
	}
}
