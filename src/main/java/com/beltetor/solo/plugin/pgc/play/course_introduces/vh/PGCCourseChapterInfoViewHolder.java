/*
 * Binds the chapter header on the course play page. It holds a teacher card with a follow action,
 * the chapter name and description, the feedback total, a horizontal lesson strip, a grid built
 * from the chapter's recommended course layout, a play-mode toggle and a download button. The
 * constructor looks up views and wires clicks, and lesson, music-note and reward clicks go to the
 * hosting context when it implements OnFragmentAction. bindData fills everything from a
 * TrainingChapterInfo and keeps it in chapterInfo so later events can be matched against it.
 * Download-state events update the cache label, and lesson-scroll events move the strip to the
 * current lesson.
 */
package com.beltetor.solo.plugin.pgc.play.course_introduces.vh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.golshadi.majid.core.DownloadManagerPro;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.DownloadStateEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.plugin.pgc.play.LessonAdapter;
import com.beltetor.solo.plugin.pgc.play.OnFragmentAction;
import com.beltetor.solo.selfwidget.PreDownloadWidget;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_train_play_chapter_info, addToViewGroup = true)
public class PGCCourseChapterInfoViewHolder extends WaterfallEventBusRecyclerViewHolder {

    private TextView tv_cache;
    private TextView tv_trainPlayChapterName;
    private TextView tv_trainPlayChapterDescription;
    private LinearLayout ll_trainPlayChapterReward;
    private LinearLayout ll_trainPlayChapterDownload;
    private LinearLayout ll_trainPlayChapterMusicNote;
    private LinearLayout ll_trainPlayChapterMode;
    private PreDownloadWidget pdlw_trainPlayChapterDownload;
    private TextView tv_trainPlayChapterFeedbackCount;
    private TextView tv_trainPlayChapterMode;

    private ImageView modeIcon;
    private RecyclerView horizontalListView;//数据需要动态设置
    private LessonAdapter lessonAdapter;

    private RelativeLayout rlUserInfo;
    private UserIconWidget userIconWidget;
    private TextView userName;
    private TextView userDesc;
    private ImageView ivFocus;
    private GridView picGridView;
    private CourseItemAdapter adapter;
    private View deviceTitle;
    private String analyseMsg;

    private TrainingChapterInfo chapterInfo;

    public PGCCourseChapterInfoViewHolder(View itemView, final Context context) {
        super(itemView, false);
        tv_cache = (TextView) itemView.findViewById(R.id.tv_cache);
        tv_trainPlayChapterName = (TextView) itemView.findViewById(R.id.tv_trainPlayChapterName);
        tv_trainPlayChapterDescription = (TextView) itemView.findViewById(R.id.tv_trainPlayChapterDescription);
        ll_trainPlayChapterReward = (LinearLayout) itemView.findViewById(R.id.ll_trainPlayChapterReward);
        ll_trainPlayChapterDownload = (LinearLayout) itemView.findViewById(R.id.ll_trainPlayChapterDownload);
        ll_trainPlayChapterMusicNote = (LinearLayout) itemView.findViewById(R.id.ll_trainPlayChapterMusicNote);
        ll_trainPlayChapterMode = (LinearLayout) itemView.findViewById(R.id.ll_trainPlayChapterMode);
        pdlw_trainPlayChapterDownload = (PreDownloadWidget) itemView.findViewById(R.id.pdlw_trainPlayChapterDownload);
        pdlw_trainPlayChapterDownload.setInitDownloadIconResId(R.string.icon_font_download_init_2);
        tv_trainPlayChapterFeedbackCount = (TextView) itemView.findViewById(R.id.tv_trainPlayChapterFeedbackCount);

        rlUserInfo = (RelativeLayout) itemView.findViewById(R.id.rl_training_user_info);
        userIconWidget = (UserIconWidget) itemView.findViewById(R.id.training_user_icon);
        userName = (TextView) itemView.findViewById(R.id.training_user_name);
        userDesc = (TextView) itemView.findViewById(R.id.training_user_desc);
        tv_trainPlayChapterMode = (TextView) itemView.findViewById(R.id.tv_trainPlayChapterMode);
        ivFocus = (ImageView) itemView.findViewById(R.id.iv_training_user_focus);
        picGridView = (GridView) itemView.findViewById(R.id.gv_trainingplay_device);
        deviceTitle = itemView.findViewById(R.id.tv_trainPlayChapterDeviceTitle);
        modeIcon = (ImageView) itemView.findViewById(R.id.icon_trainPlayChapterMode);

        ll_trainPlayChapterMusicNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Actions are forwarded only when the context implements OnFragmentAction;
                // otherwise the click does nothing and no analytics event is sent.
                if (context instanceof OnFragmentAction) {
                    ((OnFragmentAction) context).onAction(OnFragmentAction.ActionType.Second, null);
                    AnalyticsManager.dispatchEvent(context, EventCatalog.courseTrainOp, "操作名称", "曲谱");
                }
            }
        });
        ll_trainPlayChapterDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tap to the download widget's own click handling, so tapping the row or
                // the widget does the same thing.
                pdlw_trainPlayChapterDownload.performClick();
                AnalyticsManager.dispatchEvent(context, EventCatalog.courseTrainOp, "操作名称", "缓存");
            }
        });

        ll_trainPlayChapterReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof OnFragmentAction) {
                    ((OnFragmentAction) context).onAction(OnFragmentAction.ActionType.Third, null);
                    AnalyticsManager.dispatchEvent(context, EventCatalog.courseTrainOp, "操作名称", "打赏");
                }
            }
        });

        // The play mode is stored in the "pgc_play_mode" preference, defaulting to 0, and is shown
        // without a toast at construction.
        playMode = AppPreferences.getDefaultInt("pgc_play_mode", 0);
        updateMode(playMode, false);
        ll_trainPlayChapterMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0, 1, 2 and back to 0: for example, mode 2 becomes 3, and 3 % 3 gives 0.
                // The new value is saved before updateMode shows its toast.
                playMode++;
                playMode = playMode % 3;
                AppPreferences.setDefaultInt("pgc_play_mode", playMode);
                updateMode(playMode, true);
            }
        });

        horizontalListView = (RecyclerView) itemView.findViewById(R.id.hlv_trainPlayLesson);
        TuoLinearLayoutManager tuoLinearLayoutManager = new TuoLinearLayoutManager(context, TuoLinearLayoutManager.HORIZONTAL, false);
        horizontalListView.setLayoutManager(tuoLinearLayoutManager);
        lessonAdapter = new LessonAdapter();
        lessonAdapter.setOnItemClickListener(new LessonAdapter.LessonClickListener() {
            @Override
            public void onItemClick(View itemView, TrainingLessonInfo lesson) {
                // Passes the clicked lesson's id to the host with ActionType.First.
                if (context instanceof OnFragmentAction) {
                    ((OnFragmentAction) context).onAction(OnFragmentAction.ActionType.First, lesson.getId());
                }
            }
        });
        horizontalListView.setAdapter(lessonAdapter);
    }

    private int playMode;

    /**
     * Sets the icon and label for mode 0, 1 or 2, and shows a toast only when show is true, as it
     * is on a user click. Any other value leaves the views unchanged.
     */
    private void updateMode(int mode, boolean show) {
        switch (mode) {
            case 0:
                modeIcon.setImageResource(R.drawable.icon_order_mode);
                tv_trainPlayChapterMode.setText("列表");
                if (show) {
                    ToastHelper.showTextToastTimed("自动播放下一节", true);
                }
                break;
            case 1:
                modeIcon.setImageResource(R.drawable.icon_cycle_mode);
                tv_trainPlayChapterMode.setText("单节");
                if (show) {
                    ToastHelper.showTextToastTimed("单节循环播放", true);
                }
                break;
            case 2:
                modeIcon.setImageResource(R.drawable.icon_manual_mode);
                tv_trainPlayChapterMode.setText("手动");
                if (show) {
                    ToastHelper.showTextToastTimed("手动切换章节", true);
                }
                break;
        }
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data == null) {
            return;
        }
        // params is the map given with the WaterfallItem; the fragment puts the parent description
        // under this key.
        analyseMsg = StringUtils2.toSafeString(params.get("anaylyzeSourse"));
        chapterInfo = (TrainingChapterInfo) data;

        final List<UserOutlineResponse> teacherOutlineResponseList = chapterInfo.getTeacherOutlineResponseList();
        // A null teacher list hides the card. An empty list matches neither branch, so the card
        // keeps whatever visibility it had. Only the first teacher is shown.
        if (teacherOutlineResponseList == null) {
            rlUserInfo.setVisibility(View.GONE);
        } else if (teacherOutlineResponseList.size() > 0) {
            rlUserInfo.setVisibility(View.VISIBLE);
            final UserOutlineResponse teacher = teacherOutlineResponseList.get(0);
            userIconWidget.showIcon(teacher.parseToUserIconWidgetVO());
            userName.setText(teacher.getUserNick());
            userDesc.setText(teacher.getUserDesc());
            UserRelationship relationship = teacher.getRelationship();
            // The follow icon is hidden for the user's own profile and for a teacher already
            // followed.
            if (relationship == UserRelationship.ONESELF || relationship == UserRelationship.FOLLOWING) {
                ivFocus.setVisibility(View.GONE);
            } else {
                ivFocus.setVisibility(View.VISIBLE);
                ivFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows the teacher as the session user; on success the icon is hidden
                        // at once, without a rebind.
                        UserApi.getInstance().followUserFromPage(context,
                                UserSession.getInstance().getTokenUserId(),
                                teacher.getUserId(),
                                null,
                                new OkHttpRequestCallBack() {
                                    @Override
                                    public void onBizSuccess(Object data) {
                                        handleFollowSuccess((Void) data);
                                    }

                                    public void handleFollowSuccess(Void data) {
                                        ToastHelper.showTitleToast("已关注讲师");
                                        ivFocus.setVisibility(View.GONE);
                                    }
                                }, context);
                    }
                });
            }
            // One listener opens the teacher's profile from the avatar, the name or the
            // description.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.getUserDetailIntentById(teacher.getUserId(), context));
                }
            };
            userIconWidget.setOnClickListener(clickListener);
            userName.setOnClickListener(clickListener);
            userDesc.setOnClickListener(clickListener);
        }

        tv_trainPlayChapterName.setText(chapterInfo.getName());
        if (StringUtils2.isEmpty(chapterInfo.getDescription())) {
            tv_trainPlayChapterDescription.setVisibility(View.GONE);
        } else {
            tv_trainPlayChapterDescription.setText(chapterInfo.getDescription());
            tv_trainPlayChapterDescription.setVisibility(View.VISIBLE);
        }

        tv_trainPlayChapterFeedbackCount.setText(String.format("全部训练动态(%d)", chapterInfo.getFeedBackCount()));

        // Clearing first makes a rebind replace the strip's lessons instead of adding to them.
        lessonAdapter.clearLessons();
        lessonAdapter.addLessons(chapterInfo.getTrainingLessonInfoList());

        // A new adapter is made on each bind that has a layout; without one, the grid and its
        // title are hidden.
        if (chapterInfo != null && chapterInfo.getRecommendCourseLayout() != null) {
            picGridView.setVisibility(View.VISIBLE);
            deviceTitle.setVisibility(View.VISIBLE);
            adapter = new CourseItemAdapter(context, chapterInfo.getRecommendCourseLayout());
            picGridView.setAdapter(adapter);
        } else {
            picGridView.setVisibility(View.GONE);
            deviceTitle.setVisibility(View.GONE);
        }

        // Joins the non-null lesson names with "&": names A, null, B give "A&B", and no lessons
        // leave an empty string.
        String courseName = "";
        if (CollectionUtils.isNotEmpty(chapterInfo.getTrainingLessonInfoList())) {
            StringBuffer tempBuffer = new StringBuffer();
            for (int index = 0; index < chapterInfo.getTrainingLessonInfoList().size(); index++) {
                String name = chapterInfo.getTrainingLessonInfoList().get(index).getName();
                if (name != null) {
                    if (tempBuffer.length() > 0) {
                        tempBuffer.append("&");
                    }
                    tempBuffer.append(name);
                }
            }
            courseName = tempBuffer.toString();
        }

        // The download record is serialized to JSON with fastjson and handed to the widget
        // together with the chapter id and name.
        TrainingDownloadDO tddo = new TrainingDownloadDO(chapterInfo.getId(),
                chapterInfo.getCategoryId(), chapterInfo.getName(), chapterInfo.getCategoryName(),
                chapterInfo.getCoursePic(), courseName);

        pdlw_trainPlayChapterDownload.setData(chapterInfo.getId(), chapterInfo.getName(), JSON.toJSONString(tddo), context);
        pdlw_trainPlayChapterDownload.setChapterInfo(chapterInfo);

        // Looks up any existing download task for this chapter. The label is reset first because a
        // reused holder may still show the previous chapter's state.
        com.golshadi.majid.database.elements.Task downloadResp = DownloadManagerPro.getInstance().getTask(1, chapterInfo.getId());
        tv_cache.setText("缓存");
        if (downloadResp != null
                && downloadResp.state == 5) {
            tv_cache.setText("已缓存");

        }
        //状态为6时自动触发缓存
        if (downloadResp != null
                && downloadResp.state == 6) {
            // Besides resetting the label, this starts the download as if the user had tapped it
            // and logs the same analytics event as a manual tap.
            tv_cache.setText("缓存");
            pdlw_trainPlayChapterDownload.performClick();
            AnalyticsManager.dispatchEvent(context, EventCatalog.courseTrainOp, "操作名称", "缓存");
        }
    }

    /**
     * Ignored before the first bind, when chapterInfo is null, and for events about other chapters
     * or other statuses.
     */
    public void onEventMainThread(DownloadStateEvent stateEvent) {
        if (chapterInfo != null
                && stateEvent.status == 5
                && stateEvent.id == chapterInfo.getId()) {
            tv_cache.setText("已缓存");
        }
    }

    //下面的代码用于流程进行播放页面歌曲滑动监听的处理。针对横向listview的自动滚动
    public void onEvent(DefaultEvent event) {
        // Refreshes the strip first, then scrolls to the lesson whose id is targetId.
        if (event.getType() == DefaultEvent.EventType.lessonScroll) {
            lessonAdapter.notifyDataSetChanged();
            horizontalListView.smoothScrollToPosition(getPositionByItemId(event.targetId));
        }
    }

    /**
     * Linear search for the first lesson with the given id; an unknown id falls back to position
     * 0. With lesson ids 11, 12, 13, id 13 gives 2 and id 99 gives 0.
     */
    private int getPositionByItemId(long id) {
        int size = lessonAdapter.getLessons().size();
        int pos = 0;
        for (int i = 0; i < size; i++) {
            if (lessonAdapter.getLesson(i).getId() == id) {
                pos = i;
                break;
            }
        }
        return pos;
    }
}
