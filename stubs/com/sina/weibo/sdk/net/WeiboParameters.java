// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, not served; Weibo sign-in and sharing are not rebuilt): the parameters of an open-API request.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

public class WeiboParameters extends LinkedHashMap<String, String> {
	private final String appKey;

	public WeiboParameters(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public void put(String key, long value) {
		put(key, String.valueOf(value));
	}
}
