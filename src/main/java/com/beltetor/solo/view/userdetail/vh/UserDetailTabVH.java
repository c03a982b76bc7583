/*
 * Drives a two-tab header row ("帖子" and "动态") that sits in the list and mirrors the activity's
 * sticky tab. The constructor links the two tabs as each other's binder and selects the post tab.
 * bindData builds count-labelled tab texts from a map and pushes them to both tabs. Tab clicks and
 * the initial selection call UserDetailActivity.changeTab with 3 or 4. Attach and detach post
 * FlagEvent(true) and FlagEvent(false) through the event bus.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.userdetail.UserDetailActivity;
import com.beltetor.solo.view.userdetail.event.FlagEvent;
import com.beltetor.solo.view.userdetail.widget.UserDetailTab;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@TuoViewHolderWithView(view = UserDetailTab.class)
public class UserDetailTabVH extends BaseWaterfallViewHolder implements UserDetailTab.TabClickListener {

    /**
     * Index 0 is the post tab and index 1 the dynamic tab. bindData and the span ranges rely on
     * this order.
     */
    private final String[] tabArray = {"帖子","动态"};
    /**
     * These values are passed straight to UserDetailActivity.changeTab. Changing them changes what
     * the activity receives.
     */
    public final int TAB_POST = 3;
    public final int TAB_DYNAMIC = 4;
    private UserDetailTab userDetailTab;

    HashMap<String, Long> map;

    /**
     * Keys read from the bound map: opusCount feeds the post tab and eventCount feeds the dynamic
     * tab.
     */
    public static final String param_postCount = "opusCount";
    public static final String param_eventCount = "eventCount";

    private Long mEventCount,mPostCount;

    public UserDetailTabVH(View itemView) {
        super(itemView);
        itemView.getLayoutParams().height = DisplayUtils.dp2px(50.0F);
        // The item view itself must be a UserDetailTab. The holder's context must be a
        // UserDetailActivity, or the casts below throw ClassCastException.
        userDetailTab = (UserDetailTab) itemView;
        // keep this tab and the activity's sticky tab in sync
        userDetailTab.setBinder(((UserDetailActivity)context).getStickyTab());
        ((UserDetailActivity)context).getStickyTab().setBinder(userDetailTab);
        userDetailTab.setParent(true);
        userDetailTab.setTabClickListener(this);
        // Selects the post tab in the activity as soon as the row is created.
        changeTabCnt(TAB_POST);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data != null) {
            // Data must be a HashMap of String to Long. A null map is skipped and leaves the
            // previous texts.
            map = (HashMap<String, Long>) data;
            mEventCount = map.get(param_eventCount);
            mPostCount = map.get(param_postCount);

            String postStr = tabArray[0]+"( "+mPostCount+" )";
            SpannableString postStrSpan = new SpannableString(postStr);
            // The label gets 14sp and the count part 10sp. For a post count of 12, "帖子( 12 )" has
            // length 8: chars 0–2 get 14sp and 2–8 get 10sp.
            postStrSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(14.0F)), 0, tabArray[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            postStrSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10.0F)), tabArray[0].length(), postStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String dynamicStr = tabArray[1]+"( "+mEventCount+" )";
            SpannableString dynamicStrSpan = new SpannableString(dynamicStr);
            dynamicStrSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(14.0F)), 0, tabArray[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dynamicStrSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10.0F)), tabArray[1].length(), dynamicStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            List<SpannableString> mTabArray = new ArrayList<>();
            mTabArray.add(postStrSpan);
            mTabArray.add(dynamicStrSpan);

            userDetailTab.setTabTextList(mTabArray);
            // Pushes the same texts to the linked sticky tab, if one is set, so both headers show
            // identical counts.
            if(userDetailTab.getBinder() != null){
                userDetailTab.getBinder().setTabTextList(mTabArray);
            }
        }
    }

    /**
     * Only TAB_POST and TAB_DYNAMIC reach the activity; any other value is ignored.
     */
    public void changeTabCnt(int cnt) {
        switch (cnt) {
            case TAB_POST:
                ((UserDetailActivity)context).changeTab(TAB_POST);
                break;
            case TAB_DYNAMIC:
                ((UserDetailActivity)context).changeTab(TAB_DYNAMIC);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribers learn that the in-list tab is attached to the window (true) or detached from
        // it (false).
        EventBusUtils.post(new FlagEvent(true));
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.post(new FlagEvent(false));
    }


    @Override
    public void tabClick(boolean isPost) {
        changeTabCnt(isPost ? TAB_POST : TAB_DYNAMIC);
    }
}
