/*
 * One-time setup that starts Fresco, then initialises the Tencent IM SDK with the given app id,
 * crash reporting off and log printing at DEBUG. Finally IMLoginManager applies its configuration
 * once the SDK has been initialised.
 */
package com.beltetor.imlibrary.setup;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.beltetor.imlibrary.manager.IMLoginManager;

public class Initializer {

	public static void init(Context context, int sdkAppId) {
		// 初始化图片加载器
		Fresco.initialize(context);
		TIMSdkConfig timSdkConfig = new TIMSdkConfig(sdkAppId)
				.enableCrashReport(false);

		// 可选配置，配置日志过滤等级，具体等级列表请参见 TIMLogLevel定义
		timSdkConfig.enableLogPrint(true)
				.setLogLevel(TIMLogLevel.DEBUG);

		//初始化IMSDK
		TIMManager.getInstance().init(context, timSdkConfig);

		IMLoginManager imLoginManager = new IMLoginManager();
		imLoginManager.initConfig();
	}
}
