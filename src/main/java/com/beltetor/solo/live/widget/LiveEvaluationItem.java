/*
 * Custom row view that pairs a title and optional description with a RatingBar whose current value
 * is shown as a matching text label. The constructor inflates the row layout and reads the title
 * and description from XML attributes; setGrade then supplies the labels and installs the listener
 * that updates the label text and color as the rating changes. getRate and setRate read and set
 * the bar directly.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.GradeCommonResponse;

import java.util.List;

public class LiveEvaluationItem extends RelativeLayout {

    private RatingBar rateBar;
    private TextView primaryText;
    private TextView descText;
    private TextView rateDescText;

    public LiveEvaluationItem(Context context) {
        this(context, null);
    }

    public LiveEvaluationItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveEvaluationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child views must exist before the attribute values are applied to them.
        initViews();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveEvaluationItem);
        String primary = typedArray.getString(R.styleable.LiveEvaluationItem_evaluationPrimary);
        String desc = typedArray.getString(R.styleable.LiveEvaluationItem_evaluationDesc);
        typedArray.recycle();
        primaryText.setText(primary);
        // The description view is shown only when the attribute is set; setPrimaryAndDesc later
        // writes the text but leaves its visibility as it is.
        if (desc != null) {
            descText.setVisibility(VISIBLE);
            descText.setText(desc);
        }
    }

    /**
     * 用一个grades数组来承载5个评分描述，根据用户的选择来实时赋值。
     */
    public void setGrade(final List<GradeCommonResponse> grades) {
        // With exactly five grades the label starts at the fifth one before any rating change;
        // with any other count it keeps the layout's text until the rating changes.
        if (grades.size() == 5) {
            rateDescText.setText(grades.get(4).getDesc());
        }
        rateBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Fractions are dropped: a rating of 3.5 becomes 3 and picks grades.get(2).
                final int rate = (int) rating;
                // Zero, or a rating above the list size, leaves the label text unchanged, though
                // the color below is still set.
                if (rate > 0 && rate <= grades.size()) {
                    rateDescText.setText(grades.get(rate - 1).getDesc());
                }
                // Ratings below 3, including 0, use the primary color; 3 and above use the
                // secondary text color.
                if (rate < 3) {
                    rateDescText.setTextColor(DisplayUtils.getColorValue(R.color.primaryColor));
                } else {
                    rateDescText.setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
                }
            }
        });
    }

    public void setPrimaryAndDesc(String primary, String desc) {
        primaryText.setText(primary);
        descText.setText(desc);
    }

    /**
     * Truncates like the listener, so 4.5 returns 4; the boxed result is never null.
     */
    public Integer getRate() {
        return (int) rateBar.getRating();
    }

    public void setRate(float rate) {
        rateBar.setRating(rate);
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_live_evaluation_item, this);
        rateBar = (RatingBar) findViewById(R.id.rate_bar);
        primaryText = (TextView) findViewById(R.id.tv_primary);
        descText = (TextView) findViewById(R.id.tv_desc);
        rateDescText = (TextView) findViewById(R.id.tv_rate_desc);
    }
}
