/*
 * Banner that pages through views in a BannerViewPager, with a row of indicator dots drawn over
 * its bottom center. Pages come from setResId (drawable backgrounds), setResLayoutId (inflated
 * layouts), setResLayoutView (given views) or an outside adapter passed to setAdapter. Each of
 * these also installs the page-change listener. When autoChange is true, each also starts a
 * single-thread executor for autoScrollTask. Dots are built by createDots only if the indicator is
 * visible at that moment. So setDotsVisible(true), setDotStyle and setFriendlyLoopTouch belong
 * before the page setters, or resetDots must be called afterwards.
 */
package com.dorsazo.devtool.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldelor.devtool.Drawables;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends RelativeLayout {
	/**
	 * Pages built by the setRes* methods; setAdapter swaps in an empty list. It stays null until
	 * one of those runs.
	 */
	ArrayList<View> views;
	BannerPageChangeListener pageChangeListener;
	BannerPageClickListener pageClickListener;
	BannerPageSelectedListener pageSelectedListener;
	private int[] resIds;
	BannerViewPager pager;
	// 底部小点的图片
	ImageView[] dots;
	// 小点数量
	int dotCount = 0;

	/**
	 * Index handed to the page click listener; within this class it is only read, by
	 * performPageClick and getCurIndex.
	 */
	int currentIndex;
	/**
	 * Resource ids for selected and unselected dots, defaulted in init; createDots reads them, so
	 * setDotStyle only changes dots created after it.
	 */
	int dotSelectedRes;
	int dotUnselectedRes;
	// 底部容器
	ViewGroup indicatorContainer;
	private Context context;
	float downX = 0, downY = 0;
	private RelativeLayout pageItem;
	/**
	 * Left and right margin of each dot, passed straight to setMargins, so it is in pixels.
	 */
	private int dotMargin = 5;

	// 定时器
	int changeInterval = 5000;
	private boolean clickChangePage = false; // 点击后是否翻页
	/**
	 * Read only when setAdapter or a setRes* method runs, so changing it later neither starts nor
	 * stops a running schedule.
	 */
	boolean autoChange = true; // 是否自动滚动

	// 两边相同Tag
	boolean friendlyLoop = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new AutoScrollHandler(this);

	public BannerView(Context context) {
		super(context);
		this.context = context;
		init(this.context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(this.context);
	}

	private ScheduledExecutorService autoScrollExecutor;

	/**
	 * Builds wrap-content params with two parent-relative rules, both set to TRUE; used to pin the
	 * indicator to the bottom center.
	 */
	private RelativeLayout.LayoutParams createParams(int verb1, int verb2) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(verb1, RelativeLayout.TRUE);
		layoutParams.addRule(verb2, RelativeLayout.TRUE);
		return layoutParams;
	}

	private Runnable autoScrollTask = new AutoScrollTask(this);

	/**
	 * Always reports currentIndex to the click listener. It moves forward only when
	 * setIsClickChangePage(true) was called and currentIndex is below the adapter's getCount() minus one.
	 */
	final void performPageClick() {
		if (pageClickListener != null)
			pageClickListener.onPageClick(currentIndex);
		// The pager must already have an adapter, or getAdapter() is null here. With 4 pages and
		// currentIndex 3 no forward scroll happens, so a click on the last page never wraps.
		if (currentIndex < (pager.getAdapter().getCount() - 1)
				&& clickChangePage == true)
			pager.arrowScroll(View.FOCUS_FORWARD);
	}

	/**
	 * 根据数量生成圆点
	 */
	@SuppressWarnings("deprecation")
	private void createDots(int count) {
		// dotCount keeps the full count even when friendlyLoop shows two fewer dots.
		dotCount = count;
		dots = new ImageView[count];

		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(dotMargin, 0, dotMargin, 0);
			imageView.setLayoutParams(layoutParams);
			dots[i] = imageView;
			// Without friendlyLoop each dot is styled and added at once, with dot 0 as the
			// selected one.
			if (!friendlyLoop) {
				if (i == 0) {
					dots[i].setBackgroundResource(dotSelectedRes);
				} else {
					dots[i].setBackgroundResource(dotUnselectedRes);
				}
				indicatorContainer.addView(dots[i]);
			}
		}

		if (friendlyLoop) {
			// With friendlyLoop every dot object exists but only the first count - 2 are styled
			// and added: for 5 pages that is dots 0 to 2, and for fewer than 3 pages none appear.
			for (int i = 0; i < count - 2; i++) {
				if (i == 0) {
					dots[i].setBackgroundResource(dotSelectedRes);
				} else {
					dots[i].setBackgroundResource(dotUnselectedRes);
				}
				indicatorContainer.addView(dots[i]);
			}
		}
	}

	public void resetDots(int count) {
		// Making the indicator visible first means the rebuild below runs even if it was hidden.
		indicatorContainer.setVisibility(View.VISIBLE);

		if (indicatorContainer.getVisibility() == View.VISIBLE) {
			indicatorContainer.removeAllViews();
			createDots(count);
			// Under friendlyLoop the pager starts at position 1 while dot 0 is selected; otherwise
			// both start at 0. Nothing moves for an empty adapter, and getAdapter() must not be
			// null.
			if (pager.getAdapter().getCount() > 0) {
				if (friendlyLoop) {
					pager.setCurrentItem(1);
				} else {
					pager.setCurrentItem(0);
				}
			}
			requestLayout();
		}
	}

	Runnable refreshTask = new RefreshTask(this);

	public void setDotStyle(int dotSelected, int dotUnselected , int dotMargin){
		this.dotSelectedRes = dotSelected;
		this.dotUnselectedRes = dotUnselected;
		this.dotMargin = dotMargin;
	}
	
	/**
	 * 初始化控件
	 */
	public void init(Context context) {
		// The pager is added before the indicator, so the dots draw on top of the pages. The
		// indicator starts INVISIBLE, which makes the page setters skip dot creation until
		// setDotsVisible(true) or resetDots is used.
		this.pager = new BannerViewPager(this, context);
		this.pager.setSoundEffectsEnabled(false);
		this.indicatorContainer = new LinearLayout(context);
		this.indicatorContainer.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams layoutParams = createParams(
				RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.bottomMargin = 15;
		this.indicatorContainer.setLayoutParams(layoutParams);
		this.indicatorContainer.setBackgroundDrawable(null);

		addView(this.pager);
		addView(this.indicatorContainer);
		this.dotSelectedRes = Drawables.dotsel;
		this.dotUnselectedRes = Drawables.dotunsel;
	}

	/**
	 * Only toggles visibility and builds no dots; dots show only if created while visible or
	 * through resetDots.
	 */
	public void setDotsVisible(boolean visible) {
		if (visible) {
			indicatorContainer.setVisibility(View.VISIBLE);
		} else {
			indicatorContainer.setVisibility(View.INVISIBLE);
		}
	}

	public void setAutoChangeConfig(boolean autoChange, int miniInterval) {
		this.autoChange = autoChange;
		changeInterval = miniInterval;
	}

	@SuppressWarnings("deprecation")
	public int getCurIndex() {
		return currentIndex;
	}

	@SuppressWarnings("deprecation")
	public void setAdapter(PagerAdapter adapter) {
		// views becomes an empty list here; the pages come only from the given adapter.
		views = new ArrayList<View>();
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
		pager.setOnTouchListener(new PagerTouchListener(this));

		if (autoChange == true) {
			// Each call with autoChange true creates a new single-thread executor that runs
			// autoScrollTask after 3 seconds, then 3 seconds after each run ends.
			autoScrollExecutor = Executors.newSingleThreadScheduledExecutor();
			autoScrollExecutor.scheduleWithFixedDelay(autoScrollTask, 3, 3,
					TimeUnit.SECONDS);
		}
	}

	public void setAutoChangePage(boolean stat) {
		this.autoChange = stat;
	}

	public void setCurrentPage(int index) {
		pager.setCurrentItem(index);
	}

	/**
	 * 设置下标的margin
	 */
	public void setDotMarginBottom(int bottom) {

		// Params are rebuilt from scratch, so the bottom-center rules stay while only the bottom
		// margin changes.
		RelativeLayout.LayoutParams layoutParams = createParams(
				RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.bottomMargin = bottom;
		indicatorContainer.setLayoutParams(layoutParams);
		requestLayout();
	}

	/**
	 * Must be set before createDots or resetDots run, since both read it at that time.
	 */
	public void setFriendlyLoopTouch(boolean friendly) {
		friendlyLoop = friendly;
	}

	public void setIndicatorBackground(int resId) {
		indicatorContainer.setBackgroundResource(resId);
	}

	public void setIndicatorBackground(Drawable drawable) {
		indicatorContainer.setBackgroundDrawable(drawable);
	}

	public void setIsClickChangePage(boolean change) {
		clickChangePage = change;
	}

	public void setOnPageChangeListener(BannerPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setOnPageClickListener(BannerPageClickListener listener) {
		pageClickListener = listener;
	}

	public void setOnPageSelectedListener(BannerPageSelectedListener listener) {
		pageSelectedListener = listener;
	}

	public void setPagerCanScroll(boolean canScroll) {
		if (pager != null)
			pager.setCanScroll(canScroll);
	}

	public void setPagerCurrentItem(int position) {
		// views must be non-null, so a page setter must have run first; positions at or above
		// views.size() are ignored.
		if (pager != null && position < views.size()
				&& (position < views.size() || position == views.size())) {
			pager.setCurrentItem(position);
		}
	}

	/**
	 * 装填图片数据
	 */
	public void setResId(int[] imageIdList) {
		resIds = imageIdList;
		views = new ArrayList<View>();
		// 将imageIdList中的每一个资源文件都初始化为一个RelativeLayout的背景
		for (int i = 0; i < resIds.length; i++) {
			// The pageItem field is overwritten on each pass and ends up holding the last page.
			pageItem = new RelativeLayout(context);
			pageItem.setBackgroundResource(resIds[i]);
			pageItem.setOnClickListener(new PageClickListener(this));
			views.add(pageItem);
		}
		// 设置Adapter
		pager.setAdapter(new BannerPagerAdapter(this));
		// 设置监听，主要是设置点点的背景
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
		// 开始轮播效果
		if (autoChange == true) {
			autoScrollExecutor = Executors.newSingleThreadScheduledExecutor();
			autoScrollExecutor.scheduleWithFixedDelay(autoScrollTask, 3, 3,
					TimeUnit.SECONDS);
		}

		// With the INVISIBLE default from init this is skipped, and no dots exist until resetDots
		// runs.
		if (indicatorContainer.getVisibility() == View.VISIBLE) {
			createDots(resIds.length);
		}
	}

	public void setResLayoutId(int[] layoutRes) {
		views = new ArrayList<View>();
		// 将layoutRes中的每一个布局都加载为一个View
		for (int i = 0; i < layoutRes.length; i++) {
			// Inflating with a null parent drops the layout_ attributes of each layout's root.
			View pageItem = LayoutInflater.from(context).inflate(
					layoutRes[i], null);
			pageItem.setOnClickListener(new PageClickListener(this));
			views.add(pageItem);
		}
		// 设置Adapter
		pager.setAdapter(new BannerPagerAdapter(this));
		// 设置监听，主要是设置点点的背景
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
		// 开始轮播效果
		if (autoChange == true) {
			autoScrollExecutor = Executors.newSingleThreadScheduledExecutor();
			autoScrollExecutor.scheduleWithFixedDelay(autoScrollTask, 3, 3,
					TimeUnit.SECONDS);
		}

		if (indicatorContainer.getVisibility() == View.VISIBLE) {
			createDots(layoutRes.length);
		}
	}

	public void setResLayoutView(ArrayList<View> view) {
		views = new ArrayList<View>();
		// 为传入的每一个View设置点击监听
		for (int i = 0; i < view.size(); i++) {
			// The caller's own View objects become pages, and any click listener they had is
			// replaced by a PageClickListener.
			View pageItem = view.get(i);
			pageItem.setOnClickListener(new PageClickListener(this));
			views.add(pageItem);
		}
		// 设置Adapter
		pager.setAdapter(new BannerPagerAdapter(this));
		// 设置监听，主要是设置点点的背景
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
		// 开始轮播效果
		if (autoChange == true) {
			autoScrollExecutor = Executors.newSingleThreadScheduledExecutor();
			autoScrollExecutor.scheduleWithFixedDelay(autoScrollTask, 3, 3,
					TimeUnit.SECONDS);
		}

		if (indicatorContainer.getVisibility() == View.VISIBLE) {
			createDots(view.size());
		}
	}
}
