/*
 * Binds the product header row of a multi-type RecyclerView list. The row shows a cover image, a
 * title, color swatches, tag labels and action labels, plus launch-date and guide-price fields
 * that open a route when tapped. On each bind the color list is parsed again from the item's color
 * value. The swatch buttons and label views, though, are built only on the first bind that has
 * data and are then kept in fields of the binder. Each bind clears the holder's containers and
 * refills them from those cached views. Picking a swatch writes its index back into the item as
 * the selected index and swaps the cover image to that color's cover URL.
 */
package com.beltetor.instrument.dictionary.detail.ui.itemviewbinder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.beltetor.instrument.dictionary.detail.bo.HeadStructure;
import com.beltetor.instrument.dictionary.detail.ui.vo.ColorValue;
import com.beltetor.instrument.dictionary.view.MyRadioButton;
import com.beltetor.instrument.dictionary.view.WrapLinearLayout;
import com.beltetor.instrument.dictionary.view.WrapRadioGroup;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderItemViewBinder extends ItemViewBinder<HeadStructure, HeaderItemViewBinder.ShowViewHolder> {

    /**
     * Swatch buttons are cached on the binder and shared by every holder it binds, with one button
     * for each color whose hex parses; each button's id is its index in colorValueList.
     */
    List<MyRadioButton> radioButtonList;
    /**
     * Colors of the most recently bound item that had a color entry; an item without one leaves
     * this list as it was.
     */
    List<ColorValue> colorValueList;
    /**
     * Label and action views are built once, from the first bound item, and reused afterwards;
     * they are empty lists when that item had no tags.
     */
    List<TextView> textViewLabelList;
    List<TextView> textViewActionList;

    @NonNull
    @Override
    protected ShowViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ShowViewHolder(inflater.inflate(R.layout.detail_header_viewholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ShowViewHolder holder, @NonNull final HeadStructure item) {
        if (item.getColor() != null) {
            // The view value is turned to text and parsed as a JSON array of ColorValue objects.
            colorValueList = JSONArray.parseArray(item.getColor().getViewValue().toString(), ColorValue.class);
        }
        // Buttons are built only while the cache is still null, so later items with other colors
        // keep the first set of buttons.
        if (radioButtonList == null && colorValueList != null && colorValueList.size() > 0) {
            radioButtonList = new ArrayList<>();
            for (int i = 0; i < colorValueList.size(); i++) {
                try {
                    // If Color.parseColor rejects a hex string, the exception is caught and logged
                    // and that color gets no button; the remaining colors still get theirs.
                    MyRadioButton radioButton = new MyRadioButton(holder.radioGroup.getContext(), Color.parseColor("#" + colorValueList.get(i).getHexValue()));
                    // Using the loop index as the id ties each button to its ColorValue entry even
                    // when earlier colors were skipped, and the checked-change listener relies on
                    // this.
                    radioButton.setId(i);
                    radioButtonList.add(radioButton);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (textViewLabelList == null) {
            textViewLabelList = new ArrayList<>();
            if (item.getTagList() != null) {
                for (int i = 0; i < item.getTagList().size(); i++) {
                    // The themed context applies the detail_text_label style to each new TextView.
                    TextView children = new TextView(new ContextThemeWrapper(holder.wrapLinearLayoutLabel.getContext(), R.style.detail_text_label));
                    children.setText(item.getTagList().get(i));
                    textViewLabelList.add(children);
                }
            }
        }
        if (textViewActionList == null) {
            textViewActionList = new ArrayList<>();
            if (item.getActionTagList() != null) {
                for (int i = 0; i < item.getActionTagList().size(); i++) {
                    // Action views use the label container's context and the same label style as
                    // the tags.
                    TextView children = new TextView(new ContextThemeWrapper(holder.wrapLinearLayoutLabel.getContext(), R.style.detail_text_label));
                    children.setText(item.getActionTagList().get(i).getTitle());
                    textViewActionList.add(children);
                }
            }
        }

        if (colorValueList != null && colorValueList.size() > 0) {
            // The item's selected index must lie within colorValueList, otherwise get throws
            // IndexOutOfBoundsException.
            FingerFrescoUtil.loadImage(holder.simpleDraweeView, colorValueList.get(item.getSelectIndex()).getCoverUrl());
        }
        holder.tvMain.setText(item.getTitle());

        // The title and value of the launch date share one route, and a null or empty route URL
        // makes the tap do nothing.
        holder.tvTimeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(item.getLaunchDate().getRouteUrl())) {
                    ARouter.getInstance()
                           .build(Uri.parse(item.getLaunchDate().getRouteUrl()))
                           .navigation();
                }
            }
        });

        // A null view value is shown as an empty string rather than the text "null".
        holder.tvTime.setText(item.getLaunchDate().getViewValue() == null ? "" : item.getLaunchDate().getViewValue().toString());
        holder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(item.getLaunchDate().getRouteUrl())) {
                    ARouter.getInstance()
                           .build(Uri.parse(item.getLaunchDate().getRouteUrl()))
                           .navigation();
                }
            }
        });

        // The price title and value open the guide price's route, under the same empty check.
        holder.tvPriceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(item.getGuidePrice().getRouteUrl())) {
                    ARouter.getInstance()
                           .build(Uri.parse(item.getGuidePrice().getRouteUrl()))
                           .navigation();
                }
            }
        });

        holder.tvPrice.setText(item.getGuidePrice().getViewValue() == null ? "" : item.getGuidePrice().getViewValue().toString());
        holder.tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(item.getGuidePrice().getRouteUrl())) {
                    ARouter.getInstance()
                           .build(Uri.parse(item.getGuidePrice().getRouteUrl()))
                           .navigation();
                }
            }
        });

        ViewGroup.LayoutParams labelParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Swatches are fixed at 27 dp square, which on a screen with density 3 is 81 px on each
        // side.
        RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(dp2px(holder.radioGroup.getContext(), 27), dp2px(holder.radioGroup.getContext(), 27));

        // Clearing first keeps repeated binds of a recycled holder from stacking duplicate labels.
        holder.wrapLinearLayoutLabel.removeAllViews();
        for (int i = 0; i < textViewLabelList.size(); i++) {
            holder.wrapLinearLayoutLabel.addMyViewInLayout(textViewLabelList.get(i), -1, labelParams, true);
        }

        holder.radioGroup.removeAllViews();
        if (radioButtonList != null) {
            for (int i = 0; i < radioButtonList.size(); i++) {
                holder.radioGroup.addMyViewInLayout(radioButtonList.get(i), -1, radioParams, true);
                // Only the button whose id equals the item's selected index is checked.
                if (radioButtonList.get(i).getId() == item.getSelectIndex()) {
                    radioButtonList.get(i).setChecked(true);
                }
            }
        }

        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Storing the id in the item keeps the choice when the row is rebound, and because
                // ids are indexes into colorValueList, the same id picks the cover.
                item.setSelectIndex(checkedId);
                FingerFrescoUtil.loadImage(holder.simpleDraweeView, colorValueList.get(checkedId).getCoverUrl());
            }
        });

        holder.wrapLinearLayoutAction.removeAllViews();
        for (int i = 0; i < textViewActionList.size(); i++) {
            holder.wrapLinearLayoutAction.addMyViewInLayout(textViewActionList.get(i), -1, labelParams, true);
        }
    }

    /**
     * Looks up the header layout's views once for each inflated row.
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
     * 传入sp值，换算成px
     *
     * @param sp 传入的sp值
     * @return int 转换成px的值。
     */
    public int sp2px(Context ctx, float sp) {
        // Uses the display's scaled density, so the result follows the user's font-size setting as
        // well as the screen density.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics()));
    }

    /**
     * 传入dp值，换算成px
     *
     * @param dp 传入的dp值
     * @return int 转换成px的值。
     */
    public int dp2px(Context ctx, float dp) {
        // Example: 27 dp at density 2.0 gives 54.0, which rounds to 54 px, while a raw result of
        // 40.5 would round up to 41.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics()));
    }
}
