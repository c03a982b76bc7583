/*
 * Renders one classroom entry in a list: cover thumbnail, tab name, description, post count and an
 * official badge. Tapping the row opens the classroom screen built from the tab's type, order type
 * and name, so the entry's data drives navigation as well as display.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

@TuoViewHolder(layoutId = R.layout.vh_finger_classroom_list_item)
public class FingerClassRoomListItemVH extends WaterfallViewHolder {

    private SimpleDraweeView sdvItemClassroomCover;
    private TextView tvItemClassroomCoverTitle, tvItemClassroomCoverDesc, tvItemClassroomCoverNum;
    private CornerRounded crItemClassroomOffical;

    public FingerClassRoomListItemVH(View itemView) {
        super(itemView);
        sdvItemClassroomCover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_item_classroom_cover);
        tvItemClassroomCoverTitle = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_classroom_cover_title);
        tvItemClassroomCoverDesc = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_classroom_cover_desc);
        tvItemClassroomCoverNum = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_classroom_cover_num);
        crItemClassroomOffical = (CornerRounded) itemView.findViewById(com.beltetor.solo.host.R.id.cr_item_classroom_offical);
    }

    @Override
    public void bindData(int serverInex, Object data, final Context context) {
        final PostsNavTabsResponse postsNavTabsResponse = (PostsNavTabsResponse) data;
        tvItemClassroomCoverDesc.setText(postsNavTabsResponse.getDesc());
        // The count is read from the column counter, so that counter must be present in the
        // response.
        tvItemClassroomCoverNum.setText(postsNavTabsResponse.getColumnCounter().getPostsCount() + "篇帖子");
        tvItemClassroomCoverTitle.setText(postsNavTabsResponse.getTabName());
        // A fixed query suffix is appended to the cover path for the thumbnail request.
        FrescoUtil.displayImage(sdvItemClassroomCover, postsNavTabsResponse.getCoverPath(), "?imageView2/1/w/160");
        // The listener is replaced on each bind and captures this bind's response, so a recycled
        // row opens the entry it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getClassRoomWithTitleIntent(context, postsNavTabsResponse.getTabType(), postsNavTabsResponse.getOrderType(), postsNavTabsResponse.getTabName()));
            }
        });
        // The badge shows only when officialType is exactly 1, and null, 0 or any other value
        // hides it. The null check comes first because comparing a null boxed Integer with 1 would
        // unbox it and throw.
        if (postsNavTabsResponse.getOfficialType() != null && postsNavTabsResponse.getOfficialType() == 1) {
            crItemClassroomOffical.setVisibility(View.VISIBLE);
        } else {
            crItemClassroomOffical.setVisibility(View.GONE);
        }
    }

}
