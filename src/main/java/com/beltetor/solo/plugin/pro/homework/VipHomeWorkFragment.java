/*
 * Shows one chapter's homework for the logged-in user as a list and lets the user submit an answer
 * as video or audio. getFirstPageNetwork fetches the homework, its callback keeps the response in
 * mHomeworkInfoResponse and passes it to the inner list, and assembly turns it into question,
 * answer or upload rows. beforeNetworkCallBack sets up the RecyclerView once per load. An
 * UploadRequestEvent opens a context menu, and each choice passes a permission or storage check
 * before a capture or picker screen opens. A MediaBundle event posted back then triggers
 * uploadHomework, which submits the answer and reloads the list on success.
 */
package com.beltetor.solo.plugin.pro.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.finger_lib_pickmedia.activity.Publish;
import com.beltetor.solo.view.deploy.PublishAudio;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.event.MediaBundle;
import com.beltetor.solo.plugin.pro.homework.event.UploadRequestEvent;
import com.beltetor.solo.plugin.pro.homework.dto.VipHomeworkInfoResponse;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkCreateRequest;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkInfoResponse;
import com.beltetor.solo.plugin.pro.homework.vh.VipHomeworkAnswerVH;
import com.beltetor.solo.plugin.pro.homework.vh.VipHomeworkQuestionItem;
import com.beltetor.solo.plugin.pro.homework.vh.VipHomeworkQuestionVH;
import com.beltetor.solo.plugin.pro.homework.vh.VipHomeworkUploadVH;
import com.beltetor.solo.plugin.pro.homework.vh.VipUserHomeworkAnswerItem;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.deploy.utils.UtilsCheckDeploy;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class VipHomeWorkFragment extends SimpleFragment {
    /**
     * Bundle key under which the constructor stores the chapter id and onViewCreated reads it
     * back.
     */
    private static final String KEY_CHAPTER_ID = "CHAPTER_ID";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Set in onCreateView and released in onDestroyView; it clears tvTitle and ivBack.
     */
    Unbinder unbinder;

    @OnClick({R.id.iv_back})
    public void onBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private long mChapterId;
    /**
     * True once initRecyclerView has run for the current load; getFirstPageNetwork resets it so
     * the next response sets the list up again.
     */
    private boolean isInitedRevlerView;
    /**
     * Kept so initRecyclerView can remove the previous listener before adding a new one, which
     * stops listeners piling up across reloads.
     */
    private RecyclerView.OnScrollListener mTitleScrollListener;

    /**
     * Last homework response; uploadHomework reads the homework id from it.
     */
    private VipUserHomeworkInfoResponse mHomeworkInfoResponse;
    /**
     * Title height in pixels, captured after the first layout; the scroll listener divides by it
     * to get the title's alpha.
     */
    private int mTitleHeight;
    /**
     * Menu titles; onContextItemSelected matches the selected item against the same literal
     * strings, so changing a text here also needs the case labels changed.
     */
    public final String MENU_SHOOTING_VIDEO = "拍摄视频";
    public final String MENU_RECORD_AUDIO = "上传音频";
    public final String MENU_LOCAL_VIDEO = "本地视频";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public VipHomeWorkFragment() {
    }

    /**
     * Stores the chapter id in the arguments rather than a field, so onViewCreated reads it from
     * the Bundle.
     */
    public VipHomeWorkFragment(long chapterId) {
        Bundle arguments = new Bundle();
        arguments.putLong(KEY_CHAPTER_ID, chapterId);
        this.setArguments(arguments);
    }

    @Override
    public int getContentViewId() {
        return R.layout.vip_frag_homework;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Clears items added by super first, so the menu holds just these three entries each time
        // it opens.
        menu.clear();
        menu.add(MENU_SHOOTING_VIDEO);
        menu.add(MENU_LOCAL_VIDEO);
        menu.add(MENU_RECORD_AUDIO);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The shooting and local-video choices pass through VipHomeWorkPermissions first, while
        // audio goes straight to the storage check for PublishAudio.
        switch ((String) item.getTitle()) {
            case "拍摄视频":
                VipHomeWorkPermissions.requestCamera(this);
                break;
            case "上传音频":
                checkStorageThenJump(new Intent(), PublishAudio.class);
                break;
            case "本地视频":
                VipHomeWorkPermissions.requestLocalVideo(this);
                break;
            default:
                break;
        }

        return super.onContextItemSelected(item);
    }
    @NeedsPermission({android.Manifest.permission.READ_EXTERNAL_STORAGE})
    public void chooseLocalVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Started from the host activity, so the 131 result goes to the activity's
        // onActivityResult and not to this fragment.
        VipHomeWorkFragment.this.getActivity().startActivityForResult(intent, 131);
    }
    /**
     * Reached when the storage request is refused; confirming the dialog finishes the whole
     * activity and cancelling leaves the screen as it is.
     */
    @OnPermissionDenied({android.Manifest.permission.READ_EXTERNAL_STORAGE})
    void onReadExternalStorageDenied() {
        DialogHelper2.buildAlertDialog(getActivity(), "权限警告",
                String.format("获取%s权限失败，请授予应用权限后重试", "本地视频读取"),
                null, "退出", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog alertDialog) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog alertDialog) {
                    }
                }).show();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        // Height is unknown until the first layout pass, so it is read in a one-shot listener that
        // removes itself after taking the value; the null check covers a view already unbound.
        tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvTitle != null) {
                    mTitleHeight = tvTitle.getHeight();
                    tvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        return contentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before super.onViewCreated; getFirstPageNetwork builds its URL from mChapterId,
            // which stays 0 when no arguments were set.
            mChapterId = getArguments().getLong(KEY_CHAPTER_ID, 0);
        }
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so the onEventMainThread handlers only run
        // while the view exists.
        EventBusUtils.register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult result) {
        super.beforeNetworkCallBack(result);
        if (!isInitedRevlerView) {
            // The inner RecyclerView is set up when a response arrives, not at creation; the flag
            // stops repeat setup until getFirstPageNetwork clears it again.
            isInitedRevlerView = initRecyclerView();
        }
    }

    private boolean initRecyclerView() {

        RecyclerViewWithContextMenu recyclerView = getInnerFragment().getRecyclerView();
        if (getActivity() != null) {
            recyclerView.setBackgroundColor(DisplayUtils.getColorValue(getActivity(), R.color.color_6));
        }

        if (mTitleScrollListener != null) {
            recyclerView.removeOnScrollListener(mTitleScrollListener);
        }
        mTitleScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The title fades in by how far item 0 has scrolled above the top; once item 0 is
                // off screen findViewByPosition returns null and the last alpha is kept.
                View firstView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(0);
                if (firstView == null) {
                    return;
                }
                int top = firstView.getTop();

                // fade the title in as the first item scrolls up
                float alpha = (float) -top / (float) mTitleHeight;

                // Example: with mTitleHeight 100, a top of -50 gives 0.5 and a top of -150 gives
                // 1.5, which is capped at 1 so the title stays fully shown.
                alpha = alpha > 1 ? 1 : alpha;
                tvTitle.setAlpha(alpha);
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(mTitleScrollListener);

        // Lets onEventMainThread(UploadRequestEvent) open the menu built in onCreateContextMenu by
        // calling showContextMenu on this view.
        registerForContextMenu(recyclerView);
        getInnerFragment().setShowAllLoadedFooter(false);
        return true;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        // Returning null here means the list only ever has one page.
        return null;
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        // Each new first-page load clears the flag so the RecyclerView is set up again for the
        // fresh response.
        isInitedRevlerView = false;
        return new NetworkRequest() {

            @Override
            public String getUrl() {
                // Path carries the token user id and mChapterId; with no host prefixed here,
                // unlike uploadHomework.
                return String.format("/api/v1.0/users/%d/vip/chapter/%d/homework", UserSession.getInstance().getTokenUserId(), mChapterId).toString();
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<VipUserHomeworkInfoResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<VipUserHomeworkInfoResponse>() {
                    @Override
                    public void onBizSuccess(VipUserHomeworkInfoResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(VipUserHomeworkInfoResponse response){
                        // A null body leaves the previous response and list unchanged.
                        if (response == null) {
                            return ;
                        }
                        mHomeworkInfoResponse = response;
                        // Hands the response to the inner fragment, which in turn calls assembly
                        // with it to build the rows.
                        getInnerFragment().receiveData(response, true, true);
                    }
                };
            }
        };
    }

    @Override
    protected void assembly(Object dto, ArrayList<WaterfallItem> data, boolean isRefresh, boolean isPagination, String nextPageOffset) {
        super.assembly(dto, data, isRefresh, isPagination, nextPageOffset);
        if (dto instanceof VipUserHomeworkInfoResponse) {
            VipUserHomeworkInfoResponse vipUserHomeworkInfoResponse = (VipUserHomeworkInfoResponse) dto;
            if (vipUserHomeworkInfoResponse.getVipHomeworkInfoResponse() != null) {
                WaterfallItem questionItemWaterfallItem = new WaterfallItem(VipHomeworkQuestionVH.class, new VipHomeworkQuestionItem((vipUserHomeworkInfoResponse.getVipHomeworkInfoResponse())));
                data.add(questionItemWaterfallItem);
            }
            if (vipUserHomeworkInfoResponse.getEvaluationStatus() != null && vipUserHomeworkInfoResponse.getEvaluationStatus() != 0) {
                data.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getActivity(), R.dimen.dp_15), android.R.color.transparent)));
                data.add(new WaterfallItem(VipHomeworkAnswerVH.class, new VipUserHomeworkAnswerItem(vipUserHomeworkInfoResponse)));
            } else {
                data.add(new WaterfallItem(VipHomeworkUploadVH.class, null));
            }
            data.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getActivity(), R.dimen.dp_68), android.R.color.transparent)));
        }
    }

    @Override
    public void onRefresh() {
        // Stops playback before the list is rebuilt so no player keeps running on views being
        // replaced.
        VideoPlayerManager.stopAll();
        super.onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.stopAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.releaseAll();
    }
    /**
     * Storage thresholds in MB, passed as min and ok to UtilsCheckDeploy.checkStorageAvailable;
     * the ok value is shown to the user in the low-space dialog.
     */
    public static final int STORAGE_AUDIO_OK = 10;
    public static final int STORAGE_AUDIO_MIN = 1;
    public static final int STORAGE_VIDEO_OK = 600;
    public static final int STORAGE_VIDEO_MIN = 20;

    /**
     * Picks the audio thresholds (1 and 10) for PublishAudio and the video ones (20 and 600) for
     * any other class. A result of -1 only shows a toast, 0 asks the user whether to continue
     * anyway, and 1 opens the screen at once.
     */
    private void checkStorageThenJump(final Intent intent, final Class activityClass) {
        int min = activityClass == PublishAudio.class ? STORAGE_AUDIO_MIN : STORAGE_VIDEO_MIN;
        final int ok = activityClass == PublishAudio.class ? STORAGE_AUDIO_OK : STORAGE_VIDEO_OK;
        switch (UtilsCheckDeploy.checkStorageAvailable(min, ok)) {
            case -1:
                ToastHelper.show("存储空间不足，请确保充足的存储空间再进行录制");
                break;
            case 0:
                DialogHelper2.buildConfirmDialog(getActivity(), "当前可用存储空间" + StorageUtils.getAvailableSdCardSize(getActivity()) + ",请确保充足的空间(大于" + ok + "MB)再进行录制", "存储空间不足可能导致录制失败", "继续录制", "取消", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog alertDialog) {
                        jumpTo(intent, activityClass);
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog alertDialog) {
                        alertDialog.dismiss();
                        ToastHelper.showTextToast("请清理手机存储空间后再进行录制");
                    }
                }).show();
                break;
            case 1:
                jumpTo(intent, activityClass);
            default:
                break;
        }
    }

    /**
     * Reuses the caller's Intent, so any extras set before the call are kept when the screen
     * starts.
     */
    private void jumpTo(Intent intent, Class activityClass) {
        intent.setClass(getActivity(), activityClass);
        startActivity(intent);
    }

    /**
     * Submits one answer for the current homework; type, url and id go into the create request and
     * time travels in extendInfo as a string. It does nothing if the stored response has no
     * homework.
     */
    private void uploadHomework(int type, String url, String id, long time) {
        VipHomeworkInfoResponse homework = mHomeworkInfoResponse.getVipHomeworkInfoResponse();
        if (homework == null) {
            return;
        }
        VipUserHomeworkCreateRequest vipUserHomeworkCreateRequest = new VipUserHomeworkCreateRequest(mChapterId,
                homework.getId(), UserSession.getInstance().getTokenUserId(), type, id, url, null);
        Map<String, String> extendInfo = new HashMap<>();
        extendInfo.put("time", String.valueOf(time));
        vipUserHomeworkCreateRequest.setExtendInfo(extendInfo);
        // Unlike the first-page URL, this one is made absolute by prefixing the server host.
        StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerHost());
        builder.append(String.format("/api/v1.0/users/%d/vip/homework/submit", UserSession.getInstance().getTokenUserId()));
        showProgress();
        OkHttpUtils.getInstance().request("POST", builder.toString(), vipUserHomeworkCreateRequest, new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void aVoid) {
                // On success the inner list reloads, so the new answer replaces the upload row.
                handleUploadSuccess(aVoid);
            }
            public void  handleUploadSuccess(Void aVoid){
                        getInnerFragment().initData();
            }

        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Runs after the callback to hide the progress shown before the request.
                hideProgress();
            }
        }), this, new TypeReference<TuoResult<Void>>() {
        });
    }


    /**
     * Opens the same upload menu set up in initRecyclerView; this needs initRecyclerView to have
     * registered the RecyclerView first.
     */
    public void onEventMainThread(UploadRequestEvent uploadRequestEvent) {
        getInnerFragment().getRecyclerView().showContextMenu();
    }

    /**
     * Handles the media returned from a capture or picker screen. coverUrl comes from the video
     * result, or else from the bundle url. An audio result is sent as type 3 and a cover result as
     * type 4; a bundle with neither sends nothing.
     */
    public void onEventMainThread(MediaBundle mediaBundle) {
        if (mediaBundle == null) {
            return;
        }
        String coverUrl = null;
        if (mediaBundle.getVideoOpus() != null) {
            coverUrl = mediaBundle.getVideoOpus().getOpusResult();
        } else if (mediaBundle.getUrl() != null) {
            coverUrl = mediaBundle.getUrl();
        }
        if (mediaBundle.getAudioOpus() != null) {
            uploadHomework(3, coverUrl, mediaBundle.getAudioOpus().getOpusResult(), mediaBundle.getAudioOpus().getTime());
        } else if (mediaBundle.getCoverOpus() != null) {
            uploadHomework(4, coverUrl, mediaBundle.getCoverOpus().getOpusResult(), mediaBundle.getCoverOpus().getTime());
        }
    }

    /**
     * Called by VipHomeWorkPermissions once camera access is held; opens the Publish screen with
     * no storage check.
     */
    @NeedsPermission({android.Manifest.permission.CAMERA})
    void onCameraGranted() {
        jumpTo(new Intent(), Publish.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the result to VipHomeWorkPermissions, which calls the granted or denied method
        // for the matching request code.
        VipHomeWorkPermissions.handlePermissionResult(VipHomeWorkFragment.this, requestCode, grantResults);
    }

    /**
     * Same dialog as the storage denial; confirming finishes the host activity.
     */
    @OnPermissionDenied({android.Manifest.permission.CAMERA})
    void onCameraDenied() {
        DialogHelper2.buildAlertDialog(getActivity(), "权限警告", String.format("获取%s权限失败，请授予应用权限后重试", "相机"), null, "退出", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog alertDialog) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onCancelClicked(CustomAlertDialog alertDialog) {
            }
        }).show();
    }
}
