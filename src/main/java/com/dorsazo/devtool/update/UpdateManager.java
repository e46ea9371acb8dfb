/*
 * Coordinates a self-update. A check fetches a version description, and VersionCheckHandler stores
 * the chosen entry and its flags in this object's package-private fields. When the online version
 * is newer and a progress listener is set, it calls download, whose DownloadCallback reports back
 * through that same listener. installApk then compares the downloaded archive's signatures with
 * the installed app's before handing it to the installer. baseUrl is a local directory, and apks
 * are saved there as a version number plus .apk.
 */
package com.dorsazo.devtool.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ta.util.config.TAIConfig;
import com.ta.util.config.TAPreferenceConfig;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;

import java.net.MalformedURLException;
import java.util.Arrays;

/**
 * 版本更新管理类
 */
public class UpdateManager {

	private static UpdateManager instance;
	private Context context;
	
	/**
	 * These package-private fields are the state shared with VersionCheckHandler and
	 * DownloadCallback, which read and write them directly.
	 */
	int currentVersion;
	String currentVersionName = "";
	int latestVersion;
	UpdateInfo versionInfo;
	UpdateCheckListener checkListener;
	UpdateListener progressListener;

	boolean forceUpdate = false;
	boolean patchUpdate = false;
	
	String baseUrl = "";
	String localApkPath = "";

	String downloadPath = "";
	
	private TAIConfig config;
	private AsyncHttpClient downloader;
	
	public UpdateManager(Context context, String baseUrl) {
		this.context = context;
		this.baseUrl = baseUrl;
		
		config = TAPreferenceConfig.getPreferenceConfig(context);
		config.loadConfig();
		
		currentVersion = getVersionCode(context);
		try {
			currentVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Path of an apk named for the installed version code: baseUrl dir and code 12 give
		// dir/12.apk, with the slash added only when baseUrl lacks one; a check that finds no
		// newer version deletes this file.
		localApkPath = baseUrl.endsWith("/") ? baseUrl + currentVersion + ".apk" : baseUrl + "/" + currentVersion + ".apk";
		
		downloader = new AsyncHttpClient();
	}
	
	/**
	 * 初始化更新器实例
	 *
	 * @param context
	 * @param baseUrl
	 * <br/>baseUrl：只需写到更新apk文件存放的目录路径即可，即不包括apk文件名
	 * <br/>更新apk文件命名规范：app版本号 + ".apk"
	 */
	public static UpdateManager getInstance(Context context, String baseUrl) {
		// The first call's context and baseUrl win; later calls return that instance and ignore
		// their arguments.
		if(instance == null){
			instance = new UpdateManager(context, baseUrl);
		}
		return instance;
	}
	
	/**
	 * 获取版本号
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 when the package info cannot be read.
		int versionCode = 0;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			if (packInfo != null)
				versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return versionCode;
	}	
	
	private void requestVersionInfo(String url) {
		downloader.get(context, url, new VersionCheckHandler(this));
	}
	
	private AsyncHttpResponseHandler createDownloadCallback(String url) {
		// Saves into baseUrl as latestVersion.apk; before any check has found a newer version,
		// latestVersion is still 0, giving 0.apk.
		return new DownloadCallback(this, url, baseUrl, latestVersion + ".apk");
	}
	
	public void setThreadCount(int count)
	{
		downloader.a(count);
	}
	
	public void download(String url){
	
		try {
			if(!url.startsWith("http://") && !url.startsWith("https://")){
				url = "http://" + url;
			}

			downloader.download(context, url, createDownloadCallback(url));
		} catch (MalformedURLException e) {
			// A malformed URL is reported through a fresh callback's onFailure, so the listener
			// still receives the -1 failure values.
			createDownloadCallback(url).onFailure(e);
		}
	}
	
	/**
	 * 检查更新
	 * @param url 描述文件所在位置
	 * @param listener 监听器
	 */
	public void checkUpdate(String url, UpdateListener listener){
		// Any checkListener set by an earlier checkUpdateWithListener call stays in place.
		this.progressListener = listener;
		requestVersionInfo(url);
	}
	
	/**
	 * 检查更新
	 * @param url 描述文件所在位置
	 * @param checkListener 版本检测监听器
	 * @param progressListener 更新监听器
	 */
	public void checkUpdateWithListener(String url, UpdateCheckListener checkListener, UpdateListener progressListener){
		this.checkListener = checkListener;
		this.progressListener = progressListener;
		requestVersionInfo(url);
	}
	
	/**
	 * 检测安装包是否已下载
	 */
	public boolean isApkDownloaded(){	
		return UpdateUtils.fileExists(downloadPath);
	}
	
	/**
	 * 获取安装包更新描述
	 */
	public String getUpdateDescription(){
		
		if(UpdateUtils.fileExists(downloadPath)){
			// Null means there is no downloaded file; an empty string means a file exists but the
			// entry has no description.
			return versionInfo.getDescription() != null ? versionInfo.getDescription() : "";
		
		}else{
			return null;
		}
	}
	
	/**
	 * 获取版本名称
	 * <br/>如：1.0.1, 1.1.0
	 */
	public String getVersionName(){
		return versionInfo != null ? versionInfo.getVersionName() : "";
	}
	
	/**
	 * 安装apk
	 */
	public void installApk(){
		// An archive whose signatures cannot be read, or differ from the installed app's, is
		// deleted and not installed.
		if(UpdateUtils.fileExists(downloadPath) && !hasInstalledAppSignature(downloadPath)){
			UpdateUtils.deleteFile(downloadPath);
			return;
		}
		UpdateUtils.installApk(context, downloadPath);
	}
	
	/**
	 * 校验安装包签名与当前应用签名一致
	 */
	private boolean hasInstalledAppSignature(String apkPath){
		PackageManager packageManager = context.getPackageManager();
		PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if(archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0){
			return false;
		}
		try {
			PackageInfo installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same signatures in the same order.
			return installedInfo != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
