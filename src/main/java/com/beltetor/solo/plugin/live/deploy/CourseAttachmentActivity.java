package com.beltetor.solo.plugin.live.deploy;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.FileProperty;
import com.beltetor.solo.live.models.model.AttachmentOpus;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.adapter.OperateAdapter;
import com.beltetor.solo.plugin.live.deploy.viewHolder.DeployAttachmentViewHolder;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程附件. attachmentMode 0: the teacher edits the attachments of one outline while publishing a
 * course (given and returned as "attachmentArray"; files are picked from the device and uploaded
 * with the course). Other modes show the attachments of a course content ("courseId" is the
 * content id) for reading: a pdf opens in the pdf preview, a picture in the image viewer.
 */
@Description(name = "【讲师】课程附件")
@Route(path = "/live/deploy_course_attachment")
public class CourseAttachmentActivity extends BaseEditListActivity<AttachmentOpus> {

    public static final int MODE_EDIT = 0;
    private static final int REQUEST_PICK_FILE = 1;
    private static final int MAX_ATTACHMENTS = 9;
    /**
     * upload file types: pictures as images, any other file as a document
     */
    private static final int FILE_TYPE_IMAGE = 2;
    private static final int FILE_TYPE_DOCUMENT = 4;

    private int attachmentMode;
    private long courseId;

    private RecyclerView listView;
    private TextView addButton;
    private Button deleteButton;
    private TextView emptyText;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_course_attachment);
        attachmentMode = getIntent().getIntExtra("attachmentMode", MODE_EDIT);
        courseId = getIntent().getLongExtra("courseId", 0L);
        setCenterText(attachmentMode == MODE_EDIT ? "添加附件" : "课程附件");

        listView = (RecyclerView) findViewById(R.id.rcv_list);
        addButton = (TextView) findViewById(R.id.tv_add);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        emptyText = (TextView) findViewById(R.id.tv_empty);

        List<AttachmentOpus> attachments = new ArrayList<>();
        Serializable extra = getIntent().getSerializableExtra("attachmentArray");
        if (extra instanceof List) {
            attachments.addAll((List<AttachmentOpus>) extra);
        }
        initEditList(listView, attachments, DeployAttachmentViewHolder.class, new OperateAdapter.OnItemClickListener<AttachmentOpus>() {
            @Override
            public void onItemClick(View view, AttachmentOpus data, int position) {
                if (data.isEdit()) {
                    int selected = getSelectCount();
                    deleteButton.setText(selected > 0 ? String.format("删除(%d)", selected) : "删除");
                } else {
                    openAttachment(data);
                }
            }
        });

        if (attachmentMode == MODE_EDIT) {
            enableDelete(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setEditMode(isChecked);
                    deleteButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    deleteButton.setText("删除");
                }
            });
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ToastHelper.showErrorIf(getItemCount() >= MAX_ATTACHMENTS, String.format("最多添加%d个附件", MAX_ATTACHMENTS))) {
                        return;
                    }
                    pickFile();
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getSelectCount() == 0) {
                        ToastHelper.showTextToast("请选择要删除的附件");
                        return;
                    }
                    removeSelectItems();
                    ckb_delete.setChecked(false);
                    updateEmpty();
                }
            });
            setLeftText("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            addButton.setVisibility(View.GONE);
            loadAttachments();
        }
        deleteButton.setVisibility(View.GONE);
        updateEmpty();
    }

    private void loadAttachments() {
        showProgress();
        LiveApiClient.getInstance().listFileProperties(this, courseId, new OkHttpRequestCallBack<List<FileProperty>>() {
            @Override
            public void onBizSuccess(List<FileProperty> files) {
                hideProgress();
                if (CollectionUtils.isNotEmpty(files)) {
                    for (FileProperty file : files) {
                        AttachmentOpus opus = new AttachmentOpus();
                        opus.setOpusResult(file.getPath());
                        opus.setName(file.getName());
                        opus.setSize(file.getSize());
                        opus.setLocalContent(false);
                        opus.setNeedUpload(false);
                        addItem(opus);
                    }
                }
                updateEmpty();
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                super.onSystemFailure(errorCode, errorMsg);
                hideProgress();
                updateEmpty();
            }
        });
    }

    private void updateEmpty() {
        emptyText.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(intent, "选择附件"), REQUEST_PICK_FILE);
    }

    private void openAttachment(AttachmentOpus opus) {
        String path = opus.isLocalContent() ? opus.getLocalPath() : opus.getOpusResult();
        String extension = FileUtils.getFileExtension(path == null ? "" : path).toLowerCase();
        if ("pdf".equals(extension)) {
            Router.buildPostcard("/live/pdf_preview").withSerializable("opusInfo", opus).navigation();
        } else if ("jpg".equals(extension) || "jpeg".equals(extension) || "png".equals(extension)) {
            ArrayList<String> pics = new ArrayList<>();
            pics.add(opus.isLocalContent() ? "file://" + path : path);
            startActivity(IntentUtils.getImageViewerIntent(this, pics, 0, !opus.isLocalContent()));
        } else {
            ToastHelper.showTextToast("暂不支持打开该类型的附件");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            AttachmentOpus opus = copyToLocal(data.getData());
            if (opus != null) {
                addItem(opus);
                updateEmpty();
            } else {
                ToastHelper.showTextToast("读取附件失败");
            }
        }
    }

    /**
     * Copies the picked document into the app's own files so the upload can read it by path.
     */
    private AttachmentOpus copyToLocal(Uri uri) {
        String name = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (cursor.moveToFirst() && nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            } finally {
                cursor.close();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "attachment";
        }
        File dir = new File(getExternalFilesDir(null), "attachment");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        String extension = FileUtils.getFileExtension(name).toLowerCase();
        int type = "jpg".equals(extension) || "jpeg".equals(extension) || "png".equals(extension) ? FILE_TYPE_IMAGE : FILE_TYPE_DOCUMENT;
        return new AttachmentOpus(target.getAbsolutePath(), type, name, target.length());
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that will not close
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (attachmentMode == MODE_EDIT) {
            Intent intent = new Intent();
            List<AttachmentOpus> all = getDataList();
            intent.putExtra("attachmentArray", all == null ? new ArrayList<AttachmentOpus>() : new ArrayList<>(all));
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
