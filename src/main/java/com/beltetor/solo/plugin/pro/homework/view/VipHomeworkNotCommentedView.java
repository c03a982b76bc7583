/*
 * Inflates a fixed layout and, when the view with id tv_update is clicked, posts a new
 * UploadRequestEvent on the event bus. What happens next is left to whichever subscriber receives
 * the event.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.event.UploadRequestEvent;

public class VipHomeworkNotCommentedView extends RelativeLayout {

    private Context context;

    public VipHomeworkNotCommentedView(Context context) {
        this(context, null);
    }

    public VipHomeworkNotCommentedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkNotCommentedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.vip_v_homework_mine_not_commented, this);
        // Binding attaches the click handler through the generated binding; without this call
        // clicks on tv_update do nothing.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_update)
    public void onUpdateHomework() {
        // Each click posts a fresh event object.
        EventBusUtils.post(new UploadRequestEvent());
    }
}
