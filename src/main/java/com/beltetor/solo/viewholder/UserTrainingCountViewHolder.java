/*
 * Shows the user's total training time and finished lesson count. Each is a formatted string
 * resource whose number is styled with userTrainingCountNumber. The span is placed by position,
 * not by searching the text: it starts at index 6 and runs for as many characters as the number
 * has.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_user_training_count)
public class UserTrainingCountViewHolder extends BaseWaterfallViewHolder {
    private TextView tv_totalTime;
    private TextView tv_finishLessonNum;

    public UserTrainingCountViewHolder(View itemView) {
        super(itemView);
        tv_totalTime = (TextView) itemView.findViewById(R.id.tv_total_time);
        tv_finishLessonNum = (TextView) itemView.findViewById(R.id.tv_finish_num);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        UserCounter counter = (UserCounter) data;
        // The resource string must put the number at index 6 for the span below to land on it.
        String timeDesc = context.getResources().getString(R.string.trainingTotalTime, counter.getTrainingTotalTime());
        SpannableString spanString = new SpannableString(timeDesc);
        // The span ends at 6 plus the number's character count; for example, a total of 125 styles
        // indexes 6 to 9.
        spanString.setSpan(new TextAppearanceSpan(context, R.style.userTrainingCountNumber), 6, 6 + String.valueOf(counter.getTrainingTotalTime()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_totalTime.setText(spanString);

        String countDesc = context.getResources().getString(R.string.trainingFinishLessonNum, counter.getTrainingFinishCount());
        SpannableString finishString = new SpannableString(countDesc);
        // The same rule applies to the count: 8 finished lessons styles indexes 6 to 7.
        finishString.setSpan(new TextAppearanceSpan(context, R.style.userTrainingCountNumber), 6, 6 + String.valueOf(counter.getTrainingFinishCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_finishLessonNum.setText(finishString);
    }
}
