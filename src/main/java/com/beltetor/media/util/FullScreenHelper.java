/*
 * Switches an activity between full screen and its normal look, keeping the earlier state in
 * static fields. saveWindowState must run before enterFullScreen so that exitFullScreen can
 * restore the action bar visibility and, from Lollipop on, the navigation and status bar colors.
 * Without it, the fields hold their defaults: a hidden action bar and color 0. Every method does
 * nothing when the context yields no activity.
 */
package com.beltetor.media.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class FullScreenHelper {
  /**
   * Static, so one saved state is shared by all callers, and a second save overwrites the first.
   */
  private static int navBarColor;
  private static int statusBarColor;
  private static boolean actionBarWasShowing;

  public static void saveWindowState(Context context) {
    Activity activity = ActivityUtil.getActivity(context);
    if (activity == null) {
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      navBarColor = activity.getWindow().getNavigationBarColor();
      statusBarColor = activity.getWindow().getStatusBarColor();
    }
    // Colors are saved for any activity, but action bar state only for an AppCompatActivity.
    if (!(activity instanceof AppCompatActivity)) {
      return;
    }
    ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
    if (actionBar != null) {
      actionBarWasShowing = actionBar.isShowing();
    }
  }


  public static void enterFullScreen(Context context) {
    setFullScreenFlag(context, false);
    setActionBarVisible(context, false);
  }


  public static void exitFullScreen(Context context) {
    setActionBarVisible(context, actionBarWasShowing);
    setFullScreenFlag(context, true);

    Activity activity = ActivityUtil.getActivity(context);
    if (activity == null) {
      return;
    }
    // Colors are saved and restored only on Lollipop and later, where these window APIs exist.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      activity.getWindow().setNavigationBarColor(navBarColor);
      activity.getWindow().setStatusBarColor(statusBarColor);
    }
  }

  private static void setActionBarVisible(Context context, boolean visible) {
    Activity activity = ActivityUtil.getActivity(context);
    if (activity == null) {
      return;
    }
    if (!(activity instanceof AppCompatActivity)) {
      return;
    }
    ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
    // Activities without a support action bar are left unchanged.
    if (actionBar != null) {
      if (visible) {
        actionBar.show();
      } else {
        actionBar.hide();
      }
    }
  }


  // false 时设置全屏标志，true 时清除
  public static void setFullScreenFlag(Context context, boolean showStatusBar) {
    Activity activity = ActivityUtil.getActivity(context);
    if (activity == null) {
      return;
    }

    if (!showStatusBar) {
      activity.getWindow().setFlags(
              WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      activity.getWindow().clearFlags(
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }
}
