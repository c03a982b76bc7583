/*
 * Holds the outcome of one request: a call state, a business status code, an HTTP code, a message
 * and a typed payload. The LiveData call adapter creates or fills these objects and moves them
 * through BEGIN, then SUCCESS or a specific error followed by ERROR. isSuccess and isFailure read
 * only the call state.
 */
package com.beltetor.finger.retrofit_data;

import java.io.Serializable;

public class FingerResult<T> implements Serializable {

    public enum State {
        BEGIN,
        SUCCESS,
        ERROR,
        NETWORK_ERROR,
        BIZ_ERROR
    }

    private State callState;
    /**
     * Business status read from the body; the call adapter treats 0 as success and any other value
     * as a business error.
     */
    private int status = 0;
    /**
     * Starts at 200; the call adapter stores the real HTTP code on a bad response and -1 on a
     * transport failure.
     */
    private int networkCode = 200;
    private String msg;
    private T res;

    public FingerResult() {

    }

    public FingerResult(State callState) {
        this.callState = callState;
    }

    /**
     * Wrapping a payload marks the result SUCCESS at once, leaving status 0 and network code 200.
     */
    public FingerResult(T res) {
        this.callState = State.SUCCESS;
        this.res = res;
    }

    public State getCallState() {
        return callState;
    }

    public void setCallState(State callState) {
        this.callState = callState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(int networkCode) {
        this.networkCode = networkCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getRes() {
        return res;
    }

    public void setRes(T res) {
        this.res = res;
    }

    public boolean isSuccess() {
        return this.callState == State.SUCCESS;
    }

    public boolean isFailure() {
        // True for every state except SUCCESS and BEGIN, including the null state left by the
        // no-argument constructor.
        return !this.isSuccess() && this.callState != State.BEGIN;
    }


    @SuppressWarnings("unchecked")
    public static FingerResult copyStatus(FingerResult result) {
        FingerResult res = new FingerResult();
        res.setNetworkCode(result.getNetworkCode());
        res.setStatus(result.getStatus());
        res.setCallState(result.getCallState());
        res.setMsg(result.getMsg());
        return res;
    }

    public static FingerResult networkError(int networkCode, String msg) {
        // Sets only code and message; the call state stays null, which isFailure counts as a
        // failure.
        FingerResult result = new FingerResult();
        result.setNetworkCode(networkCode);
        result.setMsg(msg);
        return result;
    }
}
