package com.valnetec.slidetable.beans.itembeans;

import java.io.Serializable;

/**
 * The comparison data as read from JSON.
 */
public class Response implements Serializable {

    private static final long serialVersionUID = 1L;
    private int returncode;
    private String message;
    private ResultBean result;

    public int getReturncode() {
        return returncode;
    }

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
}
