/*
 * Collects device, app and network facts for the rest of the library, mostly through the
 * Application held by AppActivityTracker rather than a passed-in Context. Some results are
 * computed once and kept in static fields (user agent, CPU architecture, installation id), so
 * later calls return the first value. The channel comes from a marker entry inside the installed
 * APK: readChannelFromApk finds it and parseChannel splits it. buildDeviceConfig gathers version,
 * model, identifier and channel into one map. execCommand runs commands through one sh process and
 * returns its output lines, and the process helpers compare /proc cmdline names with expected
 * names.
 */
package com.beltetor.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.tongdun.android.shell.FMAgent;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.beltetor.library.AppActivityTracker;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceUtils {

  /**
   * Built on first use by getUserAgent and reused afterwards; a blank value means not yet built.
   */
  private static String userAgent;

  public static boolean isHmNote() {
    return getModel().toLowerCase().contains("hm note");
  }

  private static final String MEIZU_BRAND = "Meizu";

  /**
   * Compares Build.BRAND exactly and case-sensitively, while the checks below compare the
   * manufacturer string.
   */
  public static boolean isMeizu() {
    return MEIZU_BRAND.equals(Build.BRAND);
  }

  private static final String XIAOMI_BRAND = "Xiaomi";

  public static boolean isXiaomi() {
    return XIAOMI_BRAND.equals(getManufacturer());
  }

  private static final String HUAWEI_BRAND = "HUAWEI";

  public static boolean isHuawei() {
    return HUAWEI_BRAND.equals(getManufacturer());
  }

  public static boolean isOppo() {
    return "OPPO".equals(getManufacturer());
  }

  public static boolean isRedmiPro() {
    if ("Redmi Pro".equals(Build.MODEL)) {
      return true;
    }
    return false;
  }

  /**
   * Substitutes UNKNOWN for a null manufacturer so callers always receive a string.
   */
  public static String getManufacturer() {
    return Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER;
  }

  /**
   * Asks the analytics library for the carrier only when the SIM operator code is non-empty; with
   * no readable SIM operator the result is an empty string.
   */
  public static String getSimCarrier(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) AppActivityTracker.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    String simOperator = telephonyManager.getSimOperator();
    if (!TextUtils.isEmpty(simOperator)) {
      return SensorsDataUtils.getCarrier(context);
    }
    return "";
  }

  public static String getModel() {
    return StringUtils2.nullToEmpty(Build.MODEL);
  }

  public static List<Camera.Size> getPreviewSizes(Camera camera) {
    Camera.Parameters parameters = camera.getParameters();
    return parameters.getSupportedPreviewSizes();
  }

  /**
   * Sorts sizes ascending by height, then by width. For example 640x480 comes before 1280x720
   * because 480 - 720 is negative, and with equal heights 640x480 comes before 800x480 because 800
   * - 640 is positive.
   */
  public static class PreviewSizeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
      return compareSizes((Camera.Size) o1, (Camera.Size) o2);
    }

    public int compareSizes(Camera.Size current, Camera.Size next) {
      if (current.height != next.height) {
        return current.height - next.height;
      } else {
        return current.width - next.width;
      }
    }
  }

  /**
   * 网络是否连接
   */
  public static boolean isNetworkConnected(Context context) {
    // Returns true if any network the manager lists is connected, not only the active one.
    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo[] allNetworkInfo = connectivity.getAllNetworkInfo();
    for (NetworkInfo networkInfo : allNetworkInfo) {
      if (networkInfo.isConnected()) {
        return true;
      }
    }
    return false;
  }

  /**
   * 是否连接到移动网络
   */
  public static boolean isMobileConnected() {
    // getNetworkInfo yields null when the device has no mobile network type, which counts as not
    // connected.
    ConnectivityManager connectivity = (ConnectivityManager) AppActivityTracker.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    if (networkInfo == null) {
      return false;
    } else {
      return networkInfo.isConnected();
    }
  }

  /**
   * wifi是否连接
   */
  public static boolean isWifiConnected() {
    ConnectivityManager connectivity = (ConnectivityManager) AppActivityTracker.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Only the type of the active network is checked; no active network gives false.
    NetworkInfo info = connectivity.getActiveNetworkInfo();
    return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  /**
   * wifi或移动网络是否连接
   */
  public static boolean isWifiOrMobileConnected() {
    ConnectivityManager connectivity = (ConnectivityManager) AppActivityTracker.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = connectivity.getActiveNetworkInfo();
    if (info == null) {
      return false;
    }
    return info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE;
  }

  /**
   * 返回当前网络类型
   */
  public static String getNetworkType() {
    // Wifi is tested first, so a device reporting both gets the wifi label; when neither check
    // passes, the third label is returned.
    if (isWifiConnected()) {
      return "wifi";
    } else if (isMobileConnected()) {
      return "蜂窝";
    } else {
      return "无网";
    }
  }

  /**
   * Cache for getCpuArch; empty means not yet resolved.
   */
  private static String cpuArch;

  public static final int ARCH_UNKNOWN = 0;
  public static final String ARCH_ARM = "arm";
  public static final String ARCH_ARMV7 = "armv7";
  public static final String ARCH_X86 = "x86";
  public static final String ARCH_ARM64 = "arch64";

  public static String getCpuArch() {
    if (!StringUtils2.isNotEmpty(cpuArch)) {
      try {
        // The order of the tests matters: "armv7l" contains both "v7" and "arm" and must become
        // armv7, "aarch64" has no "arm" and is caught by "arch64", and "x86_64" becomes x86. A
        // missing property throws on toLowerCase and lands in the catch.
        String arch = System.getProperty("os.arch").toLowerCase();
        if (arch.contains("v7")) {
          cpuArch = ARCH_ARMV7;
        } else if (arch.contains("arm")) {
          cpuArch = ARCH_ARM;
        } else if (arch.contains("x86")) {
          cpuArch = ARCH_X86;
        } else if (arch.contains("arch64")) {
          cpuArch = ARCH_ARM64;
        } else {
          cpuArch = arch;
        }
      } catch (Exception e) {
        // The error marker is non-empty, so it is cached like a real value and the lookup is not
        // retried.
        cpuArch = "error";
      }
    }
    return cpuArch;
  }

  public static String getUserAgent() {
    if (StringUtils2.isBlank(userAgent)) {
      // Produces text such as "android-9-2.3.1-231" from the OS release, version name and version
      // code.
      userAgent = "android-" + getOsVersion() + "-" + getVersionName() + "-" + getVersionCode();
    }
    return userAgent;
  }

  /**
   * 获取版本
   */
  public static PackageInfo getPackageInfo() {
    PackageInfo info = null;
    try {
      // Flags 0 asks for no extra details; if the lookup throws NameNotFoundException, null is
      // returned.
      info = AppActivityTracker.getApplication().getPackageManager().getPackageInfo(AppActivityTracker.getApplication().getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return info;
  }

  public static String getVersionName() {
    return getPackageInfo().versionName;
  }

  public static int getVersionCode() {
    return getPackageInfo().versionCode;
  }

  /**
   * 判断外存是否可写
   */
  public static boolean isSdCardWritable() {
    try {
      // Only the first of the colon-separated paths in this environment variable is probed; an
      // unset or empty variable means false.
      String secondaryStorage = System.getenv("SECONDARY_STORAGE"); // 扩展卡
      if (StringUtils2.isEmpty(secondaryStorage)) return false;
      String[] sdcardPaths = secondaryStorage.split(":");
      File sdCardRoot = new File(sdcardPaths[0]);
      if (!sdCardRoot.exists() || !sdCardRoot.canWrite() || !sdCardRoot.canRead()) return false;
      // Writability is proven by creating a directory whose name includes the current time, so it
      // will not match an existing one, and then deleting it.
      File tempFolder = new File(sdCardRoot.getAbsolutePath() + File.separator + "FingerTemp" + System.currentTimeMillis());

      if (!tempFolder.exists()) {
        if (!tempFolder.mkdirs()) return false;
      }

      tempFolder.delete();
      return true;
    } catch (Throwable t) {
      // Any Throwable, including a SecurityException from the file checks, is reported as not
      // writable.
      return false;
    }
  }

  public static String getAndroidId() {
    try {
      String string = Settings.System.getString(AppActivityTracker.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
      // Falls back to the per-installation UUID when the system value is empty or the lookup
      // throws.
      if (StringUtils2.isEmpty(string)) return getInstallationId(AppActivityTracker.getApplication());
      return string;
    } catch (Exception e) {
      return getInstallationId(AppActivityTracker.getApplication());
    }
  }

  public static String getDeviceId(Context context) {
    // Always the installation UUID, so it stays the same until the app's files directory is
    // cleared.
    return getInstallationId(context);
  }

  public static String getIpAddress() {
    try {
      for (Iterator<NetworkInterface> niIter = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); niIter.hasNext(); ) {
        Iterator addrIter = Collections.list(niIter.next().getInetAddresses()).iterator();
        while (addrIter.hasNext()) {
          InetAddress addr = (InetAddress) addrIter.next();
          if (!addr.isLoopbackAddress()) {
            String ipAddr = addr.getHostAddress();
            // A colon marks IPv6 text form, so the first non-loopback address without one is
            // returned. If none is found or enumeration throws, the result is an empty string.
            boolean isIPv4 = ipAddr.indexOf(':') < 0;
            if (isIPv4) return ipAddr;
          }
        }
      }
    } catch (Exception ex) {
    } // eat exceptions
    return "";
  }

  public static HashMap<String, Object> buildDeviceConfig(long pUserId) {
    HashMap<String, Object> deviceConfig = new HashMap<String, Object>();
    deviceConfig.put("os", "android");
    deviceConfig.put("osVersion", getOsVersion());
    deviceConfig.put("model", getModelWithCpu());
    // Both "imei" here and "realImei" below are filled from getAndroidId, so they hold the same
    // value.
    deviceConfig.put("imei", getAndroidId());
    deviceConfig.put("userId", String.valueOf(pUserId));
    deviceConfig.put("clientVersion", String.valueOf(getVersionCode()));
    // Passing false selects the second part of a two-part channel, unlike getChannel, which takes
    // the first.
    deviceConfig.put("channel", parseChannel(false));
    HashMap extendInfo = new HashMap();
    extendInfo.put("blackBox", getBlackBox());
    extendInfo.put("realImei", getAndroidId());
    deviceConfig.put("extendInfo", extendInfo);
    Logger2.debug("TAG_DEVICE", "DeviceUtils->getDeviceConfig " + deviceConfig.toString());
    return deviceConfig;
  }

  private static final String COMMAND_SH = "sh";
  private static final String COMMAND_LINE_END = "\n";
  private static final String COMMAND_EXIT = "exit\n";

  public static ArrayList<String> execCommand(String command) {
    return execCommand(new String[]{command});
  }

  /**
   * 在sh中依次执行命令, 返回标准输出的各行
   */
  public static ArrayList<String> execCommand(String[] commands) {
    // A null or empty command array yields null, while a run that produces no output yields an
    // empty list.
    ArrayList<String> result = new ArrayList<>();
    if (commands == null || commands.length == 0) {
      return null;
    }
    Process process = null;
    DataOutputStream os = null;
    BufferedReader successReader = null;
    BufferedReader errorReader = null;
    try {
      process = Runtime.getRuntime().exec(COMMAND_SH);
      os = new DataOutputStream(process.getOutputStream());
      // Every non-null command is written as its own line to the same shell, so later commands see
      // state such as a directory change made by earlier ones. The exit line makes sh end after
      // the last command, so the stdout loop reaches end of stream.
      for (String command : commands) {
        if (command == null) {
          continue;
        }
        os.write(command.getBytes());
        os.writeBytes(COMMAND_LINE_END);
        os.flush();
      }
      os.writeBytes(COMMAND_EXIT);
      os.flush();
      final StringBuilder errorMsg = new StringBuilder();
      successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
      // Standard error is read beside standard output, and both before waitFor, so neither pipe
      // fills up and blocks sh before it exits.
      final BufferedReader errorLines = errorReader;
      Thread errorThread = new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            String line;
            while ((line = errorLines.readLine()) != null) {
              errorMsg.append(line);
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      });
      errorThread.start();
      String line;
      while ((line = successReader.readLine()) != null) {
        result.add(line);
      }
      errorThread.join();
      process.waitFor();
    } catch (Exception e) {
      // Any failure, including an interrupted join or wait, is logged, and the lines read so far
      // are still returned.
      e.printStackTrace();
    } finally {
      try {
        if (os != null) {
          os.close();
        }
        if (successReader != null) {
          successReader.close();
        }
        if (errorReader != null) {
          errorReader.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Destroying the process after the streams are closed ends the shell even if it was still
      // running when an exception interrupted the reads.
      if (process != null) {
        process.destroy();
      }
    }
    return result;
  }

  /**
   * 获取渠道号
   */
  public static String getChannel() {
    return parseChannel(true);
  }

  /**
   * For a raw channel "abc&xyz", first=true gives "abc" and first=false gives "xyz". A value with
   * any other number of parts, such as "a&b&c", always gives "a". Without "&", the whole value is
   * returned.
   */
  public static String parseChannel(boolean first) {
    String channel = readChannelFromApk();
    if (channel.contains("&")) {
      String[] split = channel.split("&");
      if (first || split.length != 2) {
        return split[0];
      } else {
        return split[1];
      }
    }
    return channel;
  }

  /**
   * 获取同盾黑盒子
   */
  public static String getBlackBox() {
    // Delegates to FMAgent.onEvent with the application and returns its string unchanged.
    return FMAgent.onEvent(AppActivityTracker.getApplication());
  }

  /**
   * 读取apk下META-INF目录下的渠道文件
   */
  private static String readChannelFromApk() {
    String sourceDir = AppActivityTracker.getApplication().getApplicationInfo().sourceDir;
    String channel = "";
    ZipFile zipfile = null;
    try {
      zipfile = new ZipFile(sourceDir);
      Enumeration<?> entries = zipfile.entries();
      while (entries.hasMoreElements()) {
        ZipEntry entry = ((ZipEntry) entries.nextElement());
        String entryName = entry.getName();
        // Entry names containing "../" are skipped and never taken as the channel.
        if (entryName.contains("../")) {
          continue;
        }
        // The first META-INF entry whose name contains the marker wins; later matches are ignored.
        if (entryName.startsWith("META-INF") && entryName.contains("tuotuochannel_")) {
          channel = entryName;
          break;
        }
      }
    } catch (IOException e) {
    } finally {
      if (zipfile != null) {
        try {
          zipfile.close();
        } catch (IOException e) {
          // ignore
        }
      }
    }
    // For the entry "META-INF/tuotuochannel_abc&xyz", split[0] is "META-INF/tuotuochannel", so the
    // substring after it and one underscore is "abc&xyz". Further underscores stay in the result,
    // so "…_a_b" gives "a_b". With no match the name has no underscore, so the default is
    // returned.
    String[] split = channel.split("_");
    if (split == null || split.length < 2) {
      return "default_channel";
    } else {
      return channel.substring(split[0].length() + 1);
    }
  }

  public static String getOsVersion() { // OS version
    return Build.VERSION.RELEASE;
  }

  public static int getSdkVersion() {
    return Build.VERSION.SDK_INT;
  }

  /**
   * Yields "<model>-cpu-<arch>", using the cached architecture from getCpuArch.
   */
  public static String getModelWithCpu() { // system model name
    return Build.MODEL + "-cpu-" + getCpuArch();
  }

  public static boolean hasWeiboInstalled() {
    List<PackageInfo> packages = null;
    try {
      // A failed package query is logged and treated as not installed.
      packages = AppActivityTracker.getApplication().getPackageManager().getInstalledPackages(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (packages != null) {
      for (PackageInfo info : packages) {
        if ("com.sina.weibo".equals(info.packageName)) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean hasQqInstalled() {
    List<PackageInfo> packages = null;
    try {
      packages = AppActivityTracker.getApplication().getPackageManager().getInstalledPackages(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (packages != null) {
      for (PackageInfo info : packages) {
        // Matches either of two package names, ignoring case.
        if (info.packageName.equalsIgnoreCase("com.tencent.qqlite") || info.packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 是否非googleplay渠道
   */
  public static boolean isNotGooglePlay() {
    String channel = DeviceUtils.parseChannel(true);
    // Only the first "&" part of the channel is compared, exactly and case-sensitively.
    return !"GOOGLEPLAY".equals(channel);
  }

  /**
   * 是否是App所在主进程
   */
  public static boolean isAppProcess(Context context) {
    // Only the main process has a name equal to the package name, so processes named
    // "package:suffix" return false. A null context falls back to the application.
    context = context == null ? AppActivityTracker.getApplication() : context;
    String pkgName = context.getPackageName();
    return isCurrentProcess(pkgName);
  }

  /**
   * 是否是推送进程
   */
  public static boolean isPushProcess() {
    // A name with a colon suffix is the form Android gives a component run in a separate process
    // through android:process.
    final String PUSH_PROCESS = "com.beltetor.solo:pushservice";
    return isCurrentProcess(PUSH_PROCESS);
  }

  public static boolean isCurrentProcess(String packageName) {
    try {
      String processName = getProcessName(android.os.Process.myPid());
      // Any exception, such as a null packageName, gives false.
      return packageName.equals(processName);
    } catch (Exception e) {
      return false;
    }
  }

  public static String getProcessName(int pid) {
    String processName = "unknow";
    try {
      String file = "/proc/" + pid + "/cmdline";
      BufferedReader mBufferedReader = new BufferedReader(new FileReader(new File(file)));
      // cmdline holds the name followed by NUL bytes; trim removes them because it strips every
      // character up to U+0020. If the read fails, the placeholder "unknow" is returned.
      processName = mBufferedReader.readLine().trim();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return processName;
  }


  // Default Value
  public static String getDefaultValue() {
    return "unknown";
  }

  private static String installationId;

  /**
   * Synchronized so that concurrent first calls cannot both create the file. The UUID is written
   * once into the app's files directory, read back on each process's first call, and then served
   * from the static field.
   */
  private static synchronized String getInstallationId(Context context) {
    if (installationId == null) {
      File installation = new File(context.getFilesDir(), INSTALLATION_FILE_NAME);
      try {
        if (!installation.exists())
          writeInstallationFile(installation);
        installationId = readInstallationFile(installation);
      } catch (Exception e) {
        // I/O failures are rethrown unchecked, so callers such as getDeviceId see a
        // RuntimeException rather than a fallback value.
        throw new RuntimeException(e);
      }
    }
    return installationId;
  }

  private static final String INSTALLATION_FILE_NAME = "INSTALLATION";

  private static void writeInstallationFile(File installation) throws IOException {
    FileOutputStream out = new FileOutputStream(installation);
    // A random UUID string is 36 ASCII characters, so the UTF-8 bytes written equal the characters
    // read back.
    String id = UUID.randomUUID().toString();
    out.write(id.getBytes("UTF-8"));
    out.close();
  }

  private static String readInstallationFile(File installation) throws IOException {
    RandomAccessFile f = new RandomAccessFile(installation, "r");
    // The whole file is read in one buffer sized from its length and decoded as UTF-8.
    byte[] bytes = new byte[(int) f.length()];
    f.readFully(bytes);
    f.close();
    return new String(bytes, "UTF-8");
  }

}
