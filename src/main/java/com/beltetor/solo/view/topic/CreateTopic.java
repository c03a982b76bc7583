/*
 * Lets the user name a new topic, choose a cover and submit it. onCreate pre-fills the name from
 * the "keyword" extra and shows a random bundled cover. The cover menu starts the camera, the
 * gallery or SelectTopicCover, and onActivityResult sends camera and gallery images through
 * EditIcon for clipping. After validation and a confirmation dialog, innerCreateTopic fills
 * tagInfo, and handleMessage runs a message chain: fetch an upload token, upload a local cover if
 * there is one, then call TopicManager.createNewTopic. callBack returns the tag name to the caller
 * on success, while token, upload and create failures end in WHAT_REGISTER_FAILED.
 */
package com.beltetor.solo.view.topic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.FocusTopicChangedEvent;
import com.beltetor.solo.view.base.NotificationActionBarActivity;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.utils.ResultCallback;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.userdetail.EditIcon;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Implements Handler.Callback so the handler built on this activity runs the creation steps in
 * handleMessage, and OnSizeChangedListener so the layout can report size changes to onSizeChange.
 */
public class CreateTopic extends NotificationActionBarActivity implements android.os.Handler.Callback,
        InputMethodRelativeLayout.OnSizeChangedListener {
    private EditText inputTopicName;
    private ImageView topicImage;
    /**
     * Topic name captured by the confirm button or the editor action; set to "" when it fails
     * stringFilter, and read by innerCreateTopic as the tag name.
     */
    private String result = null;
    private Button confirm;
    private Dialog dialog;
    private String keywordFromFragment;
    private TopicManager topicManager = null;
    private InputMethodRelativeLayout layout;
    /**
     * Limit in calculateLength units, where ASCII counts half, so 16 allows 32 ASCII characters or
     * 16 Chinese characters.
     */
    public static final int MAX_COUNT = 16;
    private EditText introduction;
    private CommonServerManager commonServerManager;
    /**
     * Created in onCreate with this activity as its Callback, so every message sent to it is
     * handled by handleMessage on the main thread.
     */
    private Handler handler;

    /**
     * 拍照
     */
    private static final int TAKE_PIC_CODE = 1;
    /**
     * 选择照片
     */
    private static final int GET_PIC_CODE = 2;
    /**
     * 编辑图片
     */
    private static final int EDIT_PIC_CODE = 3;
    /**
     * 默认图库
     */
    private static final int DEFAULT_PIC_CODE = 4;
    private BizCallback<Void> callBack;
    /**
     * Filled in by innerCreateTopic with name, cover, user id and description; handleMessage later
     * replaces a local cover path with the uploaded key before the topic is sent.
     */
    private TagInfo tagInfo;

    /**
     * Drawable id of the current default cover, picked at random in onCreate or returned by
     * SelectTopicCover; innerCreateTopic uses its entry name only when no photo path is set.
     */
    private int resId;

    /**
     * 上传七牛云的token
     */
    private static final int WHAT_GET_TOKEN = 6;

    /**
     * 图片上传开始
     */
    private static final int WHAT_PIC_UPLOAD_BEGIN = 1;
    /**
     * 注册开始
     */
    private static final int WHAT_REGISTER_BEGIN = 3;

    /**
     * 注册失败
     */
    private static final int WHAT_REGISTER_FAILED = 5;

    /**
     * Unclipped photo path: set before the camera starts, cleared before the gallery opens and
     * resolved from the returned Uri in onActivityResult.
     */
    private String picturePath;
    /**
     * Clipped image path returned by EditIcon; takes priority over picturePath as the cover.
     */
    private String clipPicPath;
    /**
     * Default covers are sent by drawable entry name, such as default_cover_hashtag_203.jpg, so a
     * cover path with this prefix marks a bundled image that is not uploaded.
     */
    private static final String PREFIX = "default_cover";

    /**
     * 默认话题封面
     */
    private int defaultPicArray[] = {R.drawable.default_cover_hashtag_001,
            R.drawable.default_cover_hashtag_002, R.drawable.default_cover_hashtag_003,
            R.drawable.default_cover_hashtag_004, R.drawable.default_cover_hashtag_005,
            R.drawable.default_cover_hashtag_006, R.drawable.default_cover_hashtag_007,
            R.drawable.default_cover_hashtag_008, R.drawable.default_cover_hashtag_009,
            R.drawable.default_cover_hashtag_101, R.drawable.default_cover_hashtag_102,
            R.drawable.default_cover_hashtag_103, R.drawable.default_cover_hashtag_104,
            R.drawable.default_cover_hashtag_105, R.drawable.default_cover_hashtag_106,
            R.drawable.default_cover_hashtag_201, R.drawable.default_cover_hashtag_202,
            R.drawable.default_cover_hashtag_203, R.drawable.default_cover_hashtag_204,
            R.drawable.default_cover_hashtag_205, R.drawable.default_cover_hashtag_206,
            R.drawable.default_cover_hashtag_207, R.drawable.default_cover_hashtag_208,
            R.drawable.default_cover_hashtag_209, R.drawable.default_cover_hashtag_301,
            R.drawable.default_cover_hashtag_302, R.drawable.default_cover_hashtag_303,
            R.drawable.default_cover_hashtag_304, R.drawable.default_cover_hashtag_305,
            R.drawable.default_cover_hashtag_306};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_new_topic);
        // May be null; the cursor is moved to the end only when a keyword was passed, since
        // length() on null would throw.
        keywordFromFragment = getIntent().getStringExtra("keyword");
        layout = (InputMethodRelativeLayout) findViewById(R.id.allId);
        layout.setOnSizeChangedListenner(this);
        setCenterText("创建新话题");
        setLeftImage(R.drawable.new_back, null);
        topicImage = (ImageView) findViewById(R.id.topicImageId);
        inputTopicName = (EditText) findViewById(R.id.input_id);
        confirm = (Button) findViewById(R.id.confirmId);
        introduction = (EditText) findViewById(R.id.introduction);
        inputTopicName.setText(keywordFromFragment);
        if (null != keywordFromFragment) {
            inputTopicName.setSelection(keywordFromFragment.length());
        }
        // Lets a long press, and openContextMenu in the click listener below, show the cover menu
        // built in onCreateContextMenu.
        registerForContextMenu(topicImage);

        Random random = new Random();
        // Picks one of the 30 bundled covers; for example, nextInt() returning 47 gives 47 % 30 =
        // 17, which is default_cover_hashtag_203.
        resId = defaultPicArray[Math.abs(random.nextInt()) % defaultPicArray.length];
        Picasso.with(this).load(resId).fit().into(topicImage);
        handler = new Handler(this);
        commonServerManager = CommonServerManager.getInstance();
        topicManager = TopicManager.getInstance();
        tagInfo = new TagInfo();
        // On success it returns the tag name under "tagName" with RESULT_OK, posts
        // FocusTopicChangedEvent and closes. On failure it shows the server message and sends
        // WHAT_REGISTER_FAILED, which hides progress and shows a second toast.
        callBack = new BizCallback<Void>(this, ErrorInfo.CREATE_TAG_EXCEPTION) {
            @Override
            public void onBizSuccess(Void result) {
                Intent intent = new Intent();
                intent.putExtra("tagName", tagInfo.getTagName());
                CreateTopic.this.setResult(Activity.RESULT_OK, intent);
                EventBus.getDefault().post(new FocusTopicChangedEvent());
                finish();
            }

            @Override
            public void onBizFailure(TuoResult result) {
                Toast.makeText(CreateTopic.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
            }

        };


        topicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContextMenu(v);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only names are rejected before stringFilter runs; the dialog
                // is created on first use and reused on later presses.
                result = inputTopicName.getText().toString();
                if (result.equals("") || result.trim().equals("")) {
                    Toast.makeText(CreateTopic.this, "输入不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (!stringFilter(result)) {
                        result = "";
                        Toast.makeText(CreateTopic.this, "只允许输入汉字英文字母或数字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (dialog == null) {
                    dialog = createDialog();
                }
                dialog.show();
            }
        });
        inputTopicName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the same checks as the confirm button; returning false in every branch
                // leaves the action unconsumed, so the editor's default handling still runs.
                result = inputTopicName.getText().toString();
                if (result.equals("") || result.trim().equals("")) {
                    Toast.makeText(CreateTopic.this, "输入不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    if (!stringFilter(result)) {
                        result = "";
                        Toast.makeText(CreateTopic.this, "只允许输入汉字英文字母或数字", Toast.LENGTH_SHORT).show();
                        return false;
                    } else if (dialog == null) {
                        dialog = createDialog();
                    }
                    dialog.show();
                }
                return false;
            }
        });

        inputTopicName.addTextChangedListener(mTextWatcher);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, the keyboard is hidden when the focused EditText is touched outside
        // its extended area; the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside a box as wide as the
     * field, running from its top past its own height plus the confirm button height and the base
     * margin, so touches in that extra strip below the field keep the keyboard open.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight() + confirm.getHeight() + ScreenUtils.toPx(getResources().getDimension(R.dimen.base_margin));
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // getWindowToken gives null for a view that is not attached to a window, and then nothing
        // is hidden.
        if (token != null) {
            InputMethodManager im =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The whole string must be ASCII letters, digits, whitespace or CJK ideographs U+4E00 to
     * U+9FA5; for example, "Java 话题" passes, while "C++" and "" fail. The pattern is compiled on
     * every call.
     */
    public static boolean stringFilter(String str) throws PatternSyntaxException {
        // 只允许字母、数字、空白和中文
        String regEx = "[a-zA-Z0-9\\s\\u4E00-\\u9FA5]+$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Counts the characters deleted in one afterTextChanged pass, so the over-limit toast is shown
     * once and the count is then reset.
     */
    private int booleanTemp = 0;
    private TextWatcher mTextWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        // Trims the input to MAX_COUNT by deleting the character before the cursor one at a time,
        // so typed or pasted text is cut back at the insertion point, not at the end. The watcher
        // removes itself first because each s.delete would otherwise call afterTextChanged again,
        // and it re-adds itself after restoring the cursor.
        public void afterTextChanged(Editable s) {
            selectionStart = inputTopicName.getSelectionStart();
            selectionEnd = inputTopicName.getSelectionEnd();

            inputTopicName.removeTextChangedListener(mTextWatcher);
            // For example, 33 ASCII characters give 16.5, rounded to 17 > 16, so one is removed
            // and the 32 left come to exactly 16.
            while (calculateLength(s.toString()) > MAX_COUNT) {
                booleanTemp++;
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            if (booleanTemp > 0) {
                Toast.makeText(CreateTopic.this, "输入长度超过最大限制", Toast.LENGTH_SHORT).show();
                booleanTemp = 0;
            }
            inputTopicName.setSelection(selectionStart);
            inputTopicName.addTextChangedListener(mTextWatcher);
        }
    };

    // 计算字符串的长度
    private long calculateLength(CharSequence c) {
        // Characters with codes 1 to 126 count 0.5 and all others count 1, and the sum is rounded
        // half up; for example, "ab话" is 0.5 + 0.5 + 1 = 2.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    @Override
    public void onSizeChange(boolean flag, int w, int h) {
        // When the layout reports flag true, the cover is hidden and the top padding is pulled up
        // by 20 px; false restores both.
        if (flag) {
            layout.setPadding(0, -20, 0, 0);
            topicImage.setVisibility(View.GONE);
        } else {
            layout.setPadding(0, 0, 0, 0);
            topicImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built once by the confirm paths and reused; only the positive button calls innerCreateTopic,
     * which is followed by dismissing the dialog.
     */
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("话题创建不能修改,确定创建吗?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 触发数据上传接口
                innerCreateTopic();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids 1 and 2 match TAKE_PIC_CODE and GET_PIC_CODE; ids 3 (default gallery) and 4
        // (cancel) are literals checked in onContextItemSelected and are separate from
        // EDIT_PIC_CODE and DEFAULT_PIC_CODE despite the equal values.
        menu.add(0, TAKE_PIC_CODE, 1, "拍照");
        menu.add(0, GET_PIC_CODE, 2, "从相册选取");
        menu.add(0, 3, 3, "默认图库");
        menu.add(0, 4, 4, "取消");
        menu.setHeaderTitle("选择封面");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /* 各个Menu的响应事件
     *
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == TAKE_PIC_CODE) {
            // Only shows a notice when NetworkUtils.isHdrModeOn() returns true; the camera still
            // starts.
            if (NetworkUtils.isHdrModeOn()) {
                Toast.makeText(TuoApplication.instance,
                        getResources().getString(R.string.hdrOpenModelNotificatioInfo),
                        Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 创建图片文件对象，用于保存拍摄的图片
            File picFile;
            // The camera writes into a pre-created file whose path is stored now. onActivityResult
            // therefore does not need to resolve a Uri. If creating the file throws, the camera is
            // not started.
            try {
                picFile = new File(StorageUtils.getPhotoDir(), System.currentTimeMillis() + ".jpg");
                picFile.createNewFile();
                picturePath = picFile.getPath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
            } catch (IOException e) {
                e.printStackTrace();
                return super.onContextItemSelected(item);
            }
            startActivityForResult(intent, TAKE_PIC_CODE);
        }
        if (item.getItemId() == GET_PIC_CODE) {
            // Cleared so that onActivityResult resolves the chosen image from the returned Uri.
            picturePath = null;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GET_PIC_CODE);
        }
        // Opens the default cover list; onActivityResult reads the chosen drawable id from the
        // "resId" extra under DEFAULT_PIC_CODE.
        if (item.getItemId() == 3) {
            Intent intent = new Intent();
            intent.setClass(this, SelectTopicCover.class);
            startActivityForResult(intent, DEFAULT_PIC_CODE);
        }
        // Cancel needs no action; selecting it just closes the menu.
        if (item.getItemId() == 4) {
        }
        return super.onContextItemSelected(item);
    }

    /**
     * 启动Activity返回的结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PIC_CODE || requestCode == GET_PIC_CODE) {
                // For the camera, picturePath is already set. For the gallery, the Uri is resolved
                // through the MediaStore "_data" column, falling back to the Uri's own path when
                // the query returns no cursor; if the column is absent or the cursor is empty,
                // picturePath stays null.
                if (null == picturePath) {
                    Uri photoUri = data.getData();
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(photoUri, null, null, null, null);
                    if (cursor != null) {
                        int dataIndex = cursor.getColumnIndex("_data");
                        if (dataIndex >= 0 && cursor.moveToFirst()) {
                            picturePath = cursor.getString(dataIndex);
                        }
                        cursor.close();
                    } else {
                        picturePath = photoUri.getPath();
                    }
                }
                // Both sources go through EditIcon, whose clipped result comes back under
                // EDIT_PIC_CODE as "clipPicPath".
                Intent intent = new Intent();
                intent.putExtra("picturePath", picturePath);
                intent.setClass(this, EditIcon.class);
                startActivityForResult(intent, EDIT_PIC_CODE);
            } else if (requestCode == EDIT_PIC_CODE) {
                clipPicPath = data.getStringExtra("clipPicPath");
                PicassoImageUtil.displayLocalFile(this, topicImage, clipPicPath);
            }
            // A chosen default cover clears both photo paths, so innerCreateTopic falls back to
            // resId.
            if (requestCode == DEFAULT_PIC_CODE) {
                resId = data.getIntExtra("resId", 0);
                clipPicPath = null;
                picturePath = null;
                Picasso.with(this).load(resId).fit().into(topicImage);
            }
        }
    }

    /**
     * 创建tag最终操作
     */
    private void innerCreateTopic() {
        tagInfo.setTagName(result);
        // getResourceName yields package:type/entry, such as
        // com.beltetor.solo:drawable/default_cover_hashtag_203, so the text after the last slash
        // plus .jpg gives default_cover_hashtag_203.jpg.
        String resPath = getResources().getResourceName(resId);
        // Cover priority is the clipped image first, then the unclipped photo, then the default
        // drawable name.
        if (clipPicPath != null) {
            tagInfo.setCoverPath(clipPicPath);
        } else if (null != picturePath) {
            tagInfo.setCoverPath(picturePath);
        } else {
            tagInfo.setCoverPath(resPath.substring(resPath.lastIndexOf("/") + 1, resPath.length()) + ".jpg");
        }
        tagInfo.setUserId(TuoApplication.instance.getLoginUserId());
        tagInfo.setTagDesc(introduction.getText().toString().trim());
        // Hands off to handleMessage, which runs the token, upload and create steps in order.
        handler.sendEmptyMessage(WHAT_GET_TOKEN);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case posts the next what value, so the steps run one after another: WHAT_GET_TOKEN,
        // WHAT_PIC_UPLOAD_BEGIN with the token in obj, then WHAT_REGISTER_BEGIN, and
        // WHAT_REGISTER_FAILED from a failing step. Returning true marks every message as handled.
        switch (msg.what) {
            case WHAT_GET_TOKEN:
                //获取上传到七牛云上的token
                ResultCallback<String> tokenCallBack = new ResultCallback<String>(true, true) {
                    @Override
                    public void onSuccess(String result) {
                        //请求成功，开始上传图片
                        handler.obtainMessage(WHAT_PIC_UPLOAD_BEGIN, result).sendToTarget();
                    }

                    @Override
                    public void onFailure(HttpException exception, String body) {
                        handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
                    }

                    @Override
                    public void onError(Throwable tuoResult, String error) {
                        super.onError(tuoResult, error);
                        hideProgress();
                    }
                };
                commonServerManager.getUploadToken(tokenCallBack);
                break;
            case WHAT_PIC_UPLOAD_BEGIN:
                final String iconPath = tagInfo.getCoverPath();
                // Bundled covers carry the PREFIX name set in innerCreateTopic; any other path is
                // a local file and is uploaded first.
                if (!iconPath.startsWith(PREFIX)) {  //判断图片是否在本地
                    //上传图片
                    final String token = (String) msg.obj;
                    UploadManager uploadManager = new UploadManager();
                    // Storage key such as /hashtag/cover/<millis>.jpg; after a successful upload
                    // it replaces the local path in tagInfo, so the server receives the key
                    // instead of a device path.
                    final String userIconPath = StringUtils2.concat("/hashtag/cover/", String.valueOf(System.currentTimeMillis()), ".jpg");
                    uploadManager.put(iconPath, userIconPath, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    // A null or non-OK response stops creation instead of
                                    // submitting the topic with a local path.
                                    if (info == null || !info.isOK()) {
                                        handler.sendEmptyMessage(WHAT_REGISTER_FAILED);
                                        return;
                                    }
                                    tagInfo.setCoverPath(userIconPath);
                                    handler.sendEmptyMessage(WHAT_REGISTER_BEGIN);
                                }
                            }, null);
                } else {
                    //默认图片的不需要上传云
                    handler.sendEmptyMessage(WHAT_REGISTER_BEGIN);
                }
                break;
            case WHAT_REGISTER_BEGIN:  //上传话题数据
                // callBack handles the outcome: the activity finishes on success, and
                // WHAT_REGISTER_FAILED is sent on failure.
                topicManager.createNewTopic(this, tagInfo, callBack, this);
                break;
            case WHAT_REGISTER_FAILED:
                // Shared end for failed steps: hides progress and shows a generic failure toast.
                hideProgress();
                Toast.makeText(getApplicationContext(), "创建失败", Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }
}
