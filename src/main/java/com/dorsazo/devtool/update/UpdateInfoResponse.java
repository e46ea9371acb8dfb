/*
 * Carries the parsed version-check reply: a list of version entries, of which the check uses the
 * first, and a default entry it falls back to when the list is null or empty.
 */
package com.dorsazo.devtool.update;

import java.util.List;

/**
 * 版本检测响应数据
 */
public class UpdateInfoResponse {

	final UpdateManager manager;
	
	private List<UpdateInfo> versionInfoList;
	private UpdateInfo defaultVersionInfo;
	private String statusMessage;
	private String notice;

	public UpdateInfoResponse(UpdateManager manager){
		this.manager = manager;
		
		// Both texts start empty rather than null, so their getters return an empty string until
		// set.
		statusMessage = "";
		notice = "";
	}	
	
	public List<UpdateInfo> getVersionInfoList() {
		return versionInfoList;
	}

	public void setDefaultVersionInfo(UpdateInfo defaultVersionInfo) {
		this.defaultVersionInfo = defaultVersionInfo;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public void setVersionInfoList(List<UpdateInfo> versionInfoList) {
		this.versionInfoList = versionInfoList;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getNotice() {
		return notice;
	}
	
	public UpdateInfo getDefaultVersionInfo(){
		return defaultVersionInfo;
	}
}
