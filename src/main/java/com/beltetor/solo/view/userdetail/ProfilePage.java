/*
 * Fetches the logged-in user's profile through NewUserInfoManager.getUserDetail and fills the
 * profile views from it with one callback. That callback serves both the first load and the reload
 * after an edit. The right image opens UserInfoActivity with request code 104. A RESULT_OK reply
 * sets a flag and fetches the profile again, and the next successful fetch then posts a
 * UserProfileUpdateEvent once. The activity also sets its own result to RESULT_OK, so whoever
 * opened it can see that something changed.
 */
package com.beltetor.solo.view.userdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;

import de.greenrobot.event.EventBus;

/**
 * Shows the profile for TuoApplication's getLoginUserId and loads it again after a successful edit.
 */
public class ProfilePage extends CommonActionBar {

    private ImageView userIcon;
    private TextView userNick;

    private TextView gender;

    private TextView age;

    private TextView region;

    private TextView intro;

    /**
     * Created in onCreate and reused for every getUserDetail call, so each fetch updates the same
     * views.
     */
    private OkHttpRequestCallBack<UserProfile> callBack = null;
    private NewUserInfoManager manager = null;
    /**
     * Set only when an edit returned RESULT_OK; it makes the next success broadcast the new
     * profile.
     */
    private boolean isNeedSendUserRefreshEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_page);

        manager = NewUserInfoManager.getInstance();
        userIcon = (ImageView) findViewById(R.id.profileId);
        userNick = (TextView) findViewById(R.id.userNickId);
        gender = (TextView) findViewById(R.id.genderInputId);
        age = (TextView) findViewById(R.id.ageInputId);
        region = (TextView) findViewById(R.id.regionInputId);
        intro = (TextView) findViewById(R.id.introTextId);
        callBack = new OkHttpRequestCallBack<UserProfile>(this) {

            @Override
            public void onBizSuccess(UserProfile data) {
                PicassoImageUtil.displayUserIcon(ProfilePage.this,userIcon,data.getUser().getIconPath());
                userNick.setText(data.getUser().getUserNick());
                // Sex 1 shows 男, and any other value shows 女.
                gender.setText(data.getUser().getSex() == 1?"男":"女");
                // A null birthday shows 保密 instead of a date.
                age.setText(data.getUser().getBirthday() != null ? com.beltetor.solo.utils.DateUtils.formatDate(data.getUser().getBirthday()) : "保密");
                String cityStr = StringUtils2.concat(data.getUser().getProvince(), data.getUser().getCity(), data.getUser().getDistrict());
                // If province, city and district join to an empty string, 火星 is shown instead.
                region.setText(StringUtils2.isNotEmpty(cityStr) ? cityStr : "火星");
                intro.setText(data.getUser().getUserDesc());
                if (isNeedSendUserRefreshEvent) {
                    // Cleared before posting, so only the first success after an edit sends the
                    // event.
                    isNeedSendUserRefreshEvent = false;
                    EventBus.getDefault().post(new UserProfileUpdateEvent(data));
                }


            }
        };

        setLeftImage(R.drawable.new_back);
        setCenterText("个人资料");
        setRightImage(R.drawable.edit_profile);

        manager.getUserDetail(ProfilePage.this, TuoApplication.instance.getLoginUserId(),callBack,ProfilePage.this);


        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfilePage.this,UserInfoActivity.class);
                // Request code 104 is the only one onActivityResult handles.
                startActivityForResult(intent,104);
            }
        });
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 104:
                // A cancelled or failed edit leaves the shown profile and the activity result
                // unchanged.
                if (resultCode == RESULT_OK) {
                    isNeedSendUserRefreshEvent = true;
                    manager.getUserDetail(ProfilePage.this,TuoApplication.instance.getLoginUserId(),callBack,ProfilePage.this);
                    // Passes the change on to the caller that opened this page.
                    setResult(RESULT_OK);
                }
                break;
        }
    }
}
