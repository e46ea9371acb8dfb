/*
 * Backs a list of FileItem rows. getView reuses a recycled row or inflates a new one, then
 * rewrites all three of its views from the FileItem at that position.
 */
package com.dorsazo.devtool.widget.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelor.devtool.Drawables;
import com.teldelor.devtool.LayoutIds;
import com.teldelor.devtool.ViewIds;

import java.util.List;

/**
 * 文件列表适配器：每行显示类型图标（目录/文件）、文件名和选中标记
 */
public class FileAdapter extends BaseAdapter {
	private final Context context;
	private final List<FileItem> files;

	public FileAdapter(Context context, List<FileItem> files) {
		this.context = context;
		// The caller's list is kept, not copied; after changing it, notifyDataSetChanged makes the
		// rows redraw.
		this.files = files;
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: View.inflate(context, LayoutIds.file_picker_dialog_listitem, null);
		// Every view is set on each call because a recycled row still shows the previous item.
		// Type 0 gets the folder icon and any other value gets the file icon.
		FileItem item = files.get(position);
		((ImageView) view.findViewById(ViewIds.file_pikcer_dialog_listitem_img_type)).setImageResource(
				item.getType() == 0 ? Drawables.file_picker_folder : Drawables.file_picker_file);
		((TextView) view.findViewById(ViewIds.file_picker_dialog_listitem_txt_name)).setText(item.getFile().getName());
		((ImageView) view.findViewById(ViewIds.file_pikcer_dialog_listitem_img_select)).setImageResource(
				item.isSelected() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
		return view;
	}
}
