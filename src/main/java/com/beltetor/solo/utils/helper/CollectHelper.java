package com.beltetor.solo.utils.helper;

import android.content.Context;
import android.text.TextUtils;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.TrainingSpecialChapterResponse;
import com.beltetor.solo.event.TrainingSelectionEvent;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

/**
 * 把课时记入"我的课程"（参与该课时），如下载专项课时的时候；analyzeSource 是发起页面，记入统计路径。
 */
public class CollectHelper extends BaseContextHelper {

    /**
     * 课时在参与记录中的产品类型（与 BehaviourCounterHelper.joinCourse 相同）
     */
    private static final int PRODUCT_TYPE_CHAPTER = 2;

    private final Context context;
    private final String analyzeSource;

    public CollectHelper(Context context, String analyzeSource) {
        this.context = context;
        this.analyzeSource = analyzeSource;
    }

    /**
     * 专项课时没有分类，分类 id 记为 0。未登录时不记录。
     */
    public void collect(final TrainingSpecialChapterResponse chapterResponse) {
        if (chapterResponse == null || chapterResponse.getId() == null || !UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (!TextUtils.isEmpty(analyzeSource)) {
            AnalyticsManager.addPath(analyzeSource);
        }
        TrainingApiManager.getInstance().saveWatchRecord(context, 0L, PRODUCT_TYPE_CHAPTER, chapterResponse.getId(), new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long result) {
                TrainingSelectionEvent selectionEvent = new TrainingSelectionEvent();
                selectionEvent.position = PRODUCT_TYPE_CHAPTER;
                selectionEvent.id = chapterResponse.getId();
                selectionEvent.selected = true;
                EventBusUtils.post(selectionEvent);
                if (callback != null) {
                    callback.onChanged();
                }
            }
        });
    }
}
