/*
 * Displays one image from a post's content. It is sized from the screen width and the item's
 * proportion, and extMap can add a link target and an alignment. The width is the screen width
 * minus 40dp, scaled by sizeMode, and the height follows the width/height ratio in
 * proportionArray. With a "target" entry, a tap routes to that URI. Without one, a tap opens the
 * image viewer over the "pics" list supplied through getParam, positioned on this image. Alignment
 * rules are cleared and set again on every bind.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <h1>图片</h1>
 */
@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_pic)
public class CommunityPostDetailPicViewHolder extends BaseWaterfallViewHolder {
    private SimpleDraweeView sdvPic;
    private ImageView ivLink;
    /** 1各图,宽度为70%;2各图,宽度为40%;0各图,默认为满议,可不用传 */
    private static final String EXT_SIZE_MODE = "sizeMode";
    /**
     * Width fraction for sizeMode 1. SIZE_MODE_2 below is the fraction for sizeMode 2.
     */
    private static final float SIZE_MODE_1 = 0.7f;
    private static final float SIZE_MODE_2 = 0.4f;

    public CommunityPostDetailPicViewHolder(View view) {
        super(view);
        sdvPic = (SimpleDraweeView) view.findViewById(R.id.sdv_pic);
        ivLink = (ImageView) view.findViewById(R.id.iv_link);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final PostsContentResponse response = (PostsContentResponse) data;
        if (response == null)
            return;

        Map<String, String> extMap = response.getExtMap();
        // Swaps a null map for an empty one, so every lookup below falls back to its default.
        if (extMap == null) {
            //兼容没有信息的情况
            extMap = new HashMap<>();
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdvPic.getLayoutParams();
        // A missing sizeMode means 0, full width. A value that is not an integer makes parseInt
        // throw NumberFormatException.
        int sizeMode = extMap.get("sizeMode") == null ? 0 : Integer.parseInt(extMap.get(EXT_SIZE_MODE));
        // For example, on a 1080px screen at density 3 this is 1080 - 120 = 960. Mode 1 gives 672
        // and mode 2 gives 384.
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40);
        if (sizeMode == 1) {
            width = (int) (width * SIZE_MODE_1);
        } else if (sizeMode == 2) {
            width = (int) (width * SIZE_MODE_2);
        }
        layoutParams.width = width;
        // The height is width × height/width from proportionArray, where index 0 is the width and
        // index 1 is the height. The 1.0f forces float division. For example, [4, 3] with a width
        // of 960 gives 720.
        layoutParams.height = (int) (width * (response.getProportionArray()[1] * 1.0f / response.getProportionArray()[0]));
        FrescoImageUtil.load(sdvPic, response.getContentCover());

        final String target = extMap.get("target");
        // The link icon is shown only when a target exists.
        ivLink.setVisibility(target == null ? View.GONE : View.VISIBLE);
        if (target != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.buildPostcardForUri(Uri.parse(target))
                            .navigation();
                }
            });
        } else {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "pics" parameter is the full list of image URLs. If it is absent or
                    // empty, the tap does nothing.
                    ArrayList<String> listUrl = (ArrayList<String>) getParam("pics");
                    if (listUrl == null || !CollectionUtils.isNotEmpty(listUrl)) {
                        return;
                    }
                    int realPos = 0;
                    // Null entries are skipped and the last matching URL wins. With no match, the
                    // viewer opens at index 0.
                    for (int i = 0; i < listUrl.size(); i++) {
                        if (null == listUrl.get(i)) {
                            continue;
                        }
                        if (listUrl.get(i)
                                .equals(response.getContentCover())) {
                            realPos = i;
                        }
                    }
                    view.getContext()
                            .startActivity(IntentUtils.getImageViewerIntent(view.getContext(), listUrl, realPos, true));
                }
            });
        }

        /** int 0居中1居左2居右 */
        int alignMode = extMap.get("alignMode") == null ? 0 : Integer.parseInt(extMap.get("alignMode"));
        layoutParams.alignWithParent = true;
        // 清除复用时残留的对齐规则
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        // An alignMode other than 0, 1 or 2 leaves no horizontal rule on the image.
        if (alignMode == 0) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (alignMode == 1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (alignMode == 2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }
}
