/*
 * Shows the introduction of a training set: its name, description, difficulty as stars plus text,
 * cycle text and a list of targets. The set arrives as a serialized object in the fragment
 * arguments and is read in onCreate. onCreateView only inflates the layout and looks up the views.
 * onViewCreated, which the fragment lifecycle runs after both, fills those views. When no set was
 * passed, nothing is filled and the layout's own defaults stay visible.
 */
package com.beltetor.solo.plugin.pgc.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.TuoFragment;

@Description(name = "【训练】专题训练详情-课程介绍")
public class TrainingSetLessonDesFragment extends TuoFragment {
    private TrainingMiniSetResponse setResponse = null;
    private TextView tv_trainingSetDesName;
    private TextView tv_trainingSetDesSetDes;
    private RatingBar rbDifficult;
    private TextView tvDifficultDesc;
    private TextView tvPeriod;
    private TextView tvTarget;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; if the key is absent the cast yields null and
        // onViewCreated skips all binding.
        setResponse = (TrainingMiniSetResponse) getArguments().getSerializable("trainingSetFragmentData");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.training_set_description_frg, container, false);
        tv_trainingSetDesName = (TextView) view.findViewById(R.id.tv_trainingSetDesSetName);
        tv_trainingSetDesSetDes = (TextView) view.findViewById(R.id.tv_trainingSetDesSetDes);
        rbDifficult = (RatingBar) view.findViewById(R.id.rb_trainingSetDiffcultHard);
        tvDifficultDesc = (TextView) view.findViewById(R.id.tv_trainingSetDiffcultHardDesc);
        tvPeriod = (TextView) view.findViewById(R.id.tv_trainingSetPeriodValue);
        tvTarget = (TextView) view.findViewById(R.id.tv_trainingSetTargetValue);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (setResponse != null) {
            tv_trainingSetDesName.setText(setResponse.getName());
            tv_trainingSetDesSetDes.setText(setResponse.getDescription());
            // The difficulty level decides how many stars the bar draws, rather than how many of a
            // fixed set of stars are filled.
            int numStarts = NumberFormatter.clampNonNegative(setResponse.getDifficultLevel()).intValue();
            rbDifficult.setNumStars(numStarts);
            tvDifficultDesc.setText(setResponse.getDifficultLevelDescription());
            tvPeriod.setText(setResponse.getCycleDescription());
            // Each target gets its own line, with a newline after the last one too: ["A", "B"]
            // becomes "A\nB\n".
            if (CollectionUtils.isNotEmpty(setResponse.getTargetDescriptions())) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0, len = setResponse.getTargetDescriptions().size(); i < len; i++) {
                    sb.append(setResponse.getTargetDescriptions().get(i)).append("\n");
                }
                tvTarget.setText(sb.toString());
            } else {
                // With no targets, the whole target view is removed from the layout rather than
                // left blank.
                tvTarget.setVisibility(View.GONE);
            }

        }
    }
}
