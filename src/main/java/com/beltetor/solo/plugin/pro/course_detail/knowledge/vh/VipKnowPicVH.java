/*
 * Binds a picture item: it sizes the image view from the "proportion" entry of the response's
 * extMap, loads the cover into it, and shows the "title" entry as a caption or hides the caption
 * when that entry is absent or empty.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Map;

@TuoViewHolder(layoutId = R.layout.vip_vh_knowledge_pic)
public class VipKnowPicVH extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdv_pic;
    private TextView tv_title;

    public VipKnowPicVH(View itemView, Context context) {
        super(itemView, context);
        sdv_pic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, final Object data, Context context) {
        // ps: 【宽|高】存的是 "宽度:高度"
        if (data instanceof PostsContentResponse) {
            PostsContentResponse responseData = (PostsContentResponse) data;
            Map<String, String> extMap = responseData.getExtMap();
            // Both a non-null extMap and a non-empty cover are needed, and without a "proportion"
            // entry the image is neither resized nor loaded.
            if (extMap != null && StringUtils2.isNotEmpty(responseData.getContentCover())) {
                String proportion = extMap.get("proportion");
                if (proportion != null) {
                    // Example: "750:420" gives width 750 and height 420, used as pixel sizes; a
                    // value with no colon or with a non-numeric part throws while parsing.
                    String[] strArray = proportion.split(":");
                    // The existing layout params object is edited in place rather than replaced.
                    ViewGroup.LayoutParams layoutParams = sdv_pic.getLayoutParams();
                    layoutParams.width = Integer.valueOf(strArray[0]);
                    layoutParams.height = Integer.valueOf(strArray[1]);
                    FrescoImageUtil.load(sdv_pic, responseData.getContentCover());
                }
            }
            // Visibility is set on every bind, so a recycled holder takes the current item's
            // caption state instead of the previous item's.
            if (extMap != null && StringUtils2.isNotEmpty(extMap.get("title"))) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(extMap.get("title"));
            } else
                tv_title.setVisibility(View.GONE);
        }
    }
}
