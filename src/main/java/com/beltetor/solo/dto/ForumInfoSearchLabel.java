package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 搜索结果中“相关标签”一行的占位数据。
 */
public class ForumInfoSearchLabel implements Serializable {


}
