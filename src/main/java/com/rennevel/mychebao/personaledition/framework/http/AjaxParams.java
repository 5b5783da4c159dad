/*
 * Collects form fields and encodes them as key=value pairs joined by &, the body FinalHttp posts.
 */
package com.rennevel.mychebao.personaledition.framework.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，以表单（application/x-www-form-urlencoded）提交
 */
public class AjaxParams {

	/**
	 * Insertion order is kept, so fields go out in the order first put; putting a key again
	 * replaces its value in place.
	 */
	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();

	public AjaxParams() {
	}

	/**
	 * 值为 null 的参数不提交
	 */
	public void put(String key, String value) {
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	@Override
	public String toString() {
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : urlParams.entrySet()) {
				// No & before the first pair, and no params give an empty string.
				if (form.length() > 0) {
					form.append('&');
				}
				// Keys and values are UTF-8 percent-encoded, with a space becoming +, e.g. a=1 and
				// b="x y" give a=1&b=x+y.
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return form.toString();
	}
}
