/*
 * Screen for editing the current user's profile. onCreate loads the profile from the server into
 * the fields. The avatar comes from the camera or the gallery, is cropped by EditIcon and then
 * shown locally. The birthday comes from a date dialog, and the province and city come back from
 * SelectCity through onNewIntent. Save copies the fields into a UserProfileRequest and starts a
 * chain of Handler messages: get an upload token, upload the cropped avatar if there is one, then
 * update the profile; any failed step ends in a "save failed" toast.
 */
package com.beltetor.solo.view.userdetail;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.beltetor.library.net.result.TuoResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.beltetor.solo.R;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.selfwidget.IncPointToast;
import com.beltetor.solo.selfwidget.TuoToggle;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.utils.EventUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.TuoRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.welcome.SelectCity;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 编辑用户资料
 */

public class UserInfoActivity extends CommonActionBar implements DatePickerDialog.OnDateSetListener, View.OnClickListener, Handler.Callback {
    /**
     * These codes are both the context menu item ids and the startActivityForResult request codes.
     * EDIT_PIC_CODE is also the "取消" menu item, which onContextItemSelected does not branch on, so
     * choosing it just closes the menu.
     */
    private static final int TAKE_PIC_CODE = 1;
    private static final int GET_PIC_CODE = 2;
    private static final int EDIT_PIC_CODE = 3;

    private ImageView userIcon;
    private EditText userNick;
    private TextView birthday;
    private TextView address;
    private TextView desc;
    private TuoToggle sex;

    private NewUserInfoManager userInfoManager;

    /**
     * Holds the camera output file path, set before the camera starts. It is null for the gallery,
     * and onActivityResult uses that null to know it must resolve the path from the returned
     * content URI.
     */
    private String picturePath;
    private DatePickerDialog datePickerDialog;
    /**
     * Path of the cropped image returned by EditIcon. It stays null unless a crop finishes, and it
     * is copied into the request, where a blank value means the icon was not changed.
     */
    private String clipPicPath;
    private Handler handler;

    /**
     * Steps of the save chain handled in handleMessage: GET_TOKEN, then PIC_UPLOAD_BEGIN, then
     * REGISTER_BEGIN, with any failure going to REGISTER_FAILED. They share values with the
     * request codes but are read only as Message.what.
     */
    private static final int WHAT_PIC_UPLOAD_BEGIN = 1;
    private static final int WHAT_REGISTER_BEGIN = 3;
    private static final int WHAT_REGISTER_FAILED = 5;
    private static final int WHAT_GET_TOKEN = 6;

    private CommonServerManager commonServerManager;
    /**
     * Built on save and shared by the handler steps; the upload step replaces its local icon path
     * with the remote key.
     */
    private UserProfileRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("编辑资料");
        setRightText("保存", this);
        setLeftImage(R.drawable.publish_return, null);

        commonServerManager = CommonServerManager.getInstance();


        setContentView(R.layout.profile_userinfo);
        userIcon = (ImageView) findViewById(R.id.user_info_icon);
        sex = (TuoToggle) findViewById(R.id.sex);
        userNick = (EditText) findViewById(R.id.user_nick);
        birthday = (TextView) findViewById(R.id.user_birthday);
        address = (TextView) findViewById(R.id.user_address);
        desc = (TextView) findViewById(R.id.tag_desc);
        desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change while the text is 140 characters or longer; it only warns
                // and leaves the text as it is.
                if (s.length() >= 140) {
                    Toast.makeText(UserInfoActivity.this, "输入长度超过限制", Toast.LENGTH_SHORT).show();
                }
            }
        });
        userInfoManager = NewUserInfoManager.getInstance();

        // The tap target is the icon's parent layout, so onClick must see the id
        // user_icon_container for the menu to open.
        RelativeLayout iconParent = (RelativeLayout) userIcon.getParent();
        iconParent.setOnClickListener(this);
        address.setOnClickListener(this);
        birthday.setOnClickListener(this);
        // Built with this activity as its callback on the main thread, so every step of the save
        // chain runs in handleMessage on that thread.
        handler = new Handler(this);
        userInfoManager.getCurrentUserInfo(UserInfoActivity.this, new OkHttpRequestCallBack<UserProfile>(this, ErrorInfo.GET_USERINFO_EXCEPTION) {
            @Override
            public void onBizSuccess(UserProfile data) {
                User userInfo = data.getUser();
                PicassoImageUtil.displayUserIcon(UserInfoActivity.this, userIcon, userInfo.getIconPath());
                userNick.setText(userInfo.getUserNick());
                // Puts the cursor at the end of the loaded nickname.
                userNick.setSelection(userInfo.getUserNick().length());
                sex.setStatus(userInfo.getSex());
                birthday.setText(userInfo.getBirthday() != null ? com.beltetor.solo.utils.DateUtils.formatDate(userInfo.getBirthday()) : "");
                desc.setText(userInfo.getUserDesc());
                // The address is shown as "province-city" only when a city is set; save depends on
                // this format because it splits the text on "-".
                if(StringUtils2.isNotEmpty(userInfo.getCity())) {
                    address.setText(StringUtils2.concat(userInfo.getProvince(), "-", userInfo.getCity()));
                }
            }
        }, this, true);
        // Opens on 1980-01-01 because DatePickerDialog months are zero based, so 0 is January.
        datePickerDialog = new DatePickerDialog(this, this, 1980,0,1);

        // Registering lets a long press on the icon open the menu, while onClick opens the same
        // menu on a tap of the container.
        registerForContextMenu(userIcon);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(Menu.NONE, TAKE_PIC_CODE, 1, "拍照");
        menu.add(Menu.NONE, GET_PIC_CODE, 2, "从相册选取");
        menu.add(Menu.NONE, EDIT_PIC_CODE, 3, "取消");
        menu.setHeaderTitle("选择图片");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // For the camera, an empty timestamp-named file is created in imageClip and passed as the
        // "output" extra, so the photo is written there. Its path is kept in picturePath so that
        // onActivityResult skips the content query. If the file cannot be created, the method
        // returns without starting the camera.
        if (item.getItemId() == TAKE_PIC_CODE) {
            if (DeviceUtils.isHmNote()) {
                Toast.makeText(TuoApplication.instance, this.getResources().getString(R.string.hdrOpenModelNotificatioInfo), Toast.LENGTH_SHORT).show();
            }
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            try {
                String path = getCameraFilePath();
                String filename = System.currentTimeMillis() + ".jpg";
                File pictureFile = new File(path, filename);
                pictureFile.createNewFile();
                picturePath = pictureFile.getPath();
                getImageByCamera.putExtra("output", Uri.fromFile(pictureFile));
            } catch (IOException e) {
                e.printStackTrace();
                return super.onContextItemSelected(item);
            }
            startActivityForResult(getImageByCamera, TAKE_PIC_CODE);
        } else if (item.getItemId() == GET_PIC_CODE) {
            // Clears any earlier camera path so onActivityResult knows to read the path from the
            // picked URI.
            picturePath = null;
            Intent getImages = new Intent(Intent.ACTION_PICK, null);
            getImages.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(getImages, GET_PIC_CODE);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Returns the imageClip folder under the external storage root, creating it first if it is
     * missing.
     */
    private String getCameraFilePath() {
        File externalPictureFile = Environment.getExternalStorageDirectory();
        File pictureFile = new File(externalPictureFile, "/imageClip");
        if (!pictureFile.exists()) {
            pictureFile.mkdir();
        }
        return pictureFile.getAbsolutePath();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        sb.append(month + 1);
        sb.append("-");
        sb.append(dayOfMonth);
        birthday.setText(sb.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving picturePath and clipPicPath as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PIC_CODE || requestCode == GET_PIC_CODE) {
                // Gallery case: the file path is read from the DATA column of the first row. If
                // that column is missing or there are no rows, picturePath stays null and is
                // passed to EditIcon as null.
                if (picturePath == null) {
                    Uri photoUri = data.getData();
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(photoUri, null, null, null, null);
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (dataIndex >= 0 && cursor.moveToFirst()) {
                        picturePath = cursor.getString(dataIndex);
                    }
                    cursor.close();
                }
                // Both the camera and gallery paths go through the EditIcon crop, whose result
                // returns under EDIT_PIC_CODE.
                Intent editIntent = new Intent();
                editIntent.putExtra("picturePath", picturePath);
                editIntent.setClass(this, EditIcon.class);
                startActivityForResult(editIntent, EDIT_PIC_CODE);
            } else if (requestCode == EDIT_PIC_CODE) {
                // The cropped image is only shown here; it is uploaded only when the user saves.
                clipPicPath = data.getStringExtra("clipPicPath");
                PicassoImageUtil.displayLocalIcon(this, userIcon, clipPicPath);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the icon container, birthday, address and the action bar's right text, which
        // setRightText in onCreate made the Save button.
        switch (v.getId()) {
            case R.id.user_icon_container:
                super.openContextMenu(userIcon);
                break;
            case R.id.user_birthday:
                datePickerDialog.show();
                break;
            case R.id.user_address:
                Intent intent = new Intent();
                intent.setClass(this, SelectCity.class);
                // SelectCity is given this class, and the chosen address comes back through
                // onNewIntent in the "addressInfo" extra.
                intent.putExtra("prevPageClass", UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.action_bar_rigth_text:
                // The progress dialog stays up until the profile update succeeds or
                // REGISTER_FAILED hides it.
                showProgress("","正在保存",false);
                request = new UserProfileRequest();
                request.setBirthday(birthday.getText().toString());
                request.setUserDesc(desc.getText().toString());
                request.setSex(sex.getStatus());
                // The text is split on "-": "A-B" gives province "A" and city "B".
                String location = address.getText().toString();
                if (StringUtils2.isNotEmpty(location)) {
                    request.setProvince(location.split("-")[0]);
                    request.setCity(location.split("-")[1]);
                }
                request.setUserNick(userNick.getText().toString());
                request.setIconPath(clipPicPath);
                // Saving always starts by fetching an upload token, even when the icon is
                // unchanged.
                handler.sendEmptyMessage(WHAT_GET_TOKEN);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle b = intent.getExtras();
        if (b != null && b.containsKey("addressInfo")) {
            String addressInfo = b.getString("addressInfo");
            address.setText(addressInfo);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_GET_TOKEN:
                // On success the token string rides in msg.obj to the upload step. Either kind of
                // failure goes to REGISTER_FAILED.
                TuoRequestCallBack<String> tuoRequestCallBack = new TuoRequestCallBack<String>(true, true) {

                    @Override
                    public void onBizFailure(HttpException error, String msg) {
                        handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
                    }

                    @Override
                    public void onSystemFailure(Throwable error, String msg) {
                        handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
                    }

                    @Override
                    public void onBizSuccess(String data) {
                        handler.obtainMessage(WHAT_PIC_UPLOAD_BEGIN, data).sendToTarget();
                    }
                };

                commonServerManager.getUploadTokenSync(tuoRequestCallBack);
                break;
            case WHAT_PIC_UPLOAD_BEGIN:
                final String iconPath = request.getIconPath();
                // When no new icon was cropped, the upload is skipped, the token goes unused, and
                // the chain goes straight to the profile update.
                if (StringUtils2.isBlank(iconPath)) {
                    //图标没有被更改
                    handler.sendEmptyMessage(WHAT_REGISTER_BEGIN);
                    break;
                }
                String upToken = (String) msg.obj;
                UploadManager uploadManager = new UploadManager();
                // The remote key is "/user/avatar/" plus the current milliseconds plus ".jpg"; for
                // 123 ms it would be "/user/avatar/123.jpg".
                final String userIconPath = StringUtils2.concat("/user/avatar/", String.valueOf(System.currentTimeMillis()), ".jpg");
                uploadManager.put(iconPath, userIconPath, upToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A missing or failed response ends the save. On success the request's
                        // local path is replaced by the remote key, so the server receives the
                        // key.
                        if (info == null || !info.isOK()) {
                            handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
                            return;
                        }
                        request.setIconPath(userIconPath);
                        handler.sendEmptyMessage(WHAT_REGISTER_BEGIN);
                    }
                }, null);
                break;
            case WHAT_REGISTER_BEGIN:
                // On success this hides the progress, shows the points toast, posts the point
                // event with type 3, and returns RESULT_OK with data_return 104 to the caller
                // before finishing. A business failure goes to REGISTER_FAILED.
                userInfoManager.updateUserInfo(this, request, new OkHttpRequestCallBack<Void>(this) {
                    @Override
                    public void onBizFailure(TuoResult result) {
                        handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
                    }

                    @Override
                    public void onBizSuccess(Void data) {
                        UserInfoActivity.this.hideProgress();
                        IncPointToast.showToast(UserInfoActivity.this, R.string.improInfo,getPointAmount(),null);
                        EventUtil.pointEventBus(getPointAmount(),3);
                        Intent intent = new Intent();
                        intent.putExtra("data_return", 104);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, this);
                break;
            case WHAT_REGISTER_FAILED:
                // Shared end of every failed step: close the progress dialog and tell the user
                // saving failed.
                hideProgress();
                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                break;
        }
        // Returns true for every message, marking it as handled.
        return true;
    }

}
