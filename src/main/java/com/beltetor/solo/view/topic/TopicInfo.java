/*
 * Shows one topic's details and lets the signed-in user follow or unfollow it. If that user
 * created the topic, they can also edit its description and change its cover. The topic is loaded
 * by name through TopicManager, and the result replaces the TagInfo passed in the intent and fills
 * the views. A cover change moves through camera or gallery, the EditIcon crop screen or
 * SelectTopicCover, then onActivityResult and innerModifyTopic. It continues as a chain of Handler
 * messages: fetch an upload token, upload through the Qiniu UploadManager, and send modifyTagInfo.
 * The fields tagInfo, picturePath, clipPicPath and resId carry state between these steps.
 */
package com.beltetor.solo.view.topic;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.UserFocusTopicChangeEvent;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.selfwidget.TopicForwardPopup;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.library.util.ImageUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.TuoRequestCallBack;
import com.beltetor.solo.utils.UMengUtil;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.userdetail.EditIcon;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Acts as its own Handler.Callback, so each step of the cover-change chain is a message handled on
 * the thread that created the handler in initLayout.
 */
public class TopicInfo extends CommonActionBar implements Handler.Callback {
    private ImageView userIcon;//图片
    private TextView userNick;//人名
    private EditText introduction;//简介
    private TextView counter;//关注和内容
    private TextView star;  //关注按钮
    private TextView topicName;  //话题名
    private ImageView topicImage;//话题图片
    private ImageView arrow;
    //话题关注回调
    private OkHttpRequestCallBack<Void> callBack;
    private CommonServerManager commonServerManager;
    private TopicManager topicManager;
    private TagInfo tagInfo;  //话题信息
    /**
     * Camera output path, or the gallery file path resolved in onActivityResult. A null value here
     * tells onActivityResult to read the path from the returned Uri.
     */
    private String picturePath;          //意图传递的图片
    private Handler handler;
    private OkHttpRequestCallBack<TagInfo> tagInfoCallBack;
    /**
     * Path of the cropped file returned by EditIcon. innerModifyTopic prefers it over picturePath
     * and resId.
     */
    private String clipPicPath;//分割的图片
    /**
     * Drawable id chosen in SelectTopicCover. A value of 0 means no default cover was picked.
     */
    private int resId;
    private TopicForwardPopup forwardPopup;

    /**
     * Request codes for startActivityForResult. The menu items 3 and 4 reuse the same values as
     * literals, and item 3 starts SelectTopicCover under DEFAULT_PIC_CODE.
     */
    private static final int TAKE_PIC_CODE = 1;
    private static final int GET_PIC_CODE = 2;
    private static final int EDIT_PIC_CODE = 3;
    private static final int DEFAULT_PIC_CODE = 4;

    /**
     * Message codes for the cover-change chain. The order is WHAT_GET_TOKEN, then
     * WHAT_PIC_UPLOAD_BEGIN, then WHAT_MODIFY_BEGIN or WHAT_MODIFY_FAILED.
     */
    private static final int WHAT_PIC_UPLOAD_BEGIN = 1;
    private static final int WHAT_MODIFY_BEGIN = 3;
    private static final int WHAT_MODIFY_FAILED = 5;
    private static final int WHAT_GET_TOKEN = 6;
    /**
     * A cover path that starts with this is sent to modifyTagInfo without being uploaded.
     */
    private static final String PREFIX = "default_cover";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_info);
        initLayout();
        // The fetch at the end of onCreate runs only when this extra is present.
        tagInfo = (TagInfo) getIntent().getSerializableExtra("tagInfo");
        commonServerManager = CommonServerManager.getInstance();
        topicManager = TopicManager.getInstance();
        tagInfoCallBack = new OkHttpRequestCallBack<TagInfo>(this) {

            @Override
            public void onBizSuccess(TagInfo data) {
                tagInfo = data;
                // Names shorter than 15 characters are shown whole. Longer ones are cut to 14
                // characters plus "...", so a 20-character name shows as 17 characters.
                setCenterText("#" + (tagInfo.getTagName().length() < 15 ? tagInfo.getTagName() : (tagInfo.getTagName().substring(0, 14) + "...")));
                RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                para.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                para.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                // Moves the title from the center to the left edge, with a 40dp left margin.
                para.leftMargin = DisplayUtil.dp2px(TopicInfo.this, 4 * 10);
                centerText.setLayoutParams(para);

                // This cut uses a shorter limit than the title. A 13-character name is shown
                // whole, while a 14-character name becomes its first 12 characters plus "...".
                if (tagInfo.getTagName().length() > 13 && !tagInfo.getTagName().equals("")) {
                    topicName.setText(tagInfo.getTagName().substring(0, 12) + "...");
                } else {
                    topicName.setText(tagInfo.getTagName());
                }
                introduction.setText(tagInfo.getTagDesc());
                if (introduction.getText().length() != 0) {
                    // Places the cursor at the end of the loaded description, ready for further
                    // typing.
                    introduction.setSelection(introduction.getText().length());
                }

                counter.setText(tagInfo.getTagCount().getFollowerCount() + "人关注" + "   " + "共产生" + tagInfo.getTagCount().getOpusCount() + "条内容");
                if (tagInfo.isFollowing()) {
                    star.setText("取消关注");
                } else {
                    star.setText("关注");
                }

                // Only the topic's creator gets the footer icon and an editable description.
                // Everyone else has the key listener removed, which leaves the field read-only.
                if (tagInfo.getCreatorInfo() != null && TuoApplication.instance.getLoginUserId() == tagInfo.getCreatorInfo().getUserId()) {
                    View viewById = findViewById(R.id.footer_icon);
                    viewById.setVisibility(View.VISIBLE);
                    introduction.setTextColor(getResources().getColor(R.color.h1));
                } else {
                    introduction.setKeyListener(null);
                }

                if (tagInfo.isFollowing()) {
                    // Only the following state sets a background here. The not-following look
                    // stays as the layout defines it until the button is clicked.
                    star.setBackgroundColor(getResources().getColor(R.color.e1));
                }

                PicassoImageUtil.displayImage(TopicInfo.this, topicImage, tagInfo.getCoverPath(), "?imageView2/1/w/160");
                if (tagInfo.getCreatorInfo() != null) {
                    userNick.setText(tagInfo.getCreatorInfo().getUserNick());
                    PicassoImageUtil.displayUserIcon(TopicInfo.this, userIcon, tagInfo.getCreatorInfo().getIconPath());
                }

            }
        };
        // This one callback serves follow, unfollow and every modifyTagInfo call. After any of
        // them succeeds, it posts the current tagInfo as a UserFocusTopicChangeEvent.
        callBack = new OkHttpRequestCallBack<Void>(this) {

            @Override
            public void onBizSuccess(Void data) {
                UserFocusTopicChangeEvent userFocusTopicChangeEvent = new UserFocusTopicChangeEvent(tagInfo);
                EventBus.getDefault().post(userFocusTopicChangeEvent);
            }

        };

        star.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Following requires a login. Without one, the dialog is shown and nothing
                // changes.
                if (!isAuthLogined()) {
                    showNeedLoginDialogFragment();
                    return;
                }
                // The button text, the button colour and tagInfo's following flag all change
                // before the request is sent, not when it returns.
                if (tagInfo.isFollowing()) {
                    star.setText("关注当前话题");
                    star.setBackgroundColor(getResources().getColor(R.color.i1));
                    tagInfo.setFollowing(false);
                    /**
                     * 取消关注
                     */
                    topicManager.cancelFocusTopic(TopicInfo.this, TuoApplication.instance.getLoginUserId(), tagInfo.getTagName(), callBack, TopicInfo.this);
                    // The integer argument carries the direction of the change: -1 on unfollow and
                    // 1 on follow.
                    EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.addTopicFollow, -1));
                    UMengUtil.SendEventToUmeng(getApplicationContext(), "e16", "action", "取消", "tagName", tagInfo.getTagName());
                } else {
                    star.setText("取消关注");
                    star.setBackgroundColor(getResources().getColor(R.color.e1));
                    tagInfo.setFollowing(true);
                    /**
                     * 关注话题
                     */
                    topicManager.focusTopic(TopicInfo.this, TuoApplication.instance.getLoginUserId(), tagInfo.getTagName(), callBack, TopicInfo.this);
                    EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.cancelTopicFollow, 1));
                    UMengUtil.SendEventToUmeng(getApplicationContext(), "e16", "action", "关注", "tagName", tagInfo.getTagName());
                }
            }
        });
        // Replaces the plain finish listener set in initLayout. For the creator, the back arrow
        // now saves the trimmed description with the cover path cleared, then finishes without
        // waiting for the response.
        leftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tagInfo.getCreatorInfo() != null && TuoApplication.instance.getLoginUserId() == tagInfo.getCreatorInfo().getUserId()) {
                    tagInfo.setCoverPath(null);
                    tagInfo.setTagDesc(introduction.getText().toString().trim());
                    /**
                     * 修改简介
                     */
                    topicManager.modifyTagInfo(TopicInfo.this, tagInfo, callBack, TopicInfo.this);
                    finish();
                } else {
                    finish();
                }
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForwardPopup(tagInfo);
            }
        });
        // When no TagInfo extra was passed, the screen stays unfilled.
        if (tagInfo != null) {
            topicManager.getTopicInfo(this, tagInfo.getTagName(), tagInfoCallBack, this);
        }
    }

    public void initLayout() {
        // Built here so it is ready before onCreate wires the callbacks, and bound to the thread
        // running onCreate.
        handler = new Handler(this);
        topicName = (TextView) findViewById(R.id.topic_name);
        topicImage = (ImageView) findViewById(R.id.image_topic);
        userNick = (TextView) findViewById(R.id.user_nick);
        userIcon = (ImageView) findViewById(R.id.user_info_icon);
        introduction = (EditText) findViewById(R.id.infomation);
        star = (TextView) findViewById(R.id.follow_topic);
        counter = (TextView) findViewById(R.id.counter);
        arrow = (ImageView)findViewById(R.id.arrow);
        // Registration is needed so that openContextMenu can show the cover menu for this view.
        registerForContextMenu(topicImage);
        // onCreate later replaces this listener on leftImage with the one that saves the
        // description.
        setLeftImage(R.drawable.new_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightImage(R.drawable.share_topic);

        topicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creator gets the cover menu. Other users open the cover in the full-size
                // picture screen.
                if (tagInfo.getCreatorInfo() != null && TuoApplication.instance.getLoginUserId() == tagInfo.getCreatorInfo().getUserId()) {
                    openContextMenu(v);
                } else {
                    Intent intent = IntentUtils.redirectToBigPicActivity(tagInfo.getCoverPath(), null, false, TopicInfo.this);
                    startActivity(intent);
                }
            }
        });

        // One listener is shared by the arrow, the icon and the nickname. It does nothing when the
        // topic has no creator info.
        View.OnClickListener toUserDetailListener=new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(tagInfo.getCreatorInfo()!=null){
                    Intent intent = IntentUtils.redirectToUserDetail(tagInfo.getCreatorInfo().getUserId(),TopicInfo.this);
                    startActivity(intent);
                }
            }
        };
        arrow.setOnClickListener(toUserDetailListener);
        userIcon.setOnClickListener(toUserDetailListener);
        userNick.setOnClickListener(toUserDetailListener);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item ids are 1 to 4. "取消" (id 4) has no action, so picking it just closes the menu.
        menu.add(0, TAKE_PIC_CODE, 1, "拍照");
        menu.add(0, GET_PIC_CODE, 2, "从相册选取");
        menu.add(0, 3, 3, "默认图库");
        menu.add(0, 4, 4, "取消");
        menu.setHeaderTitle("更换封面");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == TAKE_PIC_CODE) {
            // On that device model, a notice is shown before the camera opens. The camera still
            // opens.
            if (DeviceUtils.isHmNote()) {
                Toast.makeText(TuoApplication.instance, getResources().getString(R.string.hdrOpenModelNotificatioInfo), Toast.LENGTH_SHORT).show();
            }

            Intent index = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                String path = ImageUtils.getImageClipFilePath();
                // Using the current time in milliseconds as the file name gives each capture a new
                // file in the clip directory.
                String fileName = System.currentTimeMillis() + ".jpg";
                File outFile = new File(path, fileName);
                // The camera writes to EXTRA_OUTPUT, so the target file is created and its path
                // kept in picturePath first. If creation fails, the camera is not launched.
                outFile.createNewFile();
                picturePath = outFile.getPath();
                Uri uri = Uri.fromFile(outFile);
                index.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } catch (IOException e) {
                e.printStackTrace();
                return super.onContextItemSelected(item);
            }
            startActivityForResult(index, TAKE_PIC_CODE);
        }
        if (item.getItemId() == GET_PIC_CODE) {
            // Cleared so that onActivityResult knows to look up the path from the Uri the picker
            // returns.
            picturePath = null;
            Intent index;
            index = new Intent(Intent.ACTION_PICK, null);
            index.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(index, GET_PIC_CODE);
        }
        if (item.getItemId() == 3) {
            Intent index = new Intent();
            index.setClass(this, SelectTopicCover.class);
            startActivityForResult(index, DEFAULT_PIC_CODE);
        }
        if (item.getItemId() == 4) {
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and the path fields keep their current values.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PIC_CODE || requestCode == GET_PIC_CODE) {
                // Only the gallery case reaches this branch. A camera result already has
                // picturePath set, so the Intent it returns is not used.
                if (picturePath == null) {
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
                    // Looks up the absolute file path in the MediaStore DATA column. If the cursor
                    // is empty, picturePath stays null.
                    if (cursor.moveToFirst()) {// 游标移动到第一项
                        picturePath = cursor.getString(cursor
                                        .getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        );// 根据列名获取文件绝对路径
                    }
                    cursor.close();
                }
                //裁剪
                Intent intent = new Intent();
                intent.putExtra("picturePath", picturePath);
                intent.setClass(this, EditIcon.class);
                // Returns early, so the cover update waits for the crop result that comes back
                // under EDIT_PIC_CODE.
                startActivityForResult(intent, EDIT_PIC_CODE);
                return;
            } else if (requestCode == EDIT_PIC_CODE) {
                clipPicPath = data.getStringExtra("clipPicPath");
                PicassoImageUtil.displayLocalFile(this, topicImage, clipPicPath);
            }
            // Both paths are cleared so that innerModifyTopic falls through to the resId branch.
            if (requestCode == DEFAULT_PIC_CODE) {
                resId = data.getIntExtra("resId", 0);
                clipPicPath = null;
                picturePath = null;
                Picasso.with(this).load(resId).fit().into(topicImage);
            }
            // Runs after a crop or a default cover choice.
            innerModifyTopic();
        }
    }

    private void innerModifyTopic() {
        // Clears the description on tagInfo so that the modify request built from it does not
        // carry an edited description.
        tagInfo.setTagDesc(null);
        if (clipPicPath != null) {
            tagInfo.setCoverPath(clipPicPath);
        } else if (picturePath != null) {
            tagInfo.setCoverPath(picturePath);
        } else {
            String resourseName = null;
            // If resId is 0 and neither path is set, the cover path keeps its previous value. A
            // previous path that starts with "http" stops the chain at the upload step.
            if (resId != 0) {
                resourseName = getResources().getResourceName(resId);
            }
            if (resourseName != null) {
                // Keeps the entry name after the last "/" and adds ".jpg". For example,
                // "pkg:drawable/abc" becomes "abc.jpg". Only names that start with PREFIX skip the
                // upload.
                resourseName = resourseName.substring(resourseName.lastIndexOf("/") + 1, resourseName.length());
                resourseName += ".jpg";
                tagInfo.setCoverPath(resourseName);
            }
        }
        // Starts the chain by requesting an upload token.
        handler.sendEmptyMessage(WHAT_GET_TOKEN);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case WHAT_PIC_UPLOAD_BEGIN:

                String iconPath = tagInfo.getCoverPath();
                // A path already starting with "http" is not uploaded. The chain ends here, and no
                // modify request is sent.
                if (iconPath.startsWith("http")) {
                    break;
                }
                if (iconPath.startsWith(PREFIX)) {
                    handler.sendEmptyMessage(WHAT_MODIFY_BEGIN);
                    break;
                }

                // The token comes from the WHAT_GET_TOKEN success callback, passed as the message
                // obj.
                String token = (String) msg.obj;
                UploadManager um = new UploadManager();
                // The upload key is "/hashtag/cover/" plus the current milliseconds plus ".jpg".
                final String tagPath = StringUtils2.concat("/hashtag/cover/", String.valueOf(System.currentTimeMillis()), ".jpg");
                um.put(iconPath, tagPath, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A null ResponseInfo counts as a failure, the same as a response that is
                        // not OK.
                        if (info == null || !info.isOK()) {
                            handler.sendEmptyMessage(WHAT_MODIFY_FAILED);
                            return;
                        }
                        // Replaces the local file path with the uploaded key before the modify
                        // request is sent.
                        tagInfo.setCoverPath(tagPath);
                        handler.sendEmptyMessage(WHAT_MODIFY_BEGIN);
                    }
                }, null);
                break;
            case WHAT_MODIFY_BEGIN:
                Intent intent = new Intent(this, TopicDetail.class);
                // Marks the result as OK for the calling screen before the modify request is sent.
                setResult(RESULT_OK);
                topicManager.modifyTagInfo(this, tagInfo, callBack, this);
                break;
            case WHAT_MODIFY_FAILED:
                // Only this failure path hides the progress and shows the "修改失败" toast.
                hideProgress();
                Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                break;
            case WHAT_GET_TOKEN:
                TuoRequestCallBack<String> tuoRequestCallBack = new TuoRequestCallBack<String>(true, true) {
                    @Override
                    public void onBizSuccess(String data) {
                        handler.obtainMessage(WHAT_PIC_UPLOAD_BEGIN, data).sendToTarget();
                    }

                    @Override
                    public void onBizFailure(HttpException exception, String data) {
                        handler.sendEmptyMessage(WHAT_MODIFY_FAILED);
                    }

                    @Override
                    public void onSystemFailure(Throwable exception, String data) {
                        // A system failure only hides the progress. No WHAT_MODIFY_FAILED message
                        // is sent, so no toast appears.
                        super.onSystemFailure(exception, data);
                        TopicInfo.this.hideProgress();
                    }

                };
                commonServerManager.getUploadTokenSync(tuoRequestCallBack);
                break;
        }
        // Every message, including unknown codes, is reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Without a loaded creator, back simply closes the screen.
        if (tagInfo == null || tagInfo.getCreatorInfo() == null) {
            this.finish();
        } else {
            // Does the same save as the back arrow: the creator's trimmed description is sent with
            // the cover path cleared, and the screen closes without waiting. Non-creators get the
            // default back behaviour.
            if (tagInfo.getCreatorInfo() != null && TuoApplication.instance.getLoginUserId() == tagInfo.getCreatorInfo().getUserId()) {
                tagInfo.setCoverPath(null);
                tagInfo.setTagDesc(introduction.getText().toString().trim());
                /**
                 * 修改简介
                 */
                topicManager.modifyTagInfo(TopicInfo.this, tagInfo, callBack, TopicInfo.this);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void showForwardPopup(TagInfo tagInfo) {
        forwardPopup = new TopicForwardPopup(TopicInfo.this, tagInfo);
        // Anchors the share popup to the bottom of the activity's content view, with no offset.
        forwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }
}
