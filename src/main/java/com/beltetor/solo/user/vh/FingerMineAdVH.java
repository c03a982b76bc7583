/*
 * Shows an advertisement row in a waterfall list for any item that implements the nested AdContent
 * interface, which supplies a title, a description and a target URI string. Binding fills the two
 * text views and sets two click handlers. Tapping the row records an analytics event and routes to
 * the parsed target. Tapping the close icon calls UserAdManager.closeUserAd and posts a new
 * AdModel on the event bus. Items of any other type leave the views and listeners as they were.
 */
package com.beltetor.solo.user.vh;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.ad.UserAdManager;
import com.beltetor.solo.ad.model.AdModel;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * The layout named here is the same one FingerMineAdVH_Info reports by name.
 */
@TuoViewHolder(layoutId = R.layout.finger_vh_mine_ad)
public class FingerMineAdVH extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_target)
    TextView tvTarget;

    @BindView(R.id.iv_close)
    ImageView ivClose;


    public FingerMineAdVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object object, final Context context) {
        // A non-AdContent object, including null, fails this check, so a recycled holder keeps
        // whatever text and listeners an earlier bind set.
        if (object instanceof AdContent) {
            final AdContent adContent = (AdContent) object;
            tvTitle.setText(adContent.getTitle());
            tvTarget.setText(adContent.getDescription());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackEvent trackEvent = new TrackEvent("PERSONAL_CENTER_CLICK_AD", "【个人中心】点击广告位");
                    AnalyticsManager.dispatchEvent(context, trackEvent);
                    // Only the target string decides where the tap goes; the title and description
                    // are display-only.
                    Router.buildPostcardForUri(Uri.parse(adContent.getTarget())).navigation();
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close action runs only when bindData received a context. The posted
                    // AdModel is built with its default constructor, and nothing is set on it
                    // before posting.
                    if(context != null) {
                        UserAdManager.closeUserAd();
                        EventBusUtils.post(new AdModel());
                    }
                }
            });

        }
    }


    /**
     * Contract for items this holder can display; UserVestResourcesWrapper is one implementation.
     * getTarget must return a string that Uri.parse and the router can use as a route.
     */
    public interface AdContent {

        String getTitle();

        String getTarget();

        String getDescription();
    }
}
