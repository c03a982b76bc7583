/*
 * Search screen for live courses: it loads initial search data, then switches between a suggestion
 * fragment and a results list fragment. onSuccess wires up the search bar, builds both fragments
 * and adds them to one container with the results hidden. A search hides the suggestions, shows
 * the results and posts a CourseSearchEvent carrying the keyword on the event bus; clearing
 * switches back. The picked instrument starts as the 全部乐器 entry with id 1 and is shared by the
 * drawer, the results fragment (through drawerListener) and analytics. The instrument picker,
 * started with request code 9, replaces it. Searches are ignored until onSuccess sets
 * isLoadSuccess at its end.
 */
package com.beltetor.solo.plugin.live.plaza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.event.CourseSearchEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.live.models.http.LiveSearchInitResponse;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.widget.CoursePlazaDrawer;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.plaza.fragment.CourseSearchAdviceFragment;
import com.beltetor.solo.plugin.live.plaza.view.CourseSearchBar;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;
import com.beltetor.solo.view.search.general.CourseItemPlazaFragment;
import com.beltetor.solo.view.search.general.CourseOptionsSource;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【直播课】搜索界面")
@Route(path = "/live/course_search")
public class CourseSearchActivity extends ActivityWithClickableErrorPage<LiveSearchInitResponse> {
    private DrawerLayout drawer_layout;
    private CoursePlazaDrawer course_plaza_drawer;
    private CourseSearchBar search_bar;
    private CourseItemPlazaFragment courseItemPlazaFragment;
    private CourseSearchAdviceFragment searchAdviceFragment;
    /**
     * Set in onCreate and replaced only by a non-empty picker result. Read by drawerListener,
     * drawer setup and analytics.
     */
    private CourseIdNamePair pickedInstrument;
    /**
     * The search bar and fragments exist only after onSuccess, so onSearch checks this first.
     */
    private boolean isLoadSuccess = false;

    /**
     * The results fragment uses this to drive the drawer and read filters. clearOptions opens the
     * drawer, and reloadOptions closes it only if it is open.
     */
    private CourseOptionsSource drawerListener = new CourseOptionsSource() {
        @Override
        public void clearOptions() {
            drawer_layout.openDrawer(course_plaza_drawer);
        }

        @Override
        public void reloadOptions() {
            if (drawer_layout.isDrawerOpen(course_plaza_drawer)) {
                drawer_layout.closeDrawer(course_plaza_drawer);
            }
        }

        @Override
        public List<CourseItemOptionResponse> getOptions() {
            return course_plaza_drawer.getFilterRequest();
        }

        @Override
        public Long getOptionId() {
            return pickedInstrument != null ? pickedInstrument.getId() : null;
        }

        @Override
        public String getOptionName() {
            return pickedInstrument != null ? pickedInstrument.getName() : null;
        }

        @Override
        public boolean isOptionSelected() {
            // Always reports an option as selected, because a default instrument is set in
            // onCreate.
            return true;
        }
    };

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_course_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        //这里先设置一个默认的值为全部乐器
        pickedInstrument = new CourseIdNamePair();
        pickedInstrument.setName("全部乐器");
        // Default choice before the user picks one; onSuccess also passes its id to the drawer.
        pickedInstrument.setId(1l);
    }

    @Override
    public void loadData(OkHttpRequestCallBack<LiveSearchInitResponse> back) {
        LiveApiClient.getInstance().getLiveSearchInit(this, back);
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<LiveSearchInitResponse> back, final LiveSearchInitResponse response) {
        // Views are looked up only once the initial load succeeds, since the layout is bound to
        // this activity's success path.
        search_bar = (CourseSearchBar) findViewById(R.id.search_bar);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        course_plaza_drawer = (CoursePlazaDrawer) findViewById(R.id.course_plaza_drawer);

        search_bar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseSearchActivity.this.onBackPressed();
            }
        });
        search_bar.setCategoryClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                // Passes a copy of the category list and the current pick as the preselection.
                // Request code 9 is matched in onActivityResult.
                startActivityForResult(
                        IntentUtils.getInstrumentPickSingleIntent(v.getContext(),
                                new ArrayList<CourseCategoryResponse>(response.getCourseCategoryResponseList()),
                                CollectionUtils.newListOfNonNull(pickedInstrument),
                                true), 9);
            }
        });

        // The search bar and the suggestion fragment share this listener, so a tapped suggestion
        // takes the same path as a typed query.
        search_bar.setSearchListener(searchInputListener);

        searchAdviceFragment = new CourseSearchAdviceFragment();
        Bundle arg = new Bundle();

        // The response's keywords go to the suggestion fragment under the "labelArray" argument.
        arg.putSerializable("labelArray", new ArrayList(response.getLiveKeyWords()));
        searchAdviceFragment.setArguments(arg);
        searchAdviceFragment.registerInputListener(searchInputListener);

        // The results fragment is created only if absent, while the suggestion fragment is rebuilt
        // on each onSuccess.
        if (courseItemPlazaFragment == null) {
            courseItemPlazaFragment = new CourseItemPlazaFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSearchMode", true);
            courseItemPlazaFragment.setArguments(bundle);
            courseItemPlazaFragment.registerDrawerListener(drawerListener);
        }

        // Both fragments share fl_fragment, and the results start hidden so the suggestions show
        // first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment, courseItemPlazaFragment)
                .hide(courseItemPlazaFragment)
                .add(R.id.fl_fragment, searchAdviceFragment)
                .commit();

        isLoadSuccess = true;
        // Drawer filters are built for the default instrument; onActivityResult repeats this after
        // a new pick.
        course_plaza_drawer.setup(getSupportFragmentManager(), pickedInstrument.getId(), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the current instrument.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 9:
                ArrayList<CourseIdNamePair> idNamePairArray = (ArrayList<CourseIdNamePair>) data.getSerializableExtra("idNamePairArray");
                // Only the first returned pair is used; an empty result keeps the current choice.
                if (CollectionUtils.isNotEmpty(idNamePairArray)) {
                    pickedInstrument = idNamePairArray.get(0);
                    search_bar.setCategoryName(pickedInstrument.getName());
                    // The drawer is rebuilt so its filters match the newly picked instrument.
                    course_plaza_drawer.setup(getSupportFragmentManager(), pickedInstrument.getId(), 2);
                }
                break;
        }

    }

    private CourseSearchBar.SearchListener searchInputListener = new CourseSearchBar.SearchListener() {
        @Override
        public void onSearch(String query) {
            // Before the load completes, the search bar and fragments are still null.
            if (!isLoadSuccess) {
                return;
            }
            search_bar.setInputText(query);
            //下面是处理显示Fragment的操作
            searchAdviceFragment.resolveNewWord(query);
            getSupportFragmentManager().beginTransaction()
                    .hide(searchAdviceFragment)
                    .show(courseItemPlazaFragment)
                    .commit();
            // Runs the swap at once, so the results fragment is already shown when the event below
            // is posted.
            getSupportFragmentManager().executePendingTransactions();
            // The keyword reaches the results list through this event; nothing here hands it to
            // courseItemPlazaFragment directly.
            CourseSearchEvent searchEvent = new CourseSearchEvent(-3);
            searchEvent.setKeyword(query);
            EventBusUtils.post(searchEvent);
            AnalyticsManager.recordPage("【直播课】搜索结果页面", CourseSearchActivity.this, true);
            // Records the search with the picked instrument's name and the keyword.
            AnalyticsManager.dispatchEvent(CourseSearchActivity.this, EventCatalog.searchCourse, "INSTRUMENTATION", pickedInstrument.getName(), "关键词", query);

        }

        @Override
        public void onClear() {
            getSupportFragmentManager().beginTransaction()
                    .hide(courseItemPlazaFragment)
                    .show(searchAdviceFragment)
                    .commit();
            // Runs the swap back to suggestions at once instead of waiting for the next frame.
            getSupportFragmentManager().executePendingTransactions();
        }
    };

}
