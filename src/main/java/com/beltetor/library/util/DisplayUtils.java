/*
 * Converts between dp, sp and pixels, reads screen, bar and view sizes, and resolves colors and
 * drawables, mostly through the Application held by AppActivityTracker. Several sizes are computed
 * on first call and kept in static fields, where 0 (or -1 for itemHeight) means not yet computed.
 * These keep their first value even if the display changes, while the getCurrent* methods read
 * fresh metrics on each call. getRealSize picks how to read the full display size by API level,
 * falling back through reflection and older calls. Text is measured by building a throwaway
 * TextView bounded by the cached screen width.
 */
package com.beltetor.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;

import java.lang.reflect.Method;

public class DisplayUtils {


  /**
   * applyDimension multiplies by the display density and the result is rounded; at density 3.0,
   * 16dp gives 48px.
   */
  public static int dp2px(float dpValue) {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
        AppActivityTracker.getApplication().getResources().getDisplayMetrics()));
  }

  public static int px2dp(Context context, float pxValue) {
    // Uses densityDpi / 160 as the scale and truncates, so 100px at 480dpi gives 33. The
    // conversion back in dp2px rounds instead.
    float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
    return (int) (pxValue / scale);
  }

  /**
   * sp转px
   */
  public static int sp2px(float spValue) {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
        AppActivityTracker.getApplication().getResources().getDisplayMetrics()));
  }

  private static int screenWidth = 0;

  /**
   * Cached from the first call, so a later rotation is not reflected; getCurrentScreenWidth reads
   * the width fresh each time.
   */
  public static int getScreenWidth() {
    if (screenWidth == 0) {
      WindowManager wm = (WindowManager) AppActivityTracker.getApplication().getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);
      screenWidth = outMetrics.widthPixels;
    }
    return screenWidth;
  }

  private static int statusBarHeight = 0;

  public static int getStatusBarHeight() {
    if (statusBarHeight == 0) {
      Resources resources = AppActivityTracker.getApplication().getResources();
      // Looks up the framework's status_bar_height dimension. If it is absent, the field stays 0
      // and the lookup is repeated on the next call.
      int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0) {
        statusBarHeight = AppActivityTracker.getApplication().getResources().getDimensionPixelSize(resourceId);
      }
    }
    return statusBarHeight;
  }

  public static int getContentViewHeight(Activity activity) {
    View root = activity.findViewById(android.R.id.content);
    if (root != null) {
      return root.getHeight();
    }
    return 0;
  }

  /**
   * Not cached; returns 0 when the framework defines no navigation_bar_height dimension.
   */
  public static int getNavigationBarHeight() {
    Resources resources = AppActivityTracker.getApplication().getResources();
    int resourceId = resources.getIdentifier("navigation_bar_height",
        "dimen", "android");
    if (resourceId <= 0) {
      return 0;
    }
    return resources.getDimensionPixelSize(resourceId);
  }

  private static int screenHeight = 0;

  public static int getScreenHeight() {
    if (screenHeight == 0) {
      WindowManager wm = (WindowManager) AppActivityTracker.getApplication().getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);
      screenHeight = outMetrics.heightPixels;
    }
    return screenHeight;
  }

  private static int realScreenHeight = 0;


  /**
   * Uses getRealSize, which counts the whole display, including areas such as the navigation bar
   * that getMetrics in getScreenHeight may leave out.
   */
  public static int getRealScreenHeight() {
    if (realScreenHeight == 0) {
      WindowManager wm = (WindowManager) AppActivityTracker.getApplication().getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      realScreenHeight = getRealSize(display).y;
    }
    return realScreenHeight;
  }

  public static int getCurrentScreenWidth() {
    WindowManager wm = (WindowManager) AppActivityTracker.getApplication().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }

  public static int getCurrentScreenHeight() {
    WindowManager wm = (WindowManager) AppActivityTracker.getApplication().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    return outMetrics.heightPixels;
  }

  public static float getScreenAspectRatio() {
    WindowManager wm = (WindowManager) AppActivityTracker.getApplication().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    // Width divided by height, e.g. 1080x1920 gives 0.5625; getScreenRatio gives the inverse from
    // cached values.
    return (outMetrics.widthPixels * 1.0f) / outMetrics.heightPixels;
  }

  public static Point getRawSize(Display display) {
    Point size = new Point();
    try {
      // Any failure in the reflective lookup or call returns null, which tells getRealSize to fall
      // back.
      Method getRawH = Display.class.getMethod("getRawHeight");
      size.x = ((Integer) Display.class.getMethod("getRawWidth").invoke(display));
      size.y = ((Integer) getRawH.invoke(display));
    } catch (Throwable ignored) {
      return null;
    }
    return size;
  }

  public static Point getRealSize(Display display) {
    // From API 17, getRealMetrics reports the full size directly. Between API 14 and 16 the
    // reflective raw size is tried, and otherwise getSize or the older getWidth/getHeight calls
    // are used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Point size = new Point();
      DisplayMetrics realMetrics = new DisplayMetrics();
      display.getRealMetrics(realMetrics);
      size.x = realMetrics.widthPixels;
      size.y = realMetrics.heightPixels;
      return size;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      Point rawSize = getRawSize(display);
      if (rawSize != null) {
        return rawSize;
      }
    }
    Point size = new Point();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
      display.getSize(size);
    } else {
      size.x = display.getWidth();
      size.y = display.getHeight();
    }
    return size;
  }

  private static int scaledHeight = 0;

  public static int getScaledHeight300() {
    if (scaledHeight == 0) {
      // Scales 300 by the cached width over 640; a 1080px width gives 506 after truncation.
      scaledHeight = (int) ((1.0f * getScreenWidth() / 640) * 300);
    }
    return scaledHeight;
  }

  public static int getVisibleHeight() {
    // Both terms are cached values, so the result does not follow later display changes.
    return getScreenHeight() - getStatusBarHeight();
  }

  public static int measureTextHeight(Context context, String text, float textSize, boolean singleLine) {
    TextView textView = new TextView(context);
    textView.setText(text);
    textView.setSingleLine(singleLine);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    // The width may grow up to the screen width and the height is unspecified, so the view wraps
    // its text and reports the height it needs. The text size is taken in pixels.
    textView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.AT_MOST)
        , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return textView.getMeasuredHeight();
  }

  public static int measureTextWidth(Context context, String text, float textSize, int padding) {
    TextView textView = new TextView(context);
    textView.setText(text);
    textView.setPadding(padding, padding, padding, padding);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    textView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.AT_MOST)
        , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return textView.getMeasuredWidth();
  }

  public static int getDimensionPx(int resId) {
    return AppActivityTracker.getApplication().getResources().getDimensionPixelSize(resId);
  }

  public static int getDimensionPx(Context context, int resId) {
    return context.getResources().getDimensionPixelSize(resId);
  }

  @ColorInt
  public static int getColorValue(int id) {
    return ContextCompat.getColor(AppActivityTracker.getApplication(), id);
  }

  @ColorInt
  public static int getColorValue(Context context, int id) {
    // Unlike getDrawableValue, a null context here throws instead of falling back to the
    // application.
    if (context == null) {
      throw new RuntimeException("getColor(context,resId) 的context不得为空");
    }
    return ContextCompat.getColor(context, id);
  }

  public static Drawable getDrawableValue(int resId) {
    return ContextCompat.getDrawable(AppActivityTracker.getApplication(), resId);
  }

  public static Drawable getDrawableValue(Context context, int resId) {
    if (context == null) {
      // A null context falls back to the application's resources.
      return getDrawableValue(resId);
    }
    return ContextCompat.getDrawable(context, resId);
  }

  public static float getScreenRatio() {
    return getScreenHeight() * 1.0f / getScreenWidth();
  }

  public static int getScaledNavBarHeight() {
    // Scales 296 by width over 720, so a 1080px width gives 444.
    return (int) (getScreenWidth() / 720f * 296f);
  }

  /*
   *判断是否存在虚拟按键
   */
  private static boolean hasSmartBarFlag = false;
  /**
   * Holds the result once hasSmartBarFlag is set; both start false.
   */
  private static boolean smartBarValue = false;

  public static boolean hasSmartBar() {
    if (hasSmartBarFlag) {
      return smartBarValue;
    } else {
      try {
        // A device whose Build class has a static hasSmartBar method supplies the first answer.
        // Without one, the exception is ignored and the value stays false.
        Class<?> clz = Class.forName("android.os.Build");
        Method method = clz.getMethod("hasSmartBar");
        smartBarValue = ((Boolean) method.invoke(null)).booleanValue();
      } catch (Exception ignored) {
      }
      // Device codes override the reflective result: "mx2" forces true, while "mx" and "m9" force
      // false.
      if (Build.DEVICE.equals("mx2")) {
        smartBarValue = true;
      } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
        smartBarValue = false;
      }
      hasSmartBarFlag = true;
      return smartBarValue;
    }
  }

  private static int itemHeight = -1;

  public static int getItemHeight(int heightOffset) {
    if (itemHeight == -1) {
      // Integer math multiplies before dividing. With a 1080px width at density 3.0, (1080 - 96) *
      // 300 / 640 = 461, plus the offset. Only the first call's offset is used, because the result
      // is cached.
      int width = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16) * 2) * 300 / 640;
      itemHeight = width + heightOffset;
    }
    return itemHeight;
  }

  private static int contentHeight = 0;

  public static int getContentHeight(Activity activity) {
    if (contentHeight == 0) {
      View view = activity.getWindow().findViewById(android.R.id.content);
      // A view not laid out yet measures 0, which leaves the cache empty so a later call tries
      // again.
      return contentHeight = view.getMeasuredHeight();
    }
    return contentHeight;
  }

  public static void scaleRect(RectF rectF, float factor) {
    float width = rectF.right - rectF.left;
    // Grows or shrinks the rectangle about its center. With (0,0,100,50) and factor 1.2, width
    // grows by 20 and height by 10, giving left -10, top -5, right 110, bottom 55.
    float scaledWidthDiff = width * (factor - 1.0f);
    float height = rectF.bottom - rectF.top;
    float scaledHeightDiff = height * (factor - 1.0f);
    rectF.top -= scaledHeightDiff / 2.0f;
    rectF.bottom += scaledHeightDiff / 2.0f;
    rectF.left -= scaledWidthDiff / 2.0f;
    rectF.right += scaledWidthDiff / 2.0f;
  }

  @ColorInt
  public static int parseHexColor(String color) {
    if (color.contains("0x")) {
      color = color.replace("0x", "");
    }
    if (color.contains("#")) {
      color = color.replace("#", "");
    }
    // "0xFF0000", "#FF0000" and "FF0000" all become "#FF0000". Color.parseColor then accepts six
    // or eight hex digits and throws IllegalArgumentException otherwise.
    return Color.parseColor("#" + color);
  }

}
