/*
 * Collects a nickname, sex, avatar, address and, outside registration mode, a password, then
 * submits them as a profile or a new account. onCreate pre-fills the form from a request object
 * passed in the launching intent and starts a location lookup whose coordinates are attached
 * later. On submit, assemblyRequest copies the form into createUserRequest, obtainPicToken fetches
 * an upload token, startUploadPic downloads or uploads the avatar as needed, and startRegist sends
 * the request. Each avatar step that fails clears the icon path and still calls startRegist. The
 * avatar comes from the camera or the gallery and always passes through EditIcon for cropping
 * before it is shown.
 */
package com.beltetor.solo.view.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudupload.callback.ProgressInfo;
import com.cloudupload.callback.ResponseInfo;
import com.cloudupload.callback.UploadListener;
import com.cloudupload.client.UploadClient;
import com.cloudupload.core.UploadExecutor;
import com.cloudupload.util.io.FileUtil;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.finger.util.android7.FileUriCompat;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.DefaultEvent.EventType;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.TuoToggle;
import com.beltetor.solo.utils.AccountBindHelper;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocationHelper;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.userdetail.EditIcon;

import java.io.File;
import java.io.IOException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 完善资料
 * <p>(注册页信息)
 */
@RuntimePermissions
@Route(path = "/user/regist")
@Description(name = "【登录注册】手机注册页")
public class RegisterEditActivity extends CommonActionBar implements OnClickListener {
    /**
     * Chooses the mode: when true the password row is hidden and not validated, and startRegist
     * calls registerUser instead of addUserProfile.
     */
    @Autowired
    boolean isRegister;
    /**
     * Shared by every step of the submit chain; each upload callback rewrites its icon path before
     * startRegist sends it.
     */
    protected CreateUserRequest createUserRequest;
    /**
     * These three codes serve as both context-menu item ids and activity request codes, so a menu
     * choice and its result share one value.
     */
    private static final int TAKE_PIC_CODE = 1;
    private static final int GET_PIC_CODE = 2;
    private static final int EDIT_PIC_CODE = 3;
    private TextView addressInput;
    private LinearLayout address;
    private EmojiconEditText userNick;
    private LinearLayout llPassword;
    private EditText password;
    private TuoToggle sex;
    private SimpleDraweeView userIcon;
    private Button button;
    /**
     * Local path of the chosen photo; the camera path sets it before launch, while the gallery
     * path clears it so onActivityResult resolves it from the returned Uri.
     */
    private String picturePath;
    /**
     * Written by obtainPicToken's success callback just before startUploadPic reads it for the
     * upload client.
     */
    String uploadToken = "";
    /**
     * Path of the cropped image returned by EditIcon; when set, it overrides any icon path passed
     * in the intent.
     */
    private String clipPicPath;
    /**
     * Icon paths starting with this prefix or AVATAR_PREFIX are treated as not needing an upload;
     * an uploaded avatar's key also starts with AVATAR_PREFIX, so a second pass skips the upload.
     */
    private final static String PREFIX = "default_avatar_0";
    private final static String AVATAR_PREFIX = "/user/avatar/";
    //经纬度信息
    private boolean locationSuccess = false;
    /**
     * Only sent when locationSuccess is true and both values are non-zero, so a 0.0 coordinate is
     * never submitted.
     */
    private double lat;
    private double lng;

    /**
     * Builds the form, pre-fills it from any passed request, then starts locating in the
     * background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("完善资料").setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.register_edit);
        initView();
        //读取传入的注册信息
        createUserRequest = (CreateUserRequest) getIntent().getSerializableExtra("createRequestInfo");
        // With no "createRequestInfo" extra the form starts empty and assemblyRequest creates a
        // fresh request on submit.
        if (createUserRequest != null) {
            userNick.setText(createUserRequest.getUserNick());
            FrescoImageUtil.showImage(this.userIcon, createUserRequest.getIconPath());
            // A null sex is shown as status 0.
            int status = createUserRequest.getSex() == null ? 0 : createUserRequest.getSex();
            sex.setStatus(status);
            if (StringUtils2.isNotEmpty(createUserRequest.getCity())) {
                // Shown as "province-city" so that assemblyRequest can split it back on "-".
                addressInput.setText(StringUtils2.concat(new String[]{createUserRequest.getProvince(), "-", createUserRequest.getCity()}));
            }
        }

        // The callback only records the result; a lookup that has not finished by submit time
        // leaves locationSuccess false and no coordinates are sent.
        LocationHelper.getInstance().startLocation(this, LocationHelper.MODE_BATTERY_SAVING, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationStart() {
            }

            @Override
            public void onLocationSuccess(CityMapResponse locationCityMap) {
                locationSuccess = true;
                lat = locationCityMap.getLatitude();
                lng = locationCityMap.getLongitude();
            }

            @Override
            public void onLocationFailure() {
                locationSuccess = false;
            }
        });
    }


    /**
     * Binds the views and listeners and registers the avatar view for its context menu.
     */
    private void initView() {
        userNick = (EmojiconEditText) findViewById(R.id.user_nick);
        password = (EditText) findViewById(R.id.password);
        llPassword = (LinearLayout) findViewById(R.id.password_container);
        if (isRegister) {
            //注册时没有密码
            llPassword.setVisibility(View.GONE);
        }
        address = (LinearLayout) findViewById(R.id.address);
        addressInput = (TextView) findViewById(R.id.address_input);
        sex = (TuoToggle) findViewById(R.id.sex);
        userIcon = (SimpleDraweeView) findViewById(R.id.user_icon);
        button = (Button) findViewById(R.id.next_step);
        address.setOnClickListener(this);
        button.setOnClickListener(this);
        // The next-step button starts selected.
        button.setSelected(true);
        userIcon.setOnClickListener(this);
        registerForContextMenu(userIcon);
        // The password is shown as plain text while focused and masked once focus leaves.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获得焦点
                    password.setInputType(InputType.TYPE_CLASS_TEXT);
                    password.setSelection(password.getText().length());
                } else {//失去焦点
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        // Sets the starting input type before any focus change, so the field is unmasked until it
        // first loses focus.
        password.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    /**
     * A fast repeat click is ignored, which keeps one tap from starting the submit chain twice.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v == button) {
            if (StringUtils2.isEmpty(userNick.getText().toString())) {
                Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                return;
            }
            // Password checks apply only outside registration mode: blank is rejected, then length
            // must be 6 to 16, so 5 or 17 characters fail while 6 passes.
            String passwordStr = password.getText().toString();
            if (!isRegister) {
                if (StringUtils2.isBlank(passwordStr)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (passwordStr.length() > 16 || passwordStr.length() < 6) {
                    Toast.makeText(this, "密码要求为6~16位数字或字母", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The request must be assembled before the token fetch because startUploadPic reads
            // the icon path it sets.
            assemblyRequest();
            obtainPicToken();
        } else if (v == address) {
            // Request code 112 routes the chosen address back to onActivityResult.
            Intent intent = IntentUtils.getSelectAddressIntent(this, 2, 0, null, true);
            startActivityForResult(intent, 112);
        } else if (v == userIcon) {
            // Tapping the avatar opens the same menu as a long press.
            this.openContextMenu(v);
        }
    }

    /**
     * Shows progress, then fetches a token. On success the token is stored and the upload starts.
     * On a system or business failure progress is hidden here; otherwise startRegist's
     * after-callback hides it.
     */
    private void obtainPicToken() {
        //展示菊花
        OkHttpRequestCallBack<String> callBack = new OkHttpRequestCallBack<String>(this) {
            @Override
            public void onBizSuccess(String uploadToers) {
                handleUploadToken(uploadToers);
            }

            void handleUploadToken(String uploadToken) {
                RegisterEditActivity.this.uploadToken = uploadToken;
                startUploadPic();
            }

            @Override
            public void onSystemFailure(String systemError, String systemErrorMsg) {
                super.onSystemFailure(systemError, systemErrorMsg);
                RegisterEditActivity.this.hideProgress();
            }

            @Override
            public void onBizFailure(TuoResult m) {
                super.onBizFailure(m);
                RegisterEditActivity.this.hideProgress();
            }
        };
        showProgress("", "正在提交信息", false);
        UserApi.getInstance().fetchUserShareText(RegisterEditActivity.this, callBack);
    }

    /**
     * Copies the current form into createUserRequest, creating it if the intent supplied none.
     */
    public void assemblyRequest() {
        if (this.createUserRequest == null) {
            createUserRequest = new CreateUserRequest();
        }
        this.createUserRequest.setUserNick(userNick.getText().toString());
        this.createUserRequest.setSex(sex.getStatus());
        // The password is copied even in registration mode, where its row is hidden.
        this.createUserRequest.setPassword(password.getText().toString());
        // A cropped image wins; without one, a blank passed-in path is reduced to null so
        // startUploadPic takes its no-upload branch.
        if (StringUtils2.isNotEmpty(clipPicPath)) {
            this.createUserRequest.setIconPath(clipPicPath);
        } else {
            if (StringUtils2.isBlank(createUserRequest.getIconPath())) {
                this.createUserRequest.setIconPath(null);
            }
        }
        // An existing provider id from the intent is kept; only a missing one falls back to the
        // solo account type.
        if (this.createUserRequest.getProviderId() == null) {
            //默认为 solo 账号类型
            this.createUserRequest.setProviderId(UserAccountType.solo.getValue());
        }
        String addressStr = this.addressInput.getText().toString();
        if (StringUtils2.isNotEmpty(addressStr)) {
            // For "浙江-杭州" the split gives province "浙江" and city "杭州"; text with no "-" leaves
            // province and city as they were.
            String[] splits = addressStr.split("-");
            if (splits.length >= 2) {
                createUserRequest.setProvince(splits[0]);
                createUserRequest.setCity(splits[1]);
                // Coordinates are attached only alongside a parsed province and city.
                if (locationSuccess && lat != 0.0 && lng != 0.0) {
                    createUserRequest.setLat(lat);
                    createUserRequest.setLng(lng);
                }
            }

        }
    }

    /**
     * Item ids reuse the request codes; the third item, labelled cancel, is not handled in
     * onContextItemSelected and just closes the menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenuInfo menuInfo) {
        menu.add(0, TAKE_PIC_CODE, 1, "拍照");
        menu.add(0, GET_PIC_CODE, 2, "从相册选取");
        menu.add(0, EDIT_PIC_CODE, 3, "取消");
        menu.setHeaderTitle("选择图片");
        super.onCreateContextMenu(menu, view, menuInfo);
    }


    /**
     * Results other than RESULT_OK, such as a cancelled picker, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PIC_CODE:
                case GET_PIC_CODE:
                    // After a camera shot picturePath is already set, so the returned intent's Uri
                    // is not read; after a gallery pick it was cleared and is resolved here.
                    if (picturePath == null) {
                        Uri uri = data.getData();
                        ContentResolver cr = this.getContentResolver();
                        // 查询照片
                        Cursor cursor = cr.query(uri, null, null, null, null);
                        if (cursor != null) {
                            // The file path is taken from the DATA column when present; with no
                            // cursor at all the Uri's own path is used instead.
                            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (dataIndex >= 0 && cursor.moveToFirst()) {
                                picturePath = cursor.getString(dataIndex);
                            }
                            cursor.close();
                        } else {
                            picturePath = uri.getPath();
                        }
                    }
                    // Both sources go through EditIcon, whose cropped path comes back under
                    // EDIT_PIC_CODE.
                    Intent editIntent = new Intent();
                    editIntent.putExtra("picturePath", picturePath);
                    editIntent.setClass(RegisterEditActivity.this, EditIcon.class);
                    startActivityForResult(editIntent, EDIT_PIC_CODE);
                    break;
                case EDIT_PIC_CODE:
                    // The cropped image is shown at 56dp square and kept for assemblyRequest.
                    clipPicPath = data.getStringExtra("clipPicPath");
                    FrescoImageUtil.showResizedImage(this.userIcon, clipPicPath, DisplayUtils.dp2px(56.0F), DisplayUtils.dp2px(56.0F));
                    break;
                // The address picker returns its text as "province-city", the format
                // assemblyRequest splits.
                case 112:
                    String selectAddressStr = data.getStringExtra("selectAddressName");
                    addressInput.setText(selectAddressStr);
                    break;
            }
        }
    }


    /**
     * Camera choices go through a permission request that ends in onCameraGranted or
     * onCamaraDenied.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // 拍照
        if (item.getItemId() == TAKE_PIC_CODE) {
            CameraPermissionHelper.requestCameraPermission(this);
        } else if (item.getItemId() == GET_PIC_CODE) {
            // Cleared so onActivityResult resolves the path from the gallery's Uri rather than a
            // stale camera path.
            picturePath = null;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GET_PIC_CODE);
        }
        // The cancel item reaches only this super call.
        return super.onContextItemSelected(item);
    }

    /**
     * 上传头像图片后再注册
     * 注册时，如果是默认头像，则不需要上传图片，直接走注册的流程
     */
    private void startUploadPic() {
        // Decides among three avatar paths: no upload, download then retry, or upload from a local
        // file.
        String iconPath = createUserRequest.getIconPath();
        //没有改变头像
        if (StringUtils2.isEmpty(iconPath) || iconPath.startsWith(PREFIX) || iconPath.startsWith(AVATAR_PREFIX)) {
            startRegist();
            return;
        }
        // Remote key built from the current time, e.g. 12345 becomes "/user/avatar/12345.jpg"; it
        // starts with AVATAR_PREFIX, so once stored it will not be uploaded again.
        final String avatarPath = StringUtils2.concat(new String[]{AVATAR_PREFIX, String.valueOf(System.currentTimeMillis()), ".jpg"});
        //头像是网络地址时先下载到本地
        if (createUserRequest.getIconPath().startsWith("http")) {
            // An http avatar is saved locally first, since the upload below reads a local file.
            OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
            // The download goes to a "pic" folder under the app's external downloads directory,
            // named by the current time.
            String dir = getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic";//图片保存文件夹
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";//图片名称
            okDownloadHelper.downloadToDir(getApplicationContext(), iconPath, dir, fileName, new OkDownloadHelper.FileDownloadListener() {
                @Override
                public void loadSuccess(String dir, String fileName) {
                    if (!StringUtils2.isEmpty(dir)) {
                        RegisterEditActivity.this.createUserRequest.setIconPath(dir + File.separator + fileName);
                        // Re-entering obtainPicToken fetches a token again and calls
                        // startUploadPic once more, now with a local path, so this pass reaches
                        // the upload branch.
                        obtainPicToken();//获取token后上传头像，然后才是注册用户
                    } else {
                        RegisterEditActivity.this.createUserRequest.setIconPath(null);
                        startRegist();
                    }
                }

                @Override
                public void loadFailure(String url, String saveFileDir) {
                    //图片下载失败也走别的流程，走最后的注册流程
                    RegisterEditActivity.this.createUserRequest.setIconPath(null);
                    startRegist();
                }
            }, this);
            return;
        }

        // Uses the token stored by obtainPicToken's success callback.
        UploadClient putExtra = new UploadClient();
        putExtra.setToken(uploadToken);
        FileUtil file = null;
        // An unreadable file drops the avatar and registers without it.
        try {
            file = FileUtil.read(new File(iconPath));
        } catch (Exception e) {
            Log.e(TAG, "获取用户头像失败");
            //图片加载不出来就走别的流程，走最后的注册流程
            createUserRequest.setIconPath(null);
            startRegist();
            return;
        }

        // Any response stores the remote key as the icon path; onProgressInfo is treated as
        // failure and drops the avatar, and either way registration follows.
        UploadExecutor.upload(putExtra, avatarPath, file, null, new UploadListener() {

            @Override
            public void onResponse(ResponseInfo result) {
                //发送注册请求
                RegisterEditActivity.this.createUserRequest.setIconPath(avatarPath);
                startRegist();
            }

            @Override
            public void onProgress(long completedSize, long totalSize) {

            }

            @Override
            public void onProgressInfo(ProgressInfo error) {
                //上传失败，发送注册请求
                RegisterEditActivity.this.createUserRequest.setIconPath(null);
                startRegist();
            }
        });
    }

    /**
     * Sends the assembled request and handles the result; every avatar branch ends here.
     */
    private void startRegist() {
        // On success the session is saved before anything else uses the token user id, then the
        // account is bound, device config posted, the register event sent, and the screen closed.
        final OkHttpRequestCallBack<OAuthUserResponse> afterUploadPicCallback = new OkHttpRequestCallBack<OAuthUserResponse>(RegisterEditActivity.this) {
            @Override
            public void onBizSuccess(OAuthUserResponse response) {
                handleRegisterSuccess(response);
            }

            void handleRegisterSuccess(OAuthUserResponse response) {
                UserSession.getInstance().saveAuthResponse(response);
                registerAnalyze("成功", "", createUserRequest.getProviderStr());

                AccountBindHelper.bindAccount(RegisterEditActivity.this.getBaseContext(), createUserRequest, response);
                NewCommonServerManager.getInstance().postParams(AppActivityTracker.getApplication(), DeviceUtils.buildDeviceConfig(UserSession.getInstance().getTokenUserId()));
                EventBusUtils.post(new DefaultEvent(EventType.register));
                RegisterEditActivity.this.finish();
            }

            @Override
            public void onBizFailure(TuoResult m) {
                super.onBizFailure(m);
                registerAnalyze("失败", m.getMsg(), createUserRequest.getProviderStr());
            }

            @Override
            public void onSystemFailure(String systemError, String systemErrorMsg) {
                super.onSystemFailure(systemError, systemErrorMsg);
                registerAnalyze("失败", systemErrorMsg, createUserRequest.getProviderStr());
            }
        };

        // Hides the progress shown by obtainPicToken once the request finishes.
        afterUploadPicCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                RegisterEditActivity.this.hideProgress();
            }
        });


        // A request is sent only when isWechatLoginValid returns true.
        if (isRegister) {
            if (LoginRequestValidator.isWechatLoginValid(createUserRequest)) {
                // Registration also passes the configured not-bound-phone flag as a string.
                this.createUserRequest.setNotNeedBoundPhone(String.valueOf(ServiceConfig.getInstance().getSignup_not_bound_phone()));
                UserApi.getInstance().registerUser(RegisterEditActivity.this, afterUploadPicCallback, createUserRequest);
            }
        } else {
            if (LoginRequestValidator.isWechatLoginValid(createUserRequest)) {
                UserApi.getInstance().addUserProfile(RegisterEditActivity.this, afterUploadPicCallback, createUserRequest);
            }
        }
    }

    /**
     * Leaving while not logged in records a failed registration with reason "离开".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!UserSession.getInstance().isLoggedIn() && createUserRequest != null) {
            registerAnalyze("失败", "离开", createUserRequest.getProviderStr());
        }
    }

    /**
     * Sends status, reason and provider as label/value pairs under one registration event.
     */
    private void registerAnalyze(String registerStatus, String failReason, String registType) {
        AnalyticsManager.dispatchEvent(this, EventCatalog.registerStatus, "注册状态", registerStatus, "失败原因",
                failReason, "注册类型", registType);
    }

    /**
     * Runs once camera permission is granted, through PermissionsDispatcher.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraGranted() {
        // Some devices are shown a notice before the camera opens.
        if(DeviceUtils.isHmNote()){
            ToastHelper.showToast(this, getResources().getString(R.string.hdrOpenModelNotificatioInfo));
        }
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建存储照片的文件
        File path = null;
        try {
            // The file is created first so the camera writes into it through the compat Uri. If
            // creation fails, the camera does not open.
            path = new File(StorageUtils.getPhotoDir(), System.currentTimeMillis() + ".jpg");
            // picturePath is set before launch because the camera writes to this file, and
            // onActivityResult skips the Uri lookup when a path exists.
            path.createNewFile();
            picturePath = path.getPath();
            Uri imageUri = FileUriCompat.getUriForFile(RegisterEditActivity.this, path);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The result comes back as TAKE_PIC_CODE and shares the gallery path into EditIcon.
        startActivityForResult(intentFromCapture, TAKE_PIC_CODE);
    }

    /**
     * One permission result callback is forwarded to both the location helper and the camera
     * helper, each filtering by request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        CameraPermissionHelper.handleCameraPermissionResult(this, requestCode, grantResults);
    }

    /**
     * The dialog cannot be dismissed; its confirm action closes the screen, and the cancel action
     * does nothing.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCamaraDenied() {
        CustomAlertDialog alertDialog = DialogHelper2.showNonCancelableAlertDialog(this, "权限警告", "获取相机权限失败，请授予应用权限后重试", null, "退出", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
            }
        });
        alertDialog.show();
    }

}
