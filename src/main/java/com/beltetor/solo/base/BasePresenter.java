/*
 * Base presenter: detachView unsubscribes and removes all Rx subscriptions collected in
 * subscriptions, leaving it reusable.
 */
package com.beltetor.solo.base;

public abstract class BasePresenter<T extends LoadingView> implements Presenter<T> {

    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public void detachView() {
        subscriptions.clear();
    }

}
