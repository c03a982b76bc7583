/*
 * Shows a side-by-side comparison of the instruments whose ids arrive in the launching intent. The
 * view model loads their complete info, and the activity then fills three things from it: a radar
 * chart built from score lists, a sliding table built through MathUtil, and a row of group tabs.
 * Products are removed from the table header or added through a picking screen, and each change
 * rebuilds the table, the radar data and the tabs. The tabs and the table stay linked through
 * groupCount, the starting row of each tab after the first. Both the scroll listener and the tab
 * clicks read it, so it must be recomputed whenever the products or the show-all/hide-same mode
 * change.
 */
package com.beltetor.instrument.dictionary.compare.ui;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.widght.HeaderListLayout;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_actionbar.FingerActionBarHelper;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.finger_lib_radar.RaderViewRight;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;
import com.beltetor.instrument.dictionary.compare.repository.CompareRepository;
import com.beltetor.instrument.dictionary.detail.MathUtil;
import com.beltetor.instrument.dictionary.detail.bo.Attribute;
import com.beltetor.instrument.dictionary.detail.bo.GroupAttribute;
import com.beltetor.instrument.dictionary.detail.bo.ProductCompleteInfoVO;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.qo.GetProductCompleteInfosByIdsQO;
import com.beltetor.instrument.dictionary.detail.viewmodel.ProductCompleteInfoViewModel;
import com.beltetor.instrument.dictionary.mainpage.ui.widget.MainPageContainerPagerTitleView;
import com.beltetor.instrument.dictionary.view.SlideTableAdapter;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Callers must put a serializable List<Long> under spuIds and a long under categoryId.
 */
@Route(path = "/instrument_library/compare/detail")
public class CompareActivity extends FingerBaseAppCompatActivity {

    /**
     * Radar axis names, taken from the first product's score list and passed along with every
     * radar update.
     */
    List<String> tags = new ArrayList<>();
    /**
     * Radar values, indexed like dataSource: deleteItem removes row n for product n, and
     * onActivityResult appends the new product's row at the end.
     */
    List<List<Double>> dataValues = new ArrayList<>();
    /**
     * Column titles for the table and the radar legend, kept aligned with dataSource by position;
     * its size also enforces the five-product cap in addItem.
     */
    List<String> SPUNames = new ArrayList<>();
    /**
     * Complete info of the products being compared; every other product is read at the first
     * product's group and attribute indices, so all must share that layout.
     */
    List<ProductCompleteInfoVO> dataSource = new ArrayList<>();
    /**
     * Titles of the group tabs currently shown, rebuilt by onSuccess, judgeEmptyData and
     * judgeSameData and handed to initIndicator.
     */
    List<String> indexs = new ArrayList<>();
    /**
     * groupCount holds the table row where the group of each tab after the first starts, for the
     * current display mode. groupCountHide keeps the show-all version so showAll can restore it.
     */
    List<Integer> groupCount = new ArrayList<>();
    List<Integer> groupCountHide = new ArrayList<>();
    /**
     * Product ids from the launching intent, used only to build the first query.
     */
    List<Long> spuId = new ArrayList<>();
    /**
     * Query for the initial load; the retry listener reuses it unchanged.
     */
    GetProductCompleteInfosByIdsQO qo;
    MagicIndicator magicIndicator;
    ProductCompleteInfoViewModel viewModel;
    RaderViewRight raderViewRight;
    HeaderListLayout mListView;
    RecyclerView recyclerView;
    DefaultEmptyPageWidget emptyPageWidget;
    SlideTableAdapter adapter;
    Long categoryId;
    /**
     * Last first-visible row reported by the table; it is only stored and logged.
     */
    int firstVisibleItem;

    /**
     * Request code for the picking screen, matched in onActivityResult.
     */
    public static int REQUEST_CODE_SELECT_ADD = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //传入的是 List<Long>
        spuId = (List<Long>) getIntent().getSerializableExtra("spuIds");
        // A missing categoryId becomes -1 and is passed on unchanged to the picking screen and to
        // CompareRepository.
        categoryId = getIntent().getLongExtra("categoryId", -1L);


        // initView must run after setContentView, because it looks up the views. It must also run
        // before the observer is built, because the observer constructor receives
        // emptyPageWidget's value at that moment.
        setContentView(R.layout.compare_activity);
        initView();
        qo = new GetProductCompleteInfosByIdsQO(spuId, true, 0L);

        //初始化viewModel
        viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication()))
                .get(ProductCompleteInfoViewModel.class);
        // Only onSuccess is overridden, so every other result state is left to
        // FingerResultObserver and its empty-page widget.
        FingerResultObserver<List<ProductCompleteInfoVO>> observer = new FingerResultObserver<List<ProductCompleteInfoVO>>(emptyPageWidget) {
            @Override
            protected void onSuccess(final List<ProductCompleteInfoVO> data) {

                //初始化对比数据源
                dataSource = data;

                // The success list must hold at least one product, since the first one is read
                // without a check as the template for scores and groups.
                ProductCompleteInfoVO head = data.get(0);
                SPUNames = MathUtil.getSpuName(data);

                //雷达视图初始化tags
                for (int i = 0; i < head.getScoreList().size(); i++) {
                    tags.add(head.getScoreList().get(i).getName());
                }

                //获取雷达图数据
                dataValues = MathUtil.getRadarDatas(data);

                // The radar is shown only when MathUtil produced rows; otherwise it is hidden for
                // this load.
                if (dataValues.size() > 0) {
                    //初始化雷达视图值部分
                    raderViewRight.setData(dataValues, tags);
                    //初始化雷达视图右部布局
                    raderViewRight.setRightLayout(SPUNames);
                    raderViewRight.setVisibility(View.VISIBLE);
                } else {
                    raderViewRight.setVisibility(View.GONE);
                }

                // Running table row where the current group starts; each group occupies its
                // attributes plus one header row.
                int groups = 0;
                //初始化分组指示器及分组位置
                for (int i = 0; i < head.getGroupAttributeList().size(); i++) {
                    // Set to 1 once any product has a value other than "-" in any attribute of
                    // group i, which gives the group a tab.
                    int groupEmpty = 0;
                    GroupAttribute group = head.getGroupAttributeList().get(i);
                    for (int j = 0; j < group.getAttributeList().size(); j++) {
                        Attribute attribute = group.getAttributeList().get(j);

                        for (int k = 0; k < data.size(); k++) {
                            ProductCompleteInfoVO product = data.get(k);
                            // The break only leaves the product loop; the attribute loop keeps
                            // running even after the flag is set.
                            if (!product.getGroupAttributeList().get(i).getAttributeList().get(j).getViewValue().toString().equals("-")) {
                                groupEmpty = 1;
                                break;
                            }
                        }
                    }

                    if (groupEmpty != 0) {
                        // The first tab scrolls to the top rather than to a stored row, so only
                        // later tabs record a start, and groupCount[k - 1] belongs to tab k.
                        if (!indexs.isEmpty()) {
                            groupCount.add(groups);
                            groupCountHide.add(groups);
                        }
                        indexs.add(head.getGroupAttributeList().get(i).getName());
                    }

                    // The navigator is rebuilt after each group, so the tabs match indexs once the
                    // loop ends.
                    initIndicator(indexs);

                    List<Attribute> attributeList = head.getGroupAttributeList().get(i).getAttributeList();
                    // Each group adds its attributes plus one header row, and the last group adds
                    // nothing. Only groups with a tab, after the first tab, record their start.
                    // For example, groups of 3, 4 and 2 attributes give [4, 9]: group 1
                    // starts at row 4 and group 2 at row 9.
                    if (i != head.getGroupAttributeList().size() - 1) {
                        groups = groups + attributeList.size() + 1;
                    }
                }

                // The header builder and scroll manager are attached to the adapter only after
                // setData and refreshTitles, and both are taken from mListView.
                adapter = new SlideTableAdapter(CompareActivity.this, null, null);
                mListView.setData(adapter, SPUNames, MathUtil.judgeDiff(MathUtil.convertData2SlideTableData(dataSource)));
                mListView.getHeaderBuilder().setShowAddButton(true)
                        .setUnselectedIconRes(com.valnetec.R.color.C_white)
                        .setSelectedIconRes(com.valnetec.R.color.color_fcc828)
                        .setIconResources(R.mipmap.compare_remove, R.mipmap.compare_add);
                mListView.refreshTitles();
                adapter.setMbuilder(mListView.getHeaderBuilder());
                adapter.setmManage(mListView.getScrollManage());

                // The header buttons drive the two list edits: removing the product at a column
                // position, or opening the picker to add one.
                mListView.setOptionClickListener(new HeaderListLayout.OnOptionClickListener() {
                    @Override
                    public void deleteItem(int position) {
                        Log.e("CompareActivity", String.valueOf(position));
                        // Data and names are removed at the same position to keep them aligned.
                        // The table is then rebuilt from the remaining products, and its scroll is
                        // reset.
                        dataSource.remove(position);
                        SPUNames.remove(position);
                        mListView.setData(adapter, SPUNames, MathUtil.judgeDiff(MathUtil.convertData2SlideTableData(dataSource)));
                        mListView.refreshTitles();
                        // The scroll manager is fetched again after setData, so the adapter gets
                        // the one in use for the rebuilt table.
                        adapter.setmManage(mListView.getScrollManage());
                        mListView.getScrollManage().resetScroll();
                        mListView.applyDiffMode();

                        //没有数值的指标处理
                        if (dataValues.size() > 0) {
                            //初始化雷达视图值部分
                            dataValues.remove(position);
                            raderViewRight.setData(dataValues, tags);
                            //初始化雷达视图右部布局
                            raderViewRight.setRightLayout(SPUNames);
                            raderViewRight.setVisibility(View.VISIBLE);
                        } else {
                            raderViewRight.setVisibility(View.GONE);
                        }

                        // Tabs follow the mode the radio group shows. Show-all recomputes tabs and
                        // row starts from the data. Hide-same first reads the row starts from the
                        // rebuilt table, then picks the tabs.
                        if (com.valnetec.R.id.rb_all == ((RadioGroup) mListView.findViewById(R.id.radioGroup)).getCheckedRadioButtonId()) {
                            judgeEmptyData();
                        } else {
                            rebuildHideGroupCount();
                            judgeSameData();
                        }

                        // With one product left nothing can differ, so the show-all button is
                        // checked.
                        if (dataSource.size() == 1) {
                            ((RadioButton) mListView.findViewById(com.valnetec.R.id.rb_all)).setChecked(true);
                        }


                    }

                    @Override
                    public void addItem() {
                        // The cap counts SPUNames, so an add is refused once five products are
                        // shown.
                        if (SPUNames.size() >= 5) {
                            Toast.makeText(CompareActivity.this, "您最多可以选择5项进行对比", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The picker is opened for a result with the category and request code,
                        // and its answer returns through onActivityResult.
                        ServiceManager.getInstance().getRouterService()
                                .build("/compare/selectAdd")
                                .withLong("categoryId", categoryId)
                                .withInt("requestCode", REQUEST_CODE_SELECT_ADD)
                                .navigation(CompareActivity.this, REQUEST_CODE_SELECT_ADD);

                    }


                });
            }
        };

        // Loading starts here; LiveData delivers results to the observer only while this activity
        // is at least started.
        viewModel.getSeriesComleteInfo(qo).observe(this, observer);

        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                // Retry asks the view model again with the same query and attaches the same
                // observer to the returned LiveData.
                viewModel.getSeriesComleteInfo(qo).observe(CompareActivity.this, observer);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the picking screen is handled; anything else is ignored.
        if (requestCode == REQUEST_CODE_SELECT_ADD) {
            if (resultCode == Activity.RESULT_OK) {
                ProductSimpleInfo selectedProduct = (ProductSimpleInfo) data.getSerializableExtra("selectedProduct");

                if (selectedProduct != null) {
                    // The product is stored in CompareRepository before its full info is fetched
                    // and before the duplicate check below runs.
                    CompareRepository.getInstance().addProduct(categoryId, selectedProduct.getId(), false);

                    List<Long> addSpu = new ArrayList<>();
                    addSpu.add(selectedProduct.getId());

                    // This local qo shadows the field, so a later retry still reloads the original
                    // ids.
                    GetProductCompleteInfosByIdsQO qo = new GetProductCompleteInfosByIdsQO(addSpu, true, 0L);


                    viewModel.getSeriesComleteInfo(qo).observe(this, new Observer<FingerResult<List<ProductCompleteInfoVO>>>() {
                        @Override
                        public void onChanged(@Nullable FingerResult<List<ProductCompleteInfoVO>> listFingerResult) {
                            // Non-success results are ignored here, and the empty-page widget is
                            // not involved.
                            if (listFingerResult.isSuccess()) {
                                for (ProductCompleteInfoVO productCompleteInfoVO : dataSource) {
                                    // Only the first returned product is compared with those
                                    // shown; a match shows a toast and leaves every list
                                    // unchanged.
                                    if (productCompleteInfoVO.getProductId().equals(listFingerResult.getRes().get(0).getProductId())) {
                                        Toast.makeText(CompareActivity.this, "乐器已添加对比，请选择其他乐器", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                // Names and data are appended, so the new product becomes the last
                                // column.
                                SPUNames.addAll(MathUtil.getSpuName(listFingerResult.getRes()));
                                dataSource.addAll(listFingerResult.getRes());

                                mListView.setData(adapter, SPUNames, MathUtil.judgeDiff(MathUtil.convertData2SlideTableData(dataSource)));
                                mListView.refreshTitles();
                                adapter.setmManage(mListView.getScrollManage());
                                mListView.getScrollManage().resetScroll();
                                mListView.applyDiffMode();

                                List<List<Double>> dataValue = MathUtil.getRadarDatas(listFingerResult.getRes());
                                // The new radar row is kept only if dataValues held one row per
                                // product shown before this add. For example, with three names
                                // after the add, two existing rows pass, and the new row goes in
                                // at index 2, the end. Otherwise the radar is hidden.
                                if (dataValue.size() > 0 && dataValues.size() == SPUNames.size() - 1) {
                                    dataValues.addAll(SPUNames.size() - 1, dataValue);
                                    //初始化雷达视图值部分
                                    raderViewRight.setData(dataValues, tags);
                                    //初始化雷达视图右部布局
                                    raderViewRight.setRightLayout(SPUNames);
                                    raderViewRight.setVisibility(View.VISIBLE);
                                } else {
                                    raderViewRight.setVisibility(View.GONE);
                                }


                                // Tabs follow the current mode, as in deleteItem, so hide-same row
                                // starts come from the rebuilt table.
                                if (com.valnetec.R.id.rb_all == ((RadioGroup) mListView.findViewById(R.id.radioGroup)).getCheckedRadioButtonId()) {
                                    judgeEmptyData();
                                } else {
                                    rebuildHideGroupCount();
                                    judgeSameData();
                                }

                            }


                        }
                    });


                }
            }
        }
    }

    /********************
     * 初始化View部件
     *******************/

    private void initView() {
        // recyclerView is the list inside the table layout, and the tab clicks use it to scroll.
        FingerActionBarHelper.createActionBar(this, "对比乐器");
        raderViewRight = (RaderViewRight) findViewById(R.id.raderView_right);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mListView = (HeaderListLayout) findViewById(R.id.haderListLayout);
        recyclerView = (RecyclerView) mListView.findViewById(R.id.recyclerview);

        emptyPageWidget = (DefaultEmptyPageWidget) findViewById(R.id.empty_page_widget);


        //设置滚动时显示与每组相对应的Indicator
        mListView.setOnFirstItemScollListener(new HeaderListLayout.OnFirstItemScrollListener() {
            @Override
            public void getFitstItem(final int firstItemPostion) {
                firstVisibleItem = firstItemPostion;
                Log.e("CompareActivity", "firstVisibleItem:" + String.valueOf(firstVisibleItem));
                // The two loops pick the same tab from opposite ends of groupCount. With starts
                // [4, 9], row 2 is below 4, so only the second loop acts and selects tab 0. Row 6
                // selects tab 1 in both loops. Row 10 is past 9, so only the first loop acts and
                // selects tab 2.
                for (int i = groupCount.size() - 1; i >= 0; i--) {
                    if (firstItemPostion < groupCount.get(i)) {
                        continue;
                    } else {
                        // groupCount[i] is the start of tab i + 1, since the first tab has no
                        // stored start.
                        magicIndicator.onPageSelected(i + 1);
                        magicIndicator.onPageScrolled(i + 1, 0, 0);
                        break;
                    }
                }
                for (int j = 0; j < groupCount.size(); j++) {
                    if (firstItemPostion < groupCount.get(j)) {
                        magicIndicator.onPageSelected(j);
                        magicIndicator.onPageScrolled(j, 0, 0);
                        break;
                    }
                }

            }
        });

        //设置选择不同区域后的界面
        mListView.setOnCheckChangedListener(new HeaderListLayout.OnCheckChangedListener() {
            @Override
            public void showAll() {
                groupCount.clear();
                groupCount.addAll(groupCountHide);
                // judgeEmptyData rebuilds the tabs and both start lists from the current products.
                judgeEmptyData();
            }

            @Override
            public void hideSame() {
                // This runs before the early return, so the positions match the table even with
                // one product.
                rebuildHideGroupCount();

                if (dataSource.size() <= 1) return;
                judgeSameData();

            }
        });

    }

    /********************
     * 初始化Indicator
     *******************/

    private void initIndicator(final List<String> tags) {
        // A new navigator is created on each call and replaces the previous one on magicIndicator.
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives no tabs.
                return tags == null ? 0 : tags.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MainPageContainerPagerTitleView titleView = new MainPageContainerPagerTitleView(context);
                titleView.setNormalColor(DisplayUtils.getColorValue(CompareActivity.this, R.color.secondfont));
                titleView.setSelectedColor(DisplayUtils.getColorValue(CompareActivity.this, R.color.mainfont));
                titleView.setText(tags.get(index));
                titleView.setTextSize(12);
                titleView.setSelectedTextSize(12);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click moves the indicator directly instead of waiting for a scroll
                        // event.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);

                        // Tab 0 scrolls to the top. Tab k scrolls to groupCount[k - 1], the start
                        // of the group shown as tab k; with [4, 9], tab 2 goes to row 9.
                        if (index == 0) {
                            recyclerView.scrollToPosition(0);
                        } else {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            // An offset of 0 places the group's first row at the top edge of the
                            // list, not merely on screen.
                            layoutManager.scrollToPositionWithOffset(groupCount.get(index - 1), 0);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Sizes are given in dp and converted to pixels, so the line looks the same across
                // screen densities.
                indicator.setRoundRadius(DisplayUtils.dp2px(2.0F));
                indicator.setMode(2);
                indicator.setLineWidth(DisplayUtils.dp2px(10.0F));
                indicator.setLineHeight(DisplayUtils.dp2px(3.0F));
                indicator.setColors(DisplayUtils.getColorValue(CompareActivity.this, R.color.mainfont));
                indicator.setXOffset(DisplayUtils.dp2px(24.0F));
                indicator.setYOffset(DisplayUtils.dp2px(10.0F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

    }

    /**
     * Group starts are rebuilt from the hide-same table: every header item of type 0 except the
     * first one.
     */
    private void rebuildHideGroupCount() {
        groupCount.clear();
        // Each header item's index is stored as its row position, so the header items must match
        // the table rows one to one.
        List<HeaderItem> list = mListView.getScrollManage().getHeaderItems();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0 && list.get(i).getType() == 0) {
                groupCount.add(i);
            }
        }
    }

    //判断全部好否有无值
    public void judgeEmptyData() {
        // All three lists are cleared first, so with no products the tab titles and row starts end
        // up empty.
        indexs.clear();
        groupCount.clear();
        groupCountHide.clear();

        if (dataSource.size() == 0) return;
        ProductCompleteInfoVO head = dataSource.get(0);
        int groups = 0;
        // Same tab rule as in onSuccess: a group gets a tab when any product has a value other
        // than "-" in any of its attributes.
        for (int i = 0; i < head.getGroupAttributeList().size(); i++) {
            int groupEmpty = 0;
            GroupAttribute group = head.getGroupAttributeList().get(i);
            for (int j = 0; j < group.getAttributeList().size(); j++) {
                Attribute headAttribute = group.getAttributeList().get(j);

                for (int k = 0; k < dataSource.size(); k++) {
                    ProductCompleteInfoVO product = dataSource.get(k);

                    if (!product.getGroupAttributeList().get(i).getAttributeList().get(j).getViewValue().toString().equals("-")) {
                        groupEmpty = 1;
                        break;
                    }
                }
            }
            if (groupEmpty != 0) {
                if (!indexs.isEmpty()) {
                    // Each start is written to both lists, so groupCountHide stays a copy of the
                    // show-all starts.
                    groupCount.add(groups);
                    groupCountHide.add(groups);
                }
                indexs.add(head.getGroupAttributeList().get(i).getName());
            }
            initIndicator(indexs);
            // Unlike onSuccess, the last group also adds its rows here, but that total is never
            // stored, so the starts match. Offsets count every group, tabbed or not.
            groups = groups + group.getAttributeList().size() + 1;
        }
    }

    //判断隐藏相同区域是否有数据
    public void judgeSameData() {
        // Only indexs is rebuilt here, so groupCount must already come from rebuildHideGroupCount,
        // as every caller arranges.
        indexs.clear();
        if (dataSource.size() == 0) return;
        ProductCompleteInfoVO head = dataSource.get(0);
        List<GroupAttribute> groupAttributeList = head.getGroupAttributeList();
        for (int i = 0; i < groupAttributeList.size(); i++) {
            // A group keeps a tab only if some attribute differs from the head's value in at least
            // one product. With a single product, every group that has attributes gets a tab. A
            // group without attributes never gets one.
            int groupSame = 1;
            GroupAttribute group = groupAttributeList.get(i);
            for (int j = 0; j < group.getAttributeList().size(); j++) {
                Attribute headAttribute = group.getAttributeList().get(j);
                if (dataSource.size() == 1) {
                    groupSame = 0;
                    break;
                }
                // k starts at 0, so the head is first compared with itself, which always matches.
                for (int k = 0; k < dataSource.size(); k++) {
                    ProductCompleteInfoVO product = dataSource.get(k);
                    if (!product.getGroupAttributeList().get(i).getAttributeList().get(j).getViewValue().toString().equals(headAttribute.getViewValue().toString())) {
                        groupSame = 0;
                        break;
                    }
                }
            }

            if (groupSame == 0) {
                indexs.add(head.getGroupAttributeList().get(i).getName());
            }
            initIndicator(indexs);
        }

    }

}
