/*
 * Base class whose callbacks all do nothing, so a caller overrides only the ones it needs.
 * Progress arrives through onUpdateProgress during a download; when the download ends, all four
 * onUpdateAvailable variants are called, with -1 versions and false flags on failure.
 */
package com.dorsazo.devtool.update;

/**
* 版本更新监听器
*/
public class UpdateListener {
	
	/**
	 * 有可用更新时回调
	 * 
	 * @param currentVersion 当前版本号
	 * @param latestVersion 最新版本号
	 * @param description 更新描述
	 */
	public void onUpdateAvailableWithDesc(int currentVersion, int latestVersion, String description, boolean patchUpdate){
		
	}
	
	public void onUpdateAvailableWithDescForced(int currentVersion, int latestVersion, String description, boolean needForceUpdate, boolean patchUpdate){
		
	}
	
	/**
	 * 有可用更新时回调
	 * 
	 * @param currentVersion 当前版本号
	 * @param latestVersion 最新版本号
	 */
	public void onUpdateAvailable(int currentVersion, int latestVersion, boolean patchUpdate){
		
	}
	
	public void onUpdateAvailableForced(int currentVersion, int latestVersion, boolean needForceUpdate, boolean patchUpdate){
		
	}
	
	/**
	 * 更新进度回调
	 * 
	 * @param totalSize apk总大小
	 * @param downloadedSize 已下载大小
	 * @param speed 下载速度
	 */
	public void onUpdateProgress(long totalSize, long downloadedSize, long speed){
		
	}
}
