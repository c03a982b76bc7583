/*
 * A RelativeLayout showing a course cover, name and description. The constructor inflates
 * view_com_order_info, and each setter writes one of the three views.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

public class CommonOrderInfoView extends RelativeLayout {

    private SimpleDraweeView courseCover;

    private TextView courseName;

    private TextView des;


    /**
     * This code-only constructor is the only one, so the view is built in code rather than from
     * XML.
     */
    public CommonOrderInfoView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.view_com_order_info, this);
        // inflate with a root returns that root, so this sets this view's own layout params: full
        // parent width and a dp_100 height.
        view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.getDimensionPx(R.dimen.dp_100)));

        courseCover = (SimpleDraweeView) view.findViewById(R.id.sdv_course_cover);
        courseName = (TextView) view.findViewById(R.id.tv_course_name);
        des = (TextView) view.findViewById(R.id.tv_des);

    }

    public void setCourseCover(String url) {
        // The URL goes to the loader together with a fixed query string.
        FrescoImageUtil.loadImage(courseCover,url,"?imageView2/2/w/320/q/100");
    }

    public void setCourseName(String name) {
        courseName.setText(name);
    }

    public void setDes(String desStr) {
        des.setText(desStr);
    }

}
