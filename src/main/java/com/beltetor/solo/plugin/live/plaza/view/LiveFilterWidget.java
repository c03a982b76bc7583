/*
 * Builds a stack of horizontal single-choice rows for filtering courses. The first row lists the
 * categories, and each later row lists the option contents of one option group of the selected
 * category. recyclerViews, adapters and selectedIndexes are parallel lists indexed by row:
 * selectedIndexes holds the chosen category index for row 0 and the chosen content index for every
 * other row. setCategoriesAndSelect must run first, because it creates the rows, seeds the
 * selections from the requested id and the server's selected flags, and fills the adapters. A tap
 * goes through selectItem, which may rebuild the option rows, copy the choice onto a parent widget
 * and report the current filters.
 */
package com.beltetor.solo.plugin.live.plaza.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionContentResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.plugin.live.plaza.viewHolder.LiveFilterTextViewHolder;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.selfwidget.recyclerview.itemclick.OnRecyclerItemClickListener;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveFilterWidget extends LinearLayout {

    public final static long DEFAULT_CATEGORY_ID = 4;

    private List<CourseCategoryInfoMiniResponse> categoryList;

    private List<RecyclerView> recyclerViews = new ArrayList<>();
    private List<WaterfallListFragmentAdapter> adapters = new ArrayList<>();
    /**
     * Holds one entry per row, kept in step with recyclerViews and adapters.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();
    private FilterListener filterListener; // 筛选监听器
    private LiveFilterWidget parentWidget; // 父容器, 如有子容器, 则可能需要调用父容器选中状态
    private boolean autoFilter = true; // 选中完成后, 是否自动进行筛选

    private Context context;

    public LiveFilterWidget(Context context) {
        this(context, null);
    }

    public LiveFilterWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFilterWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 设置要展示的数据
     */
    public void setCategories(List<CourseCategoryInfoMiniResponse> list) {
        setCategoriesAndSelect(DEFAULT_CATEGORY_ID, list);
    }

    public void setCategoriesAndSelect(long categoryId, List<CourseCategoryInfoMiniResponse> list) {
        this.categoryList = list;

        // With an empty or null list, the list is stored but no rows are built.
        if (CollectionUtils.isEmpty(categoryList)) {
            return;
        }

        // The row count comes only from the first category. Every category therefore needs at
        // least as many option groups, since bindOptions reads group i - 1 of whichever category
        // is selected.
        int columnCount = categoryList.get(0).getCourseItemOptionResponseList().size() + 1; // 第一个是分类，其他是筛选项

        for (int i = 0; i < columnCount; i++) {
            // Zeros are appended as the default selection. createRecyclerViews overwrites them
            // from the category id and the selected flags, so this step must come before it.
            selectedIndexes.add(0); // 默认选中第一项
        }

        // The rows and adapters must exist before refreshOptionLists, which writes into them by
        // row index.
        createRecyclerViews(categoryId, columnCount);

        // 根据筛选项动态创建筛选项
        refreshOptionLists(columnCount);

        // 设置高度, 高度由列表和分割线组成
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // One 44dp row per column plus a 0.5dp divider between neighbours; for example, three rows
        // give 3 × 44 + 2 × 0.5 = 133dp. getLayoutParams must already be non-null here, so the
        // widget needs layout params from its parent first.
        layoutParams.height = columnCount * DisplayUtils.getDimensionPx(R.dimen.dp_44) + (columnCount - 1) * DisplayUtils.getDimensionPx(R.dimen.dp_0_5);

        setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * A parent set here receives each tapped selection through its own selectItem, without passing
     * the choice back down.
     */
    public void setParentWidget(LiveFilterWidget parentWidget) {
        this.parentWidget = parentWidget;
    }

    /**
     * When this is false, taps only change the selection and the FilterListener is not called.
     */
    public void setParentBinder(boolean autoFilter) {
        this.autoFilter = autoFilter;
    }

    private void refreshOptionLists(int columnCount) {
        // The category row is filled first because its return value picks which category's options
        // the other rows show.
        int defaultCategoryIndex = populateCategories();
        bindOptions(defaultCategoryIndex, columnCount, false);
    }

    /**
     * 填充筛选项一级分类
     */
    private int populateCategories() {
        // Follows the category index already stored in selectedIndexes.
        int defaultCategoryIndex = 0;

        for (int categoryIndex = 0; categoryIndex < categoryList.size(); categoryIndex ++) {
            final int position = categoryIndex;
            WaterfallItem categoryItem = new WaterfallItem(
                LiveFilterTextViewHolder.class,
                new LiveFilterTextViewHolder.FilterItem() {
                    @Override
                    public String getName() {
                        return categoryList.get(position).getName();
                    }
                }
            );

            // Only the category at the stored index is marked. If that index is past the end of
            // the list, nothing is marked and 0 is returned.
            if (categoryIndex == selectedIndexes.get(0)) {
                categoryItem.putParam(LiveFilterTextViewHolder.IS_SELECT, true);
                defaultCategoryIndex = categoryIndex;
            } else {
                categoryItem.putParam(LiveFilterTextViewHolder.IS_SELECT, false);
            }

            adapters.get(0).appendItem(categoryItem);
        }

        adapters.get(0).notifyDataSetChanged();

        return defaultCategoryIndex;
    }

    /**
     * 填充筛选项二级分类
     */
    private void bindOptions(int categoryIndex, int columnCount, boolean explicitSelectTag) {
        // Row i shows option group i - 1 of the given category. Each adapter is emptied and
        // refilled.
        for (int i = 1; i < columnCount; i++) {
            if (explicitSelectTag) {
                // When the user changes category, every option row goes back to its first content,
                // which matches the marks set below.
                selectedIndexes.set(i, 0);
            }

            final List<CourseItemOptionContentResponse> list = categoryList.get(categoryIndex).getCourseItemOptionResponseList().get(i - 1).getOptionContentList();
            WaterfallListFragmentAdapter adapter = adapters.get(i);
            adapter.getItems().clear();

            for (int j = 0; j < list.size(); j ++) {
                final int p = j;
                WaterfallItem optionItem = new WaterfallItem(
                    LiveFilterTextViewHolder.class,
                    new LiveFilterTextViewHolder.FilterItem() {
                        @Override
                        public String getName() {
                            return list.get(p).getName();
                        }
                    }
                );

                if (explicitSelectTag) {
                    optionItem.putParam(LiveFilterTextViewHolder.IS_SELECT, j == 0); // 第一个
                } else {
                    // On the first fill the marks follow the server's selected flags, with null
                    // counting as unselected. createRecyclerViews already set selectedIndexes from
                    // the same flags.
                    optionItem.putParam(LiveFilterTextViewHolder.IS_SELECT, list.get(j).getSelected() != null ? list.get(j).getSelected() : false);
                }
                adapter.appendItem(optionItem);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据分类(筛选项)创建列表
     */
    private void createRecyclerViews(long categoryId, int columnCount) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because the layout is attached to this widget, inflate returns this widget, so the
        // container lookup searches the newly inflated content.
        View container = inflater.inflate(com.beltetor.solo.plugin.live.R.layout.v_live_filter, this);

        LinearLayout lyContainer = (LinearLayout) container.findViewById(com.beltetor.solo.plugin.live.R.id.ll_filter_contanier);
        for (int i = 0; i < columnCount; i++) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getDimensionPx(R.dimen.dp_44)));
            recyclerView.setPadding(DisplayUtils.getDimensionPx(R.dimen.dp_17), 0, 0, 0);
            recyclerView.addItemDecoration(
                    new DividerItemDecoration.Builder(context)
                            .setOrientation(0)
                            .sizeResId(com.beltetor.solo.plugin.live.R.dimen.dp_14)
                            .build()
            );
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            WaterfallListFragmentAdapter adapter = new WaterfallListFragmentAdapter(context);
            recyclerView.setAdapter(adapter);
            recyclerViews.add(recyclerView);
            adapters.add(adapter);

            // This scan runs inside the row loop, so it repeats for each row with the same result.
            // If no category has the id, the first category stays selected; if several share the
            // id, the last one wins.
            for (int j = 0; j < categoryList.size(); j++) {
                if (categoryList.get(j).getCourseCategoryId() != categoryId) continue;

                selectedIndexes.set(0, j); // 一级目录

                List<CourseItemOptionResponse> categoryOptions = categoryList.get(j).getCourseItemOptionResponseList();
                // Groups beyond the row count are skipped so the index never goes past
                // selectedIndexes. Within a group, the first content flagged as selected wins.
                for (int optionIndex = 0; optionIndex < categoryOptions.size() && optionIndex + 1 < columnCount; optionIndex++) {
                    List<CourseItemOptionContentResponse> optionContentList = categoryOptions.get(optionIndex).getOptionContentList();
                    for (int optionContentIndex = 0; optionContentIndex < optionContentList.size(); optionContentIndex++) {
                        if (optionContentList.get(optionContentIndex).getSelected() != null && optionContentList.get(optionContentIndex).getSelected()) {
                            selectedIndexes.set(optionIndex + 1, optionContentIndex);
                            break;
                        }
                    }
                }
            }

            lyContainer.addView(recyclerView);

            // Dividers go only between rows, which matches the (columnCount - 1) term in the
            // height.
            if (columnCount - 1 != i) { // 不是最后一个
                View view = new View(context);
                view.setBackgroundColor(context.getResources().getColor(com.beltetor.solo.plugin.live.R.color.color_2));
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getDimensionPx(R.dimen.dp_0_5)));
                lyContainer.addView(view);
            }
        }

        setBackgroundColor(DisplayUtils.getColorValue(R.color.live_filter_bg));

        setItemClick(columnCount);
    }

    /**
     * 绑定item事件
     */
    private void setItemClick(final int columnCount) {
        for (int i = 0; i < columnCount; i++) {
            final int index = i;
            RecyclerView recyclerView = recyclerViews.get(index);
            // Each row's listener captures its own row index, which selectItem uses to find that
            // row's selection and adapter.
            recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerViews.get(index)) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    selectItem(position, index, columnCount, true);
                }
            });
        }
    }

    private void selectItem (int position, int columnIndex, int columnCount, boolean needParentSelect) {
        Integer selectedIndex = selectedIndexes.get(columnIndex);
        // Tapping the item that is already selected does nothing: there is no redraw, no parent
        // update and no filter callback.
        if (position == selectedIndex) return;

        RecyclerView recyclerView = recyclerViews.get(columnIndex);
        // Runs before the stored index is replaced, because it needs the old index to unmark that
        // item.
        updateSelection(recyclerView, position, selectedIndex);

        selectedIndexes.set(columnIndex, position);

        if (columnIndex == 0) {
            // A new category swaps the contents of every option row and resets each row to its
            // first item.
            bindOptions(position, columnCount, true);
        }

        if (needParentSelect && parentWidget != null) {
            // The parent is passed false, so it goes no further up the chain. It still reports to
            // its own listener if its autoFilter is on.
            parentWidget.selectItem(position, columnIndex, columnCount, false);
        }

        if (autoFilter) {
            notifyFilter();
        }
    }

    private void updateSelection(RecyclerView recyclerView, int newSelected, int oldSelected) {
        WaterfallListFragmentAdapter optionAdapter = (WaterfallListFragmentAdapter) recyclerView.getAdapter();
        optionAdapter.getItem(newSelected).putParam(LiveFilterTextViewHolder.IS_SELECT, true);
        optionAdapter.getItem(oldSelected).putParam(LiveFilterTextViewHolder.IS_SELECT, false);
        // Only the two changed items are redrawn, not the whole row.
        optionAdapter.notifyItemChanged(newSelected);
        optionAdapter.notifyItemChanged(oldSelected);
    }

    /**
     * 通知筛选监听器
     */
    private void notifyFilter() {
        if (filterListener != null) {
            filterListener.filter(getFilterList(), getSelectCategoryId(), getSelectCategoryName());
        }
    }

    /**
     * 根据筛选区域分类和筛选项获取筛选条件
     */
    private List<CourseItemOptionResponse> getFilterList() {
        List<CourseItemOptionResponse> filters = new ArrayList<>();

        int count = recyclerViews.size();

        // Starts at row 1 because row 0 is the category, which is reported separately by id and
        // name.
        for (int i = 1; i < count; i++) {
            CourseItemOptionResponse  courseItemOptionResponse = new CourseItemOptionResponse();
            // For example, selectedIndexes [1, 2, 0] takes content 2 of group 0 for row 1 and
            // content 0 of group 1 for row 2, both from category 1.
            CourseItemOptionContentResponse optionContentResponse = categoryList.get(selectedIndexes.get(0)).getCourseItemOptionResponseList().get(i - 1).getOptionContentList().get(selectedIndexes.get(i));
            List<CourseItemOptionContentResponse> optionContentResponseList = new ArrayList<>();
            // The reported option holds only a new content built from the selected id, plus the
            // selected name as its content list.
            optionContentResponseList.add(new CourseItemOptionContentResponse(optionContentResponse.getId()));

            courseItemOptionResponse.setOptionContentList(optionContentResponseList);

            ArrayList<String> itemName = new ArrayList<>();
            itemName.add(optionContentResponse.getName());
            courseItemOptionResponse.setContent(itemName);

            filters.add(courseItemOptionResponse);
        }

        return filters;
    }

    private long getSelectCategoryId() {
        // A category with a null id is reported as 4.
        return categoryList.get(selectedIndexes.get(0)).getCourseCategoryId() != null ? categoryList.get(selectedIndexes.get(0)).getCourseCategoryId() : 4;
    }

    private String getSelectCategoryName() {
        return categoryList.get(selectedIndexes.get(0)).getName();
    }

    public void setOnFilterListener(FilterListener listener) {
        this.filterListener = listener;
    }

    /**
     * Returns the list last passed to setCategoriesAndSelect, which is stored even when it is
     * empty.
     */
    public List<CourseCategoryInfoMiniResponse> getmData() {
        return categoryList;
    }

    /**
     * 监听器
     */
    public interface FilterListener {
        void filter(List<CourseItemOptionResponse> filterList, long itemCategoryId, String categoryName);
    }
}
