/*
 * Lets the user set up one class session of a live course from a CourseItemClassModel passed in
 * under "periodRequest". onCreate fills the price, quota, original-price and start-time fields
 * from that model and adds one outline row per draft content item. Choosing a time either opens an
 * in-place picker for a single class or starts a period-setting screen (request code 7), whose
 * chosen weekdays updateTimes spreads over the rows. Completing validates the inputs, writes them
 * into the model in hundredths of a yuan, and sends every kept class to the server for a
 * schedule-conflict check. Rows named in a conflict are marked; with no conflicts, the model goes
 * back to the caller and the activity finishes.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemScheduleValidateRequest;
import com.beltetor.solo.live.models.model.CourseItemClassModel;
import com.beltetor.solo.live.models.model.CourseItemContentModel;
import com.beltetor.solo.live.models.model.CreateCourseItemModel;
import com.beltetor.solo.live.models.model.ScheduleDateConflictResponse;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.courseitem.CourseItemRequestMapper;
import com.beltetor.solo.plugin.live.deploy.draft.DraftManager;
import com.beltetor.solo.plugin.live.deploy.draft.NotEditFieldChecker;
import com.beltetor.solo.plugin.live.deploy.view.DeployOutlineItem;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.discover.Html5Activity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/live/deploy_course_add_class")
public class DeployCourseAddClassActivity extends LiveActionBar {

    private ExpandSettingItemView item_price;
    private ExpandSettingItemView item_quantity;
    private ExpandSettingItemView item_origin_price;
    private ExpandSettingItemView item_course_time;
    private SwitchButton widget_show_origin_price;
    private SwitchButton widget_show_course_coupon;
    private LinearLayout ll_outline_container;
    private Button btn_complete;
    /**
     * Draft content items. Row i of ll_outline_container is built from outlines.get(i), and
     * updateTimes and updateStatus rely on that one-to-one order.
     */
    private List<CourseItemContentModel> outlines;
    /**
     * The model from the launching intent. It is changed in place and returned as the result.
     */
    private CourseItemClassModel courseItemClassModel;
    private ImageView iv_course_coupon;
    private RelativeLayout rl_show_coupon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_deploy_course_add_class);
        String center = "添加班次";
        setCenterText(center);
        Intent intent = getIntent();
        // The model is dereferenced right after this without a null check, so the caller must
        // supply "periodRequest".
        courseItemClassModel = (CourseItemClassModel) intent.getSerializableExtra("periodRequest");
        item_price = (ExpandSettingItemView) findViewById(R.id.item_price);
        item_quantity = (ExpandSettingItemView) findViewById(R.id.item_quantity);
        item_origin_price = (ExpandSettingItemView) findViewById(R.id.item_origin_price);
        item_course_time = (ExpandSettingItemView) findViewById(R.id.item_course_time);
        widget_show_origin_price = (SwitchButton) findViewById(R.id.widget_show_origin_price);
        widget_show_course_coupon = (SwitchButton) findViewById(R.id.widget_show_course_coupon);
        ll_outline_container = (LinearLayout) findViewById(R.id.ll_outline_container);
        btn_complete = (Button) findViewById(R.id.btn_complete);
        rl_show_coupon = (RelativeLayout) findViewById(R.id.rl_show_coupon);
        iv_course_coupon = (ImageView) findViewById(R.id.iv_course_coupon);
        iv_course_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5Activity.startH5(ApiUrlBuilder.newBaseUrlBuilder().
                        append("/activity/about-audition-coupon/index.html").toString());
            }
        });
        widget_show_origin_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item_origin_price.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // The audition-coupon row appears only for period classes. A single class always gets
        // canAudition false when completing.
        if (courseItemClassModel.isSingleClass()) {
            rl_show_coupon.setVisibility(View.GONE);
        } else {
            rl_show_coupon.setVisibility(View.VISIBLE);
        }
        // A null canAudition starts the coupon switch on.
        if (courseItemClassModel.getCanAudition() != null) {
             widget_show_course_coupon.setChecked(courseItemClassModel.getCanAudition());
        } else {
            widget_show_course_coupon.setChecked(true);
        }
        // The original-price switch starts off only when price equals umpPrice. For example, price
        // 1990 and umpPrice 1990 give off, while a null price gives on.
        widget_show_origin_price.setChecked(!(courseItemClassModel.getPrice() != null && courseItemClassModel.getPrice().equals(courseItemClassModel.getUmpPrice())));
        // Visibility is set directly from the switch state here, so the field matches the switch
        // whether or not the change listener fired.
        item_origin_price.setVisibility(widget_show_origin_price.isChecked() ? View.VISIBLE : View.GONE);
        // A single class shows date and time, while a period class shows the start date with its
        // weekday.
        String courseTime = courseItemClassModel.isSingleClass() ? LiveDisplayUtils.formatDateTime(courseItemClassModel.getPickDate())
                : LiveDisplayUtils.formatDateWithWeekday(courseItemClassModel.getPickDate());
        item_course_time.setCenterContent(
                courseTime
        );
        // One row per content item, with its index used as the displayed sequence.
        outlines = DraftManager.getInstance().getDraft().getCourseItemContentModels();
        for (int i = 0; i < outlines.size(); i++) {
            DeployOutlineItem deployOutlineItem = new DeployOutlineItem(this, outlines.get(i));
            deployOutlineItem.updateSeq(i);
            ll_outline_container.addView(deployOutlineItem);
            ((LinearLayout.LayoutParams) deployOutlineItem.getLayoutParams()).setMargins(
                    0, 0, 0, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10)
            );
            // A saved totalDateBatch is read by outline index, so it needs at least as many dates
            // as there are outlines.
            if (CollectionUtils.isNotEmpty(courseItemClassModel.getTotalDateBatch()))
                deployOutlineItem.setTime(courseItemClassModel.getTotalDateBatch().get(i));
        }

        // When no dates are saved yet but weekday times were chosen, the per-row dates are rebuilt
        // from the start date.
        if (CollectionUtils.isEmpty(courseItemClassModel.getTotalDateBatch()) && CollectionUtils.isNotEmpty(courseItemClassModel.getPeriodDates())) {
            if (courseItemClassModel.getPickDate() != null)
                updateTimes(courseItemClassModel.getPickDate(), courseItemClassModel.getPeriodDates());
        }

        item_price.enableCenterEtv();
        // The distinct flag bits are combined to allow decimal number input.
        item_price.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (courseItemClassModel.getUmpPrice() != null) {
            // Prices are kept in hundredths of a yuan and shown in yuan. For example, umpPrice
            // 1990 displays "19.9".
            item_price.setCenterContent(String.valueOf(courseItemClassModel.getUmpPrice() * 1.0 / 100));
        }

        item_quantity.enableCenterEtv();
        item_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (courseItemClassModel.getLimitQuantity() != null) {
            item_quantity.setCenterContent(String.valueOf(courseItemClassModel.getLimitQuantity()));
        }

        item_origin_price.enableCenterEtv();
        item_origin_price.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (courseItemClassModel.getPrice() != null) {
            item_origin_price.setCenterContent(String.valueOf(courseItemClassModel.getPrice() * 1.0 / 100));
        }

        item_course_time.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        // This runs last so the locked-field state overrides the time text set above.
        initNotEditFields();
    }

    /**
     * Reads the model's list of field names the server marks as not editable. "limitQuantity"
     * locks the quota. "startCalculateDate" clears the time, shows a notice and makes its right
     * side open a dialog listing the likely reasons.
     */
    private void initNotEditFields() {
        List<String> skuNotEditFields = courseItemClassModel.getSkuNotEditFields();
        if (NotEditFieldChecker.getInstance().isNotEditable(skuNotEditFields, "limitQuantity")) {
            item_quantity.onNotEdition();
        }
        if (NotEditFieldChecker.getInstance().isNotEditable(skuNotEditFields, "startCalculateDate")) {
            item_course_time.setCenterContent("");
            item_course_time.removeCenterHint();
            item_course_time.setRightContent("当前不可修改日期", com.beltetor.solo.host.R.drawable.course_icon_tiny_question);
            item_course_time.onNotEdition();
            item_course_time.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogFactory.createLivePlainDialog(v.getContext(),
                            "当前班次不可修改时间，原因可能有：\n1、课程未下架\n2、已有成交记录", "好的", "",
                            null).show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The activity itself is registered as the listener for the time item and the complete
        // button.
        if (v == item_course_time) {
            if (courseItemClassModel.isSingleClass()) {
                // For a single class, the picked moment becomes the pick date and the only entry
                // of periodDates and totalDateBatch, mapped to outline position 0. Only row 0 is
                // updated, and updateTimes is not used.
                LiveDisplayUtils.createTimePicker(Type.ALL, true, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        item_course_time.setCenterContent(LiveDisplayUtils.formatDateTime(date));
                        ((DeployOutlineItem) ll_outline_container.getChildAt(0)).setTime(date);
                        courseItemClassModel.setPickDate(date);
                        courseItemClassModel.setOutlinePositions(CollectionUtils.newListOfNonNull(0));
                        courseItemClassModel.setPeriodDates(CollectionUtils.newListOfNonNull(date));
                        courseItemClassModel.setTotalDateBatch(CollectionUtils.newListOfNonNull(date));
                    }
                }).show(getSupportFragmentManager(), "singleClassPicker");
            } else {
                // For a period class, the current start date and weekday times are passed on, and
                // the result arrives in onActivityResult under request code 7.
                Intent intent = IntentUtils.getPeriodSettingIntent(v.getContext(), courseItemClassModel.getPickDate(), (ArrayList<Date>) courseItemClassModel.getPeriodDates());
                startActivityForResult(intent, 7);
            }
        } else if (v == btn_complete) {
            // The checks run in this order: price, quota, original price (only while its switch is
            // on), then start time. The first failure shows a toast and stops.
            if (ToastHelper.showErrorIf(
                    StringUtils2.isBlank(item_price.getCenterEtv().getText().toString()),
                    "请填写班次价格"
            )) return;
            if (ToastHelper.showErrorIf(
                    StringUtils2.isBlank(item_quantity.getCenterEtv().getText().toString()),
                    "请填写人数限制"
            )) return;
            if (ToastHelper.showErrorIf(
                    widget_show_origin_price.isChecked() && StringUtils2.isBlank(item_origin_price.getCenterEtv().getText().toString()),
                    "请填写原价"
            )) return;
            if (ToastHelper.showErrorIf(
                    courseItemClassModel.getPickDate() == null,
                    "请选择开课时间"
            )) return;
            BigDecimal price;
            try {
                // Blank text is already rejected, but text such as "." still throws
                // NumberFormatException. That case is reported as a missing price.
                price = new BigDecimal(item_price.getCenterEtv().getText().toString());
            } catch (NumberFormatException e) {
                ToastHelper.showErrorToast("请填写班次价格");
                return;
            }
            // The lower limit is inclusive: 9.9 passes and 9.89 is rejected.
            if (price.compareTo(new BigDecimal("9.9")) < 0) {
                ToastHelper.showErrorToast("你的课程绝对值一个好价钱，请不要低于9.9元哦");
                return;
            }
            // Converts to hundredths, so 19.9 becomes 1990. longValue drops any further decimals,
            // so 19.999 becomes 1999.
            price = price.multiply(new BigDecimal(100));
            courseItemClassModel.setUmpPrice(price.longValue());
            // Without an original price, both fields hold the sale price, which the switch setup
            // in onCreate reads as "original price off" when the screen is reopened. The price is
            // already written to the model here, before the checks below that can still return.
            courseItemClassModel.setPrice(price.longValue());
            if (widget_show_origin_price.isChecked()) {
                BigDecimal originPrice;
                try {
                    originPrice = new BigDecimal(item_origin_price.getCenterEtv().getText().toString());
                } catch (NumberFormatException e) {
                    ToastHelper.showErrorToast("请填写原价");
                    return;
                }
                originPrice = originPrice.multiply(new BigDecimal(100));
                // Equal amounts are allowed; only an original price below the sale price is
                // rejected.
                if (originPrice.longValue() < price.longValue()) {
                    ToastHelper.showErrorToast("原价应不低于课程价格");
                    return;
                }
                courseItemClassModel.setPrice(originPrice.longValue());
            }
            if (courseItemClassModel.isSingleClass()){
                courseItemClassModel.setCanAudition(false);
            } else {
                courseItemClassModel.setCanAudition(widget_show_course_coupon.isChecked());
            }
            BigDecimal limitQuantity = new BigDecimal(item_quantity.getCenterEtv().getText().toString());
            // 9999 is accepted and 10000 is rejected.
            if (limitQuantity.longValue() > 9999) {
                ToastHelper.showErrorToast("名额不得超过9999个");
                return;
            }
            courseItemClassModel.setLimitQuantity(limitQuantity.longValue());
            // This session is tagged with sku type 1. Existing classes tagged 2, or with no type,
            // are left out of the list built below.
            courseItemClassModel.setSkuType(1);

            // Collects the draft's existing classes, skipping null entries and those excluded by
            // sku type.
            CreateCourseItemModel data = DraftManager.getInstance().getDraft();
            List<CourseItemClassModel> currentClassModels = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(data.getCourseItemClassModels())){
                List<CourseItemClassModel> beforeClassModels = data.getCourseItemClassModels();
                if (CollectionUtils.isNotEmpty(beforeClassModels)) {
                    for (CourseItemClassModel beforeClassModel : beforeClassModels) {
                        if (beforeClassModel != null) {
                            Integer skuType = beforeClassModel.getSkuType();
                            if (skuType != null && skuType.intValue() != 2){
                                currentClassModels.add(beforeClassModel);
                            }
                        }
                    }
                }
            }
            // Removal uses the model's equals, so an earlier entry is replaced only if it compares
            // equal to this model. The current model always ends up last in the list.
            currentClassModels.remove(courseItemClassModel);
            currentClassModels.add(courseItemClassModel);

            //校验课程时间是否冲突。
            CourseItemScheduleValidateRequest request = new CourseItemScheduleValidateRequest();
            request.setCourseItemId(data.getCourseItemId());
            request.setUserId(UserSession.getInstance().getTokenUserId());
            request.setCourseItemContentList(CourseItemRequestMapper.buildCourseItemContentRequests(true, data.getCourseItemContentModels(), data.getDeleteContentIds()));
            // Single versus period scheduling is chosen here by the number of draft content items,
            // not by isSingleClass.
            boolean singleClass = data.getCourseItemContentModels().size() == 1;
            if (singleClass) {
                request.setCourseItemSingleScheduleOperateList(CourseItemRequestMapper.buildCourseItemSingleScheduleRequests(currentClassModels, data.getDeleteContentIds()));
            } else {
                request.setCourseItemPeriodScheduleOperateList(CourseItemRequestMapper.buildCourseItemPeriodScheduleRequests(currentClassModels, data.getDeleteContentIds()));
            }
            // The progress indicator shown here is hidden by the after-callback listener attached
            // to the request callback.
            showProgress();
            LiveApiClient.getInstance().validateSchedule(this, request, new OkHttpRequestCallBack<List<ScheduleDateConflictResponse>>() {
                @Override
                public void onBizSuccess(List<ScheduleDateConflictResponse> scheduleDateConflictResponses) {
                    handleConflicts(scheduleDateConflictResponses);
                }

                public void handleConflicts(List<ScheduleDateConflictResponse> scheduleDateConflictResponses) {
                    // A non-empty list marks the conflicting rows and keeps the screen open.
                    // Otherwise the result is returned.
                    if (CollectionUtils.isNotEmpty(scheduleDateConflictResponses)) {
                        updateStatus(scheduleDateConflictResponses);
                    } else {
                        afterCheckSuccess();
                    }
                }
            }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    hideProgress();
                }
            }));
        }
    }

    /**
     * Replaces the model's not-editable list with just "canDelete" and returns the model with the
     * caller's index, or -1 if none was given.
     */
    private void afterCheckSuccess() {
        Intent intent = new Intent();
        List<String> skuNotEditFields = new ArrayList<>();
        skuNotEditFields.add("canDelete");
        courseItemClassModel.setSkuNotEditFields(skuNotEditFields);
        intent.putExtra("periodRequest", courseItemClassModel);
        intent.putExtra("index",  getIntent().getIntExtra("index", -1));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 7 is handled, so a cancelled period screen
        // leaves the model unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7) {
                List<Date> newPeriodDates = (ArrayList<Date>) data.getSerializableExtra("periodTimeArray");
                Date newPickDate = (Date) data.getSerializableExtra("periodStartDate");
                // A missing "weekPosition" falls back to 0.
                Integer weekPosition = data.getIntExtra("weekPosition", 0);
                item_course_time.setCenterContent(LiveDisplayUtils.formatDateWithWeekday(newPickDate));
                courseItemClassModel.setPickDate(newPickDate);
                courseItemClassModel.setWeekSwitchOption(weekPosition);
                updateTimes(newPickDate, newPeriodDates);
            }
        }
    }

    /**
     * @param periodDates 选中的日期
     */
    private void updateTimes(Date chosenDate, List<Date> periodDates) {
        // Walks forward one day at a time from chosenDate. On each day, every period date with the
        // same weekday lends its hour and minute to that day, and the resulting time goes to the
        // next outline row unless it is already past. The outer loop ends only once every row has
        // a time, so periodDates must hold at least one date. For example, a Monday start, times
        // Mon 19:00 and Wed 20:00, and three outlines give Mon 19:00, Wed 20:00, and the next Mon
        // 19:00. Seconds and milliseconds come from chosenDate.
        List<Date> periodDateBatch = new ArrayList<>();
        List<Date> totalDateBatch = new ArrayList<>();
        List<Integer> outlinePositions = new ArrayList<>();
        Calendar changeTime = Calendar.getInstance();
        changeTime.setTime(chosenDate);
        for (int i = 0; i < outlines.size(); ) {
            int currentWeek = changeTime.get(Calendar.DAY_OF_WEEK);
            for (int j = 0; j < periodDates.size() && i < outlines.size(); j++) {
                Calendar currentDate = Calendar.getInstance();
                currentDate.setTime(periodDates.get(j));
                if (currentDate.get(Calendar.DAY_OF_WEEK) == currentWeek) {
                    Calendar pickDate = Calendar.getInstance();
                    pickDate.setTime(periodDates.get(j));
                    changeTime.set(Calendar.MINUTE, pickDate.get(Calendar.MINUTE));
                    changeTime.set(Calendar.HOUR_OF_DAY, pickDate.get(Calendar.HOUR_OF_DAY));
                    // A time already in the past is skipped without using up a row, and the search
                    // moves to the next period date.
                    if (changeTime.getTimeInMillis() < System.currentTimeMillis()) continue;
                    ((DeployOutlineItem) ll_outline_container.getChildAt(i)).setTime(changeTime.getTime());
                    // Only the first periodDates.size() assigned times are kept as the period
                    // pattern, while every assigned time goes into the total batch. For example,
                    // two weekdays and five outlines give 2 and 5 entries.
                    if (i < periodDates.size()) {
                        periodDateBatch.add(changeTime.getTime());
                    }
                    totalDateBatch.add(changeTime.getTime());
                    outlinePositions.add(i);
                    i++;
                }
            }
            changeTime.add(Calendar.DAY_OF_YEAR, 1);
        }
        courseItemClassModel.setPeriodDates(periodDateBatch);
        courseItemClassModel.setTotalDateBatch(totalDateBatch);
        courseItemClassModel.setOutlinePositions(outlinePositions);
        // Rewrites every row from totalDateBatch, which relies on the row count matching the
        // number of outlines.
        for (int i = 0; i < ll_outline_container.getChildCount(); i++) {
            ((DeployOutlineItem) ll_outline_container.getChildAt(i)).setTime(totalDateBatch.get(i));
        }

    }

    /**
     * 更新课程冲突的状态
     */
    private void updateStatus(List<ScheduleDateConflictResponse> scheduleDateConflictResponses) {
        // Server sequences are 1-based, so sequence 2 marks row 1. A row ends with its conflict
        // shown if any response names it. Otherwise the last non-matching response leaves it
        // hidden.
        for (int i = 0; i < outlines.size(); i++) {
            DeployOutlineItem item = (DeployOutlineItem) ll_outline_container.getChildAt(i);
            for (int j = 0; j < scheduleDateConflictResponses.size(); j++) {
                if (scheduleDateConflictResponses.get(j).getSequence() - 1 == i) {
                    item.showConflict(scheduleDateConflictResponses.get(j).getConflictDesc());
                    break;
                } else {
                    item.hideConflict();
                }
            }
        }
    }

    /**
     * 校验时间
     */
    private boolean hasTimeConflict() {
        List<CourseItemClassModel> courseItemClassModels = DraftManager.getInstance().getDraft().getCourseItemClassModels();
        // Checks each date of this session locally. Any start earlier than now is rejected first.
        // After that, every date is compared against each other draft class with a different
        // index.
        for (int i = 0; i < courseItemClassModel.getTotalDateBatch().size(); i++) {
            Long currentClassSTime = courseItemClassModel.getTotalDateBatch().get(i).getTime();
            // planningTime is in seconds and converted to milliseconds, so 3600 adds one hour.
            Long currentClassETime = currentClassSTime + outlines.get(courseItemClassModel.getOutlinePositions().get(i)).getPlanningTime() * 1000L;
            if (currentClassSTime < System.currentTimeMillis()) {
                ToastHelper.showErrorToast(String.format("开课时间不能早于当前时间"));
                return true;
            }
            if (!CollectionUtils.isNotEmpty(courseItemClassModels)) continue;
            for (int j = 0; j < courseItemClassModels.size(); j++) {
                CourseItemClassModel currentClassModel = courseItemClassModels.get(j);
                if (currentClassModel.getIndex() == courseItemClassModel.getIndex()) continue;
                List<Date> beforeDates = currentClassModel.getTotalDateBatch();
                for (int k = 0; k < beforeDates.size(); k++) {
                    Long beforeClassSTime = beforeDates.get(k).getTime();
                    // The other class's durations are looked up in this draft's outline list by
                    // that class's outline positions.
                    Long beforeClassETime = beforeClassSTime + outlines.get(currentClassModel.getOutlinePositions().get(k)).getPlanningTime() * 1000L;
                    Long startElement2Compare = Math.max(currentClassSTime, beforeClassSTime);
                    Long endElement2Compare = Math.min(currentClassETime, beforeClassETime);
                    // Two intervals overlap when the later start is no later than the earlier end.
                    // Touching intervals count as a conflict, such as one class ending at 10:00
                    // and another starting at 10:00.
                    if (startElement2Compare <= endElement2Compare) {
                        // Lesson and class numbers in the message are shown 1-based.
                        ToastHelper.showErrorToast(String.format("第%d节课与班次%d存在时间冲突", (i + 1), (j + 1)));
                        Log.e("classes", " currentStart = " + currentClassSTime + " beforeStart = " + beforeClassSTime + " currentEnd = " + currentClassETime + " beforeEnd = " + beforeClassETime);
                        return true;
                    }
                }
            }

        }
        return false;
    }
}
