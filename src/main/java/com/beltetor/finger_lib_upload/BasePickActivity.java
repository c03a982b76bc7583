/*
 * Base activity that lets a screen pick a photo, a video or one entry from a list of text options
 * through a context menu. pickPic, pickVideo or pickItem records the pick type and the caller's
 * code, then opens a menu whose entries depend on that type. onActivityResult maps the returned
 * request codes to the empty receive hooks, or builds a Draft for Preview. Video and audio drafts
 * posted as OpusInfoEvent on the event bus, registered in onCreate and unregistered in onDestroy,
 * reach the receiveVideo and receiveAudio hooks.
 */
package com.beltetor.finger_lib_upload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.beltetor.finger.util.android7.FileUriCompat;
import com.beltetor.finger_lib_common_base.BaseToolbarActivity;
import com.beltetor.finger_lib_pickmedia.activity.Preview;
import com.beltetor.finger_lib_pickmedia.activity.Publish;
import com.beltetor.solo.utils.VideoUtils;
import com.beltetor.finger_lib_pickmedia.event.OpusInfoEvent;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.Draft;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class BasePickActivity extends BaseToolbarActivity implements PickListener {


    protected final int PICK_TYPE_PIC = 0;
    protected final int PICK_TYPE_VIDEO = 1;
    protected final int PICK_TYPE_ITEM = 2;
    /**
     * Set by each pick call before the menu opens; onCreateContextMenu reads it to choose which
     * entries to build.
     */
    protected int pickType;
    /**
     * Caller-supplied code passed back unchanged to the receive hooks, so a subclass with several
     * pick targets can tell which one a result belongs to.
     */
    protected int pickCode;
    /**
     * Path of the file the camera writes into; set in takePhoto before launch and read back on
     * request code 106, because that result carries no path of its own.
     */
    private String coverPicPath;

    /**
     * Labels for PICK_TYPE_ITEM menus; the position of each label is also its menu item id, which
     * onContextItemSelected uses as the index back into this list.
     */
    private List<String> operates;


    /**
     * Never changed in this class, so the image selector always opens in single-select mode with a
     * limit of one.
     */
    private int pickCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    public void pickVideo(View view, int code) {
        pickType = PICK_TYPE_VIDEO;
        initAndShow(view, code);
    }

    @Override
    public void pickPic(View view, int code) {
        pickType = PICK_TYPE_PIC;
        initAndShow(view, code);
    }

    @Override
    public void pickItem(View view, int code, List<String> operates) {
        pickType = PICK_TYPE_ITEM;
        this.operates = operates;
        initAndShow(view, code);
    }

    private void initAndShow(View view, int code) {
        pickCode = code;
        registerForContextMenu(view);
        openContextMenu(view);
    }


    /**
     * Hook for one picked or captured photo path; empty here so subclasses override only the
     * results they need.
     */
    protected void receivePhoto(String picPath, int pickCode) {

    }

    protected void receivePhotos(ArrayList<String> picPaths, int pickCode) {

    }

    protected void receiveItem(String item, int pickCode) {

    }


    /**
     * onEvent calls all three receiveVideo overloads in a row for one video draft, so a subclass
     * should override just one of them to avoid handling it twice.
     */
    protected void receiveVideo(String videoCoverUrl, String videoUrl, int pickCode) {

    }

    protected void receiveVideo(String videoCoverUrl, String videoUrl, long time) {

    }

    protected void receiveVideo(Draft draft, int pickCode) {

    }

    protected void receiveAudio(String coverPath, String recordPath, long time) {

    }

    /**
     * Receives audio drafts from onEvent; isDefaultCoverPath is true when the cover is null or
     * points at a drawable resource of this app.
     */
    protected void receiveAudio(boolean isDefaultCoverPath, String coverPath, String recordPath, long time) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 拍照
        if (resultCode == RESULT_OK && requestCode == 106) {
            receivePhoto(coverPicPath, pickCode);
        }
        if (resultCode == RESULT_OK && requestCode == 105) {
            ArrayList<String> selectList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (CollectionUtils.isNotEmpty(selectList)) {
                // A single selection goes to receivePhoto and two or more to receivePhotos; an
                // empty or missing list triggers neither.
                if (selectList.size() == 1) {
                    receivePhoto(selectList.get(0), pickCode);
                } else {
                    receivePhotos(selectList, pickCode);
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == 131) {
            String realPath = FileUtils.getPathFromUri(this, data.getData());
            // checkVideo shows a toast and skips the preview when the extension is not accepted.
            if (StringUtils2.isNotEmpty(realPath) && checkVideo(realPath)) {
                Draft draft = new Draft();
                draft.setIsLiveRecording(false);
                draft.setLocalSelectFilePath(realPath);
                draft.setOpusType(0);
                draft.setOpusId(System.currentTimeMillis());
                draft.setGmtCreate(new Date());
                draft.setTime(VideoUtils.getMillSecondTotalTime(realPath));
                draft.setProportion(VideoUtils.getVideoProportion(realPath));

                Intent intent = new Intent();
                intent.setClass(this, Preview.class);
                intent.putExtra("opusInfo", draft);
                startActivity(intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Clearing first keeps entries from an earlier open from piling up, since the same view
        // may be registered and shown many times.
        menu.clear();
        if (pickType == PICK_TYPE_PIC) {
            // Group 0 uses ids 1 and 2 for photos and 3 and 4 for video; onContextItemSelected
            // dispatches on these exact ids.
            menu.add(0, 1, 1, "本地照片").setActionView(v);
            menu.add(0, 2, 2, "拍照").setActionView(v);
        }
        if (pickType == PICK_TYPE_VIDEO) {
            menu.add(0, 3, 1, "本地视频").setActionView(v);
            menu.add(0, 4, 2, "录制").setActionView(v);
        }
        if (pickType == PICK_TYPE_ITEM) {
            for (int i = 0; i < operates.size(); i++) {
                menu.add(1, i, i, operates.get(i));
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getGroupId()) {
            case 0:
                // Id 1 opens the image selector without its camera tile, with results returned on
                // request code 105.
                if (item.getItemId() == 1) {
                    // 选择图片
                    Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                    // whether show camera
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                    // max select image amount
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, pickCount);
                    // select mode (MultiImageSelectorActivity.MODE_SINGLE OR MultiImageSelectorActivity.MODE_MULTI)
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, pickCount == 1 ? MultiImageSelectorActivity.MODE_SINGLE : MultiImageSelectorActivity.MODE_MULTI);
                    // default select images (support array list)
                    intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, null);
                    startActivityForResult(intent, 105);
                    return true;
                } else if (item.getItemId() == 2) {// 拍照
                    takePhoto();
                    return true;
                } else if (item.getItemId() == 3) {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 131);
                    return true;
                } else if (item.getItemId() == 4) {
                    Intent intent = new Intent(this, Publish.class);
                    startActivity(intent);
                    return true;
                } else {
                    return super.onContextItemSelected(item);
                }
            case 1:
                // The item id is used as the list index, so it is checked against the current list
                // size before receiveItem gets the label.
                if (CollectionUtils.isNotEmpty(operates) && item.getItemId() < operates.size()) {
                    receiveItem(operates.get(item.getItemId()), pickCode);
                }
                return super.onContextItemSelected(item);
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        if (DeviceUtils.isHmNote()) {
            Toast.makeText(this, "请确保相机没有打开HDR模式，否则部分机型会影响应用正常运行", Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            File sdcardPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(sdcardPath.getPath(), System.currentTimeMillis() + ".jpg");
            // The file is created empty before launch; if that throws, the camera is not started
            // and coverPicPath keeps its old value.
            file.createNewFile();
            coverPicPath = file.getPath();
            Uri uri = FileUriCompat.getUriForFile(this, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startActivityForResult(intent, 106);
    }

    /**
     * Returns false, with a toast, only for a non-empty path ending in none of mp4, mpg4, 3gp or
     * avi; it is a plain suffix match, and an empty or null path returns true.
     */
    protected boolean checkVideo(String realPath) {
        if (StringUtils2.isNotEmpty(realPath)
                && !realPath.endsWith("mp4")
                && !realPath.endsWith("mpg4")
                && !realPath.endsWith("3gp")
                && !realPath.endsWith("avi")) {
            Toast.makeText(this, "只支持mp4文件格式", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Opus type 0 is video and must pass checkVideo on its opus path, type 1 is audio; other types
     * and a null event or draft are ignored.
     */
    public void onEvent(OpusInfoEvent event) {
        if (event == null || event.getOpusInfo() == null) {
            return;
        }
        Draft opusInfo = event.getOpusInfo();
        if (0 == opusInfo.getOpusType() && checkVideo(opusInfo.getOpusPath())) {
            receiveVideo(opusInfo.getCoverPath(), opusInfo.getOpusPath(), opusInfo.getTime());
            receiveVideo(opusInfo, pickCode);
            receiveVideo(opusInfo.getCoverPath(), opusInfo.getOpusPath(), pickCode);
        } else if (1 == opusInfo.getOpusType()) {
            receiveAudio(opusInfo.getCoverPath() == null || opusInfo.getCoverPath().contains("android.resource://" + AppActivityTracker.getApplication().getPackageName() + "/drawable/"), opusInfo.getCoverPath(), opusInfo.getOpusPath(), opusInfo.getTime());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
