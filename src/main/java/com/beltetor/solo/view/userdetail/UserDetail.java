/*
 * Shows one user's profile page: it picks the user from the launching intent, asks
 * NewUserInfoManager for the full profile, and fills the header, counters and follow button in one
 * callback. When the viewed user is the logged-in user, the page adds profile editing, a sign-in
 * button and the points counter. Otherwise it adds follow and message buttons. Once loaded, the
 * shared User and UserCounter fields are kept current by EventBus handlers, which change counts
 * locally instead of fetching again. The activity registers with EventBus at the end of onCreate
 * and unregisters in onDestroy.
 */
package com.beltetor.solo.view.userdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.IncPointEvent;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.event.UserFocusTopicChangeEvent;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.point.IncPointActivity;

import de.greenrobot.event.EventBus;

public class UserDetail extends CommonActionBar {

    /**
     * Id of the profile being shown; 0 from the intent means the logged-in user.
     */
    private long userId;

    private TextView userNick;
    private SimpleDraweeView userIcon;
    private TextView userDesc;
    private TextView publishText;

    private RelativeLayout headerContainer;
    private RelativeLayout toInItem;
    private RelativeLayout toTopicMine;
    private TextView publishCounter;
    private RelativeLayout publishContainer;
    private TextView followingCounter;
    private TextView fansCounter;

    private Button userRelation;
    private TextView message;

    private TextView inItemCounter;
    private TextView topicCounter;
    private UserCounter userCounter;
    private UserRelationship userRelationship;

    private TextView inItemLikeText;
    private TextView topicLikeText;

    private ImageView toUserInfo;
    private OkHttpRequestCallBack<UserProfile> userDetailCallback;

    /**
     * Summary of the viewed user passed to the follow, unfollow and message calls; replaced by a
     * fresh one on each profile load.
     */
    private UserOutlineResponse userInfo;
    private ImageView returnBtn;

    private NewUserInfoManager userInfoManager;

    private TextView pointCounter;
    /**
     * Points balance, seeded from the profile and raised by IncPointEvent; it is what
     * IncPointActivity receives as myPointCount.
     */
    private Long currentPointCount = 0L;

    /**
     * Stays null when the intent has no such extra, so every read checks null before unboxing.
     */
    private Boolean isFromNotificationOpen;

    /**
     * Null until the first profile arrives; the avatar click does nothing while it is null.
     */
    private String userIconPath;
    private User user;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate, so no handler runs on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_detail);
        getSupportActionBar().hide();
        userInfoManager = NewUserInfoManager.getInstance();

        // A passed-in summary wins over the userId extra; without either, the page falls back to
        // the logged-in user.
        userInfo = (UserOutlineResponse) this.getIntent().getSerializableExtra("userInfo");
        if (userInfo == null) {
            userId = this.getIntent().getLongExtra("userId", 0);
            // Example: a missing extra reads as 0, and 0 becomes the login user id, so the page
            // shows the caller's own profile.
            userId = userId == 0 ? TuoApplication.instance.getLoginUserId() : userId;
        } else {
            userId = userInfo.getUserId();
        }

        // initView reads userId to choose self or other labels, and it sets returnBtn, so it must
        // run after userId is known and before the click listeners below.
        initView();

        isFromNotificationOpen = (Boolean) this.getIntent().getSerializableExtra("isFromNotificationOpen");

        // When opened from a notification, going back opens the index page first (tab argument 2),
        // so the user does not leave the app.
        if (isFromNotificationOpen != null && isFromNotificationOpen) {
            returnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IntentUtils.buildIndexPageIntent(getBaseContext(), 2));
                    finish();
                }
            });
        } else {
            returnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // One callback serves the first load, reloads after profile editing, and locally posted
        // profile updates, so every field it sets is overwritten each time.
        userDetailCallback = new OkHttpRequestCallBack<UserProfile>(this, ErrorInfo.NET_WORK_EXCEPTION) {
            @Override
            public void onBizSuccess(UserProfile userProfile) {
                userIconPath = userProfile.getUser().getIconPath();

                user = userProfile.getUser();
                userInfo = new UserOutlineResponse(user, userProfile.getUserRelation());
                // Taken before the -1 check below, so a -1 sentinel can still land in
                // currentPointCount.
                currentPointCount = user.getUserCounter().getPointCount();
                ImageLoader.displayImage(userIcon, user.getIconPath(), "?imageView2/1/w/100");
                // Needs user to be set first, because showBackground reads user's icon path.
                showBackground();
                userNick.setText(user.getUserNick());


                userRelationship = userProfile.getUserRelation();
                updateRelationIcon();

                // Any relationship other than these four states leaves the label text unchanged.
                if (userRelationship == UserRelationship.BOTH || userRelationship == UserRelationship.FOLLOWING) {
                    userRelation.setText("已关注");
                } else if (userRelationship == UserRelationship.NONE || userRelationship == UserRelationship.FOLLOWER) {
                    userRelation.setText("关注");
                }
                if (StringUtils2.isNotEmpty(user.getUserDesc())) {
                    userDesc.setText("简介: " + user.getUserDesc());
                } else {
                    userDesc.setText("简介: 灵感尚未迸发,简介懒得去发");
                }

                userCounter = user.getUserCounter();
                // A point count of -1 means the points line is not filled in.
                if (userCounter.getPointCount() != -1) {
                    pointCounter.setText(String.format(TuoApplication.instance.getString(R.string.userDetailPoint), userCounter.getPointCount()));
                }

                publishCounter.setText("" + userCounter.getOpusCount());

                followingCounter.setText(String.format(TuoApplication.instance.getString(R.string.userDetailFollowing), userCounter.getFollowingCount()));
                fansCounter.setText(String.format(TuoApplication.instance.getString(R.string.userDetailFollower), userCounter.getFollowerCount()));
                topicCounter.setText(userCounter.getFollowingTagCount() + "");
                inItemCounter.setText(userCounter.getFavoriteItemCount() + "");
            }
        };

        // Follow and message buttons appear only on another user's page; the own page gets the
        // edit shortcut in the else branch.
        if (userId != TuoApplication.instance.getLoginUserId()) {
            userRelation.setVisibility(View.VISIBLE);
            message.setVisibility(View.VISIBLE);
            // On success, operate 0 records a follow and operate 1 records an unfollow. Both
            // callbacks hide error messages, so a failed request leaves the button as it was
            // without any notice.
            final OkHttpRequestCallBack<Void> focusCallback = new OkHttpRequestCallBack<Void>(this, null) {
                @Override
                public void onBizSuccess(Void result) {
                    updateUserFocus(0);
                }
            };
            focusCallback.setDisableSystemErrorInfo(true);
            focusCallback.setDisableErrorInfo(true);
            final OkHttpRequestCallBack<Void> cancelFocusCallback = new OkHttpRequestCallBack<Void>(this, null) {
                @Override
                public void onBizSuccess(Void result) {
                    updateUserFocus(1);
                }
            };
            cancelFocusCallback.setDisableSystemErrorInfo(true);
            cancelFocusCallback.setDisableErrorInfo(true);
            userRelation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice between follow and unfollow uses the relationship held locally,
                    // which updateUserFocus changes after each success.
                    if (!isAuthLogined()) {
                        showNeedLoginDialogFragment();
                    } else if (userRelationship == UserRelationship.BOTH || userRelationship == UserRelationship.FOLLOWING) {
                        userInfoManager.cancelFocusUser(UserDetail.this, TuoApplication.instance.getLoginUserId(), userInfo, cancelFocusCallback, UserDetail.this);

                    } else if (userRelationship == UserRelationship.NONE || userRelationship == UserRelationship.FOLLOWER) {
                        userInfoManager.focusUser(UserDetail.this, TuoApplication.instance.getLoginUserId(), userInfo, focusCallback, UserDetail.this);
                    }

                }
            });
        } else {
            toUserInfo = (ImageView) this.findViewById(R.id.to_user_info);
            toUserInfo.setVisibility(View.VISIBLE);
            toUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserDetail.this, ProfilePage.class);
                    // Request code 1; onActivityResult reloads the profile whenever the edit page
                    // returns RESULT_OK.
                    UserDetail.this.startActivityForResult(intent, 1);
                }
            });

        }
        returnBtn.setVisibility(View.VISIBLE);

        //统一拿用户信息
        userInfoManager.getUserDetail(this, userId, userDetailCallback, this);
        // Registering last means events are only received once every view field has been assigned.
        EventBus.getDefault().register(this);
    }

    /**
     * Blurs the header background from the user's icon, or from a fixed default image when the
     * icon is a default one. It relies on the header already being measured; its height is copied
     * onto the background view.
     */
    private void showBackground() {
        String background;
        if (ImageLoader.isFromDefaultIcon(user.getIconPath())) {
            background = "http://static.example/default_header_img.png";
        } else {
            background = user.getIconPath();
        }
        // Width is a quarter of the header width, but at least 200. Height keeps the header's
        // aspect ratio. Example: a 1080x600 header gives x = 270 and y = round(600 * 270 / 1080) =
        // 150. A 600-wide header gives x = 200.
        int x = Math.max(200, headerContainer.getMeasuredWidth() / 4);
        SimpleDraweeView headerContainerBg = (SimpleDraweeView) findViewById(R.id.header_container_bg);
        headerContainerBg.getLayoutParams().height = headerContainer.getMeasuredHeight();
        int y = Math.round(headerContainer.getMeasuredHeight() * ((1f * x) / headerContainer.getMeasuredWidth()));
        ImageLoader.displayUserDetailBackground(headerContainerBg, background, x, y);
    }

    // operate: 0 = followed, 1 = unfollowed
    public void updateUserFocus(int operate) {
        userRelationship = RelationshipUtils.getNextStatus(userRelationship, operate);
        EventBus.getDefault().post(new UserFocusChangeEvent(userId, operate, userInfo));
        userRelation.setText(operate == 0 ? "已关注" : "关注");
        updateRelationIcon();
    }

    /**
     * Looks up every view and wires the navigation clicks. The counter views are left empty here,
     * because their text arrives with the profile.
     */
    private void initView() {
        followingCounter = (TextView) this.findViewById(R.id.follwingCounter);
        fansCounter = (TextView) this.findViewById(R.id.followerCounter);
        pointCounter = (TextView) this.findViewById(R.id.pointCounter);
        pointCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetail.this, IncPointActivity.class);
                // Sends the balance held at click time, which IncPointEvent may already have
                // raised above the loaded value.
                intent.putExtra("myPointCount", currentPointCount);
                startActivity(intent);
            }
        });

        fansCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetail.this, MyFollowerList.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        followingCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetail.this, MyFollowingList.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });

        publishText = (TextView) this.findViewById(R.id.publish_text);
        publishCounter = (TextView) this.findViewById(R.id.publish_counter);
        publishContainer = (RelativeLayout) this.findViewById(R.id.publish_container);

        message = (TextView) this.findViewById(R.id.private_message);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Messaging needs a login. Without one, the click shows the login prompt instead
                // of opening the conversation.
                if (TuoApplication.instance.isLoggedIn()) {
                    Intent intent = IntentUtils.redirectToPrivateMessage(userInfo, UserDetail.this);
                    startActivity(intent);
                } else {
                    showNeedLoginDialogFragment();
                }
            }
        });

        inItemLikeText = (TextView) this.findViewById(R.id.in_item_like_text);
        topicLikeText = (TextView) this.findViewById(R.id.topic_like_text);

        // The own page keeps the points counter and uses first-person labels. Any other page hides
        // the points counter with its divider and uses third-person labels.
        if (userId == TuoApplication.instance.getLoginUserId()) {
            inItemLikeText.setText("我喜欢的in货");
            topicLikeText.setText("我的话题");
            publishText.setText("我发布的");
        } else {
            pointCounter.setVisibility(View.GONE);
            findViewById(R.id.pointFollowingDivider).setVisibility(View.GONE);
            inItemLikeText.setText("ta喜欢的in货");
            topicLikeText.setText("ta的话题");
            publishText.setText("ta发布的");
        }

        publishContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.redirectToMyPostsList(UserDetail.this, userId));
            }
        });

        toInItem = (RelativeLayout) this.findViewById(R.id.in_item_favorite);
        toInItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.redirectToMyFavouriteItem(UserDetail.this, userId));
            }
        });
        toTopicMine = (RelativeLayout) this.findViewById(R.id.topic_of_mine);
        toTopicMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.redirectToMyFollowingTagList(UserDetail.this, userId));
            }
        });

        headerContainer = (RelativeLayout) this.findViewById(R.id.header_container);
        userNick = (TextView) this.findViewById(R.id.user_nick);
        userDesc = (TextView) this.findViewById(R.id.user_desc);
        // Caps the description width at the screen width minus 96dp, converted to pixels for the
        // current density.
        userDesc.setMaxWidth(DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 96));
        userIcon = (SimpleDraweeView) this.findViewById(R.id.user_icon);

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userIconPath == null) {
                    return;
                }
                // Opens the full-size viewer with two URLs: the raw icon path, and the same path
                // with a fixed suffix appended.
                startActivity(IntentUtils.redirectToBigPicActivity(userIconPath, userIconPath + "?imageView2/1/w/640", false, UserDetail.this));
            }
        });

        returnBtn = (ImageView) this.findViewById(R.id.return_btn);
        userRelation = (Button) this.findViewById(R.id.user_relation);

        inItemCounter = (TextView) this.findViewById(R.id.in_item_counter);
        topicCounter = (TextView) this.findViewById(R.id.topic_counter_mine);

        //当前用户是自己
        if (userId != 0 && userId == TuoApplication.instance.getLoginUserId()) {
            View signInBtn = findViewById(R.id.btn_sign);
            signInBtn.setVisibility(View.VISIBLE);
            signInBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IntentUtils.redirectToIncPointSignHtml5(UserDetail.this));
                }
            });
        }

    }

    /**
     * Styles the follow button for the cached relationship. NONE and FOLLOWER get the add icon on
     * a yellow border, BOTH and FOLLOWING get their own icons on the message border, and any other
     * value, null included, gets a blank icon. The null check covers calls made before the button
     * has been looked up.
     */
    private void updateRelationIcon() {
        if (userRelation != null) {
            if (userRelationship == UserRelationship.NONE || userRelationship == UserRelationship.FOLLOWER) {
                userRelation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_relationship_add, 0, 0, 0);
                userRelation.setBackgroundResource(R.drawable.yellow_line_border);
                userRelation.setTextColor(getResources().getColor(R.color.i1));
            } else if (userRelationship == UserRelationship.BOTH) {
                userRelation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.relationship_both, 0, 0, 0);
                userRelation.setBackgroundResource(R.drawable.message_border);
                userRelation.setTextColor(getResources().getColor(R.color.a1));
            } else if (userRelationship == UserRelationship.FOLLOWING) {
                userRelation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.relationship_following, 0, 0, 0);
                userRelation.setBackgroundResource(R.drawable.message_border);
                userRelation.setTextColor(getResources().getColor(R.color.a1));
            } else {
                userRelation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blank, 0, 0, 0);
                userRelation.setBackgroundResource(R.drawable.message_border);
                userRelation.setTextColor(getResources().getColor(R.color.a1));
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Any other result, such as the user backing out of the edit page, keeps the data
            // already shown.
            userInfoManager.getUserDetail(this, userId, userDetailCallback, this);
        }
    }

    /**
     * Keeps the own page's topic count in step with follows made elsewhere. It moves the count by
     * one in the direction the event's tag now has. Example: 4 becomes 5 on a follow and 3 on an
     * unfollow.
     */
    public void onEvent(UserFocusTopicChangeEvent userFocusTopicChangeEvent) {
        // A null user means the profile has not loaded yet, so the event is dropped; the later
        // load brings the server count instead.
        if (userId == TuoApplication.instance.getLoginUserId() && user != null) {
            // follow topic
            long followingTagCount = user.getUserCounter().getFollowingTagCount();
            if (userFocusTopicChangeEvent.tagInfo.isFollowing()) {
                followingTagCount++;
            } else {
                followingTagCount--;
            }
            user.getUserCounter().setFollowingTagCount(followingTagCount);
            topicCounter.setText(user.getUserCounter().getFollowingTagCount() + "");
        }
    }

    /**
     * Takes the profile carried by the event, wraps it in a TuoResult and passes it to the fetch
     * callback's onSuccess instead of calling the server again. It only applies on the own page.
     */
    public void onEvent(UserProfileUpdateEvent userProfileUpdateEvent) {
        if (userId == TuoApplication.instance.getLoginUserId() && userDetailCallback != null) {
            TuoResult<UserProfile> tuoResult = new TuoResult<>();
            tuoResult.setRes(userProfileUpdateEvent.userProfile);
            userDetailCallback.onSuccess(tuoResult);
        }
    }

    /**
     * Own page only. Follows made on other users' pages adjust the logged-in user's following
     * count by one: operate 0 adds and anything else subtracts. The event that updateUserFocus
     * posts on this page is ignored here, because this page is not the own page then.
     */
    public void onEvent(UserFocusChangeEvent userFocusChangeEvent) {
        if (userId == TuoApplication.instance.getLoginUserId() && user != null) {
            long followingCount = user.getUserCounter().getFollowingCount();
            if (userFocusChangeEvent.operate == 0) {
                followingCount++;
                user.getUserCounter().setFollowingCount(followingCount);
            } else {
                followingCount--;
                user.getUserCounter().setFollowingCount(followingCount);
            }
            followingCounter.setText(String.format(TuoApplication.instance.getString(R.string.userDetailFollowing), followingCount));
        }
    }

    public void onEvent(NeedLoginFragmentPopupRequestEvent event) {
        // Only source 3 shows the login prompt on this page; other sources are ignored here.
        if (event.getPopupSource() == 3) {
            showNeedLoginDialogFragment();
        }
    }

    /**
     * The event's amount is added as is, so its sign decides the direction. Example: 5 posts with
     * amount -1 shows 4. The guard on userCounter drops events that arrive before the first
     * profile load.
     */
    public void onEvent(DefaultEvent defaultEvent) {
        if (userId == TuoApplication.instance.getLoginUserId() && userCounter != null) {
            switch (defaultEvent.getType()) {
                case deletePost:
                    userCounter.setOpusCount(userCounter.getOpusCount() + defaultEvent.getAmount());
                    publishCounter.setText(String.valueOf(userCounter.getOpusCount()));
                    break;
                case addInPraise:
                case cancelInPraise:
                    userCounter.setFavoriteItemCount(userCounter.getFavoriteItemCount() + defaultEvent.getAmount());
                    inItemCounter.setText(String.valueOf(userCounter.getFavoriteItemCount()));
                    break;
                // Both topic cases then reach the empty default, which ends the switch without
                // further changes.
                case addTopicFollow:
                case cancelTopicFollow:
                    userCounter.setFollowingTagCount(userCounter.getFollowingTagCount() + defaultEvent.getAmount());
                    topicCounter.setText(String.valueOf(userCounter.getFollowingTagCount()));
                default:

            }
        }
    }

    /**
     * Delivered on the main thread by EventBus, so the text view can be updated directly. It adds
     * to the cached balance rather than reloading.
     */
    public void onEventMainThread(IncPointEvent event) {
        currentPointCount += event.getPointAmount();
        pointCounter.setText(String.format(TuoApplication.instance.getString(R.string.userDetailPoint), currentPointCount));
    }

    @Override
    public void onBackPressed() {
        // Same rule as the on-screen return button: from a notification, the index page (tab
        // argument 2) is started before the normal back handling finishes this activity.
        if (isFromNotificationOpen != null && isFromNotificationOpen) {
            startActivity(IntentUtils.buildIndexPageIntent(getBaseContext(), 2));
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
