/*
 * Defers clicks made while logged out. The listener ignores fast repeat clicks, records an
 * analytics path and stores the clicked view when no session exists, then runs the subclass
 * action. After login, performPendingClick replays that view's click once.
 */
package com.beltetor.solo.common.clicklogin;

import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.view.base.UserSession;

/**
 * des:    登陆管理类
 */

public class LoginClickHelper {
    //未登录时被点击的View，登录成功后再补发一次点击
    public static View pendingView;
    public abstract static class LoginRequiredClickListener implements View.OnClickListener {
        private String analyze;
        public LoginRequiredClickListener() {}
        public LoginRequiredClickListener(String analyze) {
            this.analyze = analyze;
        }
        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (!UserSession.getInstance().isLoggedIn()) {
                AnalyticsManager.addPath(analyze);
            }
            rememberPendingView(v);
            loginedAction(v);
        }
        public abstract void loginedAction(View v);
    }

    public static void rememberPendingView(View view) {
        if (!UserSession.getInstance().isLoggedIn()) {
            if (view != null) {
                // Only the latest logged-out click is kept: a later one overwrites it, while a
                // null view leaves the earlier one in place.
                pendingView = view;
            }
        }
    }

    public static void performPendingClick(){
        if(pendingView!=null){
            pendingView.performClick();
        }
        // Clearing after performClick also drops a view that the replayed click stored again if
        // the user was still logged out.
        clearPendingView();
    }


    public static void clearPendingView(){
        pendingView = null;
    }
}
