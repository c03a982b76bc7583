/*
 * Poster card for one training plan in a plan list. The constructor inflates train_plan_poster,
 * pads it 10dp on the sides and bottom and 20dp on top, and fixes its height to
 * ScreenUtils.getPosterHeight at full width. bind fills in the name, a category or joined badge,
 * the difficulty rating, the training cycle and the participant count from a
 * TrainingMiniSetResponse. It can be called again to rebind the same view.
 */
package com.beltetor.solo.view.training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.library.util.StringUtils2;

/**
 * 训练计划列表海报
 */
public class TrainingPlanPoster extends RelativeLayout {
    private Context context;
    private TextView partNameView;
    private TextView typeNameView;
    private RatingBar hardLevelBar;
    private TextView joinNumView;
    private TextView trainCycleView;

    /**
     * Every bind call overwrites the badge text and the two colour resources.
     */
    String categoryText = "";

    int textColorRes;
    int bgColorRes;

    public TrainingPlanPoster(Context context) {
        this(context, null);
    }

    public TrainingPlanPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.train_plan_poster, this);
        partNameView = (TextView) findViewById(R.id.tv_part_name);
        typeNameView = (TextView) findViewById(R.id.tv_type_name);
        hardLevelBar = (RatingBar) findViewById(R.id.rb_hard_level);
        joinNumView = (TextView) findViewById(R.id.tv_join_num);
        trainCycleView = (TextView) findViewById(R.id.tv_train_cycle);

        int topPadding = ScreenUtils.getDimensionPixelSize(R.dimen.dp_20);
        int sidePadding = ScreenUtils.getDimensionPixelSize(R.dimen.dp_10);
        setPadding(sidePadding, topPadding, sidePadding, sidePadding);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getPosterHeight());
        setLayoutParams(lp);
    }

    public void bind(TrainingMiniSetResponse trainingSet, boolean enableShowIsJoined) {
        partNameView.setText(StringUtils2.safeToString(trainingSet.getName()));
        typeNameView.setTextColor(getResources().getColor(R.color.white));

        // The 已参加 badge, primaryTextColor on yellowBgdColor, shows only when the user participates
        // and the caller enables it. Otherwise the badge reads 类别:<category> in white on a
        // transparent background.
        if (trainingSet.getIsParticipate() && enableShowIsJoined) {
            categoryText = "已参加";
            textColorRes = R.color.primaryTextColor;
            bgColorRes = R.color.yellowBgdColor;
        } else {
            categoryText = String.format("类别:%s", StringUtils2.safeToString(trainingSet.getCategoryName()));
            textColorRes = R.color.white;
            bgColorRes = R.color.transparent;
        }

        typeNameView.setTextColor(ScreenUtils.getColor(textColorRes));
        typeNameView.setText(categoryText);
        typeNameView.setBackgroundColor(ScreenUtils.getColor(bgColorRes));

        // A null difficulty shows zero stars.
        hardLevelBar.setRating(trainingSet.getDifficultLevel() == null ? 0 : trainingSet.getDifficultLevel());
        // For example, a total of 7 chapters gives 训练周期:7天.
        trainCycleView.setText(String.format("训练周期:%s天", StringUtils2.safeToString(trainingSet.getTotalChapter())));
        joinNumView.setText(String.format("%s人参与训练", StringUtils2.safeToString(trainingSet.getParticipateUsers())));

    }
}
