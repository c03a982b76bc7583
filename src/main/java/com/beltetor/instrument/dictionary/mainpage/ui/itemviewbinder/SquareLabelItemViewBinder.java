/*
 * Shows a home-page label as a square text tile and turns a tap into navigation. The click
 * listener is created once per view and reads the MainPageSquareLabelVO that onBindViewHolder
 * stores as the item view's tag. Each accepted tap sends an analytics event carrying the label
 * title and the category name passed to the constructor. Label type 0 opens the route URL. Type 1
 * opens the search result page with a query built from the label's condition. Other types only
 * record the event.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.mainpage.bo.MainPageLabel;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageSquareLabelVO;
import com.beltetor.instrument.dictionary.search.qo.SeriesGeneralSearchQO;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;

import me.drakeet.multitype.ItemViewBinder;

public class SquareLabelItemViewBinder extends ItemViewBinder<MainPageSquareLabelVO, SquareLabelItemViewBinder.SequareLabelViewHolder> {

    /**
     * This category is sent as INSTRUMENT_CATEGORY with every click event from this binder.
     */
    private String categoryName;

    public SquareLabelItemViewBinder(String categoryName) {
        this.categoryName = categoryName;
    }

    @NonNull
    @Override
    protected SequareLabelViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull final ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_page_content_square_label_viewholder, parent, false);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainPageSquareLabelVO mainPageSquareLabelVO = (MainPageSquareLabelVO) v.getTag();
                // A tap does nothing when no VO is bound, when the VO has no label, or when the
                // label has neither a condition nor a route URL. Such taps are not logged either.
                if (mainPageSquareLabelVO == null || mainPageSquareLabelVO.getMainPageLabel() == null ||
                        (mainPageSquareLabelVO.getMainPageLabel().getCondition() == null && StringUtils2.isEmpty(mainPageSquareLabelVO.getMainPageLabel().getRouteUrl()))) {
                    return;
                }
                AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("e_instrument_tag_click", "标签点击"), "TAG_NAME", mainPageSquareLabelVO.getMainPageLabel().getTitle(), "INSTRUMENT_CATEGORY", categoryName);
                MainPageLabel mainPageLabel = mainPageSquareLabelVO.getMainPageLabel();
                if (mainPageLabel.getType() == 0) {
                    ServiceManager.getInstance().getRouterService().openUrl(mainPageLabel.getRouteUrl(), parent.getContext());
                } else if (mainPageLabel.getType() == 1) {
                    // The search query mirrors the condition's brand, category, attribute groups,
                    // series, sort items and random flag, and adds the current user's id. It then
                    // goes to the result page as a Serializable extra.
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
        return new SequareLabelViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SequareLabelViewHolder holder, @NonNull MainPageSquareLabelVO mainPageSquareLabelVO) {
        holder.tvLabel.setText(mainPageSquareLabelVO.getMainPageLabel().getTitle());
        // Binding stores the VO as the tag because the listener was created before any item was
        // known.
        holder.itemView.setTag(mainPageSquareLabelVO);
    }

    static class SequareLabelViewHolder extends RecyclerView.ViewHolder {

        TextView tvLabel;

        public SequareLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }

}
