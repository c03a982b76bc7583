/*
 * For a logged-in user whose shown flag is not yet set, fetches recommended user outlines. A
 * non-empty result opens a RecommendFollowingUsersDialog carrying that list in its arguments. An
 * empty result instead sets the shown flag. The callback has both error-info switches turned on
 * before it is passed to the API.
 */
package com.beltetor.solo.view.recommend_user.following;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.welcome.RecommendFollowingUsersDialog;

import java.util.ArrayList;

public class RecommendFollowingDialogHelper {
    public static final void showRecommendFollowingDialog(final Context context, final FragmentManager manager) {
        // A token user id of 0 counts as no logged-in user. Either that or an already-set shown
        // flag returns before any request is made.
        if (UserSession.getInstance().getTokenUserId() == 0L || AppPreferences.getHasShownRecommendFollowingUsers()) {
            return;
        }
        OkHttpRequestCallBack callBack = new OkHttpRequestCallBack(context) {

            @Override
            public void onBizSuccess(Object data) {
                // The unchecked cast assumes the API delivers an ArrayList of
                // RecommendUserOutlineResponse. An ArrayList is needed because the list goes into
                // the Bundle through putSerializable.
                showDialog((ArrayList<RecommendUserOutlineResponse>) data);
            }

            public void showDialog(ArrayList<RecommendUserOutlineResponse> data) {
                if (CollectionUtils.isNotEmpty((data))) {
                    final RecommendFollowingUsersDialog dialog = new RecommendFollowingUsersDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("recommendUserListKey", data);
                    dialog.setArguments(bundle);
                    dialog.show(manager, null);
                } else {
                    // Only the empty branch sets the flag in this method. A non-empty result that
                    // opens the dialog leaves the flag unchanged here.
                    AppPreferences.setHasShownRecommendFollowingUsers(true);
                }
            }
        }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);

        UserApi.getInstance().fetchRecommendedUserOutlines(context, callBack);
    }
}
