/*
 * Tracks this app's own network traffic, split into wifi versus mobile and foreground versus
 * background, using Android's NetworkStatsManager bucket summaries. start reads the platform's uid
 * bucket duration and records a baseline of the bytes already used in the current bucket. Each
 * later update queries the bucket again, takes the difference from that baseline, and adds it to
 * the foreground or background totals according to mForeground. Every byte getter runs
 * updateTrafficData before reading the totals, and onBackgroundChanged posts an update to the task
 * executor before it switches state. All of these paths share the active baselines,
 * mLastUpdateTime and mBucketDuration.
 */
package com.bytedance.apm.perf.traffic;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;

import com.bytedance.apm.ApmCore;
import com.bytedance.apm6.util.log.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class TrafficStatsImpl implements TrafficStatsProvider {


    /**
     * Each method first asks PatchProxy with this field; when the result reports isSupported, the
     * method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Acts as a baseline: the bytes of the current bucket already credited to a total, subtracted
     * from the next query so that only new traffic is added.
     */
    private long mActiveWifiBytes;//当计数周期中的wifi流量
    private long mActiveMobileBytes;//当计数周期中的移动流量

    private long mWifiForegroundBytes;//前台wifi流量
    private long mWifiBackBytes;//后台Wifi流量
    private long mMobileForegroundBytes;//前台移动流量
    private long mMobileBackBytes;//后台移动流量

    //网络查询接口
    private NetworkStatsManager mNetworkStatsManager;
    /**
     * Wall-clock millis of the last completed update; further updates within 1000 ms of it are
     * skipped.
     */
    private long mLastUpdateTime = -1;
    /**
     * Starts true, so traffic before the first onBackgroundChanged is counted as foreground.
     */
    private boolean mForeground = true;
    //netStats持久化的时间为1个小时或者2个小时
    private long mBucketDuration = -1;
    /**
     * Cached uid, where -1 means not resolved yet, so getAppUid repeats the package lookup on
     * every call until one succeeds.
     */
    private int appUid = -1;

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3804).isSupported) {
            return;
        }
        // netStats持久化的时间为1个小时或者2个小时
        Context context = ApmCore.getContext();
        // Android 11 and later default to a two-hour bucket and earlier releases to one hour;
        // Settings.Global.getLong returns that default when the setting is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //"netstats_uid_bucket_duration":7200000
            if (context != null) {
                mBucketDuration = Settings.Global.getLong(context.getContentResolver(), "netstats_uid_bucket_duration", 2 * 1000 * 60 * 60);
            } else {
                mBucketDuration = 2 * 1000 * 60 * 60;
            }
        } else {
            if (context != null) {
                mBucketDuration = Settings.Global.getLong(context.getContentResolver(), "netstats_uid_bucket_duration", 1000 * 60 * 60);
            } else {
                mBucketDuration = 1000 * 60 * 60;
            }
        }
        // When the executor allows direct running, the baseline is captured on the calling thread;
        // otherwise it is posted, and getters called before the task runs see a zero baseline.
        if (com.bytedance.apm.task.TaskExecutor.getInstance().canRunDirectly()) {
            initTrafficData();
        } else {
            com.bytedance.apm.task.TaskExecutor.getInstance().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3800).isSupported) {
                        return;
                    }
                    initTrafficData();
                }
            });
        }
    }

    private void initTrafficData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3815).isSupported) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        mLastUpdateTime = currentTime;

        // Rounds down to the bucket boundary: with a 7,200,000 ms duration and currentTime
        // 10,000,000, bucketStart is 7,200,000 and bucketEnd 14,400,000, so the baseline is all of
        // this app's traffic in that bucket so far.
        long bucketStart = currentTime - currentTime % mBucketDuration;
        long bucketEnd = bucketStart + mBucketDuration;
        // queryTrafficBytes returns -1 when no context or NetworkStatsManager is available, and
        // that value is stored as the baseline unchanged.
        mActiveWifiBytes = queryTrafficBytes(bucketStart, bucketEnd, ConnectivityManager.TYPE_WIFI);
        mActiveMobileBytes = queryTrafficBytes(bucketStart, bucketEnd, ConnectivityManager.TYPE_MOBILE);
        if (ApmCore.isDebugMode()) {
            Logger2.debug("NewTrafficStatisticsImp", "initTrafficData:mActiveWifiBytes" + mActiveWifiBytes + " mActiveMobileBytes:" + mActiveMobileBytes);

        }
    }

    /**
     * 获取移动网络流量
     */
    @Override
    public long getMobileBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3802);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        updateTrafficData();
        // The preceding update may return early on its one-second throttle, in which case the sum
        // reflects the previous completed update.
        return mMobileBackBytes + mMobileForegroundBytes;
    }

    /**
     * 获取Wifi流量
     */
    @Override
    public long getWifiBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3814);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        updateTrafficData();
        return mWifiBackBytes + mWifiForegroundBytes;
    }

    /**
     * 获取后台流量
     */
    @Override
    public long getBackgroundBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3807);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        updateTrafficData();
        return mMobileBackBytes + mWifiBackBytes;
    }

    /**
     * 前台流量
     */
    @Override
    public long getForegroundBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3811);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        updateTrafficData();
        return mMobileForegroundBytes + mWifiForegroundBytes;
    }

    /**
     * 获取移动前台流量
     */
    @Override
    public long getMobileForegroundBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3805);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        updateTrafficData();
        return mMobileForegroundBytes;
    }

    @Override
    public long getMobileBackBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3816);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        updateTrafficData();
        return mMobileBackBytes;
    }

    @Override
    public long getWifiForegroundBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3818);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        updateTrafficData();
        return mWifiForegroundBytes;
    }

    @Override
    public long getWifiBackBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3817);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        updateTrafficData();
        return mWifiBackBytes;
    }

    @Override
    public long getTotalBytes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3803);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        // Both getters run updateTrafficData; the second one normally returns early on the 1000 ms
        // throttle because the first has just set mLastUpdateTime.
        return getMobileBytes() + getWifiBytes();
    }

    @Override
    public void onBackgroundChanged(final boolean isBackground) {
        // The boolean is passed in the PatchProxy argument array as a byte, 1 for background and 0
        // for foreground.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3813).isSupported) {
            return;
        }
        // The update is posted, and mForeground is flipped on the executor only after it has
        // run, so the pending traffic goes to the previous state.
        com.bytedance.apm.task.TaskExecutor.getInstance().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3801).isSupported) {
                    return;
                }
                updateTrafficData();
                mForeground = !isBackground;
            }
        });
    }

    /**
     * 更新前后台流量，包括四六网和Wifi
     */
    private void updateTrafficData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3806).isSupported) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        //当前周期的移动流量和Wifi流量
        long periodMobileBytes = 0;
        long periodWifiBytes = 0;
        //防止快速更新流量
        if (currentTime - mLastUpdateTime < 1000L) {
            return;
        }

        // Same rounding as initTrafficData: with a previous update at 7,500,000, now 8,000,000 and
        // a 7,200,000 ms bucket, cycle is true and only the bytes added since the last query are
        // credited.
        long bucketStart = currentTime - currentTime % mBucketDuration;
        //判断是否跨周期
        boolean cycle = mLastUpdateTime >= bucketStart && currentTime <= bucketStart + mBucketDuration;
        // Within one bucket the new cumulative count minus the baseline is credited, then the
        // baseline moves up to the new count so the same bytes are never credited twice.
        if (cycle) {
            //转换新的流量,并且重置到当前流量
            long newMobileBytes = queryTrafficBytes(bucketStart, currentTime, ConnectivityManager.TYPE_MOBILE);
            periodMobileBytes = newMobileBytes - mActiveMobileBytes;
            if (ApmCore.isDebugMode()) {
                Logger2.debug("NewTrafficStatisticsImp", "mActiveMobileBytes:" + mActiveMobileBytes + " mActiveMobileBytes:" + mActiveMobileBytes);

            }
            mActiveMobileBytes = newMobileBytes;

            long newWifiBytes = queryTrafficBytes(bucketStart, currentTime, ConnectivityManager.TYPE_WIFI);
            periodWifiBytes = newWifiBytes - mActiveWifiBytes;
            if (ApmCore.isDebugMode()) {
                Logger2.debug("NewTrafficStatisticsImp", "activeWifiBucket:" + newWifiBytes + " mActiveWifiBytes:" + mActiveWifiBytes);

            }
            mActiveWifiBytes = newWifiBytes;
        } else if (mLastUpdateTime < bucketStart) {
            //跨越周期，累加两个周期的流量，然后重置流量
            long lastBucketStart = mLastUpdateTime - mLastUpdateTime % mBucketDuration;
            // The old bucket's remaining traffic is its count up to bucketStart - 1 minus the old
            // baseline; for a last update at 6,000,000 and now 7,500,000, lastBucketStart is 0 and
            // lastBucketEnd 7,199,999.
            long lastBucketEnd = bucketStart - 1;
            long lastBucketBytes = queryTrafficBytes(lastBucketStart, lastBucketEnd, ConnectivityManager.TYPE_MOBILE) - mActiveMobileBytes;
            long activeMobileBucket = queryTrafficBytes(bucketStart, currentTime, ConnectivityManager.TYPE_MOBILE);
            // A leftover below 1024 bytes from the old bucket, including any negative difference,
            // is dropped, and only the new bucket's bytes are credited.
            if (lastBucketBytes < 1024L) {
                periodMobileBytes = activeMobileBucket;
            } else {
                periodMobileBytes = activeMobileBucket + lastBucketBytes;
            }

            // The old bucket is now fully accounted, so the baseline becomes the new bucket's
            // count so far.
            mActiveMobileBytes = activeMobileBucket;

            long lastBucketWifiBytes = queryTrafficBytes(lastBucketStart, lastBucketEnd, ConnectivityManager.TYPE_WIFI) - mActiveWifiBytes;
            long activeWifiBucket = queryTrafficBytes(bucketStart, currentTime, ConnectivityManager.TYPE_WIFI);
            if (lastBucketWifiBytes < 1024L) {
                periodWifiBytes = activeWifiBucket;
            } else {
                periodWifiBytes = activeWifiBucket + lastBucketWifiBytes;
            }
            mActiveWifiBytes = activeWifiBucket;
        }

        //累加当前周期流量
        if (mForeground) {
            // The whole delta since the last update goes to whichever state mForeground holds now;
            // traffic is not split by when it happened within the period.
            mMobileForegroundBytes += periodMobileBytes;
            mWifiForegroundBytes += periodWifiBytes;
        } else {
            mMobileBackBytes += periodMobileBytes;
            mWifiBackBytes += periodWifiBytes;
        }
        if (ApmCore.isDebugMode()) {
            Logger2.debug("NewTrafficStatisticsImp", "periodWifiBytes" + periodWifiBytes + " periodMobileBytes:" + periodMobileBytes + " mMobileBackBytes:" + mMobileBackBytes + " mWifiBackBytes:" + mWifiBackBytes);

        }
        // Throttled calls return before this point, so the one-second window always counts from
        // the last completed update.
        mLastUpdateTime = currentTime;
    }

    private long queryTrafficBytes(long bucketStart, long bucketEnd, int networkType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(bucketStart), Long.valueOf(bucketEnd), Integer.valueOf(networkType)}, this, changeQuickRedirect, false, 3810);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        Context context = ApmCore.getContext();
        if (context == null) {
            return -1;
        }
        // The manager is fetched lazily from the application context and cached; if it is
        // unavailable the method returns -1, not 0.
        if (mNetworkStatsManager == null) {
            mNetworkStatsManager = (NetworkStatsManager) context.getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE);
        }
        if (mNetworkStatsManager == null) {
            return -1;
        }
        NetworkStats networkStats = null;
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        long totalTrafficBytes = 0L;

        try {
            // Queries with a null subscriber id; an exception is printed and leaves networkStats
            // null, so the loop is skipped and 0 is returned.
            networkStats = mNetworkStatsManager.querySummary(networkType, null, bucketStart, bucketEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One Bucket object is reused for every entry, and only entries whose uid equals this
        // app's uid add their received and sent bytes.
        while (networkStats != null && networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            int uid = bucket.getUid();
            //只针对自己APP的流量进行监控
            if (getAppUid(context) == uid) {
                totalTrafficBytes += bucket.getRxBytes();
                totalTrafficBytes += bucket.getTxBytes();
            }
        }
        // Released after iteration; when the query failed there is nothing to close.
        if (networkStats != null) {
            networkStats.close();
        }
        return totalTrafficBytes;
    }

    private int getAppUid(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3809);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (appUid == -1) {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            int flags = PackageManager.GET_META_DATA;
            try {
                // The uid comes from this package's applicationInfo; on NameNotFoundException
                // appUid stays -1 and the next call tries again.
                PackageInfo packageInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(), flags);
                if (packageInfo != null) {
                    appUid = packageInfo.applicationInfo.uid;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appUid;
    }
}
