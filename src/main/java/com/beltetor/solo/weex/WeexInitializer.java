/*
 * Starts the Weex SDK with ImageLoaderAdapter as its image adapter, then registers four modules
 * and three components under the names pages use to reach them; init has to run before any page
 * uses one of these names.
 */
package com.beltetor.solo.weex;

import android.app.Application;

import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.weex.extend.component.CourseItem;
import com.beltetor.solo.weex.extend.component.FrescoImageComponent;
import com.beltetor.solo.weex.extend.component.RefreshComponent;
import com.beltetor.solo.weex.extend.module.AnalyseModule;
import com.beltetor.solo.weex.extend.module.AppModule;
import com.beltetor.solo.weex.extend.module.RouterModule;
import com.beltetor.solo.weex.extend.module.UserModule;
import com.beltetor.solo.weex.support.adapter.ImageLoaderAdapter;

public class WeexInitializer {

    public static final void init(Application application){
        WXSDKEngine.initialize(application, new InitConfig.Builder().setImgAdapter(new ImageLoaderAdapter()).build());

        try {
            //module
            WXSDKEngine.registerModule("app", AppModule.class);//app相关
            WXSDKEngine.registerModule("user", UserModule.class);//用户相关
            WXSDKEngine.registerModule("router", RouterModule.class);//跳转相关
            WXSDKEngine.registerModule("analyse", AnalyseModule.class);//统计相关


            //component
            WXSDKEngine.registerComponent("course-item", CourseItem.class);
            // Pages using the image tag are rendered by FrescoImageComponent, as registered here.
            WXSDKEngine.registerComponent("image", FrescoImageComponent.class);
            WXSDKEngine.registerComponent("ttrefresh", RefreshComponent.class);

            Logger2.log("TAG_WEEX", "WeexInit->init 结束");
        } catch (WXException e) {
            Logger2.log("TAG_WEEX", "WeexInit->init " + e.getCause());

            e.printStackTrace();
        }
    }

}
