/*
 * Handles the confirm button. It reads the marked row, shows its name in pathView and rejects
 * names without a dot. For names with more than one dot it renames the file on disk, joining the
 * parts before the extension with underscores. It then closes the dialog and passes the absolute
 * path to the listener.
 */
package com.dorsazo.devtool.widget.view;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class OkClickListener implements View.OnClickListener {
	private final FilePickerDialog dialog;

	OkClickListener(FilePickerDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// With nothing marked, any earlier selection is also cleared and the dialog stays open.
		if (dialog.selectedIndex == -1) {
			dialog.selectedFile = null;
			if(dialog.pathView !=null)
				dialog.pathView.setText("");
			Toast.makeText(dialog.getContext(), "请选择一个文件", Toast.LENGTH_SHORT).show();
		} else {
			dialog.selectedFile = dialog.files.get(dialog.selectedIndex).getFile();
			if ( dialog.pathView !=null)
				dialog.pathView.setText(dialog.selectedFile.getName());
			
			// A name without a dot keeps the dialog open and the listener is not called.
			if (!dialog.selectedFile.getName().contains(".")) {
				Toast.makeText(dialog.getContext(), "无法获知该文件格式，请在文件名后加入格式名，如：.txt！", Toast.LENGTH_SHORT).show();
			} else {
				// Splits only the file name, so dots in directory names don't count. For example,
				// "/sd/my.docs/a.b.txt" gives ["a","b","txt"], which becomes "/sd/my.docs/a_b.txt".
				String[] fullName = dialog.selectedFile.getName().split("[.]");
				//文件名内部有.的情况下，自动将它修改成符合系统名的
				if (fullName.length > 2) {
					String newName = "";
					// The underscore is added between parts but not after the last part before the
					// extension, which comes next.
					for (int i = 0; i < fullName.length - 1; i++) {
						newName += fullName[i];
						if (i + 1 != fullName.length - 1)
							newName += "_";
					}
					newName += "." + fullName[fullName.length - 1];
					// If the rename fails, selectedFile keeps its old name and that path is still
					// reported.
					if (dialog.selectedFile.renameTo(new File(dialog.selectedFile.getParent(), newName))) {
						dialog.selectedFile = new File(dialog.selectedFile.getParent(), newName);
						if ( dialog.pathView !=null)
							dialog.pathView.setText(dialog.selectedFile.getName());
					}
				}
				// The dialog closes first, and then the listener receives the final path,
				// including any rename.
				dialog.dismiss();
				if (dialog.listener != null && dialog.selectedFile != null) {
					dialog.listener.onFileSelected(dialog.selectedFile.getAbsolutePath());
				}
			}
		}
	}
}
