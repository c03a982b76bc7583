/*
 * Shows a dialog fragment, sized to the screen, that tells the user whether level tests remain for
 * a category, or when another chance returns, and offers the matching action. A caller must hand
 * over the tips response and extra id through setData before the view is built. onCreateView calls
 * updateView once, and updateView derives one of three states from the remaining count and the
 * isVip value, then fills the title, the description and the confirm button to match. Tapping the
 * audio row lazily creates an ExoPlayer for a bundled voice clip and toggles it together with an
 * animation on the icon. Both dismiss and onDestroy release that player.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.VipExamH5Navigator;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryTipsResponse;
import com.beltetor.solo.router.Router;

public class LevelTestTipsDialog extends DialogFragment {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.bt_confirm)
    Button btConfirm;
    @BindView(R2.id.tv_history)
    TextView tvHistory;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R2.id.iv_audio)
    ImageView ivAudio;

    /**
     * Set in onCreate from getActivity(). onCreateDialog casts it to Activity. updateView uses it
     * to resolve colors, and toggleAudio uses it to build the player and open the raw resource.
     */
    private Context activity;
    /**
     * Created on the first audio tap and reused by later taps; released in dismiss and in
     * onDestroy.
     */
    private SimpleExoPlayer player;
    private VipUserSelectCategoryTipsResponse tipsResponse;
    /**
     * Whether the clip is meant to be playing. toggleAudio flips it, and the player listener
     * clears it when playback ends while the icon animation is running.
     */
    private boolean playing = false;
    private AnimationDrawable audioAnimation;
    /**
     * Passed unchanged to openLevelTest when the test starts; may be null.
     */
    private Long extraId;

    private final String messageNoChance = "你的测试机会已经耗尽";
    /**
     * The %d receives canTestTimes. The highlight in updateView assumes the number begins at index
     * 3, right after the three leading characters.
     */
    private final String messageRemainingTimes = "你还有%d次免费测试机会";
    /**
     * The %s receives the rest-time description at the very start of the text, and the exhausted
     * branch relies on that when it locates the highlight.
     */
    private final String messageRestTime = "%s后可以重新获得测试的机会，快去提高你的技艺吧！";
    private final String messageWarning = "请认真测试、勿中断，否则将影响测试结果哦！";

    /**
     * How updateView chooses: available when canTestTimes is non-null and non-zero. Otherwise
     * STATE_VIP when isVip equals 0, and STATE_EXHAUSTED when isVip is null or any other value.
     */
    private final int STATE_AVAILABLE = 0;
    private final int STATE_VIP = 1;//机会耗尽，非会员
    private final int STATE_EXHAUSTED = 2;//机会耗尽
    /**
     * Stays -1 until updateView runs with data. After that it always holds one of the three
     * constants, so the switch never sees -1.
     */
    private int state = -1;

    @OnClick(R2.id.tv_history)
    void historyClick() {
        // Closes the dialog first, then routes to the evaluation history page with the NEW_TASK
        // and CLEAR_TOP flags combined.
        dismiss();
        Router.buildPostcard("/member/evaluation_history").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    @OnClick(R2.id.ll_audio)
    void audioClick() {
        // Passes the negation of the current flag, so toggleAudio's parameter equals the value the
        // flag holds after toggleAudio flips it.
        toggleAudio(!playing);
    }

    /**
     * The empty handler still makes the info area clickable, so taps on it are consumed there and
     * do not reach closeClick on an enclosing clickable container.
     */
    @OnClick(R2.id.rl_info)
    void dialogInfoClick() {
    }

    /**
     * Taps on the outer container and on the close icon both dismiss. dismiss is overridden below
     * to also stop and release the player.
     */
    @OnClick({R2.id.ll_container, R2.id.iv_close})
    void closeClick() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on the stored Activity context with the custom theme. Touches outside the window
        // cancel it in addition to the container's click handler.
        Dialog dialog = new Dialog(activity, R.style.customDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        // Asks the window to hide the status bar while this dialog is shown.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = dialog.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Height is the screen height minus the top of the decor view's visible frame as reported
        // at this point, e.g. 1920 − 72 = 1848 px. Width is the full screen width.
        lp.height = dm.heightPixels - rect.top;
        lp.width = dm.widthPixels;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_dialog_level_test_time, container, false);
        // Wires the @BindView fields and @OnClick handlers through
        // LevelTestTipsDialog_ViewBinding. This must happen before updateView touches the views.
        ButterKnife.bind(this, view);
        // Runs once per view creation, so the data from setData must already be present. A setData
        // call after the view exists does not refresh what is shown.
        updateView();
        return view;
    }

    private void updateView() {
        // Without data the inflated layout keeps its defaults and state stays -1.
        if (tipsResponse == null) {
            return;
        }
        // A null canTestTimes counts as zero. A null isVip counts as a non-zero value and leads to
        // STATE_EXHAUSTED.
        if (tipsResponse.getCanTestTimes() == null || tipsResponse.getCanTestTimes() == 0) {
            if (tipsResponse.getIsVip() == null || tipsResponse.getIsVip() != 0) {
                state = STATE_EXHAUSTED;
            } else {
                state = STATE_VIP;
            }

        } else {
            state = STATE_AVAILABLE;
        }
        switch (state) {
            case STATE_AVAILABLE:
                if (tipsResponse.getCanTestTimes() != null) {
                    String content = String.format(messageRemainingTimes, tipsResponse.getCanTestTimes());
                    SpannableString spannableString = new SpannableString(content);
                    //高亮剩余次数
                    int start = 3;
                    // Example: with canTestTimes 12 the count fills indices 3–4 and the first 次
                    // sits at index 5, so end is 6 and the span covers the number plus 次.
                    int end = content.indexOf("次") + 1;
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(activity, R.color.color_4)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(spannableString);
                }
                tvDesc.setText(messageWarning);
                btConfirm.setText("开始测试");
                // Starting the test dismisses the dialog, which releases any player, then opens
                // the H5 level test for the response's category with extraId.
                btConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        VipExamH5Navigator.openLevelTest(tipsResponse.getCategoryId(), extraId);
                    }
                });
                break;
            case STATE_VIP:
                tvTitle.setText(messageNoChance);
                if (tipsResponse.getRestNeedTimeDes() != null) {
                    String content = String.format(messageRestTime, tipsResponse.getRestNeedTimeDes());
                    SpannableString spannableString = new SpannableString(content);
                    //高亮冒号与“天”之间的部分
                    int start = content.indexOf("：") + 1;
                    // The template has no full-width colon, so unless the description contains
                    // one, start is -1 + 1 = 0. For a description "3天" the text begins "3天后…", end
                    // is 1, and the span covers "3". With no 天, end is -1 and nothing is
                    // highlighted.
                    int end = content.indexOf("天");
                    if (end >= start) {
                        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(activity, R.color.color_4)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvDesc.setText(spannableString);
                }
                // Hides the audio row, so the voice clip cannot be started from this state.
                llAudio.setVisibility(View.GONE);

                // Uses the active background, and the button opens the item H5 page for this
                // category with style 1, dismissing first.
                btConfirm.setBackgroundResource(R.drawable.vip_dw_level_test_time_bt_bg);
                btConfirm.setText("定制我的课程");
                btConfirm.setEnabled(true);
                btConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        VipExamH5Navigator.openItemH5WithStyle(tipsResponse.getCategoryId(), 1L);
                    }
                });
                break;
            case STATE_EXHAUSTED:
                tvTitle.setText(messageNoChance);
                String restNeedTimeDes = tipsResponse.getRestNeedTimeDes();
                if (restNeedTimeDes != null) {
                    String content = String.format(messageRestTime, restNeedTimeDes);
                    SpannableString spannableString = new SpannableString(content);
                    //高亮剩余时间描述
                    int startTemp = content.indexOf(restNeedTimeDes.charAt(0));
                    // The description opens the text, so its first character is found at 0.
                    // endTemp is the first occurrence of its last character, e.g. "3天" gives 0 and
                    // 1 and a span over indices 0–2. If that last character also appears earlier
                    // in the description, the span ends there.
                    int endTemp = content.indexOf(restNeedTimeDes.charAt(restNeedTimeDes.length() - 1));
                    spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(activity, R.color.color_4)), startTemp,
                            endTemp + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDesc.setText(spannableString);
                }
                llAudio.setVisibility(View.GONE);

                // Shows the disabled background and disables the button. No click listener is set
                // in this branch.
                btConfirm.setBackgroundResource(R.drawable.vip_dw_level_test_time_bt_bg_disenable);
                btConfirm.setText("开始测试");
                btConfirm.setEnabled(false);
                break;
        }
    }

    /**
     * Call before the fragment's view is created, as LevelTestTipsLoader does just before show.
     */
    public void setData(VipUserSelectCategoryTipsResponse tips, Long extraId) {
        this.tipsResponse = tips;
        this.extraId = extraId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if one was ever created and stops the icon animation if it is still
        // running.
        if (player != null) {
            player.release();
        }
        if (audioAnimation != null && audioAnimation.isRunning()) {
            audioAnimation.stop();
        }
    }

    /**
     * The parameter shadows the field. Callers pass the negated field, so once the field flips
     * below, both hold the same value, and the parameter decides whether the animation and
     * playback start or stop.
     */
    private void toggleAudio(Boolean playing) {
        if (player == null) {
            // First call only: builds the player with adaptive track selection over a bandwidth
            // meter, then prepares it with the bundled clip as an extractor media source and
            // attaches an end-of-playback listener.
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
            try {
                // The raw resource is opened and closed here, before the media source is built. The
                // factory below hands back this same instance every time.
                DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.vip_level_test_voice));
                final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(activity);
                rawResourceDataSource.open(dataSpec);
                rawResourceDataSource.close();
                DataSource.Factory dataSourceFactory = new DataSource.Factory() {
                    @Override
                    public DataSource createDataSource() {
                        return rawResourceDataSource;
                    }
                };
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ExtractorMediaSource audioSource = new ExtractorMediaSource(dataSpec.uri,
                        dataSourceFactory, extractorsFactory, null, null);
                // prepare loads the clip, but sound starts only after setPlayWhenReady(true)
                // below.
                player.prepare(audioSource);
                player.addListener(new ExoPlayer.EventListener() {
                    @Override
                    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {

                    }

                    @Override
                    public void onSeekProcessed() {

                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {

                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // At the end of the clip this stops the icon animation and clears the flag
                        // so the next tap plays again. The flag is cleared only while the
                        // animation is still running.
                        if (Player.STATE_ENDED == playbackState) {
                            if (audioAnimation != null && audioAnimation.isRunning()) {
                                audioAnimation.stop();
                                LevelTestTipsDialog.this.playing = false;
                            }
                        }
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {

                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {

                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                    }
                });
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                // If opening the raw resource fails, the player stays created but unprepared.
                // Because it is non-null, later calls skip this setup block.
                e.printStackTrace();
            }
        }
        this.playing = !this.playing;
        if (audioAnimation == null) {
            // The icon's background must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            audioAnimation = (AnimationDrawable) ivAudio.getBackground();
        }
        // Stopping first resets the animation. It is started again only when turning playback on.
        if (audioAnimation.isRunning()) {
            audioAnimation.stop();
        }
        if (playing) {
            audioAnimation.start();
        }
        if (playing) {
            // Seeking to 0 makes every play start the clip from the beginning instead of resuming.
            player.seekTo(0);
            player.setPlayWhenReady(true);
        } else {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void dismiss() {
        // Runs the normal dismiss, then stops and releases the player. The field still refers to
        // the released instance afterwards.
        super.dismiss();
        if (player != null) {
            player.stop();
            player.release();
        }
    }
}
