/*
 * Holds three array resource IDs as compile-time int constants. Their values do not follow
 * declaration order.
 */
package com.teldelor.devtool;

/** 
 * 数组资源 ID
 */
public final class ArrayResources {
		public static final int umeng_fb_contact_key_array=0x7f0d0001;
		public static final int umeng_fb_contact_type_array=0x7f0d0000;
		public static final int umeng_fb_tabs_title=0x7f0d0002;
}
