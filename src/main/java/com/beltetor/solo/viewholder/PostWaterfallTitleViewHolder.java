/*
 * Binds the title row of a waterfall post item: the title text, a featured badge, and one icon
 * chosen between a top marker and a marketing marker. Tapping the title opens post detail with an
 * optional index taken from the holder params, then reports the open to ConfigManager.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_waterfall_title)
public class PostWaterfallTitleViewHolder extends BaseWaterfallViewHolder {
    private TextView title;
    private TextView bestIcon;
    private ImageView featureIcon;

    private PostWaterfallResponse postWaterfallResponse;

    /**
     * The click handler uses the ctx given here, not the context passed to bindData.
     */
    public PostWaterfallTitleViewHolder(View itemView, final Context ctx) {
        super(itemView);

        title = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.title);
        bestIcon = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.best_icon);
        featureIcon = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.feature_icon);

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1 is passed when the serverInex param is absent; when present, the param is
                // unboxed as an int, so it must be an Integer.
                int serverLevel = -1;
                if (getParam("serverInex") != null) {
                    serverLevel = (int) getParam("serverInex");
                }

                ctx.startActivity(IntentUtils.getPostDetailIntentWithIndex(ctx, postWaterfallResponse, serverLevel));
                // Runs after startActivity and uses the same bound response.
                ConfigManager.getInstance().onPostOpened(ctx, postWaterfallResponse);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.postWaterfallResponse = (PostWaterfallResponse) data;
        if (getParam("backgroundColor") != null) {
            itemView.setBackgroundColor(DisplayUtils.getColorValue((Integer) getParam("backgroundColor")));
        }
        bestIcon.setVisibility(postWaterfallResponse.getPostsInfoResponse().isFeatured() ? View.VISIBLE : View.GONE);
        title.setText(StringUtils2.toDisplayText(postWaterfallResponse.getNotEmptyTitle()));

        // A top post wins over marketing: a top post with postsType 2 shows only the top icon. The
        // last branch hides the icon, so a recycled row never keeps a stale one.
        if (postWaterfallResponse.getPostsInfoResponse().isTop()) {
            featureIcon.setVisibility(View.VISIBLE);
            featureIcon.setImageResource(com.beltetor.solo.host.R.drawable.top_icon);
        } else if (postWaterfallResponse.getPostsInfoResponse().getPostsType() == 2) {
            featureIcon.setVisibility(View.VISIBLE);
            featureIcon.setImageResource(com.beltetor.solo.host.R.drawable.marketing_icon);
        } else {
            featureIcon.setVisibility(View.GONE);
        }
    }
}
