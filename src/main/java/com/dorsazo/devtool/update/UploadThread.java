/*
 * Uploads one local file as a multipart/form-data POST on its own thread, then turns the server's
 * XML reply into one final handler message. Form fields from params are written first, then the
 * file as part "dataFile" in 1 KB chunks, posting code 3 with the running byte count for
 * UiHandler's dialog. The reply's first SystemMsg element decides the outcome: code 1 with its msg
 * text, or -1 when its code child is "-1" or absent. A missing file or any exception ends in code
 * -1 with an error text.
 */
package com.dorsazo.devtool.update;

import android.os.Message;

import com.dorsazo.devtool.error.AppException;
import com.dorsazo.devtool.http.HttpUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

class UploadThread extends Thread {
	final UpdateUtils owner;
	private final String filePath;
	private final String url;
	private final Map<String, String> params;

	UploadThread(UpdateUtils owner, String filePath, String url,
			Map<String, String> params) {
		this.owner = owner;

		this.filePath = filePath;
		this.url = url;
		this.params = params;
	}

	public void run() {
		// Obtained before the try so that finally sends exactly one closing message after any
		// progress messages.
		Message msg = owner.handler.obtainMessage();
		// Set only in the missing-file case, so the catch keeps that text instead of the generic
		// one.
		String error = null;
		try {
			File file = new File(filePath);
			if (file.exists()) {
				System.out.println(filePath);

				URL myFileUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) myFileUrl
						.openConnection();
				conn.setDoInput(true);
				conn.setDoOutput(true);

				conn.setUseCaches(false);
				conn.setConnectTimeout(15 * 1000);
				conn.setReadTimeout(60 * 1000);
				conn.setRequestMethod("POST"); // Post方式
				conn.setRequestProperty("Connection", "Keep-Alive"); // 设置为Keep-Alive连接
				conn.setRequestProperty(
						"Accept",
						"image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/msword, application/vnd.ms-excel, application/vnd.ms-powerpoint, */*");
				conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
				conn.setRequestProperty("Charset", "UTF-8");
				String BOUNDARY = "######"; // 边界标识
				conn.setRequestProperty("Content-Type", "multipart/form-data"
						+ ";boundary=" + BOUNDARY);

				DataOutputStream ds = new DataOutputStream(
						conn.getOutputStream());

				for (String name : params.keySet()) {
					String value = params.get(name);
					// Each field part is a boundary line, a Content-Disposition header, a blank
					// line and the value; writeBytes keeps only the low byte of each char, so
					// names and values must be ASCII to arrive intact.
					ds.writeBytes("--" + BOUNDARY + "\r\n");
					ds.writeBytes("Content-Disposition: form-data; name=\""
							+ name + "\"\r\n");
					ds.writeBytes("\r\n");
					ds.writeBytes(value);
					ds.writeBytes("\r\n");
				}

				ds.writeBytes("--" + BOUNDARY + "\r\n");
				ds.writeBytes("Content-Disposition: form-data; name=\"dataFile\"; filename=\"");
				// The absolute path, not just the file name, is sent as the filename, encoded as
				// UTF-8.
				ds.write(file.getAbsolutePath().getBytes("UTF-8"));
				
				ds.writeBytes("\"" + "\r\n");
				ds.writeBytes("\r\n");

				FileInputStream fStream = new FileInputStream(file);
				int bufferSize = 1024;

				// available() is taken as the file size and becomes the total that UiHandler
				// compares progress against.
				owner.progress = fStream.available();

				byte[] buffer = new byte[bufferSize];
				int length = 0;
				int current = 0;
				while ((length = fStream.read(buffer)) != -1) {
					ds.write(buffer, 0, length);
					current = current + length;
					owner.handler.sendMessage(owner.handler.obtainMessage(3,
							current + ""));
				}
				ds.writeBytes("\r\n");
				// The closing delimiter is the boundary followed by "--".
				ds.writeBytes("--" + BOUNDARY + "--" + "\r\n");

				ds.flush();
				fStream.close();

				// Reading the reply completes the request; a status of 400 or above makes
				// getInputStream throw, which ends in the catch.
				InputStream is = conn.getInputStream();
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(is));
				StringBuilder sBuilder = new StringBuilder();
				String line;

				while ((line = bReader.readLine()) != null) {
					sBuilder.append(line);
				}
				bReader.close();
				ds.close();
				is.close();
				conn.disconnect();
				System.out.println("文件上传结果：" + sBuilder.toString());

				List<List<String[]>> children = HttpUtils.parseChildren(
						sBuilder.toString(), "SystemMsg");

				// children.get(0) throws when the reply has no SystemMsg element, and that is
				// reported as an upload failure.
				if (HttpUtils.getCode(children.get(0)).equalsIgnoreCase("-1")) {
					msg.what = -1;
					msg.obj = HttpUtils.getMsg(children.get(0));
				} else {
					msg.what = 1;
					msg.obj = HttpUtils.getMsg(children.get(0));
				}
			} else {
				error = "存储卡中找不到该文件，请重试";
				throw new Exception();
			}
		} catch (Exception e) {
			if (error == null) {
				error = "上传失败";
			}
			msg.what = -1;
			msg.obj = error+" : "+AppException.describeException(e);

		} finally {
			owner.handler.sendMessage(msg);
		}
	}
}
