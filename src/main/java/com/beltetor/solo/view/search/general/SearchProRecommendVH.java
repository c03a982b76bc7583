/*
 * Binds one pro-recommend row: a title, a description, an optional icon and a link text that opens
 * a URI, plus a close button that hides these rows. bindData accepts only a ProRecommendData, such
 * as SearchResourceItem, and fills the views Butter Knife bound by id from the
 * search_vh_pro_recommend layout. The close button stores the choice in AppPreferences, which the
 * general search assembly reads before adding resource rows, and then posts a
 * GeneralSearchPlaceholder event.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.search.general.misc.GeneralSearchPlaceholder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.search_vh_pro_recommend)
public class SearchProRecommendVH extends BaseWaterfallViewHolder {

    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdvIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public SearchProRecommendVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object itemBindData, Context context) {

        // Null or any other type returns early and leaves the views as they were.
        if (itemBindData == null || !(itemBindData instanceof ProRecommendData))
            return;

        final ProRecommendData data = (ProRecommendData) itemBindData;

        // Null texts are shown as empty strings.
        tvTitle.setText(NullDefaults.nullToEmpty(data.getTitle()));
        tvDes.setText(NullDefaults.nullToEmpty(data.getDes()));

        // Without an icon, the image view is cleared.
        if (!TextUtils.isEmpty(data.getIcon())) {
            FrescoImageUtil.load(sdvIcon, data.getIcon());
        } else {
            sdvIcon.setImageURI((Uri) null);
        }

        tvLink.setText(NullDefaults.nullToEmpty(data.getLinkDes()));
        // A new listener is set on each bind, so a click always acts on the data of the latest
        // bind.
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计点击
                TrackEvent trackEvent = new TrackEvent(
                        "CLICK_AD_AT_TOP_SEARCH",
                        "【VIP】点击搜索的Pro入口"
                );
                // The click is tracked before the link check, so it is recorded even when there is
                // no link to open.
                AnalyticsManager.dispatchEvent(context, trackEvent);
                //跳转
                if (!TextUtils.isEmpty(data.getLink())) {
                    // The link text is parsed as a URI and handed to the app router.
                    Router.buildPostcardForUri(Uri.parse(data.getLink()))
                            .navigation();
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is saved before the event is posted, so any assembly that runs
                // afterwards already skips resource rows.
                AppPreferences.setCloseSearchProRecommend();
                EventBusUtils.post(new GeneralSearchPlaceholder());
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface ProRecommendData {
        String getTitle();

        String getDes();

        String getIcon();

        String getLink();

        String getLinkDes();
    }
}
