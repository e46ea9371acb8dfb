/*
 * Applies messages from DownloadThread and UploadThread to the owner's progress dialog, on the
 * thread of the handler's looper. Codes 0 and 3 update the dialog against owner.progress. Codes 1
 * and 2 dismiss it and notify the owner's listener when one is set, and -1 dismisses it and shows
 * the error text in a toast.
 */
package com.dorsazo.devtool.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UiHandler extends Handler {
	UiHandler(UpdateUtils owner) {
		this.owner = owner;
	}

	final UpdateUtils owner;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 下载
			owner.progressDialog.setMax(owner.progress);
			owner.progressDialog.setProgress(Integer.parseInt(msg.obj
					.toString()));
			owner.progressDialog.setMessage("已下载 "
					+ (Integer.parseInt(msg.obj.toString()) / 1024) + " / "
					+ (owner.progress / 1024) + " KB");
			break;
		case 3: // 上传
			owner.progressDialog.setMax(owner.progress);
			int progress = Integer.parseInt(msg.obj.toString());
			// A value of -1 is shown as a full bar.
			if (progress == -1) {
				progress = owner.progress;
			}
			owner.progressDialog.setProgress(progress);
			String start = "文件缓存已入读 ";
			// Compares the raw value, so the text switches once bytes read equal the total; 3000
			// of 3000 shows "2 / 2 KB" because KB uses integer division.
			if (Integer.parseInt(msg.obj.toString()) == owner.progress) {
				start = "文件读入完毕，提交中.. ";
			}

			owner.progressDialog.setMessage(start
					+ (progress / 1024) + " / "
					+ (owner.progress / 1024) + " KB");
			break;
		case 1: // 传输成功
			owner.progressDialog.dismiss();
			if (owner.listener != null)
				owner.listener.onResult(msg.obj.toString());
			break;
		case 2: // 下载成功
			owner.progressDialog.dismiss();
			if (owner.listener != null)
				owner.listener.onFinish();
			break;		
		case -1: // 传输出错
			owner.progressDialog.dismiss();
			Toast.makeText(owner.context, msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			break;
		}
		super.handleMessage(msg);
	}
}
