/*
 * Settings screen: it routes taps on its rows to other screens through one shared click handler,
 * shows and clears the size of the image clip cache, saves the auto-continue-play switch to
 * preferences and, through one text row, removes two stored flags. Exit opens a confirmation
 * dialog that is built once and kept. Confirming logs out in order: a server logout request,
 * clearing the app's user state, stopping a running upload service, revoking stored social
 * sign-ins, removing saved user, upload and draft preferences, resetting audio playback, and
 * opening the welcome page.
 */
package com.beltetor.solo.view.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.service.CommonUploadService;
import com.beltetor.solo.utils.BaseComponentUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.ImageUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;

import java.io.File;

public class Setting extends CommonActionBar implements OnClickListener {

    private LinearLayout userInfo;
    private LinearLayout aboutKedou;
    private TextView exitBtn;
    private TextView cacheSize;
    private LinearLayout seedFeedback;
    private LinearLayout uploadList;
    private LinearLayout draftbox;
    private LinearLayout collectList;
    private LinearLayout newMessage;
    private SwitchButton autoAudioContinuePlaySwitchBtutton;
    private TextView pinge;

    /**
     * Created on the first exit tap and reused on later taps.
     */
    private AlertDialog exitDialog;
    /**
     * Assigned each time logout is confirmed; its success handler does nothing, so the server's
     * answer does not change the logout flow.
     */
    private OkHttpRequestCallBack<Void> logoutRequestCallBack;
    private NewUserInfoManager newUserInfoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("设置");
        setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.setting);
        userInfo = (LinearLayout) findViewById(R.id.account_info);
        exitBtn = (TextView) findViewById(R.id.setting_exit);
        seedFeedback = (LinearLayout) findViewById(R.id.send_feedback);
        aboutKedou = (LinearLayout) findViewById(R.id.about_kedou);
        newUserInfoManager = NewUserInfoManager.getInstance();
        cacheSize = (TextView) findViewById(R.id.cache_size);
        uploadList = (LinearLayout) findViewById(R.id.upload_list);
        draftbox = (LinearLayout) findViewById(R.id.draft);
        collectList = (LinearLayout) findViewById(R.id.collect_list);
        newMessage = (LinearLayout) findViewById(R.id.newMessageId);
        autoAudioContinuePlaySwitchBtutton = (SwitchButton) findViewById(R.id.autoAudioContinuePlaySwitchBtn);
        pinge = (TextView) findViewById(R.id.pingge);
        pinge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes both keys, so later reads see them as unset.
                PrefUtils.removeFromPrefs(Setting.this, "switchSectionGuide");
                PrefUtils.removeFromPrefs(Setting.this, "inItemSwipe");
                Toast.makeText(Setting.this, "状态已清除!!!", Toast.LENGTH_SHORT).show();
            }
        });
        // The switch starts from the saved value, off when nothing was saved yet; setting it
        // before the listener is attached keeps this initial load from writing the preference
        // back.
        autoAudioContinuePlaySwitchBtutton.setChecked(PrefUtils.getFromPrefs(getBaseContext(), "autoAudioContinuePlayKey", false));
        autoAudioContinuePlaySwitchBtutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is written at once, so nothing needs saving when the screen closes.
                if (isChecked) {
                    PrefUtils.saveToPrefs(Setting.this, "autoAudioContinuePlayKey", true);
                } else {
                    PrefUtils.saveToPrefs(Setting.this, "autoAudioContinuePlayKey", false);
                }
            }
        });
        newMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, MessageSettings.class);
                startActivity(intent);
            }
        });
        // Divides the folder size by 1024 twice and shows one decimal: a size of 3,145,728 gives
        // "3.0M".
        double cacheSizeString = FileUtils.folderSize(new File(ImageUtils.getImageClipFilePath())) / 1024.0f / 1024.0f;
        cacheSize.setText(String.format("%.1fM", cacheSizeString));
        userInfo.setOnClickListener(this);
        seedFeedback.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        aboutKedou.setOnClickListener(this);
        uploadList.setOnClickListener(this);
        draftbox.setOnClickListener(this);
        collectList.setOnClickListener(this);
    }

    public void clearCache(View view) {
        // Deletes the imageClip folder under the app's external pictures directory; the View
        // parameter is not used.
        FileUtils.deleteDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "imageClip");
        Toast.makeText(TuoApplication.instance, "清理成功", Toast.LENGTH_SHORT).show();
        // Sets the label to zero directly rather than measuring the folder again.
        cacheSize.setText("0.0M");
    }

    @Override
    public void onClick(View v) {
        // Single handler for the rows registered in onCreate; ids not listed fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.account_info:
                startActivity(IntentUtils.redirectToAccount(this));
                break;
            case R.id.upload_list:
                Intent uploadIntent =new Intent();
                uploadIntent.setClass(Setting.this,PostUploadDataListActivity.class);
                startActivity(uploadIntent);
                break;
            case R.id.collect_list:
                // Opens the collection screen for the logged-in user's id, read from the
                // application object.
                startActivity(IntentUtils.redirectToCollectionPostsActivity(this,TuoApplication.instance.getLoginUserId()));
                break;
            case R.id.send_feedback:
                Intent intent = new Intent();
                intent.setClass(Setting.this, UserFeedback.class);
                startActivity(intent);
                break;
            case R.id.about_kedou:
                Intent aboutIntent = new Intent();
                aboutIntent.setClass(Setting.this, About.class);
                startActivity(aboutIntent);
                break;
            case R.id.setting_exit:
                if (exitDialog == null) {
                    exitDialog = createExitDialog();
                }
                exitDialog.show();
                break;
            default:
                break;
        }
    }

    private AlertDialog createExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The negative button performs the logout; the positive button and, because the dialog is
        // cancelable, the back key only dismiss it.
        builder.setMessage("退出登陆将清空\"草稿箱\"和\"上传列表\",是否确定退出?")
                .setCancelable(true)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // Shows a progress message before the logout steps run.
                        showProgress("", "正在退出", false);

                        logoutRequestCallBack = new OkHttpRequestCallBack<Void>(getBaseContext(), null) {

                            @Override
                            public void onBizSuccess(Void content) {
                            }

                        };
                        // Local state is cleared right after this call, and none of the steps
                        // below depend on its callback.
                        newUserInfoManager.logout(getBaseContext(), logoutRequestCallBack, null);

                        // Clears the logged-in state held by the application object, then drops
                        // the cached user.
                        TuoApplication.instance.logout();
                        TuoApplication.instance.setUser(null);

                        //清除友盟SNS的授权
                        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.mobileLogin");
                        // One listener is shared by all five revocations below and only logs each
                        // returned status.
                        SocializeClientListener sListener = new SocializeClientListener() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onComplete(int status, SocializeEntity entity) {
                                Log.e("remove auth callback", "" + status);
                            }

                        };

                        //如果后台上传service在运行，需要关闭
                        if (BaseComponentUtils.isServiceStarted(getApplicationContext(), BaseComponentUtils.COMMON_UPLOAD_SERVICE_CLASS_NAME) && CommonUploadService.getInstance() != null) {
                            // Reached only when the service is reported as running and also has a
                            // live instance, so a null instance is never stopped.
                            CommonUploadService.getInstance().stopSelf();
                        }
                        // Revokes stored authorization for each of five share platforms through
                        // the social SDK.
                        mController.deleteOauth(getApplicationContext(), SHARE_MEDIA.SINA, sListener);
                        mController.deleteOauth(getApplicationContext(), SHARE_MEDIA.QQ, sListener);
                        mController.deleteOauth(getApplicationContext(), SHARE_MEDIA.QZONE, sListener);
                        mController.deleteOauth(getApplicationContext(), SHARE_MEDIA.WEIXIN, sListener);
                        mController.deleteOauth(getApplicationContext(), SHARE_MEDIA.WEIXIN_CIRCLE, sListener);

                        // Removes the saved user record along with the upload list and draft data
                        // the dialog warned about, and the other per-user lists.
                        PrefUtils.removeFromPrefs(Setting.this, "CURRENT_USER_INFO");
                        PrefUtils.removeFromPrefs(Setting.this, "uploadList");
                        PrefUtils.removeFromPrefs(Setting.this, "draft");
                        PrefUtils.removeFromPrefs(Setting.this, "recentAt");
                        PrefUtils.removeFromPrefs(Setting.this, "postDraftList");
                        PrefUtils.removeFromPrefs(Setting.this, "postInfoList");
                        PrefUtils.removeFromPrefs(Setting.this, "bizRelationUploadDataList");
                        // Playback is reset only when the audio service instance exists.
                        if (AudioMediaPlayService.getInstance() != null) {
                            AudioMediaPlayService.getInstance().reset();
                        }

                        // The extra tells the welcome page that it was not opened from a
                        // login-required prompt.
                        Intent exitIntent = IntentUtils.redirectToWelcomePage(Setting.this);
                        exitIntent.putExtra("redirectFromNeedLoginDialog", false);
                        startActivity(exitIntent);
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                    }
                });

        return builder.create();
    }

}
