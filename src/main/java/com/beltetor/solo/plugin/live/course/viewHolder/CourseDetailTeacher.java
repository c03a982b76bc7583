/*
 * Shows a course teacher's avatar, nickname, gender icon, level badge and up to six tag labels.
 * Tapping opens the teacher's lecturer shop unless the page is a preview. The constructor finds
 * the child views and makes the tag container wrap, and bindCell fills them from a
 * CourseItemTeacherSummaryResponse in CourseConfig.data. The teacher id is kept in a field that
 * the click listener reads at tap time.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * 课程详情的讲师信息
 * vh_course_teacher
 *
 */
@TuoViewHolder(layoutId = R.layout.vh_course_teacher)
public class CourseDetailTeacher extends CourseDetailBaseCell {
    private UserIconWidget user_icon;
    private EmojiconTextView etv_user_nick;
    private ImageView iv_gender;
    private TeacherAppraiseView view_appraise;
    private ImageView iv_arrow_right;
    /**
     * Assigned in bindCell and read only when the row is clicked. The listener therefore uses the
     * id from the latest bind that had a user outline.
     */
    private Long teacherUserId;
    private FlexboxLayout label_container;

    public CourseDetailTeacher(View itemView) {
        super(itemView);
        label_container = (FlexboxLayout) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.label_container);
        user_icon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.user_icon);
        etv_user_nick = (EmojiconTextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.etv_user_nick);
        iv_gender = (ImageView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.iv_gender);
        view_appraise = (TeacherAppraiseView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.view_appraise);
        iv_arrow_right = (ImageView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.iv_arrow_right);
        // Wrapping lets the tags flow onto further lines instead of overflowing one row.
        label_container.setFlexWrap(FlexWrap.WRAP);
    }

    @Override
    protected void bindCell(int position, CourseConfig data, final Context context) {
        // This is set before the null check, so the flag applies even when there is no teacher
        // data.
        data.cancelMargin = true;
        final CourseItemTeacherSummaryResponse teacherInfo = (CourseItemTeacherSummaryResponse) data.data;
        if (teacherInfo == null) {
            return;
        }
        // A missing "isPreview" param counts as not preview; when present, the value must be a
        // Boolean for the cast.
        boolean isPreview = getParam("isPreview") != null && (boolean) getParam("isPreview");

        //预览时点击不跳转到老师主页
        if (!isPreview) {
            // The listener reads teacherUserId at tap time, and that field is assigned further
            // down in this same method.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(IntentUtils.getLecturerShopIntent(v.getContext(), teacherUserId));
                }
            });
        } else {
            // In preview no listener is set here, and the arrow is hidden.
            iv_arrow_right.setVisibility(View.GONE);
        }
        if (teacherInfo.getUserOutlineResponse() != null) {
            teacherUserId = teacherInfo.getUserOutlineResponse().getUserId();
            user_icon.showIcon(teacherInfo.getUserOutlineResponse().parseToUserIconWidgetVO());
            etv_user_nick.setText(teacherInfo.getUserOutlineResponse().getUserNick());
            if (teacherInfo.getUserOutlineResponse().getSex() != null) {
                // Sex 0 selects the female icon and any other value the male icon. A null sex
                // leaves the image unchanged.
                iv_gender.setImageResource(teacherInfo.getUserOutlineResponse().getSex() == 0 ? com.beltetor.solo.host.R.drawable.course_icon_female : com.beltetor.solo.host.R.drawable.course_icon_male);
            }
        }
        if (teacherInfo.getTeacherLevel() != null) {
            view_appraise.loadImage(teacherInfo.getTeacherLevel().getIconPath(), teacherInfo.getTeacherLevel().getIconNumber());
        }

        // Old labels are removed first so that a rebind does not stack tags from a previous item.
        label_container.removeAllViews();
        if (CollectionUtils.isNotEmpty(teacherInfo.getTags())) {
            // At most six tags are shown: a list of 9 gives labels for indices 0 to 5.
            final int labelCount = Math.min(teacherInfo.getTags().size(), 6);
            for (int i = 0; i < labelCount; i++) {
                TextView textView = new TextView(context);
                textView.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.plugin.live.R.drawable.c2c_cor_rec_8_f6f6f6));
                textView.setTextColor(DisplayUtils.getColorValue(context, com.beltetor.solo.plugin.live.R.color.color_12));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setText(teacherInfo.getTags().get(i));
                textView.setPadding(DisplayUtils.dp2px(7), DisplayUtils.dp2px(1), DisplayUtils.dp2px(7), DisplayUtils.dp2px(1));

                label_container.addView(textView);
                // The params are read after addView, because the container assigns its
                // FlexboxLayout.LayoutParams on add. The 5dp right and bottom margins space the
                // labels within a line and across wrapped lines.
                FlexboxLayout.LayoutParams tParam = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
                tParam.setMargins(0, 0, DisplayUtils.dp2px(5), DisplayUtils.dp2px(5));
            }
        }
    }
}
