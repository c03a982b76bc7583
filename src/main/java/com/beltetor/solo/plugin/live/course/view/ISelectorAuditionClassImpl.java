/*
 * A row for one trial-class SKU, built entirely in the constructor. It fills the schedule text
 * according to the SKU type and shows the promotional price with a smaller first character. It
 * also shows the original price struck through. A button opens the class: depending on schedule
 * type it either fetches live info and starts the live course screen, or fetches the waiting-live
 * record and starts playback. The ISelector methods are stubs that report not enabled, not
 * selected and no data. The row's width is forced to the screen width.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemSkuReadableWithFirstScheduleResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

/**
 * 体验课Selector
 */
public class ISelectorAuditionClassImpl extends RelativeLayout implements ISelector {

    private TextView descText;
    private TextView priceText;
    private TextView auditionTableText;
    private TextView originPriceText;

    private TextView secondDescText;
    private TextView thirdDescText;

    public ISelectorAuditionClassImpl(final Context context, final CourseItemSkuReadableWithFirstScheduleResponse sku) {
        super(context);
        inflate(context, R.layout.view_audition_selector_impl, this);

        descText = (TextView) findViewById(R.id.tv_desc);
        secondDescText = (TextView) findViewById(R.id.tv_second_desc);
        thirdDescText = (TextView) findViewById(R.id.tv_third_desc);
        priceText = (TextView) findViewById(R.id.tv_price);
        auditionTableText = (TextView) findViewById(R.id.tv_audition_table);
        originPriceText = (TextView) findViewById(R.id.tv_origin_price);
        // ORs the strike-through flag into the existing paint flags, so the other paint flags are
        // kept.
        originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Type 1 fills all three lines; the first line is set only when the schedule name is
        // non-empty, and the third reads like "已售3件/20件" from sold and limit counts. Type 2 hides
        // the first line and shows the alias and readable name. A null or any other type leaves
        // the layout's text unchanged.
        if (sku.getSkuType() != null) {
            if (sku.getSkuType() == 1) {
                secondDescText.setText(sku.getScheduleReadableName());
                if (StringUtils2.isNotEmpty(sku.getScheduleName())) {
                    descText.setText(String.format("%s", sku.getScheduleName()));
                }
                thirdDescText.setText(String.format("已售%d件/%d件", sku.getSoldOutQuantity(), sku.getLimitQuantity()));
            } else if (sku.getSkuType() == 2) {
                descText.setVisibility(GONE);
                secondDescText.setText(sku.getScheduleAliasName());
                thirdDescText.setText(sku.getScheduleReadableName());
            }
        }

        // Without a promotional price the string is empty and the span is skipped, since a span
        // over 0..1 needs at least one character.
        String priceStr = sku.getUmpPrice() != null ? sku.getUmpPrice().getCourseItemPrice(true) : "";
        SpannableString priceSpannableStr = new SpannableString(priceStr);
        if (priceSpannableStr.length() > 0) {
            // Sets the first character alone to the 11sp dimension; the rest keeps the TextView's
            // own size.
            priceSpannableStr.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_11)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceText.setText(priceSpannableStr);

        if (sku.getPrice() != null) {
            originPriceText.setVisibility(VISIBLE);
            originPriceText.setText(sku.getPrice().getCourseItemPrice(true));
        } else {
            originPriceText.setVisibility(GONE);
        }

        auditionTableText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Schedule type 1 loads live info and opens the live course intent. Type 2 queries
                // waiting-live by schedule id and opens the playback intent, passing true as its
                // last argument. Any other type ignores the tap. Only success callbacks are
                // handled in both branches.
                switch (sku.getScheduleType()) {
                    case 1:
                        LiveApiClient.getInstance().getLiveInfo(context, sku.getScheduleId(), new OkHttpRequestCallBack() {
                            @Override
                            public void onBizSuccess(Object data) {
                                navigateToLive((LiveInfoResponse) data);
                            }

                            public void navigateToLive(LiveInfoResponse liveInfoResponse) {
                                context.startActivity(IntentUtils.getLiveCourseIntent(context, liveInfoResponse));
                            }
                        }, context);
                        break;
                    case 2:
                        LiveQuery query = new LiveQuery();
                        query.setScheduleId(sku.getScheduleId());
                        LiveApiClient.getInstance().listStudentWaitLive(context, query, new OkHttpRequestCallBack() {
                            @Override
                            public void onBizSuccess(Object data) {
                                navigateToWaitLive((StudentWaitLiveResponse) data);
                            }

                            public void navigateToWaitLive(StudentWaitLiveResponse response) {
                                context.startActivity(IntentUtils.getPlaybackIntent(context, response, response.getUserOutlineResponse(), response.getScreenDirection(), true));
                            }
                        }, context);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onNormal() {

    }

    @Override
    public void onSelect() {

    }

    /**
     * Always false here; this row keeps no enabled or selected state, and getData always returns
     * null.
     */
    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly the screen width whatever the parent offers, while the height keeps the
        // parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
