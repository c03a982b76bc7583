/*
 * Reacts to connectivity broadcasts by working out whether Wi-Fi, mobile data or no network is
 * connected, and acts only when that differs from the last state it stored. The first broadcast
 * after the receiver is created is dropped. A switch to mobile shows a toast if WatchedRecord
 * already allows all playback; otherwise it pauses the last player through VideoPlayerManager and
 * asks the user, and confirming sets that permission and resumes the player. A switch to Wi-Fi
 * shows a toast, and losing every network only updates the stored state.
 */
package com.beltetor.media.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.storage.WatchedRecord;
import com.beltetor.media.view.PlayerAlertDialog;

/**
 * 描述：NetworkStateReceiver
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private boolean ignoreFirst = true;

    private PlayerAlertDialog alertDialog;

    private final int NETWORK_NONE = 0;
    private final int NETWORK_WIFI = 1;
    private final int NETWORK_MOBILE = 2;
    private int currentState = NETWORK_NONE;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The dropped broadcast never reaches currentState, so the next one is compared against
        // NETWORK_NONE.
        if (ignoreFirst) {
            ignoreFirst = false;
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        int oldState = NETWORK_NONE;
        if (mobileInfo != null && mobileInfo.isConnected()) oldState = NETWORK_MOBILE;
        // Wi-Fi is checked after mobile, so it wins when both report connected; oldState holds the
        // state just read, not the previous one.
        if (wifiInfo != null && wifiInfo.isConnected()) oldState = NETWORK_WIFI;
        // An unchanged state returns here, so each toast or dialog appears once per transition and
        // not on every repeated broadcast.
        if (oldState == currentState) return;

        currentState = oldState;

        switch (currentState) {
            case NETWORK_MOBILE:
                if (WatchedRecord.getInstance().isAllPlayed()) {
                    Toast.makeText(context, "您当前正在使用4G/3G流量网络", Toast.LENGTH_SHORT).show();
                } else {
                    showMobileDataDialog(context);
                }
                break;
            case NETWORK_WIFI:
                Toast.makeText(context, "自动切换至WIFI播放", Toast.LENGTH_SHORT).show();
                break;
            case NETWORK_NONE:
                break;
            default:
                break;
        }
    }

    private void showMobileDataDialog(final Context context) {
        VideoPlayerManager.pauseLast();
        // The dialog is built once, with the context of the first call, and reused afterwards; its
        // click handlers dismiss it through the alertDialog field.
        if (alertDialog == null) {
            alertDialog = new PlayerAlertDialog.Builder(context)
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setMessage("使用4G/3G播放视频？")
                    .setListener(new PlayerAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Once this flag is set, later switches to mobile only show the toast
                            // and no longer pause playback.
                            WatchedRecord.getInstance().setAllPlayed(true);
                            alertDialog.dismiss();
                            VideoPlayerManager.resumeLast();
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling leaves the player paused by pauseLast above.
                            alertDialog.dismiss();
                        }
                    })
                    .create();
        }
        alertDialog.show();
    }
}
