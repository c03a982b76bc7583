/*
 * Binds a recommended-teacher card in a horizontal list from a RecommendTeacherResponse. The card
 * shows the teacher's icon and nickname, a type label whose background is tinted from a hex color,
 * an optional second icon, a feature description and a category tag. A click opens the teacher's
 * lecturer shop, keyed by the user id from the same icon response that supplies the avatar. The
 * layout is named by the HorizontalLayoutId annotation string rather than by a resource id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.RecommendTeacherResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@HorizontalLayoutId(layoutName = "vh_course_plaza_recommend_teacher")
public class CoursePlazaRecommendTeacherViewHolder extends HorizontalViewHolder {

    private UserIconWidget userIcon;
    private EmojiconTextView tvUserNick;
    private SimpleDraweeView sdvTeacher;
    private TextView tvTeacher;
    private TextView tvDes;
    private TextView tvCategory;
    private LinearLayout llTeacherInfo;

    public CoursePlazaRecommendTeacherViewHolder(View itemView) {
        super(itemView);
        userIcon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        tvUserNick = (EmojiconTextView) itemView.findViewById(R.id.tv_user_nick);
        sdvTeacher = (SimpleDraweeView) itemView.findViewById(R.id.sdv_teacher);
        tvTeacher = (TextView) itemView.findViewById(R.id.tv_teacher);
        tvDes = (TextView) itemView.findViewById(R.id.tv_des);
        tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
        llTeacherInfo = (LinearLayout) itemView.findViewById(R.id.ll_teacher_info);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The cast is unchecked: any other data type throws ClassCastException, and null fails on
        // the first getter call.
        final RecommendTeacherResponse recommendTeacherResponse = (RecommendTeacherResponse) data;
        // Without an icon response, the avatar and nickname keep whatever an earlier bind set.
        if (recommendTeacherResponse.getUserIconResponse() != null) {
            userIcon.showIcon(new UserIconWidgetVO(null, recommendTeacherResponse.getUserIconResponse().getIconPath(), null));
            tvUserNick.setText(recommendTeacherResponse.getUserIconResponse().getUserNick());
        }

        tvTeacher.setText(recommendTeacherResponse.getTypeName());
        // The tint is applied only when the layout's background is a GradientDrawable; setColor
        // changes that drawable's fill in place.
        if (llTeacherInfo.getBackground() instanceof GradientDrawable) {
            // A null color skips tinting, so the background keeps its current fill.
            if (recommendTeacherResponse.getTypeColor() != null) {
                ((GradientDrawable) llTeacherInfo.getBackground()).setColor(DisplayUtils.parseHexColor(recommendTeacherResponse.getTypeColor()));
            }
        }

        // The second icon is shown only when its URL is non-null and is removed with GONE
        // otherwise.
        if (recommendTeacherResponse.getSecondTypeIcon() != null) {
            sdvTeacher.setVisibility(View.VISIBLE);
            FrescoImageUtil.loadImage(sdvTeacher, recommendTeacherResponse.getSecondTypeIcon(), "?imageView2/1/w/100/q/100");
        } else {
            sdvTeacher.setVisibility(View.GONE);
        }

        tvDes.setText(recommendTeacherResponse.getFeatureDesc());
        // The category name is always prefixed with "#" before it is shown.
        tvCategory.setText("#" + recommendTeacherResponse.getCategoryName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check is repeated at click time, so a card without an icon response
                // does nothing when tapped.
                if (recommendTeacherResponse.getUserIconResponse() == null) {
                    return;
                }
                // Starts the activity from the clicked view's own context instead of the context
                // passed to bindData.
                v.getContext().startActivity(IntentUtils.getLecturerShopIntent(v.getContext(), recommendTeacherResponse.getUserIconResponse().getUserId()));
            }
        });
    }
}
