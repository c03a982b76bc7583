/*
 * Shows the app's About screen. onCreate binds the views, fills in the version label and places
 * the logo using the screen width. The description row either opens the agreement or, in debug
 * mode, shows device identifiers. The upgrade row runs a manual update check through the static
 * UmengUpdateAgent: checkUpload turns the auto-popup off and installs a listener that reports the
 * result. onPause undoes both, so that shared agent state does not outlive this screen.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.json.JSONObject;

public class About extends CommonActionBar{
	@ViewInject(R.id.version) private TextView version;
	@ViewInject(R.id.iv_logo) private ImageView logo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCenterText("关于Finger");
		setLeftImage(R.drawable.publish_return, null);
		setContentView(R.layout.about_aty);
		// Injection must follow setContentView, because the @ViewInject fields are looked up in
		// the inflated layout; called earlier, version and logo stay null and the next line
		// throws.
		ViewUtils.inject(this);
		version.setText("版本" + NetworkUtils.getVersionName());
		
		//布局调整
		int screenWidth = TuoApplication.instance.commonSize.screenWidth;
		int widthRatio = 4;
		int logoWidth = logo.getDrawable().getIntrinsicWidth();
		int logoHeight = logo.getDrawable().getIntrinsicHeight();
		// Example: a 1080 px screen and a 280 px logo give (1080 - 280) / 4 = 200 px of top
		// margin; integer division drops any remainder.
		int logoMargin = (screenWidth - logoWidth) / widthRatio;
		// The cast requires the logo's parent to be a LinearLayout; any other parent throws
		// ClassCastException here.
		LinearLayout.LayoutParams logoLayoutParams = (LinearLayout.LayoutParams)logo.getLayoutParams();
		logoLayoutParams.topMargin = logoMargin;
		logo.setLayoutParams(logoLayoutParams);
		//Logo下方到版本号上方的空白与Logo本身等高
		version.setMinimumHeight(logoHeight- TuoApplication.instance.commonSize.halfBaseMargin);
	}

	@OnClick(R.id.description)
	public void toAgreement(View v){
		if (TuoApplication.instance.isDebugMode()) {
			String deviceInfo = getDeviceInfo(this.getApplicationContext());
			Toast.makeText(getApplicationContext(), deviceInfo, Toast.LENGTH_SHORT).show();
			Log.d("deviceInfo:", String.valueOf(deviceInfo));
			
		}else{
			Intent i=IntentFactory.createAgreementIntent(About.this);
			startActivity(i);
		}
	}
	
	@OnClick(R.id.upgrade)
	public void checkUpload(View v){
		// hideProgress runs after the switch for every status, including codes with no case, so
		// the progress dialog shown here always closes once the listener fires.
		showProgress("", "正在检查", false);
		// With the auto-popup off, the listener decides what to show, which is why status 0 opens
		// the update dialog itself.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(TuoApplication.instance, updateInfo);
					break;
				case 1: // has no update
					Toast.makeText(TuoApplication.instance, "当前版本已是最新", Toast.LENGTH_SHORT).show();
					break;
				case 2: // none wifi
					Toast.makeText(TuoApplication.instance, "请连接Wifi后再更新", Toast.LENGTH_SHORT).show();
					break;
				case 3: // time out
					Toast.makeText(TuoApplication.instance, "检查更新超时，请稍后重试", Toast.LENGTH_SHORT).show();
					break;
				}
				hideProgress();
			}
		});
		// The listener must already be registered before this call, because the check result is
		// delivered only through it.
		UmengUpdateAgent.forceUpdate(TuoApplication.instance);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The listener and popup flag are static on UmengUpdateAgent, so resetting them keeps
		// later checks elsewhere from calling back into this screen.
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.setUpdateAutoPopup(true);
	}
	
	/**
	 * 获取手机唯一标识，以JSON返回mac和device_id，失败时返回null
	 * 1.取deviceId
	 * 2.取不到deviceId的情况取macAddress
	 * 3.最后获取不到的情况下用android_id来替代deviceId
	 */
	public static String getDeviceInfo(Context context) {

		// Any exception, such as a missing permission or an absent system service, is printed and
		// turns into a null return.
		try {

			org.json.JSONObject json = new org.json.JSONObject();

			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context

			.getSystemService(Context.TELEPHONY_SERVICE);

			String deviceId = tm.getDeviceId();
			
			WifiManager wm=(WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			String macAddress = wm.getConnectionInfo().getMacAddress();
			// When the MAC is null, org.json's put removes the key, so "mac" can be absent from
			// the result.
			json.put("mac", macAddress);
			
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = macAddress;
			}

			if (TextUtils.isEmpty(deviceId)) {
				deviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", deviceId);

			return json.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	} 

	
}
