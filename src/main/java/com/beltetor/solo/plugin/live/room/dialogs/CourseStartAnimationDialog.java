/*
 * Shows a full-screen dialog that plays the host app's course-start animated drawable under a
 * caller-supplied message and closes itself after 3.5 seconds. The constructor inflates the layout
 * and finds both views, so showMessage can be called right after construction. The context must be
 * an Activity, since showMessage casts it to check whether the activity is finishing.
 */
package com.beltetor.solo.plugin.live.room.dialogs;

import com.beltetor.solo.live.widget.FullScreenDialog;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.live.R;

public class CourseStartAnimationDialog extends FullScreenDialog {

    private SimpleDraweeView animationView;
    private TextView messageView;

    private Context mContext;

    public CourseStartAnimationDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setContentView(R.layout.view_course_start_animation);
        animationView = (SimpleDraweeView) findViewById(R.id.sdv_animation);
        messageView = (TextView) findViewById(R.id.tv_message);
    }

    public void showMessage(String message) {
        messageView.setText(message);

        PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res://" + mContext.getPackageName() + "/" + com.beltetor.solo.host.R.drawable.course_start)).setAutoPlayAnimations(true);
        AbstractDraweeController controller = builder.build();
        animationView.setController(controller);

        animationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3500);

        // The dismiss is already scheduled above, so it runs even when this check skips show.
        if (!((Activity) mContext).isFinishing()) {
            show();
        }
    }
}
