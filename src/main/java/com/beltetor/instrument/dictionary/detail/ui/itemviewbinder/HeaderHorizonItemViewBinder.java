/*
 * Builds the header card of a detail page: cover image, title, tag labels, launch date and guide
 * price with optional routes, a row of color swatches and a row of action tags. The color list is
 * parsed from JSON on each bind, while the swatch buttons, label views and action views are
 * created once, kept in fields of the binder, then detached and re-added to the holder's
 * containers on every bind. Picking a swatch stores its index as the item's selectIndex and swaps
 * the cover to that color's image.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_fresco.FingerFrescoUtil;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.bo.ActionTag;
import com.beltetor.instrument.dictionary.detail.ui.vo.ColorValue;
import com.beltetor.instrument.dictionary.detail.ui.vo.HeadStructureHorizon;
import com.beltetor.instrument.dictionary.view.MyRadioButton;
import com.beltetor.instrument.dictionary.view.WrapLinearLayout;
import com.beltetor.instrument.dictionary.view.WrapRadioGroup;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderHorizonItemViewBinder extends ItemViewBinder<HeadStructureHorizon, HeaderHorizonItemViewBinder.ShowViewHolder> {

    /**
     * Shared by every bind through this binder instance; replaced on each bind whose item has a
     * color attribute and kept otherwise.
     */
    List<ColorValue> colorValueList;
    List<MyRadioButton> radioButtonList;
    List<TextView> textViewLabelList;
    List<TextView> textViewActionList;

    @NonNull
    @Override
    protected ShowViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ShowViewHolder(inflater.inflate(R.layout.detail_header_horizon_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ShowViewHolder holder, @NonNull final HeadStructureHorizon item) {
        if (item.getColor() != null) {
            colorValueList = JSONArray.parseArray(item.getColor().getViewValue().toString(), ColorValue.class);
        }
        // Swatches are built only on the first bind that has colors; later binds reuse them, so
        // their order and ids follow that first color list.
        if (radioButtonList == null && colorValueList != null && colorValueList.size() > 0) {
            radioButtonList = new ArrayList<>();
            for (int i = 0; i < colorValueList.size(); i++) {
                try {
                    // The hex value is prefixed with # before parsing; a value Color.parseColor
                    // rejects throws, has its stack trace printed and is skipped, yet later
                    // buttons keep id i, so ids stay equal to positions in colorValueList.
                    MyRadioButton myRadioButton = new MyRadioButton(holder.radioGroup.getContext(), Color.parseColor("#" + colorValueList.get(i).getHexValue()));
                    myRadioButton.setId(i);
                    this.radioButtonList.add(myRadioButton);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Label views are created once; an item without a tag list leaves the list empty, and it
        // is not rebuilt on later binds.
        if (textViewLabelList == null) {
            textViewLabelList = new ArrayList<>();
            if (item.getTagList() != null) {
                for (int i = 0; i < item.getTagList().size(); i++) {
                    TextView textView;
                    // The TextView is created over a ContextThemeWrapper of the detail_text_label
                    // style, so its attributes resolve against that style as the theme.
                    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(holder.wrapLinearLayoutLabel.getContext(), R.style.detail_text_label);
                    textView = new TextView(contextThemeWrapper);
                    textView.setText(item.getTagList().get(i));
                    textViewLabelList.add(textView);
                }
            }
        }

        if (textViewActionList == null) {
            textViewActionList = new ArrayList<>();
            if (item.getActionTagList() != null) {
                for (int i = 0; i < item.getActionTagList().size(); i++) {
                    TextView textView;
                    // Action tags use the detail_text_action style the same way, show each
                    // ActionTag's title, and borrow the label container's context.
                    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(holder.wrapLinearLayoutLabel.getContext(), R.style.detail_text_action);
                    textView = new TextView(contextThemeWrapper);
                    textView.setText(item.getActionTagList().get(i).getTitle());
                    textViewActionList.add(textView);
                }
            }
        }

        if (colorValueList != null && colorValueList.size() > 0) {
            // selectIndex must be a valid position in colorValueList, or get throws
            // IndexOutOfBoundsException.
            FingerFrescoUtil.loadImage(holder.simpleDraweeView, colorValueList.get(item.getSelectIndex()).getCoverUrl());
        }
        holder.tvMain.setText(item.getTitle());
        holder.tvTimeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch-date title and value both open the same route when it is non-empty;
                // getLaunchDate must not return null.
                if (StringUtils2.isNotEmpty(item.getLaunchDate().getRouteUrl())) {
                    ARouter.getInstance().build(Uri.parse(item.getLaunchDate().getRouteUrl())).navigation();
                }
            }
        });
        // A null viewValue shows an empty string instead of throwing; the guide price below is
        // handled the same way.
        holder.tvTime.setText(item.getLaunchDate().getViewValue() == null ? "" : item.getLaunchDate().getViewValue().toString());
        holder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(item.getLaunchDate().getRouteUrl())) {
                    ARouter.getInstance().build(Uri.parse(item.getLaunchDate().getRouteUrl())).navigation();
                }
            }
        });

        holder.tvPriceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(item.getGuidePrice().getRouteUrl())) {
                    ARouter.getInstance().build(Uri.parse(item.getGuidePrice().getRouteUrl())).navigation();
                }
            }
        });
        holder.tvPrice.setText(item.getGuidePrice().getViewValue() == null ? "" : item.getGuidePrice().getViewValue().toString());
        holder.tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(item.getGuidePrice().getRouteUrl())) {
                    ARouter.getInstance().build(Uri.parse(item.getGuidePrice().getRouteUrl())).navigation();
                }
            }
        });


        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each swatch is 27dp square; e.g. at a display density of 2.0, dp2px returns 54 pixels
        // per side.
        RadioGroup.LayoutParams radioButtonLayoutParams = new RadioGroup.LayoutParams(dp2px(holder.radioGroup.getContext(), 27),
                dp2px(holder.radioGroup.getContext(), 27));

        // Timestamps split the rebuild into three phases: labels, swatches and actions.
        long start = System.currentTimeMillis();
        // Clears what the holder showed on its last bind before the cached label views are added
        // again.
        holder.wrapLinearLayoutLabel.removeAllViews();
        for (int i = 0; i < textViewLabelList.size(); i++) {
            holder.wrapLinearLayoutLabel.addMyViewInLayout(textViewLabelList.get(i), -1, layoutParams, true);
        }
        long single = System.currentTimeMillis();

        holder.radioGroup.removeAllViews();
        if (radioButtonList != null) {
            for (int i = 0; i < radioButtonList.size(); i++) {
                holder.radioGroup.addMyViewInLayout(radioButtonList.get(i), -1, radioButtonLayoutParams, true);
                // A button's id equals its color index, so the one matching selectIndex is
                // checked.
                if (radioButtonList.get(i).getId() == item.getSelectIndex()) {
                    radioButtonList.get(i).setChecked(true);
                }
            }
        }
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId doubles as an index: it is written back to the item so later binds
                // restore the choice, and it picks the cover from colorValueList.
                item.setSelectIndex(checkedId);
                FingerFrescoUtil.loadImage(holder.simpleDraweeView, colorValueList.get(checkedId).getCoverUrl());
            }
        });

        long rg = System.currentTimeMillis();

        holder.wrapLinearLayoutAction.removeAllViews();
        for (int i = 0; i < textViewActionList.size(); i++) {
            holder.wrapLinearLayoutAction.addMyViewInLayout(textViewActionList.get(i), -1, layoutParams, true);
        }
        long end = System.currentTimeMillis();
        // Logged at error level under the tag dev: total time, then each phase in milliseconds;
        // e.g. start 100, single 103, rg 110 and end 112 give 12, 3, 7 and 2.
        Log.e("dev", "运行时间(post):" + String.valueOf(end - start)
                + ";第一部分：" + String.valueOf(single - start)
                + ";第二部分：" + String.valueOf(rg - single)
                + ";第三部分：" + String.valueOf(end - rg));
    }

    /**
     * Looks up the header's views once; the title views use the tv_time and tv_price ids, while
     * the values use the matching _value ids.
     */
    static class ShowViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView tvMain;
        WrapLinearLayout wrapLinearLayoutLabel;
        TextView tvTimeTitle;
        TextView tvTime;
        TextView tvPriceTitle;
        TextView tvPrice;
        WrapRadioGroup radioGroup;
        WrapLinearLayout wrapLinearLayoutAction;

        public ShowViewHolder(@NonNull View itemView) {
            super(itemView);
            simpleDraweeView = itemView.findViewById(R.id.sdv_main);
            tvMain = itemView.findViewById(R.id.tv_main);
            wrapLinearLayoutLabel = itemView.findViewById(R.id.ll_label_container);
            tvTimeTitle = itemView.findViewById(R.id.tv_time);
            tvTime = itemView.findViewById(R.id.tv_time_value);
            tvPriceTitle = itemView.findViewById(R.id.tv_price);
            tvPrice = itemView.findViewById(R.id.tv_price_value);
            radioGroup = itemView.findViewById(R.id.radioGroup);
            wrapLinearLayoutAction = itemView.findViewById(R.id.ll_action_container);
        }
    }

    /**
     * sp转px
     */
    public int sp2px(Context context, float spVal) {
        // applyDimension scales by the display's scaledDensity, which includes the user's font
        // scale, and the result is rounded, e.g. 14sp at 3.0 gives 42.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics()));
    }

    /**
     * dp转px
     */
    public int dp2px(Context context, float dipValue) {
        // Multiplies by the display density and rounds, e.g. 27dp at density 2.75 is 74.25, which
        // rounds to 74.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()));
    }
}
