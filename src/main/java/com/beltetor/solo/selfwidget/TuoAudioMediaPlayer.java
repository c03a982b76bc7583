/*
 * Shows one opus as an inline audio player with cover, description, elapsed and total time labels
 * and a seek bar, and drives playback through the shared AudioMediaPlayService and the fields
 * inherited from CommonAudioMediaPlayer. setData binds an OpusInfo and, if the running service
 * already holds that opus, restores its playing or paused state. The play button then pauses,
 * resumes or starts playback, asking for confirmation when Wi-Fi is off. Updates arrive through
 * handleAudioPlayEvent, which ignores other opus ids, and through handler message 2, which
 * seek-bar drags suspend. Times are in seconds and seek-bar progress is a percentage.
 */
package com.beltetor.solo.selfwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.event.MusicalNoteAnimationRequestEvent;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.AtTextParser;
import com.beltetor.solo.utils.BaseComponentUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PositionUtils;
import com.beltetor.solo.utils.PostConvertUtil;
import com.beltetor.library.util.StringUtils2;

import de.greenrobot.event.EventBus;

/**
 * 展示页面的音频播放控件：TuoAudioMediaPlayer
 */
public class TuoAudioMediaPlayer extends CommonAudioMediaPlayer {

	private ProgressBar loading;
	private TextView passedTimeText, totalTimeText;
	private SimpleDraweeView preview;
	private EmojiconTextView desc;
	/**
	 * Built lazily on first need and then reused, like alertAudioDialog.
	 */
	private Dialog alertVideoDialog;
	private Dialog alertAudioDialog;

	public TuoAudioMediaPlayer(Context context) {
		super(context);
		initLayout(context);
	}

	@Override
	public void reset() {
		super.reset();
		passedTimeText.setText("00:00");
		// Refreshes the total label before totalTime is zeroed, so the label keeps the value
		// getTotalTime found while later progress math starts from zero.
		getTotalTime();
		totalTime = 0;
		loading.setVisibility(View.GONE);
		playBtn.setVisibility(View.VISIBLE);
	}

	private void initLayout(final Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.self_audio_media_player, this);

		loading = (ProgressBar) view.findViewById(R.id.loading);
		passedTimeText = (TextView) view.findViewById(R.id.passed_time);
		totalTimeText = (TextView) view.findViewById(R.id.total_time);
		progressBar = (SeekBar) view.findViewById(R.id.progress);
		playBtn = (ImageView) view.findViewById(R.id.play_btn);
		// Selected is the not-playing look; playback clears it, and the paused state and case 10
		// set it again.
		playBtn.setSelected(true);
		preview = (SimpleDraweeView) view.findViewById(R.id.preview);
		desc = (EmojiconTextView) view.findViewById(R.id.desc);

		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before setData, or after a case 12 event cleared data, do nothing.
				if (data == null)
					return;
				Intent intent = IntentUtils.redirectToOpusDetail(data.getOpusId(), context);
				context.startActivity(intent);
			}
		});

		handler = new Handler(this);

		playBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same test as in setData: the service is running, its instance exists and its
				// current opus id equals this view's.
				if ((BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME))
						&& data != null && AudioMediaPlayService.getInstance() != null
						&& data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
					if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE) {
						if (DeviceUtils.isWifiConnected()) {
							playBtn.setSelected(false);
							post(new Runnable() {
								@Override
								public void run() {
									playAudio(context);
								}
							});
						} else {
							if (alertVideoDialog == null)
								alertVideoDialog = createVideoDialog();
							alertVideoDialog.show();
						}
					} else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PLAYING) {
						AudioMediaPlayService.getInstance().pause();
					} else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PAUSE) {
						// Stops the global video player before resuming this audio.
						GlobleVideoPlayer.getInstance().stop();
						AudioMediaPlayService.getInstance().start();
					}
				} else {
					// This opus is not the service's current one, so playback starts from scratch.
					if (DeviceUtils.isWifiConnected()) {
						post(new Runnable() {
							@Override
							public void run() {
								playAudio(context);
							}
						});
					} else {
						if (alertAudioDialog == null)
							alertAudioDialog = createAudioDialog();
						alertAudioDialog.show();
					}
				}
			}
		});

		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					// Maps the percentage to seconds for the label only; totalTime 240 at progress
					// 25 gives 60. The real seek waits for the drag to end.
					long newposition = Math.round((totalTime * progress) / 100.0f);
					passedTime = newposition;
					// 同时要设置时间文本
					passedTimeText.setText(parseNum(passedTime));
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Drops queued what == 2 messages so they cannot overwrite the dragged position.
				handler.removeMessages(2);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int selectProgress = seekBar.getProgress();
				// Clamps to the secondary progress set from cache progress in case 8; dragging to
				// 80 with 50 cached seeks to 50.
				if (selectProgress > seekBar.getSecondaryProgress()) {
					selectProgress = seekBar.getSecondaryProgress();
				}
				if (selectProgress != progress) {
					progress = selectProgress;
					progressBar.setProgress(progress);
					// 秒换算成毫秒后跳转
					long newposition = Math.round((totalTime * selectProgress / 100.0f) * 1000);
					AudioMediaPlayService.getInstance().seekTo((int) newposition);
				} else {
					// Position unchanged, so message 2 is re-sent to restart the loop halted in
					// onStartTrackingTouch.
					handler.sendEmptyMessage(2);
				}
			}

		});
	}

	@Override
	protected void playAudio(Context context) {
		super.playAudio(context);
		// Finds the button centre as the animation start; position (100, 300) on a 60 by 40 button
		// gives (130, 320).
		int[] position = PositionUtils.getPosition(playBtn);
		position[0] += playBtn.getWidth() / 2;
		position[1] += playBtn.getHeight() / 2;
		MusicalNoteAnimationRequestEvent event = new MusicalNoteAnimationRequestEvent();
		event.setStartPosition(position);
		EventBus.getDefault().post(event);
	}

	public void setData(PostsContentResponse post, Context context) {
		this.setData(PostConvertUtil.convertPostInfoContents2OpusInfo(post), context);
	}

	public void setData(OpusInfo data, Context context) {
		this.data = data;
		// Strips @user text before display; an empty result hides desc with INVISIBLE, which keeps
		// its layout space.
		String showDesc = AtTextParser.removeAtUserString(data.getOpusId(), data.getOpusDesc());
		if (StringUtils2.isNotEmpty(showDesc)) {
			desc.setText(showDesc);
			desc.setVisibility(VISIBLE);
		} else {
			desc.setVisibility(INVISIBLE);
		}

		if ((BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME))
				&& data != null && AudioMediaPlayService.getInstance() != null
				&& data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentOpusId())) {
			if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PLAYING) {
				playBtn.setSelected(false);
				progressBar.setEnabled(true);
				getProgressAndPassedTime();
			} else if (com.beltetor.media.globle.GlobleAudioPlayer.currentStatus == com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_PAUSE) {
				playBtn.setSelected(true);
				getTotalTime();
				// Rounds milliseconds up to whole seconds, so 1500 ms gives 2; with totalTime 240,
				// progress becomes round(0.83) = 1. The guard skips the division when totalTime is
				// 0.
				currentPostion = (AudioMediaPlayService.getInstance().getCurrentPosition() + 999) / 1000;
				passedTime = currentPostion;
				if (totalTime != 0)
					progress = Math.round((currentPostion * 100.0f) / totalTime);
				updateProgress();
			}
		}
	}

	@Override
	protected void getTotalTime() {
		super.getTotalTime();
		if (totalTime > 0) {
			totalTimeText.setText(parseNum(totalTime));
		} else {
			// Placeholder when the duration is zero or negative.
			totalTimeText.setText("--:--");
		}
	}

	public void showCover() {
		if (data != null) {
			if (StringUtils2.isNotEmpty(data.getCoverPath())) {
				ImageLoader.displayImage(preview, data.getCoverPath(), "?imageView2/1/w/160");
			} else {
				// Used when the opus has no cover path.
				ImageLoader.displayImage(preview, "res:///2130837574", null);
			}
		}
	}

	public AlertDialog createVideoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage("正在使用移动网络,继续播放吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Sets the playing look before the posted playAudio runs; the audio dialog's
				// button posts playAudio without changing it.
				playBtn.setSelected(false);
				post(new Runnable() {
					@Override
					public void run() {
						playAudio(getContext());
					}
				});
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		return builder.create();

	}

	public AlertDialog createAudioDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
		builder.setTitle("温馨提示");
		builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				post(new Runnable() {
					@Override
					public void run() {
						playAudio(getContext());
					}
				});
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		return builder.create();

	}

	public void handleAudioPlayEvent(AudioPlayEvent event) {
		// Acts only on events for this view's opus. Codes 2 and 9 refresh progress, and 9 also
		// sets the playing look and enables seeking; 10 sets the paused look and stops message 2;
		// 11 swaps the button for the spinner; 3, 4 and 12 reset.
		if (data != null && event.getOpusInfo() != null && data.getOpusId().equals(event.getOpusInfo().getOpusId())) {
			switch (event.getPlayerAction()) {
			case 2:
				getProgressAndPassedTime();
				break;
			case 3:
				handler.removeMessages(2);
				reset();
				break;
			case 4:
				playBtn.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
				reset();
				break;
			case 8:
				progressBar.setSecondaryProgress(event.getCacheProgress());
				break;
			case 9:
				playBtn.setSelected(false);
				progressBar.setEnabled(true);
				getProgressAndPassedTime();
				break;
			case 10:
				playBtn.setSelected(true);
				handler.removeMessages(2);
				break;
			case 11:
				playBtn.setVisibility(View.INVISIBLE);
				loading.setVisibility(View.VISIBLE);
				break;
			case 12:
				handler.removeMessages(2);
				reset();
				// Unbinds the opus, so later events and view clicks are ignored until setData is
				// called again.
				data = null;
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void updateProgress() {
		super.updateProgress();
		// Adds the elapsed label refresh to the base progress update, so reset, drags and setData
		// keep it in step with passedTime.
		passedTimeText.setText(parseNum(passedTime));
	}

}
