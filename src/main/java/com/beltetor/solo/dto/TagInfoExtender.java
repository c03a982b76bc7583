package com.beltetor.solo.dto;

/**
 * A topic as it sits in a waterfall section of data type "7" (the topic group): the topic itself,
 * decoded from the entry's dataList element.
 */
public class TagInfoExtender extends TagInfo {
}
