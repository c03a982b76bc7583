/*
 * Loads free-knowledge data a page at a time with RxJava and pushes it to the attached view.
 * loadData fetches page pageIndex on an IO thread, turns an unsuccessful result into an error,
 * drops results without data, and unwraps paginated results to their page data. On the main
 * thread, a list goes to addFreeKnowledge and a QuickKnowClassResponse goes to addQuickKnow. Each
 * completed load advances pageIndex and reports isEnd to the view. attachView must come before
 * loadData, since onNext and onCompleted call the view without a null check.
 */
package com.beltetor.solo.plugin.community.free_knowledge;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.net.ApiException;
import com.beltetor.solo.net.ServerException;
import com.beltetor.solo.plugin.community.free_knowledge.data.FreeKnowledgeRepository;
import com.beltetor.solo.plugin.community.free_knowledge.data.dto.FreeKnowledgeResponse;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;
import com.beltetor.solo.rx.LoadingSubscriber;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FreeKnowledgeLoader extends BasePresenter<FreeKnowledgeContract.FreeKnowledgeView> implements FreeKnowledgeContract.FreeKnowledgePresenter {

    private FreeKnowledgeContract.FreeKnowledgeView view;

    /**
     * This is the 1-based page the next loadData asks for.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    /**
     * The filter sets this to true on an empty list, onNext sets it from the page size, and
     * onCompleted hands it to the view.
     */
    private boolean isEnd;

    @Inject
    public FreeKnowledgeLoader() {

    }

    @Override
    public void attachView(FreeKnowledgeContract.FreeKnowledgeView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        FreeKnowledgeRepository.fetchFreeKnowledge(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<TuoResult<? extends Serializable>>() {
                    @Override
                    public void call(TuoResult<? extends Serializable> hotResponse) {
                        // Throwing inside doOnNext turns the stream into an error, so neither
                        // onNext nor onCompleted runs and pageIndex does not advance.
                        if (hotResponse.isFailure()) {
                            throw new ServerException(hotResponse.getStatus(), hotResponse.getMsg());
                        }
                    }
                })
                .filter(new Func1<TuoResult<? extends Serializable>, Boolean>() {
                    @Override
                    public Boolean call(TuoResult<? extends Serializable> freeKnowledgeResonse) {
                        boolean hasData;
                        // A list result passes only when it is non-empty. Any other result passes
                        // when it is non-null. Example: an empty list sets isEnd, is dropped here,
                        // and onCompleted then reports the end.
                        if (freeKnowledgeResonse.getRes() instanceof List) {
                            hasData = CollectionUtils.isNotEmpty((List) freeKnowledgeResonse.getRes());
                            if (!hasData) {
                                // an empty page means the previous page was the last one
                                isEnd = true;
                            }
                        } else {
                            hasData = freeKnowledgeResonse.getRes() != null;
                        }

                        return hasData;
                    }
                })
                .map(new Func1<TuoResult<? extends Serializable>, Object>() {
                    @Override
                    public Object call(TuoResult<? extends Serializable> freeKnowledgeResonse) {
                        Object res;
                        // A paginated result is reduced to its page data, so onNext sees a plain
                        // list or the raw result object.
                        if (freeKnowledgeResonse.getRes() instanceof PaginationResult) {
                            res = ((PaginationResult) freeKnowledgeResonse.getRes()).getPageData();
                        } else {
                            res = freeKnowledgeResonse.getRes();
                        }

                        return res;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs before the source is subscribed, so with no network the
                        // ApiException is thrown and the fetch is not started.
                        if (!NetworkUtils.isNetworkAvailable(AppActivityTracker.getApplication())) {
                            throw new ApiException(1002, "网络未连接");
                        }

                        if (view != null) {
                            view.showLoadingProgress();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object data) {
                        // Example: a page of 20 leaves isEnd false, while a page of 7 sets it to
                        // true.
                        if (data instanceof List) {
                            view.addFreeKnowledge((List<FreeKnowledgeResponse>) data);
                            // a page shorter than the page size is the last one
                            isEnd = ((List) data).size() < pageSize;
                        } else if (data instanceof QuickKnowClassResponse) {
                            view.addQuickKnow((QuickKnowClassResponse) data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        // The page advances on every completion. An empty list marks the end. If
                        // no list arrived, isEnd keeps its previous value.
                        pageIndex++;

                        view.setEnd(isEnd);
                        view.finishLoadingMore();
                    }
                });
    }

    @Override
    public void resetPage() {
        // Only pageIndex returns to 1. isEnd keeps its value until the next response sets it.
        pageIndex = 1;
    }

}
