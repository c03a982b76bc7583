/*
 * Runs the post editor. The user builds a titled post from ordered content areas, kept as children
 * of a draggable container, together with a location, mentioned users, a privacy toggle and at
 * most one selected tag chip. Areas arrive from activity results, EventBus events or a restored
 * draft, and addPostEditArea builds each one, storing its LocalPostsContent on the area's remove
 * button. setLocalPostInfo walks the container in child order and rebuilds a LocalPostInfo from
 * those stored objects and the screen state. That snapshot is either checked and sent to
 * PostPreviewActivity, or saved as a local draft from the back menu. postEditAreaCount, the
 * trailing adjust-position view and the blank-hint view must stay in step, because the rebuild
 * skips the last child.
 */
package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.finger.util.android7.FileUriCompat;
import com.beltetor.finger_lib_pickmedia.activity.Preview;
import com.beltetor.finger_lib_pickmedia.activity.Publish;
import com.beltetor.solo.view.deploy.PublishAudio;
import com.beltetor.finger_lib_pickmedia.event.DraftEvent;
import com.beltetor.finger_lib_pickmedia.event.OpusInfoEvent;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.ImageUtils;
import com.beltetor.library.util.Logger;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.Draft;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.dto.CommonPostEditArea;
import com.beltetor.solo.dto.CommonPostEditAreaEvent;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.SignalEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.manager.TagManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.selfwidget.DragLinearLayout;
import com.beltetor.solo.selfwidget.DraggableScrollView;
import com.beltetor.solo.utils.AnalyticsValueUtils;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.FfmpegUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostUtils;
import com.beltetor.solo.utils.LocationHelper;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PostUploadMapper;
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.deploy.utils.PrivacyToggle;
import com.beltetor.solo.view.deploy.utils.UtilsCheckDeploy;
import com.beltetor.solo.view.deploy.viewholder.PostsContentItem;
import com.beltetor.solo.viewholder.PostC2CViewHolder;
import com.beltetor.solo.viewholder.impl.PostC2CImpl;
import com.beltetor.solo.widgetlibrary.htmltextview.HtmlTextViewUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * RuntimePermissions puts the class under PermissionsDispatcher. The permission-guarded methods
 * below are reached through PostPublishPermissions, and onRequestPermissionsResult forwards each
 * answer back to that helper.
 */
@Description(name = "【交流】发帖-帖子编辑")
@Route(path = "/forum/post_editor")
@RuntimePermissions
public class PostPublishActivity extends CommonActionBar implements View.OnFocusChangeListener,
        DragLinearLayout.OnViewSwapListener {

    /**
     * Filled from Intent extras by PostPublishActivity$$ARouter$$Autowired. When forumId,
     * forumName and fatherForumId are all set, the next-step handler turns them into the post's
     * only forum entry, ahead of any other forum list.
     */
    @Autowired
    long forumId;
    @Autowired
    String forumName;
    @Autowired
    long fatherForumId;
    private DraggableScrollView scrollView;
    /**
     * Holds the content areas in display order, followed by one adjust-position view after the
     * last area. Once no area is left it holds the blank-hint view instead. The rebuild takes each
     * area's sequence from its child position.
     */
    private DragLinearLayout postEditAreaContainer;
    private RelativeLayout postEditRelativeLayout;
    //帖子编辑区域计数
    private int postEditAreaCount;
    //编写文字图标
    private ImageView textAddBtn;
    //录音图标
    private ImageView audioAddBtn;
    //添加图片图标
    private ImageView picAddBtn;
    //添加视频图标
    private ImageView videoAddBtn;
    private final String THUMB_SIZE = "?imageView2/1/w/%d/h/%d";
    /**
     * Query suffix that FrescoImageUtil.loadImage appends to remote cover URLs. For example, if
     * dp_100 resolves to 300 pixels and dp_75 to 225, thumbSize becomes ?imageView2/1/w/300/h/225.
     */
    String thumbSize = String.format(THUMB_SIZE, DisplayUtils.getDimensionPx(R.dimen.dp_100), DisplayUtils.getDimensionPx(R.dimen.dp_75));
    /**
     * Re-inflated by every addPostEditArea call, and the previous instance is removed first, so
     * only the newest one sits in the container. Tapping it opens the text editor.
     */
    private View postEditLongClickAdjustPositionView;
    private ImageView selectAtFriendImageView;
    private ImageView selectLocationImageView;
    private TextView selectedLocationTextView;
    private EmojiconEditText postTitleEditText;
    private ImageView postEditAreaTypeGuideImage;
    /**
     * Draft passed in as the localPostInfo extra, or null for a new post. When present, saving and
     * previewing write back into this same object and reuse its local id.
     */
    private LocalPostInfo draftLocalPostInfo;
    /**
     * Path of the camera output file, set before the capture intent starts. For request 106 the
     * returned Uri is queried only when this is empty.
     */
    String picturePath;
    private ImageView trackAddImage;
    //存放所选的地址信息，0位置为省，1位置为市，2位置为区，3位置为经度，4位置为纬度
    private String[] locationInfo = new String[5];
    private TextView clickBlankAddTextView;
    /**
     * Mentioned users keyed by user id. Null until the picker returns or a draft supplies a
     * non-empty map; its key set becomes the post's at-user id list.
     */
    private HashMap<Long, UserOutlineResponse> atUserMap;
    //当需要在本类中增加标签时存储所选择的标签
    private ArrayList<String> selectedHashTags = new ArrayList<>();
    /**
     * Forum list returned with RESULT_CANCELED by a later screen. It is used for the preview only
     * when neither the autowired forum values nor the selectForums extra supply a list, but it is
     * always attached when saving a draft.
     */
    private ArrayList<ContentTypeForumResponse> postTagList;
    /**
     * Sent to the preview screen. On a topic result it is re-read from this activity's own launch
     * Intent, with true as the default.
     */
    private boolean hasTopicCreated = true;
    /**
     * Name of the one selected tag chip, or null. setLocalPostInfo appends it to selectedHashTags
     * if that list does not hold it yet.
     */
    private String relatedTag;
    private AutoWrapView view_tag;
    /**
     * These limits are passed in pairs to UtilsCheckDeploy.checkStorageAvailable by
     * checkStorageThenJump: audio uses 1 and 10, every other target uses 20 and 600. The second
     * value of a pair appears in the warning dialog as the MB to keep free.
     */
    public static final int STORAGE_AUDIO_MIN = 1;
    public static final int STORAGE_VIDEO_MIN = 20;
    public static final int STORAGE_AUDIO_OK = 10;
    public static final int STORAGE_VIDEO_OK = 600;
    private ArrayList<ContentTypeForumResponse> trackContentArr = new ArrayList<>();
    private PrivacyToggle mCbPostVisible;
    /**
     * Labels of content kinds, added as areas are built and read only by the draft-saving
     * analytics. The public and private labels are swapped at save time.
     */
    private Set<String> postContentTypeSet = new HashSet<>();
    /**
     * Visible only when the tag manager's update check answers true. Tapping it opens the course
     * picker for request 134.
     */
    private ImageView teacherPublishCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_publish);
        // initView must run first: initHead reads the views it binds, and restoring a draft adds
        // areas to the container.
        initView();
        initHead();
        AnalyticsManager.dispatchEvent(this, EventCatalog.postEdit, "入口页面", AnalyticsManager.resolvePathFor("标签页", "积分任务", "草稿箱", "帖子详情", "发现页", "交流"));
        // Registration lets the onEvent methods receive content, edit and draft events; onDestroy
        // undoes it.
        EventBusUtils.register(this);
    }

    private void initHead() {
        // The draft arrives as a Serializable extra. If it already has a server post id, that id
        // becomes its local id, so later rebuilds and saves keep using it.
        draftLocalPostInfo = (LocalPostInfo) getIntent().getSerializableExtra("localPostInfo");

        if (draftLocalPostInfo != null) {
            if (draftLocalPostInfo.getPostsId() != null) {
                draftLocalPostInfo.setLocalUniquePostId(draftLocalPostInfo.getPostsId());
            }
            if (draftLocalPostInfo.getLocalPostsContents() != null) {
                for (int i = 0; i < draftLocalPostInfo.getLocalPostsContents().size(); i++) {
                    if (draftLocalPostInfo.getLocalPostsContents().get(i).getContentPath() != null && draftLocalPostInfo.getLocalPostsContents().get(i).getContentPath().contains("http://")) {
                        draftLocalPostInfo.getLocalPostsContents().get(i).setIsLocalCnt(false);
                    }
                }
            }
        }
        // An optional preset tag name goes into selectedHashTags before any chip is built.
        final String tagName = (String) getIntent().getSerializableExtra("tagName");
        setLeftImage(R.drawable.publish_return, PostPublishActivity.this)
                .setRightText("下一步", PostPublishActivity.this);
        // Registering the back icon lets onClick and onBackPressed open the save/exit menu through
        // openContextMenu.
        registerForContextMenu(getLeftImage());

        if (StringUtils2.hasText(tagName)) {
            selectedHashTags.add(tagName);
        }
        // Draft areas are restored after the header is set up and before the tag request starts.
        if (draftLocalPostInfo != null) {
            setPostShowValue();
        }

        // The guide image stays only while the postPulishGuide preference is true and the draft
        // has no server post id. removePostGuideImage clears the preference the first time content
        // is added.
        if (AppPreferences.getPrefBoolean(this, "postPulishGuide", true)) {
            if (draftLocalPostInfo != null && draftLocalPostInfo.getPostsId() != null) {
                postEditRelativeLayout.removeView(postEditAreaTypeGuideImage);
            }
        } else {
            postEditRelativeLayout.removeView(postEditAreaTypeGuideImage);
        }
        //增加发帖的话题标签
        TagManager.getInstance().getAllTags(this, new OkHttpRequestCallBack<ArrayList<TagInfo>>() {

            @Override
            public void onBizSuccess(ArrayList<TagInfo> response) {
                // Tags arrive asynchronously, so relatedTag can be set from the draft's hashtags
                // only after this callback has run.
                handleTags(response);
            }

            public void handleTags(ArrayList<TagInfo> response) {
                addHashTags(response);
            }
        });
    }

    //获取所有不同组件
    private void initView() {
        view_tag = (AutoWrapView) findViewById(R.id.view_tag);
        postEditAreaContainer = (DragLinearLayout) findViewById(R.id.post_edit_area_container);
        clickBlankAddTextView = (TextView) findViewById(R.id.click_blank_add_text);
        // The container and the scroll view are linked in both directions, so dragging an area can
        // scroll the page.
        postEditAreaContainer.setClickable(true);
        scrollView = (DraggableScrollView) findViewById(R.id.scrollView);
        postEditAreaContainer.setContainerScrollView(scrollView);
        scrollView.setDragLinearLayout(postEditAreaContainer);
        postEditRelativeLayout = (RelativeLayout) findViewById(R.id.post_edit_layout);
        selectAtFriendImageView = (ImageView) findViewById(R.id.select_at_friend_image);
        selectLocationImageView = (ImageView) findViewById(R.id.location_image);
        selectedLocationTextView = (TextView) findViewById(R.id.selected_location);
        mCbPostVisible = new PrivacyToggle((TextView) findViewById(R.id.cb_post_publish_visible));

        postTitleEditText = (EmojiconEditText) findViewById(R.id.post_title_edit);
        postEditAreaTypeGuideImage = (ImageView) findViewById(R.id.post_edit_area_type_guide_image);
        videoAddBtn = (ImageView) findViewById(R.id.video_add_image);
        trackAddImage = (ImageView) findViewById(R.id.track_add_image);
        audioAddBtn = (ImageView) findViewById(R.id.audio_add_image);
        picAddBtn = (ImageView) findViewById(R.id.pic_add_image);
        textAddBtn = (ImageView) findViewById(R.id.text_add_image);
        teacherPublishCourse = (ImageView) findViewById(R.id.teacher_publish_course);
        // These three buttons open a chooser through openContextMenu instead of acting directly.
        // onCreateContextMenu builds a different item set for each.
        registerForContextMenu(picAddBtn);
        registerForContextMenu(videoAddBtn);
        registerForContextMenu(trackAddImage);
        // All buttons share onClick, which tells them apart by identity.
        selectLocationImageView.setOnClickListener(this);
        selectAtFriendImageView.setOnClickListener(PostPublishActivity.this);
        videoAddBtn.setOnClickListener(PostPublishActivity.this);
        trackAddImage.setOnClickListener(this);
        audioAddBtn.setOnClickListener(PostPublishActivity.this);
        picAddBtn.setOnClickListener(PostPublishActivity.this);
        textAddBtn.setOnClickListener(PostPublishActivity.this);
        clickBlankAddTextView.setOnClickListener(PostPublishActivity.this);
        postEditAreaContainer.setOnViewSwapListener(this);
        postTitleEditText.setOnFocusChangeListener(this);

        view_tag.setHorizontalSpace(DisplayUtils.getDimensionPx(R.dimen.dp_25));
        view_tag.setVerticalSpace(DisplayUtils.getDimensionPx(R.dimen.dp_20));

        // Each change of the toggle goes through updatePrivateStatus, which also shows a toast.
        mCbPostVisible.setListener(new PrivacyToggle.PrivacyListener() {
            @Override
            public void onPrivacyChanged(boolean isPrivate) {
                updatePrivateStatus(isPrivate);
            }
        });
        // The Boolean answer from checkTagUpdate decides whether the course button is shown.
        TagManager.getInstance().checkTagUpdate(this, new OkHttpRequestCallBack<Boolean>() {
            @Override
            public void onBizSuccess(Boolean response) {
                handleTeacherFlag(response);
            }

            public void handleTeacherFlag(Boolean response) {
                teacherPublishCourse.setVisibility(response ? View.VISIBLE : View.GONE);
            }
        });
        teacherPublishCourse.setOnClickListener(this);
    }

    /**
     * Sets the toggle and shows a toast in either direction. Callers that only restore a state
     * still show a toast.
     */
    private void updatePrivateStatus(boolean isPrivate) {
        mCbPostVisible.setPrivate(isPrivate);
        if (isPrivate) {
            ToastHelper.showTitleToast("这篇帖子将被设为私密状态，大家都看不到哟~");
        } else {
            ToastHelper.showTitleToast(AppActivityTracker.getApplication().getString(R.string.stringPrivateToPublic));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing focus on each resume triggers onFocusChange with hasFocus false if the title
        // held focus, so the length toast can appear on returning to this screen.
        postTitleEditText.clearFocus();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtil.isFastClick()) {
            return;
        }

        Intent intent = new Intent();
        //添加文字图标被点击
        if (view == textAddBtn || view == clickBlankAddTextView) {
            // Opens the text editor with no area index, unlike tapping an existing text area,
            // which passes its index and text.
            jumpTo(intent, PostAddEditTextAreaActivity.class);
        } else if (view == picAddBtn) {
            openContextMenu(view);
        } else if (view == teacherPublishCourse) {
            // The guide is dismissed before leaving; the chosen course comes back as request 134.
            removePostGuideImage();
            Router.buildPostcard("/forum/post_teacher_c2c_course")
                    .navigation(PostPublishActivity.this, 134);
        } else if (view == audioAddBtn) {
            // Audio recording first passes the free-storage check with the audio limits.
            checkStorageThenJump(intent, PublishAudio.class);
        } else if (view == videoAddBtn) {
            openContextMenu(view);
        } else if (view == trackAddImage) {
            openContextMenu(view);
        } else if (view == selectAtFriendImageView) {
            // Passes the current mentions as a list, or null when none are chosen. Request 101
            // then replaces atUserMap with the picker's full selection.
            startActivityForResult(IntentUtils.getCommentAtUserListIntent(this, atUserMap != null ? CollectionUtils.<UserOutlineResponse>copyToList(atUserMap.values()) : null, 7), 101);
            return;
        } else if (view == selectLocationImageView) {
            // The location button toggles. Any text in the label, including the in-progress text,
            // clears the location; an empty label starts a battery-saving fix.
            if (StringUtils2.isNotEmpty(selectedLocationTextView.getText().toString())) {
                resetLocationInfo();
            } else {
                LocationHelper.getInstance().startLocation(this, LocationHelper.MODE_BATTERY_SAVING, new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocationStart() {
                        selectedLocationTextView.setText("正在获取...");
                    }

                    @Override
                    public void onLocationSuccess(CityMapResponse location) {
                        // All five slots are filled before the label updates. Coordinates are
                        // stored as strings, for example 120.5 becomes "120.5", and parsed back in
                        // setLocalPostInfo.
                        locationInfo[0] = location.getProvince();
                        locationInfo[1] = location.getCity();
                        locationInfo[2] = location.getDistrict();
                        locationInfo[3] = location.getLongitude() + "";
                        locationInfo[4] = location.getLatitude() + "";
                        setLocationInfo(locationInfo[0], locationInfo[1], locationInfo[2]);
                    }

                    @Override
                    public void onLocationFailure() {
                        // A failed fix clears every slot and the label, including the in-progress
                        // text.
                        resetLocationInfo();
                    }
                });

            }
            return;
        } else if (view == leftImage) {//左上角图标被点击
            openContextMenu(view);
        } else if (view == rightText) {//右上角下一步图标被点击
            // The checks run in order, and each later failure overwrites toastMsg, so only the
            // last failing message is shown. reason keeps whatever the title or empty-content
            // check last set.
            String toastMsg = "";
            String reason = "";

            // Length is measured after trimming, so "  ab  " counts 2 and is rejected.
            // onFocusChange measures the untrimmed text instead.
            int realLength = StringUtils2.trim(postTitleEditText.getText().toString()).length();
            if (realLength < 4 || realLength > 30) {
                toastMsg = "标题长度须在4-30字之间";
                reason = "标题不合法";
            }
            if (postEditAreaCount == 0) {
                toastMsg = "内容不能为空";
                reason = "正文内容不合法";
            }

            // The post is rebuilt even when earlier checks failed, because validLength and the
            // analytics call both read it. With no areas the content list is empty, so validLength
            // sums 0 and its short-content message replaces the empty-content one.
            LocalPostInfo localPostInfo = generateLocalPostInfo();
            if (StringUtils2.isNotEmpty(validLength(localPostInfo))) {
                toastMsg = validLength(localPostInfo);
            }
            // Any non-empty message ends the click here, after the failure reason is sent to
            // analytics.
            if (toastMsg.length() > 0) {
                ToastHelper.showToast(this, toastMsg);
                sendUmengAnalyse(localPostInfo, reason);
                return;
            }

            ArrayList<ContentTypeForumResponse> arrayList;
            // Forum list precedence: the autowired forum triple first, then the selectForums extra
            // of the launch Intent, then postTagList. With none, the post keeps whatever list it
            // already had.
            arrayList = (ArrayList<ContentTypeForumResponse>) getIntent().getSerializableExtra("selectForums");
            if (forumId != 0 && !TextUtils.isEmpty(forumName) && fatherForumId != 0) {
                try {
                    // The forum name is URL-decoded in place. If decoding throws, the raw name is
                    // used.
                    forumName = URLDecoder.decode(forumName, "UTF-8");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                ContentTypeForumResponse entity = new ContentTypeForumResponse();
                entity.setForum(new IdNamePair(forumId, forumName, true));
                // The parent forum entry carries only its id; its name is null.
                entity.setFather(new IdNamePair(fatherForumId, null, false));
                arrayList = CollectionUtils.newListOfNonNull(entity);
            }

            if (arrayList != null) {
                localPostInfo.setContentTypeForumResponses(arrayList);
            } else if (postTagList != null) {
                localPostInfo.setContentTypeForumResponses(postTagList);
            }

            // The preview starts for result 109, and an OK result there closes this editor too.
            // Analytics go out afterwards with an empty reason.
            intent.putExtra("localPostInfo", localPostInfo);
            intent.putExtra("hasTopicCreated", hasTopicCreated);
            intent.setClass(this, PostPreviewActivity.class);
            startActivityForResult(intent, 109);
            sendUmengAnalyse(localPostInfo, reason);
        }

    }

    /**
     * Limits are chosen by target class. PublishAudio gets the audio pair (1, 10); any other
     * class, here Publish for video, gets the video pair (20, 600).
     */
    private void checkStorageThenJump(final Intent intent, final Class clazz) {
        int availableMB = (clazz == PublishAudio.class ? STORAGE_AUDIO_MIN : STORAGE_VIDEO_MIN);
        final int warnMB = (clazz == PublishAudio.class ? STORAGE_AUDIO_OK : STORAGE_VIDEO_OK);
        // -1 refuses with a toast, 0 asks through a dialog whose confirm still jumps, and 1 jumps
        // at once. Any other value does nothing.
        switch (UtilsCheckDeploy.checkStorageAvailable(availableMB, warnMB)) {
            case -1:
                Logger2.debug("TAG_POST", "PostPublishActivity->checkStorageThenJump 提示清理");
                ToastHelper.showErrorToast("存储空间不足，请确保充足的存储空间再进行录制");
                break;
            case 0:
                Logger2.debug("TAG_POST", "PostPublishActivity->checkStorageThenJump 警告");
                DialogHelper2.showAlertDialogWithDefaultTitleFull(
                        this,
                        "当前可用存储空间" + StorageUtils.getAvailableSdCardSize(this) + ",请确保充足的空间(大于" + warnMB + "MB)再进行录制",
                        "存储空间不足可能导致录制失败",
                        "继续录制", "取消", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog dialog) {
                        jumpTo(intent, clazz);
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                        ToastHelper.showTitleToast("请清理手机存储空间后再进行录制");
                    }
                }).show();
                break;
            case 1:
                Logger2.debug("TAG_POST", "PostPublishActivity->checkStorageThenJump 直接录制");
                jumpTo(intent, clazz);
                break;
            default:
                break;
        }
    }

    /**
     * Gives a message only for posts made entirely of plain text (type 3) whose combined length is
     * under 20. At the first item of any other type it returns an empty string, and HTML text
     * counts as another type. An empty list sums 0 and fails. Example: text areas of 8 and 9
     * characters sum to 17 and fail, while one short text plus a picture passes.
     */
    private String validLength(LocalPostInfo info) {
        int sum = 0;

        for (LocalPostsContent c : info.getLocalPostsContents()) {
            if (3 == c.getContentType()) {
                sum += c.getContent().length();
            } else {
                return "";
            }
        }
        return sum < 20 ? "内容过于短小精悍，不能少于20个字哦~" : "";
    }

    /**
     * Dismisses the guide image and starts clazz with the caller's intent, keeping any extras
     * already on it.
     */
    private void jumpTo(final Intent intent, final Class clazz) {
        removePostGuideImage();
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only while the preference is true. Setting it false keeps the guide out of later editor
     * sessions, because initHead reads the same key.
     */
    private void removePostGuideImage() {
        if (postEditAreaTypeGuideImage != null && AppPreferences.getPrefBoolean(this, "postPulishGuide", true)) {
            AppPreferences.putDefaultBoolean("postPulishGuide", false);
            postEditRelativeLayout.removeView(postEditAreaTypeGuideImage);
        }
    }

    /**
     * Edits or removes an existing text area. The event's area index is used as the child
     * position, so it must still match the container. Type 0 replaces the shown text; type 1
     * removes the area, lowers the count and retags the children.
     */
    public void onEvent(CommonPostEditAreaEvent commonPostEditAreaEvent) {
        CommonPostEditArea commonPostEditArea = commonPostEditAreaEvent.getCommonPostEditArea();
        int areaIndex = commonPostEditArea != null ? commonPostEditArea.getAreaIndex() : -1;
        View editAreaView = postEditAreaContainer.getChildAt(areaIndex);
        TextView postDescText = (TextView) editAreaView.findViewById(R.id.post_desc_text);
        if (commonPostEditAreaEvent.getEventType().equals(0)) {
            postDescText.setText(commonPostEditArea.getDesc());
        } else if (commonPostEditAreaEvent.getEventType().equals(1)) {
            postEditAreaContainer.removeView(editAreaView);
            postEditAreaCount--;
            refreshViewIndexTag();
        }
    }

    //重新设置内容区域标签中的下标
    public void refreshViewIndexTag() {
        if (postEditAreaCount == 0) {
            postEditAreaContainer.addView(clickBlankAddTextView);
            if (postEditLongClickAdjustPositionView != null) {
                postEditAreaContainer.removeView(postEditLongClickAdjustPositionView);
            }
        }
        for (int i = 0; i < postEditAreaContainer.getChildCount(); i++) {
            postEditAreaContainer.getChildAt(i).setTag(i);
        }
    }

    //显示草稿中已保存的内容
    private void setPostShowValue() {
        // Areas are restored in list order, each tagged with its list index.
        if (CollectionUtils.isNotEmpty(draftLocalPostInfo.getLocalPostsContents())) {
            List<LocalPostsContent> localPostsContents = draftLocalPostInfo.getLocalPostsContents();
            for (int i = 0; i < localPostsContents.size(); i++) {
                addPostEditArea(localPostsContents.get(i), i);
            }
        }

        // Shows the draft's saved place names; null parts are tolerated by setLocationInfo.
        setLocationInfo(draftLocalPostInfo.getProvince(), draftLocalPostInfo.getCity(), draftLocalPostInfo.getDistrict());
        // Mentions are restored only from a non-empty map, which is cast to HashMap.
        if (!CollectionUtils.isEmpty(draftLocalPostInfo.getAtUserMap())) {
            this.atUserMap = (HashMap<Long, UserOutlineResponse>) draftLocalPostInfo.getAtUserMap();
            selectAtFriendImageView.setSelected(true);
        }

        if (draftLocalPostInfo.getPostsTitle() != null) {
            postTitleEditText.setText(draftLocalPostInfo.getPostsTitle());
            // Places the cursor after the restored title.
            postTitleEditText.setSelection(draftLocalPostInfo.getPostsTitle().length());
        }

        // A private draft shows as private. A public one is set to public and the toggle is
        // hidden, so it cannot be made private from this screen.
        if (draftLocalPostInfo.isPrivate()) {
            updatePrivateStatus(draftLocalPostInfo.isPrivate());
        } else {
            updatePrivateStatus(false);
            mCbPostVisible.setVisibility(View.GONE);
        }

    }

    //重点部分，每一种类型的内容分别显示
    private void addPostEditArea(final LocalPostsContent localPostsContent, final int index) {
        // The blank hint and the previous adjust view are removed first, so the new area can be
        // appended with a fresh adjust view after it.
        postEditAreaContainer.removeView(clickBlankAddTextView);
        if (postEditLongClickAdjustPositionView != null) {
            postEditAreaContainer.removeView(postEditLongClickAdjustPositionView);
        }
        // Both views are inflated without a parent. The area layout holds the description text,
        // media cover, type badge and remove button used below.
        final View areaView = View.inflate(this, R.layout.post_edit_area_add_common_style, null);
        postEditLongClickAdjustPositionView = View.inflate(this, R.layout.post_edit_long_click_adjust_position, null);
        final EmojiconTextView postDescText = (EmojiconTextView) areaView.findViewById(R.id.post_desc_text);
        SimpleDraweeView postMultiMediaCoverImage = (SimpleDraweeView) areaView.findViewById(R.id.post_multimedia_cover_image);
        ImageView typeTagImageView = (ImageView) areaView.findViewById(R.id.iv_tag);
        RelativeLayout postMultiMediaContainer = (RelativeLayout) areaView.findViewById(R.id.post_multimedia_container);
        ImageView postEditAreaRemoveImage = (ImageView) areaView.findViewById(R.id.post_edit_area_remove_image);
        postDescText.setVisibility(View.VISIBLE);
        // The remove button's tag holds the content object itself. setLocalPostInfo and the
        // DraftEvent handler read it back from there and update that same object in place.
        postEditAreaRemoveImage.setTag(localPostsContent);
        // Handled types: 0 video, 1 audio, 2 image, 3 plain text, 6 HTML text, 7 course card, 8
        // title-and-cover card, 9 score. Any other type becomes a read-only text area.
        switch (localPostsContent.getContentType()) {
            case 2:
                postMultiMediaContainer.setVisibility(View.VISIBLE);
                postDescText.setVisibility(View.GONE);
                // An image cover loads only when a local cover path exists. Local images load from
                // that file path; remote ones load the content cover URL with thumbSize.
                if (localPostsContent.getLocalCoverPath() != null) {
                    if (localPostsContent.getIsLocalCnt()) {
                        FrescoImageUtil.loadThumbnailDefault(postMultiMediaCoverImage, localPostsContent.getLocalCoverPath(), DisplayUtils.getDimensionPx(R.dimen.dp_100), DisplayUtils.getDimensionPx(R.dimen.dp_75));
                    } else {
                        FrescoImageUtil.loadImage(postMultiMediaCoverImage, localPostsContent.getContentCover(), thumbSize);
                    }
                }
                postContentTypeSet.add("图片");
                break;
            case 1:
                postMultiMediaContainer.setVisibility(View.VISIBLE);
                postDescText.setVisibility(View.GONE);
                // Local audio with a resource id shows that bundled image. Every other audio loads
                // the content cover as a URL with thumbSize, and all of them get the audio badge.
                if (localPostsContent.getIsLocalCnt()) {
                    if (null != localPostsContent.getResId()) {
                        FrescoImageUtil.loadResId(postMultiMediaCoverImage, localPostsContent.getResId());
                        typeTagImageView.setImageResource(R.drawable.post_audio_cover_icon);
                    } else {
                        FrescoImageUtil.loadImage(postMultiMediaCoverImage, localPostsContent.getContentCover(), thumbSize);
                        typeTagImageView.setImageResource(R.drawable.post_audio_cover_icon);
                    }

                } else {
                    FrescoImageUtil.loadImage(postMultiMediaCoverImage, localPostsContent.getContentCover(), thumbSize);
                    typeTagImageView.setImageResource(R.drawable.post_audio_cover_icon);
                }
                postContentTypeSet.add("录音");
                break;
            case 0:
                postMultiMediaContainer.setVisibility(View.VISIBLE);
                postDescText.setVisibility(View.GONE);
                if (localPostsContent.getIsLocalCnt()) {
                    FrescoImageUtil.loadImage(postMultiMediaCoverImage, localPostsContent.getLocalCoverPath(), thumbSize);
                    typeTagImageView.setImageResource(R.drawable.post_video_cover_icon);
                } else {
                    FrescoImageUtil.loadImage(postMultiMediaCoverImage, localPostsContent.getContentCover(), thumbSize);
                    typeTagImageView.setImageResource(R.drawable.post_video_cover_icon);
                }
                postContentTypeSet.add("视频");
                break;
            case 3:
            case 6:
                // Type 6 renders its HTML and is tagged unEditable, which stops setLocalPostInfo
                // from copying the rendered text back over the stored HTML.
                boolean isContainsHtml = localPostsContent.getContentType() == 6 ? true : false;
                postMultiMediaContainer.setVisibility(View.GONE);
                postDescText.setVisibility(View.VISIBLE);
                areaView.setBackgroundColor(getResources().getColor(R.color.b1));
                postDescText.setClickable(false);
                if (localPostsContent.getContent() != null) {
                    CharSequence contentText;
                    if (isContainsHtml) {
                        contentText = new HtmlTextViewUtil().fromHtml(this, localPostsContent.getContent());
                    } else {
                        contentText = localPostsContent.getContent();
                    }
                    postDescText.setText(contentText);
                    postContentTypeSet.add("文本");
                }
                if (isContainsHtml) {
                    postDescText.setTag("unEditable");
                }
                postContentTypeSet.add("文本");
                break;
            case 7:
                postMultiMediaContainer.setVisibility(View.VISIBLE);
                postDescText.setVisibility(View.GONE);
                postMultiMediaContainer.removeAllViews();
                // The course card reuses the list view holder. Its container height is fixed at
                // dp_120, and the card's own margins are cleared so it fills the area.
                ViewGroup cellView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.vh_post_c2c, postMultiMediaContainer, false);
                PostC2CViewHolder postC2CViewHolder = new PostC2CViewHolder(cellView, this);
                PostC2CImpl post = new PostC2CImpl(localPostsContent.getCourseItemInfoResponse(), true);
                postC2CViewHolder.bindData(0, post, PostPublishActivity.this);
                postMultiMediaContainer.addView(cellView);
                ViewGroup.LayoutParams params = postMultiMediaContainer.getLayoutParams();
                params.height = DisplayUtils.getDimensionPx(R.dimen.dp_120);
                postMultiMediaContainer.setLayoutParams(params);
                RelativeLayout frameLayout = (RelativeLayout) cellView.getChildAt(0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                frameLayout.setLayoutParams(lp);

                break;
            case 8:
                postMultiMediaContainer.setVisibility(View.VISIBLE);
                postDescText.setVisibility(View.GONE);
                postMultiMediaContainer.removeAllViews();
                postMultiMediaContainer.setBackgroundResource(R.color.defaultBgGray);
                View postPost = LayoutInflater.from(this).inflate(R.layout.view_edit_post_post, postMultiMediaContainer, false);
                TextView tvPostTitle = (TextView) postPost.findViewById(R.id.tv_post_title);
                tvPostTitle.setText(localPostsContent.getContent());
                // The card shows the content text as its title and loads the content cover URL
                // with a fixed crop suffix.
                FrescoImageUtil.loadImage((SimpleDraweeView) postPost.findViewById(R.id.sdv_postCover), localPostsContent.getContentCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
                postMultiMediaContainer.addView(postPost);
                break;
            case 9:
                postMultiMediaContainer.setVisibility(View.VISIBLE);
                postDescText.setVisibility(View.GONE);
                postMultiMediaContainer.removeAllViews();
                //由乐谱服务提供曲谱的显示视图
                Object hostOutputService = Router.buildPostcard("/tools/output").navigation();
                if (hostOutputService != null && hostOutputService instanceof ScoreProviderService) {
                    ScoreProviderService scoreProviderService = (ScoreProviderService) hostOutputService;
                    Object mScoreViewHolder = scoreProviderService.getScoreViewHolder(new PostsContentItem(localPostsContent));
                    if (mScoreViewHolder != null && mScoreViewHolder instanceof View) {
                        View postEssenceTrackView = (View) mScoreViewHolder;
                        postMultiMediaContainer.addView(postEssenceTrackView);
                    }
                }
                postMultiMediaContainer.setBackgroundResource(R.color.white);
                postContentTypeSet.add("曲谱");
                break;
            default:
                //不支持的内容类型以文字形式显示，用户只能调整顺序或删除
                postMultiMediaCoverImage.setVisibility(View.GONE);
                postDescText.setVisibility(View.VISIBLE);
                areaView.setBackgroundColor(getResources().getColor(R.color.b1));
                postDescText.setClickable(false);
                if (localPostsContent.getContent() != null) {
                    postDescText.setText(localPostsContent.getContent());
                } else {
                    postDescText.setTag("unEditable");
                    postDescText.setText("该类型只可以调整位置,或者删除");
                }
                break;
        }
        // Deleting asks for confirmation first. On confirm the area leaves the drag container, the
        // count drops and the tags are renumbered, which brings back the blank hint if it was the
        // last area.
        postEditAreaRemoveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper2.showAlertDialogTitleMessage(PostPublishActivity.this, "温馨提示", "确定删除该内容?", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        postEditAreaContainer.removeDragView(areaView);
                        postEditAreaCount--;
                        refreshViewIndexTag();
                        customAlertDialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                    }
                }).show();

            }
        });
        // Taps act by type: text opens the editor with the area's current index and text, local
        // audio and any video open a Draft preview, images open full size, and courses open their
        // detail page. Other types, HTML text included, do nothing.
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (localPostsContent.getContentType()) {
                    case 3:
                        Intent intent = new Intent(PostPublishActivity.this, PostAddEditTextAreaActivity.class);
                        CommonPostEditArea commonPostEditArea = new CommonPostEditArea();
                        // The index comes from the area's tag, which onSwap and
                        // refreshViewIndexTag keep current, so the editor's returning event finds
                        // the right child.
                        commonPostEditArea.setAreaIndex(getPostEditAreaIndex(areaView));
                        commonPostEditArea.setDesc(postDescText.getText().toString());
                        intent.putExtra("postEditArea", commonPostEditArea);
                        startActivity(intent);
                        break;
                    case 1:
                        if (localPostsContent.getIsLocalCnt()) {
                            Draft draft = PostUploadMapper.toDraft(localPostsContent);
                            startActivity(IntentUtils.getPreviewIntent(draft.getIsLocalCnt(), draft, PostPublishActivity.this));
                        }
                        break;
                    case 2:
                        if (localPostsContent.getIsLocalCnt()) {
                            startActivity(IntentUtils.getBigPictureIntent(localPostsContent.getLocalCoverPath(), null, true, PostPublishActivity.this));
                        } else {
                            startActivity(IntentUtils.getBigPictureIntent(localPostsContent.getContentCover(), null, false, PostPublishActivity.this));
                        }
                        break;
                    case 0:
                        Draft draft = PostUploadMapper.toDraft(localPostsContent);
                        startActivity(IntentUtils.getPreviewIntent(draft.getIsLocalCnt(), draft, PostPublishActivity.this));
                        break;
                    case 7:
                        Router.buildPostcard("/live/teach_shop_detail")
                                .withLong("courseId", localPostsContent.getCourseItemInfoResponse().getCourseItemId())
                                .withLong("courseStatus", 1L)
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        });
        // The area is tagged before it is appended, so callers pass its future position; appends
        // pass postEditAreaCount. The adjust view then goes last and the count rises by one.
        setPostEditAreaIndex(areaView, index);
        postEditAreaContainer.addView(areaView);
        postEditAreaContainer.setViewDraggable(areaView, areaView);
        postEditAreaContainer.addView(postEditLongClickAdjustPositionView);
        postEditAreaCount++;

        // The adjust view below the last area works as an add-text button.
        postEditLongClickAdjustPositionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PostPublishActivity.this, PostAddEditTextAreaActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the given post from the screen only when it already has a local id; otherwise the
     * post is left unchanged.
     */
    public void resetLocalPostInfo(LocalPostInfo _localPostInfo) {
        if (_localPostInfo.getLocalUniquePostId() != null) {
            setLocalPostInfo(_localPostInfo.getLocalUniquePostId(), _localPostInfo);
        }
    }

    /**
     * A draft is rebuilt in place under its own id. A new post gets a fresh object whose local id
     * is the current time in milliseconds.
     */
    public LocalPostInfo generateLocalPostInfo() {
        if (draftLocalPostInfo != null) {
            return setLocalPostInfo(draftLocalPostInfo.getLocalUniquePostId(), draftLocalPostInfo);
        } else {
            return setLocalPostInfo(System.currentTimeMillis(), new LocalPostInfo());
        }
    }

    /**
     * 根据当前编辑区域设置帖子内容
     */
    private LocalPostInfo setLocalPostInfo(Long _localUniquePostId, LocalPostInfo _localPostInfo) {
        // A null id falls back to the current time, so every post returned from here has a local
        // id.
        long localUniquePostId = (_localUniquePostId != null ? _localUniquePostId : System.currentTimeMillis());
        List<LocalPostsContent> localPostsContents = new ArrayList<LocalPostsContent>();
        _localPostInfo.setPostsTitle(postTitleEditText.getText().toString());
        // Cover type and post type are always reset to 0.
        _localPostInfo.setCoverType(0);
        _localPostInfo.setPostsType(0);
        _localPostInfo.setPrivate(mCbPostVisible.isPrivate());
        _localPostInfo.setProvince(locationInfo[0]);
        _localPostInfo.setCity(locationInfo[1]);
        _localPostInfo.setDistrict(locationInfo[2]);
        // Coordinates are written only when both are present; otherwise any earlier values on the
        // object stay.
        if (locationInfo[3] != null && locationInfo[4] != null) {
            _localPostInfo.setLng(Double.valueOf(locationInfo[3]));
            _localPostInfo.setLat(Double.valueOf(locationInfo[4]));
        }

        // relatedTag is appended to the shared selectedHashTags list when not already there, and
        // that same list is handed to the post.
        if (relatedTag != null && !selectedHashTags.contains(relatedTag)) {
            selectedHashTags.add(relatedTag);
        }

        _localPostInfo.setHashtags(selectedHashTags);
        _localPostInfo.setLocalUniquePostId(localUniquePostId);
        _localPostInfo.setUserId(UserSession.getInstance().getTokenUserId());
        // The post gets a new, empty content list, which the walk below fills; the previous list
        // is replaced.
        _localPostInfo.setLocalPostsContents(localPostsContents);
        // Mentions are attached only when present. An empty map leaves any earlier values on the
        // object.
        if (!CollectionUtils.isEmpty(atUserMap)) {
            _localPostInfo.setAtUserIds(new ArrayList<Long>(atUserMap.keySet()));
            _localPostInfo.setAtUserMap(atUserMap);
        }
        //根据不同的类型得到对应的描述信息
        for (int i = 0; i < postEditAreaContainer.getChildCount() - 1; i++) {
            // The loop stops one short of the child count to skip the trailing adjust view. With
            // no areas only the blank hint remains, so nothing is read. Each area's content object
            // comes from its remove button tag and is changed in place.
            View view = postEditAreaContainer.getChildAt(i);
            LocalPostsContent _localPostsContent = (LocalPostsContent) ((ImageView) view.findViewById(R.id.post_edit_area_remove_image)).getTag();
            TextView tv = (TextView) view.findViewById(R.id.post_desc_text);
            //多媒体内容
            Integer multimediaContentType = _localPostsContent.getContentType();

            // Course, post and score cards (7, 8, 9) are added as they are, without a sequence,
            // file name or upload flags.
            if (multimediaContentType != 8
                    && multimediaContentType != 9
                    && multimediaContentType != 7) {
                //空白的文字内容不保存
                if ((multimediaContentType != 3 && multimediaContentType != 6) || !StringUtils2.isBlank(tv.getText().toString())) {
                    // Text is copied back only from views with no tag, so HTML and placeholder
                    // areas keep their stored content.
                    if (tv.getTag() == null) {
                        _localPostsContent.setContent(tv.getText().toString());
                    }
                    //给内容加一个索引号推进内容显示的排序
                    _localPostsContent.setSequence(i + 1);
                    // Plain text and remote items need no upload; local media do. Sequences follow
                    // child order starting at 1, and a skipped blank text leaves a gap: a blank
                    // text followed by an image gives the image sequence 2.
                    if (multimediaContentType != null && (multimediaContentType.equals(3) || !_localPostsContent.getIsLocalCnt())) {
                        _localPostsContent.setIsNeedUpload(false);
                    } else {
                        _localPostsContent.setIsNeedUpload(true);
                    }
                    //设定文件名
                    String cntFileName = localUniquePostId + "_" + _localPostsContent.getSequence() + "." + FileUtils.getFileExtension(_localPostsContent.getLocalSelectFilePath());
                    // The file name is post id, underscore, sequence, dot, extension. Images take
                    // the extension from the cover path, everything else from the selected file;
                    // post id 1000, sequence 2 and photo.jpg give 1000_2.jpg.
                    if (multimediaContentType.equals(2)) {
                        cntFileName = localUniquePostId + "_" + _localPostsContent.getSequence() + "." + FileUtils.getFileExtension(_localPostsContent.getLocalCoverPath());
                    }
                    _localPostsContent.setLocalUniqueContentFileName(cntFileName);
                    // The content id joins the digits of post id and sequence: 1000 and 2 give
                    // 10002, while 1000 and 12 give 100012.
                    _localPostsContent.setLocalUniquePostContentId(Long.parseLong("" + localUniquePostId + _localPostsContent.getSequence()));
                    // Images and text carry no separate cover; every other type reaching here
                    // does.
                    if ((multimediaContentType.equals(2) || multimediaContentType.equals(3))) {
                        _localPostsContent.setIsContainCover(false);
                    } else {
                        _localPostsContent.setIsContainCover(true);
                    }
                    _localPostsContent.setLocalUniqueContentFileName(cntFileName);
                    // Covers taken from bundled resources need no upload.
                    if (_localPostsContent.getIsCoverImageFromProjectRes()) {
                        _localPostsContent.setIsCoverNeedUpload(false);
                    } else {
                        _localPostsContent.setIsCoverNeedUpload(true);
                    }
                    localPostsContents.add(_localPostsContent);
                }
            } else {
                localPostsContents.add(_localPostsContent);
            }
        }

        return _localPostInfo;
    }

    //进行内容的插入
    public void onEvent(OpusInfoEvent opusInfoEvent) {
        // Appends the incoming work as the new last area, then scrolls down to it.
        addPostEditArea(PostUploadMapper.toLocalPostsContent(opusInfoEvent.getOpusInfo()), postEditAreaCount);
        scrollToTop();
    }

    //显示地址
    private void setLocationInfo(String province, String city, String district) {
        // Null parts become safe strings and empty ones are left out of the join. When nothing
        // remains, the label is cleared and the button unselected.
        String _selectedLocation = StringUtils2.joinNonEmpty(new String[]{StringUtils2.safeString(province), StringUtils2.safeString(city), StringUtils2.safeString(district)});

        if (StringUtils2.isNotEmpty(_selectedLocation)) {
            selectedLocationTextView.setText(_selectedLocation);
            selectLocationImageView.setSelected(true);
        } else {
            selectedLocationTextView.setText("");
            selectLocationImageView.setSelected(false);
        }
    }

    /**
     * Clearing all five slots means the next rebuild sends no place names and no coordinates.
     */
    private void resetLocationInfo() {
        locationInfo[0] = null;
        locationInfo[1] = null;
        locationInfo[2] = null;
        locationInfo[3] = null;
        locationInfo[4] = null;
        selectedLocationTextView.setText("");
        selectLocationImageView.setSelected(false);
    }

    /**
     * Only event type 0 with a non-null draft and work id is handled. The id is compared with each
     * area's content id, which the rebuild sets as post id digits followed by sequence, and every
     * match gets its cover updated.
     */
    public void onEvent(DraftEvent e) {
        if (e.getDraft() != null) {
            Integer eventType = e.getEventType();
            if (eventType.equals(0)) {
                Draft draft = e.getDraft();
                Long opusId = e.getDraft().getOpusId();
                if (opusId != null) {
                    //根据不同的类型得到对应的描述信息
                    for (int i = 0; i < postEditAreaContainer.getChildCount() - 1; i++) {
                        View view = postEditAreaContainer.getChildAt(i);
                        LocalPostsContent tag = (LocalPostsContent) ((ImageView) view.findViewById(R.id.post_edit_area_remove_image)).getTag();
                        if (opusId.equals(tag.getLocalUniquePostContentId())) {
                            SimpleDraweeView audioView = (SimpleDraweeView) view.findViewById(R.id.post_multimedia_cover_image);
                            ImageView tagView = (ImageView) view.findViewById(R.id.iv_tag);
                            //判断是否是音频的默认图片
                            if (draft.isAudio() && draft.isCoverImageFromProjectRes()) {
                                if (draft.getCoverPath().endsWith(".jpg")) {
                                    tag.setContentCover(FileUtils.getFileName(draft.getCoverPath()));
                                } else {
                                    tag.setContentCover(FileUtils.getFileName(draft.getCoverPath()) + ".jpg");
                                }
                                tag.setResId(draft.getCoverPathResId());
                            } else {
                                tag.setLocalCoverPath(draft.getCoverPath());
                                tag.setContentCover(draft.getCoverPath());
                                tag.setCoverPathResId(null);
                            }
                            //设置是否显示为默认图片
                            tag.setIsCoverImageFromProjectRes(draft.isCoverImageFromProjectRes());
                            // A bundled cover loads by resource id. Otherwise audio and video
                            // reload from the local path with their badge, and other kinds keep
                            // the image they had.
                            if (tag.getIsCoverImageFromProjectRes()) {
                                FrescoImageUtil.loadResId(audioView, tag.getResId());
                            } else {
                                if (draft.isAudio()) {
                                    FrescoImageUtil.loadImage(audioView, tag.getLocalCoverPath(), thumbSize);
                                    tagView.setImageResource(R.drawable.post_audio_cover_icon);
                                } else if (draft.isVideo()) {
                                    FrescoImageUtil.loadImage(audioView, tag.getLocalCoverPath(), thumbSize);
                                    tagView.setImageResource(R.drawable.post_video_cover_icon);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code, so a cancelled result that carries selectForums still
        // updates postTagList.
        if (resultCode == RESULT_CANCELED && data != null && data.hasExtra("selectForums")) {
            postTagList = (ArrayList<ContentTypeForumResponse>) data.getSerializableExtra("selectForums");
        }

        // Request codes: 101 mentions, 105 gallery photos, 106 camera photo, 131 chosen video, 108
        // topics, 109 preview, 132 score track, 134 course.
        switch (requestCode) {
            case 101:
                // A null result keeps the current mentions and skips the scroll. Otherwise
                // atUserMap is rebuilt from the picker's list keyed by user id, and the button
                // shows as selected while any remain.
                if (data == null) {
                    return;
                }
                List<UserOutlineResponse> userList = (ArrayList<UserOutlineResponse>) data
                        .getExtras().get("selectUser");
                atUserMap = CollectionUtils
                        .toMap(userList, new CollectionUtils.Mapper<UserOutlineResponse, Long>() {
                            @Override
                            public Long apply(UserOutlineResponse userOutlineResponse) {
                                return userOutlineResponse.getUserId();
                            }
                        });
                selectAtFriendImageView.setSelected(!CollectionUtils.isEmpty(atUserMap));
                break;
            case 105: {
                if (resultCode == RESULT_OK && data != null) {
                    // Each chosen photo path becomes its own image area, in selection order.
                    ArrayList<String> selectedPhotoPath = (ArrayList<String>) data.getSerializableExtra("select_result");
                    if (CollectionUtils.isNotEmpty(selectedPhotoPath)) {
                        for (int i = 0; i < selectedPhotoPath.size(); i++) {
                            receivePhoto(selectedPhotoPath.get(i));
                        }
                    }
                }
                break;
            }

            case 106: {
                if (resultCode == RESULT_OK) {
                    // picturePath from onCameraGranted is used when set. Otherwise the path is
                    // read from the MediaStore DATA column of the returned Uri, or taken from the
                    // Uri path when the query gives no cursor.
                    if (StringUtils2.isEmpty(picturePath)) {
                        if (data == null || data.getData() == null) {
                            break;
                        }
                        Uri uri = data.getData();
                        Cursor cursor = this.getContentResolver().query(uri, null,
                                null, null, null);
                        if (cursor != null) {
                            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            // A missing column or an empty cursor leaves picturePath empty.
                            if (dataIndex >= 0 && cursor.moveToFirst()) {
                                picturePath = cursor.getString(dataIndex);
                            }
                            cursor.close();
                        } else {
                            picturePath = uri.getPath();
                        }
                    }
                    receivePhoto(picturePath);
                }
                break;
            }

            case 131: {
                if (resultCode == RESULT_OK && data != null) {
                    receiveRecordingVideo(data);
                }
                break;
            }
            case 108: {
                if (data != null && data.getSerializableExtra("selectedTopic") != null) {
                    // The returned topics replace selectedHashTags instead of merging with it.
                    selectedHashTags = (ArrayList<String>) data.getSerializableExtra("selectedTopic");
                    hasTopicCreated = getIntent().getBooleanExtra("hasTopicCreated", true);
                }
                break;
            }
            // An OK result from the preview closes this editor with OK as well. The return skips
            // the final scroll.
            case 109:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                return;
            case 132: {
                if (resultCode == RESULT_OK && data != null) {
                    MusicTrackResponse musicTrackResponse = (MusicTrackResponse) data.getSerializableExtra("selectTrack");
                    if (musicTrackResponse != null) {
                        receiveTrack(musicTrackResponse.getMusicInfoResponse());
                    }
                }
                break;
            }
            //讲师发C2C课程
            case 134:
                if (resultCode == RESULT_OK && data != null) {
                    CourseItemInfoResponse response = (CourseItemInfoResponse) data.getSerializableExtra("selectC2CCourse");
                    if (response != null) {
                        receiveC2CCourse(response);
                    }
                }
                break;
            default:
                break;
        }
        // Every result except the early returns ends by scrolling to the newest area.
        scrollToTop();
    }

    /**
     * The current time serves as the work id. PostUploadMapper turns the type 2 draft into content
     * for a new last area.
     */
    private void receivePhoto(String selectedFilePath) {
        Draft draft = new Draft();
        draft.setOpusId(System.currentTimeMillis());
        draft.setOpusType(2);
        draft.setGmtCreate(new Date());
        draft.setCoverPath(selectedFilePath);
        draft.setProportion(ImageUtils.getProportion(selectedFilePath));
        addPostEditArea(PostUploadMapper.toLocalPostsContent(draft), postEditAreaCount);
    }

    private void receiveTrack(MusicInfoResponse musicInfo) {
        // Tracks without info or a music id are ignored. The rest become a remote type 9 area
        // whose page count is the number of music contents as text; for example, 3 contents give
        // "3".
        if (musicInfo == null || musicInfo.getMusicId() == null) {
            return;
        }
        LocalPostsContent localPostsContent = new LocalPostsContent();
        localPostsContent.setIsLocalCnt(false);
        localPostsContent.setContentCover(musicInfo.getCoverPic());
        localPostsContent.setContentPath(musicInfo.getFilePath());
        localPostsContent.setContent(musicInfo.getTitle());
        localPostsContent.setTrackId(String.valueOf(musicInfo.getMusicId()));
        localPostsContent.setFileTrackType(musicInfo.getFileType());
        localPostsContent.setContentType(9);
        localPostsContent.setTrackSinger(musicInfo.getSinger());
        localPostsContent.setTrackTags(CollectionUtils.join(musicInfo.getInstrumentTags(), ","));
        if (musicInfo.getMusicContents() != null) {
            localPostsContent.setTrackPageSize(String.valueOf(musicInfo.getMusicContents().size()));
        }
        addPostEditArea(localPostsContent, postEditAreaCount);
    }

    private void receiveC2CCourse(CourseItemInfoResponse courseItemInfoResponse) {
        // A course becomes a remote type 7 area carrying the whole course response, used both for
        // the card and for its detail link.
        LocalPostsContent localPostsContent = new LocalPostsContent();
        localPostsContent.setIsLocalCnt(false);
        localPostsContent.setContentType(7);
        localPostsContent.setCourseItemInfoResponse(courseItemInfoResponse);
        addPostEditArea(localPostsContent, postEditAreaCount);
    }

    private void receiveRecordingVideo(Intent data) {
        Uri uri = data.getData();
        String selectedFilePath = FileUtils.getPathFromUri(this, uri);
        // An empty path skips the extension check. A non-empty one must end in mp4, mpg4, 3gp or
        // avi.
        if (StringUtils2.isNotEmpty(selectedFilePath) && !selectedFilePath.endsWith("mp4") && !selectedFilePath.endsWith("mpg4") && !selectedFilePath.endsWith("3gp") && !selectedFilePath.endsWith("avi")) {
            ToastHelper.showToast(this, "只支持mp4文件格式");
            return;
        }
        int durationInt = FfmpegUtils.getDurationMsInt(selectedFilePath);
        // Clips under 10000 ms are refused; a 9.5 s clip, for example, is rejected.
        if (durationInt < 10000) {
            ToastHelper.showToast(this, "视频频文件时间小于10s不允许上传");
            return;
        }
        // An accepted video is described by a Draft and handed to Preview with no transition
        // animation. No area is added here.
        Draft draft = new Draft();
        draft.setIsLiveRecording(false);
        draft.setLocalSelectFilePath(selectedFilePath);
        draft.setOpusType(0);
        draft.setOpusId(System.currentTimeMillis());
        draft.setGmtCreate(new Date());
        draft.setTime(FfmpegUtils.getDurationMillis(selectedFilePath));
        draft.setProportion(FfmpegUtils.getVideoAspectRatio(selectedFilePath));
        Intent intent = new Intent();
        intent.setClass(PostPublishActivity.this, Preview.class);
        intent.putExtra("opusInfo", draft);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void scrollToTop() {
        //每插入一个内容区域，都回到页面的最后一个区域
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 200);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids repeat across these menus, so each item carries its source button as its action
        // view, and onContextItemSelected checks that before the id.
        if (v == picAddBtn) {
            menu.add(Menu.NONE, 1, 1, "本地照片").setActionView(v);
            menu.add(Menu.NONE, 2, 2, "拍照").setActionView(v);
            menu.add(Menu.NONE, 3, 3, "上传图片曲谱").setActionView(v);
        } else if (v == videoAddBtn) {
            // Video ids are 3 and 4. Only 3 is checked by id, so any other video item records.
            menu.add(Menu.NONE, 3, 1, "本地视频").setActionView(v);
            menu.add(Menu.NONE, 4, 2, "录制").setActionView(v);
        } else if (v == trackAddImage) {
            menu.add(Menu.NONE, 1, 1, "上传本地图片曲谱").setActionView(v);
            menu.add(Menu.NONE, 2, 2, "我的曲谱").setActionView(v);
        } else {
            // Any other view, in practice the back icon, gets the save, exit and cancel items.
            // Cancel (7) has no handler and just closes the menu.
            menu.add(Menu.NONE, 5, 1, "保存草稿");
            menu.add(Menu.NONE, 6, 3, "直接退出");
            menu.add(Menu.NONE, 7, 4, "取消");
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The guide is dismissed for every menu choice, cancel included.
        removePostGuideImage();
        if (item.getActionView() == picAddBtn) {
            if (item.getItemId() == 1) {
                removePostGuideImage();
                // Gallery access goes through the permission helper, which calls selectLocalPic
                // once storage permission is granted.
                PostPublishPermissions.selectLocalPicWithCheck(PostPublishActivity.this);
            } else if (item.getItemId() == 2) {
                takePhoto();
            } else if (item.getItemId() == 3) {//图片曲谱
                // The photo menu's third item and the score menu's first item open the same photo
                // score tool for request 132, whose result is read as a selected track.
                Router.buildPostcard("/tools/finger_Create_PhotoMusicScore")
                        .withBoolean("IS_FOR_UPLOAD_RESULT_B", true)
                        .navigation(PostPublishActivity.this, 132);
            }
        } else if (item.getActionView() == videoAddBtn) {
            if (item.getItemId() == 3) {
                Intent innerIntent = new Intent();
                innerIntent.setType("video/*");
                innerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(innerIntent, 131);
            } else {
                takeVideo();
            }
        } else if (item.getActionView() == trackAddImage) {//以下部分为添加图片曲谱的输入部分
            if (item.getItemId() == 1) {
                Router.buildPostcard("/tools/finger_Create_PhotoMusicScore")
                        .withBoolean("IS_FOR_UPLOAD_RESULT_B", true)
                        .navigation(PostPublishActivity.this, 132);
            } else if (item.getItemId() == 2) {
                removePostGuideImage();
                startActivityForResult(IntentUtils.getCommentTrackSelectIntent(this), 132);
            }
        } else {
            switch (item.getItemId()) {
                case 5:
                    // A draft with a local id is rebuilt in place, announced with postCreateEvent,
                    // given postTagList and saved. Otherwise a new post is built, stamped with a
                    // creation time and saved. In both cases postTagList, possibly null, becomes
                    // the forum list.
                    if (draftLocalPostInfo != null && draftLocalPostInfo.getLocalUniquePostId() != null) {
                        resetLocalPostInfo(draftLocalPostInfo);
                        LocalPostUtils.postCreateEvent(this, draftLocalPostInfo);
                        draftLocalPostInfo.setContentTypeForumResponses(postTagList);
                        LocalPostUtils.saveAndPostEvent(draftLocalPostInfo);
                    } else {
                        LocalPostInfo localPostInfo = generateLocalPostInfo();
                        localPostInfo.setGmtCreate(new Date());
                        localPostInfo.setContentTypeForumResponses(postTagList);
                        LocalPostUtils.saveAndPostEvent(localPostInfo);
                    }
                    // The SignalEvent is posted after saving and before the analytics and finish.
                    EventBusUtils.post(new SignalEvent());
                    Logger.log("草稿", "" + draftLocalPostInfo);
                    //用户保留帖子并保存到本地草稿箱
                    AnalyticsManager.dispatchEvent(this, EventCatalog.postSendAbandon, "放弃方式", "保存草稿");
                    //发帖内容埋点
                    List<String> properties = new ArrayList<>();
                    String postTitle = postTitleEditText.getText().toString();
                    properties.add("POST_TITLE");
                    properties.add(AnalyticsValueUtils.formatValue(postTitle));
                    //帖子内容类型
                    properties.add("POST_CONTENTS_TYPE");
                    // The location and mention labels come from the buttons' selected state, and
                    // exactly one privacy label is kept.
                    if (selectLocationImageView.isSelected()) {
                        postContentTypeSet.add("位置");
                    }
                    if (selectAtFriendImageView.isSelected()) {
                        postContentTypeSet.add("AT用户");
                    }
                    if (mCbPostVisible.isPrivate()) {
                        postContentTypeSet.add("私密");
                        postContentTypeSet.remove("公开");
                    } else {
                        postContentTypeSet.remove("私密");
                        postContentTypeSet.add("公开");
                    }
                    // Labels are copied in a fixed order, so the reported value does not depend on
                    // set iteration order.
                    List<String> typeList = new ArrayList<>();
                    if (postContentTypeSet.contains("文本")) {
                        typeList.add("文本");
                    }
                    if (postContentTypeSet.contains("图片")) {
                        typeList.add("图片");
                    }
                    if (postContentTypeSet.contains("录音")) {
                        typeList.add("录音");
                    }
                    if (postContentTypeSet.contains("视频")) {
                        typeList.add("视频");
                    }
                    if (postContentTypeSet.contains("曲谱")) {
                        typeList.add("曲谱");
                    }
                    if (postContentTypeSet.contains("AT用户")) {
                        typeList.add("AT用户");
                    }
                    if (postContentTypeSet.contains("位置")) {
                        typeList.add("位置");
                    }
                    if (postContentTypeSet.contains("公开")) {
                        typeList.add("公开");
                    }
                    if (postContentTypeSet.contains("私密")) {
                        typeList.add("私密");
                    }
                    String contentTypeStr = AnalyticsValueUtils.formatValues(typeList);
                    properties.add(contentTypeStr);
                    //标签
                    if (!CollectionUtils.isEmpty(postTagList)) {
                        properties.add("POST_CONTENTS_TAG");
                        List<String> tags = new ArrayList<>();
                        for (ContentTypeForumResponse c : postTagList) {
                            tags.add(c.getForum().getName());
                        }
                        String tagStr = AnalyticsValueUtils.formatValues(tags);
                        properties.add(tagStr);
                    }
                    AnalyticsManager.dispatchEvent(this, EventCatalog.saveDraft, properties.toArray());

                    finish();
                    break;
                case 6:
                    // Leaving without saving reports whether a title or any area was present.
                    boolean hasContent = hasContentWhenLeave();
                    AnalyticsManager.dispatchEvent(this, EventCatalog.postEdit, "放弃状态", hasContent ? "有内容" : "无内容");
                    //用户放弃保存帖子
                    AnalyticsManager.dispatchEvent(this, EventCatalog.postSendAbandon, "放弃方式", "取消编辑");
                    finish();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private boolean hasContentWhenLeave() {
        // Content means a non-empty title or a child count other than one. An empty editor holds
        // only the blank hint, while a single area gives two children with the adjust view.
        return StringUtils2.isNotEmpty(postTitleEditText.getText().toString()) || postEditAreaContainer.getChildCount() != 1;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it opens the back icon's save/exit menu.
        openContextMenu(getLeftImage());
    }

    /**
     * Swaps the two views' index tags: dragging the area tagged 0 onto the one tagged 2 leaves
     * them tagged 2 and 0. The rebuild itself follows the container's child order.
     */
    @Override
    public void onSwap(View dragView, int dragPosition, View dropView, int dropPosition) {
        //交换的时候交换他们的顺序即可
        int dragViewOldRealPosition = getPostEditAreaIndex(dragView);
        //获得onDrop的view的真实位置
        int dropViewRealPosition = getPostEditAreaIndex(dropView);
        setPostEditAreaIndex(dragView, dropViewRealPosition);
        setPostEditAreaIndex(dropView, dragViewOldRealPosition);
    }

    @Override
    public void onSwapFinished() {

    }

    private void setPostEditAreaIndex(View v, int index) {
        v.setTag(index);
    }

    /**
     * Untagged views give -1. A tag must be an Integer, as set by setPostEditAreaIndex or
     * refreshViewIndexTag, or the cast fails.
     */
    private int getPostEditAreaIndex(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return -1;
        } else {
            return (int) tag;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the title loses focus, its untrimmed length is checked against 4 to 30.
        if (!hasFocus) {
            if (postTitleEditText.length() < 4 || postTitleEditText.length() > 30) {
                ToastHelper.showToast(this, "标题长度须在4-30字之间");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go both to LocationHelper and to the permission helper, so location requests and
        // storage or camera requests each receive their answer.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        PostPublishPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void selectLocalPic() {
        // Opens the multi-image picker, whose result returns as request 105.
        startActivityForResult(IntentUtils.getImageSelectFullIntent(this, null, 6, false), 105);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void storageDenied() {
        ToastHelper.showErrorToast("您拒绝了我们访问您的相册，该功能不可用");
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void storageNeverAsk() {
        ToastHelper.showErrorToast("您拒绝了我们访问您的相册，且不再询问，请前往设置中心授权");
    }

    /**
     * Camera use goes through the permission helper, which calls onCameraGranted or one of the
     * camera denial handlers.
     */
    private void takePhoto() {
        PostPublishPermissions.requestCameraWithCheck(this);
    }

    /**
     * Video recording asks for camera permission first; onVideoGranted then runs the storage
     * check.
     */
    private void takeVideo() {
        PostPublishPermissions.requestVideoWithCheck(this);
    }

    /**
     * Reports the content kinds, the title, whether at-user ids exist, whether the location status
     * is 1, and the blocking reason, which is empty when the preview opens.
     */
    private void sendUmengAnalyse(LocalPostInfo localPostInfo, String reason) {
        AnalyticsManager.dispatchEvent(this, EventCatalog.postPreview
                , "正文类型", joinMainContent(localPostInfo), "帖子标题"
                , localPostInfo.getPostsTitle(), "是否@其他人"
                , localPostInfo.getAtUserIds() != null ? "是" : "否", "是否显示地理位置"
                , localPostInfo.getPostLocalStatus() == 1 ? "是" : "否", "预览受阻原因"
                , reason);
    }

    /**
     * Lists media kinds in the fixed order video, audio, image; a post with an image and a video
     * gives 视频图片. Text, score and card items are not media, so a post with only those gives 纯文字.
     */
    private String joinMainContent(LocalPostInfo localPostInfo) {

        if (localPostInfo == null) {
            return "";
        }
        //是否包含视频、音频、图片
        boolean postContentForVideo = false;
        boolean postContentForAudio = false;
        boolean postContentForImage = false;
        for (LocalPostsContent localPostsContent : localPostInfo.getLocalPostsContents()) {
            Integer multimediaContentType = localPostsContent.getContentType();
            switch (multimediaContentType) {
                case 0:
                    postContentForVideo = true;
                    break;
                case 1:
                    postContentForAudio = true;
                    break;
                case 2:
                    postContentForImage = true;
                    break;
                default:
                    break;
            }
        }
        if (!postContentForVideo && !postContentForAudio && !postContentForImage) {
            return "纯文字";
        } else {
            return (postContentForVideo ? "视频" : "") + (postContentForAudio ? "音频" : "") + (postContentForImage ? "图片" : "");
        }
    }

    /**
     * Builds one chip per tag and reveals the tag row only when the list is non-empty. Each chip
     * keeps its name and a Boolean selection flag as view tags.
     */
    private void addHashTags(final ArrayList<TagInfo> tags) {
        if (CollectionUtils.isNotEmpty(tags)) {
            findViewById(R.id.ll_tag_container).setVisibility(View.VISIBLE);
            findViewById(R.id.view_tag_split).setVisibility(View.VISIBLE);
            for (TagInfo f : tags) {
                TextView textView = new TextView(this);
                textView.setText(f.getTagName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int u = DisplayUtils.getDimensionPx(R.dimen.dp_10);
                int v = DisplayUtils.getDimensionPx(R.dimen.dp_5);
                textView.setPadding(u, v, u, v);
                textView.setTag(R.id.tag_object, f.getTagName());
                // A chip that matches any of the draft's hashtags starts selected and sets
                // relatedTag. The inner loop breaks on the match, so the unselected look set by
                // earlier mismatches is replaced. When several chips match, relatedTag ends as the
                // last one.
                if (draftLocalPostInfo != null && CollectionUtils.isNotEmpty(draftLocalPostInfo.getHashtags())) {
                    for (String str : draftLocalPostInfo.getHashtags()) {
                        if (str.equals(f.getTagName())) {
                            relatedTag = f.getTagName();
                            textView.setTextColor(DisplayUtils.getColorValue(R.color.disRecoTagOranger));
                            textView.setBackgroundResource(R.drawable.tag_rounder_selected);
                            textView.setTag(R.id.select_status, true);
                            break;
                        } else {
                            textView.setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
                            textView.setBackgroundResource(R.drawable.tag_rounder_unselected);
                            textView.setTag(R.id.select_status, false);
                        }
                    }
                } else {
                    textView.setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
                    textView.setBackgroundResource(R.drawable.tag_rounder_unselected);
                    textView.setTag(R.id.select_status, false);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Chips act as a single choice. Tapping the selected chip clears
                        // relatedTag; tapping another selects it and resets every other chip to
                        // unselected.
                        if ((boolean) view.getTag(R.id.select_status)) {
                            relatedTag = null;
                            view.setBackgroundResource(R.drawable.tag_rounder_unselected);
                            ((TextView) view).setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
                            view.setTag(R.id.select_status, false);
                        } else {
                            relatedTag = (String) view.getTag(R.id.tag_object);
                            view.setBackgroundResource(R.drawable.tag_rounder_selected);
                            ((TextView) view).setTextColor(DisplayUtils.getColorValue(R.color.disRecoTagOranger));
                            view.setTag(R.id.select_status, true);
                        }

                        for (int j = 0; j < view_tag.getChildCount(); j++) {
                            if (!view_tag.getChildAt(j).equals(view)) {
                                view_tag.getChildAt(j).setTag(R.id.select_status, false);
                                view_tag.getChildAt(j).setBackgroundResource(R.drawable.tag_rounder_unselected);
                                ((TextView) view_tag.getChildAt(j)).setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
                            }
                        }
                    }
                });
                view_tag.addView(textView);
            }
        }
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        // On camera denial, a dialog with a single button closes the editor.
        DialogHelper2.showNonCancelableAlertDialog(this, "权限警告", "获取权限失败，请授予应用权限后重试", null, "退出", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {

            }
        }).show();
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraGranted() {
        // Some devices get an extra notice before the camera opens.
        if (DeviceUtils.isHmNote()) {
            ToastHelper.showToast(this, getString(R.string.hdrOpenModelNotificatioInfo));
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {

            // The photo file is created in advance in imageClip under external storage and named
            // by the current time. Its path is kept in picturePath for request 106.
            File outputImage = new File(getCameraFilePath(), System.currentTimeMillis() + ".jpg");
            outputImage.createNewFile();
            picturePath = outputImage.getPath();
            //兼容7.0 provider方式传递URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriCompat.getUriForFile(this, outputImage));
        } catch (IOException e) {
            // If the file cannot be created, the capture is not started.
            e.printStackTrace();
            return;
        }
        // The capture starts only once the file is created and picturePath points at it.
        startActivityForResult(intent, 106);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void onVideoGranted() {
        Intent intent = new Intent();
        // Recording uses the video storage limits, since Publish is not PublishAudio.
        checkStorageThenJump(intent, Publish.class);
    }


    //获取拍照输出照片的存储路径
    private String getCameraFilePath() {
        // Creates the imageClip folder at the external storage root when it is missing; only that
        // one folder level is created.
        File sd = Environment.getExternalStorageDirectory();
        File dsd = new File(sd, "/imageClip");
        if (!dsd.exists()) {
            dsd.mkdir();
        }
        return dsd.getAbsolutePath();
    }


    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void cameraNeverAsk() {
        ToastHelper.showErrorToast("您拒绝了我们访问您的相机，且不再询问，请前往设置中心授权");
    }
}
