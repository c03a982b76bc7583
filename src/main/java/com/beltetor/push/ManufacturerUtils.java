/*
 * Detects Xiaomi devices by an exact, case-sensitive match of Build.MANUFACTURER with "Xiaomi",
 * reading a null manufacturer as UNKNOWN.
 */
package com.beltetor.push;

import android.os.Build;

public class ManufacturerUtils {

    /**
     * 是否是小米设备
     * @return 小米设备标志（true：Xiaomi，false：other）
     */
    public static boolean isXiaomi() {
        return "Xiaomi".equals(getManufacturer());
    }


    /**
     * 获取手机制造商
     * @return 设备制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER;
    }
}
