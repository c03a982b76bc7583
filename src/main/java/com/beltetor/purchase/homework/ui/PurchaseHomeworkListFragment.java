/*
 * Shows one homework course as a single-column list: a title row built from the course info,
 * followed by one row per content item. The course id comes from the homeworkCourseId argument set
 * by the activity's pager adapter. The first load, pull-to-refresh and retry all observe
 * HomeworkViewModel's course-info LiveData with one shared observer that replaces the adapter's
 * items. Events mark items read or submitted in place, and once every content row is read the
 * fragment posts CourseCompletedEvent so the activity can clear the course badge.
 */
package com.beltetor.purchase.homework.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.bo.HomeworkCourseInfo;
import com.beltetor.purchase.homework.bo.UserHomeworkCourseContent;
import com.beltetor.purchase.homework.event.ContentReadEvent;
import com.beltetor.purchase.homework.event.ContentSubmittedEvent;
import com.beltetor.purchase.homework.event.CourseCompletedEvent;
import com.beltetor.purchase.homework.ui.binder.HomeworkCourseContentBinder;
import com.beltetor.purchase.homework.ui.binder.HomeworkTitleBinder;
import com.beltetor.purchase.homework.viewmodel.HomeworkViewModel;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class PurchaseHomeworkListFragment extends Fragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    MultiTypeAdapter adapter;
    HomeworkViewModel viewModel;
    DefaultEmptyPageWidget emptyPageWidget;


    private Long courseId;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_puchase_homework_list, container, false);
        // Subscribed from here until onDestroy, so the read and submitted events below reach this
        // fragment.
        EventBusUtils.register(this);

        // Set by the activity's pager adapter; Bundle.getLong gives 0 if the key is missing.
        courseId = getArguments().getLong("homeworkCourseId");
        refreshLayout = rootView.findViewById(R.id.swiperefresh);
        setupRefresh();
        recyclerView = rootView.findViewById(R.id.recycleview);
        setupRecyclerView();
        // The ViewModel is scoped to this fragment. The LiveData below is observed with the
        // fragment's view lifecycle as owner.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(HomeworkViewModel.class);
        emptyPageWidget = rootView.findViewById(R.id.empty_page_widget);
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                viewModel.loadHomeworkCourseInfo(courseId).observe(getViewLifecycleOwner(), infoObserver);
            }
        });
        // Assigned after the retry listener is attached, which works because retry reads the field
        // only when tapped, after onCreateView has returned.
        infoObserver = new FingerResultObserver<HomeworkCourseInfo>(emptyPageWidget) {
            @Override
            protected void onSuccess(HomeworkCourseInfo info) {
                onInfoLoaded(info);
            }


            // Builds a new item list with the HomeworkCourseInfo title row at index 0, followed by
            // the content entries in list order; for example, a course with 3 contents gives 4
            // rows.
            protected void onInfoLoaded(HomeworkCourseInfo info) {
                List items = Lists.newArrayList();
                items.add(info);
                for (UserHomeworkCourseContent content : info.getUserHomeworkCourseContentList()) {
                    items.add(content);
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // Pull-to-refresh stays disabled from setupRefresh until the first successful
                // load; each success also stops a running refresh spinner.
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(false);
            }
        };
        viewModel.loadHomeworkCourseInfo(courseId).observe(getViewLifecycleOwner(), infoObserver);
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    FingerResultObserver<HomeworkCourseInfo> infoObserver;

    private void setupRefresh() {
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadHomeworkCourseInfo(courseId).observe(getViewLifecycleOwner(), infoObserver);
            }
        });

    }

    private void setupRecyclerView() {
        // One span makes the grid a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new MultiTypeAdapter();
        // Binders are picked by item class: the course info renders as the title row and each
        // content entry as a content row.
        adapter.register(HomeworkCourseInfo.class, new HomeworkTitleBinder());
        adapter.register(UserHomeworkCourseContent.class, new HomeworkCourseContentBinder());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every registered list fragment receives this event. Only the item with a matching id is set
     * to read (0). Any loaded fragment whose contents all read 0 afterwards, including an empty
     * one, posts CourseCompletedEvent for its own course.
     */
    public void onEvent(ContentReadEvent event) {
        // Nothing is loaded yet, so there is nothing to mark or check.
        if (adapter.getItems().isEmpty()) {
            return;
        }
        for (Object o : adapter.getItems()) {
            if (!(o instanceof UserHomeworkCourseContent)) {
                continue;
            }
            UserHomeworkCourseContent content = (UserHomeworkCourseContent) o;
            if (content.getUserHomeworkCourseContentId().equals(event.getContentId())) {
                content.setReadStatus(0);
                break;
            }
        }
        // All rows are redrawn, since the changed row's position is not kept.
        adapter.notifyDataSetChanged();
        // Any content row still non-zero ends the check: read statuses 0, 0, 1 post nothing, while
        // 0, 0, 0 post CourseCompletedEvent for this courseId. A fragment that is already fully
        // read posts again on every later read event, even one for another course's content.
        for (Object o : adapter.getItems()) {
            if (o instanceof UserHomeworkCourseContent) {
                if (((UserHomeworkCourseContent) o).getReadStatus() != 0) {
                    return;
                }
            }
        }
        EventBusUtils.post(new CourseCompletedEvent(courseId));
    }

    /**
     * Marks the first content row with the matching id as submitted (homework status 1) and
     * redraws; unlike the read handler it never posts a follow-up event.
     */
    public void onEvent(ContentSubmittedEvent event) {
        for (Object o : adapter.getItems()) {
            if (!(o instanceof UserHomeworkCourseContent)) {
                continue;
            }
            UserHomeworkCourseContent content = (UserHomeworkCourseContent) o;
            if (content.getUserHomeworkCourseContentId().equals(event.getContentId())) {
                content.setHomeworkStatus(1);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
