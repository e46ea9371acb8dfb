/*
 * A vertical LinearLayout that slides its own top edge between two positions: the top it had at
 * first draw (closed) and one fifth of that value (open). It intercepts every touch, and
 * onTouchEvent drags the top while the finger stays inside that range. On release, or on leaving
 * the range, it animates to one of the two positions through the Scroller, and computeScroll
 * applies each animation step with layout(). A short tap on a child is replayed as performClick on
 * that child, and the listener hears onShow or onDismiss according to the state set when the
 * animation began.
 */
package com.teldelor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.teldelor.util.LocationUtils;

public class DrawerLayout extends LinearLayout {
	private static final int STATE_OPEN = 0x00000007;   // 打开状态 
	private static final int STATE_CLOSED = 0x00000008; // 关闭状态
	/**
	 * Holds STATE_OPEN or STATE_CLOSED and is only compared for equality. It starts closed and
	 * changes only when a swipe passes 50dp, before that swipe's animation runs.
	 */
	private int state;

	private Scroller scroller;

	private Context	context;
	private boolean firstLayout = true;
	/**
	 * Top recorded at the first onDraw and used as the closed position, with openTop / 5 as the
	 * open one. Example: openTop 1000 gives an open top of 200.
	 */
	private int openTop;
	/**
	 * Index of the child under the last down event, or -1 when there is none.
	 */
	int pressedChild;
	int downY = 0;
	int downRawY = 0;

	private ActionCallback drawerListener = null;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initScroller();
	}

	public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;

		initScroller();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every event is intercepted, so children never get touches directly. Clicks reach them
		// only through performClick in onTouchEvent.
		return true;
	}
	
	/**
	 * Coordinates are local to this layout and are compared with each child's bounds in the same
	 * space. The comparisons are strict, so a point on an edge matches no child, and the first
	 * match in child order wins.
	 */
	private int getChildIndexAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			if (x > getChildAt(i).getLeft() && x < getChildAt(i).getRight() 
					&& y > getChildAt(i).getTop() && y < getChildAt(i).getBottom()) {
				return i;
			}
		}
		return -1;
	}

	private void initScroller() {
		state = STATE_CLOSED; // 默认为关闭状态
		LinearInterpolator interpolator = new LinearInterpolator();
		scroller = new Scroller(context, interpolator);
	}
	
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Only the top edge moves and the bottom stays put, so the layout changes height as it
			// slides.
			layout(getLeft(), scroller.getCurrY(), getRight(), getBottom());
			postInvalidate();
			// This runs on every animation step, so a listener gets repeated onShow or onDismiss
			// calls, including during a spring-back.
			if (null != drawerListener) {
				if (state == STATE_OPEN) {
					drawerListener.onShow();
				} else {
					drawerListener.onDismiss();
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The block runs once, so openTop keeps the top from the first layout pass and a later
		// relayout does not update it.
		if (firstLayout) {
			// 记录初始(关闭状态)时的top值
			openTop = getTop();
			firstLayout = false;
		}
		super.onDraw(canvas);
	}

	@SuppressLint("ClickableViewAccessibility") 
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		boolean consumed = true;
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) ev.getY();
			downRawY = (int) ev.getRawY();	
			pressedChild = getChildIndexAt(ev.getX(), ev.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// 滑动过程中, 抽屉里的内容跟着滑动
			int offsetY = (int) ev.getY() + getTop() - downY;
			// The new top keeps the finger at the same spot within the layout, because getY() +
			// getTop() is the finger in parent coordinates. Example: down at y 40, finger now at
			// local y 10 with top 500 gives 470. Only tops from openTop / 5 to openTop are
			// applied. Anything outside falls through to the release handling and starts an
			// animation.
			if (offsetY <= openTop && offsetY >= openTop / 5) {
				layout(getLeft(), offsetY, getRight(), getBottom());
				break;
			}
			// 超出范围时继续按抬起处理
		case MotionEvent.ACTION_UP:
			int upRawY = (int) ev.getRawY();
			
			// 如果按下到抬起之间滑动距离满足某个条件
			if (action == MotionEvent.ACTION_UP && pressedChild != -1 && Math.abs(downRawY - upRawY) 
					< LocationUtils.dpToPx(context, 3.0f)) {
				// 点击了子控件
				getChildAt(pressedChild).performClick();
			} else if (state == STATE_OPEN) {
				// downRawY - upRawY < 0 means the finger moved down the screen. A move of more
				// than 50dp that way closes the drawer; anything less springs back to the open top
				// in 100 ms.
				if (Math.abs(downRawY - upRawY) > LocationUtils.dpToPx(context, 50) && downRawY - upRawY < 0) {
					// 关闭动画
					scroller.startScroll(0, getTop(), 0, openTop - getTop(), 100);
					invalidate();
					state = STATE_CLOSED;
				} else {
					// 回弹动画, 返回STATE_OPEN状态
					scroller.startScroll(0, getTop(), 0, openTop / 5 - getTop(), 100);
					invalidate();
				}
			} else if (state == STATE_CLOSED) {
				// A move of more than 50dp up the screen opens the drawer; otherwise it springs
				// back to openTop.
				if (Math.abs(downRawY - upRawY) > LocationUtils.dpToPx(context, 50) && downRawY - upRawY > 0) {
					// 显示动画
					scroller.startScroll(0, getTop(), 0, openTop / 5 - getTop(), 100);
					invalidate();
					state = STATE_OPEN;
				} else {
					// 回弹动画, 返回STATE_CLOSED状态
					scroller.startScroll(0, getTop(), 0, openTop - getTop(), 100);
					invalidate();
				}
			}
			// 继续交给父类处理
		default:
			// Reached after a release, after an out-of-range move and for other actions. A down
			// event or an in-range move breaks out earlier and returns true.
			consumed = super.onTouchEvent(ev);
			break;
		}
		return consumed;
	}
	
	/**
	 * computeScroll calls this listener on each animation step; with null, no calls are made.
	 */
	public void setOnDrawerListener(ActionCallback drawerListener) {
		this.drawerListener = drawerListener;
	}
}
