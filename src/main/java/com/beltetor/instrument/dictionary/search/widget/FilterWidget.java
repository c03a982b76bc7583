/*
 * A filter bar of three radio buttons (sort, price, more filters) that turns user choices into
 * calls on OnConditionChangeListener. setData must come first: until it does, check changes are
 * ignored, and it supplies the sort title and builds the price adapter. Sort and price each open a
 * drop-down popup that is built on first use and reused after that. Dismissing either popup clears
 * the radio group so the same button can fire again. The filter button instead hands the screen
 * items and the preselected list to the listener, and that same list, set by setCheckedItem, is
 * read to restore the price choice whenever its popup opens.
 */
package com.beltetor.instrument.dictionary.search.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.search.bo.AttributeSearchItemInfoVO;
import com.beltetor.instrument.dictionary.search.bo.AttributeValueGroup;
import com.beltetor.instrument.dictionary.search.bo.GroupSearchItem;
import com.beltetor.instrument.dictionary.search.bo.SortItem;
import com.beltetor.instrument.dictionary.view.SearchRadioGroup;
import com.beltetor.library.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterWidget extends LinearLayout {
    SearchRadioGroup rgMain;
    public RadioButton rbSort, rbPrice, rbFilter;

    AttributeSearchItemInfoVO attributeSearchItemInfoVO;
    PopupWindow sortPopupWindow, pricePopupWindow;
    public SearchPriceAdapter priceAdapter;
    /**
     * Conditions chosen elsewhere, supplied through setCheckedItem; it starts empty, so the
     * price-restore loop finds nothing.
     */
    List<AttributeValueGroup> preSelectedItem = new ArrayList<>();
    public OnConditionChangeListener onConditionChangeListener;

    public FilterWidget(Context context) {
        super(context);
    }

    /**
     * Inflation constructor: builds the child views and wires the radio group listener through
     * initView.
     */
    public FilterWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public void setData(AttributeSearchItemInfoVO attributeSearchItemInfoVO) {
        this.attributeSearchItemInfoVO = attributeSearchItemInfoVO;
        // The button shows the first sort title, so the sort list must hold at least one item.
        rbSort.setText(this.attributeSearchItemInfoVO.getSortItemList().get(0).getTitle());
        priceAdapter = new SearchPriceAdapter(this.attributeSearchItemInfoVO.getPriceItem().getAttributeValueGroupList());
        // The price popup is built only once, so if it already exists its RecyclerView is pointed
        // at the new adapter; otherwise it would keep showing the old groups.
        if (pricePopupWindow != null) {
            RecyclerView rvPrice = pricePopupWindow.getContentView().findViewById(R.id.rv_price);
            rvPrice.setAdapter(priceAdapter);
        }
    }

    public AttributeSearchItemInfoVO getData() {
        return attributeSearchItemInfoVO;
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.search_filter_widget, this, true);
        rgMain = findViewById(R.id.rg_main);
        rbSort = findViewById(R.id.rb_sort);
        rbPrice = findViewById(R.id.rb_price);
        rbFilter = findViewById(R.id.rb_filter);

        rgMain.setOnCheckedChangeListener(new SearchRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SearchRadioGroup group, int checkedId) {
                // Every branch reads attributeSearchItemInfoVO, so nothing opens before setData.
                if (attributeSearchItemInfoVO == null) {
                    return;
                }

                // Each branch also requires that button to be checked, so only a change that
                // leaves it checked opens anything.
                if (checkedId == R.id.rb_sort && rbSort.isChecked()) {
                    showSortPopupWindow();
                } else if (checkedId == R.id.rb_price && rbPrice.isChecked()) {
                    showPricePopupWindow();
                } else if (checkedId == R.id.rb_filter && rbFilter.isChecked()) {
                    // This branch opens no popup; the listener receives the screen items and the
                    // preselected list object itself.
                    if (onConditionChangeListener != null) {
                        onConditionChangeListener.onGotoSearchFilterActivity(attributeSearchItemInfoVO.getScreenItemList(), preSelectedItem);
                    }
                }
            }
        });
    }

    private void showSortPopupWindow() {
        // The popup is built on first show only, and the sort adapter keeps the sort list present
        // at that moment; a later setData changes only the button text.
        if (sortPopupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.search_filter_widget_sort_popupwindow, this, false);
            sortPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView rvSort = view.findViewById(R.id.rv_sort);
            rvSort.setLayoutManager(new LinearLayoutManager(getContext()));
            final SearchSortAdapter adapter = new SearchSortAdapter(attributeSearchItemInfoVO.getSortItemList());
            rvSort.setAdapter(adapter);
            rvSort.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), rvSort, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public boolean onItemClick(View view, int position) {
                    // Marks the tapped row as the new default and refreshes the list so the
                    // highlight moves. It then copies the title to the button, closes the popup
                    // and reports the choice wrapped in a one-item list.
                    SortItem sortItem = (SortItem) adapter.getDatas().get(position);
                    adapter.setDefaultIndex(position);
                    adapter.notifyDataSetChanged();
                    rbSort.setText(sortItem.getTitle());
                    sortPopupWindow.dismiss();
                    List<SortItem> datas = new ArrayList<>();
                    datas.add(sortItem);
                    if (onConditionChangeListener != null) {
                        onConditionChangeListener.onSortConditionChange(datas);
                    }
                    return false;
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
            // A background drawable together with outside touch and focus lets a tap outside the
            // popup or the back key close it.
            sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            sortPopupWindow.setOutsideTouchable(true);
            sortPopupWindow.setFocusable(true);
            // Unchecking the group on every dismissal means tapping the same button again produces
            // a fresh check change and reopens the popup.
            sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rgMain.clearCheck();
                }
            });
        }
        sortPopupWindow.showAsDropDown(rgMain);
    }

    private void showPricePopupWindow() {
        // Restore the price range chosen before, if any
        boolean preSelected = false;
        // Only the first preselected entry whose key equals the fixed price key counts. Its group
        // name is looked up in the server's price list: a name matching entry 2 sets the button
        // label to it and the adapter index to 2. If the key matches but no name does, preSelected
        // is still true and the adapter keeps its previous index.
        for (AttributeValueGroup attributeValueGroup : preSelectedItem) {
            if (attributeValueGroup.getKey() != null && attributeValueGroup.getKey().equals("cankaojiage")) {
                preSelected = true;
                for (int i = 0; i < attributeSearchItemInfoVO.getPriceItem().getAttributeValueGroupList().size(); i++) {
                    AttributeValueGroup attributeValueGroupServer = attributeSearchItemInfoVO.getPriceItem().getAttributeValueGroupList().get(i);
                    if (attributeValueGroup.getValueGroupName().equals(attributeValueGroupServer.getValueGroupName())) {
                        rbPrice.setText(attributeValueGroup.getValueGroupName());
                        priceAdapter.setDefaultIndex(i);
                        break;
                    }
                }
                break;
            }
        }
        // With no price entry preselected, -1 leaves every price cell unchecked.
        if (!preSelected) {
            priceAdapter.setDefaultIndex(-1);
        }

        // The popup is created once; later calls only show it again, with the adapter swapped by
        // setData if new data arrived.
        if (pricePopupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.search_filter_widget_price_popupwindow, this, false);
            pricePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView rvLeft = view.findViewById(R.id.rv_price);
            final TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            rvLeft.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvLeft.setAdapter(priceAdapter);
            rvLeft.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Spacing is set by column in the four-column grid. Position 6 gives 6 % 4 =
                    // 2, a middle column with only a 5dp right gap. Column 0 also gets a 10dp left
                    // edge, column 3 gets a 10dp right edge, and every cell gets 5dp below.
                    int pos = parent.getChildAdapterPosition(view) % 4;
                    if (pos == 0) {
                        outRect.left = DisplayUtils.dp2px(10.0F);
                        outRect.right = DisplayUtils.dp2px(5.0F);
                    } else if (pos == 3) {
                        outRect.right = DisplayUtils.dp2px(10.0F);
                    } else {
                        outRect.right = DisplayUtils.dp2px(5.0F);
                    }
                    outRect.bottom = DisplayUtils.dp2px(5.0F);
                }
            });
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An index of -1 means nothing is checked: the button returns to its fixed
                    // default label and the listener receives null to drop the price condition.
                    if (priceAdapter.getDefaultIndex() == -1) {
                        rbPrice.setText("价格");
                        if (onConditionChangeListener != null) {
                            onConditionChangeListener.onAttrConditionChange(null);
                        }
                        pricePopupWindow.dismiss();
                    } else {
                        // Otherwise the checked group is looked up by index and sent to the
                        // listener after the popup closes.
                        AttributeValueGroup attributeValueGroup = priceAdapter.getDatas().get(priceAdapter.getDefaultIndex());
                        rbPrice.setText(attributeValueGroup.getValueGroupName());
                        pricePopupWindow.dismiss();
                        if (onConditionChangeListener != null) {
                            onConditionChangeListener.onAttrConditionChange(attributeValueGroup);
                        }
                    }
                }
            });
            pricePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            pricePopupWindow.setOutsideTouchable(true);
            pricePopupWindow.setFocusable(true);
            pricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rgMain.clearCheck();
                }
            });
        }
        pricePopupWindow.showAsDropDown(rgMain);
    }


    public void setOnConditionChangeListener(OnConditionChangeListener onConditionChangeListener) {
        this.onConditionChangeListener = onConditionChangeListener;
    }

    public void clearCheck() {
        rgMain.clearCheck();
    }

    /**
     * Stores the caller's list itself. showPricePopupWindow reads it on each opening and the
     * filter button passes it on, so later changes the caller makes to it are seen too.
     */
    public void setCheckedItem(List<AttributeValueGroup> preSelectedItem) {
        this.preSelectedItem = preSelectedItem;
    }

    public List<AttributeValueGroup> getCheckedItem() {
        return preSelectedItem;
    }

    public AttributeSearchItemInfoVO getAttributeSearchItemInfoVO() {
        return attributeSearchItemInfoVO;
    }

    /**
     * Callbacks for the three kinds of condition change; onAttrConditionChange receives null when
     * the price choice is cleared.
     */
    public interface OnConditionChangeListener {
        void onGotoSearchFilterActivity(List<GroupSearchItem> screenItemList, List<AttributeValueGroup> preSelectedItem);

        void onAttrConditionChange(AttributeValueGroup attributeValueGroup);

        void onSortConditionChange(List<SortItem> sortItems);
    }
}
