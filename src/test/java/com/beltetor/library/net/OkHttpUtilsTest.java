package com.beltetor.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The core networking layer: OkHttpUtils, the callbacks and the envelope they parse. */
public class OkHttpUtilsTest extends AppTest {

    /** Collects what reaches each of the callback's paths. */
    static class Recorder<T> extends OkHttpRequestCallBack<T> {
        final List<Object> success = new ArrayList<>();
        final List<TuoResult> bizFailure = new ArrayList<>();
        final List<String> systemFailure = new ArrayList<>();

        @Override
        public void onBizSuccess(T result) {
            success.add(result);
        }

        @Override
        public void onBizFailure(TuoResult<T> result) {
            bizFailure.add(result);
        }

        @Override
        public void onSystemFailure(String url, String msg) {
            systemFailure.add(url);
        }

        boolean answered() {
            return !success.isEmpty() || !bizFailure.isEmpty() || !systemFailure.isEmpty();
        }
    }

    @Test
    public void resultOfARequestReachesTheCallback() {
        long day = 24 * 3600 * 1000L;
        server().start.addAd("http://img/ad.png", "solo://sl/app/h5", new Date(System.currentTimeMillis() - day),
                new Date(System.currentTimeMillis() + day));
        final Recorder<ResourceResponse> callback = new Recorder<>();

        NewCommonServerManager.getInstance().loadResource(app(), callback);

        waitUntil("the answer", callback::answered);
        assertEquals(1, callback.success.size());
        ResourceResponse ad = (ResourceResponse) callback.success.get(0);
        assertEquals("http://img/ad.png", ad.getImageUrl());
        assertEquals("solo://sl/app/h5", ad.getBizValues().get("target"));
        assertTrue(server().requests().contains("GET /api/v1.0/users/0/loadingInfo"));
    }

    @Test
    public void anHttpErrorAnswerReachesTheFailurePath() {
        final Recorder<Object> callback = new Recorder<>();

        OkHttpUtils.getInstance().request(OkHttpUtils.HTTP_GET, ApiUrlBuilder.newBaseUrlBuilder().append("/api/v1.0/nowhere").toString(),
                null, callback, null, ResponseTypeReferences.VoidResult);

        waitUntil("the answer", callback::answered);
        assertTrue(callback.success.isEmpty());
        assertEquals(1, callback.systemFailure.size());
    }

    @Test
    public void aRequestThatCannotBeSentReachesTheFailurePath() {
        final Recorder<Object> callback = new Recorder<>();

        // a url without its server: the request cannot be built
        OkHttpUtils.getInstance().request(OkHttpUtils.HTTP_GET, "/api/v1.0/nowhere", null, callback, null, ResponseTypeReferences.VoidResult);

        waitUntil("the answer", callback::answered);
        assertTrue(callback.success.isEmpty());
        assertEquals(1, callback.systemFailure.size());
    }

    @Test
    public void noAdAnswersNull() {
        final Recorder<ResourceResponse> callback = new Recorder<>();

        NewCommonServerManager.getInstance().loadResource(app(), callback);

        waitUntil("the answer", callback::answered);
        assertEquals(1, callback.success.size());
        assertNull(callback.success.get(0));
    }
}
