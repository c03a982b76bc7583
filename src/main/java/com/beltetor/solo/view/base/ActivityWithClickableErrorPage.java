/*
 * Runs a load-then-show cycle for an activity. onCreate builds one callback, shows a loading
 * layout with a frame animation and asks the subclass to load data. On success it swaps to the
 * subclass content layout and hands the result to onSuccess. On either kind of failure it shows a
 * failure layout whose refresh button repeats the loading step with the same callback. The current
 * layout id is tracked so setContentView runs only when the layout changes.
 */
package com.beltetor.solo.view.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;

public abstract class ActivityWithClickableErrorPage<T> extends CommonActionBar {
    protected OkHttpRequestCallBack<T> loadDatacallBack;
    private int currentLayoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDatacallBack = new OkHttpRequestCallBack<T>() {

            @Override
            public void onBizSuccess(T result) {
                // The content layout is set before onSuccess so the subclass can find its views in
                // it.
                changeView(getContentViewLayoutId());
                ActivityWithClickableErrorPage.this.onSuccess(this, result);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                ActivityWithClickableErrorPage.this.onBizFailure(tuoResult);
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                ActivityWithClickableErrorPage.this.onSystemFailure(errorCode, errorMsg);
            }
        };
        firstLoadData();
    }

    private void changeView(int layoutId) {
        // currentLayoutId starts at 0, so the first call always sets a layout. A repeat of the
        // shown layout keeps its existing views.
        if (currentLayoutId != layoutId) {
            setContentView(layoutId);
            currentLayoutId = layoutId;
        }
    }

    protected abstract void onSuccess(OkHttpRequestCallBack<T> okHttpRequestCallBack, T result);

    protected abstract int getContentViewLayoutId();

    public abstract void loadData(OkHttpRequestCallBack<T> okHttpRequestCallBack);

    protected void firstLoadData(){
        // The loading layout must be in place first, because the animation step looks up
        // iv_finger_view and uses its background as an AnimationDrawable.
        changeView(R.layout.loading_finger);
        beginLoadingAnimation();
        loadData(loadDatacallBack);
    }

    public void onBizFailure(TuoResult tuoResult) {
        // Business failures show the server message before the failure page, while system failures
        // go to that page with no toast.
        ToastHelper.showErrorToast(tuoResult.getMsg());
        loadActiton();
    }

    public void onSystemFailure(String errorCode, String errorMsg) {
        loadActiton();
    }

    private void loadActiton() {
        changeView(R.layout.load_fail_view);
        ((ImageView) findViewById(R.id.refreshBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(R.layout.loading_finger);
                beginLoadingAnimation();
                loadData(loadDatacallBack);
            }
        });
    }

    private void beginLoadingAnimation() {
        ImageView iv_finger_view = (ImageView) findViewById(R.id.iv_finger_view);
        AnimationDrawable finger_anim = (AnimationDrawable) iv_finger_view.getBackground();
        finger_anim.start();
    }
}
