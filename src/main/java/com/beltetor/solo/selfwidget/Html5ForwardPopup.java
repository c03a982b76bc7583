/*
 * Supplies share content for a web page to the forward popup base class. Data comes either from a
 * parameter map sent by the page, whose image and title keys accept both the Android and iOS
 * names, or from a ShareForward object. Title, description, image and analytics fields each fall
 * back to defaults when values are missing, and links carry the chosen channel as a query
 * parameter.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.text.TextUtils;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ShareForward;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ApiUrlBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Html5ForwardPopup extends BaseForwardPopup {
    public static final String KEY_NOTIFYCONTENT = "notifyContent";
    public static final String KEY_CONTENT_TYPE = "contentType";

    /**
     * These keys, together with FORWARD_KEY, are left out of the link that removeUnUseParams
     * rebuilds.
     */
    private static final String PIC_KEY = "pic";
    private static final String TEXT_KEY = "text";
    private static final String TITLE_KEY = "title";
    //iOS端使用的参数名
    private static final String PIC_KEY_IOS = "sharePic";
    private static final String TITLE_KEY_IOS = "shareTitle";

    public static final String FORWARD_KEY = "forward";
    private String url;
    private String picUrl;
    private String text;
    private String title;
    private String notifyContent;
    private String contentType;
    private HashMap<String, String> params;

    final String defaultText = "来自Strumly的分享";

    /**
     * params must be non-null. containsKey decides which key is read, so a "pic" key holding null
     * still wins over "sharePic". The map is kept for removeUnUseParams.
     */
    public Html5ForwardPopup(Activity parent, String url, HashMap<String, String> params) {
        super(parent);
        this.parent = parent;
        this.url = url;
        if (params.containsKey(PIC_KEY)) {
            picUrl = params.get(PIC_KEY);
        } else {
            picUrl = params.get(PIC_KEY_IOS);
        }
        text = params.get(TEXT_KEY);
        if (params.containsKey(TITLE_KEY)) {
            title = params.get(TITLE_KEY);
        } else {
            title = params.get(TITLE_KEY_IOS);
        }
        if (params.containsKey(KEY_NOTIFYCONTENT)) {
            notifyContent = params.get(KEY_NOTIFYCONTENT);
        }
        if (params.containsKey(KEY_CONTENT_TYPE)) {
            contentType = params.get(KEY_CONTENT_TYPE);
        }
        this.params = params;
    }

    /**
     * params stays null here, so removeUnUseParams yields only the base url plus the channel.
     */
    public Html5ForwardPopup(Activity parent, ShareForward shareForward, String userLocation) {
        super(parent);
        this.parent = parent;
        this.url = shareForward.getShareLink();
        picUrl = shareForward.getSharePic();
        text = shareForward.getShareText();
        title = shareForward.getShareTitle();
        contentType = shareForward.getContentType() != null ? String.valueOf(shareForward.getContentType()) : null;
        notifyContent = shareForward.getNotifyContent();
    }

    @Override
    public String getAnalyseContentType() {
        return contentType != null ? contentType : "H5页面";
    }

    @Override
    public String getAnalyseNotifyContent() {
        // Falls back to the share title chain: title, then text, then the default text.
        return notifyContent != null ? notifyContent : getShareTitle(null);
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        // A non-empty picture url becomes a remote image; otherwise the bundled default cover is
        // used.
        if (StringUtils2.isNotEmpty(picUrl)) {
            return new ShareImage(parent, StringUtils2.toImageUrl(picUrl), true);
        }
        return new ShareImage(parent, R.drawable.forward_default_cover);
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        if (StringUtils2.isEmpty(title)) {
            if (StringUtils2.isNotEmpty(text)) {
                return text;
            } else {
                return defaultText;
            }
        } else {
            return title;
        }
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        // Fallback order is text, then the app-wide share title, then the default text.
        if (StringUtils2.isEmpty(text)) {
            if (StringUtils2.isNotEmpty(ApiUrlBuilder.getShareTitle())) {
                return ApiUrlBuilder.getShareTitle();
            } else {
                return defaultText;
            }
        } else {
            return text;
        }
    }

    /**
     * Drops the url's own query and rebuilds it from params minus the share keys, without
     * encoding, ending with the channel. Example: url "page?a=1", params {a=1, title=T}, channel
     * "wx" gives "page?a=1&channel=wx". Key order follows HashMap iteration.
     */
    public String removeUnUseParams(String channel) {
        String oldUrl = url.split("\\?")[0];
        StringBuilder url = new StringBuilder(oldUrl).append("?");
        if (params != null) {
            Set<String> keySet = params.keySet();
            Iterator<String> keys = keySet.iterator();
            if (!keys.hasNext()) {
                url.append("channel=").append(channel);
                return url.toString();
            }
            while (keys.hasNext()) {
                String key = keys.next();
                if (PIC_KEY.equals(key) || TEXT_KEY.equals(key) || TITLE_KEY.equals(key) || FORWARD_KEY.equals(key)
                        || TITLE_KEY_IOS.equals(key) || PIC_KEY_IOS.equals(key)) {
                    continue;
                }
                url.append(key);
                url.append("=");
                url.append(params.get(key));
                url.append("&");
            }
        }
        url.append("channel=").append(channel);
        return url.toString();
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        // Joins text, or an empty string, directly to the rebuilt link with no separator.
        return (text == null ? "" : text) + removeUnUseParams(forwardType.getChannel());
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        // Unlike removeUnUseParams, this keeps the full url and its query and adds the channel
        // with "&" or "?" as needed; "page?a=1" with "wx" gives "page?a=1&channel=wx".
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            if (url.contains("?")) {
                return url + "&channel=" + forwardType.getChannel();
            } else {
                return url + "?channel=" + forwardType.getChannel();
            }
        }
    }

    @Override
    public void onForwardComplete(Platform platform) {

    }
}
