/*
 * Fetches the A/B config from the server and hands it to an ABTestSubscriber, whose default
 * behaviour writes it to ABTestStorage. The request uses the current token user id, runs on the IO
 * scheduler and delivers results on the main thread. Null responses and responses with a null
 * payload are dropped, so the subscriber then receives onCompleted without onNext.
 */
package com.beltetor.solo.ab;

import android.content.Context;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.ab.dto.ABTestConfig;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.view.base.UserSession;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ABTestRepository {

    /**
     * Fire-and-forget variant: the default subscriber saves the result and ignores completion and
     * errors.
     */
    public void fetchConfig(Context context) {
        fetchConfig(new ABTestSubscriber(context));
    }

    public void fetchConfig(ABTestSubscriber subscriber) {
        RetrofitClient.getRetrofit()
                .create(ABTestApi.class)
                .fetchAbTestConfig(UserSession.getInstance().getTokenUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TuoResult<ABTestConfig>, Boolean>() {
                    @Override
                    public Boolean call(TuoResult<ABTestConfig> abTestConfigTuoResult) {
                        return abTestConfigTuoResult != null && abTestConfigTuoResult.getRes() != null;
                    }
                })
                .map(new Func1<TuoResult<ABTestConfig>, ABTestConfig>() {
                    @Override
                    public ABTestConfig call(TuoResult<ABTestConfig> abTestConfigTuoResult) {
                        return abTestConfigTuoResult.getRes();
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Completion and failure are ignored here; only onNext acts, saving the config, and subclasses
     * override the other callbacks to react.
     */
    public static class ABTestSubscriber extends Subscriber<ABTestConfig> {
        private Context context;

        public ABTestSubscriber(Context context) {
            this.context = context;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ABTestConfig abTestConfig) {
            saveConfig(abTestConfig);
        }

        public void saveConfig(ABTestConfig abTestConfig) {
            // The user id is read again at delivery time, and an id of 0 makes ABTestStorage store
            // the config under the visitor key.
            ABTestStorage.getInstance(context).saveConfig(UserSession.getInstance().getTokenUserId(),abTestConfig);
        }
    }
}
