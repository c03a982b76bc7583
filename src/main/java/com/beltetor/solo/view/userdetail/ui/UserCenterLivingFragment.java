/*
 * Shows a user's courses as a paged list that can be filtered by category and sorted. onCreateView
 * builds one GetCourseDetailQO, and every handler changes it in place and passes it to the
 * activity-scoped CourseDetailViewModel; its page index holds the next page to fetch. The first
 * request returns the categories and the first page of courses. After that, the LoadMoreAdapter
 * asks for further pages through loadMoreCourses. Sorting, pull-to-refresh and picking a category
 * all set the page index back to 1 and reset the adapter, so paging starts again under the new
 * query.
 */
package com.beltetor.solo.view.userdetail.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.AdapterItemClickListener;
import com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore.LoadMoreAdapter;
import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.constants.Constants;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.userdetail.bo.CategoryBO;
import com.beltetor.solo.view.userdetail.bo.CourseDetailBO;
import com.beltetor.solo.view.userdetail.bo.CourseDetailInitBO;
import com.beltetor.solo.view.userdetail.qo.GetCourseDetailQO;
import com.beltetor.solo.view.userdetail.ui.binder.CourseDetailBinder;
import com.beltetor.solo.view.userdetail.viewmodel.CourseDetailViewModel;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserCenterLivingFragment extends Fragment {

    private RadioGroup         categoryGroup;
    private RecyclerView       recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView          sortButton;

    private LoadMoreAdapter    adapter;

    /**
     * Obtained from the hosting activity's ViewModelProvider, so it is shared with anything else
     * in the same activity that asks for CourseDetailViewModel.
     */
    CourseDetailViewModel viewModel;

    /**
     * The single query object behind every request. Handlers change its sort, category and page
     * fields in place rather than building a new one, so its page index is the only record of how
     * far paging has gone.
     */
    GetCourseDetailQO     courseQuery;

    private static final String ARG_BIZ_TAG_TYPE = "bizTagType";

    /**
     * May stay null when no value was given; it is passed to the query unchanged.
     */
    private Integer bizTagType;

    public Integer getBizTagType() {
        return bizTagType;
    }

    public void setBizTagType(Integer bizTagType) {
        this.bizTagType = bizTagType;
    }

    public static UserCenterLivingFragment newInstance() {
        return new UserCenterLivingFragment();
    }

    /**
     * Stores the value both in the field and in the arguments bundle. A null value leaves the key
     * out of the bundle, and the containsKey check in onCreateView then avoids reading back
     * getInt's default 0.
     */
    public static UserCenterLivingFragment newInstance(Integer bizTagType) {
        UserCenterLivingFragment result = new UserCenterLivingFragment();
        result.setBizTagType(bizTagType);
        Bundle args = new Bundle();
        if (bizTagType != null) {
            args.putInt(ARG_BIZ_TAG_TYPE, bizTagType);
        }
        result.setArguments(args);
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uesr_center_living, container, false);

        categoryGroup = (RadioGroup) view.findViewById(R.id.rg_category);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        sortButton = (ImageView) view.findViewById(R.id.iv_sort);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the selection before toggling it. A click on an unselected button asks for
                // sort 2 and selects it; the next click asks for sort 1 and clears it.
                if (sortButton.isSelected()) {
                    courseQuery.setSort(1);
                } else {
                    courseQuery.setSort(2);
                }
                // Setting page 1 before the reset means the next loadMoreCourses call fetches the
                // first page of the newly sorted list.
                courseQuery.setPageIndex(1);
                adapter.reset();

                sortButton.setSelected(!sortButton.isSelected());
            }
        });

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current sort and category and only restarts paging;
                // the spinner is stopped later in handleCourseList.
                courseQuery.setPageIndex(1);
                adapter.reset();
            }
        });

        courseQuery = new GetCourseDetailQO();
        courseQuery.setUserId(UserSession.getInstance().getTokenUserId());
        // bizTagType is read once here. The factory also keeps it in the fragment arguments,
        // so a fragment rebuilt through the no-arg constructor restores it from there.
        if (bizTagType == null && getArguments() != null && getArguments().containsKey(ARG_BIZ_TAG_TYPE)) {
            bizTagType = getArguments().getInt(ARG_BIZ_TAG_TYPE);
        }
        courseQuery.setBizTagType(bizTagType);
        // Page 1 is fetched by the init call, and handleCourseInit then moves the index to 2. Sort
        // 1 is the value the sort button toggles away from.
        courseQuery.setPageIndex(1);
        courseQuery.setPageSize(20);
        courseQuery.setSort(1);

        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication());
        viewModel = new ViewModelProvider(requireActivity(), factory).get(CourseDetailViewModel.class);

        // Order matters here: the adapter must exist before loadInitData runs, because the init
        // result is added straight into it.
        setupRecyclerView();
        loadInitData();

        return view;
    }

    private void loadInitData() {
        // Bound to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and never touches views that are gone.
        viewModel.getCourseDetailInit(courseQuery).observe(getViewLifecycleOwner(), new Observer<FingerResult<CourseDetailInitBO>>() {
            @Override
            public void onChanged(@Nullable FingerResult<CourseDetailInitBO> courseDetailInit) {
                handleCourseInit(courseDetailInit);
            }
        });
        Log.e("xxh", viewModel.toString());

    }

    private void loadMoreCourses() {
        // Fetches the page named by courseQuery's page index; the index moves forward only when
        // that result succeeds.
        viewModel.getCourseDetailList(courseQuery).observe(getViewLifecycleOwner(), new Observer<FingerResult<List<CourseDetailBO>>>() {
            @Override
            public void onChanged(@Nullable FingerResult<List<CourseDetailBO>> courseDetailInit) {
                handleCourseList(courseDetailInit);
            }
        });
    }

    private void handleCourseInit(@Nullable FingerResult<CourseDetailInitBO> result) {
        // Only a successful result is handled. Otherwise the sort button is not made visible and
        // no category buttons are added.
        if (result.isSuccess()) {
            sortButton.setVisibility(View.VISIBLE);
            List<CategoryBO> categories = result.getRes().getCategory();

            // A category with only a name goes first as the all-categories choice. No category id
            // is set on it here, so choosing it sends whatever id a fresh CategoryBO holds. The
            // returned list itself is modified.
            CategoryBO totalCategory = new CategoryBO();
            totalCategory.setCategoryName("全部类目");
            categories.add(0, totalCategory);
            addCategoryButtons(categories);

            adapter.addItems(result.getRes().getCourse());
            adapter.notifyDataSetChanged();
            // Page 1 came with the init response, so the first load-more asks for page 2.
            courseQuery.setPageIndex(2);
        }
    }

    private void handleCourseList(@Nullable FingerResult<List<CourseDetailBO>> result) {
        if (result.isSuccess()) {
            // Moves forward on every success, even an empty page; for example, after page 3 loads
            // the index becomes 4.
            courseQuery.setPageIndex(courseQuery.getPageIndex() + 1);

            adapter.stopLoading();
            swipeRefresh.setRefreshing(false);
            // An empty page marks the end of the list, so the adapter shows its no-more state
            // instead of adding nothing.
            if (CollectionUtils.isEmpty(result.getRes())) {
                adapter.showNoMore();
            } else {
                adapter.addItems(result.getRes());
                adapter.notifyDataSetChanged();
            }
        } else if (result.getCallState() == FingerResult.State.ERROR) {
            adapter.showLoadFailed();
            swipeRefresh.setRefreshing(false);
        }
    }

    private void addCategoryButtons(List<CategoryBO> categories) {
        for (int i = 0; i < categories.size(); i++) {
            CategoryBO category = categories.get(i);
            // Inflated without a parent, so the explicit wrap-content params with a 7dp right
            // margin below decide the button's layout.
            RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.course_detail_category, null);
            LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            paras.rightMargin = DisplayUtils.dp2px(7f);
            button.setLayoutParams(paras);

            button.setText(category.getCategoryName());
            button.setTag(category);

            // Inserting at index i keeps the categories in list order, ahead of any children the
            // group already holds.
            categoryGroup.addView(button, i);
        }
        //默认选中第一个
        RadioButton rb = (RadioButton) categoryGroup.getChildAt(0);
        // The first button is checked before the listener is attached, so this default selection
        // does not restart paging.
        rb.setChecked(true);
        categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Acts only when checkedId is the button the group now reports as checked. The
                // button's tag gives back the CategoryBO attached in the loop above.
                if (group.getCheckedRadioButtonId() == checkedId) {
                    RadioButton button = (RadioButton) group.findViewById(checkedId);
                    courseQuery.setCategoryId(((CategoryBO) button.getTag()).getCategoryId());
                    courseQuery.setPageIndex(1);
                    adapter.reset();
                }
            }
        });
    }

    private void setupRecyclerView() {
        // A grid with one span lays the courses out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(CourseDetailBO.class, new CourseDetailBinder());

        recyclerView.addOnItemTouchListener(new AdapterItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public boolean onItemClick(View view, int position) {
                // Looks the clicked position up in the load-more adapter's own item list. Without
                // a course item level, nothing opens. PAY_MODE_ONE opens a single replay with the
                // course item and last schedule ids. Any other level opens the student entry with
                // the last schedule id and the SKU type. The click is always reported as handled.
                CourseDetailBO courseDetailBO = (CourseDetailBO) adapter.getItems().get(position);
                if (courseDetailBO.getCourseItemLevel() != null) {
                    if (courseDetailBO.getCourseItemLevel() == Constants.PayMode.PAY_MODE_ONE) {
                        getContext().startActivity(IntentUtils.getSingleReplayIntent(
                                getContext(),
                                courseDetailBO.getCourseItemId(),
                                courseDetailBO.getLastScheduleId()));
                    } else {
                        getContext().startActivity(IntentUtils.getStudentEntryCourseIntent(getContext(),
                                courseDetailBO.getLastScheduleId(),
                                courseDetailBO.getCourseItemSkuType()));
                    }
                }

                return true;
            }
        }));

        // Wraps the multi-type adapter to add paging. A scroll-triggered load and a retry after
        // failure both go through loadMoreCourses and ignore the empty-list flag, because
        // courseQuery already holds the page to fetch.
        adapter = new LoadMoreAdapter(getContext(), multiTypeAdapter, recyclerView);
        adapter.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean currentItemsIsEmpty) {
                loadMoreCourses();
            }

            @Override
            public void onRetry(boolean currentItemsIsEmpty) {
                loadMoreCourses();
            }
        });
        recyclerView.setAdapter(adapter);
    }

}
