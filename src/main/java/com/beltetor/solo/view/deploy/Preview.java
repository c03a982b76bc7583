/*
 * Previews an OpusInfo draft passed in the intent, either as a square TuoVideoView for video or as
 * a PreviewAudioStyleMediaPlayer with a choosable cover for audio, and decides where the user goes
 * on finishing or closing. For a local video whose opus path passes com.beltetor.library.b.n.a,
 * onCreate starts a chain driven by the handler: currentTask moves from the watermark id to
 * compress to screenshot, and each step posts FINISHED_TRANSCODING_MSG when its command callback
 * fires. transformComplete then writes the resulting paths into draft and enables nextStepText.
 * The close button either finishes directly or opens a context menu; onCreate picks which, and
 * onBackPressed uses the same test. Cover images come from preset drawables tagged with their
 * resource ids, the camera behind a runtime permission, the gallery, or a separate screen for
 * video covers, and all of them return through onActivityResult.
 */
package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.hiteshsondhi88.libffmpeg.e;
import com.github.hiteshsondhi88.libffmpeg.f;
import com.google.android.exoplayer2.source.q;
import com.beltetor.library.a_2;
import com.beltetor.library.b.j;
import com.beltetor.media.c_2;
import com.beltetor.media.d_2;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.OpusInfoEvent;
import com.beltetor.solo.event.ap;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;
import com.beltetor.solo.selfwidget.PreviewAudioStyleMediaPlayer;
import com.beltetor.solo.utils.ab;
import com.beltetor.solo.utils.ag;
import com.beltetor.solo.utils.ar;
import com.beltetor.solo.utils.az;
import com.beltetor.solo.utils.l;
import com.beltetor.solo.utils.n;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.deploy.dto.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 预览视频
 */
@RuntimePermissions
public class Preview extends TuoActivity implements View.OnClickListener, com.beltetor.media.c.b {
	
	/**
	 * Allowed cover suffixes; isValidImageFileFromCarmeraOrImageFile checks membership with
	 * List.contains, which uses equals, so matching is case-sensitive.
	 */
	private static final List<String> validImageFileSuffixs = new ArrayList<String>(
			Arrays.asList("jpg", "jpeg", "png"));
	/**
	 * Handler message codes; as final ints with constant initializers they are constant
	 * expressions, which is what lets handleMessage use them as case labels.
	 */
	private final int STOP_TRANSCODING_MSG = -1;
	private final int FINISHED_TRANSCODING_MSG = 0;
	/**
	 * Request codes for startActivityForResult; takePhoto passes the literal 1 and
	 * onActivityResult switches on the literals 1 and 2, so these values must stay equal to those
	 * literals.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int SELECT_IMAGE = 2;
	private static final int SELECT_VIDEO_COVER = 3;
	private ImageView closeBtn;
	private TextView nextStepText;
	/**
	 * Preset cover views looked up in initView; setTagToImageViewAndLoadImgage compares effect
	 * container children against them by identity to decide each child's drawable tag.
	 */
	private SimpleDraweeView default_cover_audio_006;
	private SimpleDraweeView default_cover_audio_007;
	private SimpleDraweeView default_cover_audio_008;
	private SimpleDraweeView default_cover_audio_009;
	private SimpleDraweeView default_cover_audio_010;
	private SimpleDraweeView local_photo_select;
	
	private OpusInfo draft;
	private PreviewAudioStyleMediaPlayer previewAudioStyleMediaPlayer;
	private TuoVideoView playerView;
	private LinearLayout effectIconContainer;
	
	/**
	 * Outputs of the local video chain, all under folderPath; makeScreenshot may replace
	 * compressedVideoPath with the original selected file when the compressed output fails its
	 * checks.
	 */
	private String compressedVideoPath;
	private String coverPath;
	private f mFFmpeg;
	private double mVideoTotalTime;
	private int[] videoSize = new int[2];
	private String folderPath;
	private String copyWatermarkPath;
	/**
	 * Stays null unless the compression branch of onCreate runs; makeScreenshot passes it to n.e
	 * before touching the log file.
	 */
	private String vkLogPath = null;
	/**
	 * Step ids for the handler chain: watermark (3) leads to compress (1), then screenshot (2); -1
	 * means no step is pending, so a stray FINISHED_TRANSCODING_MSG matches no branch.
	 */
	private int currentTask_watermark = 3;
	private int currentTask_compress = 1;
	private int currentTask_screenshot = 2;
	private int currentTask = -1;
	private SimpleDraweeView sdv_video_cover;
	private RelativeLayout videoCoverContainer;
	/**
	 * Boxed because getSerializableExtra returns null when the extra is absent; every read checks
	 * for null before unboxing.
	 */
	private Boolean fromPostPublish = false;
	private boolean isSelectVideo;
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// playerView is created only in the video branch of initView, so audio previews skip this
		// call.
		if (playerView != null) {
			playerView.o();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.preview);
		// The object stored here is passed to every later n.a call: the command runs in
		// compressAndCropVideo and makeScreenshot, and the single-argument calls on close, stop
		// and menu exit.
		mFFmpeg = n.a(this);//init
		
		OpusInfo opusInfo = (OpusInfo) getIntent().getSerializableExtra("opusInfo");
		// The cast to Boolean, rather than unboxing, lets a missing extra give null instead of
		// throwing a NullPointerException.
		fromPostPublish = (Boolean) getIntent().getSerializableExtra("isFromPostPublish");
		isSelectVideo = getIntent().getBooleanExtra("isSelectVideo", false);
		// Without a draft the activity finishes before initView runs, so no view field is set;
		// onDestroy then takes its GlobleAudioPlayer branch because draft is null.
		if (opusInfo != null) {
			draft = opusInfo;
		} else {
			ar.a("找不到预览文件");
			finish();
			return;
		}
		initView();
		// Posts that already have a postId, or that were opened from post publishing, get a close
		// button that finishes at once; all other drafts get the context menu built in
		// onCreateContextMenu.
		if (draft.getPostId() != null) {
			closeBtnClickEffect(0);
		} else if (fromPostPublish != null && fromPostPublish) {
			closeBtnClickEffect(0);
		} else {
			closeBtnClickEffect(1);
		}
		
		//压缩
		if (com.beltetor.library.b.n.a(draft.getOpusPath()) && (draft.isVideo() && draft.getIsLocalCnt())) {
			nextStepText.setText("压缩进度:0.00%");
			nextStepText.setTextColor(com.beltetor.library.b.d.b(R.color.e));
			
			// Each opus gets its own folder under the app's external Movies directory, named by
			// opusId; for id 42 that is .../Movies/42, later holding the video, cover.jpg,
			// watermark.png and vk.log.
			Long opusId = draft.getOpusId();
			//压缩后的目录
			folderPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + opusId;
			//转码log日志
			vkLogPath = folderPath + File.separator + "vk.log";
			com.beltetor.library.b.f.b(folderPath);
			File folder = new File(folderPath);
			//创建文件夹
			folder.mkdir();
			currentTask = currentTask_compress;
			// A source ending in 3gp gets an .avi output name and any other source an .mp4 one;
			// endsWith is case-sensitive, so clip.3GP gets .mp4.
			if (draft.getLocalSelectFilePath().endsWith("3gp")) {
				compressedVideoPath = folderPath + "/video.avi";
			} else {
				compressedVideoPath = folderPath + "/video.mp4";
			}
			
			mVideoTotalTime = az.c(draft.getLocalSelectFilePath());
			coverPath = folderPath + "/cover.jpg";
			
			videoSize = az.a(draft.getLocalSelectFilePath());
			// A zero first entry counts as unreadable video info; the chain is then never started
			// and currentTask stays at the compress id set above.
			if (videoSize[0] == 0) {
				ar.a(this, "获取视频信息失败,请检查文件格式");
			} else {
				//初始化水印
				copyWatermarkPath = folderPath + File.separator + "watermark.png";
				// The chain starts only if the watermark asset is copied to copyWatermarkPath, the
				// path later handed to az.a when the compress command is built.
				if (!com.beltetor.library.b.f.a(a_2.a(), "watermark_480.png", copyWatermarkPath)) {
					ar.a(this, "视频压缩失败");
				} else {
					//开始压缩
					currentTask = currentTask_watermark;
					// Setting the watermark id and posting FINISHED_TRANSCODING_MSG makes the
					// handler treat that step as done and call compressAndCropVideo.
					handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
				}
				
			}
			
		} else {
			// Live-recorded audio uses its selected file path as the draft folder and keeps the
			// screen on while this preview is shown.
			if (draft.isAudio() && draft.getIsLiveRecording()) {
				draft.setFolderPath(draft.getLocalSelectFilePath());
				//添加屏幕常亮
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}
	
	/**
	 * Type 1 makes closeBtn a context-menu anchor, which onPreviewCloseBtnClicked and
	 * onBackPressed open; any other type gives it a click listener that passes mFFmpeg to n.a and
	 * finishes.
	 */
	private void closeBtnClickEffect(int type) {
		if (type == 1) {
			registerForContextMenu(closeBtn);
		} else {
			closeBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					n.a(mFFmpeg);
					finish();
				}
			});
		}
	}
	
	/**
	 * currentTask is set before the command starts, so whichever callback later posts
	 * FINISHED_TRANSCODING_MSG moves the handler on to makeScreenshot.
	 */
	private void compressAndCropVideo(boolean isLiveRecording, int[] videoSize) {
		currentTask = currentTask_compress;
		String command = az.a(isLiveRecording, videoSize, draft.getLocalSelectFilePath(), compressedVideoPath,
				copyWatermarkPath);
		n.a(mFFmpeg, command, new e() {
			@Override
			public void b(String s) {
				//更新压缩进度
				String progress = n.a(s, mVideoTotalTime);
				if (progress != null) {
					nextStepText.setText("压缩进度:" + progress);
				}
			}
			
			// Both a and c post the same message, so the chain reaches the screenshot step
			// whichever one fires; makeScreenshot then checks the output before using it.
			@Override
			public void a(String s) {
				handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
			}
			
			@Override
			public void c(String s) {
				handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
			}
		});
	}
	
	/**
	 * Built with the no-argument constructor while the activity is constructed, so messages are
	 * handled on that thread's looper; the a and c callbacks only post messages and leave the step
	 * switch to this handler.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case FINISHED_TRANSCODING_MSG://完成
					
					//任务完成
					if (currentTask == currentTask_watermark) {
						compressAndCropVideo(draft.getIsLiveRecording(), videoSize);
					} else if (currentTask == currentTask_compress) {
						makeScreenshot();
					} else if (currentTask == currentTask_screenshot) {
						transformComplete();
					}
					
					break;
				case STOP_TRANSCODING_MSG:
					// Passes mFFmpeg to n.a, the same call made before finishing; it is queued
					// from onContextItemSelected, so it is handled after that method returns.
					n.a(mFFmpeg);
					break;
				
			}
		}
	};
	
	/**
	 * Resetting currentTask first ends the chain, so any later FINISHED_TRANSCODING_MSG is
	 * ignored; the draft's cover, folder, opus and selected paths then point at the processed
	 * outputs.
	 */
	private void transformComplete() {
		currentTask = -1;
		com.beltetor.library.image.b.a(sdv_video_cover, coverPath);
		draft.setCoverPath(coverPath);
		draft.setFolderPath(folderPath);
		draft.setOpusPath(compressedVideoPath);
		
		nextStepText.setTextColor(getResources().getColor(R.color.h));
		nextStepText.setText("完成");
		nextStepText.setEnabled(true);
		// From here on, onPlayerStop rebuilds playback from the compressed file because it reads
		// getLocalSelectFilePath.
		draft.setLocalSelectFilePath(compressedVideoPath);
		
		/**完成**/
		nextStepText.setOnClickListener(this);
	}
	
	private void makeScreenshot() {
		String command = "";
		// The compressed file is kept when f.e accepts it and f.c returns at least 0.3; a value of
		// 0.2 fails the test, and the original selected file becomes compressedVideoPath.
		if (com.beltetor.library.b.f.e(compressedVideoPath) && !(com.beltetor.library.b.f.c(compressedVideoPath) < 0.3)) {
			command = az.a(compressedVideoPath, coverPath, false);
		} else {
			/**
			 * 压缩后,文件不存在,还原压缩
			 */
			compressedVideoPath = draft.getLocalSelectFilePath();
			command = az.a(compressedVideoPath, coverPath, true);
			// On that fallback, if vkLogPath passes both checks, the log is copied to a sibling
			// with suffix _compress and that copy is handed to NewCommonServerManager under
			// videocompress; a copy failure is only printed.
			if (com.beltetor.library.b.n.e(vkLogPath) && com.beltetor.library.b.f.e(vkLogPath)) {
				try {
					com.beltetor.library.b.f.a(new File(vkLogPath), new File(vkLogPath + "_compress"));
					NewCommonServerManager.a().a("videocompress", vkLogPath + "_compress", null, true);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Set before the command starts, so the posted message counts as the end of the screenshot
		// step and leads to transformComplete.
		currentTask = currentTask_screenshot;
		n.a(mFFmpeg, command, new e() {
			// Only a and c are overridden here, so this step produces no progress text.
			@Override
			public void a(String s) {
				handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
			}
			
			// Failure also posts the message, so transformComplete still runs and enables
			// nextStepText.
			@Override
			public void c(String s) {
				super.c(s);
				handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (draft.isAudio() && previewAudioStyleMediaPlayer != null) {
			previewAudioStyleMediaPlayer.start();
		}
	}
	
	/**
	 * Replaces the media_player_holder placeholder with the right player and keeps its id, so
	 * layout rules that name that id still resolve; it then wires the cover pickers for audio
	 * drafts.
	 */
	private void initView() {
		
		local_photo_select = (SimpleDraweeView) findViewById(R.id.local_photo_select);
		local_photo_select.setTag(R.drawable.local_photo_select);
		default_cover_audio_006 = (SimpleDraweeView) findViewById(R.id.default_cover_audio_006);
		default_cover_audio_006.setTag(R.drawable.default_cover_audio_006);
		default_cover_audio_007 = (SimpleDraweeView) findViewById(R.id.default_cover_audio_007);
		default_cover_audio_007.setTag(R.drawable.default_cover_audio_007);
		default_cover_audio_008 = (SimpleDraweeView) findViewById(R.id.default_cover_audio_008);
		default_cover_audio_008.setTag(R.drawable.default_cover_audio_008);
		default_cover_audio_009 = (SimpleDraweeView) findViewById(R.id.default_cover_audio_009);
		default_cover_audio_009.setTag(R.drawable.default_cover_audio_009);
		default_cover_audio_010 = (SimpleDraweeView) findViewById(R.id.default_cover_audio_010);
		default_cover_audio_010.setTag(R.drawable.default_cover_audio_010);
		
		closeBtn = (ImageView) findViewById(R.id.preview_close_btn);
		nextStepText = (TextView) findViewById(R.id.preview_next_step_text);
		
		View playerViewHolder = findViewById(R.id.media_player_holder);
		if (draft != null && draft.isVideo()) {
			// The new player takes the holder's index and id, so siblings placed relative to
			// media_player_holder keep their positions.
			ViewGroup parent = (ViewGroup) playerViewHolder.getParent();
			int index = parent.indexOfChild(playerViewHolder);
			parent.removeView(playerViewHolder);
			
			playerView = new TuoVideoView(this);
			playerView.setAllowPlayWithMobileNet(true);
			playerView.setOnPlayerStateChangedListener(this);
			playerView.setId(playerViewHolder.getId());
			// Width and height both come from d.a(), which makes the player square, and it sits
			// below preview_operate_area.
			int w = com.beltetor.library.b.d.a();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
			params.addRule(RelativeLayout.BELOW, R.id.preview_operate_area);
			playerView.setLayoutParams(params);
			playerView.setVisibility(View.VISIBLE);
			parent.addView(playerView, index);
			
			/**
			 * exo player方式
			 */
			playerView.setPlayer(c_2.a(this));
			//禁用放大以及全屏按钮
			playerView.setSupportZoom(false);
			//ExoPlayer
			String localPlayPath;
			// Local content plays its selected file unless it was reopened from drafts, where the
			// opus path is used; remote content always plays the opus path.
			if (draft.getIsLocalCnt()) {
				if (draft.isFromDraft()) {
					localPlayPath = draft.getOpusPath();
				} else {
					localPlayPath = draft.getLocalSelectFilePath();
				}
			} else {
				localPlayPath = draft.getOpusPath();
			}
			q mediaSouce = getMediaSource(localPlayPath);
			playerView.setMediaSource(new d_2(mediaSouce, localPlayPath));
			playerView.setAutoPlay(true);
			
			playerView.setVisibility(View.VISIBLE);
			// Drafts, and items whose opus path passes n.e, take their size from the opus path and
			// can finish at once; the rest use the selected file and stay disabled until
			// transformComplete.
			videoSize = draft.isFromDraft() || com.beltetor.library.b.n.e(draft.getOpusPath()) ?
					az.a(draft.getOpusPath()) : az.a(draft.getLocalSelectFilePath());
			if (draft.isFromDraft() || com.beltetor.library.b.n.e(draft.getOpusPath())) {
				nextStepText.setEnabled(true);
			} else {
				//未压缩就禁用完成按钮
				nextStepText.setEnabled(false);
			}
			//视频封面的编辑
			videoCoverContainer = (RelativeLayout) findViewById(R.id.video_cover_container);
			videoCoverContainer.setVisibility(View.VISIBLE);
			videoCoverContainer.setOnClickListener(this);
			sdv_video_cover = (SimpleDraweeView) findViewById(R.id.sdv_video_cover);
			// A cover path that passes n.b is loaded directly; otherwise the view gets a
			// controller built from Fresco's pipeline builder.
			if (com.beltetor.library.b.n.b(draft.getCoverPath())) {//本地图片
				com.beltetor.library.image.b.a(sdv_video_cover, draft.getCoverPath());
			} else {
				com.facebook.drawee.b.a controller =
						((com.facebook.drawee.backends.pipeline.e) com.facebook.drawee.backends.pipeline.c.b().c(true)).r();
				sdv_video_cover.setController(controller);
			}
		} else {
			// The audio player goes in as the first child of the holder's parent, takes the
			// holder's id and shows the draft's cover.
			if (draft != null) {
				ViewGroup parent = (ViewGroup) playerViewHolder.getParent();
				parent.removeView(playerViewHolder);
				previewAudioStyleMediaPlayer = new PreviewAudioStyleMediaPlayer(this, PreviewAudioStyleMediaPlayer.PREVIEW);
				previewAudioStyleMediaPlayer.setId(playerViewHolder.getId());
				parent.addView(previewAudioStyleMediaPlayer, 0);
				previewAudioStyleMediaPlayer.reset();
				previewAudioStyleMediaPlayer.setData(draft, draft.getIsLocalCnt());
				previewAudioStyleMediaPlayer.showCover();
			}
		}
		nextStepText.setOnClickListener(this);
		
		if (draft.isAudio()) {
			effectIconContainer = (LinearLayout) findViewById(R.id.effect_icon);
			addEffectIconContainerImageViewsClickListeners(effectIconContainer);
			// Cover priority: a stored resource id together with a path, then a path alone, then a
			// random preset.
			if (draft.getCoverPathResId() != null && draft.getCoverPath() != null) {
				previewAudioStyleMediaPlayer.changeCover(draft.getCoverPathResId());
			} else if (draft.getCoverPath() != null) {
				previewAudioStyleMediaPlayer.changeCover(draft.getCoverPath(), draft.getIsLocalCnt());
			} else {
				// nextInt(count - 1) + 1 never picks child 0; with six children, nextInt(5) gives
				// 0 to 4, so an index from 1 to 5 is chosen.
				setDraftCoverInfo((ImageView) effectIconContainer.getChildAt(
						new Random().nextInt(effectIconContainer.getChildCount() - 1) + 1));
			}
		} else {
			//删除图层
			ViewGroup audioCoverContainer = (ViewGroup) findViewById(R.id.audio_cover_container);
			audioCoverContainer.removeAllViews();
		}
		
		// When d.m() holds for an audio draft, the close icon, text colour and background change,
		// and the BELOW rule on the audio player is cleared, because an anchor id of 0 means no
		// anchor.
		if (com.beltetor.library.b.d.m() && draft.isAudio()) {
			closeBtn.setImageResource(R.drawable.smartbar_sucks_publish_return);
			nextStepText.setTextColor(com.beltetor.library.b.d.b(R.color.primaryTextColor));
			nextStepText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);//取图标
			
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) previewAudioStyleMediaPlayer.getLayoutParams();
			lp.addRule(RelativeLayout.BELOW, 0);
			
			findViewById(R.id.preview_operate_area).setBackgroundResource(R.color.transparent);
		}
	}
	
	/**
	 * Every child must be a SimpleDraweeView because each one is cast; tapping local_photo_select
	 * opens its context menu, and tapping any other child makes it the cover.
	 */
	private void addEffectIconContainerImageViewsClickListeners(LinearLayout effectIconContainer) {
		for (int i = 0; i < effectIconContainer.getChildCount(); ++i) {
			final SimpleDraweeView effectImageView = (SimpleDraweeView) effectIconContainer.getChildAt(i);
			setTagToImageViewAndLoadImgage(effectImageView);
			effectImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getId() == R.id.local_photo_select) {
						openContextMenu(v);
					} else {
						Preview.this.setDraftCoverInfo(effectImageView);
					}
				}
			});
		}
	}
	
	/**
	 * Each child matching a field is retagged with its drawable id, which setDraftCoverInfo later
	 * casts back to int; only local_photo_select is also registered for a context menu.
	 */
	private void setTagToImageViewAndLoadImgage(SimpleDraweeView effectImageView) {
		if (effectImageView == local_photo_select) {
			addTagToImg(effectImageView, R.drawable.local_photo_select);
			registerForContextMenu(effectImageView);
		} else if (effectImageView == default_cover_audio_006) {
			addTagToImg(effectImageView, R.drawable.default_cover_audio_006);
		} else if (effectImageView == default_cover_audio_007) {
			addTagToImg(effectImageView, R.drawable.default_cover_audio_007);
		} else if (effectImageView == default_cover_audio_008) {
			addTagToImg(effectImageView, R.drawable.default_cover_audio_008);
		} else if (effectImageView == default_cover_audio_009) {
			addTagToImg(effectImageView, R.drawable.default_cover_audio_009);
		} else if (effectImageView == default_cover_audio_010) {
			addTagToImg(effectImageView, R.drawable.default_cover_audio_010);
		}
	}
	
	private void addTagToImg(SimpleDraweeView imageView, int integer) {
		imageView.setTag(integer);
		com.beltetor.library.image.b.a(imageView, integer);
	}
	
	/**
	 * Makes the tapped preset the cover: an android.resource URI as coverPath, the tag as resource
	 * id, and options passed through ab.a with e.an.a; the photo results in onActivityResult null
	 * the id and options instead.
	 */
	private void setDraftCoverInfo(ImageView imageView) {
		coverPath = generateAndroidResUriPath(imageView);
		draft.setCoverPath(coverPath);
		draft.setCoverPathResId((int) imageView.getTag());
		draft.setOptions(ab.a(draft.getOptions(), com.beltetor.solo.constants.e.an.a));
		previewAudioStyleMediaPlayer.changeCover((int) imageView.getTag());
	}
	
	private String generateAndroidResUriPath(ImageView imageView) {
		return "android.resource://" +
				getResources().getResourcePackageName((int) imageView.getTag()) +//包名
				"/" +
				getResources().getResourceTypeName((int) imageView.getTag()) +//drawable等
				"/" +
				getResources().getResourceEntryName((int) imageView.getTag());//name
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Photo items carry the tapped view as their action view, so onContextItemSelected can
		// tell them from close-menu items, which have none; ids 1 and 2 lead to camera and
		// gallery, and 3 does nothing.
		if (v.getId() == R.id.local_photo_select) {
			//添加对应操作按键
			menu.add(0, 1, 1, "拍照").setActionView(v);
			menu.add(0, 2, 2, "从相册选取").setActionView(v);
			menu.add(0, 3, 3, "取消").setActionView(v);
			menu.setHeaderTitle("选择图片");
		} else {
			//草稿
			if (draft.isFromDraft()) {
				menu.add(0, 1, 1, "保存修改");
				menu.add(0, 3, 2, "直接退出");
				menu.add(0, 4, 3, "取消");
			} else {
				menu.add(0, 2, 2,
						!draft.getIsLiveRecording() ? "重新选择" : "重新录制");
				menu.add(0, 3, 3, "直接退出");
				menu.add(0, 4, 4, "取消");
			}
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		View v = item.getActionView();
		// A null action view marks a close-menu item; ids 1 to 3 leave the switch and release
		// mFFmpeg and finish, while 4 returns at once and leaves the activity open.
		if (v == null || v.getId() != R.id.local_photo_select) {
			switch (item.getItemId()) {
				case 1:
					ag.a(draft);
					ag.b(draft);
					if (playerView != null) {
						playerView.p();
					}
					break;
				case 2:
					// Queues the stop message, passes the draft folder to f.a, then opens Publish
					// for opus type 0 or PublishAudio otherwise, with the first hashtag as tagName
					// when j.b accepts the list.
					handler.sendEmptyMessage(STOP_TRANSCODING_MSG);
					com.beltetor.library.b.f.a(draft.getFolderPath());
					Intent intent = new Intent();
					if (draft.getOpusType() == 0) {
						intent.setClass(this, Publish.class);
					} else {
						intent.setClass(this, PublishAudio.class);
					}
					if (j.b(draft.getHashtags())) {
						intent.putExtra("tagName", (String) draft.getHashtags().get(0));
					}
					startActivity(intent);
					if (playerView != null) {
						playerView.p();
					}
					break;
				case 3:
					handler.sendEmptyMessage(STOP_TRANSCODING_MSG);
					com.beltetor.library.b.f.a(draft.getFolderPath());
					if (playerView != null) {
						playerView.p();
					}
					break;
				case 4:
					return true;
				default:
					break;
				
			}
			
			n.a(mFFmpeg);//release
			finish();//finish
			
		} else {
			// Camera capture goes through the generated PreviewPermissionsDispatcher, which leads
			// to onCameraGranted or onCameraDenied; the gallery pick returns under SELECT_IMAGE.
			if (item.getItemId() == 1) {
				PreviewPermissionsDispatcher.onCameraGrantedWithPermissionCheck(this);
			} else if (item.getItemId() == 2) {
				//Pick a local image.
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, SELECT_IMAGE);
			}
		}
		return super.onContextItemSelected(item);
	}
	
	/**
	 * 拍照
	 */
	private void takePhoto() {
		//HDR模式开启时提示用户
		if (com.beltetor.library.b.c.a()) {
			ar.a(this, getResources().getString(R.string.hdrOpenModelNotificatioInfo));
		}

		// coverPath is set to the target file before the camera starts, so request 1 in
		// onActivityResult can store it; if building the file URI throws, the camera is not
		// launched.
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			File imageFile = new File(getCameraFilePath(), System.currentTimeMillis() + ".jpg");
			coverPath = imageFile.getAbsolutePath();
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, com.beltetor.finger.util.android7.FileUriCompat.getUriForFile(this, imageFile));
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		startActivityForResult(takePictureIntent, 1);
		
	}
	
	/**
	 * Uses an imageClip folder at the external storage root; mkdir creates only that last level.
	 */
	private String getCameraFilePath() {
		File root = Environment.getExternalStorageDirectory();
		File imageFilePath = new File(root, "/imageClip");
		if (!imageFilePath.exists()) {
			imageFilePath.mkdir();
		}
		return imageFilePath.getAbsolutePath();
	}
	
	/**
	 * Opens the context menu registered on closeBtn.
	 */
	public void onPreviewCloseBtnClicked(View view) {
		openContextMenu(closeBtn);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Video previews release playerView through m(); every other case, including a draft that
		// was never loaded, resets GlobleAudioPlayer.
		if (draft != null && draft.isVideo() && playerView != null) {
			playerView.m();
		} else {
			GlobleAudioPlayer.reset();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Audio drafts act only on RESULT_OK; request 1 stores the path set in takePhoto, request
		// 2 reads the gallery row's DATA column, and both clear the resource id and options.
		if (draft.isAudio()) {
			if (resultCode == RESULT_OK) {
				//保存预览图
				Uri photoUri = null;
				ContentResolver cr = null;
				Cursor cursor = null;
				switch (requestCode) {
					case 1:  //拍照获得图片
						draft.setCoverPath(coverPath);
						draft.setCoverPathResId(null);
						draft.setOptions(null);
						break;
					case 2:  //系统图库获得图片
						photoUri = data.getData();
						cr = getContentResolver();
						cursor = cr.query(photoUri, null, null, null, null);
						// If no cursor comes back, the column is missing or the cursor is empty,
						// coverPath keeps its previous value, and that value is validated below.
						if (cursor != null) {
							int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
							if (dataIndex >= 0 && cursor.moveToFirst()) {
								coverPath = cursor.getString(dataIndex);
							}
							cursor.close();
						}
						draft.setCoverPath(coverPath);
						draft.setCoverPathResId(null);
						draft.setOptions(null);
						break;
				}
				
				// A rejected path falls back to a random preset over the same child range as
				// initView; a valid path is shown on the audio player.
				if (!isValidImageFileFromCarmeraOrImageFile(coverPath)) {
					ar.a(this, "无效的图像文件格式,请重新选择");
					setDraftCoverInfo((ImageView) effectIconContainer.getChildAt(
							new Random().nextInt(effectIconContainer.getChildCount() - 1) + 1));
				} else {
					if (draft.isAudio()) {
						previewAudioStyleMediaPlayer.changeCover(draft.getCoverPath(), draft.getIsLocalCnt());
					}
				}
			}
		} else {
			if (draft.isVideo()) {
				// Video drafts accept only the cover picker's result and take its clipPicPath
				// extra as the new cover.
				if (resultCode == RESULT_OK && requestCode == SELECT_VIDEO_COVER) {
					String clipPicPath = data.getStringExtra("clipPicPath");
					draft.setCoverPath(clipPicPath);
					if (sdv_video_cover != null) {
						com.beltetor.library.image.b.a(sdv_video_cover, clipPicPath);
					}
				}
			}
		}
	}
	
	/**
	 * Rejects the path when n.d holds for it, for the name f.f derives from it, or for the suffix
	 * f.h derives from that name; the suffix must then equal jpg, jpeg or png exactly, so JPG
	 * fails.
	 */
	private static boolean isValidImageFileFromCarmeraOrImageFile(String coverPath) {
		if (com.beltetor.library.b.n.d(coverPath)) {
			return false;
		} else {
			String coverFileName = com.beltetor.library.b.f.f(coverPath);
			if (com.beltetor.library.b.n.d(coverFileName)) {
				return false;
			}
			String coverFileSuffix = com.beltetor.library.b.f.h(coverFileName);
			if (com.beltetor.library.b.n.d(coverFileSuffix)) {
				return false;
			} else {
				if (!validImageFileSuffixs.contains(coverFileSuffix)) {
					return false;
				}
			}
		}
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Same test as in onCreate: performClick runs the finishing listener; otherwise the close
		// menu opens.
		if (draft.getPostId() != null || (fromPostPublish != null && fromPostPublish)) {
			closeBtn.performClick();
		} else {
			openContextMenu(closeBtn);
		}
	}
	
	/**
	 * 点击回调
	 *
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// Posts with a postId just finish; otherwise the draft goes out as an ap event with 0, as
		// a VideoInfo result when isSelectVideo, or as an OpusInfoEvent after its proportion is
		// set, and then playerView.p() runs before finishing.
		if(view == nextStepText){
			if (draft.getPostId() != null) {
				finish();
			} else {
				if (fromPostPublish != null && fromPostPublish) {
					de.greenrobot.event.c.a().e(new ap(draft, 0));
				} else if(isSelectVideo){
					VideoInfo videoInfo = new VideoInfo();
					videoInfo.setIsFromLocal(draft.isFromLocalFile());
					videoInfo.setIsRecordByCamera(draft.getIsLiveRecording());
					videoInfo.setVideoPath(draft.getOpusPath());
					videoInfo.setProportion(az.f(draft.getOpusPath()));
					videoInfo.setTotalTimeMills(draft.getTime());
					videoInfo.setCoverPath(draft.getCoverPath());
					videoInfo.setKeyId(String.valueOf(draft.getOpusId()));
					Intent intent = new Intent();
					intent.putExtra("videoInfo", videoInfo);
					setResult(RESULT_OK,intent);
				} else {
					draft.setProportion(az.f(draft.getOpusPath()));
					de.greenrobot.event.c.a().e(new OpusInfoEvent(draft));
				}
				overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
				
				if (playerView != null) {
					playerView.p();
				}
				finish();
			}
		} else if(videoCoverContainer==view){
			// Cover editing is allowed only for local content, and only once n.b accepts the cover
			// path or the opus path; the picker's result returns under SELECT_VIDEO_COVER.
			if (!draft.getIsLocalCnt()) {
				ar.i("只能修改本地视频的封面");
			} else if (!com.beltetor.library.b.n.b(draft.getCoverPath()) && !com.beltetor.library.b.n.b(draft.getOpusPath())) {
				ar.i("请等待压缩完成");
			} else {
				startActivityForResult(com.beltetor.solo.utils.q.a(view.getContext(), draft),
						SELECT_VIDEO_COVER);
			}
		}
	}
	
	/**
	 * Builds the source for a path with com.beltetor.media.e.d, passing the package name as its
	 * second argument and null as its third.
	 */
	private q getMediaSource(String localPlayPath) {
		//ExoPlayer
		return new com.beltetor.media.e.d(
				this, getPackageName(), null).a(Uri.parse(localPlayPath));
	}
	
	/**
	 * Every player callback except onPlayerStop takes no action.
	 */
	@Override
	public void onPlayerStart() {
	
	}
	
	/**
	 * When playback stops, the source is rebuilt from getLocalSelectFilePath, which after
	 * transformComplete is the compressed file, and handed to playerView.a.
	 */
	@Override
	public void onPlayerStop() {
		q mediaSouce = getMediaSource(draft.getLocalSelectFilePath());
		playerView.a(new d_2(mediaSouce, draft.getLocalSelectFilePath()));
	}
	
	@Override
	public void onPlayerResume() {
	
	}
	
	@Override
	public void onPlayerPause() {
	
	}
	
	@Override
	public void onPlayerReplay() {
	
	}
	
	@Override
	public void onPlayerLoading() {
	
	}
	
	@Override
	public void onPlayerReady() {
	
	}
	
	@Override
	public void onPlayerSeekTo(long l) {
	
	}
	
	@Override
	public void onPlayerError(String s) {
	
	}
	
	/**
	 * Runs only after the camera permission is granted, reached through
	 * PreviewPermissionsDispatcher.onCameraGrantedWithPermissionCheck.
	 */
	@NeedsPermission(Manifest.permission.CAMERA)
	void onCameraGranted() {
		takePhoto();
	}
	
	/**
	 * Forwards the result to the dispatcher so it can call onCameraGranted or onCameraDenied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		PreviewPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * Shows a warning dialog whose confirm button finishes the activity; its cancel callback does
	 * nothing.
	 */
	@OnPermissionDenied(Manifest.permission.CAMERA)
	void onCameraDenied() {
		l.a(this, "权限警告", "获取相机权限失败，请授予应用权限后重试", null, "退出", new CustomAlertDialog.a() {
			@Override
			public void onConfirmClicked(CustomAlertDialog alertDialog) {
				finish();
			}
			
			@Override
			public void onCancelClicked(CustomAlertDialog alertDialog) {
			
			}
		}).show();
	}
}
