/*
 * Builds the learning report list for the session user. The first page loads a single detail
 * response, and later pages load paginated learning logs. assembly handles either a whole detail
 * response or a single log and appends WaterfallItem rows for it. The rows come in this order:
 * header, weekly rank, recent study time, total study time, then logs. The fields lastLogDay and
 * showDay carry state across calls, so a day label appears only on the first log of each day, even
 * when that day continues onto a later page.
 */
package com.beltetor.solo.view.userdetail.achievement;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningCounter;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningDetailResponse;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningLogResponse;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningTime;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementRankWeekly;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementStudyTimeAll;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementStudyTimeRecently;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementStutyLog;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementUserHeader;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.VHCommonTitle;

import java.util.ArrayList;
import java.util.Date;

/**
 * 成绩单
 */
public class MyAchievementFragment extends SimpleFragment {

    /**
     * currLogDay is the date of the log being added, and lastLogDay is the last log date that
     * showed a label. lastLogDay is reset only when a detail response arrives, so it persists
     * across later pages.
     */
    private Date currLogDay, lastLogDay;
    /**
     * Whether the current log row shows its day; every addLearnLogResponse call rewrites it.
     */
    private boolean showDay;

    @Override
    protected SimpleFragment.NetworkRequest getFirstPageNetwork() {
        return new SimpleFragment.NetworkRequest() {
            @Override
            public OkHttpRequestCallBack getCallBack() {
                return null;
            }

            @Override
            public String getUrl() {
                // %d takes the long user id from the session, and the URL is built on each call,
                // so it follows the current session user.
                return String.format("/api/v1.0/users/%d/learning/detail", UserSession.getInstance().getTokenUserId());
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<LearningDetailResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // The detail endpoint returns one object rather than a page, which matches the
                // TuoResult<LearningDetailResponse> type above.
                return false;
            }
        };
    }

    @Override
    protected SimpleFragment.NetworkRequest getMorePageNetwork() {
        return new SimpleFragment.NetworkRequest() {
            @Override
            public OkHttpRequestCallBack getCallBack() {
                return null;
            }

            @Override
            public String getUrl() {
                return String.format("/api/v1.0/users/%d/learning/logs", UserSession.getInstance().getTokenUserId());
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public TypeReference getTypeReference() {
                // Each page is wrapped in a PaginationResult that holds a list of logs, which fits
                // pagenation() returning true below.
                return new TypeReference<TuoResult<PaginationResult<ArrayList<LearningLogResponse>>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> list, boolean isRefresh, boolean more, String msg) {
        // The base assembly runs before any rows for this response are appended.
        super.assembly(data, list, isRefresh, more, msg);
        if (data instanceof LearningDetailResponse) {
            // A detail response starts a fresh list, so the previous day is forgotten and the
            // first log always shows its day.
            lastLogDay = null;
            list.add(new WaterfallItem(VHAchievementUserHeader.class, ((LearningDetailResponse) data).getUserInfo()));
            list.add(new WaterfallItem(VHAchievementRankWeekly.class, ((LearningDetailResponse) data).getLastWeekRank()));
            list.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
            ArrayList<LearningTime> rencentLearningTime = ((LearningDetailResponse) data).getRencentLearningTime();
            // The whole recent block (title, chart and divider) is left out when the recent list
            // is empty.
            if (rencentLearningTime.size() > 0) {
                // Sums getTotalTime over the recent entries. For example, 30, 0, 45, 20 and 15
                // give 110, which is shown as 近五天共110min.
                int time = 0;
                for (LearningTime learningTime : rencentLearningTime) {
                    time += learningTime.getTotalTime();
                }
                list.add(new WaterfallItem(VHCommonTitle.class, new VHCommonTitle.Config("最近学习时长", "近五天共" + time + "min")));
                list.add(new WaterfallItem(VHAchievementStudyTimeRecently.class, rencentLearningTime));
                list.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
            }
            LearningCounter learningCounter = ((LearningDetailResponse) data).getLearningCounter();
            // The total minutes come straight from the counter, and the six rows below list the
            // minutes for each kind of study.
            list.add(new WaterfallItem(VHCommonTitle.class, new VHCommonTitle.Config("累计学习时长", String.valueOf(learningCounter.getTotalTime()) + "min")));
            list.add(new WaterfallItem(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.StudyTimeSummary("pro课程学习", learningCounter.getProTime())));
            // getCourseTime, getMusicNoteTime, getToolTime and getFreeTime are converted with
            // intValue, while getProTime and getTrainingTime are passed directly.
            list.add(new WaterfallItem(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.StudyTimeSummary("直播课程学习", learningCounter.getCourseTime().intValue())));
            list.add(new WaterfallItem(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.StudyTimeSummary("视频训练", learningCounter.getTrainingTime())));
            list.add(new WaterfallItem(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.StudyTimeSummary("曲谱练习", learningCounter.getMusicNoteTime().intValue())));
            list.add(new WaterfallItem(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.StudyTimeSummary("工具使用", learningCounter.getToolTime().intValue())));
            list.add(new WaterfallItem(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.StudyTimeSummary("碎片化学习", learningCounter.getFreeTime().intValue())));
            list.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
            ArrayList<LearningLogResponse> learningLogs = ((LearningDetailResponse) data).getLearningLogs();
            // The log section and its 学习记录 title appear only when the detail response carries at
            // least one log.
            if (learningLogs != null && learningLogs.size() > 0) {
                list.add(new WaterfallItem(VHCommonTitle.class, new VHCommonTitle.Config("学习记录", null)));
                for (LearningLogResponse learningLog : learningLogs) {
                    addLearnLogResponse(list, learningLog);
                }
            }
        } else if (data instanceof LearningLogResponse) {
            // A single log from a later page goes through the same day grouping as the logs
            // embedded in the detail response.
            addLearnLogResponse(list, (LearningLogResponse) data);
        }
    }

    /**
     * Appends one log row and uses lastLogDay to decide whether the row shows its day. Only the
     * last labelled day is compared, so a day is labelled again if its logs are not next to each
     * other.
     */
    private void addLearnLogResponse(ArrayList<WaterfallItem> list, LearningLogResponse learningLog) {
        currLogDay = learningLog.getGmtCreate();
        // the day is only shown on the first log of each day
        if (lastLogDay != null && DateUtils.isSameDay(lastLogDay, currLogDay)) {
            showDay = false;
        } else {
            // Only a new day moves lastLogDay. For example, with logs at 9:00 and 15:00 on Monday
            // and then one on Tuesday, the label shows on the 9:00 log, not on the 15:00 log, and
            // shows again on Tuesday.
            lastLogDay = currLogDay;
            showDay = true;
        }
        list.add(new WaterfallItem(VHAchievementStutyLog.class, new VHAchievementStutyLog.StudyLogItem(learningLog, showDay)));
    }
}
