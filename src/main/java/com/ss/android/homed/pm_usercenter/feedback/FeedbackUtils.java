/*
 * Helpers for the feedback screens that build sized image info from an Image and turn timestamps
 * into short display strings. getTimeStringAutoShort compares a timestamp with the current day and
 * picks a relative label, a weekday or a date. It delegates every pattern to formatDate, which
 * swallows formatting errors. Each method first asks PatchProxy and returns its result when the
 * proxy reports support.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class FeedbackUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Always returns a non-null ImageResult, whose imageInfo stays null when the builder yields
     * nothing for the image. The builder center-crops to targetWidth at quality 90, with candidate
     * sizes 800, 450 and 300 and the given ratio bounds.
     */
    public static ImageResult buildImageInfo(Image image, int targetWidth, float minRatio, float maxRatio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, new Integer(targetWidth), new Float(minRatio), new Float(maxRatio)}, null, patchRedirect, true, 54847);
        if (proxy.isSupported) {
            return (ImageResult) proxy.result;
        }
        ImageResult imageResult = new ImageResult();
        ImageUrlBuilder builtImage = new ImageUrlBuilder.Builder().setBoxWidth(0).setBoxHeight(-2).setTargetWidth(targetWidth).setCenterCrop(true).setRounded(false).setAwebp(true).setQuality(90).setSizes(new int[]{800, 450, 300}).setMaxRatio(maxRatio).setMinRatio(minRatio).createImage(image);
        if (builtImage != null) {
            imageResult.imageInfo = new ImageInfo(builtImage.getUri(), builtImage.getUrlList(), builtImage.getWidth(), builtImage.getHeight());
        }
        return imageResult;
    }

    /**
     * Wraps the optional ImageInfo, so callers get this holder even when no image was built.
     */
    public static class ImageResult {
        public ImageInfo imageInfo;
    }

    /**
     * Any exception in building or applying the format, such as an invalid or null pattern, makes
     * the result an empty string instead of propagating.
     */
    public static String formatDate(Date date, String pattern) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date, pattern}, null, patchRedirect, true, 54846);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns a short label for timeMillis relative to the current time. On any exception inside
     * the try, it prints the message to stderr and returns the empty string.
     */
    public static String getTimeStringAutoShort(long timeMillis, boolean showTime) {
        String result = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(timeMillis), new Byte(showTime ? (byte) 1 : 0)}, null, patchRedirect, true, 54848);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Date date = new Date(timeMillis);
            GregorianCalendar now = new GregorianCalendar();
            now.setTime(new Date());
            // Calendar field 1 is YEAR, 2 is MONTH (zero-based, hence the +1) and 5 is
            // DAY_OF_MONTH.
            int nowYear = now.get(1);
            int nowMonth = now.get(2) + 1;
            int nowDay = now.get(5);
            GregorianCalendar target = new GregorianCalendar();
            target.setTime(date);
            int targetYear = target.get(1);
            int targetMonth = target.get(2) + 1;
            int targetDay = target.get(5);
            // showTime only adds the HH:mm suffix to the day-level labels, and same-day results
            // ignore it.
            String timeSuffix = showTime ? " " + formatDate(date, "HH:mm") : "";
            // A timestamp from any other year always gets the full yyyy/M/d date.
            if (nowYear == targetYear) {
                long elapsed = now.getTimeInMillis() - target.getTimeInMillis();
                // For a different day in the same year, the checks run in order: yesterday, the
                // day before, the last seven days, and otherwise a full date.
                if (nowMonth != targetMonth || nowDay != targetDay) {
                    // Yesterday and the day before come from fresh calendars moved back with
                    // Calendar.add, which handles month rollover. Only month and day are compared
                    // because the year has already matched.
                    GregorianCalendar yesterday = new GregorianCalendar();
                    yesterday.add(5, -1);
                    GregorianCalendar dayBeforeYesterday = new GregorianCalendar();
                    dayBeforeYesterday.add(5, -2);
                    // A match with yesterday gives the label 昨天 (yesterday).
                    if (targetMonth == yesterday.get(2) + 1 && targetDay == yesterday.get(5)) {
                        result = "昨天" + timeSuffix;
                    } else if (targetMonth == dayBeforeYesterday.get(2) + 1 && targetDay == dayBeforeYesterday.get(5)) {
                        // 前天 means the day before yesterday. Failing both checks, elapsed/3600000
                        // counts whole hours, and under 168 hours (seven days) the label is the
                        // weekday name. The name is indexed by DAY_OF_WEEK minus one, since 1 is
                        // Sunday. Example: three days ago at 10:00, with now at 15:00, gives 77
                        // hours, so a weekday name.
                        result = "前天" + timeSuffix;
                    } else if (elapsed / 3600000 < 168) {
                        // within the last week: show the weekday name
                        result = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"}[target.get(7) - 1] + timeSuffix;
                    } else {
                        // This branch covers seven or more days ago within the current year.
                        result = formatDate(date, "yyyy/M/d") + timeSuffix;
                    }
                } else if (elapsed < 60000) {
                    // On the same calendar day, under one minute elapsed shows 刚刚 (just now). This
                    // also covers a target later today, whose elapsed is negative.
                    result = "刚刚";
                } else {
                    // Other same-day times show only the clock time, for example 09:05.
                    result = formatDate(date, "HH:mm");
                }
            } else {
                result = formatDate(date, "yyyy/M/d") + timeSuffix;
            }
        } catch (Exception e) {
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + e.getMessage() + " 【NO】");
        }
        return result;
    }
}
