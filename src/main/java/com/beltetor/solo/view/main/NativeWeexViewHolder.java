/*
 * Binds a waterfall row of two images, left and right, from parameters attached to the holder. The
 * LIST parameter supplies the two entries, HEIGHT optionally sets the row height in dp, and
 * MODULE_NAME labels analytics. Each image loads its cover, routes its link through the Router
 * when tapped, and logs a click event.
 */
package com.beltetor.solo.view.main;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.net.URLDecoder;
import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_native_weex)
public class NativeWeexViewHolder extends BaseWaterfallViewHolder {

    public static final String KEY_LIST = "LIST";
    public static final String KEY_HEIGHT = "HEIGHT";
    public static final String KEY_MODULE_NAME = "MODULE_NAME";

    private SimpleDraweeView sdvLeft;
    private SimpleDraweeView sdvRight;

    private String moduleName;

    private Integer layoutHeight;

    public NativeWeexViewHolder(View itemView) {
        super(itemView);
        sdvLeft = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_left);
        sdvRight = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_right);
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        // Saves the layout's own height on the first bind. A recycled holder can then go back to
        // it when a later item has no HEIGHT.
        if (layoutHeight == null) {
            layoutHeight = itemView.getLayoutParams().height;
        }
        // HEIGHT is a string of dp, so "80" sets dp2px(80). A value of "0" or below falls back to
        // the saved height, and a non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        if (getParam(KEY_HEIGHT) != null && Integer.valueOf((String) getParam(KEY_HEIGHT)) > 0) {
            itemView.getLayoutParams().height = DisplayUtils.dp2px(Integer.valueOf((String) getParam(KEY_HEIGHT)));
        } else {
            itemView.getLayoutParams().height = layoutHeight;
        }
        if (getParam(KEY_MODULE_NAME) != null) {
            // When MODULE_NAME is absent, the name from an earlier bind stays in place.
            moduleName = (String) getParam(KEY_MODULE_NAME);
        }
        if (getParam(KEY_LIST) != null) {
            List<NativeWeexResponse> list = (List<NativeWeexResponse>) getParam(KEY_LIST);
            // Binding happens only with two or more entries, and any entries past the second are
            // ignored. With fewer than two, both images keep what they showed before.
            if (CollectionUtils.isNotEmpty(list) && list.size() >= 2) {
                NativeWeexResponse nativeWeexLeft = list.get(0);
                assembleData(sdvLeft, nativeWeexLeft);
                NativeWeexResponse nativeWeexRight = list.get(1);
                assembleData(sdvRight, nativeWeexRight);
            }
        }
    }

    private void assembleData(SimpleDraweeView view, final NativeWeexResponse response) {
        // An empty cover clears the image, so a recycled view does not show an earlier item's
        // picture.
        if (!TextUtils.isEmpty(response.getCoverPath())) {
            FrescoImageUtil.load(view, response.getCoverPath());
        } else {
            view.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(response.getLink())) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = response.getLink();
                    // When the link contains "finger_android=", the part after its last occurrence
                    // is URL-decoded and used as the link; "a?finger_android=b%2Fc" becomes "b/c".
                    if (link.contains("finger_android=")) {
                        String[] strings = link.split("finger_android=");
                        link = URLDecoder.decode(strings[strings.length - 1]);
                    }
                    Router.buildPostcardForUri(Uri.parse(link))
                            .navigation();

                    TrackEvent trackEvent = new TrackEvent("MODULE_CLICK_TAB_CLASS_SQUARE",
                            "【直播教学】课程TAB页面的点击分布");
                    // moduleName is read when the click happens, so it reports the module name
                    // from the most recent bind of this holder.
                    AnalyticsManager.dispatchEvent(context, trackEvent, "MODULE_NAME", moduleName, "STAFF_NAME", response.getStaffName());
                }
            });
        } else {
            // Clears any listener left over from a recycled item that had a link.
            view.setOnClickListener(null);
        }
    }
}
