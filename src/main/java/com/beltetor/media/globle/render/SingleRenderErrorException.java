package com.beltetor.media.globle.render;

/**
 * 渲染器构造失败
 */
public class SingleRenderErrorException extends Exception {

    public SingleRenderErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
