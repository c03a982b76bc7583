/*
 * Builds the settings screen. onCreate binds the rows, restores the auto-continue audio switch
 * from preferences, shows the cache size and sends most row clicks to the single onClick switch.
 * Most rows just start another activity. The logout row lazily builds a confirm dialog whose
 * confirm handler tears down the whole session: it makes the server call, clears the user, stops
 * the upload service, removes third-party authorisations, wipes preferences, downloads, the upload
 * queue and audio, and finally opens login. clearCache has the View-parameter shape used by layout
 * click bindings; nothing in this class calls it.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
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
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.solo.utils.ChapterDownloadTask;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.UploadDataManager;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.File;

public class SettingActivity extends CommonActionBar  implements View.OnClickListener{
	
    private LinearLayout userInfo,newMessage;
    private TextView exitBtn;
    private LinearLayout seedFeedback;
    private LinearLayout aboutKedou;
    private TextView cacheSize;
    private CustomAlertDialog exitDialog;
    private LinearLayout uploadList;
    private LinearLayout draftbox;
    private LinearLayout collectList;
    private SwitchButton autoAudioContinuePlaySwitchBtutton;
    /**
     * Recreated on every logout confirmation and kept in a field only so the request has a live
     * callback object.
     */
    private BizCallback<Void> logoutRequestCallBack;
    private NewUserInfoManager newUserInfoManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("设置");
        setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.setting);

        // The container is at least the screen height minus the status bar, so it fills the
        // visible area even when its rows are short.
        findViewById(R.id.ll_container).setMinimumHeight(ScreenUtils.getScreenHeight()-ScreenUtils.getStatusBarHeight());
        
        userInfo = (LinearLayout)findViewById(R.id.account_info);
        exitBtn = (TextView)findViewById(R.id.setting_exit);
        seedFeedback = (LinearLayout)findViewById(R.id.send_feedback);
        aboutKedou = (LinearLayout)findViewById(R.id.about_kedou);
        newUserInfoManager = NewUserInfoManager.getInstance();
        cacheSize = (TextView)findViewById(R.id.cache_size);
        uploadList = (LinearLayout)findViewById(R.id.upload_list);
        draftbox = (LinearLayout)findViewById(R.id.draft);
        collectList = (LinearLayout)findViewById(R.id.collect_list);
        newMessage=(LinearLayout)findViewById(R.id.newMessageId);
        autoAudioContinuePlaySwitchBtutton = (SwitchButton)findViewById(R.id.autoAudioContinuePlaySwitchBtn);
        // A missing key reads as false; the key string must match the one written in the listener
        // below and wherever playback reads it.
        autoAudioContinuePlaySwitchBtutton.setChecked(PreferenceUtils.getBoolean(SettingActivity.this.getBaseContext(),"autoAudioContinuePlayKey",false));
        autoAudioContinuePlaySwitchBtutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Both branches store the new isChecked value, so the preference always mirrors
				// the switch.
				if(isChecked){
					PreferenceUtils.putBoolean(SettingActivity.this, "autoAudioContinuePlayKey", true);
				}else{
					PreferenceUtils.putBoolean(SettingActivity.this, "autoAudioContinuePlayKey", false);
				}
			}
		});
        //消息设置
        newMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SettingActivity.this,MessageSettings.class);
				startActivity(intent);
			}
		});
        
        // Example: a returned folder size of 5,242,880 divided by 1024 twice is 5.0, shown as
        // "5.0M". String.format uses the default locale, so some locales print a comma instead of
        // the point.
        double totalSize = FileUtils.getFolderSize(new File(StorageUtils.getCachePath()))/1024f/1024f;
        cacheSize.setText(String.format("%.1fM", totalSize));
        
        userInfo.setOnClickListener(this);
        seedFeedback.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        aboutKedou.setOnClickListener(this);
        uploadList.setOnClickListener(this);
        draftbox.setOnClickListener(this);
        collectList.setOnClickListener(this);
    }

    public void clearCache(View v){
	 // The folder removed is imageClip under the app's external Pictures directory.
	 final String lgDirPath=getExternalFilesDir(Environment.DIRECTORY_PICTURES)+File.separator+"imageClip";
	 //清理图片缓存路径
	 FileUtils.deleteFolder(lgDirPath);
	 Toast.makeText(TuoApplication.instance, "清理成功", Toast.LENGTH_SHORT).show();
	 // The label is set to zero directly rather than measured again after the delete.
	 cacheSize.setText("0.0M");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.account_info:
                startActivity(IntentFactory.createAccountInfoIntent(this));
                break;
            case R.id.upload_list:
                Intent uploadIntent = new Intent();
                uploadIntent.setClass(this, PostUploadDataListActivity.class);
                startActivity(uploadIntent);
                break;
            case R.id.collect_list:
                startActivity(IntentFactory.createCollectListIntent(this, TuoApplication.instance.getLoginUserId()));
                break;
            case R.id.send_feedback:
                Intent intent = new Intent();
                intent.setClass(this,UserFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.about_kedou:
                Intent aboutIntent = new Intent();
                aboutIntent.setClass(this, About.class);
                startActivity(aboutIntent);
                break;
            case R.id.setting_exit:
                // The dialog is built on first use and reused on later clicks.
                if(exitDialog == null)createExitDialog();
                exitDialog.show();
                break;
        }
    }

    private void createExitDialog() {
        String msg = "退出登录将清空\"草稿箱\"和\"上传列表\",是否确定退出?";
        exitDialog = DialogUtil.createConfirmDialog(this, msg,new CustomAlertDialog.CustomDialogClickListener(){

			@Override
			public void onConfirmClicked(final CustomAlertDialog customAlertDialog) {
				
				// onBizSuccess is empty, so the server logout's outcome is ignored; the local
				// cleanup below runs at once without waiting for it.
				logoutRequestCallBack = new BizCallback<Void>(SettingActivity.this.getBaseContext(), null) {

					@Override
					public void onBizSuccess(Void result) {
						
					}
					
				};
				
				newUserInfoManager.logout(SettingActivity.this.getBaseContext(), logoutRequestCallBack, null);
		        
				//清除登录信息
				TuoApplication.instance.logout();
		        TuoApplication.instance.setUser(null);
		        final UMSocialService mController = UMServiceFactory.getUMSocialService ("com.umeng.mobileLogin");
				SocializeListeners.SocializeClientListener listener = new SocializeListeners.SocializeClientListener() {
				    @Override
				    public void onStart() {
				    	
				    }
				    @Override
				    public void onComplete(int i, SocializeEntity socializeEntity) {
				    	 Log.e("remove auth callback", "" + i);
				    }
				};
				// Both checks are needed: the service must be running and its static instance
				// non-null before stopSelf can be called on it.
				if(BaseComponentUtils.isServiceStarted(SettingActivity.this.getApplicationContext(),BaseComponentUtils.COMMON_UPLOAD_SERVICE_CLASS_NAME) && CommonUploadService.getInstance()!=null){
					CommonUploadService.getInstance().stopSelf();
				}
				// One listener serves all five platforms; its onComplete only logs the status code
				// each removal returns.
				mController.deleteOauth(SettingActivity.this.getApplicationContext(), SHARE_MEDIA.SINA, listener);
				mController.deleteOauth(SettingActivity.this.getApplicationContext(), SHARE_MEDIA.QQ, listener);
				mController.deleteOauth(SettingActivity.this.getApplicationContext(), SHARE_MEDIA.QZONE, listener);
				mController.deleteOauth(SettingActivity.this.getApplicationContext(), SHARE_MEDIA.WEIXIN, listener);
				mController.deleteOauth(SettingActivity.this.getApplicationContext(), SHARE_MEDIA.WEIXIN_CIRCLE, listener);
				
				PreferenceUtils.remove(SettingActivity.this,"CURRENT_USER_INFO");
				PreferenceUtils.remove(SettingActivity.this,"uploadList");
				PreferenceUtils.remove(SettingActivity.this,"draft");
				PreferenceUtils.remove(SettingActivity.this,"recentAt");
				PreferenceUtils.remove(SettingActivity.this,"postDraftList");
				PreferenceUtils.remove(SettingActivity.this, "postInfoList");
				PreferenceUtils.remove(SettingActivity.this, "bizRelationUploadDataList");
				// Clearing the shared editor wipes every key in its preferences file, not only the
				// seven removed above.
				PreferenceUtils.editor.clear().commit();
				
				//删除所有课程章节
				new ChapterDownloadTask(SettingActivity.this, 0L, 0L).start();
				//清空上传队列
				UploadDataManager.getInstance(SettingActivity.this).clear();
				//释放音频资源
				if (AudioMediaPlayService.getInstance() != null) {
					AudioMediaPlayService.getInstance().release();
				}
		        // The login screen is started before the dialog is dismissed; this activity is not
		        // finished here and stays on the back stack.
		        startActivity(IntentFactory.createLoginIntent(SettingActivity.this));
		        customAlertDialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog customAlertDialog) {
				customAlertDialog.dismiss();
			}

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog the base class may still be showing, so it does not outlive
        // the activity.
        hideProgress();
    }
    
}
