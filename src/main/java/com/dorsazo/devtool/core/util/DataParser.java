package com.dorsazo.devtool.core.util;

import com.dorsazo.devtool.util.json.JsonUtils;

public class DataParser {

	/** Binds a JSON reply to a bean; null when it can't be read. */
	public static <T> T parse(Class<T> type, String data) {
		return JsonUtils.fromJson(type, data);
	}
}
