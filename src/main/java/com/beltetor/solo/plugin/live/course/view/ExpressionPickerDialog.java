/*
 * Shows a dialog that renders a list of course service descriptions in a recycler view placed
 * inside a frame container. The constructor stores the services before generateExpression runs,
 * because that method hands them to a new ExpressionAdapter. The inflated view is then added to
 * the container, and a tap on the root layout dismisses the dialog.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.CourseServiceDescription;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.viewHolder.expression.ExpressionAdapter;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.ArrayList;

public class ExpressionPickerDialog extends BasePicker {

    private ArrayList<CourseServiceDescription> services;

    private FrameLayout expressionContainer;

    private Context context;

    public ExpressionPickerDialog(Context context,ArrayList<CourseServiceDescription> services) {
        super(context);
        setContentView(R.layout.dialog_course_expression);
        this.context = context;
        this.services = services;
        View expressionView = generateExpression();
        expressionContainer = (FrameLayout) findViewById(R.id.fl_expression);
        expressionContainer.addView(expressionView);
        findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the window attributes and sets a full screen width and a height of 395 dp on them.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth();
        params.height = DisplayUtils.dp2px(395.0F);
    }

    private View generateExpression() {
        // The recycler view layout comes from the host module's resources and is inflated against
        // the application; position 0 is passed to bindData together with the adapter.
        View expressionView = View.inflate(AppActivityTracker
            .getApplication(), com.beltetor.solo.host.R.layout.recycleview, null);
        RecycleViewWaterfallVH recycleViewWaterfallVH = new RecycleViewWaterfallVH(
            expressionView, AppActivityTracker.getApplication());
        recycleViewWaterfallVH.bindData(0, new ExpressionAdapter(services), context);
        return expressionView;
    }
}
