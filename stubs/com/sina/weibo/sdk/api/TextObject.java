// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, not served; Weibo sign-in and sharing are not rebuilt): the text part of a message.
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
