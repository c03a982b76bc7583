/*
 * Shows one row of a learning log: the date, the activity type name, the item name and a dot.
 * Tapping the row opens the matching training or music page. Each row arrives as a StudyLogItem,
 * which pairs the log with a visible flag; the flag controls whether the date and dot appear, so
 * some rows can hide them while keeping the same layout.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningLogResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Map;

@TuoViewHolder(layoutId = R.layout.vh_achievement_study_log)
public class VHAchievementStutyLog extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_achievement_study_log_day)
    TextView tvStudyLogDay;
    @BindView(R.id.tv_achievement_study_log_activity)
    TextView tvStudyLogActivity;
    @BindView(R.id.tv_achievement_study_log_name)
    TextView tvStudyLogName;
    @BindView(R.id.iv_achievement_study_log_dot)
    ImageView ivStudyLogDot;

    public VHAchievementStutyLog(View itemView) {
        super(itemView);
        // Fixes each row at 70dp tall and the full parent width, replacing any layout params set
        // when the row was inflated.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(70.0F)));
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        StudyLogItem studyLogItem = (StudyLogItem) o;
        final LearningLogResponse log = studyLogItem.getLog();
        tvStudyLogDay.setText(DateUtils.formatDate(log.getGmtCreate(), "."));
        // INVISIBLE rather than GONE keeps the space of the date and dot, so the text columns stay
        // lined up across rows with and without a date.
        tvStudyLogDay.setVisibility(studyLogItem.isVisible() ? View.VISIBLE : View.INVISIBLE);
        ivStudyLogDot.setVisibility(studyLogItem.isVisible() ? View.VISIBLE : View.INVISIBLE);
        tvStudyLogActivity.setText(log.getTypeName());
        tvStudyLogName.setText(log.getBizName());
        // The listener is replaced on each bind and holds the final log captured by this bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (log != null) {
                    // Types 0 and 7 share one branch and type 6 has its own; any other type does
                    // nothing.
                    switch (log.getType()) {
                        case 0:
                        case 7:
                            // The bizId of the log is passed to the training player as
                            // trainChapterId.
                            long courseId = log.getBizId();
                            String chapterId = log.getExtMap() != null ? (String) log.getExtMap().get("courseId") : null;
                            String videoId = log.getExtMap() != null ? (String) log.getExtMap().get("categoryId") : null;
                            // Tags the navigation with a fixed openSource label.
                            Router.buildPostcard("/training/pgc_play").withLong("trainChapterId", courseId).withString("openSource", "训练记录").navigation();
                            break;
                        case 6:
                            Map<String, String> extMap = log.getExtMap();
                            // Without an ext map nothing opens. A missing or non-numeric musicType
                            // makes Long.valueOf throw NumberFormatException.
                            if (extMap != null) {
                                long musicType = Long.valueOf(extMap.get("musicType"));
                                long musicId = log.getBizId();
                                // 11 is the picture score type
                                if (musicType == 11L) {
                                    Router.buildPostcard("/tools/music_pic_detail").withLong("musicId", musicId).navigation();
                                } else {
                                    // Every other music type opens the music detail activity
                                    // through an intent built from the same bizId.
                                    context.startActivity(IntentUtils.getMusicDetailIntentById(context, musicId));
                                }
                            }
                            break;
                    }
                }

            }
        });
    }

    /**
     * Wraps a log with the flag that controls whether its date and dot are shown; the constructor
     * always sets both fields.
     */
    public static class StudyLogItem {
        boolean visible = false;
        LearningLogResponse log;

        public StudyLogItem(LearningLogResponse log, boolean visible) {
            this.visible = visible;
            this.log = log;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public LearningLogResponse getLog() {
            return log;
        }

        public void setLog(LearningLogResponse log) {
            this.log = log;
        }
    }


}
