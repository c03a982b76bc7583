/*
 * Retrofit endpoint that logs a user out by DELETE, with userId filled into the path.
 */
package com.beltetor.solo.view.setting.account;

import com.beltetor.library.net.result.TuoResult;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

import rx.Observable;

public interface LogoutApi {
    @DELETE("/api/v1.0/users/{userId}/accounts/logout")
    Observable<TuoResult<Void>> logoutUser(@Path("userId") long userId);
}
