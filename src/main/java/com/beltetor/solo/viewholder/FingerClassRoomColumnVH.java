/*
 * Shows a classroom column header with a post count and a toggle between two sort orders. Each tap
 * flips the holder's own flag, updates the icon's selected state and label, and posts a
 * ClassroomSortEvent. The event carries 1 after switching to the second order and 0 after
 * switching back, so the list owner can reload.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.event.ClassroomSortEvent;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_finger_classroom_column)
public class FingerClassRoomColumnVH extends WaterfallViewHolder {

    private TextView tvClassroomColumnNum;
    private ImageView ivClassroomColumnSortType;
    private TextView tvClassroomColumnSortType;
    private LinearLayout llClassroomSortType;
    /**
     * Sort state lives in the holder, not in the bound data, so it persists across rebinds of the
     * same holder and starts false for a new one.
     */
    private boolean sortType = false;

    public FingerClassRoomColumnVH(View itemView) {
        super(itemView);

        tvClassroomColumnNum = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_classroom_column_num);
        ivClassroomColumnSortType = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_classroom_column_sortType);
        tvClassroomColumnSortType = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_classroom_column_sortType);
        llClassroomSortType = (LinearLayout) itemView.findViewById(com.beltetor.solo.host.R.id.ll_classroom_sort_type);
    }

    @Override
    public void bindData(int serverInex, Object data, final Context context) {
        final PostRecommendedTypeDetailResponse response = (PostRecommendedTypeDetailResponse) data;
        llClassroomSortType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sortType) {
                    ivClassroomColumnSortType.setSelected(true);
                    tvClassroomColumnSortType.setText("倒序");
                    sortType = true;
                    // The flag is already true here, so the event carries 1. For example, on the
                    // first tap false becomes true, the icon is selected and the event carries 1.
                    EventBusUtils.post(new ClassroomSortEvent(sortType ? 1 : 0));
                } else {
                    ivClassroomColumnSortType.setSelected(false);
                    tvClassroomColumnSortType.setText("正序");
                    sortType = false;
                    EventBusUtils.post(new ClassroomSortEvent(sortType ? 1 : 0));
                }
            }
        });
        // The count is read from the response's column counter, so that counter must be present
        // for the bind to complete.
        tvClassroomColumnNum.setText("(" + response.getColumnCounter().getPostsCount() + "篇)");
    }
}
