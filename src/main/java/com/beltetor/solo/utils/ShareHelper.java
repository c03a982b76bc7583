/*
 * Shares web cards and images from an Activity to WeChat, Weibo and QQ through a ShareAction,
 * records an analytics event for each share, and reports outcomes to a ShareListener.
 * attachActivity must be called before any share method, because it creates shareAction. The
 * platform callbacks set up there show toasts and pass success or abort to the listener. Analytics
 * events are sent only when setShareText has supplied a non-empty type, and QQ results need the
 * host Activity to forward onActivityResult.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.BitmapUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.action.ShareAction;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ListenerManager;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareWebContent;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.share.ShareManager;

import java.io.File;

public class ShareHelper {

    private ShareAction shareAction;
    private Activity activity;
    private ShareListener listener;
    /**
     * Created lazily on the first successful share and reused for every later one.
     */
    private OkHttpRequestCallBack<Long> callback;

    /**
     * Sent as the analytics CONTENT_TYPE; getShareText maps null to "".
     */
    private String shareText;

    /**
     * shareAction is created only once and bound to the first Activity passed. Later calls update
     * the field used for toasts and images but keep the same ShareAction.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        if (shareAction == null) {
            initShareAction();
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void share(ForwardType forwardType,
                      String cover,
                      String title,
                      String description,
                      String url,
                      String... nickname) {
        // The cover's URL parameters are replaced with the fixed suffix shown, before any platform
        // branch uses the cover.
        if (StringUtils2.isNotEmpty(cover)) {
            cover = StringUtils2.removeUrlParams(cover) + "?imageView2/1/w/160/q/100";
        }
        switch (forwardType) {
            case wechat_session:
                shareAction.withShareObj(buildShareContent(cover, title, description, url))
                        .share(Platform.WeixinChat);
                trackShareChannel(Platform.WeixinChat, title);
                break;
            case wechat_timeline:
                shareAction.withShareObj(buildShareContent(cover, title, description, url))
                        .share(Platform.WeixinCircle);
                trackShareChannel(Platform.WeixinCircle, title);
                break;
            case weibo:
                // Weibo receives an image share whose text carries the message, instead of a web
                // card. A blank cover falls back to the bundled default drawable.
                ShareImage shareContentLongImage = null;
                if (StringUtils2.isNotBlank(cover)) {
                    shareContentLongImage = new ShareImage(activity, cover, true);
                } else {
                    shareContentLongImage = new ShareImage(activity, R.drawable.forward_default_cover);
                }
                StringBuffer sb = new StringBuffer();
                // Only nickname[0] is used, and any further names are ignored. Example: nickname
                // "Li", description "Nice" and url "u" give "Li。Niceu" followed by the Weibo tail,
                // with nothing between the description and the url.
                if (nickname.length > 0) {
                    sb.append(StringUtils2.toSafeString(nickname[0])).append("。").append(description);
                } else {
                    sb.append(description);
                }
                sb.append(url).append(ApiUrlBuilder.getShareWeiboTail());
                shareContentLongImage.setText(sb.toString());
                shareAction
                        .withShareObj(shareContentLongImage)
                        .share(Platform.Weibo);
                trackShareChannel(Platform.Weibo, title);
                break;
            case qq_session:
                shareAction.withShareObj(buildShareContent(cover, title, description, url))
                        .share(Platform.QQ);
                trackShareChannel(Platform.QQ, title);
                break;
            case qq_zone:
                shareAction.withShareObj(buildShareContent(cover, title, description, url))
                        .share(Platform.QQZone);
                trackShareChannel(Platform.QQZone, title);
                break;
            // Any other ForwardType neither shares nor records analytics.
            default:
                break;
        }
    }

    /**
     * A blank cover falls back to the bundled default drawable. The title, description and url are
     * set as given.
     */
    private ShareWebContent buildShareContent(String cover, String title, String description, String url) {
        ShareWebContent shareWebContent = new ShareWebContent();

        if (StringUtils2.isNotBlank(cover)) {
            shareWebContent.setImage(new ShareImage(activity, cover, true));
        } else {
            shareWebContent.setImage(new ShareImage(activity, R.drawable.forward_default_cover));
        }

        shareWebContent.setTargetUrl(url);
        shareWebContent.setTitle(title);
        shareWebContent.setDescription(description);
        return shareWebContent;
    }

    /**
     * The host Activity must pass its own onActivityResult here so the Tencent SDK can deliver the
     * result to the listener held by ListenerManager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, ListenerManager.getInstance().getListener());
    }

    /**
     * 获取最近一个 Activity 的类名
     */
    public static String getChannelName() {
        return AppActivityTracker.getLastActivityClass().getName();
    }

    public static String resolveShareCover(Context context, ShareImage shareContentLongImage) {
        String cover = shareContentLongImage.getImageUrl();
        return resolveCoverPath(context, cover);
    }

    /**
     * A blank cover makes this decode the default drawable and write it as
     * forward_default_cover.jpg in the external cache dir on every such call. It returns the saved
     * path, or "" if saving fails. A non-blank cover is returned unchanged.
     */
    public static String resolveCoverPath(Context context, String cover) {
        if (StringUtils2.isBlank(cover)) {
            String defaultImagePath = context.getExternalCacheDir().getPath() + File.separator + "forward_default_cover.jpg";
            Bitmap defaultCover = BitmapFactory.decodeResource(context.getResources(), R.drawable.forward_default_cover);
            if (BitmapUtils.saveBitmap(defaultCover, defaultImagePath)) {
                return defaultImagePath;
            } else {
                return "";
            }
        } else {
            return cover;
        }
    }

    /**
     * @deprecated use {@link #shareImageWithTitle(ForwardType, File, String)} instead
     */
    @Deprecated
    public void shareImage(ForwardType forwardType, File file) {
        // Delegates with the fixed title "图片分享", which also becomes the analytics content.
        shareImageWithTitle(forwardType, file, "图片分享");
    }

    /**
     * Wraps the file in one ShareImage for every platform. The QQ branches also set the file's
     * absolute path as the local path.
     */
    public void shareImageWithTitle(ForwardType forwardType, File file, String shareTitle) {
        ShareImage shareImage = new ShareImage(activity, file);
        switch (forwardType) {
            case wechat_session:
                shareAction.withShareObj(shareImage).share(Platform.WeixinChat);
                trackShareChannel(Platform.WeixinChat, shareTitle);
                break;
            case wechat_timeline:
                shareAction.withShareObj(shareImage).share(Platform.WeixinCircle);
                trackShareChannel(Platform.WeixinCircle, shareTitle);
                break;
            case weibo:
                shareAction.withShareObj(shareImage).share(Platform.Weibo);
                trackShareChannel(Platform.Weibo, shareTitle);
                break;
            case qq_session:
                shareImage.setLocalPath(file.getAbsolutePath());
                shareAction.withShareObj(shareImage).share(Platform.QQ);
                trackShareChannel(Platform.QQ, shareTitle);
                break;
            case qq_zone:
                shareImage.setLocalPath(file.getAbsolutePath());
                shareAction.withShareObj(shareImage).share(Platform.QQZone);
                trackShareChannel(Platform.QQZone, shareTitle);
                break;
            default:
                break;
        }
    }

    private void initShareAction() {
        // The callbacks read the activity, listener and callback fields when they run, so
        // setListener can be called after attachActivity.
        shareAction = ShareManager.getInstance().createActivityShareAction(activity, new PlatformListener() {
            @Override
            public void onPlatformSelected(Platform platform) {
                // onPlatformSelected is handled as success: it shows a toast, creates the callback
                // on first use, and hands that callback to the listener.
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                if (callback == null) {
                    callback = new OkHttpRequestCallBack<Long>(activity) {

                        @Override
                        public void onBizSuccess(Long result) {
                            handleResult(result);
                        }

                        public void handleResult(Long result) {
                        }
                    };
                }
                if (listener != null) {
                    listener.onShareSucceeded(platform, callback);
                }
            }

            // onResult is handled as an abort, with the given text shown as a toast. onComplete
            // below is likewise handled as a cancellation.
            @Override
            public void onResult(String text) {
                if (listener != null) {
                    listener.onShareAborted();
                }
                ToastHelper.showToast(activity, text);
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onShareAborted();
                }
                ToastHelper.showShareCancelled(activity);
            }
        });
    }

    /**
     * Maps the platform to a channel label, and any other platform leaves it as "". Nothing is
     * dispatched when type is null or empty, so a share made without setShareText records no
     * event.
     */
    public void trackShare(Platform platform, String title, String type) {
        String channel = "";

        switch (platform) {
            case QQ:
                channel = "QQ";
                break;
            case QQZone:
                channel = "QQ空间";
                break;
            case WeixinChat:
                channel = "微信好友";
                break;
            case WeixinCircle:
                channel = "朋友圈";
                break;
            case Weibo:
                channel = "新浪微博";
                break;
        }

        if (type != null && !type.equals("")) {
            AnalyticsManager.dispatchEvent(activity, EventCatalog.shareOverall,
                    "NOTIFY_CONTENT", title, "CONTENT_TYPE", type, "SHARE_CHANNEL", channel);
        }
    }

    /**
     * A null title skips tracking; otherwise the current shareText is passed as the content type.
     */
    private void trackShareChannel(Platform platform, String shareTitle) {
        if (shareTitle != null) {
            trackShare(platform, shareTitle, getShareText());
        }
    }

    public interface ShareListener {

        void onShareSucceeded(Platform platform, OkHttpRequestCallBack<Long> callback);

        void onShareAborted();
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * Never returns null, so trackShare's type check only has to reject "".
     */
    public String getShareText() {
        return shareText != null ? shareText : "";
    }
}
