/*
 * Creates an image-based score: the user enters a name, instrument and singer, may pick a style
 * and a cover, and picks up to nine page images. After a confirm dialog, the images and a
 * ScoreCreateRequest go to PicScoreUploadService. The result comes back as a PicScoreUploadEvent
 * on the event bus. Music config, loaded once in onCreate into mMusicConfInfoResponse, feeds both
 * the instrument picker and the style context menu. Picked pages are kept in picList and shown
 * through MultiImageAdapter, and pickCode is set to ACTION_COVER or ACTION_PIC before each image
 * picker opens. When the "IS_FOR_UPLOAD_RESULT_B" extra is true, a successful upload returns the
 * created track to the caller.
 */
package com.beltetor.solo.plugin.score.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger_lib_upload.BasePickActivity;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.ImageUtils;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.MusicConfInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.widget.DeployBlock;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.upload.event.PicScoreUploadEvent;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.selfwidget.TuoEditText;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Description(name = "【曲谱】创建曲谱页")
@Route(path = "/tools/finger_Create_PhotoMusicScore")
public class PicScoreEditActivity extends BasePickActivity {
    /**
     * Pick codes: receivePhoto and receivePhotos compare the incoming requestCode with them to
     * decide whether a picked image is the cover or a score page.
     */
    private static final int ACTION_COVER = 3;
    private static final int ACTION_PIC = 4;

    private TuoEditText tvScoreName;
    private TextView tvScoreInstrument;
    private TuoEditText tvScoreAuthor;
    private TextView tvDeclare;
    private TextView tvScoreStyle;
    private DeployBlock ivScoreCover;
    private GridView picGridView;
    /**
     * When true, a successful upload fetches the new track's detail and returns it through
     * setResult before finishing; otherwise the screen just finishes.
     */
    private boolean isForResult = false;

    /**
     * Optional; while null, uploadPicScore uses the first page as the cover.
     */
    private SimpleOpus scoreCover;
    /**
     * Score pages in display order. Each pick replaces the whole list, and the adapter is built
     * over this same list object, so its delete button removes pages from it directly.
     */
    private ArrayList<SimpleOpus> picList = new ArrayList<>();

    private MusicTrackManager mMusicTrackManager;
    private OkHttpRequestCallBack<MusicConfInfoResponse> mMusicConfInfoCallback;
    /**
     * Stays null until the config request succeeds; until then the instrument click does nothing
     * and the style menu is empty.
     */
    private MusicConfInfoResponse mMusicConfInfoResponse;
    /**
     * Last instrument chosen; it is passed back to the picker as the initial selection.
     */
    private CourseIdNamePair mPickedInstrument;
    private MultiImageAdapter adapter;
    private ScoreCreateRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed to receive PicScoreUploadEvent in onEvent; balanced by the unregister in
        // onDestroy.
        EventBusUtils.register(this);

        setCenterText("新建曲谱");
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the dialog, so the "cannot be modified after creation"
                // warning only appears for a complete form; only confirming starts the upload.
                if (checkInfoScoreInfo()) {
                    DialogHelper2.showAlertDialogDefaultTitle(PicScoreEditActivity.this,
                            "曲谱创建后不能修改", new CustomAlertDialog.CustomDialogClickListener() {
                                @Override
                                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                    uploadPicScore();
                                }

                                @Override
                                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                    customAlertDialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        setContentView(R.layout.layout_picscore_edit);

        picGridView = (GridView) findViewById(R.id.gv_picscore_pic);

        tvScoreName = (TuoEditText) findViewById(R.id.tv_picscore_edit_name);

        tvScoreInstrument = (TextView) findViewById(R.id.tv_picscore_instrument);
        tvScoreInstrument.setOnClickListener(this);

        tvScoreAuthor = (TuoEditText) findViewById(R.id.tv_picscore_author);

        tvDeclare = (TextView) findViewById(R.id.tv_picscore_declare);

        tvScoreStyle = (TextView) findViewById(R.id.tv_picscore_style);
        tvScoreStyle.setOnClickListener(this);
        // Lets the openContextMenu call in onClick show the style list that onCreateContextMenu
        // builds.
        registerForContextMenu(tvScoreStyle);

        ivScoreCover = (DeployBlock) findViewById(R.id.iv_picscore_cover_select);
        ivScoreCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover picker allows one image with no preselection. It shares result code
                // 105 with the page picker, so pickCode is what separates the two.
                pickCode = ACTION_COVER;
                startActivityForResult(IntentUtils.getImageSelectFullIntent(PicScoreEditActivity.this, null, 1, false), 105);
            }
        });

        tvDeclare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.getHtml5Intent(ApiUrlBuilder.getAgreementHtmlPath(), PicScoreEditActivity.this);
                startActivity(intent);
            }
        });

        // The no-list constructor puts the adapter in placeholder mode: a single "add" cell while
        // no pages exist.
        adapter = new MultiImageAdapter(this);
        picGridView.setAdapter(adapter);

        if (getIntent() != null) {
            isForResult = getIntent().getBooleanExtra("IS_FOR_UPLOAD_RESULT_B", false);
        }

        // The callback stores the response for later menus; nothing on this screen waits for it.
        requestMusicConfInfo();
    }

    /**
     * The manager and callback are created lazily, so repeated calls reuse the same instances.
     */
    private void requestMusicConfInfo() {
        if (mMusicTrackManager == null) {
            mMusicTrackManager = new MusicTrackManager();
        }
        if (mMusicConfInfoCallback == null) {
            initMusicConfInfoCallback();
        }
        mMusicTrackManager.getMusicConfInfo(this, mMusicConfInfoCallback, this);
    }

    private void initMusicConfInfoCallback() {
        mMusicConfInfoCallback = new OkHttpRequestCallBack<MusicConfInfoResponse>() {
            @Override
            public void onBizSuccess(MusicConfInfoResponse musicConfInfoResponse) {
                mMusicConfInfoResponse = musicConfInfoResponse;
            }
        };
        mMusicConfInfoCallback.setCacheResult(true);
    }

    private void uploadPicScore() {
        // Precondition: checkInfoScoreInfo passed, so picList is non-empty and get(0) below is
        // valid. The upload list is the cover followed by every page. For example, pages A,B with
        // no cover give [A, A, B]; with cover C they give [C, A, B]. The service depends on the
        // cover being at index 0.
        ArrayList<SimpleOpus> simpleOpuses = new ArrayList<>();
        simpleOpuses.addAll(picList);

        // the cover falls back to the first picture and is always uploaded first
        SimpleOpus cover = scoreCover;
        if (cover == null) {
            cover = picList.get(0);
        }
        simpleOpuses.add(0, cover);

        request = new ScoreCreateRequest();
        request.setTitle(tvScoreName.getText().toString());

        ArrayList<String> tags = new ArrayList<>();
        // The instrument is sent as a one-element tag list holding the displayed name.
        tags.add(tvScoreInstrument.getText().toString());
        request.setInstrumentTags(tags);

        request.setSinger(tvScoreAuthor.getText().toString());
        request.setSource(1);
        request.setUserId(UserSession.getInstance().getTokenUserId());
        request.setFileType(11);

        // The upload runs in the service; the progress shown below stays up until onEvent receives
        // the outcome.
        PicScoreUploadService.start(this, simpleOpuses, request);

        showProgress("上传中");
    }

    /**
     * Event bus handler for the upload outcome. On success it either fetches the detail to return
     * (result mode) or toasts and finishes. On failure the screen stays open with its inputs, so
     * "完成" can be pressed again.
     */
    public void onEvent(final PicScoreUploadEvent event) {
        if (event.isSuccess()) {
            if (isForResult) {
                MusicTrackQuery musicTrackQuery = new MusicTrackQuery();
                musicTrackQuery.musicId = event.getScoreId();
                MusicTrackManager.getInstance().getMusicTrackDetail(this, musicTrackQuery, new OkHttpRequestCallBack<MusicTrackResponse>() {
                    @Override
                    public void onBizSuccess(MusicTrackResponse musicTrackResponse) {
                        ToastHelper.showSuccessToast("图谱创建成功");
                        hideProgress();

                        Intent data = new Intent();
                        // Only the music info is copied into a fresh response object, which the
                        // caller receives under "selectTrack".
                        MusicTrackResponse scoreResponse = new MusicTrackResponse();
                        scoreResponse.setMusicInfoResponse(musicTrackResponse.getMusicInfoResponse());
                        data.putExtra("selectTrack", scoreResponse);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onBizFailure(TuoResult<MusicTrackResponse> result) {
                        // Without a detail to return, no result is set before finishing.
                        super.onBizFailure(result);
                        // the score is created all the same: the editor closes, with no track to return
                        hideProgress();
                        finish();
                    }

                    @Override
                    public void onSystemFailure(String url, String msg) {
                        // A network-level failure is treated the same as the business failure
                        // above.
                        super.onSystemFailure(url, msg);
                        hideProgress();
                        finish();
                    }
                }, this);
            } else {
                ToastHelper.showSuccessToast("图谱创建成功");
                hideProgress();
                finish();
            }
        } else {
            ToastHelper.showErrorToast("图谱创建失败");
            hideProgress();
        }
    }

    @Override
    protected void receivePhoto(String imagePath, int requestCode) {
        super.receivePhoto(imagePath, requestCode);
        SimpleOpus opus = new SimpleOpus(imagePath, 2);
        Map<String, String> map = new HashMap<>();
        map.put("proportion", ImageUtils.getProportion(imagePath));
        opus.setExtMap(map);
        if (requestCode == ACTION_COVER)  {
            scoreCover = opus;
            ivScoreCover.setOpus(scoreCover);
        } else if (requestCode == ACTION_PIC) {
            picList.clear();
            picList.add(opus);
            // The list constructor switches the adapter out of placeholder mode, so the grid shows
            // the pages plus a trailing add cell.
            adapter = new MultiImageAdapter(this, picList);
            picGridView.setAdapter(adapter);
        }
    }

    @Override
    protected void receivePhotos(ArrayList<String> photoPaths, int requestCode) {
        super.receivePhotos(photoPaths, requestCode);
        picList.clear();
        for (String imagePath : photoPaths) {
            if (requestCode == ACTION_PIC) {
                SimpleOpus opus = new SimpleOpus(imagePath, 2);
                Map<String, String> map = new HashMap<>();
                map.put("proportion", ImageUtils.getProportion(imagePath));
                opus.setExtMap(map);
                picList.add(opus);
            }
        }
        adapter = new MultiImageAdapter(this, picList);
        picGridView.setAdapter(adapter);
    }

    /**
     * Fields are checked in order (name, instrument, at least one page), and the first failure
     * toasts and returns false. Style and cover are not required.
     */
    private boolean checkInfoScoreInfo() {
        String scoreName = tvScoreName.getText().toString();
        String scoreInstrument = tvScoreInstrument.getText().toString();
        if (TextUtils.isEmpty(scoreName)) {
            ToastHelper.showErrorToast("还需填写曲谱名称哦!");
            return false;
        }
        if (TextUtils.isEmpty(scoreInstrument)) {
            ToastHelper.showErrorToast("忘了选择乐器啦！");
            return false;
        }
        if (CollectionUtils.isEmpty(picList)) {
            ToastHelper.showErrorToast("一张曲谱都没有哦！");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (tvScoreInstrument == v) {
            // mPickedInstrument is only set from a picker that opened while the config was
            // present, which is why the config is dereferenced here without a check.
            if (mPickedInstrument != null) {
                ArrayList<CourseIdNamePair> initCourseIdNamePairs = new ArrayList<>();
                initCourseIdNamePairs.add(mPickedInstrument);
                startActivityForResult(IntentUtils.getInstrumentPickWithTitleIntent(this, mMusicConfInfoResponse.getCourseCategoryResponseList(),
                        initCourseIdNamePairs, true, "选择乐器"), 9);
            } else if (mMusicConfInfoResponse != null) {
                startActivityForResult(IntentUtils.getInstrumentPickWithTitleIntent(this, mMusicConfInfoResponse.getCourseCategoryResponseList(),
                        null, true, "选择乐器"), 9);
            }
        } else if (tvScoreStyle == v) {
            openContextMenu(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the instrument picker (request 9) is handled here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                    if (data.getSerializableExtra("idNamePairArray") == null) {
                        return;
                    }
                    // The picker returns a list; its first element is taken as the instrument, and
                    // the label changes only when that element has a name.
                    mPickedInstrument = ((ArrayList<CourseIdNamePair>) data.getSerializableExtra("idNamePairArray")).get(0);
                    if (mPickedInstrument != null && mPickedInstrument.getName() != null) {
                        tvScoreInstrument.setText(mPickedInstrument.getName());
                    }
                    break;
            }

        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Each style tag from the config becomes a menu item titled with the tag text; the menu is
        // empty until the config loads.
        if (mMusicConfInfoResponse != null) {
            List<String> styles = mMusicConfInfoResponse.getTypeTags();
            if (CollectionUtils.isNotEmpty(styles)) {
                for (String style : styles) {
                    menu.add(style);
                }
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The selected item's title is shown as the chosen style.
        String title = (String) item.getTitle();
        tvScoreStyle.setText(title);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Grid adapter with two modes. Placeholder mode (no-list constructor) has one cell, the add
     * button. List mode shows each page plus a trailing add cell, and drops that cell once nine
     * pages exist.
     */
    class MultiImageAdapter extends BaseAdapter {
        private boolean needShowAddPic = false;

        private LayoutInflater inflater;
        private ArrayList<SimpleOpus> mImages;

        public MultiImageAdapter(Activity context) {
            inflater = LayoutInflater.from(context);
            needShowAddPic = true;
        }

        public MultiImageAdapter(Activity context, ArrayList<SimpleOpus> mImages) {
            inflater = LayoutInflater.from(context);
            this.mImages = mImages;
        }

        @Override
        public int getCount() {
            if (needShowAddPic) { //占住位置
                return 1;
            }
            // For example, 3 pages give 4 cells, with position 3 as the add cell; 9 pages give
            // exactly 9 cells and no add cell.
            return mImages.size() == 9 ? mImages.size() : mImages.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.vh_picscore_square, null);
                holder = new ViewHolder();
                holder.ivPic = (SimpleDraweeView) convertView.findViewById(R.id.ivPic);
                holder.ibAdd = (DeployBlock) convertView.findViewById(R.id.ibAdd);
                holder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
                holder.ibDelete = (ImageButton) convertView.findViewById(R.id.ibDelete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (!needShowAddPic) {
                // In list mode the position equal to the page count is the add cell. Other
                // positions load their page as a 60x60 resized local image.
                if (position == mImages.size()) {
                    if (mImages.size() != 9) {
                        holder.ibAdd.setVisibility(View.VISIBLE);
                    } else {
                        holder.ibAdd.setVisibility(View.GONE);
                    }

                } else {
                    holder.ibAdd.setVisibility(View.GONE);
                    SimpleOpus image = mImages.get(position);
                    FrescoImageUtil.loadLocalResized(holder.ivPic, image.getLocalPath(), 60, 60);
                }

                // The position is captured per bind. Removing from mImages also removes the page
                // from picList because both are the same list, and notifyDataSetChanged redraws
                // the grid so later indices shift down.
                holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImages.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else { //单图占位
                holder.ibAdd.setVisibility(View.VISIBLE);
            }

            // Cell labels are 1-based.
            holder.tvIndex.setText(String.valueOf(position + 1));

            holder.ibAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker's limit is always nine, and existing pages are preselected
                    // whenever some exist. For example, 3 pages give 9-3=6, which is below 9, so
                    // those 3 paths are passed in. With a null list (placeholder mode) or an empty
                    // one the result is 9 and nothing is preselected.
                    pickCode = ACTION_PIC;
                    int currentPickImageCount;
                    currentPickImageCount = mImages == null ? 9 : 9 - mImages.size();
                    List<String> selectedPhotosForPicker = null;
                    if (currentPickImageCount < 9) {
                        selectedPhotosForPicker = CollectionUtils.mapToList(mImages, new CollectionUtils.Mapper<SimpleOpus, String>() {
                            @Override
                            public String apply(SimpleOpus opus) {
                                return opus.getLocalPath();
                            }
                        });
                    }
                    startActivityForResult(IntentUtils.getImageSelectFullIntent(PicScoreEditActivity.this,
                            (ArrayList<String>) selectedPhotosForPicker, 9, false), 105);
                }
            });
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer over all page paths, starting at the tapped position.
                    List<String> list = CollectionUtils.mapToList(picList, new CollectionUtils.Mapper<SimpleOpus, String>() {
                        @Override
                        public String apply(SimpleOpus dto) {
                            return dto.getLocalPath();
                        }
                    });
                    startActivity(IntentUtils.getImageViewerIntent(PicScoreEditActivity.this, (ArrayList<String>) list, position, false));
                }
            });
            return convertView;
        }

        /**
         * Caches a cell's child views so recycled cells skip findViewById.
         */
        protected class ViewHolder {
            protected SimpleDraweeView ivPic;
            protected DeployBlock ibAdd;
            protected TextView tvIndex;
            protected ImageButton ibDelete;
        }
    }
}
