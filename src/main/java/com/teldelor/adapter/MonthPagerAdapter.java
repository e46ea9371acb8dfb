/*
 * Pager adapter that presents 1000 calendar pages while reusing three CalendarView objects, chosen
 * by position % 3. When the pager already holds three children, instantiateItem detaches the view
 * it is about to reuse, which is why destroyItem does nothing.
 */
package com.teldelor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.teldelor.ui.view.CalendarView;

import java.util.List;

public class MonthPagerAdapter extends PagerAdapter {

    List<CalendarView> months;

    private int pageCount = 10;

    private int maxCount = pageCount * 50 - 2;

    private Context context;

    public MonthPagerAdapter(List<CalendarView> months, Context context) {
        this.months = months;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    // 三个页面视图按 position % 3 循环使用
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // 已有三页时先移除将被复用的视图
        if (((ViewPager) container).getChildCount() == 3) {

            System.out.println("提示，当前删除的是,"
               + months.get(position % 3).getMonth() + "--"
               + months.get(position % 3).getYear() + "--" + position
               % 3 + "--" + position + "");

            ((ViewPager) container).removeView(months.get(position % 3));

        }

        ((ViewPager) container).getCurrentItem();

        ((ViewPager) container).addView(months.get(position % 3), 0);

        // Page 4 maps to view 1, as do pages 1 and 7, so the list must hold at least three views.
        // The view's id is then set to the page position it now shows.
        months.get(position % 3).setId(position);
        System.out.println("提示，当前添加的是," + months.get(position % 3).getMonth()
           + "--" + months.get(position % 3).getYear() + "--"
           + position % 3 + "--" + position % 3 + "");

        return months.get(position % 3);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    @Override
    public int getCount() {
        // A large fixed count lets the user keep paging while only three views exist.
        return 1000;
    }

}
