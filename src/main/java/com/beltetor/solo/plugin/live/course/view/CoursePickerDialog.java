/*
 * Dialog for picking one course SKU from up to three sections (first-lesson trial, single replay
 * lessons, full course). Depending on the mode, the complete button then starts sign-up, adds the
 * SKU to the shopping cart or just closes the dialog. The constructor builds each section from the
 * matching list in the CourseItemSpecsResponse and hides any section whose list is empty. It also
 * wires listeners so that a pick in one section clears the other two. The mode is set by
 * showForMode, which show() also goes through, and each schedule item reads it live through
 * modeProvider.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.event.RefreshEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.http.CourseItemSkuSpecsResponse;
import com.beltetor.solo.live.models.http.CourseItemSpecsResponse;
import com.beltetor.solo.live.models.http.ItemSkuListTitleInfo;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.shopping_cart.api.ShoppingCartNetManager;
import com.beltetor.solo.view.shopping_cart.bean.request.GetShoppingCartRequest;
import com.beltetor.solo.view.shopping_cart.counter.ShoppingCartCounter;

public class CoursePickerDialog extends BasePicker implements SkuSelector.OnSkuChangeListener {

    /**
     * Modes passed to showForMode; the chosen value decides the button label and what a click on
     * the button does.
     */
    public static final int MODE_SUBMIT_ORDER = 0;
    public static final int MODE_ADD_TO_CART = 1;
    public static final int MODE_COMPLETE = 2;
    private Button completeButton;
    private ImageView closeButton;
    /**
     * One selector per section, assigned only when specs is non-null; each one is looked up even
     * when its section is hidden, so the listeners can clear all three.
     */
    private SkuSelector firstFreeSelector;
    private SkuSelector recorderSelector;
    private SkuSelector scheduleSelector;

    /* 首节体验、单节回放课以及全套课程是互斥的。 */

    private CourseItemSpecsResponse courseSpecs;
    /**
     * Kept so that a successful add-to-cart can refresh the cart count on the host activity when
     * that activity is a CourseItemDetailActivity.
     */
    private Context activityContext;

    /**
     * Starts as submit-order and is replaced on each showForMode call.
     */
    private int mode = MODE_SUBMIT_ORDER;
    /**
     * Built on the first add-to-cart click and reused for later clicks.
     */
    private OkHttpRequestCallBack<Long> addToCartCallback;
    /**
     * Gives each schedule item the mode at the moment it asks, so items follow later showForMode
     * calls.
     */
    private ISelectorScheduleImpl.SourceTypeProvider modeProvider = new ISelectorScheduleImpl.SourceTypeProvider
            () {
        @Override
        public int getSourceType() {
            return mode;
        }
    };

    /**
     * With null specs, only the two buttons are found and no listener is set, so the dialog shows
     * no sections and its buttons do nothing.
     */
    public CoursePickerDialog(final Context context, final Long courseId, final CourseItemSpecsResponse specs) {
        super(context);
        this.activityContext = context;
        setContentView(R.layout.dlg_course_picker);
        completeButton = (Button) findViewById(R.id.btn_complete);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        this.courseSpecs = specs;
        if (this.courseSpecs == null)
            return;

        firstFreeSelector = (SkuSelector) findViewById(R.id.selector_first_free);
        firstFreeSelector.showDivider(false);
        if (CollectionUtils.isNotEmpty(specs.getContentItemSkuList())) {
            firstFreeSelector.setVisibility(View.VISIBLE);
            // Clearing the other two sections first keeps at most one pick across the dialog; the
            // button then follows this section's selection, which may be null.
            firstFreeSelector.setOnSkuChangeListener(0, new SkuSelector.OnSkuChangeListener() {
                @Override
                public void onSkuChange(int pos, View itemView) {
                    recorderSelector.clearSelect();
                    scheduleSelector.clearSelect();
                    updateCompleteButton(firstFreeSelector.getSelectedItem());
                }
            });

            firstFreeSelector.isCancelable(true);
            firstFreeSelector.setCustomTitle(createHeaderView("首节体验"));
            for (int i = 0; i < specs.getContentItemSkuList().size(); i++) {
                firstFreeSelector.addSelection(new ISelectorScheduleImpl(context, specs.getContentItemSkuList().get(i),
                        modeProvider));
            }
        } else {
            firstFreeSelector.setVisibility(View.GONE);
        }

        recorderSelector = (SkuSelector) findViewById(R.id.selector_recorder);
        recorderSelector.showDivider(false);
        if (CollectionUtils.isNotEmpty(specs.getRecordItemSkuList())) {
            recorderSelector.setVisibility(View.VISIBLE);
            recorderSelector.setOnSkuChangeListener(0, new SkuSelector.OnSkuChangeListener() {
                @Override
                public void onSkuChange(int pos, View itemView) {
                    scheduleSelector.clearSelect();
                    firstFreeSelector.clearSelect();
                    updateCompleteButton(recorderSelector.getSelectedItem());
                }
            });
            recorderSelector.isCancelable(true);
            recorderSelector.setCustomTitle(createHeaderView("单节回放课"));
            for (int i = 0; i < specs.getRecordItemSkuList().size(); i++) {
                ISelectorScheduleImpl sw = new ISelectorScheduleImpl(context, specs.getRecordItemSkuList().get(i),
                        modeProvider);
                // Replay items hide the schedule table that items in the other two sections keep.
                sw.hideScheduleTable();
                recorderSelector.addSelection(sw);
            }
        } else {
            recorderSelector.setVisibility(View.GONE);
        }

        scheduleSelector = (SkuSelector) findViewById(R.id.selector_schedule);
        scheduleSelector.showDivider(false);
        if (CollectionUtils.isNotEmpty(specs.getItemSkuList())) {
            scheduleSelector.setVisibility(View.VISIBLE);
            scheduleSelector.setOnSkuChangeListener(0, new SkuSelector.OnSkuChangeListener() {
                @Override
                public void onSkuChange(int pos, View itemView) {
                    firstFreeSelector.clearSelect();
                    recorderSelector.clearSelect();
                    updateCompleteButton(scheduleSelector.getSelectedItem());
                }
            });

            scheduleSelector.isCancelable(true);
            // When the full-course list is the only non-empty one, a blank View stands in for the
            // header; otherwise the header shows the count, price and sales summary.
            if ((CollectionUtils.isEmpty(specs.getContentItemSkuList())) &&
                    (CollectionUtils.isEmpty(specs.getRecordItemSkuList()))) {
                scheduleSelector.setCustomTitle(new View(context));
            } else {
                scheduleSelector.setCustomTitle(createFullScheduleHeader("全套课程", specs.getItemSkuListTitleInfo()));
            }

            for (int i = 0; i < specs.getItemSkuList().size(); i++) {
                scheduleSelector.addSelection(new ISelectorScheduleImpl(context, specs.getItemSkuList().get(i),
                        modeProvider));
            }
        } else {
            scheduleSelector.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoursePickerDialog.this.dismiss();
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login and the dialog stays open.
                if (!UserSession.getInstance().isLoggedIn()) {
                    context.startActivity(IntentUtils.getLoginIntent(context));
                    return;
                }
                // Complete mode only closes the dialog; neither branch below matches that mode.
                if (mode == MODE_COMPLETE)
                    dismiss();

                // Nothing happens when no item is picked.
                if (getSelectedSpecs() != null) {
                    final CourseItemSkuSpecsResponse response = getSelectedSpecs();
                    if (mode == MODE_SUBMIT_ORDER) {
                        // Sign-up gets the course id passed to the constructor and the picked SKU
                        // id.
                        context.startActivity(IntentUtils.getCourseSignUpIntent(context, courseId, response.getSkuId
                                ()));
                        EventBusUtils.post(new RefreshEvent(2));
                        dismiss();
                    } else if (mode == MODE_ADD_TO_CART) {
                        ShoppingCartNetManager netManager = new ShoppingCartNetManager();
                        if (addToCartCallback == null) {
                            createAddToCartCallback();
                        }
                        // The request uses the SKU's own course item id, its SKU id and the user
                        // id parsed from the token user id; the dialog stays open until the
                        // callback reports success.
                        netManager.addToCart(context,
                                new GetShoppingCartRequest(response.getCourseItemId(), response.getSkuId(),
                                        Long.valueOf(UserSession.getInstance().getTokenUserId())),
                                addToCartCallback, this);
                    }
                }
            }
        });
    }

    /**
     * Selection changes are handled by the per-section listeners set in the constructor, so this
     * does nothing.
     */
    @Override
    public void onSkuChange(int pos, View itemView) {

    }

    /**
     * On business success: shows a toast, closes the dialog, increments the global cart counter
     * and refreshes the host activity's count.
     */
    private void createAddToCartCallback() {
        this.addToCartCallback = new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long data) {
                onAddSuccess(data);
            }

            public void onAddSuccess(Long cartId) {
                ToastHelper.showSuccessToast("已成功加入购物车");
                CoursePickerDialog.this.dismiss();
                ShoppingCartCounter.increaseShoppingCartCount();
                if (activityContext != null && (activityContext instanceof CourseItemDetailActivity)) {
                    ((CourseItemDetailActivity) activityContext).refreshShoppingCartNum();
                }
            }
        };
    }

    /**
     * The button is enabled exactly when some item is selected.
     */
    private void updateCompleteButton(ISelector selector) {
        if (selector != null)
            completeButton.setEnabled(true);
        else
            completeButton.setEnabled(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window to full screen width and to screen height minus the status bar; for
        // example, a 1920 px screen with a 72 px bar gives 1848 px.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtils.getScreenWidth();
        lp.height = DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight();
    }

    private View createHeaderView(final String name) {
        // Inflating with no parent drops the XML layout params, so the full width and a 44dp
        // height are set in code.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shedule_header, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_44));
        view.setLayoutParams(layoutParams);

        TextView tvName = (TextView) view.findViewById(R.id.tv_schedule_name);
        tvName.setText(name);
        return view;
    }

    /**
     * skuTitle and its minimum price must be non-null; the icon is loaded only when a path is
     * present.
     */
    private View createFullScheduleHeader(final String name, ItemSkuListTitleInfo skuTitle) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_full_schedule_header, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_schedule_name);
        tvName.setText(name);

        if (skuTitle.getIconPath() != null) {
            FrescoImageUtil.load((SimpleDraweeView) view.findViewById(R.id.sdv_icon), skuTitle.getIconPath());
        }

        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        // Fills in lesson count, minimum per-lesson price and units sold; for example, 12, "9.90"
        // and 350 give 共12节课 · 最低¥9.90/节 · 累计售出350.
        tvDesc.setText(String.format("共%d节课 · 最低¥%s/节 · 累计售出%d", skuTitle.getContentCount(), skuTitle
                        .getMinPrice().getPrice(),
                skuTitle.getSoldOutQuantity()));
        return view;
    }

    public void showForMode(int mode) {
        // The button state depends only on whether something is picked, so it is refreshed before
        // the mode changes.
        updateCompleteButton(getSelectedSelector());
        this.mode = mode;
        switch (mode) {
            case MODE_SUBMIT_ORDER:
                completeButton.setText("提交订单");
                // The analytics price comes from the first full-course SKU, else from the first
                // trial SKU, else stays 0.0; replay SKUs are not checked.
                Double price = 0.0;
                if (courseSpecs != null && CollectionUtils.isNotEmpty(courseSpecs.getItemSkuList())) {
                    price = courseSpecs.getItemSkuList().get(0).getUmpPrice().getPriceValue();
                } else if (courseSpecs != null && CollectionUtils.isNotEmpty(courseSpecs.getContentItemSkuList())) {
                    price = courseSpecs.getContentItemSkuList().get(0).getUmpPrice().getPriceValue();
                }
                // Sent on every submit-order show, with an empty name when specs is null.
                AnalyticsManager.dispatchEvent(getContext(), EventCatalog.signUpCourse, "COURSE_NAME",
                        courseSpecs != null ? courseSpecs.getName() : "", "价格", price);
                break;
            case MODE_ADD_TO_CART:
                completeButton.setText("加入购物车");
                break;
            case MODE_COMPLETE:
                completeButton.setText("完成");
                break;
        }
        // Calls the superclass show directly, because this class's show() routes back here and
        // would recurse.
        super.show();
    }

    @Override
    public void show() {
        // A plain show() always opens in submit-order mode.
        showForMode(MODE_SUBMIT_ORDER);
    }

    /**
     * Returns null when specs is null; otherwise the first section with a pick wins, in trial,
     * replay, full-course order.
     */
    private ISelector getSelectedSelector() {
        if (courseSpecs == null)
            return null;
        if (firstFreeSelector.getSelectedItem() != null)
            return firstFreeSelector.getSelectedItem();
        else if (recorderSelector.getSelectedItem() != null)
            return recorderSelector.getSelectedItem();
        else if (scheduleSelector.getSelectedItem() != null)
            return scheduleSelector.getSelectedItem();
        else
            return null;
    }

    /**
     * Uses the same order as getSelectedSelector but returns the pick's bound data, cast to the
     * SKU response type.
     */
    private CourseItemSkuSpecsResponse getSelectedSpecs() {
        if (firstFreeSelector.getSelectedData() != null)
            return (CourseItemSkuSpecsResponse) firstFreeSelector.getSelectedData();
        else if (recorderSelector.getSelectedData() != null)
            return (CourseItemSkuSpecsResponse) recorderSelector.getSelectedData();
        else if (scheduleSelector.getSelectedData() != null)
            return (CourseItemSkuSpecsResponse) scheduleSelector.getSelectedData();
        else
            return null;
    }

}
