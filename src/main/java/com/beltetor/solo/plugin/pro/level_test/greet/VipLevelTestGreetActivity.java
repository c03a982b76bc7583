package com.beltetor.solo.plugin.pro.level_test.greet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.common.Description;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.VipExamH5Navigator;
import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestTipsLoader;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * Guide before the level test of one category: "next" starts the test, "join" opens the study
 * plan page, "close" skips the guide.
 */
@Description(name = "【VIP】水平测试引导")
@Route(path = "/member/evaluation_guide")
public class VipLevelTestGreetActivity extends TuoActivity {

    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_PLAN_ID = "planId";

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_join)
    TextView tvJoin;

    private Unbinder unbinder;
    private long mCategoryId;
    private long mPlanId;

    public static void start(Long categoryId) {
        start(categoryId, null);
    }

    /**
     * A null id is left out of the extras and reads as 0.
     */
    public static void start(Long categoryId, Long planId) {
        Postcard postcard = Router.buildPostcard("/member/evaluation_guide");
        if (categoryId != null) {
            postcard.withLong(KEY_CATEGORY_ID, categoryId);
        }
        if (planId != null) {
            postcard.withLong(KEY_PLAN_ID, planId);
        }
        postcard.navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_level_test_greet);
        unbinder = ButterKnife.bind(this);
        mCategoryId = getIntent().getLongExtra(KEY_CATEGORY_ID, 0);
        mPlanId = getIntent().getLongExtra(KEY_PLAN_ID, 0);
        tvClose.setText(ServiceConfig.getInstance().getAuto_grading_label());
    }

    @OnClick({R.id.tv_close, R.id.tv_next, R.id.tv_join})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.tv_next) {
            // The tips dialog shows the remaining test chances and starts the test from there.
            new LevelTestTipsLoader(this, mCategoryId, mPlanId == 0 ? null : mPlanId).requestTips();
        } else if (id == R.id.tv_join) {
            VipExamH5Navigator.openPlanH5WithPlan(mCategoryId, mPlanId == 0 ? null : mPlanId);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
