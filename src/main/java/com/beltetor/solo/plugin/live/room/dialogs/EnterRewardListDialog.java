/*
 * Shows a full-screen DialogFragment with a return button and two tabs of contribution lists for
 * one live session, each tab a fragment built from liveId. setup must be called before show to
 * supply the context, the liveId and the two tab titles, and the titles list drives the page
 * count. liveId is saved with the instance state. When the fragment is recreated without setup,
 * onCreate restores liveId and re-runs setup with the activity as context.
 */
package com.beltetor.solo.plugin.live.room.dialogs;

import com.beltetor.solo.live.widget.FullScreenDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EnterRewardListDialog extends DialogFragment {
    private long liveId;
    private Context context;

    private ImageView returnButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private List<String> titles = new ArrayList<String>();
    private List<Integer> tabIcons = new ArrayList<Integer>();

    public void setup(Context context, long liveId) {
        this.liveId = liveId;
        this.context = context;
        this.titles.add("本场贡献榜");
        this.titles.add("累计贡献榜");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty-titles check keeps setup from adding the two titles again when it has already
        // run on this instance.
        if (savedInstanceState != null && this.titles.isEmpty()) {
            setup(getActivity(), savedInstanceState.getLong("liveId"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("liveId", this.liveId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, so this call stays
        // first.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dlg_entertain_reward_list, container);

        this.returnButton = (ImageView) view.findViewById(R.id.iv_return);
        this.returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnterRewardListDialog.this.dismiss();
            }
        });

        this.tabLayout = (SlidingTabLayout) view.findViewById(R.id.stl_tabs);
        this.tabLayout.setCustomTabView(R.layout.tab_user_center, R.id.text1);
        this.tabLayout.setmInconList(this.tabIcons);
        this.tabLayout.setMsgResId(R.id.tv_msg);
        this.tabLayout.setShowIndicator(true);
        this.tabLayout.setSelectedIndicatorColors(DisplayUtilDoNotUseEverAgin.getColor(this.context, com.beltetor.solo.host.R.color.primary));
        this.tabLayout.setDistributeEvenly(false);
        this.tabLayout.setTabMode(SlidingTabLayout.MODE_FIXED);
        this.tabLayout.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(this.context, R.color.color_10));
        this.tabLayout.setHideHint(false);

        this.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager makes the list fragments children of this dialog fragment.
        this.viewPager.setAdapter(new RewardPagerAdapter(getChildFragmentManager()));
        this.tabLayout.setViewPager(this.viewPager);
        this.viewPager.setCurrentItem(0);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullScreenDialog(this.getContext());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

    }

    /**
     * After detaching, reflection sets the support Fragment's private mChildFragmentManager field
     * to null, so a later attach on the same instance starts without the old child manager. If the
     * field is missing or inaccessible, the failure is rethrown as a RuntimeException.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // reset the child fragment manager via reflection
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");//mChildFragmentManager

            childFragmentManager.setAccessible(true);

            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public class RewardPagerAdapter extends FragmentPagerAdapter {

        public RewardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 is the current-session list and every other position gets the cumulative
         * list, so only two pages are distinct.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return RewardListFragment.create(liveId);
            } else {
                return RewardListTotalFragment.create(liveId);
            }
        }

        /**
         * Zero before setup runs, two afterwards.
         */
        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
