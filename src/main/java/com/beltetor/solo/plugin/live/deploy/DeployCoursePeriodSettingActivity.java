/*
 * Lets the user pick a period start date and a weekly class time for each weekday, then returns
 * them to the caller. It receives startDate and firstDateBatch as extras, builds one
 * DeployPeriodSettingItem row per WEEK_DAYS entry with Sunday's row last, and fills in the
 * existing times. On completion it checks that a start date and at least one weekday time are set.
 * It returns periodStartDate, periodTimeArray and a weekPosition bitmask with RESULT_OK.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.deploy.view.DeployPeriodSettingItem;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/live/deploy_course_period_setting")
public class DeployCoursePeriodSettingActivity extends DeployBaseActivity {

    private LinearLayout itemContainer;
    private Button completeButton;
    private ExpandSettingItemView startDateItem;

    private TimePickerDialog datePicker;
    private Date startDate;
    /**
     * Times chosen earlier, used only to prefill the matching weekday rows.
     */
    private ArrayList<Date> firstDateBatch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_deploy_course_period_setting);
        setCenterText("设置周期");

        completeButton = (Button) this.findViewById(R.id.btn_complete);
        startDateItem = (ExpandSettingItemView) this.findViewById(R.id.item_start_date);
        itemContainer = (LinearLayout) this.findViewById(R.id.ll_item_container);

        startDate = (Date) getIntent().getSerializableExtra("startDate");
        firstDateBatch = (ArrayList<Date>) getIntent().getSerializableExtra("firstDateBatch");

        // Entries 1 onward become children 0 onward, and entry i gets weekday value i+1. The
        // last-added row, entry 0, gets 1, the Calendar.SUNDAY value. So child index = DAY_OF_WEEK
        // − 2, and Sunday sits at child 6.
        for (int i = 1; i < DateUtils.WEEK_DAYS.length; i++) {
            DeployPeriodSettingItem settingItem = new DeployPeriodSettingItem(this, DateUtils.WEEK_DAYS[i], i + 1, getSupportFragmentManager());
            itemContainer.addView(settingItem);
        }
        DeployPeriodSettingItem settingItem = new DeployPeriodSettingItem(this, DateUtils.WEEK_DAYS[0], 1, getSupportFragmentManager());
        itemContainer.addView(settingItem);

        if (startDate != null) {
            startDateItem.setCenterContent(LiveDisplayUtils.formatDateWithWeekday(startDate.getTime()));
        }
        // Each stored date goes to its weekday's row. A Wednesday (DAY_OF_WEEK 4) goes to child 2,
        // and a Sunday (1) goes to child 6.
        if (CollectionUtils.isNotEmpty(firstDateBatch)){
            for (Date date : firstDateBatch) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek > 1) {
                    ((DeployPeriodSettingItem) itemContainer.getChildAt(dayOfWeek - 2)).setTime(date);
                } else {
                    ((DeployPeriodSettingItem) itemContainer.getChildAt(6)).setTime(date);
                }
            }
        }

        startDateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is created on the first tap and reused afterwards. Its callback
                // updates both startDate and the label.
                if (datePicker == null) {
                    datePicker = LiveDisplayUtils.createTimePicker(Type.YEAR_MONTH_DAY, true, new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                            startDate = new Date(millSeconds);
                            startDateItem.setCenterContent(LiveDisplayUtils.formatDateWithWeekday(millSeconds));
                        }
                    });
                }
                datePicker.show(getSupportFragmentManager(), "periodPicker");
            }
        });
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToastHelper.showErrorIf(startDate == null, "请选择开始日期")) {
                    return;
                }

                // pickedIndex collects one bit per open row. index starts at 0b1000000 (64) for
                // child 0 and is shifted right after every row, open or not, so Sunday at child 6
                // gets bit 1. For example, Monday and Sunday give 64|1 = 65.
                Integer pickedIndex = 0;
                Integer index = 0b01000000;

                ArrayList<Date> periodArray = new ArrayList<>();
                for (int i = 0; i < itemContainer.getChildCount(); i++) {
                    DeployPeriodSettingItem item = (DeployPeriodSettingItem) itemContainer.getChildAt(i);
                    // Only open rows count, and an open row without a time stops completion with a
                    // toast naming that weekday.
                    if (item.isOpen()) {
                        if (ToastHelper.showErrorIf(item.getTime() == null, String.format("请选择%s的开课时间", LiveDisplayUtils.getWeekdayName(item.getWeekDay())))) {
                            return;
                        }
                        // Keeps the row's time of day and moves the date to the row's weekday
                        // within the same Calendar week.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(item.getTime());
                        calendar.set(Calendar.DAY_OF_WEEK, item.getWeekDay());
                        periodArray.add(calendar.getTime());
                        pickedIndex = index | pickedIndex;
                    }
                    index = index >> 1;
                }

                // At least one open row with a time is required.
                if (ToastHelper.showErrorIf(periodArray.size() == 0, "请至少选择一个开课时间")) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("periodStartDate", startDate);
                intent.putExtra("periodTimeArray", periodArray);
                intent.putExtra("weekPosition", pickedIndex);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setTextHelpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getHtml5IntentByUrl(ApiUrlBuilder.newBaseUrlBuilder()
                        .append(getString(R.string.deploy_help_period_setting)). toString(), v.getContext()));

            }
        });
    }

}
