package com.dorsazo.devtool.update;

import com.dorsazo.devtool.core.util.DataParser;

class VersionCheckHandler extends com.ta.util.c.f {

	final UpdateManager manager;
	
	VersionCheckHandler(UpdateManager manager){
		this.manager = manager;
	}
	
	@Override
	public void a(int statusCode, String binaryData) {

		UpdateInfoResponse response = DataParser.parse(UpdateInfoResponse.class, binaryData);
		if(response != null){
			if(response.getVersionInfoList() != null && response.getVersionInfoList().size() > 0){
				manager.versionInfo = response.getVersionInfoList().get(0);
				
			}else{
				manager.versionInfo = response.getDefaultVersionInfo();
			}
			
			if(manager.versionInfo != null){
				int onlineVersion = 0;
				try {
					onlineVersion = Integer.parseInt(manager.versionInfo.getVersionName().replaceAll("\\.", ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(manager.checkListener != null){
					manager.checkListener.onVersionChecked(manager.currentVersion, onlineVersion, manager.versionInfo.getDownloadUrl(), manager.versionInfo.getDescription() == null ? "" : manager.versionInfo.getDescription());
				}							
				
				if(manager.currentVersion < onlineVersion){
					manager.latestVersion = onlineVersion;
					manager.forceUpdate = (manager.versionInfo.getForceFlag() != null && manager.versionInfo.getForceFlag().equals("1"));
					manager.patchUpdate = (manager.versionInfo.getPatchFlag() != null && manager.versionInfo.getPatchFlag().equals("1"));
					
					manager.downloadPath = manager.baseUrl.endsWith("/") ? manager.baseUrl + manager.latestVersion + ".apk" : manager.baseUrl + "/" + manager.latestVersion + ".apk";
					
					if(manager.progressListener != null){
						manager.download(manager.versionInfo.getDownloadUrl());
					}
					
				}else{
					if(UpdateUtils.fileExists(manager.localApkPath)){
						UpdateUtils.deleteFile(manager.localApkPath);
					}
				}
			}
		}
	}

	@Override
	public void a(Throwable error, String content) {
		if(manager.checkListener != null){
			manager.checkListener.onVersionChecked(-1, -1, "", "");
		}
	}
}
