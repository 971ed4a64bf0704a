/*
 * Reports storage and memory sizes in megabytes and picks a cache directory for the app.
 * Filesystem sizes come from StatFs block counts on the system root and on external storage. Total
 * RAM comes from the first line of /proc/meminfo and available RAM from ActivityManager. The two
 * string methods add the external and system figures and format the sum.
 */
package com.elrinex.utils.devices;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class StoreUtils
{
  /**
   * Set by initCacheDir; it stays "" until that method finds a directory.
   */
  public static String cacheDirPath = "";

  public static boolean isExternalStorageAvailable()
  {
    // Treats non-removable external storage as available even when it is not reported as mounted.
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
  }

  public static float getSystemTotalMb()
  {
    File path = Environment.getRootDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize = stat.getBlockSize();
    long totalBlocks = stat.getBlockCount();
    // Size in bytes is block size times block count; for example 4096 × 262144 bytes divided twice
    // by 1024 gives 1024 MB.
    return (float) blockSize * totalBlocks / 1024.0f / 1024.0f;
  }

  public static float getExternalTotalMb()
  {
    float total = 0;
    // External figures are 0 when external storage is not mounted.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
    {
      File path = Environment.getExternalStorageDirectory();
      StatFs stat = new StatFs(path.getPath());
      long blockSize = stat.getBlockSize();
      long totalBlocks = stat.getBlockCount();
      total = (float) blockSize * totalBlocks / 1024.0f / 1024.0f;
    }
    return total;
  }

  public static float getExternalAvailableMb()
  {
    float avail = 0;
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
    {
      File path = Environment.getExternalStorageDirectory();
      StatFs stat = new StatFs(path.getPath());
      float blockSize = stat.getBlockSize();
      float availableBlocks = stat.getAvailableBlocks();
      float availMem = availableBlocks * blockSize;
      avail = availMem / 1024 / 1024;
    }
    return avail;
  }

  public static float getSystemAvailableMb()
  {
    File path = Environment.getRootDirectory();
    StatFs stat = new StatFs(path.getPath());
    float blockSize = stat.getBlockSize();
    float availableBlocks = stat.getAvailableBlocks();
    float availMem = availableBlocks * blockSize;
    return availMem / 1024 / 1024;
  }

  public static float getTotalMemoryMb()
  {
    FileReader fr;
    String firstLine = null;
    BufferedReader reader = null;
    try
    {
      fr = new FileReader("/proc/meminfo");
      reader =
          new BufferedReader(fr, 8);
      firstLine = reader.readLine();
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
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }

    // Takes the text between the first ':' and the first 'k' of a line such as "MemTotal: 3914208
    // kB" and divides it by 1024 using integer division, giving 3822.
    String totalKb = firstLine.substring(firstLine.indexOf(":") + 1, firstLine.indexOf("k"));
    return Integer.parseInt(totalKb.trim()) / 1024;

  }

  public static float getAvailableMemoryMb(Context context)
  {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    am.getMemoryInfo(mi);
    // Integer division drops the fractional megabyte before the value is widened to float.
    long availableMegs = mi.availMem / 1024 / 1024;//M
    return availableMegs;
  }


  public static void initCacheDir(Context context)
  {
    if (context == null)
    {
      return;
    }
    try
    {
      // When external storage counts as available but getExternalCacheDir is null, cacheDirPath
      // keeps its earlier value rather than using the internal cache.
      if (isExternalStorageAvailable())
      {
        if (context.getExternalCacheDir() != null)
        {
          cacheDirPath = context.getExternalCacheDir().getPath();
        }
      }
      else if (context.getCacheDir() != null)
      {
        cacheDirPath = context.getCacheDir().getPath();
      }
    }
    catch (Exception e)
    {
    }
  }

  public static String getTotalStorage()
  {
    // The ".000" pattern always prints three decimals and no leading zero below 1, so 0.5 becomes
    // ".500".
    DecimalFormat df = new DecimalFormat(".000");
    return df.format(getExternalTotalMb() + getSystemTotalMb());
  }

  public static String getAvailableStorage()
  {
    DecimalFormat df = new DecimalFormat(".000");
    return df.format(getExternalAvailableMb() + getSystemAvailableMb());
  }
}
