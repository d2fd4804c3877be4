/*
 * Describes a daily time window by its start and end hour and minute, and turns it into clock
 * labels. getTimeArrayByInterval converts both bounds to minutes since midnight and steps through
 * them to build evenly spaced labels. The two bound getters format a single end, and all text
 * comes from getTimeString. Each of these methods first returns PatchProxy's result when it is
 * supported.
 */
package com.ss.android.homed.business.bm_mine.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class TimeTable implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("start_time_hour")
    int startHour;
    @SerializedName("start_time_min")
    int startMin;
    @SerializedName("end_time_hour")
    int endHour;
    @SerializedName("end_time_min")
    int endMin;

    public TimeTable(int startHour, int startMin, int endHour, int endMin) {
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
    }

    /**
     * Minutes since midnight, so 9:30 gives 9 * 60 + 30 = 570. The values are not range-checked.
     */
    int getStartByMin() {
        return startHour * 60 + startMin;
    }

    int getEndByMin() {
        return endHour * 60 + endMin;
    }

    public String[] getTimeArrayByInterval(int interval) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(interval)}, this, changeQuickRedirect, false, 34923);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        // The array is returned empty when the window is reversed, when the interval is not
        // positive, or when an exception is caught.
        String[] array = new String[0];
        try {
            int start = getStartByMin();
            int end = getEndByMin();
            if (start <= end && interval > 0) {
                // Counts whole steps plus the start. For 9:00 to 10:00 at 30, (600 - 540) / 30 + 1
                // = 3 gives 9:00, 9:30 and 10:00. At 25, 60 / 25 + 1 = 3 gives labels ending at
                // 9:50, so the loop fills exactly this many slots.
                array = new String[((end - start) / interval + 1)];
                int i = 0;
                while (start <= end) {
                    array[i] = getTimeString(start / 60, start % 60);
                    start = start + interval;
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    public String getStartTimeString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34920);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getTimeString(startHour, startMin);
    }

    public String getEndTimeString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34922);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getTimeString(endHour, endMin);
    }

    private String getTimeString(int h, int m) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(h), new Integer(m)}, this, changeQuickRedirect, false, 34921);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Minutes are zero-padded but hours are not, so 9 and 5 give 9:05.
        return String.format(Locale.CHINA, "%d:%02d", h, m);
    }
}
