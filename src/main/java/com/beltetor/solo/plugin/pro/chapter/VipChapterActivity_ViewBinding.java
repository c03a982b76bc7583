/*
 * Wires the views of a chapter screen's layout to fields of VipChapterActivity and routes taps on
 * four of them to its handler methods, then undoes all of that in unbind. The constructor looks up
 * each id under a root view and stores the typed view on the activity. It also keeps its own
 * reference to every view that gets a listener, so unbind can detach it later. The target
 * reference doubles as the "still bound" flag, so a binding supports exactly one unbind.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.beltetor.solo.plugin.pro.R;

public class VipChapterActivity_ViewBinding implements Unbinder {
    private VipChapterActivity target;

    private View viewCourseWare;
    private View viewHomework;
    private View viewChapterCatalog;
    private View viewClose;

    @UiThread
    public VipChapterActivity_ViewBinding(VipChapterActivity target) {
        // With no explicit root, the search starts from the window's decor view, so every id in
        // the activity's content layout is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipChapterActivity_ViewBinding(final VipChapterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method from this description, if the id is
        // absent; castView below does the same if the view is not a LinearLayout, so a mismatched
        // layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.ll_course_ware, "field 'llCourseWare' and method 'onCheckCourseWare'");
        target.llCourseWare = Utils.castView(view, R.id.ll_course_ware, "field 'llCourseWare'", LinearLayout.class);
        viewCourseWare = view;
        // The debouncing listener drops a repeated tap that arrives before the previous one is
        // handled, so a quick double tap runs onCheckCourseWare once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckCourseWare();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_homework, "field 'llHomework' and method 'onDoHomeWork'");
        target.llHomework = Utils.castView(view, R.id.ll_homework, "field 'llHomework'", LinearLayout.class);
        viewHomework = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoHomeWork();
            }
        });
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'viewContainer'", RelativeLayout.class);
        target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_chapter_catalog, "field 'tvChapterCatalog' and method 'onCatalogClick'");
        target.tvChapterCatalog = Utils.castView(view, R.id.tv_chapter_catalog, "field 'tvChapterCatalog'", TextView.class);
        viewChapterCatalog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCatalogClick();
            }
        });
        target.tvChapterDes = Utils.findRequiredViewAsType(source, R.id.tv_chapter_des, "field 'tvChapterDes'", TextView.class);
        target.vpChapter = Utils.findRequiredViewAsType(source, R.id.vp_chapter, "field 'vpChapter'", ViewPager.class);
        target.gvGuide = Utils.findRequiredViewAsType(source, R.id.gv_guide, "field 'gvGuide'", GifView.class);
        target.rlGif = Utils.findRequiredViewAsType(source, R.id.rl_gif, "field 'rlGif'", RelativeLayout.class);
        // The close icon is bound by method only, so the activity gets no field for it; the view
        // is still stored so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipChapterActivity target = this.target;
        // The local copy lets the fields be cleared after this.target is nulled; nulling it first
        // makes any repeated call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCourseWare = null;
        target.llHomework = null;
        target.viewContainer = null;
        target.tvChapterName = null;
        target.tvChapterCatalog = null;
        target.tvChapterDes = null;
        target.vpChapter = null;
        target.gvGuide = null;
        target.rlGif = null;

        // Removing each listener drops the anonymous class that captured the activity as target.
        viewCourseWare.setOnClickListener(null);
        viewCourseWare = null;
        viewHomework.setOnClickListener(null);
        viewHomework = null;
        viewChapterCatalog.setOnClickListener(null);
        viewChapterCatalog = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
