// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, not served; Weibo sign-in and sharing are not rebuilt): a request to the Weibo app.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
	public String transaction;
}
