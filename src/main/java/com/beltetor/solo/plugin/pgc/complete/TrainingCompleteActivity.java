/*
 * Screen at route "/training/complete" that shows the course-completion results. It reads the
 * request and training time from its Intent extras and hosts a TrainingCompleteFragment built from
 * them. Activity results go to the share helper kept by TrainingSessionHolder.
 */
package com.beltetor.solo.plugin.pgc.complete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.dto.TrainingCompleteRequest;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.plugin.pgc.play.TrainingSessionHolder;
import com.beltetor.solo.utils.ShareHelper;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/training/complete")
public class TrainingCompleteActivity extends CommonActionBar {

    @Autowired
    protected TrainingCompleteRequest request;

    @Autowired
    protected long trainingTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportReturn();
        setCenterText("完成课程");
        setContentView(R.layout.layout_container);

        // The values read here under "key_request" and "key_training_time" replace whatever the
        // autowired fields held.
        Bundle bundle = getIntent().getExtras();
        // Without extras, no fragment is added and the container stays empty.
        if (bundle != null) {
            request = bundle.getParcelable("key_request");
            // getLong yields 0 when the key is absent.
            trainingTime = bundle.getLong("key_training_time");
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container_id,
                             TrainingCompleteFragment.createFragment(request, trainingTime))
                    .commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When TrainingSessionHolder returns a share helper, it sees the result before the base
        // class handles it.
        ShareHelper shareHelper = TrainingSessionHolder.getInstance().getShareHelper(this);
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
