package com.beltetor.solo.login.login_main.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 登录页的容器：先显示第三方登录（FingerLoginFragment），手机号、验证码、密码各页依次压栈。
 * isRebootIndex 为 true（退出登录后打开）时，登录成功回到主页；否则关闭本页回到之前的页面。
 */
@Route(path = "/user/main_login")
public class FingerLoginActivity extends TuoActivity {

    public static final String EXTRA_REBOOT_INDEX = "isRebootIndex";
    public static final String EXTRA_FROM_NEED_LOGIN = "isFromNeedLogin";

    TuoVideoView vVideo;

    private Unbinder unbinder;

    private boolean isRebootIndex;

    private boolean isFromNeedLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_activity_login);
        unbinder = ButterKnife.bind(this);
        if (getIntent() != null) {
            isRebootIndex = getIntent().getBooleanExtra(EXTRA_REBOOT_INDEX, false);
            isFromNeedLogin = getIntent().getBooleanExtra(EXTRA_FROM_NEED_LOGIN, false);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_login_container, FingerLoginFragment.newInstance(false))
                    .commit();
        }
    }

    public boolean isFromNeedLogin() {
        return isFromNeedLogin;
    }

    /**
     * 打开下一步的登录页，返回键回到当前页
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_login_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 回到上一步；已经是第一页时关闭登录
     */
    public void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 登录成功
     */
    public void toMain() {
        if (isRebootIndex) {
            startActivity(IntentUtils.getMainAppIntent(this));
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vVideo != null) {
            vVideo.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vVideo != null) {
            vVideo.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (vVideo != null) {
            vVideo.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
