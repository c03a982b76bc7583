/*
 * Fragment that shows one Weex page. The page comes either from a url given at creation or, when
 * none is given, from a url fetched by weex id. Arguments are read in onViewCreated.
 * onActivityCreated then creates the WXSDKInstance and starts requestUrl. A fetched bundle is
 * rendered from a cached file when one exists; otherwise it is rendered by url and downloaded for
 * later use. The render listener adds the rendered view to the container. The error view's retry
 * button calls requestUrl again. onDestroyView ends any pending fetch and destroys the instance.
 */
package com.beltetor.solo.weex.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.NetworkErrorView;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.weex.fragment.dto.WeexUrlResponse;

import java.io.File;
import java.util.Map;

import rx.Subscriber;

public class WeexFragment extends TuoFragment {
    /**
     * Bundle keys written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_WEEX_ID = "WEEX_ID";
    private static final String KEY_WEEX_URL = "WEEX_URL";
    private static final String KEY_WEEX_PARAMS = "WEEX_PARAMS";

    private WeexRenderListener mWeexListener;
    private WXSDKInstance mWXSDKInstance;
    /**
     * Kept so onDestroyView can unsubscribe a fetch that is still in flight.
     */
    private Subscriber<WeexUrlResponse> mUrlSubscriber;
    private FrameLayout flWeexContainer;
    private NetworkErrorView vError;

    /**
     * A weexId of 0 combined with a non-empty url means the id is never used.
     */
    private Long weexId;
    private String url;
    /**
     * Query parameters passed to the Weex page; these stay null unless the params argument
     * contains "?".
     */
    private Map params;

    public static WeexFragment newInstance(Long weexId) {
        return newInstance(weexId, null, null);
    }

    public static WeexFragment newInstance(String url) {
        // Passes 0 as the id because a non-empty url bypasses the config fetch entirely.
        return newInstance(0l, url, null);
    }

    public static WeexFragment newInstance(Long weexId, String url, String params) {
        WeexFragment fragment = new WeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WEEX_URL, url);
        bundle.putLong(KEY_WEEX_ID, weexId);
        bundle.putString(KEY_WEEX_PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weex, container, false);
        flWeexContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        vError = (NetworkErrorView) view.findViewById(R.id.v_error);
        vError.setOnRetryListener(new NetworkErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                requestUrl();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            weexId = getArguments().getLong(KEY_WEEX_ID, 0);
            url = getArguments().getString(KEY_WEEX_URL, "");
            String paramsTemp = getArguments().getString(KEY_WEEX_PARAMS, "");
            // For example, "page?tab=1&uid=5" is parsed into a map holding tab=1 and uid=5, while
            // "tab=1" with no "?" leaves params null.
            if (!TextUtils.isEmpty(paramsTemp) && paramsTemp.contains("?")) {
                Uri uri = Uri.parse(paramsTemp);
                params = StringUtils2.getQueryParams(uri);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onViewCreated, so url, weexId and params are already set when requestUrl
        // starts.
        super.onActivityCreated(savedInstanceState);

        mWeexListener = new WeexRenderListener();
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(mWeexListener);
        requestUrl();
    }

    private void requestUrl() {
        // An empty url means the Weex url has to be fetched from the config endpoint by weexId
        // first.
        if (TextUtils.isEmpty(url)) {
            showProgress();
            WeexUrlRepository.fetchWeexUrl(weexId, mUrlSubscriber = new Subscriber<WeexUrlResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    hideProgress();
                    vError.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(WeexUrlResponse response) {
                    // Skips the response if the fragment has been detached, because the steps
                    // below need the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    hideProgress();
                    vError.setVisibility(View.GONE);
                    // A config that carries an empty url is treated like a failed request, and the
                    // retry view is shown.
                    if (TextUtils.isEmpty(response.getUrl())) {
                        vError.setVisibility(View.VISIBLE);
                    } else {
                        // Storing the fetched url means a later retry renders it directly instead
                        // of fetching the config again.
                        url = response.getUrl();
                        String urlSpits[] = url.split("/");
                        // The cache file is named after the last path segment; for example,
                        // ".../bundle/home.js" gives "home.js".
                        String fileName = urlSpits[urlSpits.length - 1];
                        // Cached bundles live in a "weex" folder under the app's external
                        // Downloads directory, keyed only by file name.
                        String path = (getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "weex");
                        String filePath = path + "/" + fileName;
                        File file = new File(filePath);
                        // With no cached file, the url goes to mWXSDKInstance.renderByUrl and the file is
                        // downloaded to that path, so a later call finds it. With a cached file,
                        // its content goes to mWXSDKInstance.render instead.
                        if (!file.exists()) {
                            mWXSDKInstance.renderByUrl(getClass().getSimpleName(), url, params, null, WXRenderStrategy.APPEND_ASYNC);
                            OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
                            okDownloadHelper.downloadToDir(getActivity(), response.getUrl(), path, fileName,
                                    new OkDownloadHelper.FileDownloadListener() {
                                        @Override
                                        public void loadSuccess(String fileDir, String dupFileName) {
                                            Logger2.log("TAG_WEEX", "weex文件下载成功，路径名：" + fileDir + "文件名" + dupFileName);
                                        }

                                        @Override
                                        public void loadFailure(String link, String errorMsg) {
                                            Logger2.log("TAG_WEEX", "weex文件下载失败，路径名：" + link + "错误：" + errorMsg);
                                        }
                                    }, this);
                        } else {
                            String weexContent = WXFileUtils.loadFileOrAsset(filePath, getActivity());
                            mWXSDKInstance.render(getClass().getSimpleName(), weexContent, params, null, -1, -1, WXRenderStrategy.APPEND_ASYNC);
                        }
                    }
                }
            });
        } else {
            // A url given at creation is rendered directly, with no caching.
            mWXSDKInstance.renderByUrl(getClass().getSimpleName(), url, params, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUrlSubscriber != null) {
            // A request still in flight showed the activity's progress; nothing else hides it now.
            if (!mUrlSubscriber.isUnsubscribed()) {
                hideProgress();
            }
            // Unsubscribing also stops onNext from running against views that have already been
            // destroyed.
            mUrlSubscriber.unsubscribe();
            mUrlSubscriber = null;
        }
        if (mWXSDKInstance != null) {
            // The instance is released together with the view; it is recreated in
            // onActivityCreated.
            mWXSDKInstance.onActivityDestroy();
            mWXSDKInstance = null;
        }
    }

    /**
     * Forwards render events; only onViewCreated affects the UI, and the other callbacks just log.
     */
    private class WeexRenderListener implements IWXRenderListener {
        @Override
        public void onViewCreated(WXSDKInstance instance, View view) {
            // Each rendered root view is appended, so a second render on the same instance adds
            // another view to the container.
            flWeexContainer.addView(view);
        }

        @Override
        public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
            Logger2.log("TAG_WEEX", "WeexFragment->onRenderSuccess ");
        }

        @Override
        public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
            Logger2.log("TAG_WEEX", "WeexFragment->onRefreshSuccess ");
        }

        @Override
        public void onException(WXSDKInstance instance, String errCode, String msg) {
            Logger2.log("TAG_WEEX", "WeexFragment->onException " + errCode + msg);
        }
    }
}
