package com.beltetor.solo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.view.base.TuoFragment;

/**
 * Base of the MVP fragments. onCreate has the subclass inject its presenter (injectComponent);
 * each time the view is created the presenter is attached again (presenterSubscribe), so
 * subclasses detach it in onDestroyView. The content view is inflated from getLayoutId; binding
 * the views is left to the subclass.
 */
public abstract class BaseMvpFragment extends TuoFragment implements LoadingView {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenterSubscribe();
    }

    /**
     * Runs once the activity is created, after the subclass's onViewCreated, so the first load
     * sees the arguments and views it set up. Subclasses call it again to reload.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Loads the fragment's data; nothing by default.
     */
    public void initData() {
    }

    protected abstract int getLayoutId();

    /**
     * Injects the presenter (and whatever else the fragment needs) into this fragment.
     */
    public abstract void injectComponent();

    /**
     * Attaches this fragment, as the view, to its presenter.
     */
    public abstract void presenterSubscribe();

    @Override
    public void showLoadingProgress() {
        showProgress();
    }

    @Override
    public void hideLoadingProgress() {
        hideProgress();
    }
}
