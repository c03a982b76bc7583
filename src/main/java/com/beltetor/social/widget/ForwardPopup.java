/*
 * Abstract full-screen popup for forwarding content to WeChat chat, WeChat timeline, Weibo, QQ or
 * QZone. The constructor inflates the layout, builds the PopupWindow, sizes the five icons and
 * creates one ShareAction. That ShareAction's PlatformListener relays results to the abstract
 * onForwardComplete, onForwardFailure and onForwardCancel. On a tap, onClick records the chosen
 * ForwardType before building the share object, because subclasses supply the title, description,
 * URL and image through abstract getters that take that type. The popup closes after any icon tap
 * or any touch on its content, and shareCallback passes activity results on to the QQ SDK.
 */
package com.beltetor.social.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.tauth.Tencent;
import com.beltetor.social.R;
import com.beltetor.social.action.ShareAction;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareWebContent;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ListenerManager;

public abstract class ForwardPopup implements View.OnClickListener {

    protected PopupWindow window;
    protected View forwardView;
    protected LinearLayout ll_btn_container;

    protected Activity parent;

    protected View forwardViewContainer;

    protected int type;
    /**
     * Set by onClick to the channel tapped last. It is null until an icon is tapped, so
     * getAnalyseNotifyContent passes null to getShareTitle before then.
     */
    protected ForwardType forwardType;

    /**
     * Entrance animation played on forwardViewContainer when showAtLocation runs on a recent
     * enough API level.
     */
    protected Animation animation;

    public boolean isShowing() {
        return (window != null && window.isShowing());
    }

    public ForwardType getForwardType() {
        return forwardType;
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }


    /**
     * Relies on the constructor having set window, animation and forwardViewContainer. The
     * animation runs only when SDK_INT is above JELLY_BEAN_MR1, that is API 18 and up; older
     * devices show the popup without it.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            forwardViewContainer.startAnimation(animation);
        }
    }

    /**
     * Hands an activity result to Tencent.onActivityResultData together with the listener
     * currently held by ListenerManager, so QQ and QZone share outcomes reach that listener.
     */
    public void shareCallback(int requestCode, int resultCode, Intent result) {
        Tencent.onActivityResultData(requestCode, resultCode, result, ListenerManager.getInstance().getListener());
    }

    /**
     * The steps run in a fixed order. The view is inflated before the window wraps it, and the
     * icon views are looked up before their width is set. initShareAction runs last, so the
     * ShareAction exists before any click can arrive.
     */
    public ForwardPopup(Activity parent) {
        this.parent = parent;
        animation = AnimationUtils.loadAnimation(parent, R.anim.popup_in);
        forwardView = LayoutInflater.from(parent).inflate(R.layout.self_forward_popup, null);
        ll_btn_container = (LinearLayout) forwardView.findViewById(R.id.ll_btn_container);

        window = new PopupWindow(forwardView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#cc000000")));
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Any touch on the popup content closes it
        window.getContentView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                window.setFocusable(false);
                window.dismiss();
                return true;
            }
        });

        forwardView.findViewById(R.id.forward_cancel).setOnClickListener(this);


        share_to_weixin = (ImageView) forwardView.findViewById(R.id.share_to_weixin);
        share_to_cycle = (ImageView) forwardView.findViewById(R.id.share_to_cycle);
        share_to_weibo = (ImageView) forwardView.findViewById(R.id.share_to_weibo);
        share_to_qq = (ImageView) forwardView.findViewById(R.id.share_to_qq);
        share_to_qzone = (ImageView) forwardView.findViewById(R.id.share_to_qzone);
        forward_cancel = (Button) forwardView.findViewById(R.id.forward_cancel);

        // One LayoutParams object, taken from the WeChat icon and set to a quarter of the screen
        // width, is given to all five icons. On a 1080-pixel-wide screen each icon is 270 pixels
        // wide. Because the object is shared, changing it later resizes all five.
        ViewGroup.LayoutParams layoutParams = share_to_weixin.getLayoutParams();
        layoutParams.width = getScreenWidth(parent) / 4;

        forwardView.findViewById(R.id.share_to_weixin).setOnClickListener(this);
        forwardView.findViewById(R.id.share_to_weixin).setLayoutParams(layoutParams);

        forwardView.findViewById(R.id.share_to_cycle).setOnClickListener(this);
        forwardView.findViewById(R.id.share_to_cycle).setLayoutParams(layoutParams);

        forwardView.findViewById(R.id.share_to_weibo).setOnClickListener(this);
        forwardView.findViewById(R.id.share_to_weibo).setLayoutParams(layoutParams);

        forwardView.findViewById(R.id.share_to_qq).setOnClickListener(this);
        forwardView.findViewById(R.id.share_to_qq).setLayoutParams(layoutParams);

        forwardView.findViewById(R.id.share_to_qzone).setOnClickListener(this);
        forwardView.findViewById(R.id.share_to_qzone).setLayoutParams(layoutParams);

        forwardViewContainer = (View) forwardView.findViewById(R.id.popup_container);
        initShareAction(parent);
    }

    /**
     * These fields are declared after the constructor but have no initializers, so the values the
     * constructor assigns stay in place.
     */
    private ImageView share_to_weixin, share_to_cycle;
    private ImageView share_to_weibo, share_to_qq, share_to_qzone;
    private Button forward_cancel;

    private ShareAction mShareAction;

    /**
     * Creates the ShareAction only once. Its listener forwards onPlatformSelected to
     * onForwardComplete, onResult to onForwardFailure, and onComplete to onForwardCancel.
     */
    private void initShareAction(Context context) {
        if (mShareAction == null) {
            mShareAction = new ShareAction(context, new PlatformListener() {
                @Override
                public void onPlatformSelected(Platform platform) {
                    onForwardComplete(platform);
                }

                @Override
                public void onResult(String errorMsg) {
                    onForwardFailure(errorMsg);
                }

                @Override
                public void onComplete() {
                    onForwardCancel();
                }
            });
        }
    }


    /**
     * Each branch sets forwardType first, builds the share object through the abstract getters and
     * hands it to the ShareAction for the matching Platform. It then calls the afterForwardClick
     * hook. The cancel button matches no branch and only reaches the final dismiss, which closes
     * the popup after every click.
     */
    @Override
    public void onClick(View v) {
        if (v == share_to_weixin) {
            forwardType = ForwardType.wechat_session;
            mShareAction.withShareObj(getShareWebPage())
                    .share(Platform.WeixinChat);
            afterForwardClick(Platform.WeixinChat);
        } else if (v == share_to_cycle) {
            forwardType = ForwardType.wechat_timeline;
            mShareAction.withShareObj(getShareWebPage())
                    .share(Platform.WeixinCircle);
            afterForwardClick(Platform.WeixinCircle);
        } else if (v == share_to_weibo) {
            forwardType = ForwardType.weibo;
            // Weibo receives the subclass image rather than a web page. Its text is the share
            // title followed directly by the Weibo description with no separator, so title "A" and
            // description "B" give "AB".
            ShareImage shareImage = getImage(forwardType);
            shareImage.setText(new StringBuffer().append(getShareTitle(forwardType))
                    .append(getWeiboDesc(forwardType)).toString());
            mShareAction.withShareObj(shareImage)
                    .share(Platform.Weibo);
            afterForwardClick(Platform.Weibo);
        } else if (v == share_to_qq) {
            forwardType = ForwardType.qq_session;
            mShareAction.withShareObj(getShareWebPage())
                    .share(Platform.QQ);
            afterForwardClick(Platform.QQ);
        } else if (v == share_to_qzone) {
            forwardType = ForwardType.qq_zone;
            ShareWebContent shareContent = getShareWebPage();
            mShareAction.withShareObj(shareContent)
                    .share(Platform.QQZone);
            afterForwardClick(Platform.QQZone);
        }
        window.dismiss();
    }


    /**
     * Empty hook that subclasses may override. It is called right after the share request reaches
     * ShareAction and before the popup is dismissed.
     */
    public void afterForwardClick(Platform platform) {
    }

    public abstract void onForwardComplete(Platform platform);

    public abstract void onForwardFailure(String msg);

    public abstract void onForwardCancel();

    public abstract String getAnalyseContentType();

    protected String getAnalyseNotifyContent() {
        return getShareTitle(forwardType);
    }

    public abstract String getTargetUrl(ForwardType forwardType);

    public abstract String getShareTitle(ForwardType forwardType);

    public abstract String getShareDesc(ForwardType forwardType);

    public abstract ShareImage getImage(ForwardType forwardType);

    public abstract String getWeiboDesc(ForwardType forwardType);

    /**
     * Assembles a web-page share from the subclass's title, description, target URL and image,
     * each queried with the current forwardType.
     */
    @NonNull
    private ShareWebContent getShareWebPage() {
        ShareWebContent webpage = new ShareWebContent();
        webpage.setTitle(getShareTitle(forwardType))
                .setDescription(getShareDesc(forwardType))
                .setTargetUrl(getTargetUrl(forwardType))
                .setImage(getImage(forwardType));
        return webpage;
    }

    /**
     * Appends a full-width button, 35 dp tall with 12 sp text, to the extra button row and makes
     * that row visible. Each call adds one more button.
     */
    public void addBtn(String label, View.OnClickListener listener) {
        Button button = new Button(parent);
        button.setText(label);
        button.setOnClickListener(listener);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setBackgroundColor(Color.parseColor("#eeeeee"));
        button.setTextColor(Color.parseColor("#363636"));
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2px(parent, 35)));
        ll_btn_container.addView(button);
        ll_btn_container.setVisibility(View.VISIBLE);
    }

    public static String getForwardDescByShareMedia(Platform platform) {
        return getForwardTypeByShareMedia(platform).getForwardTypeDesc();
    }

    /**
     * Returns null for a null platform, and solo for any Platform constant not listed in the
     * switch.
     */
    public static ForwardType getForwardTypeByShareMedia(Platform platform) {
        if (platform == null) {
            return null;
        }
        ForwardType channel = null;
        switch (platform) {
            case QQ:
                channel = ForwardType.qq_session;
                break;
            case QQZone:
                channel = ForwardType.qq_zone;
                break;
            case WeixinChat:
                channel = ForwardType.wechat_session;
                break;
            case WeixinCircle:
                channel = ForwardType.wechat_timeline;
                break;
            case Weibo:
                channel = ForwardType.weibo;
                break;
            default:
                channel = ForwardType.solo;
        }
        return channel;
    }

    public PopupWindow getPopWindow() {
        return window;
    }


    /**
     * Converts density-independent pixels using the display metrics and rounds to the nearest
     * pixel; for example, 35 dp at density 3.0 gives 105 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getApplicationContext().getResources().getDisplayMetrics()));
    }


    /**
     * Reads the default display's width in pixels through the application context's WindowManager.
     */
    public static int getScreenWidth(Context context) {
        Display defaultDisplay = ((WindowManager) context
                .getApplicationContext().getSystemService(
                        Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
