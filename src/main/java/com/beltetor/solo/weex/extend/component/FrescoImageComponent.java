package com.beltetor.solo.weex.extend.component;

import android.content.Context;
import android.support.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.beltetor.library.image.FrescoImageUtil;

/**
 * weex 的 image 组件，用 Fresco 加载图片
 */
public class FrescoImageComponent extends WXComponent<SimpleDraweeView> {

    public FrescoImageComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean lazy) {
        super(instance, dom, parent, lazy);
    }

    @Override
    protected SimpleDraweeView initComponentHostView(@NonNull Context context) {
        return new SimpleDraweeView(context);
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        SimpleDraweeView view = getHostView();
        if (view == null) {
            return;
        }
        // Protocol-relative urls ("//host/a.png") are loaded over http.
        if (src != null && src.startsWith("//")) {
            src = "http:" + src;
        }
        FrescoImageUtil.load(view, src);
    }

    /**
     * cover fills the view and crops, contain fits inside it, stretch fills it exactly.
     */
    @WXComponentProp(name = "resize")
    public void setResize(String resize) {
        SimpleDraweeView view = getHostView();
        if (view == null) {
            return;
        }
        ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_XY;
        if ("cover".equals(resize)) {
            scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        } else if ("contain".equals(resize)) {
            scaleType = ScalingUtils.ScaleType.FIT_CENTER;
        }
        view.getHierarchy().setActualImageScaleType(scaleType);
    }
}
