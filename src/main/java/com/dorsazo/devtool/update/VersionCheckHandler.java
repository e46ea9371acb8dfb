/*
 * Handles the version-description reply by picking an entry and reporting it to the check
 * listener. When the online version is newer, it also records the force flag, patch flag and
 * download path on the manager, then starts the download. A null reply, or one with no entry,
 * reports nothing; a request failure reports -1 values to the check listener only.
 */
package com.dorsazo.devtool.update;

import com.dorsazo.devtool.util.json.JsonUtils;
import com.ta.util.http.AsyncHttpResponseHandler;

class VersionCheckHandler extends AsyncHttpResponseHandler {

	final UpdateManager manager;
	
	VersionCheckHandler(UpdateManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onSuccess(int statusCode, String binaryData) {

		UpdateInfoResponse response = JsonUtils.fromJson(UpdateInfoResponse.class, binaryData);
		if(response != null){
			// The first list entry wins; the default entry is used only when the list is null or
			// empty.
			if(response.getVersionInfoList() != null && response.getVersionInfoList().size() > 0){
				manager.versionInfo = response.getVersionInfoList().get(0);
				
			}else{
				manager.versionInfo = response.getDefaultVersionInfo();
			}
			
			if(manager.versionInfo != null){
				int onlineVersion = 0;
				boolean newer;
				try {
					// Dots are stripped before parsing, so 1.2.3 becomes 123; because this runs
					// first, a name such as 1.0-beta fails the whole check even though
					// compareVersionNames would accept it.
					onlineVersion = Integer.parseInt(manager.versionInfo.getVersionName().replaceAll("\\.", ""));
					// Newness compares version names, not version codes.
					newer = compareVersionNames(manager.currentVersionName, manager.versionInfo.getVersionName()) < 0;
				} catch (Exception e) {
					// A missing or non-numeric version name fails the check, as a failed request does.
					onFailure(e, binaryData);
					return;
				}
				
				if(manager.checkListener != null){
					manager.checkListener.onVersionChecked(manager.currentVersion, onlineVersion, manager.versionInfo.getDownloadUrl(), manager.versionInfo.getDescription() == null ? "" : manager.versionInfo.getDescription());
				}							
				
				if(newer){
					manager.latestVersion = onlineVersion;
					// A flag counts as set only when it is exactly "1".
					manager.forceUpdate = (manager.versionInfo.getForceFlag() != null && manager.versionInfo.getForceFlag().equals("1"));
					manager.patchUpdate = (manager.versionInfo.getPatchFlag() != null && manager.versionInfo.getPatchFlag().equals("1"));
					
					manager.downloadPath = manager.baseUrl.endsWith("/") ? manager.baseUrl + manager.latestVersion + ".apk" : manager.baseUrl + "/" + manager.latestVersion + ".apk";
					
					// The download starts only when a progress listener is set.
					if(manager.progressListener != null){
						manager.download(manager.versionInfo.getDownloadUrl());
					}
					
				}else{
					// With no newer version, an apk left under the installed version code's name
					// is removed.
					if(UpdateUtils.fileExists(manager.localApkPath)){
						UpdateUtils.deleteFile(manager.localApkPath);
					}
				}
			}
		}
	}

	/**
	 * Compares dotted version names part by part as numbers, a missing part counting as 0 and only a
	 * part's leading digits counting: "1.0.10" is after "1.0.9", "1.1" after "1.0.10", "1" equals "1.0".
	 */
	static int compareVersionNames(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < x.length || i < y.length; i++) {
			// Prefixing 0 makes an empty or non-numeric part count as 0, and \D.* cuts at the
			// first non-digit, so 2rc1 becomes 02, which is 2; a part too long for an int throws,
			// which onSuccess turns into onFailure.
			int d = Integer.compare(i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D.*", "")) : 0,
					i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D.*", "")) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if(manager.checkListener != null){
			manager.checkListener.onVersionChecked(-1, -1, "", "");
		}
	}
}
