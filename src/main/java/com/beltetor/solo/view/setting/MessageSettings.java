/*
 * Loads the user's notification on/off settings from the server, shows them on eight switches, and
 * saves the combined setting value each time a switch is toggled. onCreate binds the switches,
 * then initCallBack shows a spinner, builds one callback for loading and one for saving, and
 * requests the profile. On success, the profile's on/off value is wrapped in the shared userOnOff
 * field and copied onto the switches. Only after that are the toggle listeners attached. Each
 * toggle flips the matching option in userOnOff, sends userOnOff.getValue() to the server and logs
 * an analytics event.
 */
package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.UserOnOff;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【我的】新消息提醒设置")
public class MessageSettings extends CommonActionBar {

    private SwitchButton sb_reward;
    private SwitchButton sb_comment;
    private SwitchButton sb_notifyat;
    private SwitchButton sb_following;
    private SwitchButton sb_private;
    private SwitchButton sb_post_posts;
    private SwitchButton sb_post_new_class;
    private SwitchButton sb_post_entertainment_live;

    /**
     * Model shared by the load and toggle paths: applySettings creates it, and every toggle
     * mutates it before its value is sent. It is null until the profile loads, which is why
     * listeners are attached only afterwards.
     */
    private UserOnOff userOnOff;
    private OkHttpRequestCallBack<UserProfile> userMsgCtrlCallback;
    private OkHttpRequestCallBack<UserOnOff> userOnOffCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_settings);
        // initView must run first, because initCallBack's success handler writes to the switch
        // fields it assigns.
        initView();
        initCallBack();
    }

    private void initView() {
        setLeftImage(R.drawable.publish_return);
        setCenterText("新消息提醒");

        sb_reward = (SwitchButton) findViewById(R.id.sb_reward);
        sb_comment = (SwitchButton) findViewById(R.id.sb_comment);
        sb_notifyat = (SwitchButton) findViewById(R.id.sb_notifyat);
        sb_following = (SwitchButton) findViewById(R.id.sb_following);
        sb_private = (SwitchButton) findViewById(R.id.sb_private);
        sb_post_posts = (SwitchButton) findViewById(R.id.sb_post_posts);
        sb_post_new_class = (SwitchButton) findViewById(R.id.sb_post_new_class);
        sb_post_entertainment_live = (SwitchButton) findViewById(R.id.sb_post_entertainment_live);
    }

    private void initCallBack() {
        showProgress();
        userMsgCtrlCallback = new OkHttpRequestCallBack<UserProfile>(this) {
            @Override
            public void onBizSuccess(UserProfile userProfile) {
                applySettings(userProfile);
            }

            public void applySettings(UserProfile userProfile) {
                // Rebuilds the model from the server's raw on/off value, replacing any earlier
                // instance, so the switches and later toggles start from the server state.
                userOnOff = new UserOnOff(userProfile.getUser().getOnOff());
                sb_reward.setChecked(userOnOff.isOptionsReward());
                sb_comment.setChecked(userOnOff.isOptionsNotifycomment());
                sb_notifyat.setChecked(userOnOff.isOptionsNotifyat());
                sb_following.setChecked(userOnOff.isOptionsFollowing());
                sb_private.setChecked(userOnOff.isOptionsPrivate());
                sb_post_posts.setChecked(userOnOff.isOptionsFocus());
                sb_post_new_class.setChecked(userOnOff.isOptionsCreateCourseItem());
                sb_post_entertainment_live.setChecked(userOnOff.isOptionsCreateEntertainment());
                // Listeners are attached after the setChecked calls above, so filling in the
                // switches does not fire the toggle handler or send save requests.
                initListener();
            }
        };
        // Hides the spinner from the start of initCallBack once the profile response has been
        // handled.
        userMsgCtrlCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener<UserProfile>() {
            @Override
            public void execute(TuoResult<UserProfile> result) {
                hideProgress();
            }
        });

        userOnOffCallback = new OkHttpRequestCallBack<UserOnOff>(this) {
            @Override
            public void onBizSuccess(UserOnOff userOnOff) {
                handleOnOffResult(userOnOff);
            }

            public void handleOnOffResult(UserOnOff userOnOff) {
            }

        };
        // Hides the saving spinner that the toggle handler shows before each update request.
        userOnOffCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener<UserOnOff>() {
            @Override
            public void execute(TuoResult<UserOnOff> result) {
                hideProgress();
            }
        });
        // The request is issued last, after both callbacks exist, because the success path
        // attaches listeners that send saves through userOnOffCallback.
        UserApi.getInstance().fetchUserProfile(this, userMsgCtrlCallback, this);
    }

    private void initListener() {
        // Until the profile has loaded, the back arrow keeps the finish handler of supportReturn.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showProgress("", "保存...", false);
                String switchText = "";
                // The switch is identified by reference. The model option is flipped rather than
                // set from isChecked, so it relies on the model and switch already agreeing, which
                // applySettings ensures at load time.
                if (buttonView == sb_reward) {
                    userOnOff.switchOptionsReward();
                } else if (buttonView == sb_comment) {
                    switchText = "评论";
                    userOnOff.switchOptionsNotifycomment();
                } else if (buttonView == sb_notifyat) {
                    switchText = "@我的";
                    userOnOff.switchOptionsNotifyat();
                } else if (buttonView == sb_following) {
                    switchText = "新的粉丝";
                    userOnOff.switchOptionsFollowing();
                } else if (buttonView == sb_private) {
                    switchText = "私聊";
                    userOnOff.switchOptionsPrivate();
                } else if (buttonView == sb_post_posts) {
                    switchText = "发布帖子";
                    userOnOff.switchOptionsFocus();
                } else if (buttonView == sb_post_new_class) {
                    switchText = "发布新课";
                    userOnOff.switchOptionsCreateCourseItem();
                } else if (buttonView == sb_post_entertainment_live) {
                    switchText = "发布娱乐直播";
                    userOnOff.switchOptionsCreateEntertainment();
                }
                // Sends the whole combined value, not just the changed option. Each toggle issues
                // its own request with the model as it stands after the flip.
                NewCommonServerManager.getInstance().updateOnOff(MessageSettings.this, userOnOff.getValue(), userOnOffCallback, MessageSettings.this);
                // Logs the switch label together with the new state taken from isChecked. For
                // sb_reward no label is assigned, so the label stays as initialised above.
                AnalyticsManager.dispatchEvent(MessageSettings.this, EventCatalog.messageSettingReminder
                        , "HANDLE_OBJECT", switchText
                        , "HANDLE_TYPE", isChecked ? "开启提醒" : "关闭提醒");
            }
        };

        // All eight switches share one listener, and the if-chain above tells them apart.
        sb_reward.setOnCheckedChangeListener(onCheckedChangeListener);
        sb_comment.setOnCheckedChangeListener(onCheckedChangeListener);
        sb_notifyat.setOnCheckedChangeListener(onCheckedChangeListener);
        sb_following.setOnCheckedChangeListener(onCheckedChangeListener);
        sb_private.setOnCheckedChangeListener(onCheckedChangeListener);
        sb_post_posts.setOnCheckedChangeListener(onCheckedChangeListener);
        sb_post_new_class.setOnCheckedChangeListener(onCheckedChangeListener);
        sb_post_entertainment_live.setOnCheckedChangeListener(onCheckedChangeListener);

    }
}
