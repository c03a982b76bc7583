/*
 * Shows one topic whose TagInfo comes in the intent extra "tagInfo", reloads it through
 * TopicManager and fills the name, cover, description, counts and creator views. The follow button
 * flips the follow state on screen first, then asks the server to follow or unfollow. If the
 * logged-in user is the creator, the description becomes editable and is saved on leaving, and the
 * cover can be replaced. A new cover comes from the camera or gallery through the EditIcon
 * cropper, or from the SelectTopicCover picker. Handler messages then run in this order:
 * WHAT_GET_TOKEN, WHAT_PIC_UPLOAD_BEGIN, then WHAT_MODIFY_BEGIN or WHAT_MODIFY_FAILED. These steps
 * share tagInfo, picturePath, clipPicPath and resId.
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
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.FocusTopicChangedEvent;
import com.beltetor.solo.selfwidget.TopicForwardPopup;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.utils.ResultCallback;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.userdetail.EditIcon;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Implements Handler.Callback so the handler built in initLayout sends its messages to
 * handleMessage; upload and token results come back through it.
 */
public class TopicInfoActivity extends CommonActionBar implements Handler.Callback{

    private TopicManager topicManager;
    private CommonServerManager commonServerManager;


    /**
     * Starts as the intent extra, is replaced by server data in showTagInfo, and is then changed
     * in place by follow toggles, description saves and cover edits before being sent whole to
     * modifyTagInfo.
     */
    private TagInfo tagInfo;

    private TextView topicName;
    private ImageView topicImage;
    private TextView userNick;
    private ImageView userIcon;


    private EditText introduction;
    private TextView star ;
    private TextView counter ;
    private ImageView arrow ;

    /**
     * Shared by the follow, unfollow and modify requests; on success it posts a
     * FocusTopicChangedEvent carrying the current tagInfo.
     */
    private BizCallback<Void> callBack;

    /**
     * A cover path starting with this string is not uploaded; handleMessage goes straight to the
     * modify step.
     */
    private static final String PREFIX = "default_cover";
    private static final int WHAT_MODIFY_BEGIN = 3;
    private static final int WHAT_MODIFY_FAILED = 5;
    //选择图片Code
    private static final int TAKE_PIC_CODE = 1;
    /**
     * Used both as context menu item ids and as startActivityForResult request codes, so a menu
     * choice and its returned result share a number.
     */
    private static final int GET_PIC_CODE = 2;
    private static final int EDIT_PIC_CODE = 3;
    private static final int DEFAULT_PIC_CODE = 4;

    private static final int WHAT_PIC_UPLOAD_BEGIN = 1;
    private static final int WHAT_GET_TOKEN =6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_info);
        initTitle();
        // initLayout must run before initCallback, because initCallback attaches a listener to
        // star, which initLayout looks up, and it also creates the handler.
        initLayout();
        this.tagInfo = (TagInfo) getIntent().getSerializableExtra("tagInfo");

        commonServerManager = CommonServerManager.getInstance();
        topicManager = TopicManager.getInstance();
        initCallback();

        // With no extra, nothing is fetched, the views stay empty, and back or the left image only
        // finishes the activity.
        if (tagInfo!= null) {
            topicManager.getTopicInfo(this, tagInfo.getTagName(), tagInfoCallBack, this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    private void initTitle() {
        this.setLeftImage(R.drawable.new_back, new View.OnClickListener() {
            public void onClick(View v) {
                TopicInfoActivity.this.finish();
            }
        });
        this.setRightImage(R.drawable.share_icon);
        // Replaces the listener that setLeftImage attached just above. For the creator it clears
        // the cover path and sends the trimmed description, then finishes at once; the reply
        // reaches callBack.
        this.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagInfo != null&& tagInfo.getCreatorInfo() != null && TuoApplication.instance.getLoginUserId() == tagInfo.getCreatorInfo().getUserId()) {
                    tagInfo.setCoverPath(null);
                    tagInfo.setTagDesc(introduction.getText().toString().trim());
                    topicManager.modifyTagInfo(TopicInfoActivity.this, tagInfo, callBack, TopicInfoActivity.this);
                    TopicInfoActivity.this.finish();
                }else {
                    TopicInfoActivity.this.finish();
                }
            }
        });

        this.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForwardPopup(tagInfo);
            }
        });

    }

    private BizCallback<TagInfo> tagInfoCallBack;

    private void initCallback() {
         // Built after onCreate reads the extra, so the fetched data overwrites the intent copy of
         // tagInfo when it arrives.
         tagInfoCallBack = new BizCallback<TagInfo>(this) {
            @Override
            public void onBizSuccess(TagInfo data) {
                this.showTagInfo(data);
            }

            public void showTagInfo(TagInfo data) {

                tagInfo = data;

                // Names of 15 or more characters keep their first 14 plus "..."; a 20-character
                // name shows 14 characters and the ellipsis.
                TopicInfoActivity.this.setCenterText("#"+(tagInfo.getTagName().length() < 15 ? tagInfo.getTagName() : tagInfo.getTagName().substring(0, 14) + "..."));
                //set position center_vertical
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                // -1 is the value RelativeLayout uses for a true rule.
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
                params.addRule(RelativeLayout.CENTER_VERTICAL,-1);
                params.leftMargin = ScreenUtils.dpToPx(40.0F);
                centerText.setLayoutParams(params);

                // A body name longer than 13 characters shows its first 12 plus "...", so a
                // 13-character name is shown whole and a 14-character one is cut to 12.
                if (tagInfo.getTagName().length()>13&&!tagInfo.getTagName().equals("")) {
                    topicName.setText(tagInfo.getTagName().substring(0, 12)+"...");
                } else {
                    topicName.setText(tagInfo.getTagName());
                }
               introduction.setText(tagInfo.getTagDesc());
                // Moves the cursor to the end of the loaded text.
                if (introduction.getText().length() != 0) {
                    introduction.setSelection(introduction.getText().length());
                }
                counter.setText(tagInfo.getTagCount().getFollowerCount()+"人关注"+"   共产生"+tagInfo.getTagCount().getOpusCount()+"条内容");
                if(tagInfo.isFollowing()) {
                    star.setText("取消关注");
                }else {
                    star.setText("关注");
                 }
                // Only the creator sees footer_icon and gets the darker text colour. Everyone else
                // has the key listener removed, which makes the description read-only.
                if(tagInfo.getCreatorInfo()!=null&&TuoApplication.instance.getLoginUserId() == tagInfo.getCreatorInfo().getUserId()) {
                    findViewById(R.id.footer_icon).setVisibility(View.VISIBLE);
                    introduction.setTextColor(getResources().getColor(R.color.primaryTextColor));
                } else {
                    introduction.setKeyListener(null);
                }

                // The e1 background is set only when following; otherwise the layout's own
                // background stays.
                if(tagInfo.isFollowing()) {
                    star.setBackgroundColor(getResources().getColor(R.color.e1));
                }
                PicassoImageUtil.displayImage(TopicInfoActivity.this, topicImage, tagInfo.getCoverPath(), "?imageView2/1/w/160");

                if (tagInfo.getCreatorInfo() != null) {
                    userNick.setText(tagInfo.getCreatorInfo().getUserNick());
                    PicassoImageUtil.displayUserIcon(TopicInfoActivity.this,userIcon,tagInfo.getCreatorInfo().getIconPath());

                }
            }

        };
         callBack = new BizCallback<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                notifyTopicChanged(data);

            }

            public void notifyTopicChanged(Void data) {
                FocusTopicChangedEvent event = new FocusTopicChangedEvent(tagInfo);
                EventBus.getDefault().post(event);
            }
        };
        // Updates the label, colour and isFollowing before the request is sent, so the screen does
        // not wait on the server. Each branch also posts a DefaultEvent with -1 or +1 and logs
        // statistics event "e16" with the action and tag name.
        this.star.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Users who are not logged in get the login dialog and nothing changes.
                if (!TopicInfoActivity.this.isAuthLogined()) {
                    TopicInfoActivity.this.showNeedLoginDialogFragment();
                } else if(tagInfo != null){
                    if (tagInfo.isFollowing()) {
                        TopicInfoActivity.this.star.setText("关注当前话题");
                        star.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                        tagInfo.setFollowing(false);
                        topicManager.cancelFocusTopic(TopicInfoActivity.this, TuoApplication.instance.getLoginUserId(), tagInfo.getTagName(), callBack, TopicInfoActivity.this);
                        EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.addTopicFollow,-1));
                        StatisticsUtils.onEvent(getApplicationContext(), "e16", "action", "取消", "tagName", tagInfo.getTagName());

                    } else {
                        TopicInfoActivity.this.star.setText("取消关注");
                        star.setBackgroundColor(getResources().getColor(R.color.e1));
                        tagInfo.setFollowing(true);
                        topicManager.focusTopic(TopicInfoActivity.this, TuoApplication.instance.getLoginUserId(), tagInfo.getTagName(), callBack, TopicInfoActivity.this);
                        EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.cancelTopicFollow,1));

                        StatisticsUtils.onEvent(getApplicationContext(), "e16", "action", "关注", "tagName", tagInfo.getTagName());
                    }

                }
            }
        });

    }
    public void initLayout(){
        // Must exist before any handleMessage step, since innerModifyTopic and the upload
        // callbacks post to it.
        handler=new Handler(this);

        topicName = (TextView) findViewById(R.id.topic_name);
        topicImage = (ImageView) findViewById(R.id.image_topic);
        userNick = (TextView) findViewById(R.id.user_nick);
        userIcon = (ImageView) findViewById(R.id.user_info_icon);
        introduction = (EditText) findViewById(R.id.infomation);
        star = (TextView) findViewById(R.id.follow_topic);
        counter = (TextView) findViewById(R.id.counter);
        arrow = (ImageView) findViewById(R.id.iv_load_left);


//编辑图片

        registerForContextMenu(this.topicImage);
        // The creator gets the cover menu registered on this view; anyone else opens a preview of
        // the current cover path.
        topicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tagInfo != null&& tagInfo.getCreatorInfo() != null && TuoApplication.instance.getLoginUserId() == tagInfo.getCreatorInfo().getUserId()) {
                    openContextMenu(v);
                }else {
                    Intent intent = IntentFactory.createImagePreviewIntent(tagInfo.getCoverPath(), null, false, TopicInfoActivity.this);
                    startActivity(intent);
                }
            }
        });

        // Shared by the arrow, avatar and nickname. It opens the creator's detail page only when
        // creator info is present.
        View.OnClickListener toUserDetailListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tagInfo.getCreatorInfo()!=null) {
                    Intent intent = IntentFactory.createUserDetailIntent(tagInfo.getCreatorInfo().getUserId(), TopicInfoActivity.this);
                    startActivity(intent);
                }
            }
        };
        arrow.setOnClickListener(toUserDetailListener);
        userIcon.setOnClickListener(toUserDetailListener);
        userNick.setOnClickListener(toUserDetailListener);

    }
    //封面编辑菜单
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Ids 1 to 4 match the request codes: 3 opens the default cover picker and 4 falls through
        // with no action.
        menu.add(0, TAKE_PIC_CODE, 1, "拍照");
        menu.add(0, GET_PIC_CODE, 2, "从相册选取");
        menu.add(0, 3, 3, "默认图库");
        menu.add(0,4,4,"取消");
        menu.setHeaderTitle("更换封面");
        super.onCreateContextMenu(menu, v, menuInfo);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (item.getItemId() == TAKE_PIC_CODE) {
            // Only warns; the camera is still launched afterwards.
            if (NetworkUtils.isAirplaneModeOn()) {
                Toast.makeText(TuoApplication.instance, getResources().getString(R.string.hdrOpenModelNotificatioInfo), Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // The file is named by current milliseconds in the photo directory and its path is
                // kept in picturePath, because the camera result carries no data. If creating the
                // file fails, the method returns without starting the camera.
                File picFile = new File(StorageUtils.getPhotoDir(), System.currentTimeMillis() + ".jpg");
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
            // Cleared so onActivityResult knows to take the path from the returned URI instead of
            // a camera file.
            picturePath = null;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GET_PIC_CODE);
        }
        if (item.getItemId() == 3) {
            Intent intent = new Intent();
            intent.setClass(this, SelectTopicCover.class);
            startActivityForResult(intent,DEFAULT_PIC_CODE);


        }
        if (item.getItemId() == 4) {

        }


        return super.onContextItemSelected(item);

    }

    /**
     * Path of the photo taken or picked before cropping; null after a gallery launch until the
     * result is read.
     */
    private String picturePath;
    /**
     * Path of the cropped image from EditIcon; it takes priority over picturePath in
     * innerModifyTopic.
     */
    private String clipPicPath;
    /**
     * Drawable id of the chosen default cover; 0 means none.
     */
    private int resId;
    /*
        拍照时指定了目标文件,拍摄的原始图像保存在该文件中,返回时只会传回 Activity.RESULT_OK*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first offered to the share popup, whatever the request code.
        if (forwardPopup != null) {
            forwardPopup.shareCallback(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PIC_CODE || requestCode == GET_PIC_CODE) {
                // A gallery result is turned into a file path through the MediaStore DATA column.
                // If the query returns no cursor, the URI's own path is used; a cursor without
                // that column leaves the path null.
                if (picturePath == null) {
                    Uri photoUri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(photoUri, null, null, null, null);
                    if (cursor != null) {
                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (dataIndex >= 0 && cursor.moveToFirst()) {
                            picturePath = cursor.getString(dataIndex);
                        }
                        cursor.close();
                    } else {
                        picturePath = photoUri.getPath();
                    }
                }

                // Both the camera and the gallery go through EditIcon, whose EDIT_PIC_CODE result
                // supplies clipPicPath.
                Intent intent = new Intent();
                intent.putExtra("picturePath", picturePath);
                intent.setClass(this, EditIcon.class);
                startActivityForResult(intent, EDIT_PIC_CODE);
            }
            if (requestCode == EDIT_PIC_CODE) {
                clipPicPath = data.getStringExtra("clipPicPath");
                PicassoImageUtil.displayLocalFile(this, this.topicImage, clipPicPath);
            }
            if (requestCode == DEFAULT_PIC_CODE ) {
                // Both paths are cleared so innerModifyTopic falls through to the resource-name
                // branch.
                clipPicPath = null;
                picturePath = null;
                resId = data.getIntExtra("resId", 0);
                Picasso.with(this).load(resId).fit().into(topicImage);

            }
            // This runs only for the final edit or default-cover step, not for the take or pick
            // step that only opens the cropper.
            if (requestCode == EDIT_PIC_CODE || requestCode == DEFAULT_PIC_CODE) {
                innerModifyTopic();
            }
        }
    }

    /**
     * Sets the description to null and picks one cover path: clipPicPath first, then picturePath,
     * then a resource name. For example, a resource named "pkg:drawable/xyz" becomes "xyz.jpg",
     * the text after the last "/" plus ".jpg". If all are empty, the old cover path stays.
     */
    private void innerModifyTopic() {

        tagInfo.setTagDesc(null);

        if (clipPicPath != null) {
            tagInfo.setCoverPath(clipPicPath);
        } else if (picturePath != null) {
            tagInfo.setCoverPath(picturePath);
        } else {
            String resPath = null;

            if (resId != 0) {
                resPath = this.getResources().getResourceName(resId);
            }
            if (resPath != null) {
                tagInfo.setCoverPath(resPath.substring(resPath.lastIndexOf("/") + 1, resPath.length()) + ".jpg");
            }
        }
        // A token is requested even for a default cover; the prefix check in handleMessage decides
        // whether it is used.
        handler.sendEmptyMessage(WHAT_GET_TOKEN);

    }

    private TopicForwardPopup forwardPopup;
    private Handler handler;

    public void showForwardPopup(TagInfo tag) {

        forwardPopup = new TopicForwardPopup(this, tag);
        forwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }

    @Override
    public boolean handleMessage(final Message msg) {
        // Run on the handler. WHAT_GET_TOKEN fetches a token, whose success posts
        // WHAT_PIC_UPLOAD_BEGIN with the token in obj. The upload then ends in WHAT_MODIFY_BEGIN
        // or WHAT_MODIFY_FAILED.
        switch (msg.what) {
            case WHAT_PIC_UPLOAD_BEGIN: {
                String iconPath = tagInfo.getCoverPath();
                // Only a local or default path goes further; a path starting with "http" gets no
                // further message in this case.
                if (!iconPath.startsWith("http")) {
                    if (iconPath.startsWith(PREFIX)) {
                        handler.sendEmptyMessage(WHAT_MODIFY_BEGIN);
                    } else {
                        // The upload token delivered by tokenCallBack's onSuccess as the message
                        // object.
                        String token = (String) msg.obj;
                        UploadManager uploadManager = new UploadManager();
                        // The upload key is "/hashtag/cover/" plus the current milliseconds plus
                        // ".jpg". After a good upload this key replaces the local path as the cover.
                        final String tagPath = StringUtils2.join(new String[]{"/hashtag/cover/", String.valueOf(System.currentTimeMillis()), ".jpg"});
                        // The completion handler posts handler messages instead of calling
                        // modifyTagInfo directly, so the modify request still starts from
                        // handleMessage. A null or failed ResponseInfo leads to
                        // WHAT_MODIFY_FAILED.
                        uploadManager.put(iconPath, tagPath, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info == null || !info.isOK()) {
                                    handler.sendEmptyMessage(WHAT_MODIFY_FAILED);
                                    return;
                                }
                                tagInfo.setCoverPath(tagPath);
                                handler.sendEmptyMessage(WHAT_MODIFY_BEGIN);
                            }
                        }, null);
                    }
                }
                break;
            }
            case WHAT_MODIFY_BEGIN:

                Intent intent = new Intent(this, TopicDetail.class);
                // RESULT_OK tells the calling screen the topic was changed before the modify
                // request goes out through callBack.
                setResult(RESULT_OK);
                topicManager.modifyTagInfo(TopicInfoActivity.this, tagInfo, callBack, TopicInfoActivity.this);
                break;
            case WHAT_MODIFY_FAILED:
                // The failure path hides the progress indicator and shows a short toast.
                hideProgress();
                Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                break;
            case WHAT_GET_TOKEN:
                // An HTTP error sends WHAT_MODIFY_FAILED, other errors only hide progress, and a
                // token success starts the upload step.
                ResultCallback<String> tokenCallBack = new ResultCallback<String>(true,true) {

                    @Override
                    public void onHttpError(HttpException e, String msg) {
                        handler.sendEmptyMessage(WHAT_MODIFY_FAILED);
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        super.onError(e, errorMsg);
                        TopicInfoActivity.this.hideProgress();
                    }

                    @Override
                    public void onSuccess(String data) {
                        handler.obtainMessage(WHAT_PIC_UPLOAD_BEGIN, data).sendToTarget();
                    }
                };
                commonServerManager.requestUploadToken(tokenCallBack);
                break;

        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // The creator's back press saves the trimmed description with the cover path cleared, then
        // finishes. Other users get the default back handling, and with no tagInfo or no creator
        // the activity just finishes.
        if (tagInfo != null&& tagInfo.getCreatorInfo()!=null) {
            if (tagInfo.getCreatorInfo()!=null&&TuoApplication.instance.getLoginUserId() == tagInfo.getCreatorInfo().getUserId()) {
                tagInfo.setCoverPath(null);
                tagInfo.setTagDesc(introduction.getText().toString().trim());
                topicManager.modifyTagInfo(TopicInfoActivity.this, tagInfo, callBack, TopicInfoActivity.this);
                TopicInfoActivity.this.finish();
            } else {
                super.onBackPressed();
            }
        }else {
            finish();
        }
    }
}
