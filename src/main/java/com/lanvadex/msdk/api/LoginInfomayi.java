/*
 * Process-wide token set on login success; statisticsOnline sends it later.
 */
package com.lanvadex.msdk.api;

public class LoginInfomayi {
	public static String zhognshangToken;
}
