/*
 * Renders one selectable schedule option of a course: names, a sales or quota line, a live badge,
 * a price and a tappable entry to the schedule table. It implements ISelector with enabled and
 * selected flags that onSelect, onNormal, onDisable and onEnable update. The original text colors
 * and background, captured at construction, let onEnable undo what onDisable paints. A sold-out
 * spec ends construction by prefixing the name and disabling the item.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CourseItemSkuSpecsResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.ISelector;

public class ISelectorScheduleImpl extends LinearLayout implements ISelector {

    private boolean enabled = true;

    private boolean selected = false;

    private TextView descText;

    private TextView secondDescText;

    private TextView thirdDescText;

    private ImageView liveStatusIcon;

    private TextView scheduleTable;

    private FrameLayout scheduleTableContainer;

    private TextView priceText;

    private CourseItemSkuSpecsResponse skuSpecs;

    private ColorStateList descTextColors;

    private ColorStateList secondDescTextColors;

    private ColorStateList thirdDescTextColors;

    private ColorStateList priceTextColors;

    private ColorStateList scheduleTableTextColors;

    private Drawable scheduleTableBackground;

    /**
     * Supplies the source type added to the schedule-table route when the container is tapped; the
     * value is read at tap time, not at construction.
     */
    public interface SourceTypeProvider {

        int getSourceType();

    }

    public ISelectorScheduleImpl(Context context, final CourseItemSkuSpecsResponse skuSpecs,
                                 final SourceTypeProvider sourceTypeProvider) {
        super(context);

        setOrientation(VERTICAL);

        inflate(context, R.layout.view_course_shedule, this);

        descText = (TextView) findViewById(R.id.tv_desc);
        secondDescText = (TextView) findViewById(R.id.tv_second_desc);
        thirdDescText = (TextView) findViewById(R.id.tv_third_desc);
        priceText = (TextView) findViewById(R.id.tv_price);
        scheduleTable = (TextView) findViewById(R.id.tv_schedule_table);
        liveStatusIcon = (ImageView) findViewById(R.id.iv_live_status);
        scheduleTableContainer = (FrameLayout) findViewById(R.id.fl_schedule_table);

        // Captured before any disabling, so onEnable can restore the layout's original colors and
        // background after onDisable has overwritten them.
        descTextColors = descText.getTextColors();
        secondDescTextColors = secondDescText.getTextColors();
        thirdDescTextColors = thirdDescText.getTextColors();
        priceTextColors = priceText.getTextColors();
        scheduleTableTextColors = scheduleTable.getTextColors();
        scheduleTableBackground = scheduleTable.getBackground();

        this.skuSpecs = skuSpecs;

        descText.setText(skuSpecs.getScheduleAliasName());
        secondDescText.setText(skuSpecs.getScheduleReadableName());

        // skuType picks the third line: 1 shows class size and remaining seats, while 2 and 3 show
        // the sold count. With no skuType, a courseItemType of 3 also shows the sold count, and
        // any other case leaves the text as inflated.
        if (skuSpecs.getSkuType() != null) {
            if (skuSpecs.getSkuType() == 1) {
                thirdDescText.setText(formatQuotaText(skuSpecs.getSoldOutQuantity(), skuSpecs.getLimitQuantity()));
            } else if (skuSpecs.getSkuType() == 2) {
                thirdDescText.setText(formatSoldOutText(skuSpecs.getSoldOutQuantity()));
            } else if (skuSpecs.getSkuType() == 3) {
                thirdDescText.setText(formatSoldOutText(skuSpecs.getSoldOutQuantity()));
            }
        } else if (skuSpecs.getCourseItemType() != null && skuSpecs.getCourseItemType() == 3) {
            thirdDescText.setText(formatSoldOutText(skuSpecs.getSoldOutQuantity()));
        }

        if (skuSpecs.getSkuLiveStatus() != null && skuSpecs.getSkuLiveStatus() == 1) {
            liveStatusIcon.setVisibility(VISIBLE);
        }

        // A missing umpPrice gives an empty string, and the span is set only when there is text,
        // since a 0..1 span needs at least one character. The first character is drawn at the
        // sp_11 size.
        SpannableString priceString = new SpannableString(
            skuSpecs.getUmpPrice() != null ? skuSpecs.getUmpPrice().getCourseItemPrice(true) : "");
        if (priceString.length() > 0) {
            priceString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_11)), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceText.setText(priceString);

        scheduleTableContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Navigation needs both ids, an enabled item and a provider, so a disabled item,
                // such as a sold-out one, ignores taps here.
                if (skuSpecs.getSkuId() != null && skuSpecs.getCourseItemId() != null && enabled && sourceTypeProvider != null) {
                    Router.buildPostcard("/live/course_table")
                          .withLong("skuId", skuSpecs.getSkuId())
                          .withLong("courseId", skuSpecs.getCourseItemId())
                          .withInt("sourceType", sourceTypeProvider.getSourceType())
                          .navigation();
                }
            }
        });

        // Runs last, so the prefix goes in front of the alias name already set and onDisable
        // overrides the layout colors while the captured originals stay available for onEnable.
        if (skuSpecs.getSoldOut() != null && skuSpecs.getSoldOut()) {
            descText.setText(String.format("（售罄）%s", descText.getText().toString()));
            onDisable();
        }
    }

    public void hideScheduleTable(){
        scheduleTable.setVisibility(GONE);
        scheduleTableContainer.setVisibility(GONE);
    }

    /**
     * Null or negative counts yield an empty string; a count of 12 yields the sold text with 12.
     */
    private String formatSoldOutText(Integer soldOutQuantity) {
        if (soldOutQuantity == null || soldOutQuantity < 0) {
            return "";
        } else {
            return String.format("已售出%d", soldOutQuantity).toString();
        }
    }

    /**
     * Returns empty for any null or negative input. Otherwise the class-size part appears only
     * when the limit is positive, and the remaining part only when sold does not exceed the limit.
     * Limit 20 with sold 5 gives size 20 followed by remaining 15; sold 25 against 20 gives only
     * the size part; limit 0 with sold 0 gives only remaining 0.
     */
    private String formatQuotaText(Integer soldOutQuantity, Integer limitQuantity) {
        if (soldOutQuantity == null || limitQuantity == null) {
            return "";
        } else if (soldOutQuantity < 0 || limitQuantity < 0) {
            return "";
        } else {
            StringBuilder result = new StringBuilder();
            if (limitQuantity > 0) {
                result.append(String.format("%d人班", limitQuantity));
            }
            if (soldOutQuantity <= limitQuantity) {
                result.append(String.format(" | 剩余%d", limitQuantity - soldOutQuantity));
            }
            return result.toString();
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the width to exactly the screen width whatever the parent offers, and keeps the
        // parent's height spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public void onSelect() {
        // A disabled item ignores selection, so it stays unselected until onEnable.
        if (!enabled) return;
        selected = true;
        setSelected(true);
    }

    @Override
    public void onNormal() {
        if (!enabled) return;
        selected = false;
        setSelected(false);
    }

    @Override
    public void onDisable() {
        // Clears selection before graying every text and swapping the schedule button background,
        // so a disabled item never reports isSelect as true.
        enabled = false;
        selected = false;
        setSelected(false);
        descText.setTextColor(DisplayUtils.getColorValue(getContext(), R.color.color_7));
        secondDescText.setTextColor(DisplayUtils.getColorValue(getContext(), R.color.color_7));
        thirdDescText.setTextColor(DisplayUtils.getColorValue(getContext(), R.color.color_7));
        priceText.setTextColor(DisplayUtils.getColorValue(getContext(), R.color.color_7));
        scheduleTable.setTextColor(DisplayUtils.getColorValue(getContext(), R.color.color_7));
        scheduleTable.setBackground(DisplayUtils.getDrawableValue(R.drawable.c2c_cor_rec_15_gray_white));
    }

    @Override
    public void onEnable() {
        // Restores the captured colors and background but leaves the selected flag alone, which
        // onDisable had set to false.
        enabled = true;
        descText.setTextColor(descTextColors);
        secondDescText.setTextColor(secondDescTextColors);
        thirdDescText.setTextColor(thirdDescTextColors);
        priceText.setTextColor(priceTextColors);
        scheduleTable.setTextColor(scheduleTableTextColors);
        scheduleTable.setBackground(scheduleTableBackground);
    }

    @Override
    public boolean isEnable() {
        return enabled;
    }

    @Override
    public boolean isSelect() {
        return selected;
    }

    @Override
    public Object getData() {
        return skuSpecs;
    }

    @Override
    public void bindData(Object data) {

    }
}
