/*
 * Fixed sign-up-success row whose only behaviour is its share button, which opens the user-centre
 * living screen and then finishes the current activity. All setup happens in the constructor, and
 * bindData does nothing.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_signup_success)
public class CourseSignupSuccessVH extends BaseWaterfallViewHolder {
    private Activity activity;
    private Button btnSignupSuccessShare;

    public CourseSignupSuccessVH(View view,Context context) {
        super(view,context);
        // The context must be an Activity, since it is cast here and later used both to start the
        // intent and to call finish().
        activity = (Activity) context;
        btnSignupSuccessShare = (Button) view.findViewById(com.beltetor.solo.plugin.live.R.id.btn_sign_up_success_share);
        btnSignupSuccessShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.getUserCenterLivingIntent(activity);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        //修正高度
        int height = (int) context.getResources().getDimension(com.beltetor.solo.plugin.live.R.dimen.dp_170);
        // getDimension converts the dp_170 resource to pixels, truncated to int above. These new
        // params replace the inflated ones with full width and that fixed height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, final Object data, Context context) {
    }


}
