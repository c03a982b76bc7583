/*
 * Shows an upgrade prompt with a message, package details, and cancel and confirm buttons, built
 * on DownloadProgressDialog through its initView, initListener and initData hooks. The setters
 * only store values, which reach the views when those hooks run.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class UpgradeInfoDialog extends DownloadProgressDialog {

	private TextView tv_dgContent;
	private TextView tv_dgApkInfo;
	private CheckBox cb_dgIgnore;
	private Button v_dgCancel;
	private Button v_dgConfirm;
	private String content;
	private String apkInfo;
	private boolean isForceUpgrade= false;
	private CompoundButton.OnCheckedChangeListener changeListener;


	public UpgradeInfoDialog(Activity activity) {
		super(activity);
		// Outside taps dismiss the dialog by default; setForceUpgrade turns this off.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.dg_upgrade_info);
		tv_dgContent = (TextView) findViewById(R.id.tv_dgContent);
		tv_dgApkInfo = (TextView) findViewById(R.id.tv_dgApkInfo);
		cb_dgIgnore = (CheckBox) findViewById(R.id.cb_dgIgnore);
		v_dgCancel = (Button) findViewById(R.id.v_dgCancel);
		v_dgConfirm = (Button) findViewById(R.id.v_dgConfirm);
		
		// A forced upgrade hides cancel so only confirm remains; the flag is checked only here, so
		// it has to be set before this runs.
		if(isForceUpgrade){
			findViewById(R.id.v_dgCancel).setVisibility(View.GONE);
		}
		
		// The ignore checkbox is always hidden, even when a change listener is registered.
		cb_dgIgnore.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A listener returning true handles the click itself and keeps the dialog open;
				// false, or no listener, falls through to dismiss.
				if (v == v_dgCancel) {
					if (onCancelListener != null) {
						if (onCancelListener.onCancelClicked(
								UpgradeInfoDialog.this, v)) {
							return;
						}
					}
				} else if (v == v_dgConfirm) {
					if (onConfirmListener != null) {
						if (onConfirmListener.onConfirmClicked(
								UpgradeInfoDialog.this, v)) {
							return;
						}
					}
				} 
				dismiss();
			}
		};

		findViewById(R.id.v_dgCancel).setOnClickListener(listener);
		findViewById(R.id.v_dgConfirm).setOnClickListener(listener);
		
		// Attached only if the listener was set before initListener runs.
		if(changeListener != null){
			cb_dgIgnore.setOnCheckedChangeListener(changeListener);
		}
	}
	
	@Override
	protected void initData() {
		tv_dgContent.setText(content);
		tv_dgApkInfo.setText(apkInfo);
	}
	
	public void setDgContent(String content) {
		this.content = content;
	}
	
	public void setApkInfo(String apkInfo) {
		this.apkInfo = apkInfo;
	}

	public void setForceUpgrade(){
		isForceUpgrade = true;
		setCanceledOnTouchOutside(false);
	}

	public void setCheckBoxChangedListener(CompoundButton.OnCheckedChangeListener changeListener) {
		this.changeListener = changeListener;
	}
}
