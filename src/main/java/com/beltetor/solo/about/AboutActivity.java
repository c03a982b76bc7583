/*
 * Shows the about screen at route /app/about, with the version name, the logo and entries for the
 * agreement, the privacy page and a manual update check. onCreate sets up the action bar before
 * the content view and binds the views. It then sizes the logo and version areas from the logo
 * drawable's intrinsic size. A long press on the logo uploads the app's external downloads
 * directory. The update check shows a progress indicator until the upgrade callback returns.
 */
package com.beltetor.solo.about;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.common.Description;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.update.ApkUpgradeHelper;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.discover.Html5Activity;

@Description(name = "【我的】关于Finger")
@Route(path = "/app/about")
public class AboutActivity extends CommonActionBar {
    @BindView(R.id.iv_logo)
    ImageView logo;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.checkUpload)
    TextView checkUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("关于Finger");
        setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.finger_aty_about);
        ButterKnife.bind(this);
        checkUpload.setSelected(true);

        // The update-check entry is hidden whenever DeviceUtils.isNotGooglePlay() returns false.
        if (!DeviceUtils.isNotGooglePlay())
            checkUpload.setVisibility(View.GONE);
        String versionStr = "版本" + DeviceUtils.getVersionName();
        version.setText(versionStr);
        // Requires iv_logo to have a drawable; its intrinsic size drives the layout below.
        int intrinsicWidth = logo.getDrawable().getIntrinsicWidth();
        int intrinsicHeight = logo.getDrawable().getIntrinsicHeight();
        // The top margin is a quarter of the width left beside the logo, e.g. a 1080 px screen and
        // a 360 px logo give (1080 - 360) / 4 = 180 px.
        int margin = (DisplayUtils.getScreenWidth() - intrinsicWidth) / 4;
        RelativeLayout.LayoutParams logParams = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        logParams.topMargin = margin;
        logo.setLayoutParams(logParams);
        // The version area is at least the logo height minus the base half margin.
        version.setMinimumHeight(intrinsicHeight - DisplayUtils.getDimensionPx(R.dimen.base_half_margin));
        initListener();
    }

    private void initListener() {
        logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String path = v.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                // Starts the upload of the downloads directory under the app's external files
                // area.
                NewCommonServerManager.getInstance().uploadLogDirectory(path);
                return false;
            }
        });
    }

    @OnClick(R.id.agreement)
    public void toAgreement(View view) {
        startActivity(IntentUtils.getAgreementIntent(this));
    }

    @OnClick(R.id.permission_agreement)
    public void toPermissionAgreement(View view) {
        Html5Activity.startH5("https://www.app.example/static/html/privacy.html", "隐私政策");
    }

    @OnClick(R.id.checkUpload)
    public void checkUpload(View view) {
        showProgress("", "正在检查", false);
        new ApkUpgradeHelper(this).checkUpgrade(new ApkUpgradeHelper.UpgradeCallback() {
            @Override
            public void onUpgradeResult(CommonClientUpdateResponse commonClientUpdateResponse, String notice) {
                // The up-to-date toast appears only when there is neither an update response nor a
                // notice; the progress indicator is hidden in every case.
                if (commonClientUpdateResponse == null && StringUtils2.isEmpty(notice)) {
                    Toast.makeText(AppActivityTracker.getApplication(), "当前版本已是最新", Toast.LENGTH_SHORT).show();
                }
                hideProgress();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
