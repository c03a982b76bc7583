/*
 * Base activity that ties lifecycle callbacks to analytics, ad tracking, page timing and loading
 * dialogs. The constructor fixes a description from a Description annotation or the class name,
 * and that string keys the page records and the ad on/off switch in onResume and onPause. onCreate
 * calls AppStatusManager.restartIfRecycled before super.onCreate, injects router values, locks
 * portrait unless requestOrientation was cleared, and starts a PageAnalyzer that is resumed,
 * paused and finally read in onDestroy. Visibility flags set in onResume and cleared in onStop
 * gate whether progress dialogs appear, and onPause and onDestroy dismiss them. It also offers
 * keyboard helpers, shared click wiring and a sign-in check.
 */
package com.beltetor.solo.view.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.common.Description;
import com.beltetor.solo.analyze.page_time.PageAnalyzer;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.welcome.AppStatusManager;

import java.util.List;

public class TuoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Simple name of the runtime subclass, used in the lifecycle log messages.
     */
    public final String TAG = this.getClass().getSimpleName();
    protected String description;
    /**
     * Set in onResume and cleared only in onStop, so it stays true while paused; the progress
     * methods show nothing while it is false.
     */
    public boolean isCurrentActivityVisible;
    /**
     * True only between onResume and onPause.
     */
    protected boolean isRunning;
    protected Dialog customLoadinDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Read in onCreate; a subclass that must not be forced into portrait sets it to false before
     * super.onCreate, for example in its own constructor.
     */
    protected boolean requestOrientation;
    /**
     * viewPager only be searched once
     */
    protected boolean hasSearchedViewPager;
    /**
     * Cached outcome of the decor-view search; it stays null when no ViewPager was found, and that
     * null is cached as well.
     */
    protected ViewPager viewPagerSearchResult;
    protected PageAnalyzer mPageAnalyzer;

    /**
     * Set in onCreate and cleared in onDestroy just before super.onDestroy.
     */
    private boolean isCurrentActivityRunning;

    public TuoActivity() {
        // Read once per instance in the constructor; setDescription can replace it later, which
        // also changes the key used for analytics and ad tracking.
        Description description = getClass().getAnnotation(Description.class);
        if (description != null) {
            this.description = description.name();
        } else {
            this.description = getClass().getName();
        }
        requestOrientation = true;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Dialog getCustomLoadinDialog() {
        return customLoadinDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.log("TAG_ACTIVITY", "TuoActivity->onCreate " + TAG);
        AppStatusManager.getInstance().restartIfRecycled(this);
        super.onCreate(savedInstanceState);
        Router.inject(this);
        if (requestOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Log.e("currentPage", this.getClass().getSimpleName());
        isCurrentActivityRunning = true;
        mPageAnalyzer = new PageAnalyzer(this);
        mPageAnalyzer.start();
    }

    @Override
    protected void onStart() {
        Logger2.log("TAG_ACTIVITY", "TuoActivity->onStart " + TAG);
        super.onStart();
    }

    @Override
    protected void onResume() {
        isRunning = true;
        Logger2.log("TAG_ACTIVITY", "TuoActivity->onResume " + TAG);
        super.onResume();
        isCurrentActivityVisible = true;
        // Marks the visible pager page, or else the first fragment, as visible to the user;
        // onPause passes false to undo it.
        calculatePagePath(true);
        AnalyticsManager.dispatchStart(this);
        /*开启广告活动总开关*/
        AdsTracker.getInstance().setResourceEnabled(this.getDescription(), true);
        mPageAnalyzer.resume();
    }

    @Override
    protected void onPause() {
        isRunning = false;
        Logger2.log("TAG_ACTIVITY", "TuoActivity->onPause " + TAG);
        super.onPause();
        // Any open progress dialog is closed whenever the activity leaves the foreground.
        hideProgress();
        calculatePagePath(false);
        /*关闭广告活动总开关*/
        AdsTracker.getInstance().setResourceEnabled(this.getDescription(), false);
        mPageAnalyzer.pause();
    }

    @Override
    protected void onStop() {
        Logger2.log("TAG_ACTIVITY", "TuoActivity->onStop " + TAG);
        super.onStop();
        isCurrentActivityVisible = false;
    }

    @Override
    protected void onDestroy() {
        Logger2.log("TAG_ACTIVITY", "TuoActivity->onDestroy " + TAG);
        OkHttpUtils.getInstance().cancel(this);
        hideProgress();
        AnalyticsManager.dispatchStop(this);
        isCurrentActivityRunning = false;
        super.onDestroy();
        // Called after super.onDestroy; its return value is not used here.
        mPageAnalyzer.getTotalTime();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AnalyticsManager.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AnalyticsManager.restoreState(savedInstanceState);
    }

    public void setDialogProgress(int progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
        }
    }

    public void showProgress(String message) {
        showProgress("", message, false);
    }

    public void showProgress() {
        showProgress("", "正在加载", false);
    }

    /**
     * Horizontal mode uses a lazily created ProgressDialog that setDialogProgress updates;
     * otherwise the custom loading dialog is shown as cancelable, so Back cancels it and triggers
     * onProgressCancel.
     */
    public void showProgress(String title, String message, boolean horizontal) {
        if (!isCurrentActivityVisible) {
            return;
        }
        if (horizontal) {
            // Created once and reused; the message is reapplied on every call, but an empty title
            // leaves any earlier title in place.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(!horizontal);
            }
            if (!StringUtils2.isEmpty(title)) {
                mProgressDialog.setTitle(title);
            }
            mProgressDialog.setMessage(message);
            try {
                mProgressDialog.show();
            } catch (Exception e) {

            }
        } else {
            showLoadingProgress(true, message);
        }
    }

    protected void showLoadingProgress(boolean cancelAble, String message) {
        // The dialog is built once, so the cancelAble value of the first call sticks: later calls
        // with another value do not add or remove the Back-key blocker.
        if (customLoadinDialog == null) {
            customLoadinDialog = new Dialog(this, R.style.customDialogTheme);
            customLoadinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customLoadinDialog.setContentView(R.layout.custom_loading_dialog);
            customLoadinDialog.setCanceledOnTouchOutside(false);
            customLoadinDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onProgressCancel();
                }
            });
            if (!cancelAble) {
                customLoadinDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consumes Back events with a zero repeat count, so Back neither cancels
                        // the dialog nor reaches onProgressCancel; repeated events pass through.
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        }
        TextView mLoadingMessage = (TextView) customLoadinDialog.findViewById(R.id.tv_dialog_message);
        mLoadingMessage.setText(message);

        // The message is updated even when nothing is shown; showing is skipped while the activity
        // is not visible or the dialog is already up.
        if (isCurrentActivityVisible && !customLoadinDialog.isShowing()) {
            customLoadinDialog.show();
        }
    }

    /**
     * Hook for subclasses, called when the cancelable loading dialog is cancelled.
     */
    public void onProgressCancel() {

    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (customLoadinDialog != null && customLoadinDialog.isShowing()) {
            customLoadinDialog.dismiss();
        }
    }

    /**
     * next is true on resume and false on pause. The page record is sent first, then the
     * visibility hint goes to the current page of the first ViewPager in the window, or, without
     * one, to the first fragment in the support FragmentManager; any exception is caught so the
     * lifecycle call goes on.
     */
    private void calculatePagePath(boolean next) {
        try {
            AnalyticsManager.recordPage(description, this, next);
            ViewPager contentViewPager = isContentViewPager();
            if (contentViewPager != null) {
                PagerAdapter adapter = contentViewPager.getAdapter();

                if (adapter != null) {
                    if (adapter instanceof FragmentPagerAdapter) {
                        Fragment fragment = (Fragment) ((FragmentPagerAdapter) adapter).getItem(contentViewPager.getCurrentItem());
                        fragment.setUserVisibleHint(next);
                    } else if (adapter instanceof FragmentStatePagerAdapter) {
                        final String name = adapter.getClass().getName();
                        // Adapters whose class name ends with EmojisPagerAdapter get no visibility
                        // hint.
                        if (!name.endsWith("EmojisPagerAdapter")) {
                            Fragment fragment = (Fragment) ((FragmentStatePagerAdapter) adapter).getItem(contentViewPager.getCurrentItem());
                            fragment.setUserVisibleHint(next);
                        }

                    }
                }
            } else {
                final List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                if (CollectionUtils.isNotEmpty(fragmentList) && fragmentList.get(0) != null) {
                    fragmentList.get(0).setUserVisibleHint(next);
                }
            }
        } catch (Exception e) {

        }
    }

    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the given activity's focused view; nothing happens when no view
        // has focus.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    protected long getTokenUserId() {
        return UserSession.getInstance().getTokenUserId();
    }

    /**
     * The decor view is searched only once and the outcome, null included, is cached, so a
     * ViewPager added after the first search is not found.
     */
    private ViewPager isContentViewPager() {
        if (hasSearchedViewPager) {
            return viewPagerSearchResult;
        } else {
            viewPagerSearchResult = (ViewPager) innerIsContentViewPager((ViewGroup) getWindow().getDecorView());
            hasSearchedViewPager = true;
            return viewPagerSearchResult;
        }
    }

    /**
     * Depth-first in child order: each child's subtree is searched before its later siblings, the
     * first ViewPager met is returned, and its own children are not searched.
     */
    private ViewPager innerIsContentViewPager(ViewGroup parent) {
        ViewPager viewPager;
        for (int i = 0, m = parent.getChildCount(); i < m; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup && (viewPager = innerIsContentViewPager((ViewGroup) child)) != null) {
                return viewPager;
            }
        }
        return null;
    }

    /**
     * Routes clicks on all the given views to this activity's onClick, which subclasses override.
     */
    protected void setViewClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public boolean isCurrentActivityRunning() {
        return isCurrentActivityRunning;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 未登录时弹出“需要登录”对话框
     */
    public void showNeedLoginDialogFragment() {
        com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
    }

    /**
     * Whether a user is signed in.
     */
    protected boolean isAuthLogined() {
        return UserSession.getInstance().isLoggedIn();
    }

    /**
     * Shows the login dialog when nobody is signed in; true when it did (the action must wait).
     */
    public boolean needLoginDialogFragment() {
        if (!isAuthLogined()) {
            showNeedLoginDialogFragment();
            return true;
        }
        return false;
    }
}
