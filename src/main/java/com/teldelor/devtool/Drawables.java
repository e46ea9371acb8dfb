/*
 * Constants copying the drawable IDs of the same names; FileAdapter picks its row icons from the
 * file_picker pair.
 */
package com.teldelor.devtool;

import com.teldelor.R;

/**
 * 图片资源 ID
 */
public final class Drawables {
	public static final int dotsel = R.drawable.dotsel;
	public static final int dotunsel = R.drawable.dotunsel;
	public static final int file_picker_folder = R.drawable.file_picker_folder;
	public static final int file_picker_file = R.drawable.file_picker_file;
}
