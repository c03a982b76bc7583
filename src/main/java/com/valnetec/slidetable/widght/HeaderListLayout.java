/*
 * Header table widget: a title strip, a RecyclerView of header rows, a radio group that switches
 * between all rows and only differing rows, and a floating group label. setData must come first.
 * It stores the full row list, a second list over the same rows that is actually displayed, and
 * the column titles, and hands them to a ScrollManager. Column inserts, mode switches and row
 * removal then edit those lists in place and tell the manager to refresh. Title and add clicks,
 * mode changes and the first visible row are reported through listener interfaces. HeaderConfig
 * chooses the icons and whether an add button appears.
 */
package com.valnetec.slidetable.widght;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnetec.R;
import com.valnetec.slidetable.adapter.BaseHListAdapter;
import com.valnetec.slidetable.beans.header.ColumnBean;
import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.util.DisplayUtils;
import com.valnetec.slidetable.util.SelectionUtil;
import com.valnetec.slidetable.widght.scroll.ScrollManager;

import java.util.Iterator;
import java.util.List;

/**
 * 简介：表头配置界面
 */
public class HeaderListLayout extends FrameLayout {

    private Context context;

    RadioGroup radioGroup;

    private View rootView;

    private View addItemView;

    private LinearLayout backLayout;

    private RecyclerView recyclerView;

    private CHScrollView2 itemScrollView;

    private LinearLayout addLayout;

    private ScrollManager scrollManager;

    /**
     * Full row list from setData. It is never filtered and is the source that visibleRows is
     * refilled from.
     */
    private List<HeaderItem> rows;

    /**
     * Rows currently shown: a separate list object from rows, but holding the same HeaderItem
     * instances, and filtered in diff mode.
     */
    private List<HeaderItem> visibleRows;

    /**
     * Column titles, also used as the column count. One title turns off filtering, and five or
     * more dims the add cell.
     */
    private List<String> titles;

    private OnCheckChangedListener checkChangedListener;

    private OnOptionClickListener optionClickListener;

    private OnFirstItemScrollListener firstItemListener;

    /**
     * Tracks whether the scroll listener has filled the floating label. It is cleared near the
     * start of each scroll pass that gets past the view checks.
     */
    private boolean floatingHeaderShown = false;

    private View floatHeaderView = null;

    /**
     * Created in the constructor. Its options are read when the title strip is built, so set them
     * before refreshTitles or insertColumns.
     */
    private HeaderConfig headerConfig;

    /**
     * Returns the live config. Its setters return the config itself, so calls can be chained.
     */
    public HeaderConfig getHeaderBuilder() {
        return headerConfig;
    }

    /**
     * Non-static inner class holding icon resource ids and the add-button switch. The selected and
     * unselected icon ids default to 0 and are only exposed through getters here.
     */
    public class HeaderConfig {

        //item上的按钮的图标
        private int itemIconRes;
        //添加按钮的图标
        private int addIconRes;

        //选择的按钮图标
        private int selectedIconRes = 0;
        //未选择的按钮图标
        private int unselectedIconRes = 0;

        //是否显示添加按钮
        private boolean showAddButton = false;

        public int getSelectedIconRes() {
            return selectedIconRes;
        }

        public int getUnselectedIconRes() {
            return unselectedIconRes;
        }

        public HeaderConfig setIconResources(int itemIconRes, int addIconRes) {
            this.itemIconRes = itemIconRes;
            this.addIconRes = addIconRes;
            return this;
        }

        public boolean isShowAddButton() {
            return showAddButton;
        }

        public HeaderConfig setShowAddButton(boolean showAddButton) {
            this.showAddButton = showAddButton;
            return this;
        }

        public int getItemIconRes() {
            return itemIconRes;
        }

        public int getAddIconRes() {
            return addIconRes;
        }

        public HeaderConfig setSelectedIconRes(int selectedIconRes) {
            this.selectedIconRes = selectedIconRes;
            return this;
        }

        public HeaderConfig setUnselectedIconRes(int unselectedIconRes) {
            this.unselectedIconRes = unselectedIconRes;
            return this;
        }
    }

    public HeaderListLayout(Context context) {
        this(context, null);
    }

    public ScrollManager getScrollManage() {
        return scrollManager;
    }

    public HeaderListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inserts every column at the same index i, so several columns end up in reverse order.
     * Example: titles A, B with i = 1 and columns X, Y become A, X, B and then A, Y, X, B. Each
     * column's value list is indexed by row position across all rows, group rows included: entry k
     * goes to row k, and entries at group positions are skipped.
     */
    public void insertColumns(int i, List<ColumnBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (int j = 0; j < data.size(); j++) {
            titles.add(i, data.get(j).getTitle());
            // Title views are rebuilt once per inserted column, before that column's values are
            // added.
            rebuildTitleViews();
            for (int k = 0; k < rows.size(); k++) {
                HeaderItem headerItem = rows.get(k);
                if (headerItem.getType() == 1) {
                    // The row's value list must accept insertion. HeaderBuilder supplies
                    // ArrayLists.
                    headerItem.getValues().add(i, data.get(j).getValues().get(k));
                }
            }
            // Recomputes hidden from the new values, so a row whose values were all equal is shown
            // again if the new value differs.
            SelectionUtil.refreshSelection(rows);
            //clear是必须的,list.copy只是对象的拷贝，对象是一个，直接重新赋值无效
            visibleRows.clear();
            visibleRows.addAll(rows);
        }
        // Notified once after all columns are in. Diff mode then filters the freshly refilled list
        // again.
        scrollManager.notifyDataChanged();
        if (R.id.rb_diff == radioGroup.getCheckedRadioButtonId()) {
            removeHiddenRows();
        }

    }


    /**
     * The config is built before initViews. The data lists stay null until setData.
     */
    public HeaderListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        headerConfig = new HeaderConfig();
        initViews();
    }

    /***
     * 移除页面上隐藏的行(当前只显示差异项时可用)
     */
    public void removeHiddenRows() {
        // With a single column every row would count as uniform, so nothing is removed.
        if (titles.size() == 1) {
            return;
        }
        // Removing through the iterator avoids ConcurrentModificationException and keeps the same
        // list object.
        Iterator<HeaderItem> iterator = visibleRows.iterator();
        while (iterator.hasNext()) {
            HeaderItem headeritem = iterator.next();
            if (headeritem.isHidden()) {
                iterator.remove();
            } else {
                if (headeritem.isAllSame()) {
                    iterator.remove();
                }
            }
        }
        // Called even when no row was removed.
        scrollManager.refreshHiddenRows();
    }

    /***
     * 重置行数据(当前显示全部项目时可用)
     */
    public void resetRows() {
        //clear是必须的,list.copy只是对象的拷贝，对象是一个，直接重新赋值无效
        visibleRows.clear();
        // Restores every row, hidden ones included, in their original order.
        visibleRows.addAll(rows);
        scrollManager.resetData();
    }

    /***
     *
     * 初始化数据
     *
     * @param adapter 自定义实现的适配器
     * @param titles  需要展示的列名
     * @param rows    表头数据集合
     */
    public void setData(BaseHListAdapter adapter, List<String> titles, List<HeaderItem> rows) {
        // Does not build the title views, so refreshTitles or insertColumns must follow for titles
        // to appear.
        initData(adapter, titles, rows);
    }

    public void refreshTitles() {
        rebuildTitleViews();
    }

    //若选择的是差异模式，重置表格
    public void applyDiffMode() {
        // In diff mode this filters visibleRows. With zero or one title, resetRows undoes the
        // filter so all rows show.
        if (R.id.rb_diff == radioGroup.getCheckedRadioButtonId()) {
            removeHiddenRows();
            if (titles.size() <= 1) {
                resetRows();
            }
        }
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.checkChangedListener = listener;
    }

    public void setOptionClickListener(OnOptionClickListener listener) {
        this.optionClickListener = listener;
    }

    /**
     * The listener receives the first visible adapter position on every RecyclerView scroll.
     */
    public void setOnFirstItemScollListener(OnFirstItemScrollListener listener) {
        this.firstItemListener = listener;
    }

    private void initData(BaseHListAdapter adapter, List<String> tils, List<HeaderItem> rws) {
        rows = rws;
        // Shallow copy: hidden flags are shared with rows, but filtering visibleRows leaves rows
        // whole.
        visibleRows = SelectionUtil.copyItems(rows);
        titles = tils;
        // insertColumns, removeHiddenRows and resetRows edit titles and visibleRows in place
        // instead of replacing them, so the instances handed over here stay the ones being edited.
        scrollManager = new ScrollManager(context, itemScrollView, adapter, recyclerView, scrollListener, headerConfig, titles, visibleRows);
        recyclerView.addOnScrollListener(scrollListener);
    }


    /**
     * Recreates the title strip from titles: one 120 dp cell per title, then either the add cell
     * or a blank spacer. The spacer is used only when there is no add button and there are exactly
     * two titles.
     */
    private void rebuildTitleViews() {
        addLayout.removeAllViews();
        LinearLayout.LayoutParams param =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams paramItem =
                new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        param.width = DisplayUtils.dpToPx(getContext(), 120);
        for (int i = 0; i < titles.size(); i++) {
            HeaderTitleLayout layout = new HeaderTitleLayout(context);
            layout.setLayoutParams(param);
            layout.setImageResource(headerConfig.getItemIconRes());
            layout.setText(titles.get(i));
            addLayout.addView(layout);
            layout.setGravity(Gravity.CENTER);
            // The column index is fixed when the cell is built, which is why the strip is rebuilt
            // whenever titles change.
            layout.setOnTitleClickListener(new TitleClickListener(i));
            // Without the add button, each title's icon is removed from the layout.
            if (!headerConfig.isShowAddButton()) {
                layout.setImageShow(false);
            }
        }
        if (headerConfig.isShowAddButton()) {
            addItemView = LayoutInflater.from(context).inflate(R.layout.item_add, HeaderListLayout.this, false);
            ImageView iv = addItemView.findViewById(R.id.iv_add);
            addItemView.setLayoutParams(param);
            iv.setImageResource(headerConfig.getAddIconRes());
            addItemView.setBackgroundResource(R.drawable.shaperect_stroke_ffffff_left);
            addLayout.addView(addItemView);
            // Five or more titles only dims the add cell. It stays clickable and still calls
            // addItem.
            if (titles.size() >= 5) {
                addItemView.setAlpha(0.5f);
            }
            addItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionClickListener != null) {
                        optionClickListener.addItem();
                    }
                }
            });
        } else {
            if (titles.size() == 2) {
                addItemView = LayoutInflater.from(context).inflate(R.layout.item_add, HeaderListLayout.this, false);
                addItemView.setLayoutParams(param);
                addItemView.setBackgroundResource(R.drawable.shaperect_stroke_ffffff_left);
                // The spacer keeps the cell's width and background but shows no icon or text.
                addItemView.findViewById(R.id.iv_add).setVisibility(View.INVISIBLE);
                addItemView.findViewById(R.id.listitem_textview).setVisibility(View.INVISIBLE);
                addLayout.addView(addItemView);
            }
        }

        itemScrollView.scrollTo(0, 0);// 标题滑动至初始位置

    }

    /**
     * Inflates the layout attached to this view, finds its parts, sets the back layout to 50 dp
     * high and installs the mode listener.
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.wid_headerscroller, HeaderListLayout.this, true);
        backLayout = rootView.findViewById(R.id.backlnear);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) backLayout.getLayoutParams();
        linearParams.height = DisplayUtils.dpToPx(getContext(), 50);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        itemScrollView = rootView.findViewById(R.id.item_scroll_title);
        addLayout = rootView.findViewById(R.id.add_linear);
        floatHeaderView = rootView.findViewById(R.id.list_header);
        radioGroup = rootView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Mode changes before setData, or with no titles, are ignored, so the null lists
                // are never touched.
                if (titles == null || titles.size() == 0) {
                    return;
                }
                View radioButton = group.findViewById(R.id.rb_all);
                // Any checked button other than rb_all counts as diff mode.
                if (checkedId == radioButton.getId()) {
                    resetRows();
                    if (checkChangedListener != null) {
                        checkChangedListener.showAll();
                    }
                } else {
                    removeHiddenRows();
                    if (checkChangedListener != null) {
                        checkChangedListener.hideSame();
                    }
                }
            }
        });
    }


    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Assumes a LinearLayoutManager. first is used as an index into visibleRows, so
            // adapter positions must match that list.
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int count = recyclerView.getChildCount();
            if (firstItemListener != null) {
                // Reported even when no child is attached.
                firstItemListener.getFitstItem(first);
            }
            if (count == 0) {
                return;
            }
            View view = recyclerView.getChildAt(0);
            View secondView = recyclerView.getChildAt(1);

            // Needs two attached children to compare the first view's bottom with the second
            // view's height.
            if (view != null && secondView != null && floatHeaderView != null) {
                Log.e("tbl", "secondView.getTop():" + secondView.getTop());
                // The floating label is made visible in every case except the list at its very top
                // with the second child's top at 0. It is never hidden here.
                if (first == 0 && secondView.getTop() == 0) {
                    Log.e("tbl", "yes");
                } else {
                    floatHeaderView.setVisibility(View.VISIBLE);
                    Log.e("tbl", "no");
                }
                // Because the flag is cleared here, the else-if branch below runs on every pass
                // where the first condition fails, refreshing the label each time.
                if (floatingHeaderShown == true) {
                    floatingHeaderShown = false;
                }
                // 悬浮的头部是否要显示
                if (visibleRows.get(first + 1).getType() == 0 && view.getBottom() < secondView.getHeight()) {
                    // Walks back to the nearest group row. If none is found, the label keeps its
                    // old text.
                    for (int i = first; i >= 0; i--) {
                        if (visibleRows.get(i).getType() == 0) {
                            TextView headerText = floatHeaderView.findViewById(R.id.float_textview);
                            headerText.setText(visibleRows.get(i).getName());
                            break;
                        }
                    }
                    floatingHeaderShown = false;
                } else if (!floatingHeaderShown) {
                    for (int i = first; i >= 0; i--) {
                        if (visibleRows.get(i).getType() == 0) {
                            TextView headerText = floatHeaderView.findViewById(R.id.float_textview);
                            headerText.setText(visibleRows.get(i).getName());
                            floatingHeaderShown = true;
                            break;
                        }
                    }
                }
            }
        }
    };


    /**
     * Fired by the radio group after the row lists have been reset or filtered.
     */
    public interface OnCheckChangedListener {

        void showAll();

        void hideSame();
    }

    /**
     * addItem comes from the add cell, and deleteItem from a title icon with that column's index.
     */
    public interface OnOptionClickListener {

        void addItem();

        void deleteItem(int position);
    }

    public interface OnFirstItemScrollListener {

        void getFitstItem(int firstVisibleItem);
    }

    /**
     * Holds the column index captured when the title strip was built.
     */
    private class TitleClickListener implements OnClickListener {

        private int position;

        public TitleClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (optionClickListener != null) {
                optionClickListener.deleteItem(position);
            }
        }
    }
}
