/*
 * Draws one band of a heart-rate curve: a filled background and a smoothed line through readings
 * spaced evenly across the width. The area number shifts the curve's reference lines so that only
 * readings in this cell's band land inside its height; the rest fall outside and are clipped. The
 * setters only store values.
 */
package com.teldelor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 心率区间曲线图的单个区间
 */
@SuppressLint("DrawAllocation")
public class DiagramViewCell extends View {
	private String[] heart_point;
	private int bgColor;// 背景色
	private int lineColor;// 线条颜色
	private int viewWidth;
	private int viewHeight;
	private Paint paint;
	private float stepX;
	private double yScale;
	private double yScaleHigh;
	private double yScaleLow;
	private int area;
	private int zoneTop;
	private int zoneMid;
	private int zoneBottom;

	public DiagramViewCell(Context context) {
		super(context);

		init(context);
	}

	public DiagramViewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {

	}

	public void setColors(int bgColor, int lineColor) {
		this.bgColor = bgColor;
		this.lineColor = lineColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 获取控件宽度和高度
		viewHeight = getHeight();
		viewWidth = getWidth();
		// Area 1 shows readings below 140, area 2 those from 140 to 160 and area 3 those above
		// 160; any other area keeps the previous offsets.
		if (area == 1) {
			zoneTop = viewHeight;
			zoneMid = 0;
			zoneBottom = -viewHeight;
		} else if (area == 2) {
			zoneTop = 2 * viewHeight;
			zoneMid = viewHeight;
			zoneBottom = 0;
		} else if (area == 3) {
			zoneTop = 3 * viewHeight;
			zoneMid = 2 * viewHeight;
			zoneBottom = viewHeight;
		}

		paint = new Paint();
		// 画背景
		paint.setColor(bgColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, viewWidth, viewHeight, paint);

		// 画线条
		if (heart_point != null && heart_point.length > 0) {
			stepX = (float) viewWidth / (heart_point.length - 1.0f);

			// One cell height covers 140 units below 140, 20 units from 140 to 160 and 40 above
			// 160; in an area-3 cell 100 px tall, 180 gives 100 - 20 * 2.5 = 50.
			yScale = (double) viewHeight / 140.0;
			yScaleHigh = (double) viewHeight / 20.0;
			yScaleLow = (double) viewHeight / 40.0;
			float prePointX = 0;
			float prePointY = 0;

			Path linePath = new Path();
			for (int i = 0; i < heart_point.length; i++) {
				float y;
				float x = stepX * i;
				// A non-numeric entry throws NumberFormatException while drawing.
				if (Integer.valueOf(heart_point[i]).intValue() < 140) {
					y = (float) (zoneTop - Integer.valueOf(heart_point[i]).intValue() * yScale);
				} else if (Integer.valueOf(heart_point[i]).intValue() >= 140 && Integer.valueOf(heart_point[i]).intValue() <= 160) {
					y = (float) (zoneMid - (Integer.valueOf(heart_point[i]).intValue() - 140) * yScaleHigh);
				} else {
					y = (float) (zoneBottom - (Integer.valueOf(heart_point[i]).intValue() - 160) * yScaleLow);
				}

				// One reading draws a flat line across the full width; x is unused then.
				if (heart_point.length == 1) {
					linePath.moveTo(0, y);
					linePath.lineTo(viewWidth, y);
				} else {
					if (i == 0) {
						linePath.moveTo(0, y);
					} else {
						//贝塞尔曲线
						linePath.quadTo(prePointX, prePointY, (prePointX + x) / 2.0f, (prePointY + y) / 2.0f);
						// Each segment is a quadratic curve with the previous point as control and
						// the midpoint as end; the last reading adds one more curve to reach its
						// own point.
						if (i == heart_point.length - 1) {
							//贝塞尔曲线
							linePath.quadTo((prePointX + x) / 2.0f, (prePointY + y) / 2.0f, x, y);
						}
					}
					prePointX = x;
					prePointY = y;
				}
			}

			// 线的画笔
			paint.reset();
			paint.setColor(lineColor);
			paint.setStyle(Paint.Style.STROKE);
			// 线宽
			paint.setStrokeWidth(8.0f);
			canvas.drawPath(linePath, paint);
		}
	}

	public void setArea(int area) {
		this.area = area;
	}

	public void setHeart_point(String[] heart_point) {
		this.heart_point = heart_point;
	}
}
