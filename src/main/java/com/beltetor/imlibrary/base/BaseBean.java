package com.beltetor.imlibrary.base;

import java.io.Serializable;

/**
 * @class BaseBean
 * 描述: 序列化父类
 */
public class BaseBean implements Serializable {
}
