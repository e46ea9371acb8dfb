/*
 * Draws a level gauge: a track arc with an open gap at the lower right, a progress arc over it, a
 * filled rounded badge holding the achievement text, and the grade number with an "Lv" prefix.
 * onDraw rebuilds the geometry and every Paint on each pass from the fields that the setters and
 * the animator write. Attaching to a window starts a ProgressAnimator, and postRedraw queues a
 * RedrawRunnable. None of the setters calls invalidate, so a new value appears only on the next
 * draw.
 */
package com.teldelor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.teldelor.R;

/**
 * 弧形等级进度
 */
@SuppressLint("DrawAllocation")
public class Arc_ProgressView extends View {
	// 变量声明
	private int viewWidth;
	private int viewHeight;
	private Paint paint, progressPaint;

	private RectF arcRect;
	private RectF badgeRect;

	private int strokeWidth;
	// 各部分的颜色
	private int gradeColor = 0xdfffffff;
	private int trackColor = 0x44000000;
	private int progressColor = 0xfffffefe;
	private int badgeColor = 0xfffb4f42;
	private int achieveTextSize;
	private int gradeTextSize;
	private int lvTextSize;

	private String achieve = "初级跑步者";
	private int grade = 1;
	// 较为公共的一些设置方法
	public void setAchieve(String achieve) {
		this.achieve = achieve;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	/** 当前进度 */
	int mprogress = 0;
	/** 当前进度对应角度 */
	int progressAngle = 0;
	/**
	 * 设置当前进度
	 * @param mprogress
	 */
	public void setMprogress(int mprogress){
		this.mprogress = mprogress;
	}
	
	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public Arc_ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setDefaultAttached(context);
	}

	/**
	 * setLayerType exists only from API 11, so on older levels the call is skipped.
	 */
	@SuppressLint("InlinedApi")
	public static void enableSoftwareLayer(View v) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * 设置绘图具体参数
	 */
	private void computeBounds() {
		viewHeight = getHeight();
		// The arc rectangle is a square of side viewHeight, centred horizontally and inset by
		// strokeWidth / 2 so the stroke stays inside, which assumes the view is at least as wide
		// as it is tall; for 400x300 with stroke 20 it is (60, 10, 340, 290). The badge runs from
		// 0.6 of the height past that square's left edge to 0.85 of the width.
		viewWidth = getWidth();
		// 圆弧
		arcRect = new RectF(strokeWidth / 2 + (viewWidth - viewHeight) / 2, strokeWidth / 2,
				viewWidth - strokeWidth / 2 - (viewWidth - viewHeight) / 2, viewHeight - strokeWidth / 2);
		// 徽章
		badgeRect = new RectF((int) (0.6 * viewHeight) + (viewWidth - viewHeight) / 2,
				(int) (0.7 * viewHeight), (int) (viewWidth * 0.85),
				(int) (viewHeight * 0.85));
	}

	final void postRedraw() {
		Runnable redrawRunnable = new RedrawRunnable(this);
		post(redrawRunnable);
	}

	/**
	 * 设置默认参数
	 * 
	 * @param context
	 */
	private void setDefaultAttached(Context context) {
		// 设置各种参数
		strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.ProgressView_stroke);
		gradeTextSize = context.getResources().getDimensionPixelSize(R.dimen.ProgressView_grade_txt_size);
		lvTextSize = context.getResources().getDimensionPixelSize(R.dimen.ProgressView_lv_txt_size);
		achieveTextSize = context.getResources().getDimensionPixelSize(R.dimen.ProgressView_achieve_txt_size);
	}

	// 开始动画
		public void startAnimation() {
			ProgressAnimator progressAnimator = new ProgressAnimator(this);
			progressAnimator.start();
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			startAnimation();
		}
	
	
	
	/**
	 * 重写绘制方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Bounds are recomputed first because every draw call below uses arcRect and badgeRect.
		super.onDraw(canvas);
				// 各种计算
				computeBounds();
				// 关闭硬件加速，使用软件绘制层
				enableSoftwareLayer(this);
				// 弧线
				paint = new Paint();
				paint.setColor(trackColor);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(strokeWidth);
				paint.setDither(true);
				paint.setStrokeCap(Paint.Cap.ROUND);
				// Canvas angles run clockwise from 3 o'clock, so the track starts at 15 degrees
				// and a sweep of -310 runs counter-clockwise to 65 degrees, leaving a 50-degree
				// gap at the lower right where the badge sits.
				canvas.drawArc(arcRect, -135+150, -310, false, paint);
				// 进度
				progressPaint = new Paint();
				progressPaint.setColor(progressColor);
				progressPaint.setAntiAlias(true);
				progressPaint.setStyle(Paint.Style.STROKE);
				progressPaint.setStrokeWidth(strokeWidth);
				progressPaint.setDither(true);
				progressPaint.setStrokeCap(Paint.Cap.ROUND);
				// Progress starts at the same 15-degree end and also runs counter-clockwise; a
				// progressAngle of 310 covers the whole track.
				canvas.drawArc(arcRect, -135+150, -progressAngle, false, progressPaint);
				// 徽章
				paint.reset();
				// reset clears every setting of the previous block, shadow included, so each block
				// sets all of its own properties again.
				paint.setColor(badgeColor);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(strokeWidth);
				paint.setDither(true);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setShadowLayer(3f, 5f, 5f, 0xdf424242);
				canvas.drawRoundRect(badgeRect, 80f, 80f, paint);
				// 徽章文字
				paint.reset();
				paint.setColor(Color.WHITE);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(achieveTextSize);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setTextAlign(Paint.Align.CENTER);

				Paint.FontMetrics fm_mans = paint.getFontMetrics();
				float text_mans_height = fm_mans.bottom - fm_mans.top;
				// Centres the font box (bottom minus top) in the badge and places the baseline
				// fm.bottom above its lower edge; for top 210, height 60, box 30 and bottom 6 that
				// is 210 + 60 - 15 - 6 = 249.
				float mans_baseline = badgeRect.top + badgeRect.height() - (badgeRect.height() - text_mans_height) / 2 - fm_mans.bottom;
				canvas.drawText(achieve, badgeRect.centerX(), mans_baseline, paint);

				// 等级
				paint.reset();
				paint.setColor(gradeColor);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(gradeTextSize);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setTextSkewX(-0.3f);
				paint.setShadowLayer(3f, 5f, 5f, 0xdf424242);
				Paint.FontMetrics fm = paint.getFontMetrics();
				float text_height = fm.bottom - fm.top;
				float baseline = viewHeight - (viewHeight - text_height) / 2 - fm.bottom;
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(grade + "", arcRect.centerX(), baseline, paint);
				// 'lv'
				paint.reset();
				paint.setColor(0xbfffffff);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(lvTextSize);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setTextSkewX(-0.3f);
				paint.setShadowLayer(3f, 5f, 5f, 0xdf424242);
				// After reset "Lv" is left-aligned, starting one seventh of the height inside the
				// square's left edge, and shares the grade's baseline.
				canvas.drawText("Lv", (viewWidth - viewHeight) / 2f + viewHeight / 7, baseline, paint);
				
				// 释放掉paint
				paint = null;
	}
}
