/*
 * Static tables that give each home-screen tab's fragment class, icon and title by index.
 * getTabCount returns the length of the class table, which is three, while the title table holds
 * five entries. So index i pairs class i, icon i and title i for i below three.
 */
package com.teldelor.util;

import com.teldelor.R;
import com.teldelor.ui.home.CalendarFragment;
import com.teldelor.ui.home.ProfileFragment;
import com.teldelor.ui.home.RunFragment;

public class TabResources {
	private static int[] tabIcons = {
		R.drawable.tab_icon1,R.drawable.tab_icon2,R.drawable.tab_icon3
	};
	private static String[] tabTitles= {"我","分析","","社区","设置"};
	private static Class[]	tabClasses = {CalendarFragment.class,RunFragment.class,ProfileFragment.class};
	
	public static int getTabCount(){
		return tabClasses.length;
	}
	public static Class getTabClass(int idx){
		return tabClasses[idx];
	}
	public static int getTabIcon(int idx){
		return tabIcons[idx];
	}
	public static String getTabTitle(int idx){
		return tabTitles[idx];
	}
}
