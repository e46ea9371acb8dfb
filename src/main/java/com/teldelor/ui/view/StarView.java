/*
 * Draws a filled five-pointed star with a soft shadow, sized from a radius. getLayoutParams forces
 * the view's size from the radius, and onDraw traces the ten vertices from that same radius. Both
 * therefore stay consistent when the color or radius comes from XML attributes.
 */
package com.teldelor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teldelor.R;

public class StarView extends View {

	private float radius = 20;
	private int color = 0xffff0000;
	private static final float POINT_ANGLE=36;
	
	public StarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the color and the radius at indices 0 and 1 of the Stars styleable. Any exception
		// leaves the defaults, red and 20.
		try {
			TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.Stars);
			color = a.getColor(0, color);
			radius = a.getFloat(1, radius);
			//加载完一个TypedArray之后，必须释放资源以方便重用
			a.recycle();
		} catch(Exception e) {
		}
	}

	public StarView(Context context) {
		super(context);
	}
	
	private float degreesToRadians(float degrees) {
	    return (float) (degrees * Math.PI / 180);
	}
	//返回布局的宽，高
	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		ViewGroup.LayoutParams params = super.getLayoutParams();
		try {
			// Width spans the two side tips, 2r·cos 18°, and height runs from the top tip down to
			// the bottom tips, r + r·cos 36°. With r 20 that is 38 by 36 after truncation. If the
			// parent returns null, the exception is swallowed and null is returned.
			params.width= (int) (2*radius*Math.cos(degreesToRadians(POINT_ANGLE)/2));
			params.height= (int) (radius + radius * Math.cos(degreesToRadians(POINT_ANGLE)));
		} catch (Exception e) {
		}
		return params;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setShadowLayer(2, 3, 3, 0xf0e3e3e3);
		
		Path path = new Path();
		// a is the 36° tip angle in radians. b = r·sin 18° / cos 36°, about 7.6 for r 20, is the
		// distance from the centre to each inner vertex.
		float a = degreesToRadians(POINT_ANGLE);
		float b = (float) (radius * Math.sin(a/2)/Math.cos(a));
		
		// The centre is (r·cos 18°, r). The path starts at the top tip and goes clockwise on
		// screen, alternating inner vertices with outer tips, each tip r from the centre.
		path.moveTo((float)(radius*Math.cos(a/2)), 0);					
		path.lineTo((float) (radius*Math.cos(a/2)+b*Math.sin(a)), (float) (radius-radius*Math.sin(a/2)));	
		path.lineTo((float) (2*radius*Math.cos(a/2)), (float) (radius-radius*Math.sin(a/2)));		
		path.lineTo((float) (radius*Math.cos(a/2)+b*Math.cos(a/2)), (float) (radius+b*Math.sin(a/2))); 	
		path.lineTo((float) (radius*Math.cos(a/2)+radius*Math.sin(a)), (float)(radius+radius*Math.cos(a)));
		path.lineTo((float) (radius*Math.cos(a/2)), (float) (radius+b));				
		path.lineTo((float) (radius*Math.cos(a/2)-radius*Math.sin(a)), (float)(radius+radius*Math.cos(a)));
		path.lineTo((float) (radius*Math.cos(a/2)-b*Math.cos(a/2)), (float)(radius+b*Math.sin(a/2)));		
		path.lineTo((float) (0), (float) (radius-radius*Math.sin(a/2)));					
		path.lineTo((float) (radius*Math.cos(a/2)-b*Math.sin(a)), (float)(radius-radius*Math.sin(a/2)));		
		
		path.close();
		canvas.drawPath(path, paint);
		canvas.restore();
		
		canvas.drawBitmap(Bitmap.createBitmap(10, 10,Bitmap.Config.ARGB_8888), 10,10, paint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
	}
	
}
