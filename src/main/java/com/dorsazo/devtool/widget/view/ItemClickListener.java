/*
 * Handles list clicks. A file row toggles as the single marked file and its row is recorded in
 * selectedIndex, while a directory row opens that directory through loadDirectory.
 */
package com.dorsazo.devtool.widget.view;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	private final FilePickerDialog dialog;

	ItemClickListener(FilePickerDialog dialog) {
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FileItem item = dialog.files.get(position);
		if (!item.getFile().isDirectory()) {
			// Unmarking every other row keeps at most one file marked.
			for (int i = 0; i < dialog.files.size(); i++) {
				if (dialog.files.get(i) != item)
					dialog.files.get(i).setSelected(false);
			}
			//toggle selection of this file
			item.setSelected(!item.isSelected());
			dialog.adapter.notifyDataSetChanged();
			// OkClickListener reads this value; a second click on the same row sets it back to -1.
			if (item.isSelected())
				dialog.selectedIndex = position;
			else
				dialog.selectedIndex = -1;
		} else {
            //enter into this dir
            dialog.loadDirectory(item.getFile());
		}
	}
}
