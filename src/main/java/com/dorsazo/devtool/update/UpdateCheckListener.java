/*
 * Receives one version-check result; a failed check arrives as -1 for both versions and empty
 * strings.
 */
package com.dorsazo.devtool.update;

public interface UpdateCheckListener
{
	/**
	 * 版本更新检测
	 * @param currentVersion 当前版本
	 * @param onlineVersion 服务器版本
	 * @param onlineDownUrl 服务器下载地址
	 * @param description 版本描述(版本更新内容)
	 */
	public void onVersionChecked( int currentVersion, int onlineVersion, String onlineDownUrl, String description );
}
