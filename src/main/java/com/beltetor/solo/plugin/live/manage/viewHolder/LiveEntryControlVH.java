/*
 * Binds the control row of a live-course entry page: a courseware count, a replay button and, for
 * teachers only, a reschedule button. bindData branches on whether the item is a teacher or a
 * student wait-live response. Each branch sets every row's selected state, clickability, text
 * colour and click listener from the response's flags. Clicks start screens through IntentUtils
 * intents. A student's replay tap may instead show a purchase dialog that routes to the course's
 * shop page. Data of any other type leaves the views as they were.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * The annotation ties this holder to layout vh_live_entry_control, the same name
 * LiveEntryControlVH_Info reports.
 */
@TuoViewHolder(layoutId = R.layout.vh_live_entry_control)
public class LiveEntryControlVH extends BaseWaterfallViewHolder {



    /**
     * Row widgets are looked up once in the constructor and restyled on each bind as the holder is
     * recycled; each row is a LinearLayout holding an icon and a label.
     */
    private LinearLayout llLiveEntryControlAttachmentCount;
    private ImageView ivLiveEntryControlAttachmentCount;
    private TextView tvLiveEntryControlAttachmentCount;
    private LinearLayout llLiveEntryControlRetry;
    private ImageView ivLiveEntryControlRetry;
    private TextView tvLiveEntryControlRetry;
    private LinearLayout llLiveEntryControlTime;
    private ImageView ivLiveEntryControlTime;
    private TextView tvLiveEntryControlTime;
    /**
     * Hidden together with the time row in the student branch.
     */
    private View vSecondDivider;

    /**
     * Each id must exist in vh_live_entry_control, or the matching field stays null and binding
     * would fail on it.
     */
    public LiveEntryControlVH(View itemView) {
        super(itemView);
        llLiveEntryControlAttachmentCount = (LinearLayout) itemView.findViewById(R.id.ll_live_entry_control_attachment_count);
        ivLiveEntryControlAttachmentCount = (ImageView) itemView.findViewById(R.id.iv_live_entry_control_attachment_count);
        tvLiveEntryControlAttachmentCount = (TextView) itemView.findViewById(R.id.tv_live_entry_control_attachment_count);
        llLiveEntryControlRetry = (LinearLayout) itemView.findViewById(R.id.ll_live_entry_control_retry);
        ivLiveEntryControlRetry = (ImageView) itemView.findViewById(R.id.iv_live_entry_control_retry);
        tvLiveEntryControlRetry = (TextView) itemView.findViewById(R.id.tv_live_entry_control_retry);
        llLiveEntryControlTime = (LinearLayout) itemView.findViewById(R.id.ll_live_entry_control_time);
        ivLiveEntryControlTime = (ImageView) itemView.findViewById(R.id.iv_live_entry_control_time);
        tvLiveEntryControlTime = (TextView) itemView.findViewById(R.id.tv_live_entry_control_time);
        vSecondDivider = (View) itemView.findViewById(R.id.v_second_divider);
    }


    /**
     * Dispatches on the runtime type of data. context is final so the click listeners created
     * below can start activities with it.
     */
    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data instanceof TeacherWaitLiveResponse) {
            final TeacherWaitLiveResponse teacher = (TeacherWaitLiveResponse)data;
            //教师调课
            if (teacher.getIsCanAdjust() == 0) {
                // isCanAdjust 0 shows the time row as unselected, gray and not clickable.
                ivLiveEntryControlTime.setSelected(false);
                llLiveEntryControlTime.setClickable(false);
                tvLiveEntryControlTime.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.fsGray));
            } else if (teacher.getIsCanAdjust() == 1) {
                // isCanAdjust 1 enables the row and stores the response as a tag keyed by the
                // row's own id, which the listener reads back.
                ivLiveEntryControlTime.setSelected(true);
                llLiveEntryControlTime.setClickable(true);
                tvLiveEntryControlTime.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
                llLiveEntryControlTime.setTag(llLiveEntryControlTime.getId(), teacher);
                llLiveEntryControlTime.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Reads the response back from the keyed tag. Status -1 opens the
                        // adjust-date screen in mode 2 and any other status in mode 1; for
                        // example, status 2 gives mode 1.
                        TeacherWaitLiveResponse data = (TeacherWaitLiveResponse) v.getTag(v.getId());
                        if (data.getStatus() == -1) {
                            context.startActivity(IntentUtils.getAdjustDateIntent(context, data, 2));
                        } else {
                            context.startActivity(IntentUtils.getAdjustDateIntent(context, data, 1));
                        }
                    }
                });
            }
            // The replay row is enabled only for status 2 or -1. Other statuses disable it and
            // restore the layout's label.
            if (teacher.getStatus() == 2 || teacher.getStatus() == -1) {
                //不可观看
                if (teacher.getIsCanWatchReplay() == 0) {
                    // Replay not ready: the row shows the generating-replay text in gray and
                    // ignores taps.
                    ivLiveEntryControlRetry.setSelected(false);
                    tvLiveEntryControlRetry.setText("正在生成回放...");
                    llLiveEntryControlRetry.setClickable(false);
                    tvLiveEntryControlRetry.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.fsGray));
                } else  if (teacher.getIsCanWatchReplay() == 1 )  {
                    // Replay ready: the row turns black and clickable, and a new listener replaces
                    // any earlier one.
                    ivLiveEntryControlRetry.setSelected(true);
                    llLiveEntryControlRetry.setClickable(true);
                    tvLiveEntryControlRetry.setText("观看回放视频");
                    tvLiveEntryControlRetry.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
                    llLiveEntryControlRetry.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Teacher playback builds the user outline from the signed-in profile
                            // in UserSession, while the student branch passes the outline carried
                            // by the response.
                            context.startActivity(IntentUtils
                                    .getPlaybackIntent(context, teacher, new UserOutlineResponse(UserSession.getInstance().getProfile()), teacher.getScreenDirection(),
                                            true));
                        }
                    });
                }
            } else {
                // setOnClickListener marks a view clickable even when given null, so
                // setClickable(false) has to follow it or the row would stay tappable.
                ivLiveEntryControlRetry.setSelected(false);
                tvLiveEntryControlRetry.setText("回放");
                llLiveEntryControlRetry.setOnClickListener(null);
                llLiveEntryControlRetry.setClickable(false);
                tvLiveEntryControlRetry.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.fsGray));
            }
            // Label is "课件 " followed by the count; a count of 3 gives "课件 3".
            tvLiveEntryControlAttachmentCount.setText("课件 "+teacher.getAttachmentCount());
            // Opens the attachment screen for the course content id in mode 2, as the student
            // branch does.
            llLiveEntryControlAttachmentCount.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    context.startActivity(
                            IntentUtils.getAttachmentWithModeIntent(context, teacher.getCourseItemContentId(), 2));
                }
            });

        } else if (data instanceof StudentWaitLiveResponse) {
            // Students get no reschedule option, so the time row and the second divider are
            // hidden.
            final StudentWaitLiveResponse student = (StudentWaitLiveResponse)data;
            llLiveEntryControlTime.setVisibility(View.GONE);
            vSecondDivider.setVisibility(View.GONE);
            tvLiveEntryControlAttachmentCount.setText("课件 "+student.getAttachmentCount());
            // The replay row follows the same status 2 or -1 rule as the teacher branch.
            if (student.getStatus()== 2 || student.getStatus() == -1) {
                //不可观看
                if (student.getIsCanWatchReplay() == 0) {
                    ivLiveEntryControlRetry.setSelected(false);
                    llLiveEntryControlRetry.setClickable(false);
                    tvLiveEntryControlRetry.setText("正在生成回放...");
                    tvLiveEntryControlRetry.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.fsGray));
                } else  if (student.getIsCanWatchReplay() == 1) {
                    ivLiveEntryControlRetry.setSelected(true);
                    llLiveEntryControlRetry.setClickable(true);
                    tvLiveEntryControlRetry.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
                    tvLiveEntryControlRetry.setText("观看回放视频");
                    llLiveEntryControlRetry.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // If extendInfo has "isValid" set to "false", a purchase prompt is
                            // shown in place of playback.
                            if (student.getExtendInfo() != null && student.getExtendInfo().get("isValid").equals("false")){
                                String tipsDesc = student.getExtendInfo().get("tipsDesc");
                                // An empty tipsDesc falls back to the built-in expiry message.
                                if (StringUtils2.isEmpty(tipsDesc)){
                                    tipsDesc = "课程已过期，需要永久观看请购买完整课程（限时试听仅开课48小时内可以免费观看哦）";
                                }
                                // Tapping outside does not cancel the dialog; each button handler
                                // dismisses it itself.
                                new LivePlainCustomAlertDialog.Builder(context).setDialogMessage(tipsDesc).setConfirmText("去购买").setCancelText("取消")
                                        .setCanceledOnTouchOutside(false).setButtonListener(new LivePlainCustomAlertDialog.ButtonListener() {
                                    @Override public void onConfirm(LivePlainCustomAlertDialog sweetAlertDialog) {
                                        // Confirm navigates by route path to the shop detail page
                                        // with the course item id, courseStatus 1 and an
                                        // operatePage label, then closes the dialog.
                                        Router.buildPostcard("/live/teach_shop_detail")
                                                .withLong("courseId",student.getCourseItemId())
                                                .withLong("courseStatus", 1)
                                                .withString("operatePage", "【直播课】上课控制台")
                                                .navigation();
                                        sweetAlertDialog.dismiss();
                                    }
                                    @Override public void onCancel(
                                            LivePlainCustomAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                }).build().show();
                            }else {
                                // Without that flag, playback opens with the outline that the
                                // response itself carries.
                                context.startActivity(IntentUtils
                                        .getPlaybackIntent(context, student, student.getUserOutlineResponse(), student.getScreenDirection(),
                                                true));
                            }

                        }
                    });
                }
            }
            // Same attachment screen and mode 2 as the teacher branch, keyed by the student
            // response's content id.
            llLiveEntryControlAttachmentCount.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    context.startActivity(
                            IntentUtils.getAttachmentWithModeIntent(context, student.getCourseItemContentId(), 2));
                }
            });

        }

    }
}
