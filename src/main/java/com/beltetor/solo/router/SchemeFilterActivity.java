/*
 * Receives a deep-link Uri and relaunches the app through IntentUtils.getRestartAppIntent, with
 * the Uri stored under EXTRA_SCHEME_URI, then finishes at once. Later, resolveSchemeIntent turns
 * an intent that carries that extra back into the Intent of an ARouter postcard. It returns null
 * for intents without the extra.
 */
package com.beltetor.solo.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.solo.utils.IntentUtils;

public class SchemeFilterActivity extends Activity {

    public static final String EXTRA_SCHEME_URI = "EXTRA_SCHEME_URI";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri schemeUri = this.getIntent().getData();
        Intent intent = IntentUtils.getRestartAppIntent(this);
        intent.putExtra(EXTRA_SCHEME_URI, schemeUri);
        startActivity(intent);
        // Finishing right after startActivity keeps this activity out of the back stack.
        finish();
    }

    /**
     * 解析Intent，如果是Uri分发出来的，转化成Intent；如果不是，返回null；
     */
    public static Intent resolveSchemeIntent(Context currentActivity, Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle != null && bundle.containsKey(EXTRA_SCHEME_URI)) {
            Uri schemeUri = bundle.getParcelable(EXTRA_SCHEME_URI);
            Postcard postcard = ARouter.getInstance().build(schemeUri);
            return postcard.getIntent(currentActivity);
        }
        return null;
    }

}
