/*
 * Screen for starting an entertainment live stream. The user sets a cover, a title, a screen
 * orientation and one optional share target. A default cover is fetched from the server, and a
 * picked photo is cropped and replaces it. Start validates the input, then calls startUpload in
 * the UploadActivity base. The overridden hooks assemblyUploadTask and doAfterUpload add the cover
 * to the upload and, afterwards, create the course through the API. On success the activity opens
 * the live room with the response and the chosen share type, then finishes. The share choice is
 * saved to preferences and restored the next time the screen opens.
 */
package com.beltetor.solo.plugin.live.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.finger_lib_upload.UploadActivity;
import com.beltetor.finger_lib_upload.upload.UploadParentTask;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.live.models.http.CreateEntertainmentCourseRequest;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.widget.DeployBlock;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.userdetail.EditIcon;

@Route(path = "/live/entertainment_start")
public class EntertainStartActivity extends UploadActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DeployBlock coverBlock;
    private EmojiconEditText titleInput;
    private SimpleOpus opus;
    private RadioGroup orientationGroup;

    private CheckBox wechatShare;
    private CheckBox wechatTimelineShare;
    private CheckBox qqShare;
    private CheckBox qqZoneShare;
    private CheckBox weiboShare;
    private TextView startButton;
    private ImageView closeButton;
    /**
     * Set to 1 for vertical and 2 for horizontal by the orientation listener; stays 0 until the
     * group reports a change.
     */
    private int screenDirection;
    private CreateEntertainmentCourseRequest request;

    /**
     * Starts as wechat_timeline; the restore in initShareSelection or a checkbox change overwrites
     * it, and the default branch of the restore leaves it as is.
     */
    private ForwardType forwardType = ForwardType.wechat_timeline;
    //上传直播首页封面
    private int uploadType = 5;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_entertain_start);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // initViews must run first, because loadCover and initShareSelection use the views it
        // assigns.
        initViews();
        loadCover();
        initShareSelection();

    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_entertain_start_close);
        coverBlock = (DeployBlock) findViewById(R.id.entertain_cover);
        coverBlock.setBackground(com.beltetor.solo.host.R.drawable.enter_live_publish_cover);
        coverBlock.setHintColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.percent80White));
        titleInput = (EmojiconEditText) findViewById(R.id.entertain_title);
        orientationGroup = (RadioGroup) findViewById(R.id.rg_entertain_orientation);
        orientationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button label and the direction value are set together, so the label always
                // names the direction that will be sent.
                if (group.getCheckedRadioButtonId() == R.id.rb_live_orientation_hor) {
                    startButton.setText("横屏开播");
                    screenDirection = 2;
                } else if (group.getCheckedRadioButtonId() == R.id.rb_live_orientation_ver) {
                    startButton.setText("竖屏开播");
                    screenDirection = 1;
                }
            }
        });
        wechatShare = (CheckBox) findViewById(R.id.rb_live_orientation_share_wechat);
        wechatTimelineShare = (CheckBox) findViewById(R.id.rb_live_orientation_share_wechat_timeline);
        qqShare = (CheckBox) findViewById(R.id.rb_live_orientation_share_qq);
        qqZoneShare = (CheckBox) findViewById(R.id.rb_live_orientation_share_qqzone);
        weiboShare = (CheckBox) findViewById(R.id.rb_live_orientation_share_weibo);
        startButton = (TextView) findViewById(R.id.btn_live_orientation_start);
        startButton.setClickable(false);

        setOnClickListener(closeButton, coverBlock, startButton);

    }

    @Override
    public void setOnClickListener(View... v) {
        for (int i = 0; i < v.length; i++) {
            v[i].setOnClickListener(this);
        }
    }

    private void loadCover() {
        // The server result is treated as a cover URL; a non-null one becomes the opus, so the
        // user can start without picking a photo.
        EntertainmentLiveHttpApi.getInstance().getUserIdentification(this, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object result) {
                handleCoverUrl((String) result);
            }

            public void handleCoverUrl(String coverUrl) {
                if (coverUrl != null) {
                    opus = new SimpleOpus(coverUrl, null, 2);
                    coverBlock.setOpus(opus);
                }
            }
        });
    }

    private void initShareSelection() {
        wechatShare.setOnCheckedChangeListener(this);
        wechatTimelineShare.setOnCheckedChangeListener(this);

        qqShare.setOnCheckedChangeListener(this);
        qqZoneShare.setOnCheckedChangeListener(this);
        weiboShare.setOnCheckedChangeListener(this);
        //恢复上次选择的分享方式
        long type = AppPreferences.getDefaultLong("createEnterLiveShare", 100);
        switch ((int) type) {
            case 0:
                // Stored value 0 means no share target, so every box is unchecked.
                clearShareSelection();
                break;
            case 1:
                clearShareSelection();
                weiboShare.setChecked(true);
                break;
            case 2:
                clearShareSelection();
                wechatTimelineShare.setChecked(true);
                break;
            case 3:
                clearShareSelection();
                wechatShare.setChecked(true);
                break;
            case 4:
                clearShareSelection();
                qqShare.setChecked(true);
                break;
            case 5:
                clearShareSelection();
                qqZoneShare.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Unchecking a box that was checked fires onCheckedChanged for it with false, which sets
     * forwardType to null.
     */
    private void clearShareSelection() {
        wechatShare.setChecked(false);
        wechatTimelineShare.setChecked(false);
        qqShare.setChecked(false);
        qqZoneShare.setChecked(false);
        weiboShare.setChecked(false);
    }


    @Override
    public void onBackPressed() {
        // Back asks for confirmation before leaving, while the close button finishes at once.
        AlertDialogFactory.createDialogWithMessage(this,
                "直播还未保存，确定退出？", new CustomAlertDialog.CustomDialogClickListener() {

                    @Override
                    public void onConfirmClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                        EntertainStartActivity.this.finish();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        // The title field loses focus before any click is handled.
        titleInput.clearFocus();

        if (v == closeButton) {
            finish();
        } else if (v == coverBlock) {
            pickPic(coverBlock, 0);
        } else if (v == startButton) {
            // Each check shows its message and aborts when showErrorIf reports true; the cover
            // must exist and the title may be at most 20 characters.
            if (ToastHelper.showErrorIf(opus == null, "请选择封面")) {
                return;
            }
            // length counts UTF-16 chars, so an emoji made of a surrogate pair counts as two.
            if (ToastHelper.showErrorIf(titleInput.getText().length() > 20,
                    "标题字数应该在20个之内")) {
                return;
            }

            startPublish();
        }
    }

    private void startPublish() {
        // The progress indicator shown here is hidden later by the after-callback listener
        // registered in doAfterUpload.
        showProgress();
        startUpload("发布直播", uploadType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 19 matches the request code used in receivePhoto; the cropped image path replaces any
        // cover fetched from the server. super still runs for every result, so the base class sees
        // its own request codes.
        if (resultCode == RESULT_OK && requestCode == 19) {
            String clipPicPath = data
                    .getStringExtra("clipPicPath");
            opus = new SimpleOpus(clipPicPath, 2);
            coverBlock.setOpus(opus);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == wechatShare) {
            if (isChecked) {
                // clearShareSelection runs before forwardType is assigned, because unchecking the
                // other boxes fires this listener with false and sets forwardType to null. The box
                // is then checked again, so only one share target stays checked. Unchecking any
                // box leaves forwardType null, which means no share.
                clearShareSelection();
                forwardType = ForwardType.wechat_session;
                wechatShare.setChecked(true);
            } else {
                forwardType = null;
            }
        } else if (buttonView == wechatTimelineShare) {
            if (isChecked) {
                clearShareSelection();
                forwardType = ForwardType.wechat_timeline;
                wechatTimelineShare.setChecked(true);
            } else {
                forwardType = null;
            }
        } else if (buttonView == qqShare) {
            if (isChecked) {
                clearShareSelection();
                forwardType = ForwardType.qq_session;
                qqShare.setChecked(true);
            } else {
                forwardType = null;
            }
        } else if (buttonView == qqZoneShare) {
            if (isChecked) {
                clearShareSelection();
                qqZoneShare.setChecked(true);
                forwardType = ForwardType.qq_zone;
            } else {
                forwardType = null;
            }
        } else if (buttonView == weiboShare) {
            if (isChecked) {
                clearShareSelection();
                forwardType = ForwardType.weibo;
                weiboShare.setChecked(true);
            } else {
                forwardType = null;
            }
        }
    }

    @Override
    protected void receivePhoto(String imagePath, int imagebutton) {
        Intent intent = new Intent();
        intent.putExtra("picturePath", imagePath);
        intent.putExtra("scaleWidth", 854);
        intent.putExtra("scaleHeight", 480);

        intent.setClass(this, EditIcon.class);
        startActivityForResult(intent,
                19);
    }

    @Override
    protected void doAfterUpload(UploadParentTask parentTask) {
        showProgress();
        // The upload's sub-task for the cover is resolved before getOpusResult is read as the
        // cover path for the request.
        parentTask.resolveSubTask(opus);
        request = new CreateEntertainmentCourseRequest();
        request.setCoverPath(opus.getOpusResult());
        request.setScreenDirection(screenDirection);
        request.setTitle(titleInput.getText().toString());
        request.setUserId(UserSession.getInstance().getTokenUserId());
        EntertainmentLiveHttpApi.getInstance().createEntertainmentCourse(this, request, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object result) {
                handleLiveCreated((LiveBaseResponse) result);
            }

            public void handleLiveCreated(LiveBaseResponse liveBaseResponse) {
                // Saves 0 when there is no share target, or else the type's value, for
                // initShareSelection to restore next time.
                AppPreferences.putDefaultLong("createEnterLiveShare", forwardType == null ? 0 : forwardType.getValue());
                // The forwardType extra is added only when a share target is chosen.
                if (forwardType == null) {
                    Router.buildPostcard("/live/entertainment")
                            .withSerializable("liveBaseResponse", liveBaseResponse).navigation();
                } else {
                    Router.buildPostcard("/live/entertainment")
                            .withSerializable("liveBaseResponse", liveBaseResponse)
                            .withSerializable("forwardType", forwardType).navigation();
                }
                // The start screen is closed once the live room has been opened.
                EntertainStartActivity.this.finish();
            }

            @Override
            public void onSystemFailure(String failureType, String errorMsg) {
                super.onSystemFailure(failureType, errorMsg);
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        }), EntertainStartActivity.this);
    }

    @Override
    protected UploadParentTask assemblyUploadTask() {
        UploadParentTask parentTask = new UploadParentTask();
        super.resolveOpus(parentTask, opus);
        return parentTask;
    }
}
