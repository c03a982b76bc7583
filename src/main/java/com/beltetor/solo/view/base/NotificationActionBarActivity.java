/*
 * Action-bar activity whose back behaviour depends on the boolean extra "isFromNotificationOpen",
 * read in onCreate. When the flag is set, both the title-bar back icon and the system back key
 * start another screen before this one closes. Subclasses can take over the icon tap by overriding
 * titleBack.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentFactory;

public class NotificationActionBarActivity extends CommonActionBar {

    protected Boolean isFromNotificationOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotificationBack();
    }

    //notification返回
    public void setNotificationBack(){
        isFromNotificationOpen = (Boolean) getIntent().getSerializableExtra("isFromNotificationOpen");
        // A missing extra gives null, which would throw when unboxed in the click handler and in
        // onBackPressed, so it falls back to false.
        isFromNotificationOpen = isFromNotificationOpen == null ? false : isFromNotificationOpen;
        setLeftImage(R.drawable.new_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from titleBack means the subclass handled the tap, and the
                // activity stays open.
                if(!titleBack()){
                    if(isFromNotificationOpen){
                        startActivity(IntentFactory.getMainIntent(NotificationActionBarActivity.this));
                    }
                    finish();
                    return;
                }
            }
        });
    }

    //notification返回，titlebar需要子类进行处理
    public boolean titleBack(){
        return false;
    }

    @Override
    public void onBackPressed() {
        if(isFromNotificationOpen){
            startActivity(IntentFactory.getHomeIntent(this));
        }
        super.onBackPressed();
    }
}
