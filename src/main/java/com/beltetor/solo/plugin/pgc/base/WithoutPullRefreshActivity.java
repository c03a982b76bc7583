/*
 * Base activity for screens that load data once without pull-to-refresh. onCreate sets the
 * subclass layout, builds one shared callback, runs init(), then starts the first load with a
 * loading fragment in the container. Success removes the loading fragment and passes the data to
 * onSuccess. Either failure kind puts the error fragment in the container, then calls the matching
 * overridable hook. reloadAction shows loading again and calls loadData with the same callback.
 */
package com.beltetor.solo.plugin.pgc.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewStub;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.selfwidget.CommonInnerActionBar;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.withnopull.ErrorFragment;
import com.beltetor.solo.view.base.withnopull.LoadingFragment;
import com.beltetor.solo.view.base.withnopull.ReloadListener;

public abstract class WithoutPullRefreshActivity<T> extends CommonActionBar implements ReloadListener {

    private FragmentManager fragmentManager;
    private LoadingFragment loadingFragment;
    private ErrorFragment errorFragment;

    /**
     * The default fills the whole content area; setFrgContainerId only affects the first load if
     * it is called in init() or earlier.
     */
    private int frgContainerId=android.R.id.content;//请求成功后和error view 填充的地方

    protected OkHttpRequestCallBack<T> loadDatacallBack;//请求数据的回调

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutId());
        loadingFragment = new LoadingFragment();
        errorFragment = new ErrorFragment();
        fragmentManager = getSupportFragmentManager();

        // The callback is built before init and the first load, so loadData always receives a
        // non-null callback.
        loadDatacallBack = new OkHttpRequestCallBack<T>() {
            @Override
            public void onBizSuccess(T obj) {
                WithoutPullRefreshActivity.this.removeLoading();
                WithoutPullRefreshActivity.this.onSuccess(this, obj);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                WithoutPullRefreshActivity.this.loadError();
                WithoutPullRefreshActivity.this.onBizFailure(result);
            }

            @Override
            public void onSystemFailure(String status, String msg) {
                WithoutPullRefreshActivity.this.loadError();
                WithoutPullRefreshActivity.this.onSystemFailure(status, msg);
            }
        };
        // init runs after setContentView and before loading, so subclasses can find views and
        // change the container id here.
        init();
        firstLoadData();
    }

    protected void setFrgContainerId(int id){
        this.frgContainerId=id;
    }


    protected void init(){

    }

    protected abstract int getContentViewLayoutId();

    /**
     *
     * 子类获取数据
     */
    public abstract void loadData(OkHttpRequestCallBack<T> callBack);

    /**
     * 加载成功
     * @param obj
     */
    protected abstract void onSuccess(OkHttpRequestCallBack<T> callBack, T obj) ;

    /**
    * 业务失败
    * @param result
     */
    protected void onBizFailure(TuoResult result){
        // The default shows the result's message as an error toast; subclasses may override it.
        ToastHelper.showErrorToast(result.getMsg());
    }

    /**
     * 系统错误
     * @param status
     * @param msg
     */
    protected void onSystemFailure(String status, String msg){

    }

    /**
     * 首次加载，调用时机onCreate周期
     */
    private void firstLoadData() {
        addLoading();
        fragmentManager.beginTransaction().add(frgContainerId, loadingFragment).commit();
        // Running the add at once attaches the loading fragment before loadData starts, so a quick
        // response can remove it.
        fragmentManager.executePendingTransactions();
        loadData(loadDatacallBack);
    }

    /**
     * 数据成功后，去除loading 界面
     */
    protected void removeLoading(){
        // When the activity is not visible the removal is skipped, so the loading fragment stays
        // in place.
        if(isCurrentActivityVisible){
            fragmentManager.beginTransaction().remove(loadingFragment).commit();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * 开始加载数据，添加loading进入
     */
    protected void addLoading(){
        // Only a loading fragment that is already attached is removed, which keeps the add that
        // follows from attaching it twice.
        if (loadingFragment.isAdded()) {
            fragmentManager.beginTransaction().remove(loadingFragment).commit();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * 加载失败后，显示controller err frgment
     */
    private void loadError() {
        //Fragment状态保存异常
        //java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
        if(fragmentManager.isDestroyed()){
            return;
        }
        // replace swaps out whatever the container holds, whether loading or content.
        fragmentManager.beginTransaction().replace(frgContainerId, errorFragment).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * 重新加载数据，controller 调用
     */
    @Override
    public void reloadAction() {
        // replace clears the error fragment from a failed load before the new request starts.
        fragmentManager.beginTransaction().replace(frgContainerId, loadingFragment).commit();
        fragmentManager.executePendingTransactions();
        loadData(loadDatacallBack);
    }

    @Override
    public CommonInnerActionBar showInnerBar() {
        // The layout from getContentViewLayoutId must contain vs_innerBar and rl_action_bar. An
        // inflated stub leaves the view tree, so a second call finds no stub.
        hideActionBar();
        ViewStub vsInnerBar = (ViewStub) findViewById(R.id.vs_innerBar);
        vsInnerBar.inflate();
        findViewById(R.id.rl_action_bar).setBackgroundResource(R.color.transparent);
        CommonInnerActionBar actionBar = new CommonInnerActionBar(this);
        actionBar.setActionBarView(R.id.rl_action_bar);
        return actionBar;
    }
}
