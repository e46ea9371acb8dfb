/*
 * Draws a round button over an ImageView: normally a translucent ring plus a thin outline circle,
 * and when the global AppConstants.mapMode flag is set a semi-transparent filled disc with white
 * text instead. The label is wrapped by a StaticLayout two text sizes wide, and the image is drawn
 * last by super.onDraw. setColor derives every paint colour and a lighter pressed shade;
 * setAnimationProgress grows the ring's radius and redraws.
 */
package com.teldelor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.teldelor.R;
import com.teldelor.util.AppConstants;

/**
 * 画圆ImageView
 */
public class CircleButton extends ImageView {

	private static final int SHADE_STEP = 10;

	private static final int RING_ALPHA = 75;

	private static final int DEFAULT_BORDER_WIDTH = 4;

	// The holding circle/ring width
	private int strokeWidth;

	// Colors
	private int color = Color.BLACK;
	private int pressedColor;

	// Text properties
	private float textSize;
	private int textColor = Color.BLACK;
	private String text = "";

	// Measure
	private int centerX;
	private int centerY;
	private int radius;
	private int innerRadius;

	// Stuffs
	private Paint strokePaint;
	private Paint fillPaint;
	private Paint ringPaint;
	private TextPaint textPaint;
	private float animationProgress;

	public CircleButton(Context context) {
		super(context);

		initAttributes(context, null);
	}

	public CircleButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAttributes(context, attrs);
	}

	public CircleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(context, attrs);
	}

	/**
	 * Adds lightenBy to each RGB channel, clamped at 255, and keeps alpha; with step 10, a channel
	 * of 250 becomes 255 and 0 becomes 10.
	 */
	private int lighten(int color, int lightenBy) {
		int a = Math.min(0xff, Color.alpha(color));
		int r = Math.min(0xff, Color.red(color) + lightenBy);
		int g = Math.min(0xff, Color.green(color) + lightenBy);
		int b = Math.min(0xff, Color.blue(color) + lightenBy);
		return Color.argb(a, r, g, b);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		setFocusable(true);
		setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		setClickable(true);
		
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(0);
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.STROKE);

		textPaint = new TextPaint();

		// The 4 dp default becomes pixels, e.g. 8 px at density 2; an XML stroke width replaces
		// it.
		strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BORDER_WIDTH, getResources().getDisplayMetrics());

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
			color = a.getColor(R.styleable.CircleButton_cb_color, Color.BLACK);
			// The 36 px fallback applies only when attributes are given; with null attrs textSize
			// stays 0 and the text paint keeps its default size.
			textSize = a.getDimension(R.styleable.CircleButton_cb_text_size, 36);
			textPaint.setTextSize(textSize);
			text = a.getString(R.styleable.CircleButton_cb_text);
			if (text == null) {
				text = "";
			}
			textColor = a.getColor(R.styleable.CircleButton_cb_text_color, Color.BLACK);
			strokeWidth = (int) a.getDimension(R.styleable.CircleButton_cb_stroke_width, strokeWidth);
			a.recycle();
		} else {
			color = Color.BLACK;
		}

		setColor(color);

		ringPaint.setStrokeWidth(strokeWidth);
	}

	// Animator
	public float getAnimationProgress() {
		return animationProgress;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		if (!AppConstants.mapMode) {
			canvas.drawCircle(centerX, centerY, innerRadius + animationProgress, ringPaint);
			canvas.drawCircle(centerX, centerY, radius - strokeWidth, strokePaint);
			textPaint.setColor(textColor);
		} else {
			fillPaint.setAlpha(180);
			canvas.drawCircle(centerX, centerY, radius, fillPaint);
			textPaint.setColor(Color.parseColor("#FFFFFF"));
		}
		textPaint.setAntiAlias(true);

		int xPos;
		int yPos;
		// Text wider than the layout width of 2 * textSize will wrap, so it is shifted left by a
		// quarter of its width and raised by twice ascent + descent, which is negative; otherwise
		// by half its width and once. With textSize 36, a 100 px label exceeds 72 and starts at
		// width / 2 - 25.
		if (textPaint.measureText(text) > textSize * 2) {
			xPos = (int) (canvas.getWidth() / 2 - textPaint.measureText(text) / 4);
			yPos = (int) (canvas.getHeight() / 2 + (textPaint.descent() + textPaint.ascent()) * 2);
		} else {
			xPos = (int) (canvas.getWidth() / 2 - textPaint.measureText(text) / 2);
			yPos = (int) (canvas.getHeight() / 2 + (textPaint.descent() + textPaint.ascent()) * 1);
		}

		StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) (textSize * 2), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		canvas.save();
	    canvas.translate(xPos,yPos);
		staticLayout.draw(canvas);
		canvas.restore();
		
		// Runs last so the image is painted over the circles and text.
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		centerX = w / 2;
		centerY = h / 2;
		radius = Math.min(w, h) / 2;
		// The circle fits the smaller side; for 200x160 with stroke 8 the radius is 80, the
		// outline is drawn at 72, and the ring starts at 80 - 8 - 4 = 68 before animationProgress
		// is added.
		innerRadius = radius - strokeWidth - strokeWidth / 2;

	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event){
		// Returns false for every event, so this view never consumes touches itself.
		return false;
	}
	
	public void setAnimationProgress(float animationProgress) {
		this.animationProgress = animationProgress;
		invalidate();
	}

	public void setColor(int color) {
		this.color = color;
		this.pressedColor = lighten(this.color, SHADE_STEP);

		strokePaint.setColor(this.color);
		fillPaint.setColor(this.color);
		ringPaint.setColor(this.color);
		// Alpha is set after setColor, which would otherwise replace it with the colour's own
		// alpha.
		ringPaint.setAlpha(RING_ALPHA);

		invalidate();
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// strokePaint is created in initAttributes, after the superclass constructor, so the guard
		// covers calls made before then.
		if (strokePaint != null) {
			strokePaint.setColor(pressed ? pressedColor : this.color);
		}
	}

}
