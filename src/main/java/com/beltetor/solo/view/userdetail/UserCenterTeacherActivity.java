/*
 * Hosts the teacher center in a single fragment container. Each time the screen resumes, it shows
 * a progress indicator and asks the live API whether the teacher's profile is complete. It then
 * replaces the container with a fresh UserCenterTeacherFragment that carries the answer as an
 * argument. The indicator is hidden by the after-callback listener attached to the same request.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【我的】讲师中心")
@Route(name = "讲师控制台", path = "/user/teach_center")
public class UserCenterTeacherActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        supportReturn();
        setCenterText("讲师");
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress();
        LiveApiClient.getInstance().checkTeacherInfo(new OkHttpRequestCallBack<Boolean>() {
            @Override
            public void onBizSuccess(Boolean needGo) {
                initFrag(needGo);
            }

            @Override
            public void onBizFailure(TuoResult errorResult) {
                super.onBizFailure(errorResult);
                // A business failure still opens the page, treating the profile as complete.
                initFrag(true);
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        }));
    }

    /**
     * 显示讲师中心页面
     *
     * @param needGo 讲师资料是否完整
     */
    private void initFrag(Boolean needGo) {
        // A new fragment replaces whatever the container holds, so each resume rebuilds the page
        // rather than reusing the previous instance.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        UserCenterTeacherFragment fragment = new UserCenterTeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(UserCenterTeacherFragment.KEY_IS_TEACHER_DATA_COMPLETE, needGo);
        fragment.setArguments(bundle);
        ft.replace(R.id.fragment_container_id, fragment);
        // The result arrives asynchronously and may land after the activity has saved its state,
        // where a plain commit would throw; this variant commits anyway.
        ft.commitAllowingStateLoss();
    }

}
