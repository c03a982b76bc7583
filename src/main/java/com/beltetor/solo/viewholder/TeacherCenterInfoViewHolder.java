/*
 * Binds the teacher center summary card from a LiveTeacherCenterResponse. It shows the balance as
 * price text with its first character and last two characters at 15sp, and the number of courses
 * still to teach. Two entry areas open the teaching task screen and the balance management screen,
 * each passed true.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_center_info)
public class TeacherCenterInfoViewHolder extends BaseWaterfallViewHolder{

    private TextView tvTeacherWaitCourseCount;

    private TextView tvTeacherWaitBalanceCount;

    private RelativeLayout rlCourseTableEntry;

    private RelativeLayout rlTeacherBalanceManageEntry;

    /**
     * Kept as a field, but built anew on every bind.
     */
    private  SpannableString sString ;

    public TeacherCenterInfoViewHolder(View itemView) {
        super(itemView);

        tvTeacherWaitCourseCount= (TextView) itemView.findViewById(R.id.tv_teacher_wait_course_count);

        tvTeacherWaitBalanceCount= (TextView) itemView.findViewById(R.id.tv_teacher_wait_balance_count);

        rlCourseTableEntry= (RelativeLayout) itemView.findViewById(R.id.rl_course_table_entry);

        rlTeacherBalanceManageEntry= (RelativeLayout) itemView.findViewById(R.id.rl_teacher_balance_manage_entry);

    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        LiveTeacherCenterResponse response = (LiveTeacherCenterResponse)data;
        if (response.getBalance() != null) {
            sString = new SpannableString(response.getBalance().getPriceDescD2());
        } else {
            // Falls back to a zero-amount text when the response has no balance.
            sString = new SpannableString("¥ 0.00");
        }
        // Sizes the first character and the last two; for "¥ 0.00" that is "¥" and "00", and the
        // rest keeps the TextView's size. A text shorter than two characters makes setSpan throw.
        sString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(15)),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(15)), sString.length() - 2, sString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE keeps the spans in the text the TextView holds.
        tvTeacherWaitBalanceCount.setText(sString, TextView.BufferType.SPANNABLE);
        // Joining with an empty string passes the count as text, so setText(int) does not treat it
        // as a resource id.
        tvTeacherWaitCourseCount.setText(""+response.getShouldLiveCourseCount());

        rlCourseTableEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getTeachTaskIntent(context,true));
            }
        });

        rlTeacherBalanceManageEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getBalanceManageIntent(context,true));
            }
        });

    }
}
