/*
 * A titled group of selectable items. The constructor reads the styled attributes, inflates a
 * header and an AdaptableAutoWrapView container, and applies title text, size, colour and
 * expandability. Items enter through addSelection and must implement ISelector; the state methods
 * onNormal, onSelect, onEnable and onDisable hold all selection state, which is read back through
 * isSelect, isEnable and getData. Clicks reach onClick, which applies the single-select and cancel
 * rules, unless an outer listener was registered before the item was added.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.AdaptableAutoWrapView;

import java.util.ArrayList;
import java.util.List;

public class BaseSelector extends LinearLayout implements View.OnClickListener {

    /**
     * When set before addSelection, it replaces this class's own click handling for items added
     * afterwards.
     */
    private View.OnClickListener mOuterListener;

    /**
     * true: selecting one enabled item resets the other enabled items to normal; the attribute
     * default is true.
     */
    private boolean isSingleSelect;
    /**
     * true: clicking a selected item unselects it; false keeps it selected. The attribute default
     * is false.
     */
    private boolean isCancelable;

    private TextView tv_title;
    private ImageView iv_expand;
    private RelativeLayout rel_header_container;
    private AdaptableAutoWrapView selection_container;

    public BaseSelector(Context context) {
        this(context, null);
    }

    public BaseSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseSelector);
        String title = typedArray.getString(R.styleable.BaseSelector_selectorTitle);
        boolean isExpandable = typedArray.getBoolean(R.styleable.BaseSelector_isExpandable, false);
        // Read as pixels into a float, so setTitleSize(float) applies it as PX; an int would reach
        // the SP overload instead.
        float titleSize = typedArray.getDimensionPixelSize(R.styleable.BaseSelector_selectorTitleSize, DisplayUtils.getDimensionPx(R.dimen.sp_13));
        int titleColor = typedArray.getColor(R.styleable.BaseSelector_selectorTitleColor, DisplayUtils.getColorValue(R.color.blackColor));
        isSingleSelect = typedArray.getBoolean(R.styleable.BaseSelector_isSingleSelect, true);
        isCancelable = typedArray.getBoolean(R.styleable.BaseSelector_isCancelable, false);
        typedArray.recycle();

        setOrientation(VERTICAL);
        // The lookups and setters below need the inflated views, so this must come first.
        inflate(context, R.layout.view_base_selector, this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_expand = (ImageView) findViewById(R.id.iv_expand);
        rel_header_container = (RelativeLayout) findViewById(R.id.rel_head_container);
        selection_container = (AdaptableAutoWrapView) findViewById(R.id.selection_container);

        setTitle(title);
        setTitleSize(titleSize);
        setTitleColor(titleColor);
        setExpand(isExpandable);
    }

    public void showDivider(boolean isShow) {
        findViewById(R.id.divider).setVisibility(isShow ? VISIBLE : GONE);
    }

    public void registerItemClickListener(View.OnClickListener outerListener) {
        mOuterListener = outerListener;
    }

    public void addSelection(View selection) {
        // Each item starts in the normal state; its listener is fixed here, so a later
        // registerItemClickListener call leaves items already added unchanged.
        if (selection instanceof ISelector) {
            ((ISelector) selection).onNormal();

            if (mOuterListener != null) {
                selection.setOnClickListener(mOuterListener);
            } else {
                selection.setOnClickListener(this);
            }
            selection_container.addView(selection);
        } else {
            throw new RuntimeException("the selection you add must implements BaseSelector.ISelector.");
        }
    }

    /**
     * 一般使用在：在非编辑情况下，即不是用户操作，而是一开始指定的可选状态的时候使用
     */
    public void onNotEdition() {
        // Removes click handling from every item and disables the unselected ones, so the current
        // selection stays as it is.
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            View view = selection_container.getChildAt(i);
            if (view instanceof ISelector) {
                view.setOnClickListener(null);
                if (!((ISelector) view).isSelect()) {
                    ((ISelector) view).onDisable();
                }
            }
        }
    }

    public void clearSelection() {
        selection_container.removeAllViews();
    }

    public void isSingleSelect(boolean is) {
        isSingleSelect = is;
    }

    public void isCancelable(boolean is) {
        isCancelable = is;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * The int overload treats the value as sp and the float overload as px, so the argument type
     * picks the unit.
     */
    public void setTitleSize(int titleSize) {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    public void setTitleSize(float titleSize) {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }

    public void setTitleColor(@ColorInt int titleColor) {
        tv_title.setTextColor(titleColor);
    }

    /**
     * 对于一些比较复杂的头部样式，使用自定义头部视图，意味着所有的属性设置都对头部无效
     *
     * @param customTitle 自定义头部视图
     */
    public void setCustomTitle(View customTitle) {
        rel_header_container.removeAllViews();
        rel_header_container.addView(customTitle);
    }

//======setter and getter================

    public void initSelectionContainer(int horizontalSpace, int verticalSpace, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        selection_container.setHorizontalSpace(horizontalSpace);
        selection_container.setVerticalSpace(verticalSpace);
        selection_container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setDividerMargin(int left, int right) {
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) findViewById(R.id.divider).getLayoutParams();
        dividerParams.setMargins(left, 0, right, 0);
    }

    public AdaptableAutoWrapView getContainer() {
        return selection_container;
    }

    public View getHeader() {
        return rel_header_container;
    }

    public TextView getTitle() {
        return tv_title;
    }

    /**
     * Passing isExpandable false only hides the icon; it neither removes an earlier title listener
     * nor changes the container's visibility.
     */
    public void setExpand(boolean isExpandable, boolean isExpand) {
        iv_expand.setVisibility(isExpandable ? VISIBLE : GONE);
        if (isExpandable) {
            tv_title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selection_container.getVisibility() == VISIBLE) {
                        selection_container.setVisibility(GONE);
                    } else {
                        selection_container.setVisibility(VISIBLE);
                    }
                }
            });
            selection_container.setVisibility(isExpand ? VISIBLE : GONE);
        }
    }

    public void setExpand(boolean isExpandable) {
        setExpand(isExpandable, true);
    }

    /**
     * 设计初衷：对于已选问题，如果要清除已选，又要保证可选状态，则使用此方法
     */
    public void clearSelect() {
        // Casts every child, relying on addSelection having admitted only ISelector items;
        // disabled items keep their state.
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            ISelector isl = ((ISelector) selection_container.getChildAt(i));
            if (isl.isEnable()) {
                isl.onNormal();
            }
        }
    }

    public int getItemCount() {
        return selection_container.getChildCount();
    }

    /**
     * 根据子项的数据来更改子项状态,用子项的数据与传入的数据比较
     */
    public void updateItem(Object itemData, boolean enable, boolean select) {
        // A null itemData changes nothing; otherwise each child's data is compared with equals.
        if (itemData == null) {
            return;
        }

        for (int i = 0; i < selection_container.getChildCount(); i++) {
            ISelector isl = ((ISelector) selection_container.getChildAt(i));
            if (isl.getData().equals(itemData)) {
                if (enable) {
                    isl.onEnable();
                } else {
                    isl.onDisable();
                }

                // An item is selected only when both enabled and asked to be selected; otherwise
                // it goes to normal. Example: single select with items A and B, updateItem(B,
                // true, true) leaves B enabled and selected and puts A to normal.
                if (enable && select) {
                    isl.onSelect();
                } else {
                    isl.onNormal();
                }
            } else {
                // Non-matching items are reset only in single select, whether or not they are
                // enabled.
                if (isSingleSelect) {
                    isl.onNormal();
                }
            }
        }
    }

    /**
     * 获取所有子项中被选中的子项
     */
    public ISelector getSelectedItem() {
        // Returns the first selected item in child order, or null when none is selected; in
        // multi-select, later selected items are not returned.
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            ISelector isl = ((ISelector) selection_container.getChildAt(i));
            if (isl.isSelect()) {
                return isl;
            }
        }
        return null;
    }

    /**
     * 获取所有子项中被选中的子项所包含的数据
     */
    public Object getSelectedData() {
        ISelector isl = getSelectedItem();
        if (isl != null) {
            return isl.getData();
        }
        return null;
    }

    /**
     * 获取所有子项中被选中的子项所包含的数据
     *
     * @return dataList
     */
    public List<Object> getSelectedDataList() {
        List<Object> dataList = new ArrayList<>();
        // Collects each selected item's data in child order, skipping null data; the list is empty
        // when nothing is selected.
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            ISelector isl = ((ISelector) selection_container.getChildAt(i));
            if (isl.isSelect()) {
                Object data = isl.getData();
                if (data != null) {
                    dataList.add(data);
                }
            }
        }

        return dataList;
    }

    /**
     * You can override this listener or use the registerItemClickListener method instead.
     */
    @Override
    public void onClick(View v) {
        // Disabled items are skipped. The clicked item goes from unselected to selected, or from
        // selected to normal only when cancelable; in single select the other enabled items go to
        // normal. Example: single select, not cancelable, A selected: clicking B makes A normal
        // and B selected, and clicking B again keeps it selected.
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            ISelector isl = ((ISelector) selection_container.getChildAt(i));
            if (isl.isEnable()) {
                if (isl.equals(v)) {
                    if (isl.isSelect()) {
                        if (isCancelable) {
                            isl.onNormal();
                        } else {
                            isl.onSelect();
                        }
                    } else {
                        isl.onSelect();
                    }
                } else {
                    if (isSingleSelect) {
                        isl.onNormal();
                    }
                }
            }
        }
    }
}
