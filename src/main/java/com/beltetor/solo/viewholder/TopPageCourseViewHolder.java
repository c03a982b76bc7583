/*
 * Shows one course at a time from a list of course banners, with a next button that steps through
 * them in a loop. bindData replaces the list and restarts at the first course only when the course
 * ids differ from those held, so rebinding the same list keeps the course the user moved to.
 * changeCourse fills the teacher info, category, title and cover from the current index.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseBannerResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoSmallWidget;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_top_page_course)
public class TopPageCourseViewHolder extends BaseWaterfallViewHolder {

    private UserInfoSmallWidget widget_user_info;
    private SimpleDraweeView sdv_cover;
    private TextView tv_course_name;
    private TextView tv_category_name;
    private TextView tv_next;
    private int currentPostion;
    private ArrayList<CourseBannerResponse> data;

    public TopPageCourseViewHolder(View itemView) {
        super(itemView);
        widget_user_info = (UserInfoSmallWidget) itemView.findViewById(R.id.widget_user_info);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
        tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
        tv_next = (TextView) itemView.findViewById(R.id.tv_next);

        widget_user_info.setIsShowLevelIcon(false);
        ((TextView) widget_user_info.findViewById(R.id.etv_nick)).setTextColor(DisplayUtils.getColorValue(R.color.white));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The height keeps a 355:175 ratio of the width left after two dp_10 margins; for example,
        // a 1080px screen with 30px margins gives (1080 - 60) / 355 * 175 ≈ 502px.
        itemView.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(R.dimen.dp_10) * 2) / 355f * 175);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter only grows; changeCourse wraps it with a modulo.
                currentPostion++;
                changeCourse();
            }
        });
    }

    @Override
    public void bindData(int position, Object value, Context context) {
        ArrayList<CourseBannerResponse> list = (ArrayList<CourseBannerResponse>) value;
        // The list counts as changed when there is no previous list, when the size differs or, as
        // checked below, when any index holds a different course id.
        boolean isChanged = data == null || data.size() != list.size();
        if (!isChanged && data.size() == list.size()) {
            for (int i = 0; i < list.size(); i++) {
                if (!data.get(i).getCourseId().equals(list.get(i).getCourseId())) {
                    isChanged = true;
                    break;
                }
            }
        }
        if (isChanged) {
            this.data = list;
            currentPostion = 0;
            // The next button is hidden for zero or one course.
            tv_next.setVisibility(data.size() <= 1 ? View.GONE : View.VISIBLE);
            // An empty list skips changeCourse, whose modulo by the size would divide by zero.
            if (!data.isEmpty()) {
                changeCourse();
            }
        }
    }

    private void changeCourse() {
        // Example: with three courses and currentPostion 4, the index is 4 % 3 = 1.
        CourseBannerResponse item = data.get(currentPostion % data.size());
        widget_user_info.receiveData(item.getUserOutlineResponse().parseToUserInfoWidgetTagVO());
        // The category is shown wrapped in slashes, as in /name/.
        tv_category_name.setText("/" + item.getInstrumentType() + "/");
        tv_course_name.setText(item.getTitle());
        FrescoImageUtil.loadWatermarkedAlpha10(sdv_cover, item.getCover(),
                710, 350);
    }
}
