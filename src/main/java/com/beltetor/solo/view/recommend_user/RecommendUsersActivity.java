/*
 * Hosts a three-tab pager of user lists: a recommended list that receives the recommend type from
 * the launching intent, a nearby list, and a contacts list. The tab titles are handed to the base
 * class before its onCreate runs, and their order fixes the page positions used everywhere else.
 * The right toolbar image opens a context menu of nearby filters, and that image is shown only
 * while the nearby tab is selected. Choosing a filter calls filter on the nearby fragment, swaps
 * the icon and saves the choice in AppPreferences. Selecting the contacts tab starts
 * UserRelationUploadService.
 */
package com.beltetor.solo.view.recommend_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.service.UserRelationUploadService;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.userdetail.UserAddFriendContactFragment;

import java.util.ArrayList;
import java.util.List;

@Description(name = "推荐用户")
@Route(path = "/discover/friend_recommendation")
public class RecommendUsersActivity extends BaseTabActivity {

    /**
     * Extra key read in onCreate. Its values, NOT_NEED_POST and NEED_POST, are passed unchanged to
     * RecommendUsersFragment.
     */
    public static final String RECOMMEND_TYPE = "recommendType";
    public static final int NOT_NEED_POST = 0;
    public static final int NEED_POST = 1;
    /**
     * Context menu item IDs. They differ from RecommendUsersNearbyFragment's FILTER_TYPE_* values
     * (FILTER_ID_MALE is 3 while FILTER_TYPE_MALE is 1), so onContextItemSelected maps one set to
     * the other.
     */
    private static final int FILTER_ID_ALL = 1;

    private static final int FILTER_ID_FEMALE = 2;

    private static final int FILTER_ID_MALE = 3;

    private static final int FILTER_ID_HAS_POST = 4;

    private static final int FILTER_ID_CANCLE = 5;
    /**
     * Tab positions. They must match the order of the titles added in onCreate and the branches in
     * createTabFragment.
     */
    private final int PAGE_RECOMMEND_USER = 0;
    private final int PAGE_NEARBY = 1;
    private final int PAGE_USE_ADD_FRIEND = 2;
    /**
     * Starts as NEED_POST and is overwritten from the intent in onCreate.
     */
    int recommendType = NEED_POST;

    /**
     * Launches this screen. recommendType is forwarded to the recommended-users tab, where it
     * becomes a query parameter.
     */
    public static void start(Context context, int recommendType) {
        Intent intent = new Intent();
        intent.putExtra(RECOMMEND_TYPE, recommendType);
        intent.setClass(context, RecommendUsersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Falls back to NEED_POST when the extra is absent. It is read first, so the field is
        // already set before the base class's onCreate runs.
        recommendType = getIntent().getIntExtra(RECOMMEND_TYPE, NEED_POST);

        // Title index 0, 1 and 2 correspond to PAGE_RECOMMEND_USER, PAGE_NEARBY and
        // PAGE_USE_ADD_FRIEND.
        List<String> headers = new ArrayList<>();
        headers.add("推荐达人");
        headers.add("附近琴友");
        headers.add("通讯录好友");
        setmTabTitles(headers);
        super.onCreate(savedInstanceState);

        setCenterText("发现琴友");

        // The starting icon reflects the saved filter. Saved type 0 (FILTER_TYPE_ALL) shows the
        // normal icon, and any other saved type shows the filter icon.
        setRightImage(AppPreferences.getKeyFilterType() == 0 ? R.drawable.ic_nearby_nomal
                : R.drawable.ic_nearby_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContextMenu(v);
            }
        });
        // The click listener calls openContextMenu, which needs the view registered here. The
        // items themselves come from onCreateContextMenu.
        registerForContextMenu(rightImage);
        // Hidden at start, because the first page is not the nearby page. onPageSelected toggles
        // it from then on.
        rightImage.setVisibility(View.INVISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                rightImage.setVisibility(PAGE_NEARBY == position ? View.VISIBLE : View.INVISIBLE);
                // Runs on every selection of the contacts page, so the service may be started many
                // times.
                if (position == PAGE_USE_ADD_FRIEND) {
                    startService(new Intent(RecommendUsersActivity.this, UserRelationUploadService.class));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public Fragment createTabFragment(int position) {
        Fragment result = null;
        if (position == PAGE_RECOMMEND_USER) {
            result = RecommendUsersFragment.newInstance(recommendType);
        } else if (PAGE_NEARBY == position) {
            result = RecommendUsersNearbyFragment.newInstance();
        } else if (PAGE_USE_ADD_FRIEND == position) {
            result = new UserAddFriendContactFragment();
        }
        return result;
    }

    /**
     * The order arguments 1 to 5 set the display order. The last item has no branch with an action
     * in onContextItemSelected, so picking it changes nothing.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, FILTER_ID_ALL, 1, "所有用户");
        menu.add(0, FILTER_ID_FEMALE, 2, "只看女生");
        menu.add(0, FILTER_ID_MALE, 3, "只看男生");
        menu.add(0, FILTER_ID_HAS_POST, 4, "只看有作品的用户");
        menu.add(0, FILTER_ID_CANCLE, 5, "取消");
        super.onCreateContextMenu(menu, v, menuInfo);
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Acts only when the fragment at the nearby position exists and is a
        // RecommendUsersNearbyFragment; otherwise it goes straight to the base handling. Example:
        // item 3 (only boys) calls filter(FILTER_TYPE_MALE = 1), switches to the filter icon and
        // persists 1.
        if (mFragList.get(PAGE_NEARBY) != null && mFragList.get(PAGE_NEARBY) instanceof RecommendUsersNearbyFragment) {
            RecommendUsersNearbyFragment fragment = (RecommendUsersNearbyFragment) mFragList.get(PAGE_NEARBY);
            switch (item.getItemId()) {
                case FILTER_ID_ALL:
                    fragment.filter(RecommendUsersNearbyFragment.FILTER_TYPE_ALL);
                    rightImage.setImageResource(R.drawable.ic_nearby_nomal);
                    // The persisted value is a fragment filter type. The fragment's initData reads
                    // it back, and onCreate uses it to pick the starting icon.
                    AppPreferences.setKeyFilterType(RecommendUsersNearbyFragment.FILTER_TYPE_ALL);
                    break;
                case FILTER_ID_MALE:
                    fragment.filter(RecommendUsersNearbyFragment.FILTER_TYPE_MALE);
                    rightImage.setImageResource(R.drawable.ic_nearby_filter);
                    AppPreferences.setKeyFilterType(RecommendUsersNearbyFragment.FILTER_TYPE_MALE);
                    break;
                case FILTER_ID_FEMALE:
                    fragment.filter(RecommendUsersNearbyFragment.FILTER_TYPE_FEMALE);
                    rightImage.setImageResource(R.drawable.ic_nearby_filter);
                    AppPreferences.setKeyFilterType(RecommendUsersNearbyFragment.FILTER_TYPE_FEMALE);
                    break;
                case FILTER_ID_HAS_POST:
                    fragment.filter(RecommendUsersNearbyFragment.FILTER_TYPE_HAS_POST);
                    rightImage.setImageResource(R.drawable.ic_nearby_filter);
                    AppPreferences.setKeyFilterType(RecommendUsersNearbyFragment.FILTER_TYPE_HAS_POST);
                    break;
                case FILTER_ID_CANCLE:
                    break;

            }
            return super.onContextItemSelected(item);
        }
        return super.onContextItemSelected(item);
    }
}
