package com.beltetor.solo.widgetlibrary.multitype;

/**
 * 需要显示用Item包装类作为接口吗？
 *
 */

public interface Item {
}
