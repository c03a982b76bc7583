/*
 * Shows a forum's sub-forums as swipeable pages: a ForumSelectWidget sits above a ViewPager, and
 * the pager's adapter reads its page list from the widget. The pager's tag holds the forum
 * selected last. A selection from the widget either rebuilds every page, when the parent forum
 * changes or there are no sub-forums, or just moves the pager to the matching page. On creation,
 * the first cached forum and its children seed the widget. EventBus events hide or show the widget
 * and the add-post button for full screen, prompt for login, or refresh the widget; registration
 * happens in onCreateView and is undone in onDestroyView.
 */
package com.beltetor.solo.view.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.event.CloseFullScreenEvent;
import com.beltetor.solo.event.ContentRefreshEvent;
import com.beltetor.solo.event.FullScreenEvent;
import com.beltetor.solo.event.LoginRequiredEvent;
import com.beltetor.solo.selfwidget.ForumSelectWidget;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.view.base.IndexPageFragment;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumFragment extends IndexPageFragment {

    private FloatingActionButton bottomAddPostBtn;

    private ViewPager viewPager;
    private FragmentPagerAdapter fragmentPagerAdapter;

    private ForumSelectWidget widget;

    /**
     * Built in onCreateView and handed to the widget, which calls it whenever the user picks a
     * forum.
     */
    private ForumSelectWidget.ForumSelectListener forumSelectListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View containerView = inflater.inflate(R.layout.forum_fragment, container, false);
        widget = (ForumSelectWidget) containerView.findViewById(R.id.forum_select_widget);
        initViewPager(containerView);
        // Must come after initViewPager, because viewPager is only assigned there.
        widget.setViewPager(viewPager);
        forumSelectListener = new ForumSelectWidget.ForumSelectListener() {
            @Override
            public void onForumSelected(ForumInfoResponse selectedForum, ArrayList<ForumInfoResponse> subForumInfo) {
                // The rebuild path runs when the parent changed (a null tag counts as changed) or
                // when the new forum has no sub-forums. Example: the first selection finds no tag,
                // isChangeFather returns true, and all pages are rebuilt.
                if (isChangeFather(selectedForum) || !CollectionUtils.isNotEmpty(subForumInfo)) {
                    // The tag is set before the rebuild, so the next selection compares against
                    // this forum.
                    viewPager.setTag(selectedForum);
                    fragmentPagerAdapter.notifyDataSetChanged();
                    widget.refresh();
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setTag(selectedForum);
                    // Finds the page by forum id; if no sub-forum matches, the tag still changes
                    // but the pager stays on its current page.
                    for (int i = 0; i < subForumInfo.size(); i++) {
                        // Ids are compared with equals, so boxed ids of equal value match.
                        if (subForumInfo.get(i).getForumId().equals(selectedForum.getForumId())) {
                            // neighbouring pages scroll smoothly, distant ones jump
                            if (Math.abs(viewPager.getCurrentItem() - i) == 1) {
                                viewPager.setCurrentItem(i);
                            } else {
                                viewPager.setCurrentItem(i, false);
                            }
                            break;
                        }
                    }
                }
            }
        };
        widget.setForumSelectListener(forumSelectListener);
        // With no attached activity nothing is seeded, and getCount decides from whatever the
        // widget already holds.
        if (getActivity() != null) {
            ArrayList<ForumInfoResponse> forumInfos = PreferenceUtils.getCachedForums(getActivity());
            if (CollectionUtils.isNotEmpty(forumInfos)) {
                // Only the first cached forum is used as the parent, and its children list is cast
                // raw to ArrayList.
                ArrayList<ForumInfoResponse> subForums = (ArrayList) forumInfos.get(0).getChildrens();
                if (CollectionUtils.isNotEmpty(subForums)) {
                    widget.setSubForumInfos(subForums);
                    widget.setFatherForumInfo(forumInfos.get(0));
                    // Starts on the second sub-forum (index 1) when there is one, otherwise on the
                    // first, and the pager is moved to that page to match.
                    int startIndex = subForums.size() > 1 ? 1 : 0;
                    // Widget state is set before notifyDataSetChanged because the adapter reads
                    // its count, ids and arguments from the widget. Example: three sub-forums give
                    // startIndex 1, so the pager opens on the second page.
                    widget.setCurrentForumInfo(subForums.get(startIndex));
                    viewPager.setTag(subForums.get(startIndex));
                    fragmentPagerAdapter.notifyDataSetChanged();
                    widget.refresh();
                    viewPager.setCurrentItem(startIndex);
                }
            }
        }
        bottomAddPostBtn = (FloatingActionButton) containerView.findViewById(R.id.bottom_add_post_btn);
        bottomAddPostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest gets the login dialog and the add-post screen is not opened.
                if (!TuoApplication.instance.isLoggedIn()) {
                    showNeedLoginDialogFragment();
                    return;
                }
                Intent intent = IntentFactory.createAddPostIntent(getActivity());
                startActivity(intent);
            }
        });
        // EventBus dispatches to the onEvent methods by parameter type. Each created view
        // registers once, paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return containerView;
    }

    /**
     * Acts only when an activity is attached, the host TuoActivity reports itself visible and this
     * fragment is the user-visible page; otherwise the event is ignored. The cast assumes the host
     * is a TuoActivity.
     */
    public void onEvent(FullScreenEvent event) {
        if (getActivity() == null || !((TuoActivity) getActivity()).isCurrentActivityVisible || !getUserVisibleHint()) {
            return;
        }
        widget.setVisibility(View.GONE);
        bottomAddPostBtn.setVisibility(View.GONE);
    }

    /**
     * Same guard as the full-screen handler, so only the visible fragment restores the widget and
     * the button.
     */
    public void onEvent(CloseFullScreenEvent event) {
        if (getActivity() == null || !((TuoActivity) getActivity()).isCurrentActivityVisible || !getUserVisibleHint()) {
            return;
        }
        widget.setVisibility(View.VISIBLE);
        bottomAddPostBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The guard keeps a hidden or background fragment from opening a second login dialog.
     */
    public void onEvent(LoginRequiredEvent event) {
        if (getActivity() == null || !((TuoActivity) getActivity()).isCurrentActivityVisible || !getUserVisibleHint()) {
            return;
        }
        showNeedLoginDialogFragment();
    }

    /**
     * Unlike the other handlers, this one refreshes the widget without checking visibility.
     */
    public void onEvent(ContentRefreshEvent loginedEvent) {
        widget.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns false only when the tagged forum is the same instance as the selection, or when both
     * share a nonzero fatherId; every other case returns true. Example: fatherIds 5 and 5 give
     * false; 0 and 0 give true; 3 and 5 give true.
     */
    private boolean isChangeFather(ForumInfoResponse selectedForum) {
        ForumInfoResponse now = (ForumInfoResponse) viewPager.getTag();
        if (now == null) {
            return true;
        }
        if (now == selectedForum) {
            return false;
        }
        if (now.getFatherId().equals(selectedForum.getFatherId()) && now.getFatherId() != 0) {
            return false;
        }
        if (now.getFatherId().equals(selectedForum.getFatherId())) {
            return true;
        }
        return true;
    }

    private void initViewPager(View containerView) {
        viewPager = (ViewPager) containerView.findViewById(R.id.viewPager);
        // Keeps up to three pages on each side of the current one alive, so destroyItem and
        // getItem run less often while swiping.
        viewPager.setOffscreenPageLimit(3);
        fragmentPagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
            // Holds the fragments that instantiateItem returned, keyed by position. destroyItem
            // removes them, so getItem reuses an instance while it is still in the container.
            SparseArray<Fragment> fragments = new SparseArray<>();

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter first looks up a fragment already in the fragment manager
                // under a tag built from getItemId, and only calls getItem if none exists.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.put(position, fragment);
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                fragments.remove(position);
                super.destroyItem(container, position, object);
            }

            // A rebuild (notifyDataSetChanged) drops every page, and each page is tagged by its
            // forum, so a page of another forum is made anew instead of reusing a position's page.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public long getItemId(int position) {
                // The id is the sub-forum's id, or the parent forum's id when there are no
                // sub-forums. Because FragmentPagerAdapter builds fragment tags from it, pages are
                // keyed by forum rather than by position.
                return ((ForumInfoResponse) (CollectionUtils.isNotEmpty(widget.getSubForumInfos()) ? widget.getSubForumInfos().get(position) : widget.getFatherForumInfo())).getForumId();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // With only the parent-forum page the title is empty.
                return CollectionUtils.isNotEmpty(widget.getSubForumInfos()) ? ((ForumInfoResponse) widget.getSubForumInfos().get(position)).getForumName() : "";
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                // Returns the live page for this position when one is cached, rather than building
                // a second fragment.
                if (fragments.get(position) != null) {
                    fragment = fragments.get(position);
                } else {
                    // Each new page gets a back-reference to this fragment and the arguments
                    // "position" and "forumInfo", which is the sub-forum or, with no sub-forums,
                    // the parent forum.
                    fragment = new ForumChildFragment();
                    ((ForumChildFragment) fragment).setViewPagerContainerFragment(ForumFragment.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    if (CollectionUtils.isNotEmpty(widget.getSubForumInfos())) {
                        bundle.putSerializable("forumInfo", (Serializable) widget.getSubForumInfos().get(position));
                    } else {
                        bundle.putSerializable("forumInfo", widget.getFatherForumInfo());
                    }
                    fragment.setArguments(bundle);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // No sub-forums but a current forum gives one page showing the parent forum; no
                // sub-forums and no current forum gives zero pages; otherwise there is one page
                // per sub-forum. Example: five sub-forums give 5.
                if (CollectionUtils.isEmpty(widget.getSubForumInfos()) && widget.getCurrentForumInfo() != null) {
                    return 1;
                } else if (CollectionUtils.isEmpty(widget.getSubForumInfos()) && widget.getCurrentForumInfo() == null) {
                    return 0;
                } else {
                    return widget.getSubForumInfos().size();
                }
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
    }

    @Override
    public String getTitle() {
        return TuoApplication.instance.getString(R.string.plateExchangeName);
    }

    @Override
    public int getRightIconResId() {
        // Zero is returned as the right icon resource id, and the matching click handler below
        // does nothing.
        return 0;
    }

    @Override
    public void onRightIconClicked() {

    }
}
