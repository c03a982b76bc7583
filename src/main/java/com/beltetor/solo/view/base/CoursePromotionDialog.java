/*
 * Shows a full-screen dialog that congratulates the user on getting a course in the current
 * category and lists the given goods beneath the title. The constructor builds everything at once:
 * it sets the layout, colors the category name inside the title, and inflates a waterfall list fed
 * by a CourseDialogDataSource into the frame container. The close and view buttons share this
 * class as their click listener. Callers normally go through showDialog, which applies the
 * full-screen theme and shows the dialog straight away.
 */
package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.course.CourseDialogDataSource;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.List;

/**
 * Views are built in the constructor rather than in onCreate, so every field is ready as soon as
 * the object exists.
 */
public class CoursePromotionDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private FrameLayout container;
    private ImageView closeButton;
    private TextView titleView;
    private TextView viewButton;
    private List<GoodsInfoDetailResponse> goods;

    public CoursePromotionDialog(@NonNull Context context, int themeResId, List<GoodsInfoDetailResponse> goods) {
        super(context, themeResId);
        this.context = context;
        this.goods = goods;
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.course_promotion);

        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        // The title's fixed prefix before the placeholder is four characters long, so the category
        // name starts at index 4.
        Spannable span = new SpannableString(String.format("恭喜获得%s课程", CategoryPreferences.getCategoryName()));
        // With a category name of length 3, the span covers indices 4 to 7, which colors only the
        // name and not the surrounding text.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9e55")), 4, 4 + CategoryPreferences.getCategoryName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(span);
        container = (FrameLayout) findViewById(R.id.fl_container);
        viewButton = (TextView) findViewById(R.id.btn_view);

        setupWaterfall();
        bindClickListeners(closeButton, viewButton);
    }

    private void setupWaterfall() {
        // The list is inflated with the application context, not the dialog's context, and is only
        // attached to the container after it has been bound.
        View view = View.inflate(AppActivityTracker.getApplication(), R.layout.recycleview, null);
        RecycleViewWaterfallVH viewHolder = new RecycleViewWaterfallVH(view, AppActivityTracker.getApplication());
        // The data source wraps the goods list, so its items, layout manager and spacing all come
        // from CourseDialogDataSource; a null list gives zero items.
        viewHolder.bindData(0, new CourseDialogDataSource(goods), AppActivityTracker.getApplication());
        container.addView(view);
    }

    /**
     * Attaches this dialog as the click listener for each view passed in, so onClick can tell the
     * views apart by identity.
     */
    private void bindClickListeners(View... views) {
        if (views == null)
            return;
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public final static void showDialog(Context context, List<GoodsInfoDetailResponse> goods) {
        CoursePromotionDialog dialog = new CoursePromotionDialog(context, R.style.customDialogFullTheme, goods);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons currently only dismiss the dialog; they are kept as separate branches so
        // each can be given its own action.
        if (v == closeButton) {
            dismiss();
        } else if (v == viewButton) {
            dismiss();
        }
    }
}
