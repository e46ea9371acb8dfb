/*
 * Plain holder read by FileAdapter: getType picks the row icon and isSelected picks its checkbox.
 */
package com.dorsazo.devtool.widget.view;

import java.io.File;

/**
 * 文件列表中的一项：文件、所在目录、类型（0 目录，1 文件）和是否选中
 */
public class FileItem {
	private File file;
	private File directory;
	/**
	 * A new item starts at 0, so it shows as a directory until setType is called.
	 */
	private int type;
	private boolean selected;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setDirectory(File directory) {
		this.directory = directory;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
