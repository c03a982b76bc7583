/*
 * Vertical LinearLayout that inflates a header with a lesson index, a lesson name and a bold
 * lesson name. It sits on the trainingKeyPointBgColor background with 24dp side padding.
 * setKeyPoints fills the header, then appends one white 12sp text row per key point below it.
 */
package com.beltetor.solo.view.training;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 训练课程的要点视图：显示课时序号、课时名称以及要点列表
 */
public class TrainingKeyPointView extends LinearLayout {

    private TextView lessonNameView;
    private TextView lessonIndexView;
    private TextView lessonNameBoldView;

    public TrainingKeyPointView(Context context) {
        super(context);
        initViews(context);
    }

    public TrainingKeyPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        LayoutInflater.from(context).inflate(R.layout.training_key_point_view, this);
        lessonNameView = (TextView) findViewById(R.id.tv_lesson_name);
        lessonIndexView = (TextView) findViewById(R.id.tv_lesson_index);
        lessonNameBoldView = (TextView) findViewById(R.id.tv_lesson_name_bold);
        setBackgroundResource(R.color.trainingKeyPointBgColor);

        setOrientation(VERTICAL);
        int sidePadding = ScreenUtils.getDimensionPixelSize(R.dimen.dp_24);
        setPadding(sidePadding, 0, sidePadding, 0);
    }

    public void setKeyPoints(int lessonIndex, String lessonName, ArrayList<String> keyPointList) {
        // Index 0 hides both the index line and the plain name line. Any other value shows them;
        // for example, 3 becomes 第3节.
        if (lessonIndex != 0) {
            lessonIndexView.setText(String.format("第%d节", lessonIndex));
            lessonNameView.setText(lessonName);
            lessonIndexView.setVisibility(VISIBLE);
            lessonNameView.setVisibility(VISIBLE);
        } else {
            lessonIndexView.setVisibility(GONE);
            lessonNameView.setVisibility(GONE);
        }

        // The bold name is set whatever the index.
        lessonNameBoldView.setText(lessonName);

        // A null or empty list adds no rows.
        if (CollectionUtils.isNotEmpty(keyPointList)) {
            for (int i = 0; i < keyPointList.size(); i++) {
                // Each point becomes a full-width TextView with 5dp bottom padding, added after
                // the inflated header views.
                TextView textView = new TextView(getContext());
                textView.setText(keyPointList.get(i));
                textView.setTextColor(ScreenUtils.getColor(R.color.white));
                textView.setPadding(0, 0, 0, ScreenUtils.getDimensionPixelSize(R.dimen.dp_5));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT));
                addView(textView);
            }
        }
    }

}
