package com.beltetor.solo.login.data.api;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.login.data.dto.LoginBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both methods post to the same token endpoint: loginByBody to log in, refreshToken (a map with
 * grant_type refresh_token) to renew the token. They differ in body type, response type and Call
 * versus Observable.
 */
public interface LoginApi {

    @POST("/api/v1.0/oauth/token")
    Observable<TuoResult<OAuthUserResponseV1>> loginByBody(@Body LoginBody loginBody);

    @POST("/api/v1.0/oauth/token")
    Call<TuoResult<OAuthUserResponse>> refreshToken(@Body Map map);

}
