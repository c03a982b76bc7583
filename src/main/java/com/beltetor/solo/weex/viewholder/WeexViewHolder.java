/*
 * Renders a Weex page inside a waterfall list item. bindData reads the page URL and a dp height
 * from the item's params, then either reuses a view cached under that URL or creates a fresh
 * WXSDKInstance and renders the URL asynchronously, passing a HashMap from the data as render
 * options. The holder listens to its own instance, so onViewCreated later resizes the container
 * from its placeholder height to wrap content and attaches the rendered view at the requested
 * height. Each holder keeps at most one live instance, destroying the old one before creating the
 * next.
 */
package com.beltetor.solo.weex.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.HashMap;

@TuoViewHolderWithView(view = FrameLayout.class)
public class WeexViewHolder extends BaseWaterfallViewHolder implements IWXRenderListener {

    /**
     * 作用的参数
     */
    public static final String PARAM_URL = "PARAM_URL";
    public static final String PARAM_HEIGHT = "PARAM_HEIGHT";

    /**
     * 容器
     */
    private FrameLayout mContainer;

    /**
     * 数据地址
     */
    private String weexUrl;

    /**
     * 容器高度
     */
    private int weexHeight;

    /**
     * 位置
     */
    private int weexPosition;

    /**
     * WX实例
     */
    private WXSDKInstance mWXSDKInstance;
    /**
     * 缓存器
     */
    private WeexViewCache weexViewCache;

    public WeexViewHolder(View itemView) {
        super(itemView);
        mContainer = (FrameLayout) itemView;
        weexViewCache = WeexViewCache.getInstance();
        // Placeholder height of 50dp with full width (-1 is MATCH_PARENT) keeps the row visible
        // until the rendered view arrives.
        int defaultHeight = DisplayUtils.dp2px(50.f);
        mContainer.setLayoutParams(new RecyclerView.LayoutParams(-1, defaultHeight));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        //解析数据
        HashMap params = new HashMap();
        // Only a HashMap is used as render options; any other data, or null, leaves an empty map.
        if (data != null && data instanceof HashMap) {
            params = ((HashMap) data);
        }

        // The assemblers put the url and the height on the item's params, not in its data.
        weexUrl = (String) getParam(PARAM_URL);
        weexPosition = position;
        // The height param must be an Integer in dp; a null would throw when unboxed. For example
        // 120 becomes 240px at density 2.
        weexHeight = DisplayUtils.dp2px((Integer) getParam(PARAM_HEIGHT));
        // The cache key is the URL alone, so two items with the same URL resolve to the same view.
        final View view = weexViewCache.getView(getCacheKey());
        if (view != null) {
            Logger2.log("TAG_WEEX", "WeexViewHolder->setData 使用缓存" + getCacheKey());
            addWeexViewToViewHolder(view);
        } else {
            Logger2.log("TAG_WEEX", "WeexViewHolder->setData 不用缓存" + getCacheKey());
            mWXSDKInstance = createWXInstance();
            // APPEND_ASYNC returns before the view exists; it arrives later through onViewCreated.
            mWXSDKInstance.renderByUrl(this.getClass().getSimpleName(), weexUrl, params, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    private WXSDKInstance createWXInstance() {
        Logger2.log("TAG_WEEX","WeexViewHolder->createWXInstance ");
        // The instance from an earlier bind is torn down first, so a recycled holder never keeps
        // two instances registered to itself.
        destroyWXInstance();
        mWXSDKInstance = new WXSDKInstance(context);
        mWXSDKInstance.registerRenderListener(this);
        return mWXSDKInstance;
    }

    private void destroyWXInstance() {
        Logger2.log("TAG_WEEX","WeexViewHolder->destroyWXInstance ");
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
            mWXSDKInstance = null;
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        Logger2.log("TAG_WEEX","WeexViewHolder->onViewCreated " + instance.getInstanceId());
        // Replaces the fixed placeholder height so the row sizes to the child, which is added at
        // weexHeight.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContainer.setLayoutParams(layoutParams);
        addWeexViewToViewHolder(view);
    }

    private String getCacheKey() {
        return weexUrl;
    }

    private void addWeexViewToViewHolder(View view) {
        // A view may have only one parent, and addView throws IllegalStateException otherwise,
        // which matters when a cached view still sits in another row.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clears whatever an earlier bind attached before adding the new view.
        mContainer.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, weexHeight);
        mContainer.addView(view,layoutParams);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        Logger2.log("TAG_WEEX","WeexViewHolder->onRenderSuccess ");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        Logger2.log("TAG_WEEX","WeexViewHolder->onRefreshSuccess ");
    }

    @Override
    public void onException(WXSDKInstance instance, String errorCode, String msg) {
        StringBuilder stringBuilder = new StringBuilder("weexError:"+errorCode+msg+"\n");
        stringBuilder.append("url="+weexUrl+"\n");
        // Device details are built for the current session's user id.
        HashMap<String, Object> deviceInfo = DeviceUtils.buildDeviceConfig(UserSession.getInstance().getTokenUserId());
        stringBuilder.append("deviceInfo").append(":").append(deviceInfo.toString()).toString();
        Logger2.log("TAG_WEEX","WeexViewHolder->onException "+errorCode+msg);
    }


}
