/*
 * Shows two training tabs: records built from the cached user profile, and downloaded courses. The
 * right header button appears only on the downloads tab. It toggles an edit mode: each click swaps
 * between two listeners and posts a BooleanValueEvent carrying the new state. The injected
 * tabIndex picks the opening tab after the pager listener is in place.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.common.Description;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.BooleanValueEvent;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【我的】训练")
@Route(path = "/user/center_training")
public class UserCenterTrainingActivity extends BaseTabActivity {
    /**
     * Matches the extra name the injector reads into tabIndex.
     */
    public static final String EXTRA_POSITION = "tabIndex";
    @Autowired
    int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Titles are set before super.onCreate. The code after that call uses viewPager and
        // rightText without creating them here, so the base onCreate is relied on to build the
        // tabs and views.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("训练记录");
        tabTitles.add("下载的课程");
        setmTabTitles(tabTitles);

        super.onCreate(savedInstanceState);


        setCenterText("训练");
        setRightText("编辑", editClickListener);
        // The button starts hidden because tab 0 is current at this point. The listener shows it
        // again for any later page.
        rightText.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rightText.setVisibility(View.GONE);
                } else {
                    rightText.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the listener is added. With tabIndex 1 the page change shows the edit button.
        // With 0 nothing changes and it stays hidden.
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public Fragment createTabFragment(int position) {
        if (position == 0) {
            UserProfile userProfile = UserSession.getInstance().getProfile();
            if (userProfile != null && userProfile.getUser() != null && userProfile.getUser().getUserCounter() != null) {
                UserCounter userCounter = userProfile.getUser().getUserCounter();
                // Counters come from the cached profile. Without a profile, user or counter, zero
                // totals are passed instead.
                return UserCenterMyTrainingFragment.create(UserSession.getInstance().getTokenUserId(), userCounter.getTrainingTotalTime(), userCounter.getTrainingFinishCount());
            } else {
                return UserCenterMyTrainingFragment.create(UserSession.getInstance().getTokenUserId(), 0L, 0L);
            }
        } else {
            // Every position other than 0 gets the downloads fragment.
            return UserCenterTrainingDownloadFragment.create();
        }
    }

    /**
     * Enters edit mode: the button becomes the cancel label backed by finishClickListener, and
     * true is posted to subscribers.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setRightText("取消", finishClickListener);
            EventBusUtils.post(new BooleanValueEvent(true));
        }
    };


    /**
     * Leaves edit mode, restoring the edit label and editClickListener and posting false, so the
     * two listeners alternate on each click.
     */
    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setRightText("编辑", editClickListener);
            EventBusUtils.post(new BooleanValueEvent(false));
        }
    };

}
