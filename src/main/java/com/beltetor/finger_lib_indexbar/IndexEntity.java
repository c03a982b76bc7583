/*
 * An index entry exposing a title; tips show its last character.
 */
package com.beltetor.finger_lib_indexbar;

// 索引数据的接口定义
public interface IndexEntity {

    String getTitle();
}
