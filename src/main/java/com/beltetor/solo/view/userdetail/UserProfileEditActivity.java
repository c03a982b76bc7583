/*
 * Lets the user edit their own profile: it fetches the current profile, fills the avatar, nick,
 * sex, instrument tag, birthday, address, introduction and role bars, and adds a Save action once
 * that data has arrived. Save runs an asynchronous chain from startGetToken to startUploadPic to
 * startRegist. The avatar is uploaded only if a cropped image exists. When the update succeeds,
 * the request is copied into the session profile, an event is posted and the screen finishes with
 * a result. A new avatar comes from the context menu, either a permission-checked camera capture
 * or a gallery pick, and then goes through EditIcon for cropping, which leaves its path in
 * clipPicPath. The reused userProfileRequest, picturePath, clipPicPath and uploadToken carry state
 * between these callbacks.
 */
package com.beltetor.solo.view.userdetail;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudupload.callback.ProgressInfo;
import com.cloudupload.callback.ResponseInfo;
import com.cloudupload.callback.UploadListener;
import com.cloudupload.client.UploadClient;
import com.cloudupload.core.UploadExecutor;
import com.cloudupload.util.io.FileUtil;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.finger.util.android7.FileUriCompat;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.event.UserProfileEvent;
import com.beltetor.solo.event.WaterfallEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.selfwidget.TuoToggle;
import com.beltetor.solo.utils.AccountBindHelper;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.vip.CategoryPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Description(name = "【我的】个人资料编辑")
@Route(path = "/user/profile_edit")
@RuntimePermissions
public class UserProfileEditActivity extends CommonActionBar implements DatePickerDialog.OnDateSetListener {
    /**
     * Request codes for startActivityForResult: camera capture, gallery pick and the EditIcon crop
     * screen; onActivityResult routes on them, alongside the literal 112 used for the address
     * picker.
     */
    private static final int TAKE_PIC_CODE = 1;
    private static final int GET_PIC_CODE = 2;
    private static final int EDIT_PIC_CODE = 3;

    private SimpleDraweeView edit_profile;
    private EmojiconEditText edit_eet_nick;
    private ExpandSettingItemView ex_instrument;
    private ExpandSettingItemView ex_address;
    private ExpandSettingItemView ex_birth;
    private EmojiconEditText eet_introduction;
    private TextView tv_watcher;
    private TuoToggle sexToggle;
    private LinearLayout layout_vertify;

    private View edit_profile_layout;
    private View edit_nick_layout;
    private View edit_sex_layout;
    private View ex_sex;

    private DatePickerDialog datePickerDialog;
    /**
     * Local path of the raw image to crop: set before the camera launches, and cleared before a
     * gallery pick so that onActivityResult resolves it from the returned Uri.
     */
    private String picturePath;

    private UserProfile userProfile;
    private List<IdNamePair> instrumentList = new ArrayList<>();
    private Handler handler;
    private UserApi userInfoManager;
    /**
     * Path of the cropped avatar returned by EditIcon; it stays null until a crop finishes, and a
     * null or blank value at save time skips the upload.
     */
    private String clipPicPath;
    private CommonServerManager commonServerManager;
    /**
     * Created once in initData and reused by every save attempt, so any field a save does not
     * overwrite keeps the value from an earlier attempt.
     */
    private UserProfileRequest userProfileRequest;
    /**
     * Counter format for the introduction; for example, 23 trimmed characters show as 23/140.
     */
    final String strTxtChange = "%d/140";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_aty);
        setCenterText("编辑资料");
        setLeftImage(R.drawable.publish_return, null);
        // initView must run before initData because the fetch callback writes into the views it
        // looks up; the context menu registered on the avatar is the one onClick opens.
        initView();
        initData();
        registerForContextMenu(edit_profile);
        // Registration lets onEvent receive the instrument chosen on the screen opened from
        // ex_instrument.
        EventBusUtils.register(this);
    }

    /**
     * Adds the Save action; it is only called from showProfile, so saving becomes possible only
     * after a profile has loaded and userProfile is set for onRegisterSuccess.
     */
    private void initRightMenu() {
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nick is checked after trim, so a nick made only of spaces is rejected.
                if (StringUtils2.isEmpty(edit_eet_nick.getText().toString().trim())) {
                    ToastHelper.showToast(UserProfileEditActivity.this, "昵称不能为空");
                    return;
                }
                showProgress("", "正在保存", false);
                userProfileRequest.setSex(sexToggle.getStatus());
                userProfileRequest.setUserTags(instrumentList);
                userProfileRequest.setUserId(UserSession.getInstance().getTokenUserId());
                // The value sent is the birthday tag, not the displayed text; the tag is null when
                // no birthday was loaded and none was picked.
                if (ex_birth.getTag() != null) {
                    userProfileRequest.setBirthday(ex_birth.getTag().toString());
                } else {
                    userProfileRequest.setBirthday(null);
                }
                userProfileRequest.setUserDesc(eet_introduction.getText().toString());
                String address = ex_address.getTextContent();
                // The address text is expected as province-city: Guangdong-Shenzhen gives province
                // Guangdong and city Shenzhen, and text without a hyphen sets a null city. An
                // empty text leaves both fields as they were on the reused request.
                if (StringUtils2.isNotEmpty(address)) {
                    String[] pp = address.split("\\-");
                    userProfileRequest.setProvince(pp.length > 0 ? pp[0] : null);
                    userProfileRequest.setCity(pp.length > 1 ? pp[1] : null);
                }
                userProfileRequest.setUserNick(edit_eet_nick.getText().toString().trim());
                // Local path of the cropped avatar; startUploadPic replaces it with the storage
                // key once the upload succeeds.
                userProfileRequest.setIconPath(clipPicPath);

                // Saving continues asynchronously through the token fetch, the optional avatar
                // upload and the profile update; the progress dialog shown above stays up until
                // one of them finishes or fails.
                startGetToken();
            }
        });
    }

    /**
     * Wires the profile fetch callback, starts the fetch and prepares the birthday dialog.
     */
    private void initData() {
        commonServerManager = CommonServerManager.getInstance();
        userInfoManager = UserApi.getInstance();
        userProfileRequest = new UserProfileRequest();

        // On success the fetched profile fills every editable view and the role bar list.
        profileCallBack = new OkHttpRequestCallBack<UserProfile>(this) {
            @Override
            public void onBizSuccess(UserProfile data) {
                showProfile(data);
            }

            public void showProfile(final UserProfile up) {
                // A null profile returns before initRightMenu, so no Save action appears.
                if (up == null) {
                    return;
                }
                initRightMenu();
                userProfile = up;
                User user = up.getUser();
                FrescoImageUtil.loadImage(edit_profile, user.getIconPath(), "?imageView2/1/w/100/q/100");
                // The nick is shown behind two leading spaces, and the caret goes to the nick's
                // length, two characters short of the end; the save path trims the spaces off
                // again.
                edit_eet_nick.setText("  " + user.getUserNick());
                edit_eet_nick.setSelection(user.getUserNick().length());

                // A missing sex is shown as status 0; the listener keeps the request in step with
                // the toggle, and the Save handler also copies the status.
                sexToggle.setStatus(user.getSex() == null ? 0 : user.getSex());
                sexToggle.setOnChangeListener(new TuoToggle.OnChangeListener() {
                    @Override
                    public void onChange(int status) {
                        if (userProfileRequest != null)
                            userProfileRequest.setSex(status);
                    }
                });
                // Server tags are cast into IdNamePair values and only the first name is shown;
                // without tags the preferred category name is shown and instrumentList is left
                // untouched.
                if (CollectionUtils.isNotEmpty(up.getUserTags())) {
                    instrumentList.clear();
                    instrumentList = convertList(up.getUserTags());
                    ex_instrument.setText(StringUtils2.nullToEmpty(instrumentList.get(0).getName()));
                } else {
                    ex_instrument.setText(CategoryPreferences.getCategoryName());
                }

                // The tag holds the date value sent on save, while the text holds the display form
                // produced with the true flag.
                ex_birth.setTag(user.getBirthday() != null ? DateUtils.formatDate(user.getBirthday()) : null);
                ex_birth.setText(com.beltetor.solo.utils.DateUtils.formatDate(user.getBirthday(), true));
                eet_introduction.setText(user.getUserDesc());
                // The address is shown only when a city exists; otherwise the row stays empty and
                // a save does not set province or city on the request.
                if (StringUtils2.isNotEmpty(user.getCity())) {
                    ex_address.setText(StringUtils2.joinStrings(new String[]{user.getProvince(), "-", user.getCity()}));
                }
                addRoleBars(up.getUserRoleInfos());
            }

            /**
             * Adds a bar for each role; adds the V verification entry when no role has type 1.
             *
             * @param userRoleInfosList
             */
            private void addRoleBars(List<UserRoleInfos> userRoleInfosList) {
                // Bars are appended to whatever layout_vertify already holds.
                layout_vertify.setVisibility(View.VISIBLE);
                boolean hasV = false;
                if (CollectionUtils.isNotEmpty(userRoleInfosList)) {
                    for (final UserRoleInfos infos : userRoleInfosList) {
                        RoleBarLayout roleBarLayout = new RoleBarLayout(UserProfileEditActivity.this);
                        // Role bars are 30dp tall, while the V entry from addVLayout is 49dp.
                        roleBarLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DisplayUtils.dp2px(30.0F)));
                        roleBarLayout.setLeftButtonStyle(infos.getColorCode(), infos.getName());
                        roleBarLayout.setRightText(infos.getText());
                        if (infos.getType() != null && infos.getType() == 1) {
                            hasV = true;
                        }
                        // Only types 2 and 3 get an arrow and a click target, which sets the
                        // analytics legacy path and opens the active-star or training-talent page;
                        // type 1 and other types are display-only.
                        if (infos.getType() != null) {
                            final int type = infos.getType();
                            switch (type) {
                                case 2:
                                case 3:
                                    roleBarLayout.setArrowVisible(true);
                                    roleBarLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = null;
                                            switch (type) {
                                                case 2:
                                                    intent = IntentUtils.getActiveStarIntent(UserProfileEditActivity.this);
                                                    break;
                                                case 3:
                                                    intent = IntentUtils.getTrainingTalentIntent(UserProfileEditActivity.this);
                                                    break;
                                            }
                                            AnalyticsManager.setLegacyPath("个人资料页");
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                            }
                        }
                        layout_vertify.addView(roleBarLayout);
                    }
                    if (!hasV) {
                        addVLayout();
                    }
                } else {
                    addVLayout();
                }
            }
        };
        // The listener hides the progress indicator whatever the outcome of the fetch.
        profileCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        });

        userInfoManager.fetchUserProfile(this, profileCallBack, this);

        // The initial selection uses a zero-based month index; setMaxDate with the current time
        // blocks choosing a future birthday.
        datePickerDialog = new DatePickerDialog(this, this, 1980, 0, 1);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    /**
     * Casts each server tag to IdNamePair, so every element must be an IdNamePair instance at
     * runtime or a ClassCastException is thrown; the result is a new list.
     */
    private List<IdNamePair> convertList(List<MusicalPreferencesBaseResponse> listResponses) {
        List<IdNamePair> pairList = new ArrayList<>();
        for (MusicalPreferencesBaseResponse response : listResponses) {
            pairList.add((IdNamePair) response);
        }
        return pairList;
    }

    /**
     * profileCallBack is built in initData; registCallBack is created lazily in startRegist and
     * reused for later saves.
     */
    OkHttpRequestCallBack<UserProfile> profileCallBack;
    OkHttpRequestCallBack<Void> registCallBack;

    /**
     * Appends the unverified V entry, whose click opens the V application page in Html5Activity.
     */
    private void addVLayout() {
        RoleBarLayout roleBarLayout = new RoleBarLayout(this);
        roleBarLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(49.0F)));
        roleBarLayout.setLeftButtonStyleWithTextColor("eeeeee", "V标用户", "ffffff");
        roleBarLayout.setRightText("未认证");
        roleBarLayout.setArrowVisible(true);
        roleBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5Activity.startH5(ApiUrlBuilder.getIconVApplyUrl());
            }
        });
        layout_vertify.addView(roleBarLayout);
    }

    /**
     * Forces the avatar, nick and sex rows visible, hides the ex_sex row, and hooks up clicks and
     * the introduction counter.
     */
    private void initView() {
        edit_profile_layout = findViewById(R.id.edit_profile_layout);
        edit_nick_layout = findViewById(R.id.edit_nick_layout);
        edit_sex_layout = findViewById(R.id.edit_sex_layout);
        ex_sex = findViewById(R.id.ex_sex);
        tv_watcher = ((TextView) findViewById(R.id.tv_text_count));
        edit_profile_layout.setVisibility(View.VISIBLE);
        edit_sex_layout.setVisibility(View.VISIBLE);
        edit_nick_layout.setVisibility(View.VISIBLE);
        ex_sex.setVisibility(View.GONE);
        tv_watcher.setVisibility(View.VISIBLE);

        edit_eet_nick = ((EmojiconEditText) findViewById(R.id.edit_eet_nick));
        edit_profile = (SimpleDraweeView) findViewById(R.id.edit_profile);
        ex_instrument = (ExpandSettingItemView) findViewById(R.id.ex_instrument);
        ex_address = (ExpandSettingItemView) findViewById(R.id.ex_address);
        ex_birth = (ExpandSettingItemView) findViewById(R.id.ex_birth);
        layout_vertify = (LinearLayout) findViewById(R.id.layout_vertify);
        eet_introduction = ((EmojiconEditText) findViewById(R.id.eet_introduction));
        eet_introduction.setEnabled(true);
        sexToggle = (TuoToggle) findViewById(R.id.sex);

        showExpandArrow(ex_instrument, ex_address, ex_birth);
        // Clicks on these views arrive at onClick below.
        setViewClickListeners(edit_profile_layout, ex_address, ex_birth, eet_introduction, ex_instrument, edit_profile);

        eet_introduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length while afterTextChanged checks the raw
                // length, so 141 characters with one trailing space show 140/140 and still trigger
                // the warning.
                tv_watcher.setText(String.format(strTxtChange, eet_introduction.getText().toString().trim().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 140) {
                    ToastHelper.showToast(UserProfileEditActivity.this, "输入长度超过限制");
                }
            }
        });
    }

    private void showExpandArrow(ExpandSettingItemView... items) {
        for (ExpandSettingItemView item : items) {
            item.setShowArrow(true);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids 1, 2 and 3 are what onContextItemSelected branches on; Cancel (3) only closes
        // the menu.
        menu.add(0, 1, 1, "拍照");
        menu.add(0, 2, 2, "从相册选取");
        menu.add(0, 3, 3, "取消");

        menu.setHeaderTitle("选择图片");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Camera access goes through CameraPermissionHelper, with onCameraGranted and
            // onCameraDenied marked as the granted and denied handlers.
            CameraPermissionHelper.requestCamera(this);
        } else if (item.getItemId() == 2) {
            // Clearing picturePath makes onActivityResult resolve the picked image from its Uri
            // instead of reusing an earlier camera path.
            picturePath = null;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GET_PIC_CODE);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Returns the imageClip folder under the external storage root, creating it if absent;
     * captured photos are written there.
     */
    private String getCameraFilePath() {
        File mediaStoreDir = Environment.getExternalStorageDirectory();
        File mediaFile = new File(mediaStoreDir, "/imageClip");
        if (!mediaFile.exists()) {
            mediaFile.mkdir();
        }
        return mediaFile.getAbsolutePath();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Builds the tag as year-month-day without zero padding, adding 1 to the zero-based month:
        // year Y, month index 2 and day 5 give Y-3-5.
        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(year);
        dateBuilder.append("-");
        dateBuilder.append(monthOfYear + 1);
        dateBuilder.append("-");
        dateBuilder.append(dayOfMonth);
        ex_birth.setTag(dateBuilder.toString());
        ex_birth.setText(DateUtils.formatDate(dateBuilder.toString(), true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving picturePath and clipPicPath as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PIC_CODE:
                case GET_PIC_CODE:
                    // After a camera capture picturePath is already set, so the query is skipped.
                    // After a gallery pick it comes from the DATA column, or from the Uri path
                    // when the resolver returns no cursor. A cursor without that column or without
                    // rows leaves it null.
                    if (picturePath == null) {
                        Uri uri = data.getData();
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (dataIndex >= 0 && cursor.moveToFirst()) {
                                picturePath = cursor.getString(dataIndex);
                            }
                            cursor.close();
                        } else {
                            picturePath = uri.getPath();
                        }
                    }
                    // Both sources go through EditIcon for cropping, which returns clipPicPath.
                    Intent intent = new Intent();
                    intent.putExtra("picturePath", picturePath);
                    intent.setClass(this, EditIcon.class);
                    startActivityForResult(intent, EDIT_PIC_CODE);
                    break;
                case EDIT_PIC_CODE:
                    // The cropped file is shown at once but is only uploaded when Save is pressed.
                    clipPicPath = data.getStringExtra("clipPicPath");
                    FrescoImageUtil.load(edit_profile, clipPicPath);
                    break;
                // 112 is the request code passed with the address picker intent in onClick.
                case 112:
                    ex_address.setText(data.getStringExtra("selectAddressName"));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks act only when ClickUtil.isClickAllowed returns true.
        if (ClickUtil.isClickAllowed()) {
            if ((v == edit_profile_layout) || (v == edit_profile)) {
                openContextMenu(edit_profile);
            } else if (v == ex_address) {
                startActivityForResult(IntentUtils.getSelectAddressIntent(this, 2, 0, null, true), 112);
            } else if (v == ex_birth) {
                datePickerDialog.show();
            } else if (v == ex_instrument) {
                // The instrument screen is started without a result; its choice comes back through
                // onEvent.
                startActivity(IntentUtils.getInstrumentTagIntent(this));
            }
        }
    }

    public void onEvent(WaterfallEvent waterfallEvent) {
        // Type 7 events carry the chosen instrument as an IdNamePair payload, which replaces the
        // whole list with that single entry.
        if (waterfallEvent.type == 7) {
            instrumentList.clear();
            IdNamePair pair = (IdNamePair) waterfallEvent.payload;
            instrumentList.add(pair);
            ex_instrument.setText(pair.getName());
        }
    }

    /**
     * Storage key template for avatars, filled with the current millisecond time in
     * startUploadPic.
     */
    final String uploadKey = "/user/avatar/%s.jpg";
    /**
     * Set by the token request and read by startUploadPic.
     */
    String uploadToken = "";

    /**
     * First step of the save chain: requests a token through fetchUserShareText and hands it to
     * startUploadPic.
     */
    private void startGetToken() {
        // The one-element array is a mutable flag shared by both anonymous callbacks. The listener
        // hides progress only when onBizSuccess did not run, so a successful fetch keeps the
        // dialog up for the upload and the update.
        final boolean[] tokenHandled = {false};
        OkHttpRequestCallBack okHttpRequestCallBack = new OkHttpRequestCallBack<String>(UserProfileEditActivity.this) {
            @Override
            public void onBizSuccess(String data) {
                tokenHandled[0] = true;
                handleUploadToken(data);
            }

            public void handleUploadToken(final String token) {
                uploadToken = token;
                startUploadPic();
            }
        };
        okHttpRequestCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                if (!tokenHandled[0]) {
                    hideProgress();
                }
            }
        });
        UserApi.getInstance().fetchUserShareText(UserProfileEditActivity.this, okHttpRequestCallBack);
    }


    /**
     * Converts the edited tags back into server response objects, using each pair's id as both id
     * and categoryId; null or empty input gives an empty list.
     */
    private List<MusicalPreferencesBaseResponse> assembleInstrumentResp(List<IdNamePair> tempInstrumentList) {
        List<MusicalPreferencesBaseResponse> listInstrument = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(tempInstrumentList)) {
            MusicalPreferencesBaseResponse baseResponse;
            for (IdNamePair idNamePair : tempInstrumentList) {
                baseResponse = new MusicalPreferencesBaseResponse();
                baseResponse.setId(idNamePair.getId());
                baseResponse.setCategoryId(idNamePair.getId());
                baseResponse.setName(idNamePair.getName());
                listInstrument.add(baseResponse);
            }
        }
        return listInstrument;
    }

    /**
     * Final step of the save chain: sends the request and, on success, copies it into the cached
     * profile.
     */
    private void startRegist() {
        // The callback is built once and reused for later saves, so its after-callback listener is
        // also added only once.
        if (registCallBack == null) {
            registCallBack = new OkHttpRequestCallBack<Void>(this) {
                @Override
                public void onBizSuccess(Void data) {
                    onRegisterSuccess(data);
                }

                public void onRegisterSuccess(Void tuoResult) {
                    AccountBindHelper.syncProfile(UserProfileEditActivity.this, userProfileRequest);
                    // userProfile is set here because Save only exists after showProfile stored
                    // it.
                    userProfile.setUserTags(assembleInstrumentResp(userProfileRequest.getUserTags()));
                    // The birthday string, whether it came from onDateSet or from the loaded tag,
                    // is parsed with the yyyy-MM-dd pattern.
                    userProfile.getUser().setBirthday(DateUtils.parseDate(userProfileRequest.getBirthday(), "yyyy-MM-dd"));
                    userProfile.getUser().setUserNick(userProfileRequest.getUserNick());
                    userProfile.getUser().setUserDesc(userProfileRequest.getUserDesc());
                    userProfile.getUser().setProvince(userProfileRequest.getProvince());
                    userProfile.getUser().setCity(userProfileRequest.getCity());
                    userProfile.getUser().setSex(userProfileRequest.getSex());
                    // The icon URL is rebuilt only when a key was uploaded and an old URL exists:
                    // host/user/avatar/old.jpg is cut to host before its first /user, then the new
                    // key /user/avatar/<millis>.jpg is appended.
                    if (StringUtils2.isNotBlank(userProfileRequest.getIconPath()) && StringUtils2.isNotEmpty(userProfile.getUser().getIconPath())) {
                        String splitUrl = userProfile.getUser().getIconPath().split("/user")[0];
                        userProfile.getUser().setIconPath(splitUrl + userProfileRequest.getIconPath());
                        userProfile.setIconPath(splitUrl + userProfileRequest.getIconPath());
                    }
                    // The updated profile is stored in the session and broadcast before the screen
                    // closes, so listeners see the new values.
                    UserSession.getInstance().setProfile(userProfile, true);

                    EventBusUtils.post(new UserProfileEvent(userProfile));

                    Intent data = new Intent();
                    // Callers receive RESULT_OK with data_return set to 104.
                    data.putExtra("data_return", 104);
                    setResult(RESULT_OK, data);
                    hideProgress();
                    finish();
                }
            };
            registCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    hideProgress();
                }
            });
        }
        showProgress();
        userInfoManager.updateUserProfile(this, userProfileRequest, registCallBack, this);
    }


    private void startUploadPic() {

        String iconPath = userProfileRequest.getIconPath();
        // A blank icon path means no new avatar was cropped, so the upload is skipped and the
        // profile update starts directly.
        if (StringUtils2.isBlank(iconPath)) {
            startRegist();
        } else {
            //-----------------------开始正式上传图像---------------------------
            final String key = String.format(uploadKey, System.currentTimeMillis());
            // Exceptions thrown while reading the file or starting the upload end in the catch
            // below, which hides progress and shows the failure toast.
            try {
                UploadClient uploadManager = new UploadClient();
                uploadManager.setToken(uploadToken);
                // The whole image file is read into memory and uploaded under the generated key
                // with the fetched token.
                UploadExecutor.upload(uploadManager, key, FileUtil.read(new File(iconPath)), null, new UploadListener() {
                    @Override
                    public void onResponse(ResponseInfo result) {
                        // A refused upload stored no image, so it is reported like any failure.
                        if (!result.isOK()) {
                            onProgressInfo(null);
                            return;
                        }
                        // Replacing the local path with the storage key is what the update request
                        // and the URL rebuild in onRegisterSuccess rely on.
                        userProfileRequest.setIconPath(key);
                        startRegist();
                    }

                    @Override
                    public void onProgress(long l, long l1) {
                    }

                    @Override
                    public void onProgressInfo(ProgressInfo error) {
                        // Hiding progress and showing the toast are posted with runOnUiThread, so
                        // they run on the main thread whichever thread calls this listener.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                ToastHelper.showToast(UserProfileEditActivity.this, "头像上传失败");
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
                ToastHelper.showToast(UserProfileEditActivity.this, "头像上传失败");
            }
            //-----------------------结束上传---------------------------
        }
    }

    //region 摄像头权限获取
    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraGranted() {
        // A notice from a string resource is shown first when DeviceUtils.isHmNote returns true.
        if (DeviceUtils.isHmNote()) {
            ToastHelper.showToast(this, getString(R.string.hdrOpenModelNotificatioInfo));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // An empty file named after the current millisecond time is created first. Its path
            // goes into picturePath so onActivityResult skips the media query, and its Uri is
            // passed as EXTRA_OUTPUT so the camera writes there.
            File pictureFile = new File(getCameraFilePath(), System.currentTimeMillis() + ".jpg");
            pictureFile.createNewFile();
            picturePath = pictureFile.getPath();
            Uri uri = FileUriCompat.getUriForFile(UserProfileEditActivity.this, pictureFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // If file creation throws, the camera does not open.
        startActivityForResult(intent, TAKE_PIC_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        CameraPermissionHelper.onCameraPermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        // The dialog cannot be dismissed and its confirm action finishes the activity, so refusing
        // the camera closes the editor and drops unsaved edits.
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
    //endregion
}
