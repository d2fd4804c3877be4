/*
 * Chooses how many connections a download uses from the requested count and the network quality,
 * lowering the count as quality drops.
 */
package com.ss.android.socialbase.downloader.impls;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.downloader.ConnectionCountCalculator;
import com.ss.android.socialbase.downloader.network.NetworkQuality;

public class ConnectionCountAdjuster implements ConnectionCountCalculator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ss.android.socialbase.downloader.downloader.ConnectionCountCalculator
    public int adjustConcurrency(int connectionCount, NetworkQuality networkQuality) {
        // Hotfix hook: a loaded patch may replace this method's result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(connectionCount), networkQuality}, this, changeQuickRedirect, false, 72852);
        // When a patch handled the call, its boxed Integer result is returned and the logic below
        // is skipped.
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Moderate or worse network: use a single connection.
        if (networkQuality.ordinal() <= NetworkQuality.MODERATE.ordinal()) {
            return 1;
        }
        if (networkQuality == NetworkQuality.GOOD) {
            // A GOOD network gets one connection fewer than requested, so 4 becomes 3.
            return connectionCount - 1;
        }
        // Any other quality ranked above MODERATE keeps the requested count unchanged.
        return connectionCount;
    }
}
