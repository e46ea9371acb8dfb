package com.dorsazo.devtool.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelor.devtool.ViewIds;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilePickerDialogTest {
	FilePickerDialog dialog;

	void idle() throws InterruptedException {
		for (int i = 0; i < 50 && dialog.progressDialog.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.progressDialog.isShowing());
	}

	void click(String name) throws InterruptedException {
		ListView list = dialog.findViewById(ViewIds.file_picker_dialog_listview);
		for (int i = 0; i < dialog.files.size(); i++)
			if (dialog.files.get(i).getFile().getName().equals(name))
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		idle();
	}

	String rows() {
		ListView list = dialog.findViewById(ViewIds.file_picker_dialog_listview);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			s.append(((TextView) list.getAdapter().getView(i, null, list)
					.findViewById(ViewIds.file_picker_dialog_listitem_txt_name)).getText()).append(' ');
		return s.toString().trim();
	}

	@Test
	public void listsEntersGoesBackAndReturnsTheChosenFile() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "music").mkdirs();
		new File(root, "music/song.mp3").createNewFile();
		new File(root, "notes.txt").createNewFile();
		new File(root, ".hidden").createNewFile();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView pathView = new TextView(activity);
		String[] chosen = new String[1];
		dialog = new FilePickerDialog(activity, pathView, path -> chosen[0] = path);
		dialog.show();
		idle();
		assertEquals(2, dialog.files.size());
		assertEquals(View.INVISIBLE, dialog.backButton.getVisibility());

		click("music");
		assertEquals("song.mp3", rows());
		assertEquals(View.VISIBLE, dialog.backButton.getVisibility());
		dialog.backButton.performClick();
		idle();
		assertEquals(2, dialog.files.size());

		click("notes.txt");
		dialog.findViewById(ViewIds.file_picker_dialog_ok).performClick();
		assertEquals(new File(root, "notes.txt").getAbsolutePath(), chosen[0]);
		assertEquals("notes.txt", pathView.getText().toString());
		assertFalse(dialog.isShowing());
	}
}
