/*
 * Turns raw counts into short display strings for follow cards, using a w unit from 10000 and a kw
 * unit from 10000000, and formats millisecond timestamps with a caller-given pattern. Each method
 * is static and keeps no state apart from the shared PatchProxy hook.
 */
package com.ss.android.homed.pu_feed_card.follow;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>描述：关注UI的 数字转换工具类</p>
 */
public class FollowFormatter {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * 数字转换工具类
     */
    public static String formatCount(int number) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(number)}, (Object) null, quickRedirect, true, 67270);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder stringBuilder;
        // Zero and negative counts both give an empty string, so the text cannot tell them apart.
        if (number <= 0) {
            return "";
        } else if (number >= 10000000) {
            stringBuilder = new StringBuilder();
            // The decimal digit is truncated, not rounded: 123456789 gives 12, then 3456789 /
            // 1000000 = 3, so the result is 12.3kw.
            stringBuilder.append(number / 10000000);
            stringBuilder.append(".");
            stringBuilder.append(number % 10000000 / 1000000);
            stringBuilder.append("kw");
            return stringBuilder.toString();
        } else if (number >= 10000) {
            stringBuilder = new StringBuilder();
            // The same truncation applies at the w unit: 19999 gives 1 and 9999 / 1000 = 9, so the
            // result is 1.9w, and 10000 gives 1.0w.
            stringBuilder.append(number / 10000);
            stringBuilder.append(".");
            stringBuilder.append(number % 10000 / 1000);
            stringBuilder.append("w");
            return stringBuilder.toString();
        } else {
            return String.valueOf(number);
        }
    }

    public static String formatCountPlus(int number) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(number)}, (Object) null, quickRedirect, true, 67267);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder stringBuilder;
        // Unlike formatCount, only zero maps to an empty string; a negative count passes neither
        // threshold and comes back as plain digits, so -3 gives -3.
        if (number == 0) {
            return "";
        } else if (number >= 10000000) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(number / 10000000);
            stringBuilder.append(".");
            stringBuilder.append(number % 10000000 / 1000000);
            // The plus follows the unit, so 25000000 gives 2.5kw+; counts below 10000 get no plus.
            stringBuilder.append("kw+");
            return stringBuilder.toString();
        } else if (number >= 10000) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(number / 10000);
            stringBuilder.append(".");
            stringBuilder.append(number % 10000 / 1000);
            stringBuilder.append("w+");
            return stringBuilder.toString();
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 时间长度转换 （ms时间戳 转成 显示时间）
     *
     * @param format 时间格式 如: yyyy-MM-dd.HH:mm:ss
     */
    public static String formatDate(long time, String format) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(time), format}, (Object) null, quickRedirect, true, 67272);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Date date = new Date(time);
        // A new SimpleDateFormat is built on each call with the default locale and time zone; an
        // invalid pattern makes this constructor throw IllegalArgumentException.
        SimpleDateFormat sFormat = new SimpleDateFormat(format);

        return sFormat.format(date);
    }
}
