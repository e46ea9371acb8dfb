/*
 * A Gallery that draws page-indicator images into a caller-supplied LinearLayout and can advance
 * itself on a timer. currentPosition is the shared cursor: the selection listeners, touch
 * handling, setCurrentPage and AutoScrollThread all write it, and updateIndicator rebuilds the
 * dots from a position. Call setIndicatorView first, otherwise updateIndicator prints a hint and
 * draws nothing. setAutoScroll(true) starts a background thread that runs until
 * setAutoScroll(false), and its selection changes are posted through handler.
 */
package com.dorsazo.devtool.widget.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IndicatorGallery extends Gallery {
	private int selectedIndicatorRes = 0;
	private int normalIndicatorRes = 0;
	/**
	 * When true, swiping past either end wraps around to the other end.
	 */
	private boolean loop = true;
	/**
	 * Number of dots shown per indicator page.
	 */
	private int itemsNum = 8;
	private LinearLayout indicatorView = null;
	private Context context = null;

	public IndicatorGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initGallery();
	}

	public void initGallery() {
		// Installs the default listener; the public setOnItemSelectedListener later replaces it
		// with a wrapper.
		super.setOnItemSelectedListener(new GalleryItemSelectedListener(this));

	}

	/**
	 * 设置指示器[未选中]和[选中]时使用的图片
	 * @param normalIndicatorRes
	 *            资源id
	 * @param selectedIndicatorRes
	 *            资源id
	 */
	public void setIndicatorImages(int normalIndicatorRes, int selectedIndicatorRes) {
		this.normalIndicatorRes = normalIndicatorRes;
		this.selectedIndicatorRes = selectedIndicatorRes;
	}

	/**
	 * 设置同时显示的指示器个数
	 * @param itemsNum
	 */
	public void setItemsNum(int itemsNum) {
		this.itemsNum = itemsNum;
	}

	/**
	 * 加载指示器
	 * @param currentPos
	 */
	final void updateIndicator(int currentPos) {
		if (indicatorView == null) {
			System.out.println("---GalleryWithIndicator---   请使用 setIndicatorView() 设置指示器indicator");
			return;
		}
		// The dots are rebuilt from scratch on each call.
		indicatorView.removeAllViews();

		// ---------确定同时显示几个indicator
		int indicatorNum = itemsNum;
		// ---------确定当前时第几个item
		int index = currentPos + 1;
		// ---------确定总共有多少个item
		int count = getCount();
		// With zero or one item no dots are drawn, and the old ones have already been removed.
		if (count > 1) {
			// Dots are paged in groups of itemsNum. With 8 per page and currentPos 9, index is 10
			// and start is 10/8 = 1, times 8 = 8, so items 9 to 16 are drawn and the second dot is
			// selected. An index of exactly 8 gives 0 and stays on the first page.
			int start = index % indicatorNum == 0 ? index / indicatorNum - 1 : index / indicatorNum;
			start = start * indicatorNum;
			if (start < 0)
				start = 0;
			// The last page can be short: with 10 items and start 8, only two dots are drawn.
			for (int i = 0; i < indicatorNum && start + i + 1 <= count && count >= 2; i++) {
				ImageView imgv = new ImageView(context);
				if (start + i + 1 == index)
					imgv.setImageResource(selectedIndicatorRes);
				else
					imgv.setImageResource(normalIndicatorRes);
				indicatorView.addView(imgv);
			}
		}
	}

	/**Gallery是否循环滚动*/
	public void setLoop(boolean isLoop) {
		loop = isLoop;
	}

	private float touchX = 0;
	boolean paused = false;// 供自动滚动定时器用

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The base Gallery still scrolls the content; the code below only tracks the swipe
		// direction.
		super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// paused makes AutoScrollThread wait eight seconds before its next step.
			paused = true;
			touchX = event.getX();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// touchX becomes the horizontal drag distance. A positive value means the finger moved
			// right, which steps back one item.
			touchX = event.getX() - touchX;
			if (touchX > 0)
				currentPosition -= 1;
			if (touchX < 0)
				currentPosition += 1;

			// With loop on, stepping past the last item selects the first one, and stepping before
			// the first selects the last one, and the indicator is updated explicitly.
			if (loop && currentPosition > getCount() - 1) {
				currentPosition = 0;
				setSelection(currentPosition);
				updateIndicator(currentPosition);
			}
			if (loop && currentPosition < 0) {
				currentPosition = getCount() - 1;
				setSelection(currentPosition);
				updateIndicator(currentPosition);
			}
		}
		// Returning true consumes the gesture, so later events such as ACTION_UP keep arriving.
		return true;

	}

	int currentPosition = 0;// 供自动滚动定时器用
	boolean autoScrolling = false;// 供自动滚动定时器用
	long autoScrollTime = 3000;

	/**
	 * 设置图片自动播放，默认不自动播放
	 *
	 * @param autoScroll
	 */
	public void setAutoScroll(boolean autoScroll) {
		if (autoScroll) {
			// 不允许重复开始
			if (autoScrolling)
				return;
			// The flag is set before start() so that the new thread's loop sees it as true.
			autoScrolling = autoScroll;
			AutoScrollThread thread = new AutoScrollThread(this);
			thread.start();
		} else {
			// The thread ends after finishing its current step, when its loop next checks the
			// flag.
			autoScrolling = autoScroll;
		}
	}

	/** 自动滚动的时间间隔，默认为3秒 */
	public void setAutoScrollTime(long autoScrollTime) {
		this.autoScrollTime = autoScrollTime;
	}

	/**
	 * Built during construction, so it posts to the constructing thread's looper, which
	 * AutoScrollThread relies on.
	 */
	Handler handler = new Handler();

	/**跳到指定页面*/
	public void setCurrentPage(int currentPage) {
		// Set first so that auto-scroll and touch steps continue from this page.
		this.currentPosition = currentPage;
		setSelection(currentPage);
		updateIndicator(currentPage);
	}

	/**OnLastPicShowedListener实例*/
	OnLastPicShowedListener lastPicListener;

	/**
	 * 设置指示器移动到最后一张图片时的监听器
	 *
	 * @param lastPicListener
	 *            事件监听,参照 OnLastPicShowedListener
	 */
	public void setOnLastPicShowedListener(OnLastPicShowedListener lastPicListener) {
		this.lastPicListener = lastPicListener;
	}

	/**
	 * 利用LinearLayout实现指示器
	 *
	 * @param indicatorView
	 *            必须是LinearLayout类型
	 */
	public void setIndicatorView(View indicatorView) {
		try {
			// A view that is not a LinearLayout makes the cast throw. The exception is caught and
			// logged, and the previous indicator view is kept.
			this.indicatorView = (LinearLayout) indicatorView;
		} catch (Exception e) {
			System.out.println("---GalleryWithIndicator---   请使用LinearLayout 设置指示器的布局");
		}

	}

	/*************************************************************
	 * 供外部访问的方法
	 *************************************************************/

	/** * 选中监听 */
	public void setOnItemSelectedListener(OnItemSelectedCallback callback) {
		// Replacing the default listener also drops the last-picture notifications.
		super.setOnItemSelectedListener(new GalleryItemSelectedWrapper(this, callback));
	}
}
