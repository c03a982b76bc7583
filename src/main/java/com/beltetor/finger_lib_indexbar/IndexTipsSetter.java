/*
 * Lets a tips view show text derived from an index entry.
 */
package com.beltetor.finger_lib_indexbar;

/**
 * 索引提示的文本设置
 */
public interface IndexTipsSetter {

    void setText(IndexEntity entity);
}
