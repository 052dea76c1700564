/*
 * Insertion-ordered map whose toString gives the POST body, e.g. {a=1, b=x y} becomes a=1&b=x%20y.
 */
package com.lanvadex.msdk.http;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams extends LinkedHashMap<String, String> {

	@Override
	public String toString() {
		String body = "";
		for (Map.Entry<String, String> e : entrySet()) {
			body += (body.isEmpty() ? "" : "&") + Uri.encode(e.getKey()) + "=" + Uri.encode(e.getValue());
		}
		return body;
	}
}
