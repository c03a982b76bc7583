/*
 * Hosts a tabbed page. The fragment inflates a layout and hands it to an anonymous
 * TabLayoutHelper, which builds the tab strip and the pager, and it forwards every dot and colour
 * call to that helper. Subclasses supply the pages and titles, and the helper calls back for them.
 */
package com.beltetor.solo.view.base.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.List;

public abstract class BaseTabFragment extends TuoFragment implements TabController {

    /**
     * Routes the helper's abstract page and title lookups back to this fragment's subclass.
     */
    TabLayoutHelper tabViewProxy = new TabLayoutHelper() {
        @Override
        public Fragment getFragment(int postion) {
            return BaseTabFragment.this.getFragment(postion);
        }

        @Override
        public List<String> getTitles() {
            return BaseTabFragment.this.getTitles();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // Pages live inside this fragment, hence the child fragment manager; colour setters take
        // effect only if called before this runs.
        tabViewProxy.setupTabs(getChildFragmentManager(), view);
        return view;
    }


    /**
     * Override to use another layout; it must still contain the stl_tabs and viewpager ids the
     * helper looks up.
     */
    public int getLayoutId() {
        return R.layout.activity_base_tab;
    }

    @Override
    public void setMsgDot(int postion, int count) {
        tabViewProxy.setMsgDot(postion, count);
    }

    @Override
    public void setMsgDot(int postion) {
        tabViewProxy.setMsgDot(postion);
    }

    @Override
    public void hideMsgDot(int postion) {
        tabViewProxy.hideMsgDot(postion);
    }

    @Override
    public void setSelectedTextColor(int color) {
        tabViewProxy.setSelectedTextColor(color);
    }

    @Override
    public void setSelectedIndicatorColor(int color) {
        tabViewProxy.setSelectedIndicatorColor(color);
    }
}
