/*
 * Builds a heart-rate zone chart from three DiagramViewCell views inflated from a layout, each
 * given a background colour, a line colour and an area number from 1 to 3 that selects the band of
 * readings it plots. setHeart_point hands the same readings to every cell.
 */
package com.teldelor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teldelor.R;

/**
 * 心率区间曲线图
 */
@SuppressLint("DrawAllocation")
public class DiagramView extends FrameLayout {
	private DiagramViewCell firstCell;
	private DiagramViewCell secondCell;
	private DiagramViewCell thirdCell;
	private ViewGroup container;

	/**
	 * 构造方法
	 * @param context
	 */
	public DiagramView(Context context) {
		super(context);
		initViews(context);
	}

	public DiagramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * 初始化界面
	 * @param context
	 */
	private void initViews(Context context) {
		container = (ViewGroup) View.inflate(context, R.layout.diagram_view, null);
		firstCell = (DiagramViewCell) container.findViewById(R.id.first);
		secondCell = (DiagramViewCell) container.findViewById(R.id.second);
		thirdCell = (DiagramViewCell) container.findViewById(R.id.third);
		
		
		firstCell.setColors(getResources().getColor(R.color.redarea), 0xffbbbbbb);
		firstCell.setArea(1);
		
		secondCell.setColors(getResources().getColor(R.color.heightarea), 0xff04be6c);
		secondCell.setArea(2);
		
		thirdCell.setColors(getResources().getColor(R.color.middlearea), 0xffedcf27);
		thirdCell.setArea(3);
		
		addView(container);
	}

	/**
	 * 设置心率
	 * @param heart_point
	 */
	public void setHeart_point(String[] heart_point) {
		// Every child of the inflated root is cast to DiagramViewCell, so the layout may hold no
		// other view type; the cells only store the array, so the curve appears on their next
		// draw.
		for (int i = 0; i < container.getChildCount(); i++) {
			((DiagramViewCell) container.getChildAt(i)).setHeart_point(heart_point);
		}
	}
}
