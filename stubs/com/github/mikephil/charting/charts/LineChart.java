// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served): the part the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A line chart: the y axes run from 0 to their maximum (or the largest value), the x labels are
 * spread over the width, and each data set is drawn as a line (cubic, dashed, filled and with
 * circles as the set says), then the left axis's limit lines with their labels.
 */
public class LineChart extends View {
	private static final int Y_LABELS = 6;

	private String description = "Description";
	private String noDataTextDescription;
	private boolean drawGridBackground = true;
	private int gridBackgroundColor = 0xFFF0F0F0;
	/**
	 * The touch, drag, scale and pinch-zoom flags are only stored: this stub handles no touch
	 * events, whereas MPAndroidChart pans and zooms the chart on gestures when these are enabled.
	 */
	private boolean touchEnabled = true;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean pinchZoom;
	private LineData data;
	/**
	 * The legend is handed out for configuration but never drawn here, while MPAndroidChart draws
	 * it with the chart by default.
	 */
	private final Legend legend = new Legend();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final XAxis xAxis = new XAxis();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;

	public LineChart(Context context) {
		this(context, null);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(10 * density);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNoDataTextDescription(String text) {
		noDataTextDescription = text;
	}

	public void setDrawGridBackground(boolean enabled) {
		drawGridBackground = enabled;
	}

	public void setGridBackgroundColor(int color) {
		gridBackgroundColor = color;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		pinchZoom = enabled;
	}

	public void setData(LineData data) {
		this.data = data;
		invalidate();
	}

	public Legend getLegend() {
		return legend;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	/** The chart is drawn whole at once. */
	public void animateX(int durationMillis) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null) {
			paint.setColor(0xFF000000);
			canvas.drawText(noDataTextDescription == null ? "No chart data available." : noDataTextDescription, 0, getHeight() / 2, paint);
			return;
		}
		float textHeight = paint.getTextSize();
		float left = axisWidth(axisLeft) + 4 * density;
		float right = getWidth() - axisWidth(axisRight) - 4 * density;
		float top = (xAxis.position == XAxisPosition.BOTTOM ? 0 : textHeight) + 6 * density;
		float bottom = getHeight() - (xAxis.position == XAxisPosition.TOP ? 0 : textHeight) - 6 * density;
		float max = maxValue();

		paint.setPathEffect(null);
		if (drawGridBackground) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(gridBackgroundColor);
			canvas.drawRect(left, top, right, bottom, paint);
		}
		drawYAxis(canvas, axisLeft, left, top, right, bottom, max, true);
		drawYAxis(canvas, axisRight, left, top, right, bottom, max, false);
		drawXAxis(canvas, left, top, right, bottom);

		int count = Math.max(data.xVals.size(), 2);
		float stepX = (right - left) / (count - 1);
		for (LineDataSet set : data.sets) {
			if (set.entries.isEmpty())
				continue;
			float[] xs = new float[set.entries.size()];
			float[] ys = new float[xs.length];
			for (int i = 0; i < xs.length; i++) {
				Entry entry = set.entries.get(i);
				xs[i] = left + entry.xIndex * stepX;
				ys[i] = bottom - (bottom - top) * entry.value / max;
			}
			Path line = new Path();
			line.moveTo(xs[0], ys[0]);
			for (int i = 1; i < xs.length; i++) {
				if (set.drawCubic) {
					int prev = Math.max(i - 2, 0), next = Math.min(i + 1, xs.length - 1);
					line.cubicTo(xs[i - 1] + (xs[i] - xs[prev]) * set.cubicIntensity, ys[i - 1] + (ys[i] - ys[prev]) * set.cubicIntensity,
							xs[i] - (xs[next] - xs[i - 1]) * set.cubicIntensity, ys[i] - (ys[next] - ys[i - 1]) * set.cubicIntensity, xs[i], ys[i]);
				} else {
					line.lineTo(xs[i], ys[i]);
				}
			}
			if (set.drawFilled) {
				Path fill = new Path(line);
				fill.lineTo(xs[xs.length - 1], bottom);
				fill.lineTo(xs[0], bottom);
				fill.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setPathEffect(null);
				paint.setColor(set.fillColor);
				paint.setAlpha(set.fillAlpha);
				canvas.drawPath(fill, paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(set.lineWidth * density);
			paint.setColor(set.color);
			paint.setPathEffect(set.dash == null ? null : new DashPathEffect(new float[] { set.dash[0], set.dash[1] }, set.dash[2]));
			canvas.drawPath(line, paint);
			paint.setPathEffect(null);
			if (set.drawCircles) {
				paint.setStyle(Paint.Style.FILL);
				for (int i = 0; i < xs.length; i++)
					canvas.drawCircle(xs[i], ys[i], 4 * density, paint);
			}
		}
		for (LimitLine limit : axisLeft.limitLines) {
			float y = bottom - (bottom - top) * limit.limit / max;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(limit.lineWidth * density);
			paint.setColor(limit.lineColor);
			paint.setPathEffect(limit.dash == null ? null : new DashPathEffect(new float[] { limit.dash[0], limit.dash[1] }, limit.dash[2]));
			canvas.drawLine(left, y, right, y, paint);
			paint.setPathEffect(null);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(limit.textSize * density);
			canvas.drawText(limit.label, limit.labelPosition == LimitLabelPosition.POS_RIGHT ? right - paint.measureText(limit.label) : left, y - 2 * density, paint);
			paint.setTextSize(10 * density);
		}
		if (description != null && description.length() > 0) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xFF000000);
			canvas.drawText(description, right - paint.measureText(description), bottom - 4 * density, paint);
		}
	}

	private float maxValue() {
		if (!Float.isNaN(axisLeft.axisMax))
			return axisLeft.axisMax;
		float max = 0f;
		for (LineDataSet set : data.sets)
			for (Entry entry : set.entries)
				max = Math.max(max, entry.value);
		return max > 0f ? max : 1f;
	}

	private String label(YAxis axis, float value) {
		return axis.formatter != null ? axis.formatter.getFormattedValue(value) : String.valueOf(value);
	}

	private float axisWidth(YAxis axis) {
		return axis.drawLabels ? paint.measureText(label(axis, maxValue())) + 4 * density : 0;
	}

	private void drawYAxis(Canvas canvas, YAxis axis, float left, float top, float right, float bottom, float max, boolean isLeft) {
		float x = isLeft ? left : right;
		paint.setStrokeWidth(density);
		for (int i = 0; i < Y_LABELS; i++) {
			float value = max * i / (Y_LABELS - 1);
			float y = bottom - (bottom - top) * i / (Y_LABELS - 1);
			if (axis.drawGridLines) {
				paint.setColor(0xFFC8C8C8);
				canvas.drawLine(left, y, right, y, paint);
			}
			if (axis.drawLabels) {
				String text = label(axis, value);
				paint.setColor(0xFF000000);
				canvas.drawText(text, isLeft ? x - paint.measureText(text) - 2 * density : x + 2 * density, y + paint.getTextSize() / 3, paint);
			}
		}
		if (axis.drawAxisLine) {
			paint.setColor(0xFF808080);
			canvas.drawLine(x, top, x, bottom, paint);
		}
	}

	private void drawXAxis(Canvas canvas, float left, float top, float right, float bottom) {
		int count = data.xVals.size();
		if (count == 0)
			return;
		float stepX = count > 1 ? (right - left) / (count - 1) : 0;
		float widest = 0;
		for (String label : data.xVals)
			widest = Math.max(widest, paint.measureText(label));
		int every = stepX > 0 ? Math.max(1, (int) Math.ceil((widest + 4 * density) / stepX)) : 1;
		paint.setStrokeWidth(density);
		for (int i = 0; i < count; i += every) {
			float x = left + i * stepX;
			if (xAxis.drawGridLines) {
				paint.setColor(0xFFC8C8C8);
				canvas.drawLine(x, top, x, bottom, paint);
			}
			String label = data.xVals.get(i);
			paint.setColor(0xFF000000);
			float textX = x - paint.measureText(label) / 2;
			if (xAxis.position != XAxisPosition.TOP)
				canvas.drawText(label, textX, bottom + paint.getTextSize() + 2 * density, paint);
			if (xAxis.position == XAxisPosition.TOP || xAxis.position == XAxisPosition.BOTH_SIDED)
				canvas.drawText(label, textX, top - 2 * density, paint);
		}
		if (xAxis.drawAxisLine) {
			paint.setColor(0xFF808080);
			float y = xAxis.position == XAxisPosition.TOP ? top : bottom;
			canvas.drawLine(left, y, right, y, paint);
		}
	}
}
