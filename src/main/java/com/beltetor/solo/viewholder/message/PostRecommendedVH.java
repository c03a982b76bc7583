package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.viewholder.DiscoveryPostRecommendedVH;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * Recommended post card showing the cover, title, sub-forum tags, and comment and play counts.
 * Tapping it tracks an event and opens the post.
 */
@TuoViewHolder(layoutId = R.layout.vh_post_recommended)
public class PostRecommendedVH extends DiscoveryPostRecommendedVH {
    private SimpleDraweeView sdv_icon;
    private TextView tv_title;
    private TextView tv_tag;
    private TextView tv_comment;
    private TextView tv_browse_num;

    public PostRecommendedVH(View convertView) {
        super(convertView);
        sdv_icon = (SimpleDraweeView) convertView.findViewById(com.beltetor.solo.host.R.id.sdv_icon);
        tv_title = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_title);
        tv_tag = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_tag);

        tv_comment = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_comment);
        tv_browse_num = (TextView) convertView.findViewById(com.beltetor.solo.host.R.id.tv_browse_num);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data instanceof CommonRecommendResponse) {
            final CommonRecommendResponse response = (CommonRecommendResponse) data;
            if (StringUtils2.isNotEmpty(response.getCover())) {
                // The query suffix requests a resized 320-pixel-wide version of the cover. Without
                // a cover, a default drawable is shown instead.
                FrescoImageUtil.loadImage(sdv_icon, response.getCover(), "?imageView2/1/w/320/q/100");
            } else {
                FrescoImageUtil.showStaticDrawable(sdv_icon, context, com.beltetor.solo.host.R.drawable.default_cover);
            }
            tv_title.setText(response.getTitle());
            // Sub-forum names are joined with "/", so forums A and B give "A/B". With no
            // sub-forums, tv_tag is cleared.
            if (CollectionUtils.isNotEmpty(response.getSubForums())) {
                int size = response.getSubForums().size();
                StringBuffer withLine = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    if (i > 0) {
                        withLine.append("/");
                    }
                    withLine.append(response.getSubForums().get(i).getName());
                }
                tv_tag.setText(withLine.toString());
            } else {
                tv_tag.setText("");
            }

            // getPostsCounter is dereferenced directly, so the response must include it.
            tv_comment.setText(String.valueOf(response.getPostsCounter().getCommentNum()));
            tv_browse_num.setText(NumberFormatter.formatCount(response.getPostsCounter().getPlayScore()));

            // A new listener is set on every bind and captures the current response, so a recycled
            // card opens the post it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.trackEvent("课外讲堂-发现页");
                    context.startActivity(IntentUtils.getPostDetailIntent(context, response.getRecommendBizId()));
                }
            });
        }
    }
}
