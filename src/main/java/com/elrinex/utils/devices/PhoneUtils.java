/*
 * Static helpers that read device, SIM, network, CPU and screen details from Android system
 * services, Build fields, reflection and /proc or /sys files. When a source is missing or fails
 * they return a fallback such as "", null, "none", "N/A" or a zero serial. Several values are
 * cached in public static fields on first success, so later calls skip the lookup, and any caller
 * can overwrite those fields. Permission-gated lookups call hasPermission first, and the three
 * operator checks all compare getSimOperator's result, which getOperatorType folds into one code.
 */
package com.elrinex.utils.devices;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.CommonNet.UrlUtils;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.log.LogUtils;
import com.elrinex.utils.safe.JavaTypesHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public class PhoneUtils
{
  /**
   * Cache for getDeviceUuidLegacy; stays null until a computation succeeds.
   */
  public static String deviceUuidLegacy;

  /**
   * Cache for getIMEI; reused only while non-empty, so an empty result is looked up again on the
   * next call.
   */
  public static String imei;

  public static final String CPU_INFO_PATH = "/proc/cpuinfo";

  public static final String OPERATOR_CODE_UNICOM = "46001";

  public static final String OPERATOR_CODE_TELECOM = "46003";

  public static final String OPERATOR_CODE_UNICOM_ALT = "46006";

  public static final String OPERATOR_CODE_CMCC_MAIN = "46000";

  public static final String OPERATOR_CODE_CMCC_ALT = "46002";

  /**
   * MCC and MNC cache the IMSI prefixes from getMcc and getMnc; they stay null while no
   * 15-character IMSI has been read.
   */
  public static String MCC;
  public static String MNC;

  /**
   * Last resolution computed by getScreenResolution, returned as is when that method gets a null
   * activity.
   */
  public static String screenResolution = "";

  /**
   * Cache filled by the synchronized getDeviceUuid and read unsynchronized only inside it.
   */
  public static String deviceUuid;

  public static String getBasebandVersion(Context context)
  {
    String baseBand = "";
    try
    {
      // SystemProperties is reached by reflection and its static get(key, default) is invoked; the
      // instance is only passed as the ignored receiver.
      Class cls = Class.forName("android.os.SystemProperties");
      Object invoker = cls.newInstance();
      Method m = cls.getMethod("get", String.class, String.class);

      // An unset property yields the default "no message"; any reflection failure leaves baseBand
      // as "".
      Object result = m.invoke(invoker, "gsm.version.baseband", "no message");

      baseBand = (String) result;
      System.out.println("基带版本: " + result);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return baseBand;
  }

  public static String getSimCountryIso(Context context)
  {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getSimCountryIso();
  }

  public static String getImsi(Context context)
  {
    if (context == null)
    {
      return null;
    }
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm != null)
    {
      return tm.getSubscriberId();
    }
    return null;
  }

  public static String getMcc(Context context)
  {
    // Only a successful lookup is cached, so a null context or a short IMSI leaves MCC null and
    // the next call tries again.
    if (MCC == null && context != null)
    {
      String imsi = getImsi(context);
      if (imsi != null && imsi.length() == 15)
      {
        // The first three IMSI characters; for "310150123456789" MCC becomes "310".
        MCC = imsi.substring(0, 3);
      }
    }
    return MCC;
  }

  public static String getMnc(Context context)
  {
    if (MNC == null && context != null)
    {
      String imsi = getImsi(context);
      if (imsi != null && imsi.length() == 15)
      {
        // Characters 3 and 4 of the IMSI; for "310150123456789" MNC becomes "15".
        MNC = imsi.substring(3, 5);
      }
    }
    return MNC;
  }

  public static String getGateway(Context context)
  {
    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    return formatIpAddress(wm.getDhcpInfo().gateway);
  }

  public static String formatIpAddress(long ipAddress)
  {
    return new StringBuffer().append(String.valueOf((int) (ipAddress & 0xff))).append('.').append(String.valueOf((int) (ipAddress >> 8 & 0xff))).append('.').append(String.valueOf((int) (ipAddress >> 16 & 0xff))).append('.').append(String.valueOf((int) (ipAddress >> 24 & 0xff)))
        .toString();
  }

  public static String getMacAddress(Context context)
  {
    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    if (wm != null)
    {
      try
      {
        WifiInfo info = wm.getConnectionInfo();
        if (info != null)
        {
          return info.getMacAddress();
        }
      }
      catch (Exception e)
      {
      }
    }
    return "";
  }

  public static String getPhoneNumber(Context context)
  {
    if (context == null)
    {
      return "";
    }
    // The line number is only requested when READ_SMS is held; otherwise "" is returned.
    if (!hasPermission(context, Manifest.permission.READ_SMS))
    {
      return "";
    }
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return telephonyManager.getLine1Number();
  }

  public static String getDeviceModel()
  {
    return Build.MODEL;
  }

  public static String getOperatorType(Context context)
  {
    // Returns "1", "2" or "3" by checking the operator code sets in this order, or "" when none
    // match, including a null context.
    if (isChinaMobile(context))
    {
      return "1";
    }
    if (isChinaUnicom(context))
    {
      return "2";
    }
    if (isChinaTelecom(context))
    {
      return "3";
    }
    return "";
  }

  public static String getBluetoothMac()
  {
    String name = null;
    try
    {
      BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
      if (ba != null)
      {
        name = ba.getAddress();
      }
    }
    catch (Exception e)
    {
      LogUtils.debugLog("PhoneUtils", e.getMessage());
    }
    // A missing adapter or a failed read both give "".
    return (name == null) ? "" : name;
  }

  public static String getSimOperator(Context context)
  {
    if (context != null)
    {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return tm.getSimOperator();
    }
    else
    {
      return null;
    }
  }

  public static String getCpuSerial()
  {
    // Sixteen zeros are returned when no cpuinfo key contains "Serial" or "serial", when the file
    // cannot be read, or when the matching value is empty.
    String serial = "0000000000000000";
    try
    {
      Map<String, String> cpuInfo = getCpuInfoMap();
      for (Map.Entry<String, String> entry : cpuInfo.entrySet())
      {
        String key = entry.getKey();
        if (key.contains("Serial") || key.contains("serial"))
        {
          if (!TextUtils.isEmpty(entry.getValue()))
          {
            serial = entry.getValue();
          }
          // Stops at the first matching key; HashMap iteration order decides which one that is if
          // several match.
          break;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return serial;
  }

  public static String getNetmask(Context context)
  {
    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    return formatIpAddress(wm.getDhcpInfo().netmask);
  }

  public static String getCpuArchitectureLowerCase()
  {
    String cpuAbi = getCpuAbi();
    if (!TextUtils.isEmpty(cpuAbi))
    {
      // A null or empty ABI passes through unchanged.
      cpuAbi = cpuAbi.toLowerCase();
    }
    return cpuAbi;
  }

  /**
   * Cached once per process, and synchronized so concurrent first calls do not race. The same
   * identifiers give the same value in every process.
   */
  public static synchronized String getDeviceUuid(Context context)
  {
    if (deviceUuid == null)
    {
      TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
      String tmDevice = "";
      String tmSerial = "";
      if (hasPermission(context, Manifest.permission.READ_PHONE_STATE))
      {
        // String concatenation turns a null identifier into the text "null", so a missing value
        // still hashes to a fixed number; without the permission both stay "".
        String simSerialNumber = "" + tm.getSimSerialNumber();
        tmSerial = simSerialNumber;
        tmDevice = "" + tm.getDeviceId();
      }

      String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

      // The device-id hash fills the upper 32 bits; the serial hash is masked to 32 unsigned bits
      // so a negative hash cannot sign-extend over them; hashes 2 and 5 give 0x0000000200000005.
      long mostSigBits = (long) tmDevice.hashCode() << 32;
      long leastSigBits = (tmSerial.hashCode() & 0xffffffffL) | mostSigBits;

      // The Android ID hash becomes the UUID's upper long, and the dashes are stripped to leave 32
      // hex characters.
      UUID deviceUuid = new UUID(androidId.hashCode(), leastSigBits);
      if (deviceUuid.toString() != null)
      {
        PhoneUtils.deviceUuid = deviceUuid.toString().replace("-", "");
      }
    }
    return deviceUuid;
  }

  /**
   * When Build.CPU_ABI2 is non-empty it is returned instead of CPU_ABI.
   */
  public static String getCpuAbi()
  {
    String cpuAbi = null;
    String cpuAbi2 = null;
    // CPU_ABI2 is read in its own try block so a failure there still leaves CPU_ABI set.
    cpuAbi = android.os.Build.CPU_ABI;

    try
    {
      cpuAbi2 = android.os.Build.CPU_ABI2;

    }
    catch (Exception e)
    {
      LogUtils.debugLog("PhoneUtils", e.getMessage());
    }

    // if cpu_abi is null, try to get it by another way.
    if (cpuAbi == null)
    {
      try
      {
        // Only when CPU_ABI is null is SUPPORTED_ABIS read by reflection, its first entry taking
        // the primary slot and its second the secondary one.
        Field abis = android.os.Build.class.getDeclaredField("SUPPORTED_ABIS");
        String[] result = (String[]) abis.get(null);
        if (result != null && result.length > 0)
        {
          cpuAbi = result[0];
          if (result.length > 1)
          {
            cpuAbi2 = result[1];
          }
        }
      }
      catch (Exception e)
      {
        LogUtils.debugLog("PhoneUtils", e.getMessage());
      }
    }

    // With SUPPORTED_ABIS {"arm64-v8a","armeabi-v7a"} the secondary "armeabi-v7a" is returned; the
    // primary is used only when no secondary is known.
    return TextUtils.isEmpty(cpuAbi2) ? cpuAbi : cpuAbi2;
  }

  public static String getProxyType(Context context)
  {
    String proxyUrl = null;

    try
    {
      // From API 14 the JVM property http.proxyHost is read; older releases ask android.net.Proxy
      // for the host.
      boolean isUpNew = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
      if (isUpNew)
      {
        proxyUrl = System.getProperty("http.proxyHost");
      }
      else
      {
        proxyUrl = android.net.Proxy.getHost(context);
      }

      if (proxyUrl != null)
      {
        // "https" is tested before "http" because every "https" host also starts with "http".
        if (proxyUrl.startsWith("https"))
        {
          return "https";
        }
        if (proxyUrl.startsWith("http"))
        {
          return "http";
        }
        // A bare IP address host is also reported as "http"; any other host, no proxy or an
        // exception gives "none".
        if (UrlUtils.isIpAddress(proxyUrl))
        {
          return "http";
        }
      }
    }
    catch (Exception e)
    {
    }

    return "none";
  }

  public static Map<String, String> getCpuInfoMap()
  {
    Map<String, String> map = new HashMap<>();
    Scanner s = null;
    try
    {
      s = new Scanner(new File(CPU_INFO_PATH));
      while (s.hasNextLine())
      {
        // Each line is split on ": "; lines without that separator are skipped, only the text
        // before the second separator is kept, and later lines overwrite earlier ones with the
        // same key, so per-processor blocks leave the last processor's values.
        String[] vals = s.nextLine().split(": ");
        if (vals.length > 1)
        {
          map.put(vals[0].trim(), vals[1].trim());
        }
      }
      s.close();
    }
    catch (Exception e)
    {
      Log.e("getCpuInfoMap", Log.getStackTraceString(e));
    }
    return map;
  }

  public static String getSimSerialNumber(Context context)
  {
    if (context == null)
    {
      return "";
    }
    // Without READ_PHONE_STATE the serial is not requested and "" is returned.
    if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE))
    {
      return "";
    }
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm != null)
    {
      return tm.getSimSerialNumber();
    }
    return "";
  }

  public static String getCpuModelName()
  {
    FileReader fileReader = null;
    BufferedReader reader = null;
    try
    {

      fileReader = new FileReader(CPU_INFO_PATH);
      reader = new BufferedReader(fileReader);

      // Only the first cpuinfo line is used, and the text after its first colon and following
      // whitespace is returned; an empty first line gives null, as does a missing file.
      String cpuModelValue = reader.readLine();
      if (TextUtils.isEmpty(cpuModelValue))
      {
        return null;
      }
      else
      {
        String[] cpuModelKeyValue = cpuModelValue.split(":\\s+", 2);
        return cpuModelKeyValue[1];
      }
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        if (reader != null)
        {
          reader.close();
        }
        if (fileReader != null)
        {
          fileReader.close();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    return null;
  }

  public static String getIpAddress(Context context)
  {
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    if (wifiManager != null)
    {
      WifiInfo wifiInfo = wifiManager.getConnectionInfo();
      if (wifiInfo != null)
      {
        int ipAddress = wifiInfo.getIpAddress();
        return formatIpAddress(ipAddress);
      }
    }
    return "";
  }

  public static String getCpuCurrentFreq()
  {
    FileReader fileReader = null;
    BufferedReader reader = null;
    try
    {
      String cpuFile = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
      fileReader = new FileReader(cpuFile);
      reader = new BufferedReader(fileReader);
      // The first line of cpu0's scaling frequency file is returned trimmed; a missing or
      // unreadable file gives "N/A".
      return reader.readLine().trim();
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        if (reader != null)
        {
          reader.close();
        }
        if (fileReader != null)
        {
          fileReader.close();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return "N/A";
  }

  @SuppressWarnings("deprecation")
  public static boolean isAppInForeground(Context context)
  {
    ActivityManager am = null;
    List<ActivityManager.RunningTaskInfo> tasks = null;
    try
    {
      am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      // Only the top task is compared, and an exception fetching tasks gives false.
      tasks = am.getRunningTasks(5);
    }
    catch (Exception e)
    {
      LogUtils.debugLog("PhoneUtils", e.getMessage());
      return false;
    }
    if (tasks == null)
    {
      return false;
    }
    if (tasks.size() == 0)
    {
      return false;
    }
    // The app counts as foreground when the base activity of the first listed task belongs to this
    // package.
    if (tasks.get(0).baseActivity.getPackageName().equals(context.getPackageName()))
    {
      return true;
    }
    return false;
  }

  /**
   * 获取操作系统版本号
   *
   * @return 系统版本号
   */
  public static String getOsVersion()
  {
    return Build.VERSION.RELEASE;
  }

  /**
   * 判断是否是中国移动运营商
   *
   * @param context 上下文
   * @return 判断结果
   */
  public static boolean isChinaMobile(Context context)
  {
    String simOperator = getSimOperator(context);
    if (OPERATOR_CODE_CMCC_MAIN.equals(simOperator) || OPERATOR_CODE_CMCC_ALT.equals(simOperator))
    {
      return true;
    }
    return false;
  }

  /**
   * 获取操作系统开机时间(秒)
   *
   * @return 开机时间（秒）
   */
  public static String getBootTimeSeconds()
  {
    // Wall-clock time minus time since boot is the boot moment; 10,000,500 ms minus 4,000,000 ms
    // gives 6,000,500 ms, reported as "6000" since integer division drops the remainder.
    return (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000 + "";
  }

  /**
   * 判断是否是中国电信运营商
   *
   * @param context 上下文
   * @return 判断结果
   */
  public static boolean isChinaTelecom(Context context)
  {
    String simOperator = getSimOperator(context);
    if (OPERATOR_CODE_TELECOM.equals(simOperator))
    {
      return true;
    }
    return false;
  }

  /**
   * 判断是否是中国联通运营商
   *
   * @param context 上下文
   * @return 判断结果
   */
  public static boolean isChinaUnicom(Context context)
  {
    String simOperator = getSimOperator(context);
    if (OPERATOR_CODE_UNICOM.equals(simOperator) || OPERATOR_CODE_UNICOM_ALT.equals(simOperator))
    {
      return true;
    }
    return false;
  }

  public static boolean hasPermission(Context context, String permission)
  {
    // Below API 23 this always returns true without asking the system; from then on the permission
    // is checked for the current process and uid.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
    {
      return true;
    }
    int res = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    return res == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * 获取屏幕信息
   *
   * @param activity
   */
  public static float getScreenHeight(Activity activity)
  {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }

  public static String getScreenResolution(Activity activity)
  {
    // A null activity returns the last computed value, which is "" if none was ever computed.
    if (activity == null)
    {
      return screenResolution;
    }
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // Formatted as width, " x ", then height, e.g. "1080 x 1920".
    screenResolution = metrics.widthPixels + " x " + metrics.heightPixels;
    return screenResolution;
  }

  public static float getScreenWidth(Activity activity)
  {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }

  /**
   * Converts an unpacked complex data value holding a dimension to its final
   * floating point value.
   *
   * @param value The value to apply the unit to.
   */
  public static final float dipToPx(Context context, float value)
  {
    // Multiplies by the display density, so 8 dp on a density of 2.0 gives 16.0 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
  }

  /**
   * 获取设备型号
   *
   * @return 设备型号
   */
  public static String getDeviceType()
  {
    String deviceType = Build.MODEL;
    if (null != deviceType)
    {
      // Trims and removes every space, so " Model A 1 " becomes "ModelA1".
      deviceType = deviceType.trim().replaceAll(" ", "");
    }
    return deviceType;
  }

  /**
   * 获取IMEI
   *
   * @return IMEI
   */
  public static String getIMEI(Context context)
  {
    // The cache check comes before the null-context check, so a stored IMEI is returned even for a
    // null context.
    if (StringUtils.isNotEmpty(imei))
    {
      return imei;
    }
    if (context == null)
    {
      return "";
    }
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE))
    {
      return "";
    }
    try
    {
      imei = tm.getDeviceId();
    }
    catch (Exception e)
    {
    }
    // A null or failed lookup stores "", which the non-empty check above treats as uncached.
    if (imei == null)
    {
      imei = "";
    }
    return imei;
  }

  /**
   * 获取设备制造商
   *
   * @return 制造商名称
   */
  public static String getManufacturer()
  {
    return Build.MANUFACTURER;
  }

  /**
   * 获取网络类型
   *
   * @param context 上下文
   * @return 网络类型
   */
  public static int getNetworkType(Context context)
  {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getNetworkType();
  }

  /**
   * 格式化手机号码
   *
   * @param str 手机号码
   * @return 格式化的手机号码
   */
  public static String normalizePhoneNumber(String str)
  {
    if (str == null)
    {
      return "";
    }
    // 格式化
    final int len = str.length();
    final StringBuilder sb = new StringBuilder(len + 1);
    // Only ASCII digits are kept, dropping "+", spaces, dashes and letters.
    for (char c : str.toCharArray())
    {
      if (c >= '0' && c <= '9')
      {
        sb.append(c);
      }
    }
    // 匹配大陆手机号
    final int SLEN = sb.length();
    // More than 11 digits keeps the last 11: "+12 345 6789 0123" gives 13 digits and becomes
    // "34567890123".
    if (SLEN > 11)
    {
      return sb.substring(SLEN - 11, SLEN);
    }
    return sb.toString();
  }

  /**
   * 检查手机号码是否合法
   *
   * @param str 手机号码
   * @return 是否合法
   */
  public static boolean isValidPhoneNumber(final String str)
  {
    final String formatted = normalizePhoneNumber(str);
    // 简单匹配大陆手机号
    if (formatted.length() != 11)
    {
      return false;
    }
    return formatted.charAt(0) == '1';
  }


  /**
   * The same identifiers give the same value, as getDeviceUuid does.
   * Any Throwable leaves the field null, so the next call tries again.
   */
  public static String getDeviceUuidLegacy(Context context)
  {
    if (deviceUuidLegacy == null)
    {
      try
      {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Same hashing as getDeviceUuid, but unsynchronized and with every step inside a Throwable
        // catch.
        String tmDevice = "", tmSerial = "", androidId = "";
        if (hasPermission(context, Manifest.permission.READ_PHONE_STATE))
        {
          tmDevice = "" + tm.getDeviceId();
          tmSerial = "" + tm.getSimSerialNumber();
        }

        androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        long mostSigBits = (long) tmDevice.hashCode() << 32;
        long leastSigBits = (tmSerial.hashCode() & 0xffffffffL) | mostSigBits;

        UUID deviceUuid = new UUID(androidId.hashCode(), leastSigBits);
        if (deviceUuid.toString() != null)
        {
          deviceUuidLegacy = deviceUuid.toString().replace("-", "");
        }
      }
      catch (Throwable t)
      {
        LogUtils.debugLog("PhoneUtils", t.getMessage());
      }
    }
    return deviceUuidLegacy;
  }

  /**
   * 电话号码转long
   *
   * @param mobile 电话号码
   * @return 转换后的long值
   */
  public static long phoneNumberToLong(String mobile)
  {
    // Non-digits are stripped and at most the last 11 digits kept before conversion, with 0 passed
    // as the fallback to JavaTypesHelper.toLongOrDefault.
    return JavaTypesHelper.toLongOrDefault(normalizePhoneNumber(mobile), 0L);
  }
}
