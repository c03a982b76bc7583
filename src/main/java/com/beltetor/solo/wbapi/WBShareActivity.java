package com.beltetor.solo.wbapi;

import com.beltetor.social.auth.WeiboCallbackActivity;

/**
 * 微博分享结果回调
 */
public class WBShareActivity extends WeiboCallbackActivity {
}
