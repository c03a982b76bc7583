package com.beltetor.solo.plugin.pgc.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.selfwidget.TrainingLessonForwardPopup;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * The app's share page for what its callers hand over: a course set's detail ("setDetail", from
 * TrainingSetActivity) opens the training share panel for the set (level type 1), as the player does
 * for a chapter. The page closes with the panel; without a detail it closes at once.
 */
@Description(name = "统一分享页面")
@Route(path = "/app/proxy_share")
public class ProxyShareActivity extends TuoActivity {

    private TrainingLessonForwardPopup forwardPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TrainingSetDetailMiniResponse setDetail = (TrainingSetDetailMiniResponse) getIntent().getSerializableExtra("setDetail");
        if (setDetail == null || setDetail.getTrainingMiniSetResponse() == null) {
            finish();
            return;
        }
        String categoryName = setDetail.getTrainingCategoryMiniResponse() != null ? setDetail.getTrainingCategoryMiniResponse().getName() : null;
        forwardPopup = new TrainingLessonForwardPopup(this, setDetail.getTrainingMiniSetResponse().getName(),
                setDetail.getTrainingMiniSetResponse().getPic(), categoryName, 1, setDetail.getTrainingMiniSetResponse().getId()) {
            {
                window.setOnDismissListener(() -> finish());
            }
        };
        forwardPopup.setAnalyseContentType("【训练】课程集详情页");
        final View content = getWindow().getDecorView().findViewById(android.R.id.content);
        content.post(() -> {
            if (!isFinishing()) {
                forwardPopup.showAtLocation(content, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The panel is closed without its dismiss listener, so a recreated page is not finished.
        if (forwardPopup != null) {
            forwardPopup.getPopWindow().setOnDismissListener(null);
            forwardPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (forwardPopup != null) {
            forwardPopup.shareCallback(requestCode, resultCode, data);
        }
    }
}
