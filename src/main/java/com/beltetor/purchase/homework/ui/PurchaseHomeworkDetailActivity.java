/*
 * Shows one purchased-course homework as a single-column list and lets the student record or pick
 * a video or audio answer and submit it. onCreate wires the views and the HomeworkViewModel, then
 * loads the detail keyed by the id from the intent. The shared detailObserver turns each result
 * into an ordered list of view objects for the MultiTypeAdapter, and retry, pull-to-refresh and
 * post-submit reloads reuse that same observer. Submitting runs in order: a server check, a
 * context menu, a permission or storage check, then a capture or picker screen. The overrides
 * receiveVideo or receiveAudio fill the opus fields, the base upload runs, and doAfterUpload sends
 * the uploaded URLs, while video playback state held in static members of the video binders and in
 * VideoPlayerManager is reset on reload, stop and destroy.
 */
package com.beltetor.purchase.homework.ui;

import android.Manifest;
import android.arch.lifecycle.ViewModelProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_actionbar.FingerActionBarHelper;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.finger_lib_pickmedia.StorageUtils;
import com.beltetor.finger_lib_pickmedia.UtilsCheckDeploy;
import com.beltetor.finger_lib_pickmedia.activity.Publish;
import com.beltetor.solo.view.deploy.PublishAudio;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.finger_lib_upload.UploadActivity;
import com.beltetor.finger_lib_upload.upload.UploadParentTask;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.bo.Attachment;
import com.beltetor.purchase.homework.bo.HomeworkDetail;
import com.beltetor.purchase.homework.bo.HomeworkInfoReviewContent;
import com.beltetor.purchase.homework.bo.HomeworkInfoSubmit;
import com.beltetor.purchase.homework.bo.VideoDemo;
import com.beltetor.purchase.homework.event.ContentSubmittedEvent;
import com.beltetor.purchase.homework.event.PurchasePlayEvent;
import com.beltetor.purchase.homework.qo.PurchaseHomeUploadQO;
import com.beltetor.purchase.homework.ui.binder.AttachmentViewBinder;
import com.beltetor.purchase.homework.ui.binder.DetailPicBinder;
import com.beltetor.purchase.homework.ui.binder.DetailTextBinder;
import com.beltetor.purchase.homework.ui.binder.DotLineBinder;
import com.beltetor.purchase.homework.ui.binder.FooterBinder;
import com.beltetor.purchase.homework.ui.binder.HWDetailContentViewBinder;
import com.beltetor.purchase.homework.ui.binder.HWDetailRatingViewBinder;
import com.beltetor.purchase.homework.ui.binder.HWDetailSubTitleViewBinder;
import com.beltetor.purchase.homework.ui.binder.HWDetailTeacherReviewViewBinder;
import com.beltetor.purchase.homework.ui.binder.HeaderBinder;
import com.beltetor.purchase.homework.ui.binder.HomeworkAudioViewBinder;
import com.beltetor.purchase.homework.ui.binder.HomeworkDetailVideoBinder;
import com.beltetor.purchase.homework.ui.binder.HomeworkVideoViewBinder;
import com.beltetor.purchase.homework.ui.binder.VideoDemoBinder;
import com.beltetor.purchase.homework.ui.vo.HWDetailContentVO;
import com.beltetor.purchase.homework.ui.vo.HWDetailPicVO;
import com.beltetor.purchase.homework.ui.vo.HWDetailRatingVO;
import com.beltetor.purchase.homework.ui.vo.HWDetailSubTitleVO;
import com.beltetor.purchase.homework.ui.vo.HWDetailTeacherReviewVO;
import com.beltetor.purchase.homework.ui.vo.HWDetailTextVO;
import com.beltetor.purchase.homework.ui.vo.HWDetailVideoVO;
import com.beltetor.purchase.homework.ui.vo.HWDotLineVO;
import com.beltetor.purchase.homework.ui.vo.HWFooterVO;
import com.beltetor.purchase.homework.ui.vo.HWHeaderVO;
import com.beltetor.purchase.homework.ui.vo.HomeworkInfoSubmitAudio;
import com.beltetor.purchase.homework.viewmodel.HomeworkViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.drakeet.multitype.MultiTypeAdapter;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
@Route(path = "/homework/detail")
public class PurchaseHomeworkDetailActivity extends UploadActivity {
    private static final String CHAPTER_ID = "CHAPTER_ID";
    /**
     * Storage bounds in megabytes passed to UtilsCheckDeploy.checkStorageAvailable;
     * checkStorageAndStart uses the audio pair for PublishAudio and this video pair for any other
     * class, and the low-space dialog quotes the max value.
     */
    public static final int VIDEO_MIN_SPACE_MB = 20;
    public static final int VIDEO_MAX_SPACE_MB = 600;
    public static final int AUDIO_MIN_SPACE_MB = 1;
    public static final int AUDIO_MAX_SPACE_MB = 10;
    /**
     * Id of the homework content shown here, read from the intent extra with 0 as the fallback;
     * every load, upload check and submit is keyed by it.
     */
    Long homeworkCourseContentId;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    MultiTypeAdapter adapter;

    DefaultEmptyPageWidget emptyPageWidget;

    /**
     * One observer shared by the initial load, the retry button, pull-to-refresh and the reload
     * after a successful submit, so all of them rebuild the list the same way; it is built with
     * the empty page widget and its onError only defers to the base class.
     */
    FingerResultObserver<HomeworkDetail> detailObserver;

    HomeworkViewModel viewModel;


    TextView submitText;

    /**
     * Kept as a field because showDetail hands it the URLs of all picture-type review items before
     * the list is rebuilt.
     */
    DetailPicBinder pictureBinder;

    /**
     * The three opus fields describe one submission only: clearOpus resets them at the start of
     * each receive call, and assemblyUploadTask and doAfterUpload read them afterwards, so they
     * must stay set until the upload finishes.
     */
    private SimpleOpus videoOpus;//封面上传
    private SimpleOpus audioOpus;//音频上传
    private SimpleOpus localVideoOpus;//本地视频上传

    /**
     * Set only for camera audio submissions, where the cover is named after the last segment of
     * the camera picture path instead of being uploaded; doAfterUpload uses it when no cover opus
     * exists.
     */
    private String coverName;//封面名字

    /**
     * Null until a detail with extra content loads; onCreateContextMenu treats null like false and
     * offers no audio item.
     */
    private Boolean allowAudio;//是否允许上传音频

    /**
     * Created lazily by onEvent; null or empty means there are no players to look up.
     */
    List<PurchasePlayEvent> playEvents;//播放列表


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_homework_detail);
        FingerActionBarHelper.createActionBar(this, "作业");
        homeworkCourseContentId = getIntent().getLongExtra("userHomeworkCourseContentId", 0L);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        // Refresh starts disabled in setupSwipeRefresh and is enabled only after the first detail
        // renders, so a pull cannot fire before data exists.
        setupSwipeRefresh();
        recyclerView = findViewById(R.id.recycleview);
        setupRecyclerView();
        // An AndroidViewModelFactory built from the tracked Application creates the
        // HomeworkViewModel, scoped to this activity as the store owner.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(HomeworkViewModel.class);

        emptyPageWidget = findViewById(R.id.empty_page_widget);
        // Retry reuses detailObserver, which is only assigned a few lines below; this works
        // because the listener reads the field when tapped, not when it is created.
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                viewModel.loadDetail(homeworkCourseContentId).observe(PurchaseHomeworkDetailActivity.this, detailObserver);
            }
        });

        detailObserver = new FingerResultObserver<HomeworkDetail>(emptyPageWidget) {
            @Override
            protected void onSuccess(HomeworkDetail data) {
                showDetail(data);
            }

            // Rebuilds the whole item list from scratch on every successful load; the order of
            // adds here is the on-screen order, with the submission block first when there is one
            // and the homework description block after it.
            protected void showDetail(HomeworkDetail data) {
                //页面初始化清除播放器
                HomeworkDetailVideoBinder.VideoViewHolder.FloatingVideo.release();
                VideoDemoBinder.VideoViewHolder.FloatingVideoState.clear();
                //停掉其他播放的视频
                if (CollectionUtils.isNotEmpty(playEvents)) {
                    for (PurchasePlayEvent event : playEvents) {
                        VideoPlayer findVideoPlayer = VideoPlayerManager.findByTag(event.getPlayerUuid());
                        if (findVideoPlayer != null) {
                            findVideoPlayer.setPlayWhenReady(true);
                        }
                    }
                }
                // Expired homework hides the submit button; allowAudio is refreshed on each load
                // so the upload menu follows the latest server flag.
                if (data.getHomeworkInfoExtraContent() != null) {
                    allowAudio = data.getHomeworkInfoExtraContent().getAllowAudio();
                    if (data.getHomeworkInfoExtraContent().getExpired()) {
                        submitText.setVisibility(View.GONE);
                    }
                }


                List items = Lists.newArrayList();
                // With no submission, the list holds only the description block and the submit
                // button keeps its layout text.
                if (data.getHomeworkInfoSubmit() != null) {
                    // A reviewed submission hides the submit button and shows, in order, a header,
                    // the review time, the rating, the review items, a dotted divider, the
                    // student's own work and a footer.
                    if (data.getHomeworkInfoSubmit().isReviewd()) {
                        submitText.setVisibility(View.GONE);
                        items.add(new HWHeaderVO("我的作业", "已点评"));
                        items.add(new HWDetailTeacherReviewVO(data.getHomeworkInfoSubmit().getReviewTime()));
                        items.add(new HWDetailRatingVO(data.getHomeworkInfoSubmit().getReviewLevel()));
                        if (CollectionUtils.isNotEmpty(data.getHomeworkInfoReviewContentList())) {
                            // Only picture-type review items (contentType 2, see filterPictures)
                            // contribute URLs, in list order; for example review types 3, 2, 0, 2
                            // give the binder two URLs, from the second and fourth items.
                            ArrayList<String> urlList = CollectionUtils.map(filterPictures(data.getHomeworkInfoReviewContentList()), new CollectionUtils.Mapper<HomeworkInfoReviewContent, String>() {
                                @Override
                                public String apply(HomeworkInfoReviewContent homeworkInfoReviewContent) {
                                    return homeworkInfoReviewContent.getContentPath();
                                }
                            });
                            pictureBinder.setImageUrls(urlList);
                            // Every review item is then added on its own by type; types other than
                            // the four checked here add nothing.
                            for (HomeworkInfoReviewContent reviewContentVO : data.getHomeworkInfoReviewContentList()) {
                                if (reviewContentVO.getContentType() == 0) {
                                    //视频类型的点评
                                    items.add(new HWDetailVideoVO(reviewContentVO));
                                } else if (reviewContentVO.getContentType() == 2) {
                                    //图片类型的点评
                                    items.add(new HWDetailPicVO(reviewContentVO));
                                } else if (reviewContentVO.getContentType() == 3) {
                                    //文字类型的点评
                                    items.add(new HWDetailTextVO(reviewContentVO));
                                } else if (reviewContentVO.getContentType() == 6) {
                                    //音频类型的点评
                                    items.add(new HWDetailTextVO(reviewContentVO));
                                }
                            }
                        }
                        //分割线
                        items.add(new HWDotLineVO());
                        //我的作业
                        if (data.getHomeworkInfoSubmit().getContentType() == 0) {
                            //视频相关的
                            items.add(data.getHomeworkInfoSubmit());
                        } else if (data.getHomeworkInfoSubmit().getContentType() == 1) {
                            //音频 用于音频渲染
                            items.add(new HomeworkInfoSubmitAudio(data.getHomeworkInfoSubmit()));
                        }
                        items.add(new HWFooterVO());

                    } else {
                        // An unreviewed submission can be replaced, so the button is relabelled
                        // for resubmission and only the header, the student's work and a footer
                        // are shown.
                        submitText.setText("重新提交作业");
                        items.add(new HWHeaderVO("我的作业", "等待老师点评"));
                        //我的作业
                        if (data.getHomeworkInfoSubmit().getContentType() == 0) {
                            //视频相关的
                            items.add(data.getHomeworkInfoSubmit());
                        } else if (data.getHomeworkInfoSubmit().getContentType() == 1) {
                            //音频 用于音频渲染
                            items.add(new HomeworkInfoSubmitAudio(data.getHomeworkInfoSubmit()));
                        }
                        items.add(new HWFooterVO());
                    }
                }

                // The description block: a header with the homework name and no status, optional
                // content and requirement texts, the attachment list as one item, demo videos
                // under a subtitle, then a footer.
                if (data.getHomeworkInfoExtraContent() != null) {
                    items.add(new HWHeaderVO(data.getHomeworkInfoExtraContent().getName(), null));
                    //作业内容
                    if (!TextUtils.isEmpty(data.getHomeworkInfoExtraContent().getContent())) {
                        items.add(new HWDetailContentVO("作业内容", data.getHomeworkInfoExtraContent().getContent()));
                    }
                    //作业要求
                    if (!TextUtils.isEmpty(data.getHomeworkInfoExtraContent().getRequirement())) {
                        items.add(new HWDetailContentVO("作业要求", data.getHomeworkInfoExtraContent().getRequirement()));
                    }
                    //附件
                    if (CollectionUtils.isNotEmpty(data.getHomeworkInfoExtraContent().getAttachmentList())) {
                        // The whole list goes in as a single item; the List linker in
                        // setupRecyclerView renders it with AttachmentViewBinder, and the
                        // non-empty check above guarantees the linker can read element 0.
                        items.add(data.getHomeworkInfoExtraContent().getAttachmentList());
                    }
                    //作业演示
                    if (CollectionUtils.isNotEmpty(data.getHomeworkInfoExtraContent().getVideoDemoList())) {
                        items.add(new HWDetailSubTitleVO("作业演示"));
                        for (VideoDemo demo : data.getHomeworkInfoExtraContent().getVideoDemoList()) {
                            items.add(demo);
                        }


                    }
                    items.add(new HWFooterVO());
                }

                // The full replace plus notifyDataSetChanged redraws every row; refresh becomes
                // usable and a running spinner stops only here, that is, only after a successful
                // load.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);


            }

            @Override
            public void onError(FingerResult fingerResult) {
                super.onError(fingerResult);
            }

        };

        submitText = findViewById(R.id.tv_submit);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //作业上传
                showUploadMenu(view);
            }
        });


        // Initial load; observing with this activity as owner ties delivery to its lifecycle.
        viewModel.loadDetail(homeworkCourseContentId).observe(this, detailObserver);
    }

    /**
     * 页面不可见时停止视频
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Same floating-video reset as in showDetail, so no floating state is kept while the page
        // is hidden.
        HomeworkDetailVideoBinder.VideoViewHolder.FloatingVideo.release();
        VideoDemoBinder.VideoViewHolder.FloatingVideoState.clear();
        if (CollectionUtils.isNotEmpty(playEvents)) {
            for (PurchasePlayEvent event : playEvents) {
                VideoPlayer findVideoPlayer = VideoPlayerManager.findByTag(event.getPlayerUuid());
                if (findVideoPlayer != null) {
                    findVideoPlayer.setPlayWhenReady(true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy every player known to VideoPlayerManager is stopped as well, not only those
        // recorded in playEvents.
        HomeworkDetailVideoBinder.VideoViewHolder.FloatingVideo.release();
        VideoDemoBinder.VideoViewHolder.FloatingVideoState.clear();
        VideoPlayerManager.stopAll();
    }

    private void showUploadMenu(final View view) {
        // Upload permission is asked from the server on each tap; the menu opens only on a
        // successful result, a failure shows the server message as a toast, and a result that is
        // neither does nothing.
        viewModel.checkAllowUpload(homeworkCourseContentId).observe(this, new android.arch.lifecycle.Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleResult((FingerResult<Boolean>) o);
            }

            public void handleResult(@Nullable FingerResult<Boolean> result) {
                if (result.isSuccess()) {
                    //注册菜单
                    registerForContextMenu(view);
                    // Registering on each tap lets openContextMenu show a menu for this view; the
                    // menu items come from onCreateContextMenu.
                    openContextMenu(view);
                } else if (result.isFailure()) {
                    Toast.makeText(PurchaseHomeworkDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Menu items are created and matched by these titles alone, so each title must stay distinct;
     * onContextItemSelected compares the selected title against them.
     */
    public final String cameraMenuTitle = "拍摄视频";
    public final String uploadAudioMenuTitle = "上传音频";
    public final String localVideoMenuTitle = "本地视频";

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Clearing drops anything super added, so the menu holds only these items: camera and
        // local video always, audio only when allowAudio is Boolean.TRUE.
        menu.clear();
        //拍视频
        menu.add(cameraMenuTitle);
        //本地视频
        menu.add(localVideoMenuTitle);
        //上传音频
        if (Boolean.TRUE.equals(allowAudio)) {
            menu.add(uploadAudioMenuTitle);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Camera and local video go through permission checks in HomeworkDetailPermissions first;
        // audio goes straight to the storage check with an empty intent whose target class
        // launchActivity sets. An unknown title just falls through to super.
        String title = (String) item.getTitle();
        //拍摄视频
        if (title.equals(cameraMenuTitle)) {
            HomeworkDetailPermissions.checkCameraPermission(this);
            //上传音频
        } else if (title.equals(uploadAudioMenuTitle)) {
            checkStorageAndStart(new Intent(), PublishAudio.class);
            //本地视频
        } else if (title.equals(localVideoMenuTitle)) {
            HomeworkDetailPermissions.checkStoragePermission(this);
        }
        return super.onContextItemSelected(item);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        // Runs only once camera permission is granted; it opens the Publish screen directly, with
        // no storage check.
        Intent intent = new Intent(this, Publish.class);
        startActivity(intent);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showCameraDeniedDialog() {
        // The only button has an empty listener, so tapping it just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限警告");
        builder.setMessage("获取相机权限失败，请授予应用权限后重试");
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    //打开本地视频库
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void openVideoPicker() {
        // Asks any app that handles ACTION_GET_CONTENT for a video; the pick comes back through
        // onActivityResult under request code 131.
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 131);
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showStorageDeniedDialog() {
        // Same dismiss-only dialog as for the camera, with a storage message.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限警告");
        builder.setMessage("获取读取SD卡权限失败，请授予应用权限后重试");
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    private void checkStorageAndStart(final Intent intent, final Class type) {
        // Bounds follow the target screen: PublishAudio gets 1 and 10 MB, any other class 20 and
        // 600 MB.
        int min = type == PublishAudio.class ? AUDIO_MIN_SPACE_MB : VIDEO_MIN_SPACE_MB;
        int max = type == PublishAudio.class ? AUDIO_MAX_SPACE_MB : VIDEO_MAX_SPACE_MB;
        // 存储空间检查：-1 不足，0 偏少，1 充足
        switch (UtilsCheckDeploy.checkStorageAvailable(min, max)) {
            // Not enough space: only a toast is shown and the screen is not opened.
            case -1:
                Toast.makeText(this, "存储空间不足，请确保充足的存储空间再进行录制", Toast.LENGTH_SHORT).show();
                break;
            // Low space: the user may continue anyway. The message shows the available size as
            // StorageUtils reports it and asks for more than max, for example 10MB for audio;
            // Cancel only shows a toast.
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("存储空间不足可能导致录制失败");
                builder.setMessage("当前可用存储空间" + StorageUtils.getAvailableExternalStorageSize(this) + ",请确保充足的空间(大于" + max + "MB)再进行录制");
                builder.setPositiveButton("继续录制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchActivity(intent, type);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PurchaseHomeworkDetailActivity.this, "请清理手机存储空间后再进行录制", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.show();
                break;
            case 1:
                launchActivity(intent, type);
                break;
            // Any other return value does nothing.
            default:
                break;
        }
    }

    private void launchActivity(Intent intent, Class type) {
        // The caller's intent is reused with only its target class set here, so any extras put on
        // it earlier are kept.
        intent.setClass(this, type);
        this.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first; the helper then routes the grant result to the matching
        // @NeedsPermission or @OnPermissionDenied method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated function
        HomeworkDetailPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void receiveVideo(final String path, final String localPath, long time) {

        // Clearing first keeps fields from an earlier audio submission out of this video one; a
        // null path leaves its opus null, so the upload steps see only this submission's files.
        clearOpus();
        //封面上传
        if (path != null) {
            videoOpus = new SimpleOpus(path, 2);
        }
        //本地视频上传
        if (localPath != null) {
            localVideoOpus = new SimpleOpus(localPath, 3, time);
        }

        // startUpload belongs to UploadActivity; the overrides assemblyUploadTask and
        // doAfterUpload below read the opus fields set above.
        uploadHomework();
    }


    @Override
    protected void receiveAudio(boolean isCam, String camPicPath, String audioPath, long time) {
        clearOpus();
        if (isCam) {
            // Camera audio: the cover is not uploaded, only its file name is kept. For example, a
            // path ending in /cache/abc gives coverName abc.jpg, while /cache/abc.png stays
            // abc.png.
            String[] splitPaths = camPicPath.split("/");
            coverName = splitPaths[splitPaths.length - 1];
            //判断是否已经后缀
            if (!isImageFile(coverName)) {
                coverName = splitPaths[splitPaths.length - 1] + ".jpg";
            }
        } else {
            // For picked audio, the cover picture is uploaded as its own opus when a path is
            // given.
            if (camPicPath != null) {
                //封面上传
                videoOpus = new SimpleOpus(camPicPath, 2);
            }
        }
        //音频上传
        if (audioPath != null) {
            // The audio file is uploaded with its duration, which doAfterUpload later sends as the
            // time value.
            audioOpus = new SimpleOpus(audioPath, 3, time);
        }
        uploadHomework();
    }

    public static boolean isImageFile(String str) {
        // The input is lower-cased before matching, so only the lowercase alternatives can match,
        // and the leading .+ needs at least one character before the extension part. For example,
        // Cover.PNG becomes cover.png and matches, abc does not, and .png alone fails because it
        // is one character short of the pattern's minimum.
        String imageFileEndsRegExp = ".+(.JPEG|.jpeg|.JPG|.jpg|.GIF|.gif|.BMP|.bmp|.PNG|.png)$";
        Pattern imageFilePattern = Pattern.compile(imageFileEndsRegExp);
        return imageFilePattern.matcher(str.toLowerCase()).find();
    }

    /**
     * Resets the cover name and all three opus fields; both receive methods call it first.
     */
    private void clearOpus() {
        coverName = null;
        videoOpus = null;
        audioOpus = null;
        localVideoOpus = null;
    }

    /**
     * 作业提交
     */
    private void uploadHomework() {
        // The title and the number go to the base startUpload unchanged; what the number selects
        // is decided by UploadActivity.
        startUpload("上传作业", 19);
    }

    @Override
    protected UploadParentTask assemblyUploadTask() {
        // Each opus field, null or not, is passed to resolveOpus in a fixed order: cover, audio,
        // then local video.
        UploadParentTask finalTask = new UploadParentTask();
        resolveOpus(finalTask, videoOpus);
        resolveOpus(finalTask, audioOpus);
        resolveOpus(finalTask, localVideoOpus);
        return finalTask;
    }

    @Override
    protected void doAfterUpload(UploadParentTask task) {
        super.doAfterUpload(task);
        //解决子任务
        task.resolveSubTask(videoOpus);
        task.resolveSubTask(audioOpus);
        task.resolveSubTask(localVideoOpus);

        // Cover choice: an uploaded cover result comes first, then a camera cover file name,
        // otherwise there is no cover.
        String coverPath;
        if (videoOpus != null) {
            coverPath = videoOpus.getOpusResult();
        } else if (coverName != null) {
            coverPath = coverName;
        } else {
            coverPath = null;
        }

        // Audio is checked before local video. The two receive paths never set both, and with
        // neither set nothing is submitted; type 1 for audio and 0 for video match the contentType
        // values showDetail renders.
        if (audioOpus != null) {
            //音频作业
            submitHomework(1, coverPath, audioOpus.getOpusResult(), audioOpus.getTime());
        } else if (localVideoOpus != null) {
            //视频作业
            submitHomework(0, coverPath, localVideoOpus.getOpusResult(), localVideoOpus.getTime());
        }
    }

    /**
     * 视频、音频作业上传接口
     *
     * @param homeworkType 作业类型
     * @param coverPath    视频封面
     * @param opusUrl      视频原地址
     * @param timeDuration 视频时长
     */
    private void submitHomework(int homeworkType, String coverPath, String opusUrl, long timeDuration) {
        // The duration is sent as a decimal string under the key time; for example 95000 becomes
        // the text 95000.
        Map<String, String> extendMap = new HashMap<>();
        extendMap.put("time", String.valueOf(timeDuration));
        // The request also carries the content id and the current user id from the account
        // service.
        PurchaseHomeUploadQO qo = new PurchaseHomeUploadQO(
                coverPath,
                opusUrl,
                homeworkType,
                extendMap,
                homeworkCourseContentId,
                ServiceManager.getInstance().getAccountService().getUserId());
        qo.setExtendInfo(extendMap);
        // On success a ContentSubmittedEvent with this content id is posted and the detail reloads
        // through detailObserver, so the list switches to the awaiting-review block; on failure
        // the server message is shown as a toast.
        viewModel.submit(qo).observe(this, new android.arch.lifecycle.Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleResult((FingerResult<Boolean>) o);
            }

            public void handleResult(@Nullable FingerResult<Boolean> result) {
                if (result.isSuccess()) {
                    //发送作业提交事件
                    EventBusUtils.post(new ContentSubmittedEvent(homeworkCourseContentId));
                    //重新加载界面
                    viewModel.loadDetail(homeworkCourseContentId).observe(PurchaseHomeworkDetailActivity.this, detailObserver);
                } else if (result.isFailure()) {
                    Toast.makeText(PurchaseHomeworkDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Records each distinct PurchasePlayEvent once, with contains using equals to skip duplicates;
     * showDetail and onStop later look up players by each event's player uuid.
     */
    public void onEvent(PurchasePlayEvent event) {
        if (playEvents == null) {
            playEvents = new ArrayList<>();
        }
        // 添加
        if (!playEvents.contains(event)) {
            playEvents.add(event);
        }
    }


    private void setupSwipeRefresh() {
        // Disabled until showDetail enables it after the first successful load; each pull reloads
        // through the shared observer.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        viewModel.loadDetail(homeworkCourseContentId).observe(PurchaseHomeworkDetailActivity.this, detailObserver);
                    }
                }
        );
    }


    private void setupRecyclerView() {
        // A grid with span count 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Each item class that showDetail adds is registered here to its binder; a new item type
        // needs a registration too.
        adapter = new MultiTypeAdapter();
        adapter.register(HWHeaderVO.class, new HeaderBinder());
        adapter.register(HWFooterVO.class, new FooterBinder());
        adapter.register(HWDotLineVO.class, new DotLineBinder());
        adapter.register(HWDetailTextVO.class, new DetailTextBinder());
        pictureBinder = new DetailPicBinder();
        adapter.register(HWDetailPicVO.class, pictureBinder);

        //老师点评的视频
        adapter.register(HWDetailVideoVO.class, new HomeworkDetailVideoBinder());
        //学员提交的视频
        adapter.register(HomeworkInfoSubmit.class, new HomeworkVideoViewBinder());
        //学员提交的音频
        adapter.register(HomeworkInfoSubmitAudio.class, new HomeworkAudioViewBinder());


        adapter.register(HWDetailTeacherReviewVO.class, new HWDetailTeacherReviewViewBinder());
        adapter.register(HWDetailRatingVO.class, new HWDetailRatingViewBinder());
        adapter.register(HWDetailContentVO.class, new HWDetailContentViewBinder());
        //作业附件
        ((me.drakeet.multitype.OneToManyFlow) adapter.register(List.class)).to(new AttachmentViewBinder()).withClassLinker(new me.drakeet.multitype.ClassLinker() {
            @Override
            public Class<? extends me.drakeet.multitype.ItemViewBinder> index(int i, @NonNull Object item) {
                // Only a list of Attachment maps to AttachmentViewBinder; everything else returns null.
                if (!((List) item).isEmpty() && ((List) item).get(0) instanceof Attachment) {
                    return AttachmentViewBinder.class;
                }
                return null;
            }
        });
        adapter.register(HWDetailSubTitleVO.class, new HWDetailSubTitleViewBinder());
        adapter.register(VideoDemo.class, new VideoDemoBinder());


        recyclerView.setAdapter(adapter);
        // Holders are matched by exact class, so a subclass of either video holder gets no call. A
        // review video holder gets requestTryCatchFloat when attached and requestChangeToFloat
        // when detached; a demo holder gets postTryFloat and postChangeToFloat.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                //判断view是不是视频
                if (recyclerView.getChildViewHolder(view).getClass() == HomeworkDetailVideoBinder.VideoViewHolder.class) {
                    HomeworkDetailVideoBinder.VideoViewHolder viewHolder = (HomeworkDetailVideoBinder.VideoViewHolder) recyclerView.getChildViewHolder(view);
                    if (viewHolder != null) {
                        viewHolder.requestTryCatchFloat();
                    }
                } else if (recyclerView.getChildViewHolder(view).getClass() == VideoDemoBinder.VideoViewHolder.class) {
                    VideoDemoBinder.VideoViewHolder viewHolder = (VideoDemoBinder.VideoViewHolder) recyclerView.getChildViewHolder(view);
                    if (viewHolder != null) {
                        viewHolder.postTryFloat();
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                //判断view是不是视频
                if (recyclerView.getChildViewHolder(view).getClass() == HomeworkDetailVideoBinder.VideoViewHolder.class) {
                    HomeworkDetailVideoBinder.VideoViewHolder viewHolder = (HomeworkDetailVideoBinder.VideoViewHolder) recyclerView.getChildViewHolder(view);
                    if (viewHolder != null) {
                        viewHolder.requestChangeToFloat();
                    }
                } else if (recyclerView.getChildViewHolder(view).getClass() == VideoDemoBinder.VideoViewHolder.class) {
                    VideoDemoBinder.VideoViewHolder viewHolder = (VideoDemoBinder.VideoViewHolder) recyclerView.getChildViewHolder(view);
                    if (viewHolder != null) {
                        viewHolder.postChangeToFloat();
                    }
                }
            }
        });
    }


    /**
     * Keeps the picture-type items (contentType 2) in their original order; an empty list gives an
     * empty result.
     */
    private ArrayList<HomeworkInfoReviewContent> filterPictures(List<HomeworkInfoReviewContent> list) {
        ArrayList<HomeworkInfoReviewContent> container = new ArrayList<>();
        for (HomeworkInfoReviewContent amTeacherCommentVO : list) {
            if (amTeacherCommentVO.getContentType() == 2) {
                container.add(amTeacherCommentVO);
            }
        }

        return container;
    }

}
