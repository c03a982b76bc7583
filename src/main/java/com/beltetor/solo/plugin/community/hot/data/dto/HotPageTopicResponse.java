package com.beltetor.solo.plugin.community.hot.data.dto;

import java.io.Serializable;

public class HotPageTopicResponse implements Serializable {
}
