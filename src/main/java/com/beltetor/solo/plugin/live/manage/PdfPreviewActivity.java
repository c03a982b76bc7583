/*
 * Shows an attachment's PDF and lets the user save a copy to shared storage. loadData gets a local
 * file path, either the attachment's own path or one reached after downloading it into the app's
 * external Downloads folder, and passes it to the callback. onSuccess checks that the file exists,
 * records it as localPath and renders it. The save button copies localPath into a "Finger" folder
 * and works only after that point.
 */
package com.beltetor.solo.plugin.live.manage;

import android.os.Environment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.barteksc.pdfviewer.PDFView;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;

import java.io.File;
import java.io.IOException;

@Route(path = "/live/pdf_preview")
public class PdfPreviewActivity extends ActivityWithClickableErrorPage<String> {

    private PDFView pdf_viewer;
    private SimpleOpus opus;
    /**
     * Stays null until onSuccess confirms the file exists; the save button checks it to tell
     * whether loading has finished.
     */
    private String localPath = null;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_pdf_preview;
    }

    @Override
    public void loadData(final OkHttpRequestCallBack<String> callBack) {
        setCenterText("浏览附件");
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before the file is ready shows a toast and does nothing else.
                if (localPath == null) {
                    ToastHelper.showTitleToast("下载未完成，请稍后");
                    return;
                }
                File saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Finger");
                if (!saveDir.exists()) {
                    // The folder is created along with any missing parents.
                    saveDir.mkdirs();
                }
                try {
                    // The copy keeps the file name taken from localPath.
                    File downloadFile = new File(saveDir.getAbsolutePath() + File.separator + FileUtils.getFileName(localPath));
                    FileUtils.copyFile(new File(localPath), downloadFile);
                    ToastHelper.showTitleToast("保存成功,保存目录为" + downloadFile.getPath());
                } catch (IOException e) {
                    // A failed copy is logged and the user is told the save failed.
                    e.printStackTrace();
                    ToastHelper.showTitleToast("保存失败");
                }
            }
        });

        // The attachment comes from the "opusInfo" extra and must be present.
        opus = (SimpleOpus) getIntent().getSerializableExtra("opusInfo");
        if (opus.isLocalContent()) {
            // Local attachments are shown from their own path with no download.
            callBack.onBizSuccess(opus.getLocalPath());
        } else {
            OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
            // Remote files go to a "document" folder under the app's external Downloads directory,
            // named after the last part of the remote path.
            okDownloadHelper.downloadToDir(PdfPreviewActivity.this, opus.getOpusResult(),
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "document",
                    FileUtils.getFileName(opus.getOpusResult()), new OkDownloadHelper.FileDownloadListener() {

                        @Override
                        public void loadSuccess(String path, String fileName) {
                            // The directory and file name given by the listener are joined into
                            // the full path.
                            callBack.onBizSuccess(path + File.separator + fileName);
                        }

                        @Override
                        public void loadFailure(String path, String fileName) {
                            // A failed download is reported through the same system failure path
                            // as a missing file.
                            callBack.onSystemFailure(null, "加载失败");
                        }
                    }, PdfPreviewActivity.this);
        }

    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<String> callBack, String path) {
        pdf_viewer = (PDFView) findViewById(R.id.pdf_viewer);
        // An empty path and a path to a file that does not exist are both reported as load
        // failures.
        if (StringUtils2.isNotEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                // Set only once the file is known to exist; this is what enables saving.
                localPath = path;
                pdf_viewer.fromFile(file).enableSwipe(true).enableDoubletap(true).load();
            } else {
                callBack.onSystemFailure(null, "加载失败");
            }

        } else {
            callBack.onSystemFailure(null, "加载失败");
        }
    }
}
