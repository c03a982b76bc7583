/*
 * Tells whether a request path matches any of a fixed set of regular expressions; the whitelist
 * lives in a static array and is checked by one static method.
 */
package com.beltetor.solo.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接口路径白名单过滤器
 */
public class ApiPathFilter {

	/**
	 * Patterns are unanchored, so each one may match anywhere inside the path.
	 */
	private static String[] API_PATH_PATTERNS = {
			"users/signup",
			"users/resetpw",
			"users/check_sms_verify",
			"users/send_sms_verify",
			"users/\\d+/orders/buyDataChange",
			"users/\\d+/entertainment/\\d+/calling/current/\\d+",
			"users/\\d+/live/\\d+/calling/current/\\d+",
			"users/\\d+/tls","services/search/users/near"
	};

	/**
	 * 匹配白名单，若没有则返回false，否则返回true
	 */
	public static boolean matchesWhitelist(String path) {
		boolean isApiPath = false;
		for (String apiPathPattern : API_PATH_PATTERNS) {
			// Each call compiles the patterns again, in order, until one matches. find() accepts a
			// match anywhere, so "/v2/users/5/tls" passes through "users/\d+/tls".
			Pattern pattern = Pattern.compile(apiPathPattern);
			Matcher matcher = pattern.matcher(path);
			if (matcher.find()) {
				isApiPath = true;
				break;
			}
		}
		return isApiPath;
	}

}
