/*
 * Turns JsonParser's checked JSONException into a printed stack trace, so callers must test the
 * result for null.
 */
package com.dorsazo.devtool.util.json;

import org.json.JSONException;

public class JsonUtils {

	/** JsonParser.parseObject, with null for a reply that is not JSON or does not fit the type. */
	public static <T> T fromJson(Class<T> type, String json) {
		try {
			return JsonParser.parseObject(type, json);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
