/*
 * Brings the local grading question bank up to date with the server. sync checks login and picks
 * the version to report, then requests the init config. The reply either confirms the local data,
 * and the listener gets success, or gives a package URL. The package is then downloaded with a
 * progress dialog, unzipped, and parsed from JSON, and it replaces all stored questions.
 * pendingVersion carries the server version from the config callback to the download callback, and
 * progressDialog is created lazily and shared by the progress and failure paths.
 */
package com.beltetor.solo.plugin.pro.level_test.sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.db.LevelTestDao;
import com.beltetor.solo.plugin.pro.level_test.storage.QuestionStore;
import com.beltetor.solo.plugin.pro.level_test.storage.VersionPrefs;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionCheckResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ZipUtils;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.utils.okplugin.ProgressResponseBody;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 题目同步器<br>
 * 功能：调用{@link #sync()}检查并同步服务器题库<br>
 */

public class GradingQuestionSyncer {

    /**
     * %d takes the token user id and %s the local version string, e.g. user 42 with version "0"
     * gives ".../users/42/vip/grading/question/init/conf?version=0".
     */
    private final String apiUrlFormat = "/api/v1.0/users/%d/vip/grading/question/init/conf?version=%s";

    private Context context;
    private LevelTestCallback listener;
    private String pendingVersion;
    private ProgressDialog progressDialog;

    public GradingQuestionSyncer(Context context, LevelTestCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void sync() {

        // When logged out it only opens the login page; no listener callback fires, so callers get
        // no result from this call.
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.buildPostcard("/user/main_login")
                    .withBoolean("isFromNeedLogin", true)
                    .navigation();
            return;
        }

        String version = "0";

        // The stored version is sent only when the DAO actually has questions; otherwise "0" is
        // sent even if a version was saved earlier.
        if (hasLocalQuestions()) {
            version = VersionPrefs.getVersion();
        }

        requestInitConfig(version);
    }

    private boolean hasLocalQuestions() {
        return new LevelTestDao(context).hasData();
    }

    private void requestInitConfig(String version) {

        long userId = UserSession.getInstance().getTokenUserId();
        String url = ApiUrlBuilder.newBaseUrlBuilder()
                .append(String.format(apiUrlFormat, userId, version))
                .toString();
        // A GET with no body; the callback maps the server result to exactly one listener method,
        // and the TypeReference tells the parser to unwrap
        // TuoResult<VipGradingQuestionCheckResponse>.
        OkHttpUtils.getInstance().request("GET", url, null,
                new OkHttpRequestCallBack<VipGradingQuestionCheckResponse>() {

                    @Override
                    public void onBizSuccess(VipGradingQuestionCheckResponse response) {
                        // A null payload is reported as success without touching stored questions
                        // or the version.
                        if (response == null) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            return;
                        }

                        // When a package is offered, the version is saved only after its questions
                        // are stored.
                        pendingVersion = response.getVersion();
                        if (!TextUtils.isEmpty(response.getVersion())
                                && TextUtils.isEmpty(response.getVip_grading_question_download_url())) {
                            saveVersion(response.getVersion());
                        }

                        // If there is no download URL, the stored questions are current.
                        if (!TextUtils.isEmpty(response.getVip_grading_question_download_url())) {
                            downloadQuestions(response.getVip_grading_question_download_url());
                        } else if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        if (listener != null) {
                            // Business-level failures go to onServerError, while transport
                            // failures below go to onNetworkError.
                            listener.onServerError();
                        }
                    }

                    @Override
                    public void onSystemFailure(String code, String exception) {
                        super.onSystemFailure(code, exception);
                        if (listener != null) {
                            listener.onNetworkError();
                        }
                    }
                }, this, new TypeReference<TuoResult<VipGradingQuestionCheckResponse>>() {
                }
        );
    }

    private void saveVersion(String version) {
        VersionPrefs.saveVersion(version);
    }

    private void downloadQuestions(String url) {

        // Called as the response body is read; it builds the dialog on the first call, so no
        // dialog exists until bytes start arriving.
        ProgressResponseBody.ProgressListener progressListener = new ProgressResponseBody.ProgressListener() {

            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMax(100);
                    progressDialog.setCancelable(false);
                }

                // The dialog appears only when the context is a TuoActivity that is still running;
                // otherwise progress is tracked on an unseen dialog.
                if (!progressDialog.isShowing()
                        && context != null
                        && (context instanceof TuoActivity)
                        && ((TuoActivity) context).isCurrentActivityRunning()) {
                    progressDialog.show();
                }
                if (contentLength > 0) {
                    // Percentage of bytes read, e.g. 512 of 2048 gives 25. When the length is
                    // unknown (0 or less) the bar is never advanced.
                    progressDialog.setProgress((int) (bytesRead * 100 / contentLength));
                }

                // The dialog closes once progress reaches the max of 100 or the body is fully read.
                if (done || progressDialog.getProgress() == progressDialog.getMax()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        };

        // A dedicated client whose interceptor wraps each response body in ProgressResponseBody,
        // so reading the download drives progressListener.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                                .build();
                    }
                })
                .build();

        final GradingPathHelper pathHelper = GradingPathHelper.getInstance(context);
        // The zip is saved as downloadDir plus zipFileName; loadSuccess receives that directory
        // and file name back.
        new OkDownloadHelper().downloadWithClient(context, url, pathHelper.getDownloadDir(), pathHelper.getZipFileName(), client, new OkDownloadHelper.FileDownloadListener() {

            @Override
            public void loadSuccess(String filePath, String fileName) {

                File dirFile = new File(filePath + File.separator + pathHelper.getFolderName());
                File zipFile = new File(filePath + File.separator + fileName);

                try {
                    // If unzipping fails the listener gets onFailure and returns early, leaving
                    // stored questions, the saved version, and the downloaded files as they were.
                    ZipUtils.unzip(zipFile, dirFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailure();
                    }
                    return;
                }

                String jsonString = FileUtils.readFileToString(pathHelper.getJsonFilePath());
                // An empty or unreadable JSON file also ends in onFailure before anything stored
                // is changed.
                if (TextUtils.isEmpty(jsonString)) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    return;
                }
                List<VipGradingQuestionInfoResponse> responseList = JSON.parseArray(jsonString, VipGradingQuestionInfoResponse.class);

                QuestionStore questionStore = QuestionStore.getInstance(context);
                // Clearing first makes the download a full replacement rather than a merge with
                // older questions.
                questionStore.clear();
                questionStore.saveQuestions(responseList);
                // The version is saved only here, after the new questions are stored, so a failed
                // download leaves the old version and the next sync reports it again.
                if (!TextUtils.isEmpty(pendingVersion)) {
                    saveVersion(pendingVersion);
                }

                // The extracted folder and zip are removed only on this success path.
                FileUtils.deleteDir(dirFile.getPath());
                zipFile.delete();

                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void loadFailure(String url, String errorMessage) {

                // On failure the dialog is closed here, since onProgress may never reach its done
                // state.
                if (progressDialog != null
                        && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (listener != null) {
                    listener.onNetworkError();
                }
            }
        }, this);
    }
}
