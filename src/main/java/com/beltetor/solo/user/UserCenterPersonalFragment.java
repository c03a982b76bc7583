package com.beltetor.solo.user;

import android.os.Handler;
import android.os.Looper;

import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.user.vh.FingerUserCenterHeadViewHolder;
import com.beltetor.solo.user.vh.FingerUserCenterItemViewHolder;
import com.beltetor.solo.user.vh.FingerUserCenterTabViewHolder;
import com.beltetor.solo.user.vh.FingerUserCenterTeacherRecruitVH;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.pro.ProProviderService;

import java.util.ArrayList;

/**
 * 首页第 5 个 tab「我的」：头部（头像、昵称、关注 / 粉丝，未登录时是登录入口）、订单 / 发布 / 收藏 / 曲谱、
 * 功能入口列表和老师招募。先用缓存的资料显示，再请求最新资料刷新。
 */
public class UserCenterPersonalFragment extends SimpleFragment {

    /** 未登录时交给头部的数据，头部据此显示登录入口 */
    private static final String NOT_LOGGED_IN = "notLoggedIn";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpRequestCallBack<UserProfile> profileCallBack;

    /** 上次显示时的登录状态和资料，回到本页时据此判断是否要重新显示 */
    private boolean shownLoggedIn;
    private UserProfile shownProfile;

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return null;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return null;
    }

    @Override
    public void initData() {
        // 内部列表在本轮消息之后才创建好，所以显示也放到消息队列里
        handler.post(new Runnable() {
            @Override
            public void run() {
                render();
            }
        });
        if (UserSession.getInstance().isLoggedIn()) {
            UserApi.getInstance().fetchUserProfile(getActivity(), getProfileCallBack(), this);
        } else {
            loadFinish();
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getInnerFragment() != null && getView() != null
                && (shownLoggedIn != UserSession.getInstance().isLoggedIn() || shownProfile != UserSession.getInstance().getProfile())) {
            initData();
        }
    }

    private OkHttpRequestCallBack<UserProfile> getProfileCallBack() {
        if (profileCallBack == null) {
            profileCallBack = new OkHttpRequestCallBack<UserProfile>() {
                @Override
                public void onBizSuccess(UserProfile profile) {
                    if (profile != null) {
                        UserSession.getInstance().setProfile(profile, true);
                    }
                    render();
                    loadFinish();
                }

                @Override
                public void onSystemFailure(String errorCode, String errorMsg) {
                    loadFinish();
                }
            };
        }
        return profileCallBack;
    }

    private void render() {
        if (getInnerFragment() == null || getView() == null) {
            return;
        }
        shownLoggedIn = UserSession.getInstance().isLoggedIn();
        shownProfile = UserSession.getInstance().getProfile();
        Object data = shownLoggedIn && shownProfile != null && shownProfile.getUser() != null ? shownProfile : NOT_LOGGED_IN;
        getInnerFragment().receiveData(data, true, true);
    }

    @Override
    protected void assembly(Object obj, ArrayList<WaterfallItem> items, boolean isRefresh, boolean isEnd, String description) {
        super.assembly(obj, items, isRefresh, isEnd, description);
        Object headData = obj instanceof UserProfile ? buildHeadData((UserProfile) obj) : obj;
        items.add(new WaterfallItem(FingerUserCenterHeadViewHolder.class, headData));
        items.add(new WaterfallItem(FingerUserCenterTabViewHolder.class, obj));
        items.add(new WaterfallItem(FingerUserCenterItemViewHolder.class, obj));
        // 已登录时加上 VIP 模块的私教中心卡片（水平测试、购买 VIP）
        ProProviderService proProviderService = ARouter.getInstance().navigation(ProProviderService.class);
        Object proState = obj instanceof UserProfile && proProviderService != null ? proProviderService.fetchProState() : null;
        if (proState instanceof WaterfallItem) {
            items.add((WaterfallItem) proState);
        }
        items.add(new WaterfallItem(FingerUserCenterTeacherRecruitVH.class, obj));
    }

    private static FingerUserCenterHeadViewHolder.UserCenterHeadData buildHeadData(UserProfile profile) {
        FingerUserCenterHeadViewHolder.UserCenterHeadData data = new FingerUserCenterHeadViewHolder.UserCenterHeadData();
        data.nickname = profile.getUser().getUserNick();
        data.subtitle = profile.getUser().getUserDesc();
        data.userIcon = profile.parseToUserIconWidgetVO();
        data.counter = profile.getUser().getUserCounter();
        if (data.counter == null) {
            // 缓存的资料（如登录时的）没有计数，先按 0 显示，等最新资料
            data.counter = new UserCounter();
            data.counter.setFollowerCount(0L);
            data.counter.setFollowingCount(0L);
        }
        data.level = profile.getLevelResponse();
        return data;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
