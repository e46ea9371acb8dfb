/*
 * Static helpers for file size, bitmap scaling and decoding, blocking HTTP downloads and apk
 * installation, plus an instance side that shows a non-cancelable progress dialog and starts a
 * DownloadThread or UploadThread. Every instance builds a UiHandler over itself at construction,
 * and keeps the dialog and the callback in instance fields. The static network helpers block the
 * calling thread and report failures through AppException.describeException instead of throwing.
 */
package com.dorsazo.devtool.update;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.dorsazo.devtool.error.AppException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 版本更新管理工具类
 */
@SuppressLint("HandlerLeak")
public class UpdateUtils {

	private static final int STATE_DOWNLOADING = 1;
	private static final int STATE_CANCELLED = 3;
	private static final int STATE_COMPLETE = 2;
	private static final int STATE_ERROR = -1;
	private static final int STATE_NONE = 0;

	Context context;
	TransferCallback listener;
	int progress;
	ProgressDialog progressDialog;

	Handler handler;

	public UpdateUtils(Context context) {
		this.context = context;
		init();
	}

	public UpdateUtils(Context context, TransferCallback listener) {
		this.context = context;
		this.listener = listener;
		init();
	}

	/**
	 * 递归计算文件或目录大小
	 * 
	 * @param f
	 * @return
	 */
	public static long getDirectorySize(File f) {
		// Recurses into subdirectories and sums file lengths: a directory holding files of 10 and
		// 20 bytes, plus a subdirectory with a 5-byte file, gives 35; a plain file gives its own
		// length.
		long size = 0;
		if (f.isDirectory()) {
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getDirectorySize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} else {
			size = f.length();
		}
		return size;
	}

	/**
	 * 比例缩放图片
	 * @param scale 缩放倍数
	 * @param bitmap 位图
	 * @return 新位图
	 */
	public static Bitmap scaleBitmapByFactor(float scale, Bitmap bitmap){
		int w = bitmap.getWidth(); 
		int h = bitmap.getHeight();

		Matrix matrix = new Matrix();
		// The same factor on both axes keeps the aspect ratio, so 100×50 scaled by 1.5 becomes
		// 150×75.
		matrix.postScale(scale, scale);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true); 
		
		return resizedBitmap;
	}
	
	/**
	 * 压缩图片
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap compressBitmap(Bitmap bitmap) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Round-trips through JPEG at quality 80, so the result keeps its size but loses
		// transparency and some detail.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		Bitmap scaleBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(),
				0, baos.size());
		return scaleBitmap;
	}

	/**
	 * 缩放原图
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		Matrix matrix = new Matrix();

		// Independent factors stretch to exactly width×height: going from 200×100 to 100×100 gives
		// factors of 0.5 and 1.0.
		float scaleWidht = ((float) width / w);
		float scaleHeight = ((float) height / h);

		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

		return newbmp;
	}

	/**
	 * 加载指定宽度的图片
	 * 
	 * @param width
	 *            图片宽度
	 * @param filePath
	 *            文件路径
	 * @return
	 */
	public static Drawable loadDrawableFromFile(int width, String filePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass only reads the image bounds into opts.
		opts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
		// Integer division, so a 1000-pixel-wide image and a width of 300 give a sample size of 3;
		// a width of 0 throws ArithmeticException.
		opts.inSampleSize = opts.outWidth / width;
		opts.outHeight = (opts.outHeight * width) / (opts.outWidth);
		opts.outWidth = width;
		opts.inJustDecodeBounds = false;

		opts.inInputShareable = true;
		opts.inPurgeable = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

		bitmap = BitmapFactory.decodeFile(filePath, opts);
		Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	/**
	 * 获取指定宽度的Drawable
	 * 
	 * @param res
	 * @param resId
	 * @param width
	 * @return
	 */
	public static Drawable loadDrawableFromResource(Resources res, int resId,
			int width) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, opts);
		// Same sampling rule as loadDrawableFromFile, applied to a resource.
		opts.inSampleSize = opts.outWidth / width;
		opts.outHeight = (opts.outHeight * width) / (opts.outWidth);
		opts.outWidth = width;
		opts.inJustDecodeBounds = false;

		opts.inInputShareable = true;
		opts.inPurgeable = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Bitmap bitmap = BitmapFactory.decodeResource(res, resId, opts);
		Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	/**
	 * 加载并重设尺寸图片
	 * 
	 * @param filePath
	 *            本地文件路径
	 * @param width
	 *            图片宽度
	 * @param height
	 *            图片高度
	 * @return null when the file cannot be decoded or scaled
	 */
	public static Drawable loadScaledDrawable(String filePath, int width,
			int height) {
		Bitmap bitmap = null;
		try {
			// Files above this byte size are decoded at half width and height before scaling;
			// getDirectorySize on a plain file is just its length.
			if (getDirectorySize(new File(filePath)) > 5171.2) { // 文件较大时降低采样率解码
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2; // 图片宽度和高度变为原来的1/2
				bitmap = BitmapFactory.decodeFile(filePath, opts);
			} else {
				bitmap = BitmapFactory.decodeFile(filePath);
			}
			// An undecodable file leaves bitmap null, which throws here and ends in the null
			// return below.
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			Matrix matrix = new Matrix();

			float scaleWidht = ((float) width / w);
			float scaleHeight = ((float) height / h);

			matrix.postScale(scaleWidht, scaleHeight);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		} catch (Exception ex) {
			return null;
		} catch (Throwable ex) {
			return null;
		}

		Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	private void init() {
		initHandler();
	}

	/**
	 * 安装Apk
	 * 
	 * @param context
	 * @param apkPath
	 */
	public static void installApk(Context context, String apkPath) {

		File file = new File(apkPath);
		// A missing file shows a short toast with the path, and nothing is launched.
		if (!file.exists()) {
			Toast.makeText(context, apkPath + "路径不存在", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed because the context need not be an Activity; the view intent with the
		// package-archive type opens the system installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 删除文件
	 * 
	 * @param path
	 */
	public static void deleteFile(String path) {
		File file = new File(path);
		// A missing file is ignored.
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 下载文件
	 * 
	 * @param path
	 *            下载路径
	 * @param targetDir
	 *            目标文件夹
	 */
	public static boolean downloadFile(String path, String targetDir,
			String apkName) {

		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(path)
					.openConnection();
			// Allows 15 seconds to connect and 60 seconds between reads.
			conn.setReadTimeout(60000);
			conn.setConnectTimeout(15 * 1000);
			conn.setRequestMethod("GET");
			conn.connect();

			int code = conn.getResponseCode();
			// Only 2xx statuses pass: 404 / 100 is 4, so the throw lands in the catch and the
			// method returns false.
			if (code / 100 != 2) {
				throw new Exception();
			}
			
			byte[] buffer = new byte[1024];
			// Writes targetDir/apkName, replacing any existing file, in reads of up to 1 KB.
			FileOutputStream fos = new FileOutputStream(targetDir + "/"
					+ apkName);
			while (true) {
				int count = conn.getInputStream().read(buffer);
				if (count == -1) {
					break;
				}
				fos.write(buffer, 0, count);
			}
			fos.flush();
			fos.close();

			conn.disconnect();

			return true;
		} catch (Exception e) {
			// Failures are logged through describeException and signalled only by the false
			// return.
			System.out.println(AppException.describeException (e));
		}
		return false;
	}

	/**
	 * 按原始尺寸拉伸
	 * 
	 * @param originalBitmap
	 *            原图
	 * @param width
	 *            新图宽度
	 * @param height
	 *            新图高度
	 * @return
	 */
	public static Drawable scaleDrawable(Bitmap originalBitmap, int width,
			int height) {

		int w = originalBitmap.getWidth();
		int h = originalBitmap.getHeight();

		Matrix matrix = new Matrix();

		float scaleWidht = ((float) width / w);
		float scaleHeight = ((float) height / h);
		// Stretches to exactly width×height without keeping the aspect ratio.
		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(originalBitmap, 0, 0, w, h, matrix,
				true);
		Drawable drawable = new BitmapDrawable(newbmp);
		return drawable;
	}

	/**
	 * 加载远程图片并按原始尺寸拉伸
	 * 
	 * @param path
	 *            图片地址
	 * @param width
	 *            缩放宽度
	 * @param height
	 *            缩放高度
	 * @return
	 */
	public static Drawable loadRemoteDrawable(String path, int width, int height) {

		// Stays null when the request, the status check or the decoding fails.
		BitmapDrawable drawable = null;

		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(path)
					.openConnection();
			conn.setReadTimeout(60000);
			conn.setConnectTimeout(15 * 1000);
			conn.setRequestMethod("GET");
			conn.connect();

			int code = conn.getResponseCode();
			if (code / 100 != 2) {
				throw new Exception();
			}
			// The whole response is decoded before the connection is closed.
			Bitmap originalBitmap = BitmapFactory.decodeStream(conn.getInputStream());
			
			conn.disconnect();

			int origWidth = originalBitmap.getWidth();
			int origHeight = originalBitmap.getHeight();

			Matrix matrix = new Matrix();

			float scaleWidht = ((float) width / origWidth);
			float scaleHeight = ((float) height / origHeight);
			matrix.postScale(scaleWidht, scaleHeight);
			Bitmap newbmp = Bitmap.createBitmap(originalBitmap, 0, 0,
					origWidth, origHeight, matrix, true);

			drawable = new BitmapDrawable(newbmp);
		
		} catch (Exception e) {
			System.out.println(AppException.describeException (e));
		}
		
		return drawable;
	}

	private void initHandler() {

		handler = new UiHandler(this);
	}

	/**
	 * Checks existence only, so a directory path also counts.
	 */
	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	/**
	 * 开始下载
	 * 
	 * @param url
	 *            下载路径
	 * @param targetDir
	 *            目标文件夹
	 */
	public void startDownload(String url, String targetDir, String displayName, String apkName) {

		// The dialog is kept in a field and cannot be dismissed by the user.
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("正在下载 " + displayName);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在下载" + displayName + "，请稍后...");
		progressDialog.show();

		// The download runs on its own thread, so this returns as soon as the dialog is shown.
		new DownloadThread(this, url, targetDir, apkName, displayName).start();
	}

	/**
	 * 开始上传
	 * @param uploadUrl 上传路径
	 * @param filePath 文件本地路径
	 * @param params 附加数据
	 */
	public void startUpload(String uploadUrl, String filePath, Map<String, String> params){
		
		progressDialog = new ProgressDialog(context);
		// The title uses the part after the last slash, so /sdcard/a.txt gives a.txt, and a path
		// without a slash is used whole.
		progressDialog.setTitle("正在上传 " + filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在上传文件，请稍后...");
		progressDialog.show();

		new UploadThread(this, filePath, uploadUrl, params).start();
	}
}
