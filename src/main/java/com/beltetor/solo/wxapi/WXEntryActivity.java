/*
 * Reuses WXCallbackActivity's behaviour under this package, adding nothing of its own.
 */
package com.beltetor.solo.wxapi;

import com.beltetor.social.wxapi.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
