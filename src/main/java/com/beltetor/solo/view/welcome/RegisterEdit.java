/*
 * Collects the profile details that complete a sign-up on top of a CreateUserRequest passed in the
 * launching intent, then submits it. The details are nickname, a password for own-account
 * sign-ups, sex, province and city, and an avatar. Submission runs as a chain of handler messages:
 * fetch an upload token, upload the avatar to storage unless it is a bundled default, then send
 * the request for registration. Network callbacks move the chain on only by posting the next
 * message. The avatar comes from the camera or gallery through a context menu and is cropped in
 * EditIcon; its local path is kept for the upload.
 */
package com.beltetor.solo.view.welcome;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.manager.UserInfoManager2;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.selfwidget.TuoToggle;
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.utils.ResultCallback;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.userdetail.EditIcon;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.json.JSONObject;

public class RegisterEdit extends CommonActionBar implements Handler.Callback, android.view.View.OnClickListener {
    /**
     * Request codes for camera, gallery and crop results; context menu items 1 and 2 use the same
     * numbers for camera and gallery.
     */
    private static final int EDIT_PIC_CODE = 3;
    private static final int GET_PIC_CODE = 2;
    private static final int TAKE_PIC_CODE = 1;
    /**
     * Prefix and suffix of the bundled default avatar names built by concatPath; an icon path
     * starting with PREFIX is treated as a default and is never uploaded.
     */
    private static final String PREFIX = "default_avatar_0";
    private static final String SURFIX = "@2x.png";
    /**
     * Message codes for the submit chain in handleMessage, in the order GET_TOKEN,
     * PIC_UPLOAD_BEGIN, REGISTER_BEGIN; REGISTER_FAILED can be reached from each network step.
     */
    private static final int WHAT_GET_TOKEN = 6;
    private static final int WHAT_PIC_UPLOAD_BEGIN = 1;
    private static final int WHAT_REGISTER_BEGIN = 3;
    private static final int WHAT_REGISTER_FAILED = 5;
    private LinearLayout address;
    private Button button;
    private TextView addressInput;
    /**
     * Local path of the cropped avatar returned by EditIcon; when set, assembly uses it ahead of
     * any other icon.
     */
    private String clipPicPath;
    private CommonServerManager commonServerManager;
    private String defaultIconPath;
    private Handler handler;
    /**
     * Drawables for the random default avatar; with one element the random index num is always 0.
     */
    private int[] images = {R.drawable.default_icon};
    private int num;
    private EditText password;
    /**
     * Source image for the crop screen: set to the camera output file before the camera starts, or
     * null before the gallery opens so the result URI is resolved instead.
     */
    private String picturePath;
    /**
     * Request taken from the launching intent, filled in by assembly and changed again during the
     * avatar upload; it is null if no such extra was passed.
     */
    private CreateUserRequest request;
    private TuoToggle sex;
    private ImageView userIcon;
    private UserInfoManager2 userInfoManager;
    private EditText userNick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("完善资料").setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.register_edit);
        Random r = new Random();
        num = Math.abs(r.nextInt()) % images.length;
        defaultIconPath = concatPath(num);
        handler = new Handler(this);
        userNick = (EditText) findViewById(R.id.user_nick);
        password = (EditText) findViewById(R.id.password);
        address = (LinearLayout) findViewById(R.id.address);
        addressInput = (TextView) findViewById(R.id.address_input);
        sex = (TuoToggle) findViewById(R.id.sex);
        userIcon = (ImageView) findViewById(R.id.user_icon);
        userIcon.setImageResource(images[num]);
        button = (Button) findViewById(R.id.next_step);
        commonServerManager = CommonServerManager.getInstance();
        userInfoManager = UserInfoManager2.getInstance();
        address.setOnClickListener(this);
        button.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        handler = new Handler(this);
        registerForContextMenu(userIcon);
        // Shows the password in plain text while the field has focus and masks it once focus
        // leaves.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT);
                    password.setSelection(password.getText().length());
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

            }
        });

        // The field starts unmasked and is first masked when it gains and then loses focus.
        password.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("createRequestInfo")) {
            request = (CreateUserRequest) bundle.get("createRequestInfo");
            // An account from another provider arrives with nickname, avatar, sex and location
            // already known, so these are pre-filled and the password rows are hidden; such a
            // sign-up needs no password here.
            if (request.getProviderId() != null && request.getProviderId() != UserAccountType.solo.getValue()) {
                userNick.setText(request.getUserNick());
                PicassoImageUtil.displayImage(this, userIcon, request.getIconPath());
                findViewById(R.id.password_container).setVisibility(View.GONE);
                findViewById(R.id.password_underline).setVisibility(View.GONE);
                findViewById(R.id.needHideLine1).setVisibility(View.GONE);
                findViewById(R.id.needHideLine2).setVisibility(View.GONE);
                // A missing sex value is shown as status 0.
                sex.setStatus(request.getSex() == null ? 0 : request.getSex());

                if (StringUtils2.isNotEmpty(request.getCity())) {
                    // Shows the location as province, "-", city, the same form that assembly
                    // splits apart again.
                    addressInput.setText(StringUtils2.join(new String[]{request.getProvince(), "-", request.getCity()}));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                String userNickStr = userNick.getText().toString();
                if (StringUtils2.isEmpty(userNickStr)) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Password rules apply only to own-account sign-ups, which is why the password
                // rows are hidden for other providers. The length must be 6 to 16 inclusive, so 5
                // characters are rejected and 16 are accepted.
                if (request != null && request.getProviderId() == UserAccountType.solo.getValue()) {
                    String passwdStr = password.getText().toString();
                    if (StringUtils2.isBlank(passwdStr)) {
                        Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (passwdStr.length() > 16 || passwdStr.length() < 6) {
                        Toast.makeText(this, "密码要求为6~16位数字或字母", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                request = assembly();
                // Starts the submit chain; the progress dialog is shown when this message is
                // handled.
                handler.sendEmptyMessage(WHAT_GET_TOKEN);
                break;
            case R.id.address:
                // Request code 112 is matched in onActivityResult to read the chosen address name.
                startActivityForResult(IntentFactory.createAddressIntent(this, 2, 0, null, true), 112);
                break;
            case R.id.user_icon:
                openContextMenu(v);
                break;
        }
    }

    /**
     * Copies the form into request and returns it. The avatar is the cropped picture if there is
     * one, else the icon already on the request, such as a provider's avatar URL, else the default
     * name. A missing provider id marks the account as an own-account sign-up.
     */
    public CreateUserRequest assembly() {
        request.setUserNick(userNick.getText().toString());
        request.setSex(sex.getStatus());
        request.setPassword(password.getText().toString());
        if (StringUtils2.isNotEmpty(clipPicPath)) {
            request.setIconPath(clipPicPath);
        } else {
            if (StringUtils2.isBlank(request.getIconPath())) {
                request.setIconPath(defaultIconPath);
            }
        }

        if (request.getProviderId() == null) {
            request.setProviderId(UserAccountType.solo.getValue());
        }

        String choiceString = addressInput.getText().toString();
        if (StringUtils2.isNotEmpty(choiceString)) {
            // Text "A-B" splits into province A and city B, and the application's current
            // coordinates are attached only when both parts exist. A value without "-" leaves the
            // location unset.
            String[] temp = choiceString.split("-");
            if (temp.length >= 2) {
                request.setProvince(temp[0]);
                request.setCity(temp[1]);
                request.setLat(TuoApplication.instance.latitude);
                request.setLng(TuoApplication.instance.longitude);
            }
        }
        return request;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids 1 to 3 are camera, gallery and cancel; cancel has no branch in
        // onContextItemSelected and only closes the menu.
        menu.add(0, 1, 1, "拍照");
        menu.add(0, 2, 2, "从相册选取");
        menu.add(0, 3, 3, "取消");
        menu.setHeaderTitle("选择图片");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled picker, crop or address choice changes nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case TAKE_PIC_CODE:
                case GET_PIC_CODE:
                    // Only a gallery pick arrives here with picturePath null. Its URI is resolved
                    // to a file path through the media DATA column, or the URI's own path is used
                    // when the resolver returns no cursor. A camera result already has its output
                    // path and skips this.
                    if (picturePath == null) {
                        Uri imageFileUri = data.getData();
                        ContentResolver cr = this.getContentResolver();
                        Cursor cursor = cr.query(imageFileUri, null, null, null, null);
                        if (cursor != null) {
                            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (dataIndex >= 0 && cursor.moveToFirst()) {
                                picturePath = cursor.getString(dataIndex);
                            }
                            cursor.close();
                        } else {
                            picturePath = imageFileUri.getPath();
                        }
                    }
                    // Camera and gallery images both go through the crop screen before they are
                    // used as the avatar.
                    Intent intent = new Intent();
                    intent.putExtra("picturePath", picturePath);
                    intent.setClass(this, EditIcon.class);
                    startActivityForResult(intent, EDIT_PIC_CODE);
                    break;
                case EDIT_PIC_CODE:
                    // Keeps the cropped file path for assembly and shows it at once.
                    clipPicPath = data.getStringExtra("clipPicPath");
                    PicassoImageUtil.displayLocalFile(this, userIcon, clipPicPath);
                    break;
                case 112:
                    addressInput.setText(data.getStringExtra("selectAddressName"));
                    break;
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Being offline only shows a notice; the camera still opens.
            if (NetworkUtils.isOffline()) {
                Toast.makeText(TuoApplication.instance, getResources().getString(R.string.hdrOpenModelNotificatioInfo), Toast.LENGTH_SHORT).show();
            }
            Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = null;
            try {
                // The camera writes into a timestamped file whose path is stored before launch, so
                // it is known when the result arrives. If creating the file throws, the camera is
                // not launched.
                f = new File(StorageUtils.getPhotoDir(), System.currentTimeMillis() + ".jpg");
                f.createNewFile();
                picturePath = f.getPath();
                imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            } catch (IOException e) {
                e.printStackTrace();
                return super.onContextItemSelected(item);
            }
            startActivityForResult(imageCapture, TAKE_PIC_CODE);
        } else if (item.getItemId() == 2) {
            // Cleared so the gallery result is resolved from its URI rather than from an earlier
            // camera path.
            picturePath = null;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GET_PIC_CODE);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Drives the submit chain. Network callbacks only post messages, so each step runs here on the
     * handler's thread rather than inside the callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        final String userIconPath;
        switch (msg.what) {
            case WHAT_PIC_UPLOAD_BEGIN:
                final String imgPath = request.getIconPath();
                // A bundled default avatar is sent by name only, with no upload.
                if (imgPath.startsWith(PREFIX)) {
                    handler.sendEmptyMessage(WHAT_REGISTER_BEGIN);
                    return true;
                }
                String token = (String) msg.obj;
                UploadManager uploadManager = new UploadManager();
                // Storage key for the upload in the form "/user/avatar/<current millis>.jpg";
                // after a successful upload this key replaces the local path in the request.
                userIconPath = StringUtils2.join(new String[]{"/user/avatar/", String.valueOf(System.currentTimeMillis()), ".jpg"});
                if (request.getIconPath().startsWith("http")) {
                    // remote avatar: download it locally first, then request a token again to upload it
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.download(imgPath, FileUtils.buildPath(FileUtils.TEMP_DIR, ".jpg"), true, new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            // The local file path replaces the URL, so the next PIC_UPLOAD_BEGIN
                            // takes the upload branch instead of downloading again.
                            request.setIconPath(responseInfo.result.getPath());
                            handler.sendEmptyMessage(WHAT_GET_TOKEN);
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // A failed download clears the icon, and registration goes ahead
                            // without an avatar rather than failing.
                            request.setIconPath(null);
                            handler.sendEmptyMessage(WHAT_REGISTER_BEGIN);
                        }
                    });
                    break;
                } else {
                    uploadManager.put(imgPath, userIconPath, token, new UpCompletionHandler() {

                        @Override
                        public void complete(String key, com.qiniu.android.http.ResponseInfo status, JSONObject response) {
                            // A missing or failed upload status ends the sign-up with the failure
                            // message, and no registration is attempted.
                            if (status == null || !status.isOK()) {
                                handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
                                return;
                            }
                            request.setIconPath(userIconPath);

                            handler.sendEmptyMessage(WHAT_REGISTER_BEGIN);
                        }
                    }, null);
                }
                break;

            case WHAT_REGISTER_BEGIN:
                // On success the new user is stored as the logged-in user, an analytics event is
                // sent, and the screen finishes with RESULT_OK for its caller.
                ResultCallback<OAuthUserResponse> callBack = new ResultCallback<OAuthUserResponse>(getApplicationContext()) {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
                    }

                    @Override
                    public void onSuccess(OAuthUserResponse info) {
                        TuoApplication.instance.setAuthUser(info);
                        StatisticsUtils.onEvent(getApplicationContext(), "e17", new String[]{"regAction", "完成"});
                        setResult(RESULT_OK);
                        finish();
                    }
                };
                // The progress dialog is hidden when the request finishes, whatever the outcome.
                callBack.setListener(new ResultCallback.ValueResponseListener() {

                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                });

                userInfoManager.register(request, callBack);
                break;

            // Ends the chain from a failing step; pressing next again restarts it from the token
            // fetch.
            case WHAT_REGISTER_FAILED:
                Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
                hideProgress();
                break;
            case WHAT_GET_TOKEN:
                // The token travels to the upload step as the message's obj. An error only hides
                // the progress dialog, while a failure reports a failed registration.
                ResultCallback<String> tokenCallBack = new ResultCallback<String>(null) {
                    @Override
                    public void onError(Throwable ex, String errorInfo) {
                        super.onError(ex, errorInfo);
                        hideProgress();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
                    }

                    @Override
                    public void onSuccess(String tokenString) {
                        handler.obtainMessage(WHAT_PIC_UPLOAD_BEGIN, tokenString).sendToTarget();
                    }
                };
                showProgress("", "正在提交信息", false);
                commonServerManager.fetchUploadToken(tokenCallBack);
            default:
                break;
        }
        return true;
    }

    public String concatPath(int num) {
        if (num < 10 && num >= 0) {
            return PREFIX + "0" + num + SURFIX;
        } else {
            return PREFIX + num + SURFIX;
        }
    }
}
