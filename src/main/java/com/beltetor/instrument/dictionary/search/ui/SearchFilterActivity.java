/*
 * Lets the user pick search filters from server-provided attribute groups and returns the picks to
 * the caller. A left list shows the groups, and tapping one fills a three-column grid with
 * attribute headings, value cells and, for the first group, a brand entry. indexDatas is the
 * shared selection: grid check changes, brand picks from another screen and chip taps all add to
 * it or remove from it and flip each value's checked flag. The horizontal chip strip above is
 * hidden whenever the selection is empty, and confirm sends the brand and the selection back as
 * the result.
 */
package com.beltetor.instrument.dictionary.search.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.collect.Lists;
import com.beltetor.finger_lib_actionbar.FingerActionBarHelper;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;
import com.beltetor.instrument.dictionary.mainpage.bo.Brand;
import com.beltetor.instrument.dictionary.search.bo.AttributeItem;
import com.beltetor.instrument.dictionary.search.bo.AttributeSearchItem;
import com.beltetor.instrument.dictionary.search.bo.AttributeValueGroup;
import com.beltetor.instrument.dictionary.search.bo.GroupSearchItem;
import com.beltetor.instrument.dictionary.search.ui.itemviewbinder.AttrBrandItemViewBinder;
import com.beltetor.instrument.dictionary.search.ui.itemviewbinder.AttrItemSingleViewBinder;
import com.beltetor.instrument.dictionary.search.ui.itemviewbinder.AttrItemViewBinder;
import com.beltetor.instrument.dictionary.search.ui.itemviewbinder.AttrNameItemViewBinder;
import com.beltetor.instrument.dictionary.search.widget.SearchFilterGroupAdapter;
import com.beltetor.instrument.dictionary.search.widget.SearchFilterIndexAdapter;
import com.beltetor.library.util.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ClassLinker;

@Route(path = "/search/filter")
public class SearchFilterActivity extends FingerBaseAppCompatActivity {
    /**
     * Request code for the brand list screen; its result is handled in onActivityResult.
     */
    private static final int REQUEST_CODE_BRAND = 1;

    Long categoryId;
    ImageView ivClear;
    RelativeLayout rlScrollView;
    RecyclerView rvIndex;
    RecyclerView rvGoup;
    RecyclerView rvAttr;
    TextView tvConfirm;

    SearchFilterIndexAdapter indexAdapter;
    MultiTypeAdapter multiTypeAdapter;
    SearchFilterGroupAdapter groupAdapter;

    /**
     * Filter groups passed in by the caller; the group at position 0 also gets the brand entry in
     * the grid.
     */
    List<GroupSearchItem> screenItemList;
    /**
     * Current selection shown as chips; for attribute values it holds the same objects the grid
     * renders, so their checked flags stay in step.
     */
    List<AttributeValueGroup> indexDatas = new ArrayList<>();
    /**
     * Last brand chosen; it stays null until one is picked and is returned as resultBrand on
     * confirm.
     */
    Brand brand;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_filter_activity);
        FingerActionBarHelper.createActionBar(this, "筛选");
        screenItemList = (List<GroupSearchItem>) getIntent().getSerializableExtra("groupSearchItemList");
        brand = (Brand) getIntent().getSerializableExtra("brand");
        // categoryId defaults to 0 when the extra is absent and is passed on to the brand list.
        categoryId = getIntent().getLongExtra("categoryId", 0);

        List<AttributeValueGroup> preSelectedItem = (List<AttributeValueGroup>) getIntent().getSerializableExtra("preSelectedItem");
        // Brand selections have no counterpart among the screen items, so they are taken straight
        // from the pre-selected list and marked checked.
        for (AttributeValueGroup group : preSelectedItem) {
            /*品牌单独处理*/
            if (group.getKey().equals("pinpai")) {
                group.setIschecked(true);
                indexDatas.add(group);
            }
        }

        // Marks pre-selected values by matching name and key against the screen items, and adds
        // the screen items' own objects rather than the passed-in ones, so the grid and the chip
        // strip share one object per value.
        for (GroupSearchItem groupSearchItem : screenItemList) {
            for (AttributeItem attributeItem : groupSearchItem.getAttributeItemList()) {
                for (AttributeValueGroup module1 : attributeItem.getAttributeValueGroupList()) {
                    for (AttributeValueGroup module2 : preSelectedItem) {
                        if (module1.getValueGroupName().equals(module2.getValueGroupName())
                                && module1.getKey().equals(module2.getKey())) {
                            module1.setIschecked(true);
                            indexDatas.add(module1);
                        }
                    }
                }
            }
        }

        // Runs after the selection is built, because initView sets the strip's visibility from
        // indexDatas.
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK) {
            brand = (Brand) data.getSerializableExtra("selectedBrand");

            // Builds the brand selection in the shape of an attribute group: key pinpai, group
            // name from the brand's name, and one item carrying the brand id and alias name with
            // value type 1.
            AttributeValueGroup brandAttr = new AttributeValueGroup();
            brandAttr.setValueGroupName(brand.getName());
            brandAttr.setKey("pinpai");

            List<AttributeSearchItem> itemList = new ArrayList<>();
            AttributeSearchItem brandItem = new AttributeSearchItem();
            brandItem.setId(brand.getId());
            brandItem.setKey("pinpai");
            brandItem.setValueType(1);
            brandItem.setValue(brand.getAliasName());
            brandItem.setTitle(brand.getAliasName());
            itemList.add(brandItem);
            brandAttr.setItemList(itemList);


            /*如果brand已存在只替换*/
            for (AttributeValueGroup group : indexDatas) {
                if (group.getKey().equals("pinpai")) {
                    indexDatas.remove(group);
                    break;
                }
            }
            indexDatas.add(brandAttr);
            indexAdapter.notifyDataSetChanged();

            // The strip may still be hidden if nothing was selected before this brand.
            if (rlScrollView.getVisibility() == View.GONE) {
                rlScrollView.setVisibility(View.VISIBLE);
            }
            // Scrolls to the new chip, which is always added last.
            rvIndex.smoothScrollToPosition(indexDatas.size() - 1);
        }
    }

    private void initView() {
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        // The click handlers use fields assigned later in initView and the init methods, which
        // works because they only run after onCreate has finished.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are cleared before the list is emptied, so the grid cells redraw unchecked
                // when multiTypeAdapter refreshes below.
                for (AttributeValueGroup group : indexDatas) {
                    group.setIschecked(false);
                }

                indexDatas.clear();
                indexAdapter.notifyDataSetChanged();
                rlScrollView.setVisibility(View.GONE);
                multiTypeAdapter.notifyDataSetChanged();
            }
        });

        rlScrollView = (RelativeLayout) findViewById(R.id.scroll_view);

        if (indexDatas.size() == 0) {
            rlScrollView.setVisibility(View.GONE);
        } else {
            rlScrollView.setVisibility(View.VISIBLE);
        }


        rvIndex = (RecyclerView) findViewById(R.id.rv_index);
        initRvIndex();
        rvGoup = (RecyclerView) findViewById(R.id.rv_group);
        initRvGroup();
        rvAttr = (RecyclerView) findViewById(R.id.rv_attr);
        initRvAttr();
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // brand may be null if none was chosen. indexDatas is always the ArrayList created
                // with the field, so the Serializable cast holds.
                Intent intent = new Intent();
                intent.putExtra("resultBrand", brand);
                intent.putExtra("attributeValueGroupList", (Serializable) indexDatas);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initRvIndex() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvIndex.setLayoutManager(layoutManager);
        indexAdapter = new SearchFilterIndexAdapter(indexDatas);
        indexAdapter.setRecyclerItemClickListener(new SearchFilterIndexAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, AttributeValueGroup module) {
                // Removing a chip unchecks its value and refreshes both lists, so the matching
                // grid cell redraws unchecked; the strip hides once the last chip is gone.
                module.setIschecked(false);
                indexDatas.remove(module);

                indexAdapter.notifyDataSetChanged();
                multiTypeAdapter.notifyDataSetChanged();
                if (indexDatas.size() == 0) {
                    rlScrollView.setVisibility(View.GONE);
                }
            }
        });
        rvIndex.setAdapter(indexAdapter);
    }

    private void initRvGroup() {
        rvGoup.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new SearchFilterGroupAdapter(screenItemList);
        groupAdapter.setRecyclerItemClickListener(new SearchFilterGroupAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rebuilds the grid's item list for the tapped group. Position 0 first gets a
                // heading string and the current brand, or an empty Brand as a placeholder when
                // none has been picked.
                List<AttributeItem> itemList = screenItemList.get(position).getAttributeItemList();
                List datas = Lists.newArrayList();
                if (position == 0) {
                    /*品牌详情*/
                    datas.add("乐器品牌");
                    datas.add(brand != null ? brand : new Brand());
                }

                for (AttributeItem attributeItem : itemList) {
                    datas.add(attributeItem.getAttirbuteName());
                    // The first value's selectType decides the layout for the whole attribute, so
                    // each attribute needs at least one value. With 0 the list is added as one
                    // full-width element; any other value adds each entry as its own one-column
                    // cell. Example: Color with Red and Blue gives Color, Red, Blue for type 1,
                    // but Color and the list for type 0.
                    if (attributeItem.getAttributeValueGroupList().get(0).getSelectType() == 0) {
                        datas.add(attributeItem.getAttributeValueGroupList());
                    } else {
                        for (AttributeValueGroup module : attributeItem.getAttributeValueGroupList()) {
                            datas.add(module);
                        }
                    }
                }
                // setItems replaces the whole list, so switching groups drops the previous group's
                // cells while the selection itself lives on in indexDatas.
                multiTypeAdapter.setItems(datas);
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
        rvGoup.setAdapter(groupAdapter);
    }

    private void initRvAttr() {
        // attribute values take one of three columns, everything else spans the full row
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        // The lookup and the decoration read multiTypeAdapter, which is assigned further down;
        // they only run during layout, after setAdapter.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a heading followed by Red, Blue, Green and Black fills one full row for
                // the heading, then three values in one row, with Black alone on the next row.
                if (multiTypeAdapter.getItems().get(position) instanceof AttributeValueGroup) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        rvAttr.setLayoutManager(layoutManager);

        rvAttr.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                final int itemPosition = parent.getChildAdapterPosition(view);
                // Only cells whose class is exactly AttributeValueGroup get the 5dp gap below and
                // to the right; headings, the brand row and single-select lists get none.
                if (multiTypeAdapter.getItems().get(itemPosition).getClass() == AttributeValueGroup.class) {
                    outRect.bottom = DisplayUtils.dp2px(5.0F);
                    outRect.right = DisplayUtils.dp2px(5.0F);
                }

            }
        });

        multiTypeAdapter = new MultiTypeAdapter();

        AttrBrandItemViewBinder brandItemViewBinder = new AttrBrandItemViewBinder();
        brandItemViewBinder.setOnItemClickListener(new AttrBrandItemViewBinder.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Opens the brand list in selection mode for this category, and the chosen brand
                // comes back to onActivityResult as selectedBrand.
                ServiceManager.getInstance().getRouterService()
                        .build("/instrument_library/brand_list")
                        .withLong("categoryId", categoryId)
                        .withString("selectMode", "selectBrand")
                        .withInt("requestCode", REQUEST_CODE_BRAND)
                        .navigation(SearchFilterActivity.this, REQUEST_CODE_BRAND);
            }
        });
        // Each element class that initRvGroup puts in the list maps to a cell: Brand to the brand
        // row and String to an attribute heading.
        multiTypeAdapter.register(Brand.class, brandItemViewBinder);
        multiTypeAdapter.register(String.class, new AttrNameItemViewBinder());


        AttrItemViewBinder attrItemViewBinder = new AttrItemViewBinder();
        attrItemViewBinder.setOnItemClickListener(new AttrItemViewBinder.OnItemClickListener() {
            @Override
            public void onItemCheckChange(boolean isCheck, AttributeValueGroup module) {
                handleCheckedChange(isCheck, module);
            }
        });
        multiTypeAdapter.register(AttributeValueGroup.class, attrItemViewBinder);

        AttrItemSingleViewBinder attrItemSingleViewBinder=new AttrItemSingleViewBinder();

        attrItemSingleViewBinder.setOnItemClickListener(new AttrItemSingleViewBinder.OnItemClickListener() {
            @Override
            public void onItemCheckChange(boolean isCheck, AttributeValueGroup module) {
                handleCheckedChange(isCheck, module);
            }
        });
        // index maps every list of AttributeValueGroup to AttrItemSingleViewBinder and returns
        // null for any other element class. Both binders forward to handleCheckedChange, so the
        // chip strip updates whichever one renders a cell.
        multiTypeAdapter.register(List.class)
                        .to((ItemViewBinder) attrItemSingleViewBinder)
                        .withClassLinker(new ClassLinker<List>() {
                            @Override
                            public Class index(int position, @NonNull List model) {
                                Class item = model.isEmpty() ? null : model.get(0).getClass();
                                if(item==AttributeValueGroup.class){
                                    return AttrItemSingleViewBinder.class;
                                }
                                return null;
                            }
                        });

        rvAttr.setAdapter(multiTypeAdapter);
    }

    /**
     * Shared by both value binders, it keeps indexDatas, each value's checked flag and the strip's
     * visibility in step.
     */
    private void handleCheckedChange(boolean isCheck, AttributeValueGroup module) {
        if (isCheck) {
            // The contains check keeps a value from being added twice when a cell reports checked
            // again.
            if (!indexDatas.contains(module)) {
                module.setIschecked(true);
                indexDatas.add(module);
                if (rlScrollView.getVisibility() == View.GONE) {
                    rlScrollView.setVisibility(View.VISIBLE);
                }
                indexAdapter.notifyDataSetChanged();
                rvIndex.smoothScrollToPosition(indexDatas.size() - 1);
            }
        } else {
            // Unchecking removes the chip and hides the strip once no chip is left; unlike a chip
            // tap, this path does not refresh the grid.
            module.setIschecked(false);
            indexDatas.remove(module);
            if (indexDatas.size() == 0) {
                rlScrollView.setVisibility(View.GONE);
            }
            indexAdapter.notifyDataSetChanged();
        }
    }
}
