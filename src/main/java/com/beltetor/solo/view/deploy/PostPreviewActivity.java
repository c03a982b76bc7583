/*
 * Shows a read-only preview of a locally composed post and then hands it off for upload. onCreate
 * reads the LocalPostInfo extra and rebuilds forum pairs, and assemblyData turns each content
 * block into a waterfall list item. The next-step button opens a forum picker; when it returns OK,
 * sendPostAfterSelectForum writes the chosen forums into the post. executePostPublish then either
 * asks about mobile data or saves the upload data, closes with RESULT_OK and queues the upload,
 * first checking through a fetch whether an edited post still exists. Landscape full-screen
 * playback is tracked through EventBus events, the requested orientation and isFullScreenState,
 * which blocks the next step and swallows move touches.
 */
package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.UploadData;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.LogoutEvent;
import com.beltetor.solo.event.PairEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.TagManager;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PostLocalStorage;
import com.beltetor.solo.utils.PostUploadMapper;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.deploy.viewholder.PostsContentItem;
import com.beltetor.solo.viewholder.PicViewHolder;
import com.beltetor.solo.viewholder.PostC2CViewHolder;
import com.beltetor.solo.viewholder.PostDetailAudioViewHolder;
import com.beltetor.solo.viewholder.PostDetailPostViewHolder;
import com.beltetor.solo.viewholder.PostsVideoViewHolder;
import com.beltetor.solo.viewholder.RichTextViewHolder;
import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.handler.PostDetailTitleViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostPassageViewHolderHandler;
import com.beltetor.solo.viewholder.impl.PostC2CImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Owns the post being previewed, the forum selection exchanged with the picker, and the result
 * this screen returns to its caller.
 */
@Description(name = "【交流】发帖-帖子预览")
public class PostPreviewActivity extends CommonActionBar {

    /**
     * Set only when hasTopicCreated is false, and used only in that case to add needCreateTagInfo
     * during publishing, so it stays null otherwise.
     */
    private TagManager newTopicManager;
    private RecyclerViewWithContextMenu recyclerView;
    private LinearLayoutManager layoutManager;
    private WaterfallListFragmentAdapter adapter;
    private LocalPostInfo localPostInfo;
    /**
     * Defaults to true when the extra is absent; false means the post's first hashtag is to be
     * added as a tag on publish.
     */
    private boolean hasTopicCreated;
    /**
     * Built from the first hashtag, or null when the post has none.
     */
    private TagInfo needCreateTagInfo;
    /**
     * Adapter position taken from the last PairEvent received while visible, scrolled to on the
     * switch to landscape; -1 until such an event arrives.
     */
    private int needScrollPosition = -1;
    /**
     * True while the configuration is landscape; while true, the next-step button does nothing.
     */
    private boolean isFullScreenState = false;
    /**
     * Selection sent to the forum picker, replaced by its result, and returned to the caller on a
     * cancelled exit.
     */
    private ArrayList<ContentTypeForumResponse> contentTypeForumResponseArrayList = new ArrayList<>();
    /**
     * Names received as subNewForums from the picker and stored on the post before publishing.
     */
    private List<String> subNewForumNames = new ArrayList<>();

    /**
     * Set once the post is handed off, so the quit path does not replace RESULT_OK with
     * RESULT_CANCELED.
     */
    private boolean isNormalPublishFinish;

    /**
     * Built in onCreate and used by publishPost only when the post already carries a server id.
     */
    private OkHttpRequestCallBack<PostWaterfallResponse> ifPostWasDeleteCallBack;
    /**
     * Checked for null before use, so score blocks add no list item when it is absent.
     */
    @Autowired
    ScoreProviderService scoreProviderService;

    /**
     * Set while building items when any block has content type 9, and passed to the forum picker
     * intent.
     */
    private boolean isTrackPost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_publish_preview);
        // The caller must supply this extra, since the following lines call methods on it without
        // a null check.
        localPostInfo = (LocalPostInfo) getIntent().getSerializableExtra("localPostInfo");


        List<IdNamePair> forums = localPostInfo.getForums();
        List<IdNamePair> subForums = localPostInfo.getSubForums();
        // Pairs forums with subforums by index only when both lists are non-empty and equally
        // long; otherwise the stored ids stay as they were and the selection list stays empty.
        if (CollectionUtils.isNotEmpty(forums) && CollectionUtils.isNotEmpty(subForums) && subForums.size() == forums.size()) {
            ArrayList<Long> forumIds = new ArrayList<>();
            ArrayList<Long> subForumIds = new ArrayList<>();
            ContentTypeForumResponse contentTypeForumResponse;
            IdNamePair forum;
            IdNamePair subForum;
            int currentIndex = 0;
            for (int i = 0; i < subForums.size(); i++) {
                currentIndex = i;
                contentTypeForumResponse = new ContentTypeForumResponse();
                forum = forums.get(i);
                subForum = subForums.get(i);
                contentTypeForumResponse.setFather(forum);
                contentTypeForumResponse.setForum(subForum);
                // When either side of a pair is null, the stored response at the same index is
                // reused if one exists, and no ids are collected for it. Example: forums [A, null]
                // and subForums [a, b] give forumIds [A.id], plus the saved response at index 1 if
                // the saved list has at least two entries.
                if (forum == null || subForum == null) {
                    ArrayList<ContentTypeForumResponse> contentTypeForumResponses = localPostInfo.getContentTypeForumResponses();
                    if (CollectionUtils.isNotEmpty(contentTypeForumResponses) && currentIndex < contentTypeForumResponses.size()) {
                        contentTypeForumResponseArrayList.add(contentTypeForumResponses.get(currentIndex));
                    }
                    continue;
                }
                forumIds.add(forum.getId());
                subForumIds.add(subForum.getId());
                contentTypeForumResponseArrayList.add(contentTypeForumResponse);
            }
            // Ids are overwritten only when at least one full pair was found, so the stored ids
            // survive when every pair has a null.
            if (CollectionUtils.isNotEmpty(forumIds)) {
                localPostInfo.setForumIds(forumIds);
            }
            if (CollectionUtils.isNotEmpty(subForumIds)) {
                localPostInfo.setSubForumIds(subForumIds);
            }
        }
        hasTopicCreated = getIntent().getBooleanExtra("hasTopicCreated", true);
        // An uncreated topic is prepared here but only added when the post is actually published.
        if (!hasTopicCreated) {
            newTopicManager = TagManager.getInstance();
            needCreateTagInfo = assemblyTagInfo(localPostInfo);
        }
        // On success, a null response clears the post id so the queued post carries none; in
        // either case the upload is then queued.
        ifPostWasDeleteCallBack = new OkHttpRequestCallBack<PostWaterfallResponse>(this) {
            @Override
            public void onBizSuccess(PostWaterfallResponse data) {
                /**
                 * 从发布预览上传时再次检查该帖子是否被删除
                 */
                continueAfterDeleteCheck(data);
            }

            public void continueAfterDeleteCheck(PostWaterfallResponse data) {
                if (data == null) {
                    localPostInfo.setPostsId(null);
                }
                uploadInfo();
            }
        };
        setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any preview audio before leaving.
                if (AudioMediaPlayService.getInstance() != null)
                    AudioMediaPlayService.getInstance().release();
                finish();
            }
        }).setRightText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored in landscape full screen, so the picker cannot open over playback.
                if (isFullScreenState) {
                    return;
                }
                // Request code 107 is the one matched in onActivityResult.
                startActivityForResult(IntentUtils.getPublishForumSelectIntent(PostPreviewActivity.this, contentTypeForumResponseArrayList, isTrackPost), 107);
            }
        });

        initView();
        EventBusUtils.register(this);
        // Sets a left-image listener again; this one returns the current selection as
        // RESULT_CANCELED before finishing.
        setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackTagListWhenUserQuit();
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK with data replaces the selection and names, then publishes at once. CANCELED with
        // data keeps the picker's selection for the next attempt and clears the names. A null
        // Intent leaves the state untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 107) {
                if (data == null) {
                    return;
                }
                contentTypeForumResponseArrayList.clear();
                subNewForumNames.clear();
                // Both extras are cast unchecked and passed to addAll, so the picker must supply
                // both, as a List<String> and an ArrayList<ContentTypeForumResponse>.
                subNewForumNames.addAll((List<String>) data.getSerializableExtra("subNewForums"));
                contentTypeForumResponseArrayList.addAll((ArrayList<ContentTypeForumResponse>) data.getSerializableExtra("selectForums"));
                sendPostAfterSelectForum();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (data == null) {
                return;
            }
            contentTypeForumResponseArrayList.clear();
            subNewForumNames.clear();
            // This branch does not check requestCode, so any cancelled result that carries data
            // resets the selection.
            contentTypeForumResponseArrayList.addAll((ArrayList<ContentTypeForumResponse>) data.getSerializableExtra("selectForums"));
        }
    }


    private void initView() {
        recyclerView = (RecyclerViewWithContextMenu) findViewById(R.id.recyclerView);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the RecyclerView's own handling.
                return false;//事件不截断
            }
        });
        recyclerView.setItemAnimator(null);
        recyclerView.setBackgroundResource(R.color.white);
        layoutManager = new TuoLinearLayoutManager(PostPreviewActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Lets the list's items offer context menus.
        registerForContextMenu(recyclerView);
        adapter = new WaterfallListFragmentAdapter(PostPreviewActivity.this);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Builds the items only after the adapter is attached to the list.
        if (localPostInfo != null) {
            assemblyData(localPostInfo);
        }
    }

    /**
     * Copies the picker result into the post and rebuilds both id lists from it, skipping entries
     * whose father or forum is null, so the two lists can differ in length. The total size is
     * reset to zero before executePostPublish builds the upload list.
     */
    private void sendPostAfterSelectForum() {
        localPostInfo.setPostUploadDataTotalSize(0L);
        localPostInfo.setContentTypeForumResponses(contentTypeForumResponseArrayList);
        localPostInfo.setSubNewForumNames(subNewForumNames);
        ArrayList<Long> forumIds = new ArrayList<>();
        ArrayList<Long> subForumIds = new ArrayList<>();
        for (int i = 0; i < contentTypeForumResponseArrayList.size(); i++) {
            if (contentTypeForumResponseArrayList.get(i).getFather() != null) {
                forumIds.add(contentTypeForumResponseArrayList.get(i).getFather().getId());
            }

            if (contentTypeForumResponseArrayList.get(i).getForum() != null) {
                subForumIds.add(contentTypeForumResponseArrayList.get(i).getForum().getId());
            }
        }
        localPostInfo.setForumIds(forumIds);
        localPostInfo.setSubForumIds(subForumIds);
        // True allows the mobile-data prompt.
        executePostPublish(true);
    }


    /**
     * Persists the post, starts the upload service, posts a LogoutEvent and finishes. When reached
     * through publishPost directly, returnToPublishEntry has already called finish.
     */
    private void uploadInfo() {
        PostLocalStorage.savePostInfo(PostPreviewActivity.this, localPostInfo);
        startService(IntentUtils.getPostUploadServiceIntent());
        ToastHelper.showToast(PostPreviewActivity.this, "帖子文件已加入上传队列中");
        EventBusUtils.post(new LogoutEvent());
        finish();
    }

    private void sendBackTagListWhenUserQuit() {
        // Skipped after a normal publish so the OK result set by returnToPublishEntry is kept.
        if (isNormalPublishFinish) {
            return;
        }
        Intent newData = new Intent();
        newData.putExtra("selectForums", contentTypeForumResponseArrayList);
        setResult(Activity.RESULT_CANCELED, newData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the preview list: a title item from the whole post, then for each content block one
     * item chosen by its content type, followed by a white split line whose border is the dp_15
     * dimension.
     */
    private void assemblyData(LocalPostInfo localPostInfo) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The same map instance is shared by the audio, video and embedded-post items.
        paramsMap.put("isDetail", true);

        SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();
        config.borderWidth = DisplayUtils.getDimensionPx(R.dimen.dp_15);
        config.colorResId = R.color.white;

        WaterfallItem titleItem = new WaterfallItem(OnlyTextViewHolder.class, localPostInfo);
        titleItem.putParam("key_handler", new PostDetailTitleViewHolderHandler());
        adapter.appendItem(titleItem);
        for (int i = 0; i < localPostInfo.getLocalPostsContents().size(); i++) {
            final LocalPostsContent postContent = localPostInfo.getLocalPostsContents().get(i);
            switch (localPostInfo.getLocalPostsContents().get(i).getContentType()) {
                case 2:
                    WaterfallItem item = new WaterfallItem(PicViewHolder.class, postContent);
                    adapter.appendItem(item);
                    break;
                case 3:
                    WaterfallItem articleItem = new WaterfallItem(OnlyTextViewHolder.class, postContent);
                    articleItem.putParam("key_handler", new PostPassageViewHolderHandler());
                    adapter.appendItem(articleItem);
                    break;
                case 6:
                    // Only the block's content string is passed here, not the block itself.
                    WaterfallItem h5Item = new WaterfallItem(RichTextViewHolder.class, postContent.getContent());
                    adapter.appendItem(h5Item);
                    break;
                case 1:
                    WaterfallItem audioItem = new WaterfallItem(PostDetailAudioViewHolder.class, postContent, paramsMap);
                    adapter.appendItem(audioItem);
                    break;
                case 0:
                    WaterfallItem videoItem = new WaterfallItem(PostsVideoViewHolder.class, postContent, paramsMap);
                    adapter.appendItem(videoItem);
                    break;
                case 7:
                    // The block's course info is wrapped with a false flag before display.
                    WaterfallItem c2cCourseItem = new WaterfallItem(PostC2CViewHolder.class, new PostC2CImpl(postContent.getCourseItemInfoResponse(), false));
                    adapter.appendItem(c2cCourseItem);
                    break;
                case 8:
                    WaterfallItem postItem = new WaterfallItem(PostDetailPostViewHolder.class, postContent, paramsMap);
                    adapter.appendItem(postItem);
                    break;
                // The score service builds this item; if the service is null or returns anything
                // but a WaterfallItem, no item is added for the block, yet the split line still
                // follows and isTrackPost is still set.
                case 9:
                    if (scoreProviderService != null) {
                        Object returnData = scoreProviderService.getScoreWaterfallViewDataObject(new PostsContentItem(postContent));
                        if (returnData != null && returnData instanceof WaterfallItem) {
                            WaterfallItem waterfallItem = (WaterfallItem) returnData;
                            adapter.appendItem(waterfallItem);

                        }
                    }
                    isTrackPost = true;
                    break;
                // Unknown types are shown as passage text, the same way as type 3.
                default:
                    WaterfallItem defaultItem = new WaterfallItem(OnlyTextViewHolder.class, postContent);
                    defaultItem.putParam("key_handler", new PostPassageViewHolderHandler());
                    adapter.appendItem(defaultItem);
                    break;
            }
            adapter.appendItem(new WaterfallItem(SplitLineViewHolder.class, config));
        }
    }

    public void onEvent(PairEvent event) {
        // Acts only while visible: it stores event.second as the scroll target and hides the
        // action bar, ahead of the rotation handled in onConfigurationChanged.
        if (isCurrentActivityVisible) {
            needScrollPosition = event.second;
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On landscape, it scrolls to the position stored from the last PairEvent and sets the
        // flag that blocks the next step.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.scrollToPosition(needScrollPosition);//横屏时滚动到记录的位置
            isFullScreenState = true;
        } else {
            isFullScreenState = false;
        }
    }

    public void onEvent(CommonStateEvent event) {
        // Restores the action bar hidden by the PairEvent handler, only while visible.
        if (event.getState() == CommonStateEvent.CommonState.CloseFullScreen && isCurrentActivityVisible) {
            getSupportActionBar().show();
        }
    }

    @Override
    public void onBackPressed() {
        // Checks the requested orientation, not the current configuration.
        int orientation = getRequestedOrientation();
        // In requested landscape, back posts a close-full-screen event instead of leaving;
        // otherwise the selection is returned and the screen exits. Audio is released in both
        // cases.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.CloseFullScreenByBackPressed));
            isFullScreenState = false;
        } else {
            sendBackTagListWhenUserQuit();
            super.onBackPressed();
        }
        if (AudioMediaPlayService.getInstance() != null)
            AudioMediaPlayService.getInstance().release();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /**
         * 横屏全屏时拦截滑动事件
         */
        final int orientation = getRequestedOrientation();
        // Consumes only ACTION_MOVE while landscape is requested, so taps still reach the views.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private TagInfo assemblyTagInfo(LocalPostInfo localPostInfo) {
        // Only the first hashtag becomes the tag; with no hashtags this returns null, and addTag
        // later receives that null.
        if (CollectionUtils.isNotEmpty(localPostInfo.getHashtags())) {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setTagName(localPostInfo.getHashtags().get(0));
            tagInfo.setUserId(localPostInfo.getUserId());
            return tagInfo;
        }
        return null;
    }

    /**
     * 发布操作
     */
    private void executePostPublish(boolean isShowTip) {
        // Next-step stays disabled from here on; only cancelling the mobile-data dialog enables it
        // again.
        getRightText().setClickable(false);
        ArrayList<UploadData> uploadDataList = PostUploadMapper.buildUploadDataList(localPostInfo);
        // With isShowTip true, no Wi-Fi and a non-empty upload list, it stops at the dialog, whose
        // continue button re-enters with false so the prompt is not repeated.
        if (isShowTip && !DeviceUtils.isWifiConnected() && CollectionUtils.isNotEmpty(uploadDataList)) {
            createNoWifiDialog(uploadDataList).show();
            return;
        }

        if (AudioMediaPlayService.getInstance() != null)
            AudioMediaPlayService.getInstance().release();

        // From here the order is: release audio, add the tag, post the create event, set the
        // result and finish, then save and queue the upload.
        if (!hasTopicCreated) {
            newTopicManager.addTag(getBaseContext(), needCreateTagInfo, null, this);
        }

        LocalPostUtils.postCreateEvent(PostPreviewActivity.this, localPostInfo);

        returnToPublishEntry();

        publishPost(localPostInfo, uploadDataList);
    }

    /**
     * 从发帖预览回到发帖入口界面
     */
    private void returnToPublishEntry() {
        // Sets isNormalPublishFinish so the quit path leaves this OK result in place.
        setResult(Activity.RESULT_OK, new Intent());
        isNormalPublishFinish = true;
        finish();
    }

    /**
     * 非WIFI条件下的上传提示框
     */
    private AlertDialog createNoWifiDialog(ArrayList<UploadData> uploadDataList) {
        // The byte total is divided by 1,048,576 and shown with two decimals; for example,
        // 5,767,168 bytes gives 5.50.
        String message = "您当前未使用wifi网络,继续上传将消耗约" + String.format("%.2f", localPostInfo.getPostUploadDataTotalSize() * 1.0f / (1024 * 1024)) + "M流量";
        AlertDialog.Builder builder = new AlertDialog.Builder(PostPreviewActivity.this);
        builder.setMessage(message).setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog is the only path that re-enables next-step; the
                        // two buttons both lead on to finishing the screen.
                        getRightText().setClickable(true);
                    }
                })
                .setPositiveButton("继续上传", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        executePostPublish(false);
                    }
                })
                .setNegativeButton("保存草稿", new DialogInterface.OnClickListener() {
                    // Saves the post and posts its create event, then returns RESULT_OK without
                    // calling publishPost.
                    public void onClick(DialogInterface dialog, int id) {
                        LocalPostUtils.postCreateEvent(PostPreviewActivity.this, localPostInfo);
                        LocalPostUtils.saveAndPostEvent(localPostInfo);
                        returnToPublishEntry();
                    }
                });
        return builder.create();
    }

    /**
     * 帖子上传 主流程
     * <p>
     * 保存上传所需数据后，帖子为编辑时先通过帖子id查询帖子是否存在 {@link #ifPostWasDeleteCallBack}，
     * 不存在则清除帖子id，之后加入上传队列
     *
     * @param uploadDataList 上传所需数据列表
     */
    public void publishPost(LocalPostInfo localPostInfo, ArrayList<UploadData> uploadDataList) {
        // Does nothing for a null post. Otherwise it always stores an upload-data list under the
        // local id, an empty one when there is none, before checking the server id.
        if (localPostInfo != null) {
            if (CollectionUtils.isNotEmpty(uploadDataList)) {
                PostLocalStorage.saveBizRelationUploadData(PostPreviewActivity.this, localPostInfo.getLocalUniquePostId(), uploadDataList);
            } else {
                PostLocalStorage.saveBizRelationUploadData(PostPreviewActivity.this, localPostInfo.getLocalUniquePostId(), new ArrayList<UploadData>());
            }
            // With an existing id, queuing waits for the asynchronous fetch callback; without one,
            // it is queued at once.
            if (null != localPostInfo.getPostsId()) {
                PostManager.getInstance().fetchPostWaterfall(PostPreviewActivity.this, localPostInfo.getPostsId(), "", ifPostWasDeleteCallBack, true);
            } else {
                uploadInfo();
            }
        }
    }

}
