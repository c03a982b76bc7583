/*
 * Base for action handlers: a subclass receives an Action in handle, and either builds its reply
 * in createResult and posts it with dispatchResult, or posts a ready Result with dispatch. Both go
 * through the EventDispatcher given at construction.
 */
package com.beltetor.imlibrary.base.action;

import com.beltetor.imlibrary.base.dispatch.EventDispatcher;

/**
 * @class Presenter
 * 具体Action的控制类
 */
public abstract class Presenter {

    protected EventDispatcher eventBus;

    public Presenter(EventDispatcher delegate) {
        eventBus = delegate;
    }

    /**
     * @param action 传递的动作
     */
    public abstract void handle(Action action);

    /**
     * 获取反馈结果
     *
     * @return 反馈结果
     */
    public abstract Result createResult();

    /**
     * 派发结果
     */
    protected void dispatchResult() {
        eventBus.dispatch(createResult());
    }

    /**
     * 派发指定的结果
     */
    protected void dispatch(Result results) {
        eventBus.dispatch(results);
    }

    /**
     * 处理任务的结果
     */
    public interface Result {
    }

}
