package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.KeyPointResource;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.TrainingChapterkpSlider;

import java.util.ArrayList;
import java.util.List;

/**
 * The key points of a lesson for the chapter popup: the text key points first, then each group
 * of picture/text key points.
 */
public class KeyPointView {

    private final Activity context;

    private final ScrollView scrollView;

    private final LinearLayout container;

    public KeyPointView(Activity context) {
        this.context = context;
        scrollView = new ScrollView(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtils.getDimensionPx(R.dimen.dp_10);
        container.setPadding(padding, padding, padding, padding);
        scrollView.addView(container, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return scrollView;
    }

    public void setData(ArrayList<ArrayList<KeyPointResource>> keyPoints, int sequence, String lessonName, List<String> textKeyPoints) {
        container.removeAllViews();
        if (textKeyPoints != null) {
            for (int i = 0; i < textKeyPoints.size(); i++) {
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText((i + 1) + ". " + textKeyPoints.get(i));
                container.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        if (keyPoints != null) {
            for (ArrayList<KeyPointResource> group : keyPoints) {
                if (group != null && !group.isEmpty()) {
                    container.addView(new TrainingChapterkpSlider(context, group).getView());
                }
            }
        }
        scrollView.scrollTo(0, 0);
    }
}
