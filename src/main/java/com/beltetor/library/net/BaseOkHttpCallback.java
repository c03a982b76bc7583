/*
 * An OkHttp Callback that ends each finished call in one of three subclass hooks: a
 * failed-response handler for codes other than 200, a success handler given the parsed TuoResult,
 * or a system-failure handler for transport, parse and request-building errors. Parsing runs on
 * the OkHttp thread, using a ResultParser when one is set and otherwise a fastjson TypeReference.
 * The hook then runs through postToUiThread, wrapped by the registered before and after listeners,
 * on the main thread unless setExecutedInUiThread(false) was called. A network failure can be
 * retried once from the HTTP cache, with the retry reporting back to this same object.
 */
package com.beltetor.library.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.KeyValue;
import com.beltetor.library.net.result.Pagination;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.ResultParser;
import com.beltetor.library.util.TaskExecutor;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseOkHttpCallback<T> implements Callback {
    private boolean executedInUiThread = true;


    /**
     * When true, onFailure may retry the request once from the cache (CacheControl.FORCE_CACHE) before reporting a system
     * failure.
     */
    private boolean cacheResult = true;//是否缓存数据
    /**
     * Written on the OkHttp thread by handleResponse and read by the listeners on the posting
     * thread; it stays null until a body has been parsed, and a failed parse sets it to null.
     */
    private TuoResult responseResult;
    private Object userTag;
    /**
     * OkHttpUtils.innerRequest fills this with the params object that goes into the request body.
     */
    public Object inputParam;
    private TypeReference typeReference;
    private ResultParser jsonParser;
    private KeyValue errorInfo;
    private boolean disableErrorInfo = false;

    private boolean disableSystemErrorInfo = false;

    /**
     * Listeners run in the order they were added, once per addition, around every hook call.
     */
    private ArrayList<BeforeCallbackListener> beforeCallbackListenerList = new ArrayList<>();
    private ArrayList<AfterCallbackListener> afterCallbackListenerList = new ArrayList<>();


    public void setTypeReference(TypeReference typeReference) {
        this.typeReference = typeReference;
    }

    public TypeReference getTypeReference() {
        return typeReference;
    }

    public void setJsonParser(ResultParser jsonParser) {
        this.jsonParser = jsonParser;
    }

    public ResultParser getJsonParser() {
        return jsonParser;
    }

    public void setDisableErrorInfoBase(boolean disableErrorInfo) {
        this.disableErrorInfo = disableErrorInfo;
    }

    public boolean isDisableErrorInfo() {
        return disableErrorInfo;
    }

    public void setDisableSystemErrorInfoBase(boolean disableSystemErrorInfo) {
        this.disableSystemErrorInfo = disableSystemErrorInfo;
    }

    public boolean isDisableSystemErrorInfo() {
        return disableSystemErrorInfo;
    }

    public void setCacheResultBase(boolean cacheResult) {
        this.cacheResult = cacheResult;
    }

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public void setInputParam(Object inputParam) {
        this.inputParam = inputParam;
    }

    public Object getInputParam() {
        return inputParam;
    }

    public void setErrorInfo(KeyValue errorInfo) {
        this.errorInfo = errorInfo;
    }

    public KeyValue getErrorInfo() {
        return errorInfo;
    }

    public boolean isCacheResult() {
        return cacheResult;
    }

    public TuoResult getResponseResult() {
        return responseResult;
    }

    @Override
    public final void onResponse(Call call, final Response response) throws IOException {
        final String url = call.request().url().toString();//请求地址
        // When the call was canceled, no handler or listener runs at all.
        if (call.isCanceled()) {
            Logger2.debug("TAG_HTTP", "OkHttpRequestCallBackBase->onResponse call.isCanceled请求已取消");
            // Nothing else reads a canceled call's body, so it is closed here to release the
            // connection.
            response.body().close();
            return;
        }
        final int code = response.code();
        // string() reads the whole body into memory and closes it; it is read before the code
        // check so failed responses also carry their text.
        final String body = String.valueOf(response.body().string());
        // Only exactly 200 counts as success; a 204 goes to handleFailedResponse, as does the 504
        // OkHttp returns when a cache-only retry finds nothing stored.
        if (code != 200) {
            Logger2.debug("TAG_HTTP", "OkHttpRequestCallBackBase->onResponse code = " + code);
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    handleFailedResponse(url, code, body);
                }
            });

            return;
        }

        Logger2.debug("TAG_HTTP", "OkHttpRequestCallBackBase->onResponse " +
                "\ncode = " + code + "\nProtocol:" + response.protocol().toString() + "\nresult:" + body);
        handleResponse(url, body);
    }

    /**
     * Parsing runs on the calling thread and only the hook is posted; a null parse result is
     * reported as a system failure, not as success.
     */
    public void handleResponse(final String url, final String body) {
        responseResult = parseResponseStringToTuoResult(body);
        if (responseResult == null) {
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    handleSystemFailure(url, new Exception("解析数据异常"));
                }
            });
        } else {
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    handleSuccessResponse(url, responseResult);
                }
            });
        }
    }

    private TuoResult parseResponseStringToTuoResult(String body) {
        try {
            TuoResult tuoResult = null;
            // A ResultParser wins over the TypeReference when both are set; with neither,
            // tuoResult stays null and handleResponse reports a parse failure.
            if (getJsonParser() != null) {
                tuoResult = getJsonParser().parse(body);
            } else if (getTypeReference() != null) {
                tuoResult = (TuoResult) JSON.parseObject(body, getTypeReference());
            }

            /**
             * 若不返回res字段而需要返回分页信息的情况下，默认返回空的分页信息
             */
            if (tuoResult != null && tuoResult.getRes() == null) {
                if (isPaginationResult()) {
                    PaginationResult paginationResult = new PaginationResult<>();
                    paginationResult.setPagination(new Pagination());
                    tuoResult.setRes(paginationResult);
                }
            }
            return tuoResult;
        } catch (Exception e) {
            Logger2.debug("TAG_HTTP", "OkHttpRequestCallBackBase->parseResponseStringToTuoResult " + e.getMessage());
        }
        return null;
    }

    private boolean isPaginationResult() {
        // The test looks for the class name inside the type's string form, so
        // TypeReference<TuoResult<PaginationResult<Item>>> matches at any nesting depth.
        return getTypeReference() != null
                && getTypeReference().getType().toString().contains(PaginationResult.class.getName());
    }

    @Override
    public final void onFailure(final Call call, final IOException exception) {
        if (call.isCanceled()) {
            Logger2.debug("TAG_HTTP", "OkHttpRequestCallBackBase->onFailure call.isCanceled请求已取消");
            return;
        }
        Logger2.debug("TAG_HTTP", "OkHttpRequestCallBackBase->onFailure url = " + call.request().url() + ",exception=" + exception.getMessage());

        // FORCE_NETWORK carries no-cache, so a first attempt passes; FORCE_CACHE carries
        // only-if-cached but not no-cache, so a failed cache retry takes the else branch and the
        // retry happens at most once. With cacheResult off, the first failure goes straight to
        // handleSystemFailure.
        if (call.request().cacheControl().noCache() && isCacheResult()) {
            Logger2.debug("TAG_HTTP", "OkHttpRequestCallBackBase->onFailure 网络请求失败，尝试缓存");
            // The retry is rebuilt with CacheControl.FORCE_CACHE, where OkHttpUtils builds every first
            // request with CacheControl.FORCE_NETWORK. It reports back to this same callback, so a second failure
            // re-enters this method and is decided by the same check.
            Request request = call.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(BaseOkHttpCallback.this);
        } else {
            Logger2.debug("TAG_HTTP", "OkHttpRequestCallBackBase->onFailure 缓存请求失败");
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    handleSystemFailure(call.request().url().toString(), exception);
                }
            });
        }
    }

    /**
     * A request that could not be sent is reported the way a network failure is.
     */
    void onRequestFailure(final String url, final Exception exception) {
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                handleSystemFailure(url, exception);
            }
        });
    }

    /**
     * Listeners and hook run as one task, so before-listeners, the hook and after-listeners
     * execute in that order on one thread; the listeners get whatever responseResult holds when
     * the task runs.
     */
    private void postToUiThread(final Runnable runnable) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                executeBeforeCallbackListener(getResponseResult());
                runnable.run();
                executeAfterCallbackListener(getResponseResult());
            }
        };
        if (executedInUiThread) {
            TaskExecutor.runOnUiThread(task);
        } else {
            // With posting off, the task runs on the caller's thread, usually an OkHttp dispatcher
            // thread, so hooks cannot touch views there.
            task.run();
        }
    }

    /**
     * false: the result is handled on the network thread instead of the main thread.
     */
    public void setExecutedInUiThread(boolean executedInUiThread) {
        this.executedInUiThread = executedInUiThread;
    }

    private void executeBeforeCallbackListener(TuoResult responseResult) {
        if (CollectionUtils.isNotEmpty(beforeCallbackListenerList)) {
            for (BeforeCallbackListener beforeCallbackListener : beforeCallbackListenerList) {
                beforeCallbackListener.execute(responseResult);
            }
        }
    }

    private void executeAfterCallbackListener(TuoResult responseResult) {
        if (CollectionUtils.isNotEmpty(afterCallbackListenerList)) {
            for (AfterCallbackListener afterCallbackListener : afterCallbackListenerList) {
                afterCallbackListener.execute(responseResult);
            }
        }
    }

    public void addBeforeCallbackListener(BeforeCallbackListener beforeCallbackListener) {
        this.beforeCallbackListenerList.add(beforeCallbackListener);
    }

    public void addAfterCallbackListenerBase(AfterCallbackListener afterCallbackListener) {
        this.afterCallbackListenerList.add(afterCallbackListener);
    }

    /**
     * A call that is neither canceled nor sent to the cache retry ends in one of these three
     * hooks, always run inside postToUiThread.
     */
    protected abstract void handleFailedResponse(String url, int code, String body);

    protected abstract void handleSuccessResponse(String url, TuoResult responseResult);

    protected abstract void handleSystemFailure(String url, Exception exception);

    /**
     * T only types the result these listeners receive; BeforeCallbackListener takes a raw
     * TuoResult.
     */
    public interface AfterCallbackListener<T> {
        void execute(TuoResult<T> tuoResult);
    }

    public interface BeforeCallbackListener {
        void execute(TuoResult tuoResult);
    }

    public interface ResultCallback<T> {
        void onResult(T t);
    }
}
