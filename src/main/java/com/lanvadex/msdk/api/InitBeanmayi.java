/*
 * Carries the server base URL that RequestManager prefixes to each endpoint path.
 */
package com.lanvadex.msdk.api;

public class InitBeanmayi {
	public String serverUrl;
}
