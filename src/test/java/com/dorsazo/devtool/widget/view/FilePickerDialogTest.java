/*
 * Builds files in Robolectric's external storage folder and drives FilePickerDialog through its
 * list. Each tap loads a folder in the background behind progressDialog, so idle waits for that
 * dialog to close before any rows are read. rows renders every adapter row to read its name. open
 * wires up a TextView and a callback that stores the chosen path in chosen[0].
 */
package com.dorsazo.devtool.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
		// At most 50 rounds of 20 ms, about 1 s, each idling the main looper so the loaded rows
		// can be posted.
		for (int i = 0; i < 50 && dialog.progressDialog.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.progressDialog.isShowing());
	}

	void tap(String name) {
		ListView list = dialog.findViewById(ViewIds.file_picker_dialog_listview);
		// Builds a fresh row view for each click; every entry with the given name is clicked.
		for (int i = 0; i < dialog.files.size(); i++)
			if (dialog.files.get(i).getFile().getName().equals(name))
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	void click(String name) throws InterruptedException {
		tap(name);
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

	TextView open(String[] chosen) throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView pathView = new TextView(activity);
		dialog = new FilePickerDialog(activity, pathView, path -> chosen[0] = path);
		dialog.show();
		idle();
		return pathView;
	}

	@Test
	public void listsEntersGoesBackAndReturnsTheChosenFile() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "music").mkdirs();
		new File(root, "music/song.mp3").createNewFile();
		new File(root, "notes.txt").createNewFile();
		new File(root, ".hidden").createNewFile();
		String[] chosen = new String[1];
		TextView pathView = open(chosen);
		// The hidden file is not listed, so the root shows only music and notes.txt.
		assertEquals(2, dialog.files.size());
		// At the root the back button is invisible; inside music it shows.
		assertEquals(View.INVISIBLE, dialog.backButton.getVisibility());

		click("music");
		assertEquals("song.mp3", rows());
		assertEquals(View.VISIBLE, dialog.backButton.getVisibility());
		dialog.backButton.performClick();
		idle();
		assertEquals(2, dialog.files.size());

		click("notes.txt");
		// OK hands the absolute path to the callback, puts the file name in the TextView and
		// dismisses the dialog.
		dialog.findViewById(ViewIds.file_picker_dialog_ok).performClick();
		assertEquals(new File(root, "notes.txt").getAbsolutePath(), chosen[0]);
		assertEquals("notes.txt", pathView.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void listRedrawsWhileAFolderLoads() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "music").mkdirs();
		new File(root, "music/song.mp3").createNewFile();
		new File(root, "notes.txt").createNewFile();
		open(new String[1]);
		tap("music");
		// The folder has been read but its rows are not shown yet; the list is laid out anew meanwhile.
		for (int i = 0; i < 250 && !dialog.handler.hasMessages(1); i++)
			Thread.sleep(20);
		ListView list = dialog.findViewById(ViewIds.file_picker_dialog_listview);
		// A height one pixel smaller forces a new layout pass before the queued message is
		// handled.
		list.layout(0, 0, list.getWidth(), list.getHeight() - 1);
		idle();
		assertEquals("song.mp3", rows());
	}

	@Test
	public void renamesADottedNameInsideItsDottedFolder() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "my.runs");
		folder.mkdirs();
		new File(folder, "run.2015.gpx").createNewFile();
		String[] chosen = new String[1];
		open(chosen);
		click("my.runs");
		// Confirming a name with inner dots renames the file: run.2015.gpx becomes run_2015.gpx,
		// while the folder my.runs keeps its dot.
		click("run.2015.gpx");
		dialog.findViewById(ViewIds.file_picker_dialog_ok).performClick();
		assertEquals(new File(folder, "run_2015.gpx").getAbsolutePath(), chosen[0]);
		assertTrue(new File(folder, "run_2015.gpx").exists());
	}
}
