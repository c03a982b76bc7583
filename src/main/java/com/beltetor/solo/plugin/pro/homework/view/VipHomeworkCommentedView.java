/*
 * Shows a lecturer's evaluation of one homework: star rating, icon, a tag line, comment text and
 * one audio row per audio resource. bindHomework fills each view only when its field in the
 * response is present, leaving layout defaults otherwise. Audio rows are built as
 * VipHomeworkAudioView children, each given the title "讲师点评", and appended to llAudioContainer
 * with fixed margins.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.dto.CommonResourceResponse;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkInfoResponse;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.List;

public class VipHomeworkCommentedView extends LinearLayout {

    @BindView(R.id.rb_rate)
    RatingBar rbRate;
    @BindView(R.id.sdv_evaluation_icon)
    SimpleDraweeView sdvEvaluationIcon;
    @BindView(R.id.tv_tags)
    TextView tvTags;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_audio_container)
    LinearLayout llAudioContainer;

    private Context context;


    public VipHomeworkCommentedView(Context context) {
        this(context, null);
    }

    public VipHomeworkCommentedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkCommentedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.vip_v_homework_commented, this);
        // Must run after the inflate so the bound ids resolve in this view's children.
        ButterKnife.bind(this);
    }

    public void bindHomework(VipUserHomeworkInfoResponse homework) {
        // A null homework leaves every view as it was.
        if (homework == null) return;
        if (homework.getEvaluationScore() != null)
            rbRate.setRating(homework.getEvaluationScore());
        if (homework.getEvaluationIcon() != null)
            FrescoImageUtil.load(sdvEvaluationIcon, homework.getEvaluationIcon());
        List<String> abilityEvaluationTags = homework.getAbilityEvaluationTags();
        if (CollectionUtils.isNotEmpty(abilityEvaluationTags)) {
            // Tags are wrapped in # marks and joined by "/", for example ["a", null, "b"] gives
            // "#a/b#"; a list holding only nulls gives "##".
            StringBuffer stringBuffer = new StringBuffer("#");
            // The flag puts "/" only between tags that were appended, so skipped nulls leave no
            // stray separators.
            boolean appended = false;
            for (int i = 0, size = abilityEvaluationTags.size(); i < size; i++) {
                String tagName = abilityEvaluationTags.get(i);
                if (tagName != null) {
                    if (appended) stringBuffer.append("/");
                    stringBuffer.append(tagName);
                    appended = true;
                }
            }
            stringBuffer.append("#");
            tvTags.setText(stringBuffer.toString());
        }
        if (homework.getEvaluationDes() != null)
            tvComment.setText(homework.getEvaluationDes());
        // Rows are appended and existing children are not removed, so binding twice on one view
        // adds a second set of rows.
        if (!CollectionUtils.isEmpty(homework.getEvaluationResources())) {
            for (CommonResourceResponse resource : homework.getEvaluationResources()) {
                // Only file type 1 produces a row; every other type is skipped.
                switch (resource.getFileType()) {
                    case 1:
                        VipHomeworkAudioView vipHomeworkAudioView = new VipHomeworkAudioView(context);
                        // With an empty path the row is added without a player, and its toggle
                        // then does nothing.
                        if (!TextUtils.isEmpty(resource.getFilePath()))
                            vipHomeworkAudioView.loadAudio(resource.getFilePath(), "讲师点评");
                        // Each row fills the width, with margins taken from the dp_20 and dp_25
                        // dimension resources.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_20);
                        layoutParams.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_25);
                        layoutParams.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_25);
                        vipHomeworkAudioView.setLayoutParams(layoutParams);
                        llAudioContainer.addView(vipHomeworkAudioView);
                        break;
                }
            }
        }
    }
}
