package com.beltetor.solo.community.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.finger.util.StatusBarUtils;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.R;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.PairEvent;
import com.beltetor.solo.event.StatusEvent;
import com.beltetor.solo.event.TimeEvent;
import com.beltetor.solo.index.index.RefreshCallback;
import com.beltetor.solo.manager.MessageManager;
import com.beltetor.solo.plugin.community.focus.CommunityFocusFragment;
import com.beltetor.solo.plugin.community.hot.view.CommunityHotFragment;
import com.beltetor.solo.preference.PreferenceHelper;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartNumView;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartView;

import java.util.Map;

/**
 * des:    交流社区
 */
@Description(name = "【交流】交流页")
public class FingerCommunityFragment extends TuoFragment implements RefreshCallback {

    private final static int TAB_FOCUS_INDEX = 1;

    private RelativeLayout action_bar;
    private RadioGroup rg_select_order;
    private ViewPager viewPager;
    private ImageView iv_deploy_post;
    private RelativeLayout audio_player_container;
    private ShoppingCartView vShoppingCartView;
    private ShoppingCartNumView vShoppingCartNumView;
    private TextView tvSearchHint;
    private LinearLayout llSearchHint;

    private FragmentStatePagerAdapter fragmentPagerAdapter;

    private TextView mTvUnreadFocusCount;
    private long unreadFocusCount;//未读消息总数

    OkHttpRequestCallBack clearByTypeCallback = new OkHttpRequestCallBack(this.getContext()) {
        @Override
        public void onBizSuccess(Object biz) {
            handleClearResult((Boolean) biz);
        }

        //消除角标
        public void handleClearResult(Boolean bo) {
            TimeEvent timeEvent = new TimeEvent();
            timeEvent.time = 0;
            EventBusUtils.post(timeEvent);
        }
    };

    private String[] title = new String[]{"热门", "关注"};//Tab标题
    private int currentIndex = 0;

    private boolean isAudioPlayerShow = false;//音频播放悬浮控件是否已展开的标志位

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.finger_fragment_community, container, false);
        view.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        action_bar = (RelativeLayout) view.findViewById(R.id.rl_action_bar);
        mTvUnreadFocusCount = (TextView) view.findViewById(R.id.tv_community_focus_unreadcount);
        iv_deploy_post = (ImageView) view.findViewById(R.id.iv_deploy_post);
        audio_player_container = (RelativeLayout) view.findViewById(R.id.audio_player_container);
        audio_player_container.setTranslationY(action_bar.getLayoutParams().height - audio_player_container.getLayoutParams().height - DisplayUtils.getDimensionPx(R.dimen.dp_0_5));
        vShoppingCartView = (ShoppingCartView) view.findViewById(R.id.v_shopping_cart);
        vShoppingCartView.setBackground(DisplayUtils.getDrawableValue(getActivity(), R.drawable.finger_ic_shopping_cart_black));
        vShoppingCartNumView = (ShoppingCartNumView) view.findViewById(R.id.v_shopping_cart_num);
        vShoppingCartNumView.refreshNumber();
        tvSearchHint = (TextView) view.findViewById(R.id.tv_search);
        String s = PreferenceHelper.getString("HINT","");
        tvSearchHint.setText(s);
        llSearchHint = (LinearLayout) view.findViewById(R.id.ll_search);
        llSearchHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.buildPostcard("/app/general_search").navigation();
            }
        });
        rg_select_order = (RadioGroup) action_bar.findViewById(R.id.rg_select_order);
        rg_select_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                currentIndex = radioGroup.indexOfChild(radioGroup.findViewById(checkId));
                AnalyticsManager.setLegacyPath("交流_" + title[currentIndex]);
                if (Math.abs(viewPager.getCurrentItem() - currentIndex) == 1) {
                    viewPager.setCurrentItem(currentIndex, true);
                } else {
                    viewPager.setCurrentItem(currentIndex, false);
                }
                Logger2.log("TAG_FOCUS", "ForumFragment->onCheckedChanged currindex = " + currentIndex);
                if (currentIndex == TAB_FOCUS_INDEX) {
                    clearUnreadFocusMessage();
                }
            }
        });
        initViewPager(view);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rg_select_order.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);

        iv_deploy_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    CommonNeedLoginDialogFrament.showLoginDialog(FingerCommunityFragment.this.getActivity().getSupportFragmentManager());
                } else {
                    startActivity(IntentUtils.getPostPublishIntent(FingerCommunityFragment.this.getActivity()));
                }
                AnalyticsManager.dispatchEvent(view.getContext(), EventCatalog.postEdit, "入口页面", "交流区");
            }
        });
        view.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/app/general_search").withInt("fromPage", 4).navigation();
            }
        });
        AnalyticsManager.setLegacyPath("交流_" + title[currentIndex]);
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (null != getActivity()) {
                StatusBarUtils.applyStatusBarStyle(getActivity());
            }
            if (vShoppingCartNumView != null) {
                vShoppingCartNumView.refreshNumber();
            }
            if (tvSearchHint != null) {
                String s = PreferenceHelper.getString("HINT","");
                tvSearchHint.setText(s);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.setLegacyPath("交流_" + title[currentIndex]);
    }

    public void onEvent(TimeEvent timeEvent) {
        Logger2.log("TAG_FOCUS", "ForumFragment->onEvent number = " + timeEvent.time);
        unreadFocusCount = timeEvent.time;
        if (unreadFocusCount <= 0) {
            this.hideUnreadFocusMessage();
        } else {
            this.showUnreadFocusMessage();
            mTvUnreadFocusCount.setText(unreadFocusCount > 99 ? "99+" : String.valueOf(unreadFocusCount));
        }
    }

    private void clearUnreadFocusMessage() {
        Logger2.log("TAG_FOCUS", "ForumFragment->clearUnreadFocusMessage ");
        if (unreadFocusCount > 0) {//未读数为0时，避免多余访问网络
            //清除未读关注角标
            MessageManager.getInstance().markMessageTypeRead(AppActivityTracker.getApplication(), 11, clearByTypeCallback, FingerCommunityFragment.this.getActivity());
        }
    }

    private void hideUnreadFocusMessage() {
        Logger2.log("TAG_FOCUS", "ForumFragment->hideUnreadFocusMessage ");
        mTvUnreadFocusCount.setVisibility(View.GONE);
    }

    private void showUnreadFocusMessage() {
        Logger2.log("TAG_FOCUS", "ForumFragment->showUnreadFocusMessage ");
        mTvUnreadFocusCount.setVisibility(View.VISIBLE);
    }

    public void onEvent(PairEvent event) {
        if (null != getActivity() && ((TuoActivity) getActivity()).isCurrentActivityVisible) {
            if (this.getUserVisibleHint() == true) {
                action_bar.setVisibility(View.GONE);
            }
        }
    }

    public void onEvent(StatusEvent event) {
        if (null != getActivity() && ((TuoActivity) getActivity()).isCurrentActivityVisible) {
            if (this.getUserVisibleHint() == true) {
                CommonNeedLoginDialogFrament.showLoginDialog(getActivity().getSupportFragmentManager());
            }
        }
    }

    public void onEvent(CommonStateEvent event) {
        switch (event.getState()) {
            case CloseFullScreen:
                if (null != getActivity() && ((TuoActivity) getActivity()).isCurrentActivityVisible) {
                    if (this.getUserVisibleHint() == true) {
                        action_bar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case LoginFromNeedLogin:
                if (viewPager.getCurrentItem() != 0) {
                    iv_deploy_post.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    private void initViewPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(3);
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getFragmentManager()) {
            SparseArray<Fragment> fragmentCache = new SparseArray<>();

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentCache.put(position, fragment);
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                fragmentCache.remove(position);
                super.destroyItem(container, position, object);
            }

            @Override
            public Fragment getItem(int position) {
                if (fragmentCache.get(position) != null) {
                    return fragmentCache.get(position);
                } else {
                    TuoFragment fragment;
                    if (position == 0) {
                        Object object = Router.buildPostcard("/forum/hot_fragment").navigation();
                        if (object != null) {
                            fragment = (TuoFragment) object;
                        } else {
                            fragment = CommunityHotFragment.newInstance();
                        }
                    } else {
                        Object object = Router.buildPostcard("/forum/focus_fragment").navigation();
                        if (object != null) {
                            fragment = (TuoFragment) object;
                        } else {
                            fragment = new CommunityFocusFragment();
                        }
                    }
                    fragment.setViewPagerContainerFragment(FingerCommunityFragment.this);
                    return fragment;
                }
            }

            @Override
            public int getCount() {
                return title.length;
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
    }

    @Override
    public void refresh(Map<String, String> skipParam) {

    }
}
