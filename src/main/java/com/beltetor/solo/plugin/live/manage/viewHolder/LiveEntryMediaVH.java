/*
 * Renders the 16:9 media row of a live entry list from either a teacher or a student wait-live
 * response, as a cover image, a replay button with its label, and a help icon. The constructor
 * fixes the row height once from the screen width and caches the child views. bindData picks a
 * branch by the runtime type of data, and both branches run the same order: load the cover, wire
 * the replay click, set replay visibility and label, then wire the help click. Data of any other
 * type changes no view or listener.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_live_entry_media)
public class LiveEntryMediaVH extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdvLiveEntryMediaCover;
    private ImageView ivLiveEntryMediaRetry;
    private TextView ivLiveEntryMediaName;
    private ImageView ivLiveEntryMediaReplayHelp;

    public LiveEntryMediaVH(View itemView) {
        super(itemView);
        // Integer arithmetic divides before multiplying, so the height is truncated: a 1080 px
        // wide screen gives 1080 / 16 = 67, times 9 = 603 px. The item's layout params must
        // already exist when the holder is constructed.
        itemView.getLayoutParams().height = DisplayUtils.getScreenWidth() / 16 * 9;
        sdvLiveEntryMediaCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_live_entry_media_cover);
        ivLiveEntryMediaRetry = (ImageView) itemView.findViewById(R.id.iv_live_entry_media_retry);
        ivLiveEntryMediaName = (TextView) itemView.findViewById(R.id.iv_live_entry_media_name);
        ivLiveEntryMediaReplayHelp = (ImageView) itemView.findViewById(R.id.iv_live_entry_media_replay_help);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // The two branches differ in where the playback user outline comes from and in the
        // student's validity check before playback; the visibility and help logic is the same in
        // both.
        if (data instanceof TeacherWaitLiveResponse) {
            final TeacherWaitLiveResponse teacherLive = (TeacherWaitLiveResponse) data;
            FrescoImageUtil.load(sdvLiveEntryMediaCover, teacherLive.getCover());
            ivLiveEntryMediaRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Teacher playback uses the signed-in user's profile from UserSession as the
                    // user outline, plus the response's screen direction; the last argument is
                    // true here and in the student branch.
                    context.startActivity(IntentUtils.getPlaybackIntent(context, teacherLive,
                            new UserOutlineResponse(UserSession.getInstance().getProfile()),
                            teacherLive.getScreenDirection(), true));
                }
            });

            // Only 0 and 1 are handled: 0 hides the replay button, 1 shows it and also sets and
            // shows the label; any other value changes neither view.
            if (teacherLive.getIsCanWatchReplay() == 0) {
                ivLiveEntryMediaRetry.setVisibility(View.GONE);
            } else if (teacherLive.getIsCanWatchReplay() == 1) {
                ivLiveEntryMediaRetry.setVisibility(View.VISIBLE);
                // The lesson sequence goes through NumberFormatter.toChineseNumber and is
                // substituted as a string through %s.
                ivLiveEntryMediaName.setText(String.format("观看第%s节回放", NumberFormatter.toChineseNumber(teacherLive.getSequence())));
                ivLiveEntryMediaName.setVisibility(View.VISIBLE);
            }
            ivLiveEntryMediaReplayHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // urlExtra always carries the schedule id after a hash route, for example
                    // scheduleId 42 gives "?isFeedbackCommit=1#/live?scheduleId=42"; urlTarget is
                    // added only when the response has a live file path.
                    if (((TeacherWaitLiveResponse) data).getLiveFilePath() != null) {
                        Router.buildPostcard("/user/mine_setting_faq")
                                .withString("urlExtra", "?isFeedbackCommit=1#/live?scheduleId=" + teacherLive.getScheduleId())
                                .withString("urlTarget", ((TeacherWaitLiveResponse) data).getLiveFilePath())
                                .navigation();
                    } else {
                        Router.buildPostcard("/user/mine_setting_faq")
                                .withString("urlExtra", "?isFeedbackCommit=1#/live?scheduleId=" + teacherLive.getScheduleId())
                                .navigation();
                    }
                }
            });
        } else if (data instanceof StudentWaitLiveResponse) {
            final StudentWaitLiveResponse studentLive = (StudentWaitLiveResponse) data;
            FrescoImageUtil.load(sdvLiveEntryMediaCover, studentLive.getCover());
            ivLiveEntryMediaRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback is blocked only when extendInfo exists and its isValid entry is
                    // exactly the string "false"; a missing map, missing key or any other value
                    // goes to playback. Putting the constant first keeps a null entry from
                    // throwing.
                    if (studentLive.getExtendInfo() != null && "false".equals((String) studentLive.getExtendInfo().get("isValid"))) {
                        String tipsDesc = (String) studentLive.getExtendInfo().get("tipsDesc");
                        // An empty or null tipsDesc is replaced by the built-in expiry message.
                        tipsDesc = StringUtils2.isEmpty(tipsDesc) ? "课程已过期，需要永久观看请购买完整课程（限时试听仅开课48小时内可以免费观看哦）" : tipsDesc;

                        // Touching outside is disabled, so the dialog closes only through its two
                        // buttons.
                        new LivePlainCustomAlertDialog.Builder(context)
                                .setDialogMessage(tipsDesc)
                                .setConfirmText("去购买")
                                .setCancelText("取消")
                                .setCanceledOnTouchOutside(false)
                                .setButtonListener(new LivePlainCustomAlertDialog.ButtonListener() {
                                    @Override
                                    public void onConfirm(LivePlainCustomAlertDialog dialog) {
                                        // Confirm opens the course shop detail for the response's
                                        // course item id with courseStatus fixed at 1, then
                                        // dismisses the dialog; cancel only dismisses it.
                                        Router.buildPostcard("/live/teach_shop_detail")
                                                .withLong("courseId", studentLive.getCourseItemId())
                                                .withLong("courseStatus", 1)
                                                .withString("operatePage","【直播课】上课控制台")
                                                .navigation();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(LivePlainCustomAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).build().show();
                    } else {
                        // A valid student entry plays back with the outline carried by the
                        // response itself rather than the session profile.
                        context.startActivity(IntentUtils.getPlaybackIntent(context, studentLive, studentLive.getUserOutlineResponse(), studentLive.getScreenDirection(), true));
                    }
                }
            });

            // Same visibility rules as the teacher branch: only 0 and 1 change the replay button
            // and label.
            if (studentLive.getIsCanWatchReplay() == 0) {
                ivLiveEntryMediaRetry.setVisibility(View.GONE);
            } else if (studentLive.getIsCanWatchReplay() == 1) {
                ivLiveEntryMediaRetry.setVisibility(View.VISIBLE);
                ivLiveEntryMediaName.setText(String.format("观看第%s节回放", NumberFormatter.toChineseNumber(studentLive.getSequence())));
                ivLiveEntryMediaName.setVisibility(View.VISIBLE);
            }
            ivLiveEntryMediaReplayHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same help route as the teacher branch, using the student's
                    // schedule id and optional live file path.
                    if (((StudentWaitLiveResponse) data).getLiveFilePath() != null) {
                        Router.buildPostcard("/user/mine_setting_faq")
                                .withString("urlExtra", "?isFeedbackCommit=1#/live?scheduleId=" + studentLive.getScheduleId())
                                .withString("urlTarget", ((StudentWaitLiveResponse) data).getLiveFilePath())
                                .navigation();
                    } else {
                        Router.buildPostcard("/user/mine_setting_faq")
                                .withString("urlExtra", "?isFeedbackCommit=1#/live?scheduleId=" + studentLive.getScheduleId())
                                .navigation();
                    }
                }
            });
        }
    }
}
