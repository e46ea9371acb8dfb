/*
 * A full-size panel that works as a pull-down door. It inflates the door layout with three
 * CircleButtons and an image. Dragging the top button down slides it and the image down, while the
 * two bottom buttons rise from the lower edge by the same distance and fade in. onTouchEvent
 * follows the drag; after release, computeScroll finishes the move through the Scroller, either to
 * the full height or back to zero. Taps on the bottom buttons and the start of a full opening are
 * reported to the RunStatusListener.
 */
package com.teldelor.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.teldelor.R;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class PullDoorView extends RelativeLayout {
	private int startY = 0; // touchDown时的y坐标
	private int currentY ; // 当前的y坐标
	private int offset ; // 手指滑动的距离
	private int viewHeight = 0; // 本view的高度
	private int topButtonStartTop = 0; // 开始时, 顶部按钮的top
	private int imageStartTop = 0; // 开始时, 图标的top

	// Set on each down event; only a drag that began on the top button moves or animates anything.
	private boolean touchingTopButton = false;

	private ViewGroup contentView;

	private CircleButton topButton;
	private CircleButton bottomLeftButton;
	private CircleButton bottomRightButton;
	
	private ImageView	doorImage;
	private RunStatusListener statusListener;

	private Scroller scroller;

	private Context	context;
	AnimationDrawable animationDrawable;

	public PullDoorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initViews();
	}

	public PullDoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initViews();
	}

	public PullDoorView(Context context) {
		super(context);
		this.context=context;
		initViews();
	}

	// Strict bounds test against the button's getLeft/getTop/getRight/getBottom, so a point on an
	// edge misses. The two bottom-button tests work the same way.
	private boolean hitTopButton(float x, float y) {
		return x > topButton.getLeft() && x < topButton.getRight() 
				&& y > topButton.getTop() && y < topButton.getBottom();
	}

	@SuppressLint("ResourceAsColor") 
	private void initViews() {
		LinearInterpolator interpolator = new LinearInterpolator();
		scroller = new Scroller(context, interpolator);
		// 导入layout
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and added as the only child, filling this view.
		contentView = (ViewGroup) inflater.inflate(R.layout.door, null);
		contentView.setLayoutParams
		(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	 
		topButton = (CircleButton) contentView.findViewById(R.id.star_view01);
		bottomLeftButton = (CircleButton) contentView.findViewById(R.id.star_view00);
		bottomRightButton = (CircleButton) contentView.findViewById(R.id.star_view02);
		doorImage= (ImageView) contentView.findViewById(R.id.ui);
	
		addView(contentView);

		initTopButton();
		initLayoutParams();
	}

	// 一些初始化 
	private void initTopButton() {

	}
	
	private void initLayoutParams() {
		
	}

	private boolean hitBottomLeftButton(float x, float y) {
		return x > bottomLeftButton.getLeft() && x < bottomLeftButton.getRight() 
				&& y > bottomLeftButton.getTop() && y < bottomLeftButton.getBottom();
	}

	// Alpha is the share of the height above the button: a top at viewHeight gives 0, and a top of
	// 600 in a 1000px view gives 0.4.
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	private void updateButtonAlpha() {
		if (Build.VERSION.SDK_INT >= 11) { // 由于 alpha 属性 >= api 11, 所以此代码加了版本判断
			bottomLeftButton.setAlpha((float)(viewHeight - bottomLeftButton.getTop()) / viewHeight);
			bottomRightButton.setAlpha((float)(viewHeight - bottomRightButton.getTop()) / viewHeight);
		}
	}

	private boolean hitBottomRightButton(float x, float y) {
		return x > bottomRightButton.getLeft() && x < bottomRightButton.getRight() 
				&& y > bottomRightButton.getTop() && y < bottomRightButton.getBottom();
	}

	// Restores the closed arrangement: the top button at 0, the bottom buttons just below the
	// lower edge at viewHeight, and the image at its recorded start top.
	private void layoutChildren() {	
		topButton.layout(topButton.getLeft(), 0, topButton.getRight(), topButton.getHeight());		
		bottomLeftButton.layout(bottomLeftButton.getLeft(), viewHeight, bottomLeftButton.getRight(), viewHeight + bottomLeftButton.getHeight());
		bottomRightButton.layout(bottomRightButton.getLeft(), viewHeight, bottomRightButton.getRight(), viewHeight + bottomRightButton.getHeight());
		doorImage.layout(doorImage.getLeft(), imageStartTop, doorImage.getRight(), imageStartTop+doorImage.getHeight());	
	}

	public void invalidateButtons() {
		topButton.invalidate();
		bottomLeftButton.invalidate();
		bottomRightButton.invalidate();
	}

	// startY and dy are door offsets, not screen coordinates; computeScroll turns each step into
	// child positions.
	public void animateScroll(int startY, int dy, int duration) {
		scroller.startScroll(0, startY, 0, dy, duration);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// At offset y, the top button's top is y and the image sits y below its start top,
			// while the bottom buttons' top is viewHeight − y. Example: y 400 in a 1000px view
			// puts the bottom buttons at 600.
			topButton.layout(topButton.getLeft(), scroller.getCurrY(), topButton.getRight(), scroller.getCurrY() + topButton.getHeight());
			doorImage.layout(doorImage.getLeft(), scroller.getCurrY()+imageStartTop, doorImage.getRight(), 
					scroller.getCurrY()+imageStartTop+doorImage.getHeight());		
			bottomLeftButton.layout(bottomLeftButton.getLeft(), viewHeight - scroller.getCurrY(), bottomLeftButton.getRight(), viewHeight - scroller.getCurrY() + bottomLeftButton.getHeight());
			bottomRightButton.layout(bottomRightButton.getLeft(), viewHeight - scroller.getCurrY(), bottomRightButton.getRight(), viewHeight - scroller.getCurrY() + bottomRightButton.getHeight());
			updateButtonAlpha();
			
			postInvalidate();
		}
	}
	    
	public RunStatusListener getStatusListener() {
		return statusListener;
	}
	
	public ImageView getmImageView() {
		return doorImage;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		boolean consumed = true;
		// Start positions are read at the first touch, once layout has run. Until the view has a
		// height, all three are read again on every event.
		if (viewHeight == 0) {
			topButtonStartTop = topButton.getTop();
			imageStartTop = doorImage.getTop();
			viewHeight = getHeight(); 
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchingTopButton = hitTopButton(event.getX(), event.getY());
			// Returning true here keeps the following MOVE and UP events coming to this view;
			// offset is reset to 0, so a tap without movement does nothing on release.
			if (touchingTopButton) {
				startY = (int) event.getY();
				currentY=startY;
				offset=0;
				return consumed;
			}
			// Taps on the bottom buttons are reported on the down event itself and consume it.
			if (hitBottomLeftButton(event.getX(), event.getY())) {
				if(null!=statusListener)
					statusListener.onDoorOpening();
				return consumed;
			}
			if (hitBottomRightButton(event.getX(), event.getY())) {
				// A bottom-right tap snaps the door closed first and then notifies the listener.
				layoutChildren();
				if(null!=statusListener)
					statusListener.onFirstButtonClicked();
				return consumed;
			}	
			break;
			
		case MotionEvent.ACTION_UP:	
			// The offset is clamped to the height. More than half the height animates the rest of
			// the way open in 500 ms and reports onDoorOpened as the animation starts; otherwise
			// the door animates back to 0. With height 1000, offset 600 scrolls from 600 by 400,
			// and offset 300 from 300 by −300.
			offset=offset>viewHeight? viewHeight : offset;
			if (touchingTopButton&&offset>0) {
				if (offset > getHeight()*1/2) {
					animateScroll(offset, viewHeight - offset, 500);		
					if(null!=statusListener)
						statusListener.onDoorOpened();
				}
				else {
					animateScroll(offset, -offset, 500);			
				}
			}
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			currentY = (int) event.getY();		
			offset=currentY-startY;
			// Only downward drags up to the full height are applied; while viewHeight is 0, no
			// move qualifies.
			if (touchingTopButton && offset>0&& offset<=viewHeight) {
				topButton.layout(topButton.getLeft(), topButtonStartTop+offset, topButton.getRight(), topButtonStartTop + topButton.getHeight()+offset);
				doorImage.layout(doorImage.getLeft(), imageStartTop+offset, doorImage.getRight(), imageStartTop + doorImage.getHeight()+offset);				
				// Uses the top button's new top, so the bottom buttons mirror it: a 300px drag in
				// a 1000px view from top 0 places them at 700.
				bottomLeftButton.layout(bottomLeftButton.getLeft(), viewHeight - topButton.getTop(), bottomLeftButton.getRight(), viewHeight - topButton.getTop() + bottomLeftButton.getHeight());
				bottomRightButton.layout(bottomRightButton.getLeft(), viewHeight - topButton.getTop(), bottomRightButton.getRight(), viewHeight - topButton.getTop() + bottomRightButton.getHeight());
				updateButtonAlpha();
			}
			break;
			
		default:
			break;
		}
		
		// Every event not returned early goes to RelativeLayout, and its result becomes the return
		// value.
		consumed = super.onTouchEvent(event);
		return consumed;
	}

	public void setStatusListener(RunStatusListener statusListener) {
		this.statusListener = statusListener;
	}

}
