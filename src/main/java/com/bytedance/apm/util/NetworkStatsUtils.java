/*
 * Measures this app's network traffic through NetworkStatsManager. getNetworkBytes first requires
 * hasPhoneStatePermission, then walks the summary buckets for the requested network type and time
 * range, keeping those whose uid matches getAppUid. getAppUid looks up the app uid and caches it
 * in a static field. Missing permission, a missing service and a failed query each yield 0 bytes.
 * Each method returns PatchProxy's result instead when it reports isSupported.
 */
package com.bytedance.apm.util;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.bytedance.apm.ApmCore;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NetworkStatsUtils {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds -1 until a package lookup succeeds; it is volatile so a uid found on one thread is
     * seen by the others.
     */
    private static volatile int cachedUid = -1;

    public static boolean hasPhoneStatePermission() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 4433);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || ContextCompat.checkSelfPermission(ApmCore.getContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    // Sums received and sent bytes of this app's uid for the given network type and time range.
    public static long getNetworkBytes(Context context, long startTime, long endTime, int networkType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Long(startTime), new Long(endTime), new Integer(networkType)}, null, quickRedirect, true, 4435);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else if (!hasPhoneStatePermission()) {
            return 0;
        } else {
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE);
            if (networkStatsManager == null) {
                return 0;
            }
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            long rxBytes = 0;
            long txBytes = 0;
            NetworkStats networkStats = null;
            try {
                // A null subscriber id is passed. If the query throws, networkStats stays null,
                // the loop is skipped and the result is 0.
                networkStats = networkStatsManager.querySummary(networkType, null, startTime, endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            while (networkStats != null && networkStats.hasNextBucket()) {
                // One Bucket object is reused and overwritten for each entry.
                networkStats.getNextBucket(bucket);
                // This is called once per bucket, but after the first successful lookup it only
                // reads the cached uid.
                if (getAppUid(context) == bucket.getUid()) {
                    rxBytes += bucket.getRxBytes();
                    txBytes += bucket.getTxBytes();
                }
            }
            if (networkStats != null) {
                networkStats.close();
            }
            // For example, two matching buckets with rx 100 and 50 and tx 20 and 30 give 150 + 50
            // = 200.
            return rxBytes + txBytes;
        }
    }

    private static int getAppUid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 4439);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // If the lookup fails, the field stays -1 and the next call tries the lookup again.
        if (cachedUid == -1) {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 128);
                if (packageInfo != null) {
                    cachedUid = packageInfo.applicationInfo.uid;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedUid;
    }
}
