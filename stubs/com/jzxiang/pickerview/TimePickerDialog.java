// Stand-in for the jzxiang TimePickerDialog library: a dialog fragment with one number wheel per
// shown field (year, month, day, hour, minute), bounded by the min/max time, that hands the
// picked time in milliseconds to the callback when the sure button is tapped.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private Builder config;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();

    private static TimePickerDialog newInstance(Builder builder) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.config = builder;
        return dialog;
    }

    /**
     * The picked time in milliseconds (the current time until a wheel moves).
     */
    public long getCurrentMillSeconds() {
        return current.getTimeInMillis();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (config == null) {
            config = new Builder();
        }
        current.setTimeInMillis(clamp(config.currentMillseconds > 0 ? config.currentMillseconds : System.currentTimeMillis()));
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(createContent());
        return dialog;
    }

    private View createContent() {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(getActivity());
        cancel.setText(config.cancelString);
        cancel.setTextColor(config.themeColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(getActivity());
        title.setText(config.titleString);
        title.setGravity(Gravity.CENTER);
        Button sure = new Button(getActivity());
        sure.setText(config.sureString);
        sure.setTextColor(config.themeColor);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.callBack != null) {
                    config.callBack.onDateSet(TimePickerDialog.this, getCurrentMillSeconds());
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        String[] units = {config.yearText, config.monthText, config.dayText, config.hourText, config.minuteText};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shows(i)) {
                continue;
            }
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setWrapSelectorWheel(config.cyclic);
            final int index = i;
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    current.set(FIELDS[index], FIELDS[index] == Calendar.MONTH ? newVal - 1 : newVal);
                    current.setTimeInMillis(clamp(current.getTimeInMillis()));
                    updateRanges();
                }
            });
            pickers[i] = picker;
            wheels.addView(picker);
            TextView unit = new TextView(getActivity());
            unit.setText(units[i]);
            unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.wheelItemTextSize);
            unit.setTextColor(config.wheelItemTextSelectorColor);
            wheels.addView(unit);
        }
        root.addView(wheels);
        updateRanges();
        return root;
    }

    private boolean shows(int index) {
        switch (config.type) {
            case YEAR_MONTH_DAY:
                return index <= 2;
            case YEAR_MONTH:
                return index <= 1;
            case MONTH_DAY_HOUR_MIN:
                return index >= 1;
            case HOURS_MINS:
                return index >= 3;
            case ALL:
            default:
                return true;
        }
    }

    /**
     * Sets each wheel's bounds for the fields above it, then shows the current value.
     */
    private void updateRanges() {
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(config.minMillseconds);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(config.maxMillseconds);
        boolean atMin = config.minMillseconds > 0;
        boolean atMax = config.maxMillseconds > 0;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = current.getActualMinimum(field);
            int high = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                low = atMin ? min.get(field) : current.get(field) - 50;
                high = atMax ? max.get(field) : current.get(field) + 50;
            } else {
                if (atMin) {
                    low = Math.max(low, min.get(field));
                }
                if (atMax) {
                    high = Math.min(high, max.get(field));
                }
            }
            atMin = atMin && current.get(field) == min.get(field);
            atMax = atMax && current.get(field) == max.get(field);
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int offset = field == Calendar.MONTH ? 1 : 0;
            picker.setMinValue(low + offset);
            picker.setMaxValue(Math.max(low, high) + offset);
            picker.setValue(current.get(field) + offset);
        }
    }

    private long clamp(long millis) {
        if (config.minMillseconds > 0 && millis < config.minMillseconds) {
            return config.minMillseconds;
        }
        if (config.maxMillseconds > 0 && millis > config.maxMillseconds) {
            return config.maxMillseconds;
        }
        return millis;
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "Cancel";
        private String sureString = "OK";
        private String titleString = "";
        private String yearText = "";
        private String monthText = "";
        private String dayText = "";
        private String hourText = "";
        private String minuteText = "";
        private boolean cyclic = true;
        private long minMillseconds;
        private long maxMillseconds;
        private long currentMillseconds;
        private int themeColor = Color.BLACK;
        private Type type = Type.ALL;
        private int wheelItemTextNormalColor = Color.GRAY;
        private int wheelItemTextSelectorColor = Color.BLACK;
        private int wheelItemTextSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            this.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            this.cancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            this.sureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.titleString = title;
            return this;
        }

        public Builder setYearText(String year) {
            this.yearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            this.monthText = month;
            return this;
        }

        public Builder setDayText(String day) {
            this.dayText = day;
            return this;
        }

        public Builder setHourText(String hour) {
            this.hourText = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            this.minuteText = minute;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            this.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            this.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            this.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.wheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            this.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return newInstance(this);
        }
    }
}
