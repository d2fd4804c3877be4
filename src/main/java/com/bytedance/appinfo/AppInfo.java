/*
 * Holds the app's package name, version and version code as mutable public static fields.
 */
package com.bytedance.appinfo;

public class AppInfo {
  public static String packageName = "com.bytedance.android.homed.decoration";
  public static int version = 1;
  public static int versionCode = 369486;
}
