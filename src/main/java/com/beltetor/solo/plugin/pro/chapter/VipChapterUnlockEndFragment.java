/*
 * Shows a screen with one button that opens the study plan page in Html5Activity for editing. The
 * category and plan ids travel in the arguments from newInstance, are copied into fields in
 * onViewCreated, and are then read by the click handler.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.discover.Html5Activity;

public class VipChapterUnlockEndFragment extends TuoFragment {

    Unbinder unbinder;

    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private static final String KEY_PLAN_ID = "PLAN_ID";
    private long mCategoryId;
    private long mPlanId;

    /**
     * Use this factory rather than a constructor, so both ids sit in the arguments and survive the
     * fragment being recreated.
     */
    public static VipChapterUnlockEndFragment newInstance(long categoryId, long planId) {
        VipChapterUnlockEndFragment fragment = new VipChapterUnlockEndFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CATEGORY_ID, categoryId);
        bundle.putLong(KEY_PLAN_ID, planId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R2.id.tv_adjust_learning_plan)
    public void onAdjustLearningPlan() {
        // A zero id means the arguments were missing or carried zero, so the tap does nothing.
        // Otherwise, for categoryId 12 and planId 34, the page opens on the server host with the
        // query categoryId=12&editModel=modify&planId=34.
        if (0 == mPlanId || 0 == mCategoryId) {
            return;
        }
        //学习计划
        Html5Activity.startH5(
                EnvironmentUtils.getServerHost() +
                        String.format("/activity/vip-exam/plan.html?categoryId=%d", mCategoryId)
                                + "&editModel=modify&planId=" + mPlanId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vip_frag_chapter_unlock_end, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }

        // Defaulting to 0 yields exactly the values the click handler treats as missing.
        mCategoryId = bundle.getLong(KEY_CATEGORY_ID, 0);
        mPlanId = bundle.getLong(KEY_PLAN_ID, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }
}
