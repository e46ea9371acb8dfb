/*
 * Draws a cross or a check mark as round-capped lines in one paint, scaled to the size recorded by
 * onSizeChanged; setCheckMark and setColor change the mark and redraw.
 */
package com.teldelor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teldelor.R;

/**
 * 叉或勾的View
 */
public class CrossMarkView extends View {
	private CheckMarkType checkMark;

	private int color;
	private int strokeWidth;
	private int margin;

	private Paint paint;
	private int height;
	private int width;
	
	public CrossMarkView(Context context, AttributeSet attr){
		super(context, attr);
		checkMark = CheckMarkType.CROSS;
		color = Color.WHITE;
		// The colour is assigned before initPaint because the paint is built from it there.
		initPaint();
	}
	
	
	private void initPaint(){
		strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.cross_shape_stroke);
		margin = getContext().getResources().getDimensionPixelSize(R.dimen.cross_shape_margin);
		paint = new Paint();
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.FILL);
		paint.setDither(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
	}
	
	private void drawCross(Canvas canvas){
		// Both diagonals are inset by eight margins; with margin 2 on a 100x100 view they join
		// (16, 16) to (84, 84) and (84, 16) to (16, 84).
		int o = margin * 8;
		canvas.drawLine(0+o, 0+o, width-o, height-o, paint);
		canvas.drawLine(width-o, 0+o, 0+o, height-o, paint);
	}
	
	private void drawCheck(Canvas canvas){
		int o = margin * 6;
		// The short stroke drops from 60% of the height to a point at 40% of the width near the
		// bottom, and the long stroke rises from there to the top right.
		canvas.drawLine(0+o, (float)(height*0.6), (float)(width*0.4), height-o, paint);
		canvas.drawLine(((float)(width*0.4)), height-o, width-o, 0+o, paint);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (checkMark == CheckMarkType.CHECK) {
			drawCheck(canvas);
		}
		
		if (checkMark == CheckMarkType.CROSS) {
			drawCross(canvas);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		height = h;
		width = w;
	}
	
	public void setCheckMark(CheckMarkType mark) {
		checkMark = mark;
		invalidate();
	}
	
	public void setColor(int color) {
		this.color = color;
		paint.setColor(color);
		invalidate();
	}
}
