/*
 * Runs the screen where a user writes a comment on the post whose id arrives in the intent, or a
 * reply when a parent comment id or reply user is passed. Toolbar icons open picker screens by
 * request code. onActivityResult folds their results either into the editor text as rich spans or
 * into fields for one linked post, one track and up to four pictures. Sending validates input,
 * then either starts the picture upload service and waits for its UploaderEvent through EventBus,
 * or sends at once; sendComment builds the request from those fields. On success the created
 * comment is returned to the caller; on failure the screen also finishes.
 */
package com.beltetor.solo.view.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostCommentRequest;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.selfwidget.ImageViewWithRemoveLayout;
import com.beltetor.solo.selfwidget.RichCommentEditText;
import com.beltetor.solo.selfwidget.RichCommentSpan;
import com.beltetor.solo.service.PostsCommentService;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItem;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.bean.UploaderEvent;

import java.util.ArrayList;

/**
 * Serves as the text watcher for the character counter, the shared click listener for toolbar
 * views, and the emoji panel's input and backspace callbacks.
 */
@Description(name = "【交流】帖子评论编辑")
public class PostCommentEditActivity extends CommonActionBar implements TextWatcher, View.OnClickListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Caps attached pictures; addPictures checks it and also passes it to the selector.
     */
    private static final int MAX_PICTURE_SHOW_SIZE = 4;
    private View iv_add_link;
    private View iv_add_post;
    private View iv_add_friends;
    private View iv_add_pic;
    private View iv_add_track;
    private RichCommentEditText eet_send_content;
    private ImageViewWithRemoveLayout view_add_pic;
    private TextView tv_sendComment;

    /**
     * Music ids for the one linked track; filled on request 132 and cleared when the track is
     * removed.
     */
    private ArrayList<String> musicIds = new ArrayList<>();
    /**
     * Remote paths of uploaded pictures, taken from the upload task's subtasks on completion and
     * sent as the request's pics.
     */
    private ArrayList<String> picKeyNameList = new ArrayList<>();

    /**
     * Data text for a mentioned user; the editor shows only @ and the nick.
     */
    final String formatUser = "@{uid:%d,nick:%s}";
    /**
     * Data text wrapping a selected link string, while the editor shows the link itself.
     */
    final String formatLink = "{link:%s}";
    final String uploadKey = "/posts/comment/%s.jpg";
    private CustomAlertDialog dialog;
    private ArrayList<UserOutlineResponse> userResponseList;
    private long commentPostId;
    /**
     * Boxed parent comment id; 0 from the intent means a top-level comment and is sent as a null
     * father id.
     */
    private Long commentId;
    /**
     * The single linked post; while non-null, addPosts refuses another.
     */
    private PostMiniInfoResponse postInfo;
    private TextView tv_watcher;
    private View split_line;
    private View view_add_post;
    private View viewTrackContainer;
    private ViewGroup viewTrack;
    /**
     * The single linked track; while non-null, addTrack refuses another.
     */
    private MusicTrackResponse trackInfo;
    private CheckBox ckx_face_switch;
    private EmojiconsFragment emojiconsFragment;
    private ArrayList<AtUser> atUserList;
    private AtUser atUserObj;
    private LinearLayout ll_comment_bar;
    private View iv_del_post;
    private EmojiconTextView etv_post_name;
    private SimpleDraweeView sdv_postCorver;
    /**
     * Local paths of chosen pictures, created lazily in addPictures and replaced wholesale by each
     * selector result.
     */
    private ArrayList<String> picList;
    /**
     * Picture strip callbacks: the add tile reopens the selector, a tap opens the viewer at that
     * picture's index, and removal drops the path so addPictures sees a free slot.
     */
    public ImageViewWithRemoveLayout.ImgClickListener imgClickListener = new ImageViewWithRemoveLayout.ImgClickListener() {
        @Override
        public void addPicClick() {
            addPictures();
        }

        @Override
        public void imgClick(String imgPath) {
            int currentIndex = picList.indexOf(imgPath);
            startActivity(IntentUtils.getImageViewerIntent(PostCommentEditActivity.this, picList, currentIndex, false));
        }

        @Override
        public void delClick(String imgPath) {
            picList.remove(imgPath);
        }
    };
    private ImageView iv_post_track_del;

    private OkHttpRequestCallBack<PostCommentResponse> sendCommentCallback;


    /**
     * Handed to submitComment unchanged.
     */
    String traceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_comment_aty);
        // Missing extras default to 0, so commentId is 0 for a top-level comment.
        commentPostId = getIntent().getLongExtra("postId", 0);
        commentId = getIntent().getLongExtra("commentId", 0);
        // A non-null reply target changes the hint and becomes the request's reply user.
        atUserObj = (AtUser) getIntent().getSerializableExtra("AtUserObj");
        traceId = getIntent().getStringExtra("traceId");
        initView();

        // Registration lets onEventMainThread receive upload events; onDestroy unregisters.
        EventBusUtils.register(this);
    }

    private void initView() {
        //标题栏
        hideReturn();
        // Cancel goes through the same exit confirmation as the back key.
        setLeftText(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leavaThisPage();
            }
        }).setCenterText("评论").setRightText("发送");
        // The action bar's right text acts as the send button and is wired into onClick below.
        tv_sendComment = getRightText();

        eet_send_content = (RichCommentEditText) findViewById(R.id.eet_send_content);
        eet_send_content.requestFocus();
        // 输入框文字改变监听
        eet_send_content.addTextChangedListener(this);

        tv_watcher = (TextView) findViewById(R.id.tv_watcher);
        ll_comment_bar = (LinearLayout) findViewById(R.id.ll_comment_bar);
        iv_add_link = findViewById(R.id.iv_add_link);
        iv_add_post = findViewById(R.id.iv_add_post);
        iv_add_friends = findViewById(R.id.iv_add_friends);
        iv_add_pic = findViewById(R.id.iv_add_pic);
        split_line = findViewById(R.id.split_line);
        iv_add_track = findViewById(R.id.iv_add_track);
        view_add_pic = (ImageViewWithRemoveLayout) findViewById(R.id.view_add_pic);
        //帖子
        view_add_post = findViewById(R.id.view_add_post);
        //谱集
        viewTrackContainer = findViewById(R.id.view_add_track);
        viewTrack = (ViewGroup) findViewById(R.id.rl_post_track_item);
        ckx_face_switch = (CheckBox) findViewById(R.id.ckx_face_switch);

        iv_del_post = findViewById(R.id.iv_del_post);
        etv_post_name = (EmojiconTextView) findViewById(R.id.etv_post_name);
        sdv_postCorver = (SimpleDraweeView) findViewById(R.id.sdv_postCover);
        iv_post_track_del = (ImageView) findViewById(R.id.iv_post_track_del);

        emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.frg_face_container);
        // The emoji panel starts hidden so the keyboard shows first.
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();
        if (atUserObj != null) {
            eet_send_content.setHint(String.format("回复 @%s", atUserObj.getUserNick()));
        }


        // These views share onClick, which dispatches by view identity.
        bondOnClickListener(iv_add_link, iv_add_post, iv_add_friends, iv_add_pic, iv_del_post, iv_add_track,
                iv_post_track_del, tv_sendComment, eet_send_content);

        ckx_face_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch swaps the keyboard for the emoji panel: it hides the
                // keyboard, then after 100 ms drops the bar's bottom alignment and shows the
                // panel; unchecking brings the keyboard back.
                if (isChecked) {
                    hideSoftKeyboard(PostCommentEditActivity.this);
                    ll_comment_bar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_comment_bar.getLayoutParams();
                            // A value of 0 removes the ALIGN_PARENT_BOTTOM rule.
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            ll_comment_bar.setLayoutParams(params);
                            addEmoji();
                        }
                    }, 100);
                } else {
                    showSystemSoftInput();
                }
            }
        });
    }


    private void bondOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the editor skip the fast-click guard; with the emoji panel visible only the
        // keyboard is hidden, otherwise the panel is hidden.
        if (v == eet_send_content) {
            if (emojiconsFragment.isVisible()) {
                hideSoftKeyboard(this);
            } else {
                hideEmoji();
            }
        } else {
            // Other views ignore rapid repeat taps, and each action first closes the emoji panel
            // and keyboard.
            if (ClickUtil.isFastClick()) {
                return;
            }
            hideWindow();
            if (v == tv_sendComment) {
                onSendBtnClicked();
            } else if (v == iv_add_pic) {
                addPictures();
            } else if (v == iv_add_friends) {
                addFriends();
            } else if (v == iv_add_post) {
                addPosts();
            } else if (v == iv_add_link) {
                addLinks();
            } else if (v == iv_del_post) {
                delPost();
            } else if (v == iv_add_track) {
                addTrack();
            } else if (v == iv_post_track_del) {
                delTrack();
            }
        }
    }

    private void hideWindow() {
        hideEmoji();
        hideSoftKeyboard(this);
    }

    private void showSystemSoftInput() {
        hideEmoji();
        eet_send_content.setFocusable(true);
        eet_send_content.setFocusableInTouchMode(true);
        eet_send_content.requestFocus();
        showSoftKeyboard(eet_send_content);
    }

    private void hideEmoji() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_comment_bar.getLayoutParams();
        // Re-adds the bottom alignment removed when the emoji panel opened.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();
    }

    private void addEmoji() {
        getSupportFragmentManager().beginTransaction().show(emojiconsFragment).commit();
    }

    // 超链接
    private void addLinks() {
        // Request code 123; the chosen link comes back in onActivityResult.
        startActivityForResult(IntentUtils.getAddLinkIntent(this), 123);
    }

    // 添加图片
    private void addPictures() {
        if (picList == null) {
            picList = new ArrayList<>();
        }
        // With 4 pictures already chosen the selector is not opened; otherwise the current list is
        // handed over so the selector can start from it.
        if (picList.size() < MAX_PICTURE_SHOW_SIZE) {
            startActivityForResult(IntentUtils.getImageSelectWithCountIntent(this, picList, MAX_PICTURE_SHOW_SIZE),
                    105);
            AnalyticsManager.recordPage("【交流】帖子评论-添加图片", this, true);
        } else {
            ToastHelper.showErrorToast("只能添加四张图片");
        }
    }

    // 帖子
    private void addPosts() {
        // Only one post may be linked; delPost clears it to allow another.
        if (postInfo != null) {
            ToastHelper.showErrorToast("单条评论中不能链接更多的帖子");
        } else {
            startActivityForResult(IntentUtils.getCommentPostSelectIntent(this), 122);
        }
    }

    private void delPost() {
        // Removal asks for confirmation; confirming clears postInfo and hides the post card.
        dialog = DialogHelper2.showAlertDialogDefaultTitle(this, "确定删除该帖子?", new CustomAlertDialog
                .CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
                postInfo = null;
                view_add_post.setVisibility(View.GONE);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //曲谱
    private void addTrack() {
        if (trackInfo != null) {
            ToastHelper.showErrorToast("单条评论中不能链接更多的曲谱");
        } else {
            // Request code 132; one track per comment, as with posts.
            startActivityForResult(IntentUtils.getCommentTrackSelectIntent(this),
                    132);
        }
    }

    private void delTrack() {
        dialog = DialogHelper2.showAlertDialogDefaultTitle(this, "确定删除该曲谱?", new CustomAlertDialog
                .CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
                trackInfo = null;
                // Clearing the ids keeps the removed track out of the request.
                musicIds.clear();
                viewTrackContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 添加好友
    private void addFriends() {
        // The lists are created once, before the first selection result arrives under request code
        // 101.
        if (userResponseList == null) {
            userResponseList = new ArrayList<>();
            atUserList = new ArrayList<>();
        }
        startActivityForResult(IntentUtils.getCommentAtUserIntent(this, Integer.MAX_VALUE), 101);
    }


    private void onSendBtnClicked() {
        String value = eet_send_content.getText().toString().trim();

        // A comment counts as empty only if text, pictures, post, track and mentioned users are
        // all absent; the 512 limit applies to the trimmed display text, not the data text that is
        // sent.
        if (!StringUtils2.isNotEmpty(value) && !CollectionUtils.isNotEmpty(picList) && postInfo == null && trackInfo == null &&
                !CollectionUtils.isNotEmpty(userResponseList)) {
            ToastHelper.showToast(PostCommentEditActivity.this, "评论不能为空");
            return;
        } else if (value.length() > 512) {
            ToastHelper.showErrorToast("您已超出字符限制");
            return;
        }

        // Offline sends stop here, before any progress dialog opens.
        if (!DeviceUtils.isWifiOrMobileConnected()) {
            ToastHelper.showErrorToast("请检查网络是否连接");
            return;
        }

        showProgress("创建评论中..");
        // The callback is rebuilt for each send and used by sendComment.
        initCallBack();

        //发表评论
        if (CollectionUtils.isNotEmpty(picList)) {
            uploadPicService = IntentUtils.getPostsCommentServiceIntent(PostCommentEditActivity.this, picList);
            startService(uploadPicService);
        } else {
            sendComment();
        }
    }


    /**
     * Kept so onDestroy and onProgressCancel can stop the upload service.
     */
    private Intent uploadPicService;

    public void onEventMainThread(UploaderEvent event) {
        // Events from other upload services are ignored.
        if (event.task.getTag() != PostsCommentService.class) {
            return;
        }
        // 上传状态: 2 完成, -1 失败, 1 进行中, -2 取消
        if (event.status == 2) {
            for (UploadSubTask task : event.task.getSubTaskList()) {
                // The remote paths must be collected before sendComment builds the request from
                // them.
                picKeyNameList.add(task.getRemoteFilePath());
            }
            sendComment();
        } else if (event.status == -1) {
            hideProgress();
            ToastHelper.showErrorToast("图片上传失败请重试");
        } else if (event.status == 1) {
            // Fraction to whole percent, truncated: 0.456 shows as 45%.
            int percent = (int) (event.percent * 100.0);
            showProgress("上传中:" + percent + "%");
        } else if (event.status == -2) {
            hideProgress();
        }
    }

    //发表评论
    private void sendComment() {
        showProgress("创建评论中..");
        // The data text is sent, so mentions and links go out in their tagged form rather than as
        // shown.
        String value = eet_send_content.getTextWithDataText().trim();

        //评论组成(要素)
        PostCommentRequest request = packagePostCommentRequest(value);

        PostManager.getInstance().submitComment(this, request, sendCommentCallback, commentPostId, this, traceId);
    }

    //评论对象特征封装
    private PostCommentRequest packagePostCommentRequest(String value) {
        PostCommentRequest request = new PostCommentRequest(value);
        // With commentId 0 the father id is null; with 7 it is 7.
        request.setFatherId(commentId == 0 ? null : commentId);
        // Each optional part is set only when present and otherwise left unset in the request.
        if (CollectionUtils.isNotEmpty(musicIds)) {
            request.setMusicIds(musicIds);
        }
        if (CollectionUtils.isNotEmpty(picKeyNameList)) {
            request.setPics(picKeyNameList);
        }
        if (postInfo != null) {
            // The single post id is sent as a one-element string list.
            ArrayList<String> pids = new ArrayList<>();
            pids.add(postInfo.getPostsId() + "");
            request.setPostsIds(pids);
        }
        if (atUserObj != null) {
            request.setReplyUser(atUserObj);
        }
        return request;
    }

    private void initCallBack() {
        sendCommentCallback = new OkHttpRequestCallBack<PostCommentResponse>(this) {
            @Override
            public void onBizSuccess(PostCommentResponse response) {
                // The created comment goes back to the caller under the key sendComment with
                // RESULT_OK.
                finishWithResult(response);
            }

            public void finishWithResult(PostCommentResponse commentModel) {
                Intent data = new Intent();
                data.putExtra("sendComment", commentModel);
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                // After the base failure handling, the screen closes on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave all state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 123:
                //超链接
                String link = data.getStringExtra("selectLink");

                // The editor shows the link and stores the formatLink data text for sending.
                RichCommentSpan span_link = new RichCommentSpan(link, String.format(formatLink, link));
                eet_send_content.addRichCommentSpan(span_link);
                break;
            case 105:
                ArrayList<String> imgs = (ArrayList<String>) data.getSerializableExtra("select_result");
                // The selector result replaces the previous list, and the strip is rebuilt from
                // it.
                picList.clear();
                picList.addAll(imgs);
                view_add_pic.removeAllViews();
                view_add_pic.addPicture(picList, imgClickListener, split_line);
                break;
            case 122:
                //帖子
                PostWaterfallResponse response = (PostWaterfallResponse) data.getSerializableExtra("selectPost");
                postInfo = new PostMiniInfoResponse(response);
                if (postInfo == null) {
                    view_add_post.setVisibility(View.GONE);
                } else {
                    view_add_post.setVisibility(View.VISIBLE);
                    etv_post_name.setText(postInfo.getPostsTitle());
                    etv_post_name.setTag(postInfo.getPostsId());
                    // The cover loads with a 320x240 crop query appended to its address.
                    FrescoImageUtil.loadImage(sdv_postCorver, postInfo.getShowCover(),
                            "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
                }
                break;
            case 132:
                //曲谱
                trackInfo = (MusicTrackResponse) data.getSerializableExtra("selectTrack");
                if (trackInfo == null) {
                    viewTrackContainer.setVisibility(View.GONE);
                } else {
                    // A music id is added only when the track carries one.
                    if (trackInfo.getMusicInfoResponse() != null && trackInfo.getMusicInfoResponse().getMusicId() != null) {
                        musicIds.add(String.valueOf(trackInfo.getMusicInfoResponse().getMusicId()));
                    }
                    viewTrackContainer.setVisibility(View.VISIBLE);
                    // The card comes from the score provider; a null or non-View result leaves the
                    // previous card in place.
                    if (scoreProviderService != null) {
                        Object statscoreView = scoreProviderService.getScoreViewHolder(new MusicTrackItem(trackInfo));
                        if (statscoreView != null && statscoreView instanceof View) {
                            // Drops the previous track card and keeps the delete icon, the first child.
                            viewTrack.removeViews(1, viewTrack.getChildCount() - 1);
                            viewTrack.addView((View) statscoreView);
                        }
                    }
                }
                break;
            case 101:
                //好友
                userResponseList = (ArrayList<UserOutlineResponse>) data.getSerializableExtra("selectUser");
                for (int i = 0; i < userResponseList.size(); i++) {
                    UserOutlineResponse userResponse = userResponseList.get(i);
                    AtUser atUserObj = userResponse.parseToAtUserObj();
                    atUserList.add(atUserObj);
                    // For id 42 and nick Ann the editor shows @Ann while @{uid:42,nick:Ann} is
                    // kept for sending.
                    String userTag = String.format(formatUser, atUserObj.getUserId(), atUserObj.getUserNick());
                    String content = "@" + atUserObj.getUserNick();
                    RichCommentSpan span = new RichCommentSpan(content, userTag);
                    eet_send_content.addRichCommentSpan(span);
                }
                break;
        }
    }

    /**
     * Set by the companion injector from the ARouter ScoreProviderService; the injector throws if
     * none is found.
     */
    @Autowired
    ScoreProviderService scoreProviderService;

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Emoji panel keys edit the same editor as the keyboard.
        EmojiconsFragment.backspace(eet_send_content);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(eet_send_content, emojicon);
    }

    private void leavaThisPage() {
        hideWindow();
        // Every exit goes through this confirmation; only confirming finishes, and nothing is
        // sent.
        DialogHelper2.showAlertDialogDefaultTitle(PostCommentEditActivity.this, "确定退出?", new CustomAlertDialog
                .CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Counter format; 37 trimmed characters show as 37/512, the limit onSendBtnClicked enforces.
     */
    String watcher = "%d/512";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the trimmed display text, matching the send-time length check.
        tv_watcher.setText(String.format(watcher, eet_send_content.getText().toString().trim().length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an upload that is still running when the screen goes away.
        if (uploadPicService != null) {
            stopService(uploadPicService);
        }
        EventBusUtils.unregister(this);
        // Cancels network requests tagged with this activity.
        OkHttpUtils.instance.cancel(this);
    }

    @Override
    public void onBackPressed() {
        leavaThisPage();
    }

    @Override
    public void onProgressCancel() {
        super.onProgressCancel();
        if (uploadPicService != null) {
            // stopService returns whether the service was running, which is what gets logged.
            Log.e("stopUploadService:", String.valueOf(stopService(uploadPicService)));
        }

    }
}
