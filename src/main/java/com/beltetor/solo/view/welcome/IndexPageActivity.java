package com.beltetor.solo.view.welcome;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.MessageManager;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.dto.TrainingInfoSyncRequest;
import com.beltetor.solo.dto.UnReadResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.event.BackPressEvent;
import com.beltetor.solo.event.CloseFullScreenEvent;
import com.beltetor.solo.event.ContentRefreshEvent;
import com.beltetor.solo.event.FullScreenEvent;
import com.beltetor.solo.event.NavigationToggleNeedCloseEvent;
import com.beltetor.solo.event.NotificationMsgEvent;
import com.beltetor.solo.event.UnReadClearEvent;
import com.beltetor.solo.event.UnreadClearedEvent;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.selfwidget.AudioMediaPlayerWidget;
import com.beltetor.solo.widgetlibrary.CheckableImageView;
import com.beltetor.solo.selfwidget.IndexPageMsgWidget;
import com.beltetor.solo.selfwidget.NavigationItem;
import com.beltetor.solo.selfwidget.NonSwipeableViewPager;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IndexPageActivity extends TuoActivity implements DrawerLayout.DrawerListener {

    private NavigationAdapter navigationPageAdapter;

    private NonSwipeableViewPager nonSwipeableViewPager;

    String[] strTabName = {TuoApplication.instance.getString(R.string.plateTrainingName),
            TuoApplication.instance.getString(R.string.plateDiscoveryName),
            TuoApplication.instance.getString(R.string.plateExchangeName),
            TuoApplication.instance.getString(R.string.plateSettingName)};

    public static final int ITEM_TRAINING = 0;
    public static final int ITEM_DISCOVERY = 1;
    public static final int ITEM_COMMUNICATION = 2;
    public static final int ITEM_SET = 3;

    private DrawerLayout drawerLayout;

    private IndexPageFragmentAdapter indexPageFragmentAdapter;

    private ListView navigationListView;

    private ActionBarDrawerToggle drawerToggle;

    List<NavigationItem> navigationItemList = new ArrayList<>();

    private CheckableImageView navigationHamburgerImage;

    private IndexPageMsgWidget msg_widget;
    private View rl_actionbar;
    private TextView tv_actionbar_title;
    private ImageView iv_actionbar_right_icon;
    private View navigation_et_search;
    private RelativeLayout navigationLayout;
    private AudioMediaPlayerWidget navigationAudioMediaPlayer;

    private boolean hasUserProfileSuccessLoaded;//加载UserProfile是否成功

    private UserProfile userProfile;//用户信息

    NewUserInfoManager userInfoManager;
    private NewUserInfoManager newUserInfoManager;
    private MessageManager messageManager;

    private BizCallback<UnReadResponse> unReadCountCallback;
    private BizCallback<UserProfile> userDetailCallback;

    private int tabPosition;

    public void onSaveInstanceState(Bundle queueFragmentState) {
        //do nothing.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity_main);
        tabPosition = getIntent().getIntExtra("indexPageTabPosition", 0);
        messageManager = MessageManager.getInstance();
        newUserInfoManager = NewUserInfoManager.getInstance();
        initView();
        checkUpdate();
        EventBusUtils.register(this);
    }

    private void initView() {
        final boolean isUserLogIn = TuoApplication.instance.isLoggedIn();

        navigationHamburgerImage = (CheckableImageView) findViewById(R.id.navigation_hamburger_image);
        navigationHamburgerImage.setChecked(false);
        navigationHamburgerImage.invalidate();

        msg_widget = (IndexPageMsgWidget) findViewById(R.id.msg_widget);
        msg_widget.setVisibility(View.VISIBLE);
        msg_widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.getMessageIntent(IndexPageActivity.this));
                drawerLayout.closeDrawers();
            }
        });

        initViewPager();
        initSlideMenu();
        initUserInfoView();

        if (isUserLogIn) {
            messageManager.loadUnReadCount(IndexPageActivity.this, unReadCountCallback, this);
            uploadTrainingProgress();
        }

        navigationHamburgerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUserLogIn && !hasUserProfileSuccessLoaded) {
                    newUserInfoManager.getUserDetail(IndexPageActivity.this, TuoApplication.instance.getLoginUserId(),
                            userDetailCallback, this);
                }
                drawerLayout.openDrawer(Gravity.LEFT | Gravity.START);
            }
        });

    }

    private void uploadTrainingProgress() {
        ArrayList<TrainingInfoSyncRequest> infoSyncs = PreferenceUtils.getTrainingInfoSyncs(this);
        if (CollectionUtils.isNotEmpty(infoSyncs)) {
            TrainingManager.getInstance().syncTrainingInfo(this, infoSyncs, new BizCallback<Long>(this) {
                @Override
                public void onBizSuccess(Long result) {
                    PreferenceUtils.clearTrainingInfoSyncs(IndexPageActivity.this);
                }
            });
        }
    }

    private void checkUpdate() {
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.update(this);
    }

    private void initViewPager() {
        rl_actionbar = findViewById(R.id.rl_actionbar);
        tv_actionbar_title = (TextView) findViewById(R.id.tv_actionbar_title);
        iv_actionbar_right_icon = (ImageView) findViewById(R.id.iv_actionbar_right_icon);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerToggle.syncState();
        drawerLayout.setDrawerListener(this);
        drawerToggle.setDrawerIndicatorEnabled(false);

        nonSwipeableViewPager = (NonSwipeableViewPager) findViewById(R.id.fragment_container_id);
        nonSwipeableViewPager.setOffscreenPageLimit(4);
        indexPageFragmentAdapter = new IndexPageFragmentAdapter(nonSwipeableViewPager, getSupportFragmentManager(),
                tv_actionbar_title, iv_actionbar_right_icon);
        nonSwipeableViewPager.setAdapter(indexPageFragmentAdapter);
        indexPageFragmentAdapter.selectTab(tabPosition);


    }

    /**
     * 初始化抽屉菜单
     */
    private void initSlideMenu() {
        navigationListView = (ListView) findViewById(R.id.list_item);

        final int itemCount = strTabName.length;
        for (int i = 0; i < itemCount; ++i) {
            NavigationItem item = new NavigationItem(strTabName[i], i, false, 0);
            navigationItemList.add(item);
        }
        navigationItemList.get(0).isSelected = true;
        navigationPageAdapter = new NavigationAdapter();

        navigationListView.setAdapter(navigationPageAdapter);

        navigationAudioMediaPlayer = new AudioMediaPlayerWidget(getApplicationContext(), null);
        navigationLayout = (RelativeLayout) drawerLayout.findViewById(R.id.navigation_audio_player);
        navigationLayout.addView(navigationAudioMediaPlayer);


        //搜索框的点击事件
        navigation_et_search = findViewById(R.id.navigation_et_search);
        navigation_et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.getSearchIntent(IndexPageActivity.this));
                drawerLayout.closeDrawers();
            }

        });
    }

    private void initUserInfoView() {
        userInfoManager = NewUserInfoManager.getInstance();

        final View userInfoLayout = findViewById(R.id.user_info_layout);
        final SimpleDraweeView userPhotoView = (SimpleDraweeView) findViewById(R.id.user_photo);
        final TextView userNickView = (TextView) findViewById(R.id.user_nick);
        final TextView userDescView = (TextView) findViewById(R.id.user_desc);
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                if (!TuoApplication.instance.isLoggedIn()) {
                    startActivity(IntentFactory.getLoginIntent(IndexPageActivity.this));
                    return;
                }
                if (userProfile != null) {
                    startActivity(IntentFactory.getUserOutlineIntent(
                            new UserOutlineResponse(userProfile),
                            IndexPageActivity.this));
                }
            }
        });

        unReadCountCallback = new BizCallback<UnReadResponse>(this) {
            @Override
            public void onBizSuccess(UnReadResponse data) {
                long totalUnReadCount = data.getTotalUnReadCount() + PreferenceUtils.getLocalUnReadCount();
                if (totalUnReadCount > 0) {
                    showUnReadDot();
                } else {
                    hideUnReadDot();
                }
                msg_widget.setUnReadNumber(totalUnReadCount);
            }
        };
        unReadCountCallback.setDisableSystemErrorInfo(true);
        unReadCountCallback.setDisableErrorInfo(true);

        userDetailCallback = new BizCallback<UserProfile>(this) {
            @Override
            public void onBizSuccess(UserProfile data) {
                if (data != null && data.getUser() != null) {
                    userProfile = data;
                    userNickView.setText(data.getUser().getUserNick());
                    String strIntrct = "简介: ";
                    if (StringUtils2.isNotEmpty(data.getUser().getUserDesc())) {
                        strIntrct += data.getUser().getUserDesc();
                    } else {
                        strIntrct += "灵感尚未迸发,简介懒得去发";
                    }
                    userDescView.setText(strIntrct);
                    ImageLoader.displayImage(userPhotoView, data.getUser().getIconPath(), "?imageView2/1/w/100");
                    hasUserProfileSuccessLoaded = true;
                }
            }
        };
        userDetailCallback.setCacheResult(true);
        userDetailCallback.setDisableErrorInfo(true);
        userDetailCallback.setDisableSystemErrorInfo(true);

        if (TuoApplication.instance.isLoggedIn()) {
            userInfoManager.getUserDetail(IndexPageActivity.this, TuoApplication.instance.getLoginUserId(), userDetailCallback, this);
        } else {
            userNickView.setText("请登录");
            userDescView.setText("");
        }
    }


    public void onEvent(AudioPlayEvent audioPlayEvent) {
        if (navigationAudioMediaPlayer != null && audioPlayEvent.getOpusInfo() != null) {
            if (navigationAudioMediaPlayer.getData() == null) { //音频播放器里面没有歌曲，开启播放
                navigationAudioMediaPlayer.play(audioPlayEvent.getOpusInfo(), this);
            } else if (!navigationAudioMediaPlayer.getData().getOpusId().equals(audioPlayEvent.getOpusInfo().getOpusId())) {
                navigationAudioMediaPlayer.play(audioPlayEvent.getOpusInfo(), this);//当播放的音频不是当前这首，立即切换播放
            } else {
                navigationAudioMediaPlayer.handleEvent(audioPlayEvent);
            }
        }
    }

    public void onEvent(NavigationToggleNeedCloseEvent navigationToggleNeedCloseEvent) {
        drawerLayout.closeDrawers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UserProfileUpdateEvent event) {
        if (event.getUserProfile() != null && event.getUserProfile().getUser() != null) {
            if (event.getUserProfile().getUser().getUserId() == TuoApplication.instance.getLoginUserId()) {
                userDetailCallback.onBizSuccess(event.getUserProfile());
            }
        }
    }

    public void onEventMainThread(UnReadClearEvent event) {
        if (event.cleared) {
            msg_widget.setUnReadNumber(0);
            hideUnReadDot();
        }
    }

    public void onEventMainThread(UnreadClearedEvent reloadUnReadCountEvent) {
        messageManager.loadUnReadCount(IndexPageActivity.this, unReadCountCallback, this);
    }

    public void onEventMainThread(NotificationMsgEvent notifcationMsgEvent) {
        switch (notifcationMsgEvent.getType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                showUnReadDot();
                msg_widget.setUnReadNumber(msg_widget.getUnReadNumber() + 1);
                break;
        }
    }

    private void showUnReadDot() {
        if (!navigationHamburgerImage.isChecked()) {
            navigationHamburgerImage.setChecked(true);
            navigationHamburgerImage.invalidate();
        }
    }

    private void hideUnReadDot() {
        if (navigationHamburgerImage.isChecked()) {
            navigationHamburgerImage.setChecked(false);
            navigationHamburgerImage.invalidate();
        }
    }

    public void onEvent(FullScreenEvent event){
        if(isCurrentActivityVisible){
            rl_actionbar.setVisibility(View.GONE);
        }
    }

    public void onEvent(CloseFullScreenEvent event){
        if(isCurrentActivityVisible){
            rl_actionbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && ev.getAction() == MotionEvent.ACTION_MOVE) ? true : super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            EventBus.getDefault().post(new BackPressEvent());
        } else if (drawerLayout.isDrawerOpen(Gravity.LEFT | Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            exit();
        }
    }

    long currentTime;
    long lastClickTime = 0;

    private void exit() {
        currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 2000) {
            ToastHelper.showToast(this, "再按一次退出程序");
            lastClickTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        StatisticsUtils.recordEvent(this, "e47", new String[]{"selectName", "抽屉打开"});
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * 重新请求用户信息和未读数并更新视图
     */
    public void onEvent(ContentRefreshEvent contentRefreshEvent) {
        userInfoManager.getUserDetail(IndexPageActivity.this, TuoApplication.instance.getLoginUserId(), userDetailCallback, this);
        messageManager.loadUnReadCount(IndexPageActivity.this, unReadCountCallback, this);
    }

    class NavigationAdapter extends BaseAdapter {
        class ViewHolder {
            public TextView title;
            public CheckableImageView icon;
            public View separator;
        }

        @Override
        public Object getItem(int position) {
            return getNavigationItem(position);
        }

        @Override
        public int getCount() {
            return navigationItemList.size();
        }

        public NavigationItem getNavigationItem(int position) {
            return navigationItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void clearSelection() {
            for (int i = 0; i < getCount(); i++) {
                navigationItemList.get(i).isSelected = false;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(IndexPageActivity.this).inflate(R.layout.navigation_list_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.icon = (CheckableImageView) view.findViewById(R.id.icon);
            holder.separator = view.findViewById(R.id.separator);
            view.setTag(holder);

            final NavigationItem item = navigationItemList.get(position);

            if (holder.title != null) {
                holder.title.setText(item.title);
            }

            if (holder.icon != null) {
                if (item.icon != 0) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(item.icon);
                    holder.icon.setChecked(item.isSelected);
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
            }
            view.setBackgroundResource(item.isSelected ? R.color.d1 : R.color.white);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.closeDrawers();
                    if (position == ITEM_SET) {
                        if (TuoApplication.instance.isLoggedIn()) {
                            startActivity(IntentFactory.getSettingIntent(IndexPageActivity.this));
                        } else {
                            startActivity(IntentFactory.getLoginIntent(IndexPageActivity.this));
                        }
                        return;
                    }
                    navigationPageAdapter.clearSelection();
                    navigationItemList.get(position).isSelected = true;
                    navigationPageAdapter.notifyDataSetChanged();
                    tabPosition = position;
                    indexPageFragmentAdapter.selectTab(tabPosition);
                }
            });

            return view;
        }
    }

    public void switchFragment(int tabPosition){
        navigationPageAdapter.clearSelection();
        navigationItemList.get(tabPosition).isSelected = true;
        navigationPageAdapter.notifyDataSetChanged();
        indexPageFragmentAdapter.selectTab(tabPosition);
    }
}
