/*
 * Shows an empty-course screen whose add-course button posts an IntHolder(1) event on the event
 * bus rather than handling the click itself. Whichever subscriber listens for IntHolder decides
 * what happens. All three constructors funnel into the three-argument one, so the layout is
 * inflated once per instance.
 */
package com.beltetor.solo.learn_music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.view.welcome.IntHolder;

public class LearnMusicCourseEmptyView extends RelativeLayout {
    private Button addCourseButton;

    public LearnMusicCourseEmptyView(Context context) {
        this(context, null);
    }

    public LearnMusicCourseEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearnMusicCourseEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated layout to this RelativeLayout and returns
        // this view, so the button lookup searches the new children.
        View parent = LayoutInflater.from(context).inflate(R.layout.finger_v_learn_music_course_empty, this);
        addCourseButton = (Button) parent.findViewById(R.id.bt_add_course);
        addCourseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 1 is the only payload; its meaning is set by whoever subscribes to
                // IntHolder.
                EventBusUtils.post(new IntHolder(1));
            }
        });
    }
}
