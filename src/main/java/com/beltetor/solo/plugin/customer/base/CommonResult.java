/*
 * Serializable holder pairing a nullable success flag, a message and a typed payload.
 */
package com.beltetor.solo.plugin.customer.base;

import java.io.Serializable;

public class CommonResult<T> implements Serializable {
    public Boolean            isSuccess;
    public String             msg;
    public T                  data;
}
