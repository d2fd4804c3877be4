/*
 * Global debug switches, both off by default, for logging and toast hints.
 */
package com.ss.android.adlpwebview;

public class DebugFlags {

    /**
     * 是否打印日志
     */
    public static boolean logEnabled = false;

    /**
     * 是否使用 Toast 进行提示
     */
    public static boolean toastEnabled = false;

}
