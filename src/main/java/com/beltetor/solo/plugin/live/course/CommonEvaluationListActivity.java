/*
 * Shows a titled screen that hosts a CommonEvaluationListFragment, passing it the four routed
 * values as arguments under the same keys as the intent extras.
 */
package com.beltetor.solo.plugin.live.course;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.fragment.CommonEvaluationListFragment;

@Route(path = "/live/common_evaluation_list")
public class CommonEvaluationListActivity extends LiveActionBar {
    @Autowired
    protected long evaluationBizId;
    /**
     * Used as is when the intent carries no evaluationType extra.
     */
    @Autowired
    protected int evaluationType = 3;
    @Autowired
    protected int evaluationQueryType;
    @Autowired
    protected long evaluationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_single_fragment_container);

        setCenterText("查看评价");

        CommonEvaluationListFragment commonEvaluationListFragment = new CommonEvaluationListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("evaluationBizId", evaluationBizId);
        bundle.putInt("evaluationType", evaluationType);
        bundle.putInt("evaluationQueryType", evaluationQueryType);
        bundle.putLong("evaluationId", evaluationId);
        commonEvaluationListFragment.setArguments(bundle);
        // On recreation the fragment manager restores the earlier fragment with its saved
        // arguments, so the one built above is only added on a fresh start.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, commonEvaluationListFragment).commit();
        // Runs the add at once, so the fragment is attached before onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
    }
}
