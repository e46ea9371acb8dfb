/*
 * Holds one version entry from the version-check reply, all as strings. The check strips the dots
 * from versionName and parses the rest as a number, compares it part by part, and treats the force
 * and patch flags as set only when they equal "1".
 */
package com.dorsazo.devtool.update;

/**
 * 获取版本描述文件返回信息
 */
public class UpdateInfo {
		
	/**
	 * 版本号
	 */
	private String versionName;
	
	/**
	 * 是否为补丁更新
	 */
	private String patchFlag;
	
	/**
	 * 版本描述
	 */
	private String description;
	
	/**
	 * 安装包下载地址
	 */
	private String downloadUrl;
	
	/**
	 * 是否需要强制更新
	 */
	private String forceFlag;
	
	/**
	 * Back-reference to the enclosing response, fixed at construction.
	 */
	final UpdateInfoResponse owner;
	
	public UpdateInfo(UpdateInfoResponse owner){
		this.owner = owner;
	}
	
	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getPatchFlag() {
		return patchFlag;
	}

	public void setPatchFlag(String patchFlag) {
		this.patchFlag = patchFlag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getForceFlag() {
		return forceFlag;
	}

	public void setForceFlag(String forceFlag) {
		this.forceFlag = forceFlag;
	}
}
