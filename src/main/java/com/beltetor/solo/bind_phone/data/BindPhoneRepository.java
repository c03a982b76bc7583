/*
 * Wraps the phone binding endpoints. sendSmsCode and submitBoundPhone return raw observables for
 * callers to subscribe to. checkBoundPhone runs the whole guide request itself and may show the
 * bind dialog on the given activity. Along that path it turns a server failure into an error,
 * drops an empty result and unwraps the payload, while the activity's progress is shown on
 * subscription and hidden on completion or error. The bind dialog sets the preference key when
 * shown, which stops later checks from making the request.
 */
package com.beltetor.solo.bind_phone.data;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.bind_phone.data.api.BindPhoneService;
import com.beltetor.solo.bind_phone.data.dto.BoundPhoneGuideResponse;
import com.beltetor.solo.bind_phone.data.dto.GuideBoundPhoneSubmitRequest;
import com.beltetor.solo.bind_phone.view.BindPhoneDialog;
import com.beltetor.solo.net.ApiException;
import com.beltetor.solo.net.ErrorConverter;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.net.ServerException;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPhoneRepository {
    public static void checkBoundPhone(final TuoActivity activity) {
        // The guide is asked for only until the dialog has been shown once for this user
        if (UserSession.getInstance().isLoggedIn() && !AppPreferences.getUserBoolean(BindPhoneDialog.BIND_PHONE_KEY, false)) {
            RetrofitClient.getRetrofit()
                    .create(BindPhoneService.class)
                    .getBoundPhoneGuide(UserSession.getInstance().getTokenUserId())
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<TuoResult<BoundPhoneGuideResponse>>() {
                        @Override
                        public void call(TuoResult<BoundPhoneGuideResponse> result) {
                            checkResult(result);
                        }

                        public void checkResult(TuoResult<BoundPhoneGuideResponse> result) {
                            // A failure status becomes a ServerException, which ends the stream
                            // and reaches onError as a toast.
                            if (result.isFailure()) {
                                throw new ServerException(result.getStatus(), result.getMsg());
                            }
                        }
                    })
                    .filter(new Func1<TuoResult<BoundPhoneGuideResponse>, Boolean>() {
                        @Override
                        public Boolean call(TuoResult<BoundPhoneGuideResponse> result) {
                            // A successful result with no payload is dropped, so onNext never runs
                            // and only onCompleted hides the progress.
                            return result.getRes() != null;
                        }
                    })
                    .map(new Func1<TuoResult<BoundPhoneGuideResponse>, BoundPhoneGuideResponse>() {
                        @Override
                        public BoundPhoneGuideResponse call(TuoResult<BoundPhoneGuideResponse> result) {
                            return result.getRes();
                        }
                    })
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Runs before the request is made. With no network it throws
                            // ApiException with code 1002 before showProgress is called, and that
                            // error reaches onError.
                            if (!NetworkUtils.isNetworkConnected(AppActivityTracker.getApplication())) {
                                throw new ApiException(1002, "网络未连接");
                            }
                            activity.showProgress();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BoundPhoneGuideResponse>() {
                        @Override
                        public void onCompleted() {
                            activity.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            activity.hideProgress();
                            // Errors from the network check, the failure check or the request are
                            // all converted to an API exception, so the toast shows its message.
                            ToastHelper.showErrorToast(ErrorConverter.toApiException(e).getMessage());
                        }

                        @Override
                        public void onNext(BoundPhoneGuideResponse response) {
                            showGuide(response);
                        }

                        public void showGuide(BoundPhoneGuideResponse response) {
                            // The dialog shows only when shouldGuide is exactly 1; null or any
                            // other value shows nothing. The option list is handed on for the
                            // dialog's question screen.
                            if (response.getShouldGuide() != null && response.getShouldGuide() == 1) {
                                BindPhoneDialog dialog = new BindPhoneDialog(activity);
                                dialog.setOptions(response.getOptionList());
                                dialog.show();
                            }
                        }
                    });
        }
    }

    public static Observable<TuoResult<String>> sendSmsCode(String phone) {
        BindPhoneService service = RetrofitClient.getRetrofit().create(BindPhoneService.class);
        // A new service proxy is created on each call, and only the phone is sent, as a query
        // parameter.
        return service.sendSmsVerify(phone);
    }

    public static Observable<TuoResult<String>> submitBoundPhone(GuideBoundPhoneSubmitRequest request) {
        BindPhoneService service = RetrofitClient.getRetrofit().create(BindPhoneService.class);
        // The logged-in user's id fills the path. Both dialogs submit through here, and the
        // question dialog sets operate type 0.
        return service.postBoundPhoneSubmit(UserSession.getInstance().getTokenUserId(), request);
    }
}
