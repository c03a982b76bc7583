/*
 * Shows a side-by-side attribute table for the products of one series, with a row of group tabs
 * kept in step with it. A view model loads the products, and a successful load does four things:
 * it fills dataSource, picks which attribute groups get tabs, records in groupCount the row where
 * each tabbed group starts, and hands the converted data to the sliding table. Scrolling the table
 * selects the matching tab, and tapping a tab scrolls the table. The show-all and hide-same
 * toggles rebuild the tabs and boundaries for their view. A spec click event swaps a product into
 * first place and redraws the table.
 */
package com.beltetor.instrument.dictionary.detail.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.widght.HeaderListLayout;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.MathUtil;
import com.beltetor.instrument.dictionary.detail.bo.Attribute;
import com.beltetor.instrument.dictionary.detail.bo.GroupAttribute;
import com.beltetor.instrument.dictionary.detail.bo.ProductCompleteInfoVO;
import com.beltetor.instrument.dictionary.detail.event.SpecClickEvent;
import com.beltetor.instrument.dictionary.detail.qo.GetProductCompleteInfosByIdsQO;
import com.beltetor.instrument.dictionary.detail.viewmodel.ProductCompleteInfoViewModel;
import com.beltetor.instrument.dictionary.mainpage.ui.widget.MainPageContainerPagerTitleView;
import com.beltetor.instrument.dictionary.view.SlideTableAdapter;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class DetailAttributeFragment extends Fragment {
    MagicIndicator magicIndicator;
    HeaderListLayout mListView;
    /**
     * Names of the groups that currently have tabs, in group order; initIndicator receives this
     * same list, so its navigator reads its current contents.
     */
    List<String> indexs = new ArrayList<>();
    /**
     * Never filled here, so the query is built with an empty id list alongside seriesId.
     */
    List<Long> spuId = new ArrayList<>();
    GetProductCompleteInfosByIdsQO qo;
    SlideTableAdapter adapter;
    DefaultEmptyPageWidget emptyPageWidget;
    /**
     * Table row where each tab after the first begins; entry n belongs to tab n+1, and both the
     * scroll listener and tab clicks read it.
     */
    List<Integer> groupCount = new ArrayList<>();
    List<Integer> groupCountHide = new ArrayList<>();

    RecyclerView recyclerView;
    /**
     * Products from the last successful load; the first one is the reference layout for group and
     * attribute positions, and the hide, show and event handlers all read it.
     */
    List<ProductCompleteInfoVO> dataSource;

    Long seriesId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so spec click events reach
        // onEventMainThread in between.
        EventBusUtils.register(this);
        // Requires an arguments bundle; a missing seriesId key reads as 0.
        seriesId = getArguments().getLong("seriesId");
        View view = inflater.inflate(R.layout.detail_attribute_fragment, container, false);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        mListView = view.findViewById(R.id.haderListLayout);
        // The list's RecyclerView is found inside the header layout, and tab clicks scroll it
        // directly.
        recyclerView = mListView.findViewById(R.id.recyclerview);
        emptyPageWidget = view.findViewById(R.id.empty_page_widget);
        // The view model is scoped to the activity, so fragments of the same activity share one
        // instance.
        final ProductCompleteInfoViewModel viewModel = new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(ProductCompleteInfoViewModel.class);
        FingerResultObserver<List<ProductCompleteInfoVO>> observer = new FingerResultObserver<List<ProductCompleteInfoVO>>(emptyPageWidget) {

            @Override
            protected void onSuccess(List<ProductCompleteInfoVO> _dataSource) {
                // An empty result shows the empty page and leaves dataSource, tabs and boundaries
                // untouched.
                if (_dataSource.size() == 0) {
                    emptyPageWidget.showEmpty();
                    return;
                }
                dataSource = _dataSource;
                // The first product fixes the group and attribute order, and every other product
                // is read at the same indices i and j, so all products need matching group and
                // attribute counts.
                ProductCompleteInfoVO truck = _dataSource.get(0);
                int length = 0;
                for (int i = 0; i < truck.getGroupAttributeList().size(); i++) {
                    GroupAttribute groupAttribute = truck.getGroupAttributeList().get(i);
                    boolean showIndex = false;
                    for (int j = 0; j < groupAttribute.getAttributeList().size(); j++) {
                        Attribute attribute = groupAttribute.getAttributeList().get(j);
                        for (int k = 0; k < _dataSource.size(); k++) {
                            ProductCompleteInfoVO data = _dataSource.get(k);
                            Attribute productAttribute = data.getGroupAttributeList().get(i).getAttributeList().get(j);
                            // A group earns a tab once any product has a value other than "-" for
                            // any of its attributes.
                            if (!productAttribute.getViewValue().toString().equals("-")) {
                                showIndex = true;
                                break;
                            }
                        }
                    }
                    if (showIndex) {
                        // A shown group after the first tab starts at the rows counted so far.
                        if (!indexs.isEmpty()) {
                            groupCount.add(length);
                            groupCountHide.add(length);
                        }
                        indexs.add(truck.getGroupAttributeList().get(i).getName());
                    }
                    // Rebuilds the indicator from the names gathered so far, so the last pass
                    // leaves one tab per shown group.
                    initIndicator(indexs);
                    List<Attribute> groupAttributes = truck
                            .getGroupAttributeList().get(i).getAttributeList();
                    // The last group has no following group, so its rows need not be counted.
                    if (i == truck.getGroupAttributeList().size() - 1) {
                    } else {
                        // each group occupies its attributes plus one header row
                        length += groupAttributes.size() + 1;
                        // groupCount[n] is the first row of the group behind tab n+1, counting one
                        // header row per group. For example, groups of 3, 4 and 2 attributes give
                        // [4, 9]. groupCountHide keeps this full-layout copy so showAll can restore it.
                    }
                }
                // The adapter starts without data; setData below fills the table from the product
                // names and the rows built by convertData2SlideTableData and passed through
                // judgeDiff.
                adapter = new SlideTableAdapter(getContext(), null, null);
                mListView.setData(adapter, MathUtil.getSpuName(_dataSource), MathUtil.judgeDiff(MathUtil.convertData2SlideTableData(_dataSource)));
                // The header icons and their selected and unselected colours come from the table
                // library's own resources.
                mListView.getHeaderBuilder().setUnselectedIconRes(com.valnetec.R.color.C_white).setSelectedIconRes(com.valnetec.R.color.color_fcc828).setIconResources(com.valnetec.R.drawable.icon0, com.valnetec.R.drawable.icon2);
                mListView.refreshTitles();
                adapter.setMbuilder(mListView.getHeaderBuilder());
                adapter.setmManage(mListView.getScrollManage());

                // With one product there is nothing to compare, so the back strip and the radio
                // group are hidden and the single column takes the full width.
                if (_dataSource.size() == 1) {
                    mListView.findViewById(R.id.backlnear).setVisibility(View.GONE);
                    mListView.findViewById(R.id.radioGroup).setVisibility(View.GONE);
                    adapter.setItemWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        };
        // The query is kept in a field so retry can repeat the same request.
        qo = new GetProductCompleteInfosByIdsQO(spuId, false, seriesId);
        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.getSeriesComleteInfo(qo).observe(this, observer);
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                // Retry requests again and attaches the same observer to the returned data.
                viewModel.getSeriesComleteInfo(qo).observe(DetailAttributeFragment.this, observer);
            }
        });

        // position is the first visible row; the two passes below map it to a tab through
        // groupCount.
        mListView.setOnFirstItemScollListener(new HeaderListLayout.OnFirstItemScrollListener() {
            @Override
            public void getFitstItem(int position) {
                // The first pass selects the tab after the last boundary that position has
                // reached or passed.
                for (int i = groupCount.size() - 1; i >= 0; i--) {
                    if (position < groupCount.get(i)) {
                        continue;
                    } else {
                        magicIndicator.onPageSelected(i + 1);
                        magicIndicator.onPageScrolled(i + 1, 0.0F, 0);
                        break;
                    }
                }
                // The second pass selects tab i for the first boundary still ahead of position.
                // With groupCount [4, 9], position 2 gets tab 0 here after the first pass found
                // nothing; position 6 gets tab 1 in both passes; position 10 matches nothing here,
                // so tab 2 from the first pass stays.
                for (int i = 0; i < groupCount.size(); i++) {
                    if (position < groupCount.get(i)) {
                        magicIndicator.onPageSelected(i);
                        magicIndicator.onPageScrolled(i, 0.0F, 0);
                        break;
                    }
                }

            }
        });

        mListView.setOnCheckChangedListener(new HeaderListLayout.OnCheckChangedListener() {
            @Override
            public void showAll() {
                Log.e("DetailAttribute", "showAll");
                // Restores the full-layout boundaries saved during loading, because hideSame
                // overwrites groupCount.
                groupCount.clear();
                groupCount.addAll(groupCountHide);
                indexs.clear();
                // Re-runs the load-time rule: a group gets a tab when any product has a non-"-"
                // value in it.
                ProductCompleteInfoVO truck = dataSource.get(0);

                for (int i = 0; i < truck.getGroupAttributeList().size(); i++) {
                    GroupAttribute groupAttribute = truck.getGroupAttributeList().get(i);
                    boolean showIndex = false;
                    for (int j = 0; j < groupAttribute.getAttributeList().size(); j++) {
                        Attribute attribute = groupAttribute.getAttributeList().get(j);
                        for (int k = 0; k < dataSource.size(); k++) {
                            ProductCompleteInfoVO data = dataSource.get(k);
                            Attribute productAttribute = data.getGroupAttributeList().get(i).getAttributeList().get(j);
                            if (!productAttribute.getViewValue().toString().equals("-")) {
                                showIndex = true;
                                break;
                            }
                        }
                    }
                    if (showIndex) {
                        indexs.add(truck.getGroupAttributeList().get(i).getName());
                    }
                    initIndicator(indexs);
                }
            }

            @Override
            public void hideSame() {
                Log.e("DetailAttribute", "hideSame");
                // Boundaries come from the table's current header items: each index after 0 whose
                // item has type 0 becomes a boundary.
                groupCount.clear();
                List<HeaderItem> mlist = mListView.getScrollManage().getHeaderItems();
                for (int i = 0; i < mlist.size(); i++) {
                    if (i != 0) {
                        if (mlist.get(i).getType() == 0) {
                            groupCount.add(i);
                        }
                    }
                }
                Log.e("DetailAttribute", groupCount.toString());
                indexs.clear();
                // A group keeps its tab only if at least one attribute differs between some
                // product and the first product. For two products with the value "5" in every
                // attribute of a group, that group drops out.
                ProductCompleteInfoVO truck = dataSource.get(0);
                List<GroupAttribute> list = truck.getGroupAttributeList();

                for (int i = 0; i < list.size(); i++) {
                    GroupAttribute groupAttribute = list.get(i);
                    boolean showIndex = true;
                    for (int j = 0; j < groupAttribute.getAttributeList().size(); j++) {
                        Attribute attribute = groupAttribute.getAttributeList().get(j);
                        for (int k = 0; k < dataSource.size(); k++) {
                            ProductCompleteInfoVO data = dataSource.get(k);
                            Attribute productAttribute = data.getGroupAttributeList().get(i).getAttributeList().get(j);
                            if (!productAttribute.getViewValue().toString().equals(attribute.getViewValue().toString())) {
                                showIndex = false;
                                break;
                            }
                        }
                    }
                    if (!showIndex) {
                        indexs.add(truck.getGroupAttributeList().get(i).getName());
                    }
                    initIndicator(indexs);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreateView.
        EventBusUtils.unregister(this);
    }

    /**
     * Replaces the indicator's navigator on each call; the adapter reads tags at call time, and
     * every caller passes indexs itself.
     */
    private void initIndicator(final List<String> tags) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list yields no tabs.
                return tags == null ? 0 : tags.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MainPageContainerPagerTitleView commonPagerTitleView = new MainPageContainerPagerTitleView(context);
                // Normal and selected colours and sizes are equal, so the line indicator alone
                // marks the selected tab.
                commonPagerTitleView.setNormalColor(DisplayUtils.getColorValue(getContext(), R.color.mainfont));
                commonPagerTitleView.setSelectedColor(DisplayUtils.getColorValue(getContext(), R.color.mainfont));
                commonPagerTitleView.setText(tags.get(index));
                commonPagerTitleView.setTextSize(12.0F);
                commonPagerTitleView.setSelectedTextSize(12.0F);
                commonPagerTitleView.getPaint().setFakeBoldText(true);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0.0F, 0);
                        // Tapping the last of several tabs shows the previous tab's name in the
                        // floating header.
                        if (index > 0 && index == tags.size() - 1) {
                            ((TextView) mListView.findViewById(R.id.list_header).findViewById(R.id.float_textview)).setText(tags.get(index - 1));
                        } else {
                            ((TextView) mListView.findViewById(R.id.list_header).findViewById(R.id.float_textview)).setText(tags.get(index));
                        }

                        // Tab 0 scrolls to the top, and tab n puts row groupCount[n-1] at the top;
                        // for example, tab 2 with [4, 9] goes to row 9.
                        if (index == 0) {
                            recyclerView.scrollToPosition(0);
                        } else {
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(groupCount.get(index - 1), 0);
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-width rounded line, 10dp wide and 3dp tall with a 10dp offset, drawn in
                // the main font colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(DisplayUtils.dp2px(2.0F));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dp2px(10.0F));
                indicator.setLineHeight(DisplayUtils.dp2px(3.0F));
                indicator.setColors(DisplayUtils.getColorValue(getContext(), R.color.mainfont));
                indicator.setYOffset(DisplayUtils.dp2px(10.0F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Runs for each SpecClickEvent while registered and expects dataSource and adapter from a
     * successful load.
     */
    public void onEventMainThread(SpecClickEvent specClickEvent) {
        ProductCompleteInfoVO mainProduct = dataSource.get(0);
        // The product whose id matches the event moves to slot 0, and the old first product takes
        // its slot; with no match the order is unchanged, and a match at 0 swaps it with itself.
        for (int i = 0; i < dataSource.size(); i++) {
            ProductCompleteInfoVO data = dataSource.get(i);
            if (data.getProductId().equals(specClickEvent.getId())) {
                dataSource.set(0, data);
                dataSource.set(i, mainProduct);
            }
        }
        // The table is rebuilt in the new order, its scroll state is reset, and the all radio
        // button is checked again.
        mListView.setData(adapter, MathUtil.getSpuName(dataSource), MathUtil.judgeDiff(MathUtil.convertData2SlideTableData(dataSource)));
        mListView.refreshTitles();
        adapter.setmManage(mListView.getScrollManage());
        mListView.getScrollManage().reset();
        ((RadioButton) mListView.findViewById(R.id.rb_all)).setChecked(true);
    }


}
