/*
 * Shows a home-page label as a round image with a title and turns a tap into navigation. The click
 * listener is set once per created view and reads the MainPageCircleLabelVO that onBindViewHolder
 * stores as the item view's tag. The category name given to the constructor is sent with each
 * click's analytics event. Label type 0 opens the label's route URL. Type 1 opens the search
 * result page with a query built from the label's condition. Other types only record the event.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_fresco.FingerFrescoUtil;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.mainpage.bo.MainPageLabel;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageCircleLabelVO;
import com.beltetor.instrument.dictionary.search.qo.SeriesGeneralSearchQO;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.util.DisplayUtils;

import me.drakeet.multitype.ItemViewBinder;

public class CircleLabelItemViewBinder extends ItemViewBinder<MainPageCircleLabelVO, CircleLabelItemViewBinder.CircleLabelViewHolder> {

    /**
     * This category is reported as INSTRUMENT_CATEGORY in click events and stays fixed for the
     * life of the binder.
     */
    private String categoryName;

    public CircleLabelItemViewBinder(String categoryName){
        this.categoryName = categoryName;
    }

    @NonNull
    @Override
    protected CircleLabelViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull final ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_page_content_circle_label_viewholder, parent, false);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainPageCircleLabelVO mainPageCircleLabelVO = (MainPageCircleLabelVO) v.getTag();
                // Taps are ignored when no VO is bound, when it has no label, or when the label
                // has neither a search condition nor a route URL. Nothing is logged for these
                // labels that lead nowhere.
                if (mainPageCircleLabelVO == null || mainPageCircleLabelVO.getMainPageLabel() == null ||
                        (mainPageCircleLabelVO.getMainPageLabel().getCondition() == null && StringUtils2.isEmpty(mainPageCircleLabelVO.getMainPageLabel().getRouteUrl()))) {
                    return;
                }
                AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("e_instrument_tag_click", "标签点击"), "TAG_NAME", mainPageCircleLabelVO.getMainPageLabel().getTitle(), "INSTRUMENT_CATEGORY", categoryName);
                MainPageLabel mainPageLabel = mainPageCircleLabelVO.getMainPageLabel();
                if (mainPageLabel.getType() == 0) {
                    ServiceManager.getInstance().getRouterService().openUrl(mainPageLabel.getRouteUrl(), parent.getContext());
                } else if (mainPageLabel.getType() == 1) {
                    // The query copies brand, category, attribute groups, series, sort items and
                    // the random flag from the condition, and adds the current user's id. It then
                    // travels to the result page as a Serializable extra.
                    SeriesGeneralSearchQO searchQO = new SeriesGeneralSearchQO();
                    searchQO.setBrandId(mainPageLabel.getCondition().getBrandId());
                    searchQO.setCategoryId(mainPageLabel.getCondition().getCategoryId());
                    searchQO.setAttributeValueGroupList(mainPageLabel.getCondition().getItems());
                    searchQO.setProductSeriesId(mainPageLabel.getCondition().getProductSeriesId());
                    searchQO.setSortItemList(mainPageLabel.getCondition().getSortItemList());
                    searchQO.setUserId(ServiceManager.getInstance().getAccountService().getUserId());
                    searchQO.setNeedRandom(mainPageLabel.getCondition().getNeedRandom());
                    ServiceManager.getInstance().getRouterService().build("/instrument_library/search_result")
                            .withSerializable("SeriesGeneralSearchQO", searchQO)
                            .navigation();
                }
            }
        });
        CircleLabelViewHolder holder = new CircleLabelViewHolder(root);
        // The text size is in pixels and scales with screen width. The division is integer, so a
        // 1080px screen gives 1080 / 35 = 30px.
        holder.tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getScreenWidth() / 35);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull CircleLabelViewHolder holder, @NonNull MainPageCircleLabelVO mainPageCircleLabelVO) {
        FingerFrescoUtil.loadImage(holder.sdvLabel, mainPageCircleLabelVO.getMainPageLabel().getImageUrl());
        holder.tvLabel.setText(mainPageCircleLabelVO.getMainPageLabel().getTitle());
        // The tag carries the bound item to the click listener that onCreateViewHolder created
        // before any item was known.
        holder.itemView.setTag(mainPageCircleLabelVO);
    }

    static class CircleLabelViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdvLabel;
        TextView tvLabel;

        public CircleLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvLabel = (SimpleDraweeView) itemView.findViewById(R.id.sdv_label);
            tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }

}
