/*
 * Reads and writes screen brightness at two levels. The window methods scale between a 0..255
 * integer and the 0..1 float the current window's screenBrightness uses, and they affect only that
 * activity's window. The system methods read and write the Settings.System brightness and
 * auto-brightness mode, which the platform gates behind the write-settings permission.
 */
package com.beltetor.media.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessUtil {

    private static final int MAX_BRIGHTNESS = 255;

    // 判断是否为自动亮度模式
    public static boolean isAutoBrightness(ContentResolver contentResolver) {
        // Defaults to manual, so a missing setting reads as not automatic and the exception is
        // only printed.
        int state = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        boolean result = false;
        try {
            state = Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (state == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                result = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    // 获取屏幕亮度值
    public static int getSystemBrightness(Activity activity) {
        int brightness = 0;
        brightness = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
        return brightness;
    }

    //获取当前window亮度
    public static int getWindowBrightness(Activity activity) {
        Window mWindow = activity.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Scales the 0..1 window value to 0..255 by truncation; for example, 0.5 gives 127. The
        // window default of -1, meaning no override, yields -255.
        return (int) (params.screenBrightness * MAX_BRIGHTNESS);
    }

    //设置当前window亮度
    public static void setWindowBrightness(Activity activity, int value) {
        value = clampBrightness(value);
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying by 1f forces float division: 127 becomes about 0.498.
        lp.screenBrightness = value * 1f / MAX_BRIGHTNESS;
        window.setAttributes(lp);
    }

    public static void disableAutoBrightness(Activity activity) {
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void enableAutoBrightness(Activity activity) {
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    // 设置系统亮度
    public static void setSystemBrightness(Activity activity, int value) {
        ContentResolver resolver = activity.getContentResolver();
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value);
        // Notifies observers of the brightness URI so they pick up the new value.
        resolver.notifyChange(uri, null);
    }

    /**
     * Keeps values in 0..MAX_BRIGHTNESS, so GestureHandler can pass unbounded drag results.
     */
    private static int clampBrightness(int value) {
        if (value < 0)
            return 0;
        else if (value > MAX_BRIGHTNESS)
            return MAX_BRIGHTNESS;
        return value;
    }
}
