/*
 * Sends custom UMeng analytics events: a plain event when no parameters are given, or an attribute
 * event built from alternating key and value strings.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UMengUtil {
   
	/**
	 * 友盟自定义事件
	 * @param context
	 * @param sendEventID 自定义ID，根据友盟的Key来取
	 * @param paramKeyAndValue key->value  如果为空则为普通事件，否则为属性事件
	 */
	public static void SendEventToUmeng(Context context,String sendEventID,String... paramKeyAndValue) {
		// A null context, or one without an application context, drops the event silently.
		if (null == context || null == context.getApplicationContext()) {
			// 异常
			return;
		}
		if (null == paramKeyAndValue || paramKeyAndValue.length == 0) {
			MobclickAgent.onEvent(context.getApplicationContext(), sendEventID);
		} else {
			// An odd count leaves a key without a value and throws. For example, {"a","1","b","2"}
			// becomes {a=1, b=2}, and a repeated key keeps its last value.
			if (paramKeyAndValue.length % 2 == 1) {
				throw new RuntimeException("paramKeyAndValue size error!!!");
			}
			HashMap<String, String> map = new HashMap<String, String>();
			if (paramKeyAndValue.length == 2) {
				map.put(paramKeyAndValue[0], paramKeyAndValue[1]);
			} else {
				for (int i = 0; i*2+1 < paramKeyAndValue.length; i++) {
					map.put(paramKeyAndValue[i*2], paramKeyAndValue[i*2+1]);
				}
			}
			MobclickAgent.onEvent(context.getApplicationContext(), sendEventID, map);
		}
		
	}

	public static void SendEventToUmeng(Context context,String sendEventID) {
		SendEventToUmeng(context, sendEventID, new String[0]);
	}

}
