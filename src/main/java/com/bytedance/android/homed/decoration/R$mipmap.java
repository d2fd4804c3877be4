/*
 * Holds a single constant resource identifier named ic_launcher.
 */
package com.bytedance.android.homed.decoration;

final class mipmap {
  public static final int ic_launcher = 2131623938;
}
