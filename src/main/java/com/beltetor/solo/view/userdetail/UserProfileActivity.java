/*
 * Shows a read-only profile for the user id passed in the intent, or for the signed-in user when
 * no id or the user's own id is given. onCreate binds the views, builds the callback and starts
 * the fetch, then registers for UserProfileEvent. Network results and posted events both go
 * through the same callback, whose handleProfile fills every field, rebuilds the role bars and
 * scrolls to the top. The avatar's tag is set when a profile with an icon arrives, and it drives
 * the tap that opens the full-size picture.
 */
package com.beltetor.solo.view.userdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.event.UserProfileEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.List;

public class UserProfileActivity extends CommonActionBar {

    private boolean isMyself;
    private long userId;

    private ScrollView scroll_view;
    private UserIconWidget sdv_profile;
    private EmojiconTextView etv_nick;
    private ExpandSettingItemView ex_address;
    private ExpandSettingItemView ex_birth;
    private ExpandSettingItemView ex_sex;
    private ExpandSettingItemView ex_instrument;
    private LinearLayout layout_vertify;
    private EmojiconEditText eet_introduction;

    private OkHttpRequestCallBack<UserProfile> callBack;
    private UserApi manager;

    private View header_layout;
    private boolean isNeedSendUserRefreshEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_aty);
        setLeftImage(R.drawable.publish_return,null);

        // A missing extra yields 0, which is treated the same as the signed-in user's own id.
        userId = getIntent().getLongExtra("userId", 0);
        if (userId != 0 && userId != getTokenUserId()) {
            isMyself = false;
        } else {
            isMyself = true;
        }
        setCenterText(isMyself ? "个人资料" : "Ta的资料");

        initView();
        initCallBack();

        EventBusUtils.register(this);
    }

    /**
     * Profiles posted on the event bus reuse the network success path, so the screen refreshes
     * without a new request.
     */
    public void onEvent(UserProfileEvent event){
        callBack.onBizSuccess(event.getProfile());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made at the end of onCreate.
        EventBusUtils.unregister(this);
    }

    private void initCallBack() {
        manager = UserApi.getInstance();
        callBack = new OkHttpRequestCallBack<UserProfile>(this) {
            @Override
            public void onBizSuccess(UserProfile userProfileResponse) {
                handleProfile(userProfileResponse);
            }

            // Returns early on a null profile; otherwise it assumes getUser() is non-null, since
            // that result is dereferenced throughout.
            public void handleProfile(UserProfile userProfileResponse) {
                if (userProfileResponse == null) {
                    return;
                }

                // The icon and its tag are updated only when the path is non-empty, so the avatar
                // tap stays inert until an icon has arrived.
                if (StringUtils2.isNotEmpty(userProfileResponse.getUser().getIconPath())) {
                    sdv_profile.showIcon(userProfileResponse.parseToUserIconWidgetVO());
                    sdv_profile.setTag(userProfileResponse.getUser().getIconPath());
                }
                etv_nick.setText(userProfileResponse.getUser().getUserNick());
                // Only a sex value equal to 1 shows male; a null or any other value shows female.
                ex_sex.setText(new Integer(1).equals(userProfileResponse.getUser().getSex()) ? "男" : "女");
                // A null birthday shows the privacy text instead of a date.
                ex_birth.setText(userProfileResponse.getUser().getBirthday() != null ? DateUtils.formatDate(userProfileResponse.getUser().getBirthday(), true) : "保密");

                // City is used whenever it is non-null. A null city with a set province gives the
                // province, while an empty city gives an empty address, which then shows the
                // fallback text rather than the province.
                String address = null;
                if (userProfileResponse.getUser().getCity() == null) {
                    address = userProfileResponse.getUser().getProvince();
                } else {
                    address = userProfileResponse.getUser().getCity();
                }
                ex_address.setText(!StringUtils2.isNotEmpty(address) ? "火星" : address);
                // Only the first tag is shown; an empty list or a null first tag clears the field.
                if (CollectionUtils.isNotEmpty(userProfileResponse.getUserTags()) && userProfileResponse.getUserTags().get(0) != null) {
                    ex_instrument.setText(userProfileResponse.getUserTags().get(0).getName());
                } else {
                    ex_instrument.setText("");
                }
                eet_introduction.setText(userProfileResponse.getUser().getUserDesc());
                // The flag is cleared before posting because this activity also receives
                // UserProfileEvent. The posted profile can come back through onEvent into this
                // method, and it must not post again.
                if (isNeedSendUserRefreshEvent) {
                    isNeedSendUserRefreshEvent = false;
                    EventBusUtils.post(new UserProfileEvent(userProfileResponse));
                }
                showRoleInfos(userProfileResponse.getUserRoleInfos());

                // Returns the scroll view to the top after each refill.
                scroll_view.fullScroll(ScrollView.FOCUS_UP);
            }

            // Keeps the first child of layout_vertify and rebuilds the rest, so repeated profiles
            // do not stack duplicate bars. When the list has no entries, the whole section is
            // hidden instead.
            private void showRoleInfos(List<UserRoleInfos> roleInfosList) {
                if (CollectionUtils.isNotEmpty(roleInfosList)) {
                    layout_vertify.setVisibility(View.VISIBLE);
                    if (layout_vertify.getChildCount() > 1) {
                        layout_vertify.removeViews(1, layout_vertify.getChildCount() - 1);
                    }
                    for (final UserRoleInfos roleInfo : roleInfosList) {
                        RoleBarLayout RoleBarLayout = new RoleBarLayout(UserProfileActivity.this);
                        // Each role becomes a full-width bar 30 dp tall, with the button coloured
                        // and labelled from the role and the role's text on the right.
                        RoleBarLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(30.0F)));
                        RoleBarLayout.setLeftButtonStyle(roleInfo.getColorCode(),roleInfo.getName());
                        RoleBarLayout.setRightText(roleInfo.getText());
                        // Only types 2 and 3 get an arrow and a click handler; a null or any other
                        // type leaves the bar static.
                        if (roleInfo.getType() != null) {
                            final int type = roleInfo.getType();
                            switch (type) {
                                case 2:
                                case 3:
                                    RoleBarLayout.setArrowVisible(true);
                                    RoleBarLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = null;
                                            // Switches again on the captured type to pick the
                                            // destination: type 2 and type 3 each open their own
                                            // screen.
                                            switch (type){
                                                case 2:
                                                    intent = IntentUtils.getActiveStarIntent(UserProfileActivity.this);
                                                    break;
                                                case 3:
                                                    intent = IntentUtils.getTrainingTalentIntent(UserProfileActivity.this);
                                                    break;
                                            }
                                            // Sets the legacy analytics path before the target
                                            // activity is started.
                                            AnalyticsManager.setLegacyPath("个人资料页");
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                        }
                        layout_vertify.addView(RoleBarLayout);
                    }
                } else {
                    layout_vertify.setVisibility(View.GONE);
                }
            }
        };

        // userId is 0 here when no id was passed; results are delivered to callBack.
        manager.fetchUserProfileWithDefault(this, userId, callBack, this);

    }

    private void initView() {
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        header_layout = findViewById(R.id.header_layout);
        header_layout.setVisibility(View.VISIBLE);
        etv_nick = (EmojiconTextView) findViewById(R.id.etv_nick);
        sdv_profile = (UserIconWidget) findViewById(R.id.sdv_profile);
        ex_address = (ExpandSettingItemView) findViewById(R.id.ex_address);
        ex_birth = (ExpandSettingItemView) findViewById(R.id.ex_birth);
        ex_sex = (ExpandSettingItemView) findViewById(R.id.ex_sex);
        ex_instrument = (ExpandSettingItemView) findViewById(R.id.ex_instrument);
        layout_vertify = (LinearLayout) findViewById(R.id.layout_vertify);
        eet_introduction = (EmojiconEditText) findViewById(R.id.eet_introduction);
        // Disabled so the introduction can only be displayed, not edited.
        eet_introduction.setEnabled(false);

        sdv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag means no profile icon has loaded yet, so the tap is ignored.
                if (sdv_profile.getTag() == null) {
                    return;
                }
                // Passes the stored icon path together with a resized variant built by appending
                // an image-processing query to it.
                startActivity(IntentUtils.getBigPictureIntent((String) sdv_profile.getTag(), sdv_profile.getTag() + "?imageView2/1/w/640/q/100", false, UserProfileActivity.this));
            }
        });
    }
}
