/*
 * Uploads the study-time records stored locally for today and clears them once the server reports
 * success. Both sync methods read the records from LearningTimeDao and skip the request when there
 * are none. They then observe the repository's result and broadcast it as a ResultEvent on the
 * event bus. syncOnQuit also posts a VideoQuitEvent carrying the caller's type, but only on
 * success.
 */
package com.beltetor.solo.plugin.pro.course_detail.learning_time;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.pro.chapter.event.VideoQuitEvent;
import com.beltetor.solo.plugin.pro.course_detail.repository.CourseRepository;
import com.beltetor.solo.plugin.pro.course_detail.event.ResultEvent;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncRequest;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncResponse;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.view.base.UserSession;

import java.util.List;

/**
 * 刷题记录
 */
public class StudyDurationSyncManager {

    /**
     * The Application context lets the singleton avoid holding an Activity; it is used only to
     * obtain the DAO.
     */
    private Context context = AppActivityTracker.getApplication();

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static StudyDurationSyncManager instance;

    private StudyDurationSyncManager() {

    }

    /**
     * 单例获取
     */
    public static StudyDurationSyncManager getInstance() {
        if (instance == null) {
            synchronized (StudyDurationSyncManager.class) {
                if (instance == null) {
                    instance = new StudyDurationSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * 同步刷题记录
     */
    public void syncStudyDuration() {
        // Final so the anonymous observer can clear records in this same DAO after the response
        // arrives.
        final LearningTimeDao learningTimeDao = LearningTimeDao.getInstance(context);
        List<VipUserStudyDurationSyncRequest> vipUserStudyDurationSyncRequests = learningTimeDao.getTodayRecords();

        // If nothing was recorded today, no request is sent and no ResultEvent is posted.
        if (CollectionUtils.isEmpty(vipUserStudyDurationSyncRequests)) {
            return;
        }

        // observeForever has no lifecycle owner, so the callback runs for each value the returned
        // LiveData emits, whatever the screen state.
        CourseRepository.getInstance().syncStudyDuration(UserSession.getInstance().getTokenUserId(), vipUserStudyDurationSyncRequests).observeForever(new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleResult((FingerResult<VipUserStudyDurationSyncResponse>) o);
            }

            public void handleResult(@Nullable FingerResult<VipUserStudyDurationSyncResponse> result) {
                // Records are cleared only after a successful upload; on failure they stay in the
                // DAO for a later sync.
                if (result.isSuccess()) {
                    learningTimeDao.clearRecords();
                }

                // Posted on both success and failure, so listeners can act on the server response
                // either way.
                EventBusUtils.post(new ResultEvent(result));
            }
        });
    }

    /**
     * 同步刷题记录
     */
    public void syncOnQuit(final int type) {
        final LearningTimeDao learningTimeDao = LearningTimeDao.getInstance(context);
        List<VipUserStudyDurationSyncRequest> vipUserStudyDurationSyncRequests = learningTimeDao.getTodayRecords();

        // With no records, neither a VideoQuitEvent nor a ResultEvent is posted.
        if (CollectionUtils.isEmpty(vipUserStudyDurationSyncRequests)) {
            return;
        }

        CourseRepository.getInstance().syncStudyDuration(UserSession.getInstance().getTokenUserId(), vipUserStudyDurationSyncRequests).observeForever(new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleResult((FingerResult<VipUserStudyDurationSyncResponse>) o);
            }

            public void handleResult(@Nullable FingerResult<VipUserStudyDurationSyncResponse> result) {
                // On success the records are cleared, and VideoQuitEvent goes out before the
                // ResultEvent; on failure only the ResultEvent is posted.
                if (result.isSuccess()) {
                    learningTimeDao.clearRecords();
                    EventBusUtils.post(new VideoQuitEvent(type));
                }

                EventBusUtils.post(new ResultEvent(result));
            }
        });
    }

}
