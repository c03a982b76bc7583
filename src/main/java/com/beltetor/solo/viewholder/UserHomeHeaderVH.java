/*
 * Builds the header of a user's home page as a two-page ViewPager. The first page shows the
 * avatar, nickname, level, role badge, follow and fan counters, and the chat and follow buttons.
 * The second page shows praise and visit counts, age and address, the signature and the preferred
 * instrument. bindData stores the profile and, on the first bind only, reads the page parameters
 * and derives every display field through refreshContent. Every bind then redraws the first page.
 * Follow and unfollow requests go through UserApi, and their callbacks update the relationship and
 * post a UserIdCountEvent. While the holder is attached, it is registered on the event bus, where
 * it adjusts its counters and reacts to profile, status and placeholder events.
 */
package com.beltetor.solo.viewholder;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.liverewardview.TuoAnimateView;
import com.beltetor.solo.common.clicklogin.LoginClickHelper.LoginRequiredClickListener;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.RecommendUserListEvent;
import com.beltetor.solo.event.StatusEvent;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.event.UserProfileEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CommonIconResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.DotIndicator;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.userdetail.event.PlaceholderEvent;
import com.beltetor.solo.view.userdetail.event.UserHomePageHeaderEvent;
import com.beltetor.solo.vip.CategoryPreferences;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户个人主页
 */
@TuoViewHolder(layoutId = R.layout.user_header_layout)
public class UserHomeHeaderVH extends WaterfallEventBusRecyclerViewHolder implements View.OnClickListener {
    public static final String KEY_PAGE_ID = "PAGE_ID";
    public static final String KEY_SHOW_RECOMMEND = "SHOW_RECOMMEND";
    /**
     * Watermark foreground URL that initContent overlays on the background thumbnail.
     */
    final String foreGround = ApiUrlBuilder.getUserDetailForegroundUrl();
    private String pageId;
    private boolean showRecommendUser;
    private Context context;
    private UserProfile receiveProfile;
    private View itemView;
    private ViewPager vp_header;

    private TextView tv_fans;
    private TextView tv_fans_count;

    private TextView btn_chat;
    private TextView btn_focus;

    /**
     * Holds exactly the two page views in the order first, second; myAdapter indexes into it by
     * pager position.
     */
    ArrayList<View> viewArrayList = new ArrayList<>();

    private View secondView;
    private View firstView;

    private DotIndicator dot_left;

    private SimpleDraweeView uiv_userIcon;
    private TuoAnimateView tav_living;
    private EmojiconTextView etv_nick;
    private ImageView iv_sex;
    private LinearLayout ll_role;

    private SimpleDraweeView header_container_bg;

    private TextView tv_focus;
    private TextView tv_focus_count;
    private SimpleDraweeView sdv_lv;
    private TextView tv_lv_desc;
    private View ll_user_verify;
    private SimpleDraweeView sdv_vertify;
    private TextView tv_vertify;
    private TextView tv_header_first_line;
    private EmojiconTextView tv_header_sec_line;
    private TextView tv_user_desc;
    private TextView tv_preference;
    private TextView tv_teacher_shop;
    private View v_teacher_line;

    private User user;
    private UserCounter userCounter;
    private boolean isMyself;
    private long userId;
    private String photoPath;
    private String mBackgroundPic;
    private String strNick;
    private boolean isMale;
    private String lvPath;
    private String lv_desc;
    private String vertifyPath;
    private String strBtnV;
    // 关注状态
    private UserRelationship relationship;
    private long focusCount;
    private long fansCount;
    private boolean isFocusBoth;
    private String age;
    private String address;
    private String praiseCount;
    private String visitTime;
    private String instrument;
    /**
     * Role type value that marks a teacher role in UserRoleInfos.getType().
     */
    private final int TYPE_TEACHER = 4;
    /**
     * Format patterns matched by index with the values array in initSecondPageContent: index 0
     * formats age with a trailing comma, index 1 formats address with two leading spaces.
     */
    private final String[] descArray = new String[]{" %s,", "  %s"};
    private boolean isUserVertify;

    // 直播课程的ID
    private Integer livingEntertainmentCourseId;
    private UserOutlineResponse outlineResponse;

    // 网络请求工具类
    private UserApi userInfoManager;
    private OkHttpRequestCallBack<Void> focusCallback;
    private OkHttpRequestCallBack<Void> cancelFocusCallback;

    /**
     * Builds the views and the follow callbacks once; data only arrives later through bindData.
     */
    public UserHomeHeaderVH(View convertView, Context context) {
        super(convertView);
        this.itemView = convertView;
        this.context = context;
        userInfoManager = UserApi.getInstance();

        // initView must run first because bindData and the callbacks write into the views it looks
        // up; the focus listener reads the callbacks only when clicked, so building them
        // afterwards in initData is fine.
        initView();
        initData();

    }

    /**
     * Ensures page parameters are read and fields derived only on the first bind; later binds
     * reuse those fields.
     */
    private boolean isFirstEnter = true;

    @Override
    public void bindData(int position, Object value, Context context) {
        // The bound value must be a UserProfile, or the cast throws ClassCastException.
        this.receiveProfile = (UserProfile) value;
        if (isFirstEnter) {
            isFirstEnter = false;
            // A missing page id becomes the empty string, so the attach and detach events never
            // carry null from this step.
            pageId = getParam(KEY_PAGE_ID) != null ? (String) getParam(KEY_PAGE_ID) : "";
            // The parameter is unboxed, so it must be a Boolean when present; a missing one means
            // no recommendation fetch.
            showRecommendUser = getParam(KEY_SHOW_RECOMMEND) != null ? (boolean) getParam(KEY_SHOW_RECOMMEND) : false;
            refreshContent();

        }
        // Runs on every bind and reads the fields derived in refreshContent; if refreshContent
        // returned early for a null user, those fields keep their defaults.
        initFirstPageContent();

        if (showRecommendUser) {
            // The recommendation request is repeated on each bind while the flag is set.
            fetchRecommendUsersAfaterFocus();
        }

    }

    /**
     * 初始化数据
     */
    private void refreshContent() {
        this.user = receiveProfile.getUser();
        // Without a user, nothing is derived and the adapter is not refreshed.
        if (user == null) {
            return;
        }
        this.userCounter = user.getUserCounter();

        this.isMyself = receiveProfile.getUserRelation() == UserRelationship.ONESELF;
        this.userId = user.getUserId();
        this.photoPath = user.getIconPath();
        this.mBackgroundPic = receiveProfile.getBackgroundPic();
        this.strNick = user.getUserNick();
        // Calling equals on a boxed 1 makes a null sex count as not male instead of throwing on
        // unboxing.
        this.isMale = new Integer(1).equals(user.getSex());
        if (receiveProfile.getLevelResponse() != null) {
            lvPath = StringUtils2.toStringOrEmpty(receiveProfile.getLevelResponse().getIconPath());
            lv_desc = StringUtils2.toStringOrEmpty(receiveProfile.getLevelResponse().getName());
        }

        this.relationship = receiveProfile.getUserRelation();

        this.focusCount = receiveProfile.getUser().getUserCounter().getFollowingCount();
        this.fansCount = receiveProfile.getUser().getUserCounter().getFollowerCount();
        age = DateUtils.formatBirthday(receiveProfile.getUser().getBirthday(), false);
        String province = StringUtils2.toStringOrEmpty(receiveProfile.getUser().getProvince());
        String city = StringUtils2.toStringOrEmpty(receiveProfile.getUser().getCity());
        // String.indexOf("") returns 0, so an empty city gives address = province. Province "P"
        // with city "C" not contained in it gives just "C".
        if (province.indexOf(city) != -1) {
            address = province + city;
        } else {
            address = city;
        }
        // Zero and negative counts both display as "0"; only positive counts go through
        // NumberFormatter.
        if (receiveProfile.getUser().getUserCounter().getPraiseCount() > 0) {
            praiseCount = NumberFormatter.formatCount(receiveProfile.getUser().getUserCounter().getPraiseCount());
        } else {
            praiseCount = "0";
        }
        if (receiveProfile.getUser().getUserCounter().getVisitorCount() > 0) {
            visitTime = NumberFormatter.formatCount(receiveProfile.getUser().getUserCounter().getVisitorCount());
        } else {
            visitTime = "0";
        }

        // The instrument comes from the stored category preference, not from the received profile.
        instrument = CategoryPreferences.getCategoryName();


        // Supplies the target user id for the follow and unfollow requests made by btn_focus.
        outlineResponse = new UserOutlineResponse(receiveProfile.getUser(), receiveProfile.getUserRelation());

        //初始化背景
        initContent();

        //初始化次级信息
        initSecondPageContent();

        // Makes the pager query both pages again after their contents change.
        myAdapter.notifyDataSetChanged();


    }


    /**
     * 初始化UI
     */
    private void initView() {
        //1.原有View的初始化
        initOriginalView();
        // Clearing first keeps the list at exactly two entries, matching getCount and the dot
        // indicator.
        viewArrayList.clear();

        createFirstView();
        createSecondView();
        viewArrayList.add(firstView);
        viewArrayList.add(secondView);

        // The adapter is attached only after both pages are in the list, because instantiateItem
        // reads them by index.
        vp_header.setAdapter(myAdapter);

        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        vp_header.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Blends the pager background between the current page colour and the next one by
                // scroll offset. On the last page position + 1 is 2, which falls to getPageColor's
                // default branch.
                vp_header.setBackgroundColor((int) argbEvaluator.evaluate(positionOffset, getPageColor(position), getPageColor(position + 1)));
            }

            @Override
            public void onPageSelected(int position) {
                dot_left.setCurrentIndex(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the background colour for a page position; position 1 and every other position both
     * yield percent50black.
     */
    private int getPageColor(int position) {
        if (position == 1) {
            return DisplayUtils.getColorValue(R.color.percent50black);
        }
        return DisplayUtils.getColorValue(R.color.percent50black);
    }

    private void initOriginalView() {
        dot_left = (DotIndicator) itemView.findViewById(R.id.dot_left);
        dot_left.setUnSelectColor(R.color.percent30black);
        dot_left.setSelectColor(R.color.white);
        // Two dots, matching the adapter's fixed page count.
        dot_left.setTotalCount(2);
        dot_left.setDotSize(12);
        dot_left.setCurrentIndex(0);

        vp_header = (ViewPager) itemView.findViewById(R.id.vp_header);

        //设置整个头部的背景
        header_container_bg = (SimpleDraweeView) itemView.findViewById(R.id.header_container_bg);
    }

    //加载背景
    private void initContent() {
        // Requests the background at half the screen width and half of dp_300, with the foreground
        // watermark URL.
        FrescoImageUtil.loadWatermarkThumbnail(header_container_bg, mBackgroundPic, foreGround, DisplayUtils.getScreenWidth() / 2, DisplayUtils.getDimensionPx(R.dimen.dp_300) / 2);
    }

    /**
     * Serves the two prebuilt views. instantiateItem adds the view to the container and returns
     * the same view as the page key, which is why isViewFromObject can compare by identity.
     */
    PagerAdapter myAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewArrayList.get(position));
            return viewArrayList.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at two to match viewArrayList and the dot indicator's total count.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * Filled with praise count first, then visit count.
     */
    private final String strFirstLine = "被赞%s次 ,  来访%s次";
    private void createSecondView() {
        secondView = LayoutInflater.from(context).inflate(R.layout.user_header_second_page, null);
        tv_header_sec_line = (EmojiconTextView) secondView.findViewById(R.id.tv_header_sec_line);
        tv_header_first_line = (TextView) secondView.findViewById(R.id.tv_header_first_line);
        tv_user_desc = (TextView) secondView.findViewById(R.id.tv_user_desc);
        tv_preference = (TextView) secondView.findViewById(R.id.tv_preference_instrument);

    }

    private void initSecondPageContent() {
        // Example: praiseCount "3" and visitTime "0" give "被赞3次 ,  来访0次".
        tv_header_first_line.setText(String.format(strFirstLine, praiseCount, visitTime));
        String[] values = {age, address};
        String desc = "";
        // Only non-empty values are appended. Age "25" with address "Shanghai" gives " 25,
        // Shanghai"; an empty age gives "  Shanghai".
        for (int i = 0; i < values.length; i++) {
            if (StringUtils2.hasText(values[i])) {
                desc += String.format(descArray[i], values[i]);
            }
        }
        // When both values are empty, the description view keeps its existing text instead of
        // being cleared.
        if (StringUtils2.hasNonBlankText(desc)) {
            tv_user_desc.setText(desc);
        }

        tv_header_sec_line.setText(StringUtils2.toStringOrEmpty(user.getUserDesc()));
        tv_preference.setText("偏好乐器: " + instrument);
    }

    private void createFirstView() {
        firstView = LayoutInflater.from(context).inflate(R.layout.user_header_first_page, null);

        sdv_lv = (SimpleDraweeView) firstView.findViewById(R.id.sdv_lv);
        sdv_vertify = (SimpleDraweeView) firstView.findViewById(R.id.sdv_vertify);
        btn_chat = (TextView) firstView.findViewById(R.id.btn_chat);
        btn_focus = (TextView) firstView.findViewById(R.id.btn_focus);
        tv_fans_count = (TextView) firstView.findViewById(R.id.tv_fans_count);
        tv_fans = (TextView) firstView.findViewById(R.id.tv_fans);
        tv_focus_count = (TextView) firstView.findViewById(R.id.tv_focus_count);
        tv_focus = (TextView) firstView.findViewById(R.id.tv_focus);
        tv_vertify = (TextView) firstView.findViewById(R.id.tv_vertify);
        ll_user_verify = firstView.findViewById(R.id.ll_user_verify);
        tv_lv_desc = (TextView) firstView.findViewById(R.id.tv_lv_desc);
        uiv_userIcon = (SimpleDraweeView) firstView.findViewById(R.id.user_icon);
        tav_living = (TuoAnimateView) firstView.findViewById(R.id.tav_living);
        etv_nick = (EmojiconTextView) firstView.findViewById(R.id.etv_nick);
        iv_sex = (ImageView) firstView.findViewById(R.id.iv_sex);

        // Routes these views to this holder's onClick, which tells them apart by identity; the
        // page root itself is included, so a tap on its empty area opens a profile.
        setClickListener(btn_chat, tv_fans_count, tv_fans, tv_focus_count, tv_focus, firstView);

        //关注
        btn_focus.setOnClickListener(new LoginRequiredClickListener("关注") {
            @Override
            public void loginedAction(View v) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    context.startActivity(IntentUtils.getLoginIntent(context));
                    return;
                }
                // 1. 如果是“关注” 状态，则需要取消关注
                if (relationship == UserRelationship.BOTH || relationship == UserRelationship.FOLLOWING) {
                    userInfoManager.unfollowUserById(context, UserSession.getInstance().getTokenUserId(), outlineResponse.getUserId(), cancelFocusCallback, this, "用户个人主页");
                } else if (relationship == UserRelationship.NONE || relationship == UserRelationship.FOLLOWER) {
                    // 2. 如果未关注对方，则进行关注
                    userInfoManager.followUserFromPage(context, UserSession.getInstance().getTokenUserId(), outlineResponse.getUserId(), "个人主页", focusCallback, this);

                }
            }
        });

        // A tap on the avatar opens the viewed user's profile when a context is present.
        uiv_userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    context.startActivity(IntentUtils.getUserProfileIntent(context, userId));
                }
            }
        });

        ll_role = (LinearLayout) firstView.findViewById(R.id.ll_role);
        tv_teacher_shop = (TextView) firstView.findViewById(R.id.tv_teacher_shop);
        v_teacher_line = firstView.findViewById(R.id.teacher_line);


    }

    /**
     * Redraws the first page from derived fields plus the values read straight from
     * receiveProfile, namely the live course id and the role list.
     */
    private void initFirstPageContent() {
        setCounter(tv_fans_count, fansCount);
        setCounter(tv_focus_count, focusCount);
        // initFocusBtn below sets the selection again when the viewed user is not oneself, so this
        // value only lasts for one's own page.
        btn_focus.setSelected(isFocusBoth);
        initFocusBtn();

        // The query suffix is appended to the level icon path to request a resized image.
        FrescoImageUtil.loadImage(sdv_lv, lvPath, "?imageView2/1/w/100/q/100");

        tv_lv_desc.setText(lv_desc);

        //设置头像
        FrescoUtil.displayImage(uiv_userIcon, photoPath, "?imageView2/1/w/100");

        // Read on every bind, so the live indicator follows the latest profile even though other
        // fields are derived only once.
        livingEntertainmentCourseId = receiveProfile.getLivingEntertainmentCourseId();
        tav_living.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 2000 ms of the previous one and taps when there is no live
                // course. On success the live base data is passed to the entertainment live route.
                if (!ClickUtil.isFastClick(2000) && livingEntertainmentCourseId != null) {
                    LiveApiClient.getInstance().getLiveBase(context, livingEntertainmentCourseId, new OkHttpRequestCallBack<LiveBaseResponse>() {
                        @Override
                        public void onBizSuccess(LiveBaseResponse data) {
                            Router.buildPostcard("/live/entertainment")
                                    .withSerializable("liveBaseResponse", data).navigation();
                        }

                        @Override
                        public void onBizFailure(TuoResult tuoResult) {
                            super.onBizFailure(tuoResult);
                            // After the base failure handling, posts enterLivingMiss so other
                            // subscribers can react to the failed entry.
                            EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.enterLivingMiss));
                        }
                    }, context);
                }
            }
        });

        // The animation is configured and played even when hidden.
        tav_living.setVisibility(livingEntertainmentCourseId == null ? View.GONE : View.VISIBLE);
        tav_living.setAnimation("animate_living.json");
        tav_living.setImageAssetsFolder("images/");
        tav_living.loop(true);
        tav_living.playAnimation();

        iv_sex.setBackgroundResource(isMale ? R.drawable.sex_man : R.drawable.sex_women);


        if (livingEntertainmentCourseId != null) {
            // The span from 0 to 1 colours only the leading dot of "● nick 正在直播" red.
            ColorSpanConfig colorSpan = new ColorSpanConfig(context, 0, 1, Integer.valueOf(R.color.redColor));
            etv_nick.setText(AtTextSpans.buildColorSpans("● " + strNick + " 正在直播", CollectionUtils.newListOfNonNull(colorSpan)));
            // Only a live user's header background opens the profile; otherwise the listener is
            // cleared so a previous live binding leaves none behind.
            header_container_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null) {
                        context.startActivity(IntentUtils.getUserProfileIntent(context, userId));
                    }
                }
            });
        } else {
            etv_nick.setText(strNick);
            header_container_bg.setOnClickListener(null);
        }


        // Shows the first role that is not a hidden teacher role, then stops. If every role is a
        // hidden teacher role, the badge keeps its previous content.
        List<UserRoleInfos> userRoleInfos = receiveProfile.getUserRoleInfos();
        if (CollectionUtils.isNotEmpty(userRoleInfos)) {
            for (final UserRoleInfos infos : userRoleInfos) {
                if (infos.getType() == TYPE_TEACHER && !infos.getShowIcon()) {
                    continue;
                }
                vertifyPath = infos.getRoleIcon();
                strBtnV = infos.getName();

                FrescoImageUtil.load(sdv_vertify, vertifyPath);
                tv_vertify.setText(strBtnV);
                // The listener captures this role, so a click uses the type of the role that was
                // displayed.
                ll_user_verify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Teacher roles open the configured home page popup link only when it is
                        // present and non-empty; other roles open the V-badge application page.
                        if (infos.getType() == TYPE_TEACHER) {
                            CommonIconResponse home_page_popup = ServiceConfig.getInstance().getHome_page_popup();
                            if (home_page_popup != null && !TextUtils.isEmpty(home_page_popup.getLinkPath())) {
                                Html5Activity.startH5(home_page_popup.getLinkPath());
                            }
                        } else Html5Activity.startH5(ApiUrlBuilder.getIconVApplyUrl());
                    }
                });
                break;
            }
        } else {
            isFocusBoth = false;
        }

    }

    
    private void setCounter(TextView tv_counter, long counter) {
        tv_counter.setText(NumberFormatter.formatCount(counter));
    }

    /**
     * On one's own page, follow is hidden and the chat button becomes edit profile. Otherwise BOTH
     * and FOLLOWING show a selected state, and every other relationship shows "+ 关注".
     */
    private void initFocusBtn() {
        if (isMyself) {
            btn_focus.setVisibility(View.GONE);

            btn_chat.setText("编辑资料");
            btn_chat.setCompoundDrawablesWithIntrinsicBounds(DisplayUtils.getDrawableValue(R.drawable.edit_data), null, null, null);
            int padindgValue = DisplayUtils.getDimensionPx(R.dimen.dp_20);
            btn_chat.setPadding(padindgValue, 0, padindgValue, 0);
        } else {
            String btn_text;
            boolean isSelected;
            if (relationship == UserRelationship.BOTH) {
                isFocusBoth = true;
                btn_text = "互相关注";
                isSelected = true;
            } else if (relationship == UserRelationship.FOLLOWING) {
                isFocusBoth = true;
                btn_text = "已关注";
                isSelected = true;
            } else {
                isFocusBoth = false;
                btn_text = "+ 关注";
                isSelected = false;
            }
            btn_focus.setText(btn_text);
            btn_focus.setSelected(isSelected);

        }
    }

    private void setClickListener(View... targets) {
        for (View view : targets) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that checkFastClick rejects are dropped before any navigation.
        if (!ClickUtil.checkFastClick()) {
            return;
        }

        if (v == btn_chat) {
            if (isMyself) {//如果是自己，则私信变成编辑资料
                // Even with isMyself set, the edit screen opens only when the id matches the
                // logged-in user; otherwise the profile screen opens.
                if (userId == UserSession.getInstance().getTokenUserId()) {
                    context.startActivity(IntentUtils.getUserProfileEditIntent(context));
                } else {
                    //否则打开该用户的个人主页
                    context.startActivity(IntentUtils.getUserProfileIntent(context, userId));
                }
            } else {
                // Sorts the profile's role list in place by UserRoleInfos' natural order and sends
                // the first role's type. With no roles, -1 is sent.
                Integer category = -1;
                if (receiveProfile != null && CollectionUtils.isNotEmpty(receiveProfile.getUserRoleInfos())) {
                    Collections.sort(receiveProfile.getUserRoleInfos());
                    category = receiveProfile.getUserRoleInfos().get(0).getType();
                }
                IntentUtils.openPrivateChat(context, userId, new PrivateChatAnalyze(category, user.getUserNick()));
            }
        } else if (v == tv_focus_count || v == tv_focus) {
            context.startActivity(IntentUtils.getFollowingIntent(context, userId));
        } else if (v == tv_fans_count || v == tv_fans) {
            // Passes the unseen new-follower count to the fans screen, then zeroes it locally so
            // the next open passes 0.
            long count = userCounter != null ? userCounter.getNewFollowerCount() : 0;
            if (userCounter != null) {
                userCounter.setNewFollowerCount(0l);
            }
            context.startActivity(IntentUtils.getFansIntent(context, userId, count));
        } else if (v == firstView) {
            if (userId == UserSession.getInstance().getTokenUserId()) {
                context.startActivity(IntentUtils.getUserProfileEditIntent(context));
            } else {
                context.startActivity(IntentUtils.getUserProfileIntent(context, userId));
            }
        }
    }

    /**
     * Follow success path: posts count 0 as a follow and refreshes the recommended users.
     */
    public void updateFocus() {
        updateUserFocus(0);    //post 通知
        fetchRecommendUsersAfaterFocus();
    }

    /**
     * 初始化关注与取消关注的回调
     */
    private void initData() {
        // Both callbacks are built once with error messages disabled, so a failed follow or
        // unfollow shows nothing from these callbacks.
        focusCallback = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                updateFocus();
            }
        };
        focusCallback.setDisableSystemErrorInfo(true);
        focusCallback.setDisableErrorInfo(true);

        cancelFocusCallback = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                // Unfollow success posts count 1 and does not refetch recommendations.
                updateUserFocus(1);    //post 通知
            }
        };
        cancelFocusCallback.setDisableSystemErrorInfo(true);
        cancelFocusCallback.setDisableErrorInfo(true);

    }

    private void fetchRecommendUsersAfaterFocus() {
        // Results are not shown here; they are posted as a RecommendUserListEvent for other
        // subscribers.
        userInfoManager.fetchRecommendedUsersByPage(context, UserSession.getInstance().getTokenUserId(), userId, new OkHttpRequestCallBack<ArrayList<RecommendUserOutlineResponse>>() {
            @Override
            public void onBizSuccess(final ArrayList<RecommendUserOutlineResponse> data) {
                EventBusUtils.post(new RecommendUserListEvent(data));
            }
        }, this);
    }

    /**
     * count is 0 for a follow and 1 for an unfollow. It drives both the relationship transition
     * and the posted UserIdCountEvent, then the follow button is redrawn from the new
     * relationship.
     */
    private void updateUserFocus(int count) {
        hideProgress();

        relationship = RelationshipIconHelper.applyRelationshipOperation(relationship, count);
        EventBusUtils.post(new UserIdCountEvent(userId, count));
        initFocusBtn();
    }

    /**
     * Acts only when the displayed page belongs to the logged-in user; it replaces the profile,
     * then derives fields and redraws the first page again.
     */
    public void onEvent(UserProfileEvent event) {
        if (userId != UserSession.getInstance().getTokenUserId()) {
            return;
        }
        if (event.getProfile() != null) {
            this.receiveProfile = event.profile;
            refreshContent();
            initFirstPageContent();

        }
    }

    /**
     * On one's own page, a follow event adjusts the following count; otherwise it adjusts the
     * viewed user's follower count. Example: 10 followers become 11 for count 0 and 9 for count 1.
     * The event's user id is not compared.
     */
    public void onEvent(UserIdCountEvent event) {
        long count;
        if (userId == UserSession.getInstance().getTokenUserId()) {
            count = user.getUserCounter().getFollowingCount();
            if (event.count == 0) {
                count++;
                (user.getUserCounter()).setFollowingCount(count);
            } else {
                count--;
                (user.getUserCounter()).setFollowingCount(count);
            }
            setCounter(tv_focus_count, count);
        } else {
            count = user.getUserCounter().getFollowerCount();
            if (event.count == 0) {
                count++;
                (user.getUserCounter()).setFollowerCount(count);
            } else {
                count--;
                (user.getUserCounter()).setFollowerCount(count);
            }
            setCounter(tv_fans_count, count);
        }
    }

    public void onEvent(StatusEvent event) {
        // 状态 3 时弹出登录对话框
        if (event.getState() == 3) {
            // The context must be a TuoActivity for this cast to succeed.
            CommonNeedLoginDialogFrament.showLoginDialog(((TuoActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * Handled the same way as a successful follow.
     */
    public void onEvent(PlaceholderEvent event) {
        updateFocus();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow limits event delivery to the
        // time the header is attached.
        EventBusUtils.register(this);

        // Reports that the header became visible, with whether the viewer follows the user;
        // skipped until a relationship and user id exist.
        if (relationship != null && receiveProfile.getUser() != null && receiveProfile.getUser().getUserId() != null) {
            UserHomePageHeaderEvent event = new UserHomePageHeaderEvent(pageId, true, relationship == UserRelationship.FOLLOWING || relationship == UserRelationship.BOTH, receiveProfile.getUser().getUserId());
            EventBusUtils.post(event);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);

        // Same report with visibility false when the header leaves the window.
        if (relationship != null && receiveProfile.getUser() != null && receiveProfile.getUser().getUserId() != null) {
            UserHomePageHeaderEvent event = new UserHomePageHeaderEvent(pageId, false, relationship == UserRelationship.FOLLOWING || relationship == UserRelationship.BOTH, receiveProfile.getUser().getUserId());
            EventBusUtils.post(event);
        }
    }
}
