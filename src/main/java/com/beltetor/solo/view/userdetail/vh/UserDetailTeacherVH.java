/*
 * Shows a teacher's category and a row of appraise icons in a 55dp row and opens the teacher's
 * lecturer shop when the row is tapped. bindData stores the user id and rebuilds the icon strip
 * from a TeacherInfo. onClick routes with that stored id. View fields are @BindView targets filled
 * by UserDetailTeacherVH_ViewBinding.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_user_detail_teacher)
public class UserDetailTeacherVH extends BaseWaterfallViewHolder implements View.OnClickListener {
    @BindView(R.id.tv_org)
    TextView tvOrg;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.ll_appraise)
    LinearLayout llAppraise;

    /**
     * Remains 0 until bound; onClick ignores taps while it is 0.
     */
    private long mUserId;

    public UserDetailTeacherVH(View itemView) {
        super(itemView);
        // The listener is set once for the row and reads mUserId at tap time, so it follows
        // rebinds.
        itemView.getLayoutParams().height = DisplayUtils.getDimensionPx(R.dimen.dp_55);
        itemView.setOnClickListener(this);

    }


    @Override
    public void bindData(int position, Object data, final Context context) {
        // Null or non-TeacherInfo data leaves the previous category, icons and user id in place.
        if (data != null && data instanceof TeacherInfo) {
            TeacherInfo info = (TeacherInfo) data;
            mUserId = info.getUserId();
            tvCategory.setText(info.getCategory());
            Integer appraiseCount = info.getAppraiseCount();
            // Clears the icons from an earlier bind. Without this, recycled rows would pile up
            // icons or keep those of a teacher with more.
            llAppraise.removeAllViews();
            // A count of zero or less leaves the strip empty after the clear above.
            if (appraiseCount > 0) {
                int width = DisplayUtils.getDimensionPx(R.dimen.dp_12);
                int margin = DisplayUtils.getDimensionPx(R.dimen.dp_4);
                // one icon per appraise point
                for (int i = 0; i < appraiseCount; i++) {
                    SimpleDraweeView sdv = new SimpleDraweeView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
                    // Only icons after the first get a left gap. For a count of 3 this gives
                    // 12+4+12+4+12 = 44dp of width.
                    if(i!= 0) {
                        lp.leftMargin = margin;
                    }
                    sdv.setLayoutParams(lp);
                    // Every icon loads the same avatar URL from the bound info.
                    FrescoImageUtil.load(sdv,info.getAvatarUrl());
                    llAppraise.addView(sdv);

                }
            }

        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Data bound to this holder must implement this; getAppraiseCount sets how many icons are
     * drawn.
     */
    public interface TeacherInfo {
        public String getCategory();

        public String getAvatarUrl();

        public Integer getAppraiseCount();

        public long getUserId();
    }

    @Override
    public void onClick(View v) {
        // Reacts only to taps on the row itself, since this listener could also be set on child
        // views.
        if (itemView == v) {
            if (0 == mUserId) {
                return;
            }

            // Routes by path and passes the id under the key userId.
            Router.buildPostcard("/live/teach_lecturer_shop")
                    .withLong("userId", mUserId).navigation();
        }
    }
}
