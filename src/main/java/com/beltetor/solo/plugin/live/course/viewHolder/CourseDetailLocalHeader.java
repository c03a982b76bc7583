/*
 * A section header whose bound data is an int code. bindData turns the code into a fixed Chinese
 * title in tvName and hides the left dot on every bind. Both views are looked up once in the
 * constructor.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.view_course_detail_header)
public class CourseDetailLocalHeader extends BaseWaterfallViewHolder {
    private View dotLeft;
    private TextView tvName;

    public CourseDetailLocalHeader(View itemView) {
        super(itemView);
        dotLeft = itemView.findViewById(R.id.dot_left);
        tvName = itemView.findViewById(R.id.tv_name);
    }

    /**
     * Codes the caller passes as data to choose the title, from 0 (同套课程) to 4 (相关课程).
     */
    public static final int COURSE_SET = 0;
    public static final int COURSE_EVALUATION = 1;
    public static final int COURSE_TEACHER = 2;
    public static final int COURSE_REPLAY = 3;
    public static final int COURSE_SIMILAR = 4;

    @Override
    public void bindData(int position, Object data, Context context) {
        dotLeft.setVisibility(View.GONE);
        String text = "";
        // The data is unboxed to int, so null throws and a non-Integer fails the cast; a code
        // outside 0 to 4 leaves the title empty.
        switch ((int) data) {
            case COURSE_SET:
                text = "同套课程";
                break;
            case COURSE_EVALUATION:
                text = "评价";
                break;
            case COURSE_TEACHER:
                text = "本课讲师";
                break;
            case COURSE_REPLAY:
                text = "历史回放";
                break;
            case COURSE_SIMILAR:
                text = "相关课程";
                break;
        }
        tvName.setText(text);
    }
}
