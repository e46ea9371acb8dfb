/*
 * Forwards file-download events from the HTTP handler to the manager's progressListener, reading
 * the version, force and patch fields that a version check stored on the UpdateManager. Success
 * and failure both go out through all four onUpdateAvailable variants, with failure marked by
 * versions of -1 and false flags.
 */
package com.dorsazo.devtool.update;

import com.ta.util.http.FileHttpResponseHandler;

class DownloadCallback extends FileHttpResponseHandler {
	
	final UpdateManager manager;
	
	DownloadCallback(UpdateManager manager, String url, String baseUrl, String apkName){
		super(url, baseUrl, apkName);
		this.manager = manager;
	}
	
	@Override
	public void onProgress(long totalSize, long downloadedSize, long speed) {
		super.onProgress(totalSize, downloadedSize, speed);
		
		if(manager.progressListener != null){
			manager.progressListener.onUpdateProgress(totalSize, downloadedSize, speed);
		}
	}
	
	@Override
	public void onSuccess(String path) {
		if(manager.progressListener != null){
			// versionInfo is null when download() runs before a version check has filled it.
			String description = manager.versionInfo == null ? "" : manager.versionInfo.getDescription();
			// All four variants fire on every success, so a listener that overrides more than one
			// handles the same download more than once.
			manager.progressListener.onUpdateAvailable(manager.currentVersion, manager.latestVersion, manager.patchUpdate);
			manager.progressListener.onUpdateAvailableForced(manager.currentVersion, manager.latestVersion, manager.forceUpdate, manager.patchUpdate);
			manager.progressListener.onUpdateAvailableWithDesc(manager.currentVersion, manager.latestVersion, description, manager.patchUpdate);
			manager.progressListener.onUpdateAvailableWithDescForced(manager.currentVersion, manager.latestVersion, description, manager.forceUpdate, manager.patchUpdate);
		}
	}
	
	@Override
	public void onFailure(Throwable error) {
		if(manager.progressListener != null){
			// Failure is told apart from success only by the -1 versions and the empty
			// description.
			manager.progressListener.onUpdateAvailable(-1, -1, false);
			manager.progressListener.onUpdateAvailableForced(-1, -1, false, false);
			manager.progressListener.onUpdateAvailableWithDesc(-1, -1, "", false);
			manager.progressListener.onUpdateAvailableWithDescForced(-1, -1, "", false, false);
		}
		error.printStackTrace();
	}
}
