/*
 * Hosts one course card inside a Weex page. The frame created in initComponentHostView is filled
 * when the page sets the courseJsonStr property. At that point the JSON is parsed into a
 * CourseItemInfoResponse, the list-style course row is inflated and bound, and the result is
 * placed in the frame.
 */
package com.beltetor.solo.weex.extend.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;

/**
 * 课程列表的item布局
 */
public class CourseItem extends WXComponent {
    /**
     * Host view returned to Weex; every inflated course row is attached here.
     */
    private FrameLayout layoutContain;
    /**
     * Captured in initComponentHostView and used later for inflation and binding, so the property
     * setter depends on the host view having been created first.
     */
    private Context mContext;

    public CourseItem(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean lazy) {
        super(instance, dom, parent, lazy);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        layoutContain = new FrameLayout(context);
        mContext=context;
        return layoutContain;
    }

    @WXComponentProp(name = "courseJsonStr")
    public void setCourseJsonStrLink(String courseJsonStr) {
        CourseItemInfoResponse courseJsonStrResponse = JSONObject.parseObject(courseJsonStr,CourseItemInfoResponse.class);

        // Inflated with attachToRoot false so the frame's layout params apply, but the view is not
        // yet added; the explicit addView below does that after old children are cleared.
        View vh=LayoutInflater.from(mContext).inflate(R.layout.course_item_list_style_vh,layoutContain,false);
        CourseItemListStyleVH courseItemListStyleVH=new CourseItemListStyleVH(vh);
        // Position 0 is passed because this card stands alone rather than in a list.
        courseItemListStyleVH.bindData(0,courseJsonStrResponse,mContext);

        // Each call replaces any earlier child, so the container holds only the current course.
        layoutContain.removeAllViews();
        layoutContain.addView(vh);

    }


}
