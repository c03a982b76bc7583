/*
 * Signals a login and records whether it came from the need-login dialog. The constructor sets the
 * flag, and the setter can change it later.
 */
package com.beltetor.solo.event;

public class LoginedEvent {
	private boolean isFromNeedLoginDialog;

	public LoginedEvent(boolean isFromNeedLoginDialog) {
		this.isFromNeedLoginDialog = isFromNeedLoginDialog;
	}

	public boolean isFromNeedLoginDialog() {
		return isFromNeedLoginDialog;
	}

	public void setFromNeedLoginDialog(boolean fromNeedLoginDialog) {
		isFromNeedLoginDialog = fromNeedLoginDialog;
	}
}
