/*
 * Reports the main feed's page-enter event at most once: the first call with canShowFeed true sets
 * a static flag and logs page_main_feed through AppLogReporter, and every later call does nothing.
 */
package com.ss.android.homed.pm_app_base;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

/**
 * 主Feed流首次曝光埋点
 */
public class MainFeedImpressionHelper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static and never cleared in this class, so once it is set every later call skips logging.
     */
    private static boolean feedImpressionReported;

    public static void reportMainFeedImpression(boolean canShowFeed, String originPage, ILogParams logPb, ImpressionHelper.ImpressionCallback impressionCallback) {
        if (PatchProxy.proxy(new Object[]{new Byte(canShowFeed ? (byte) 1 : (byte) 0), originPage, logPb, impressionCallback}, null, patchRedirect, true, 39364).isSupported) {
            return;
        }
        if (canShowFeed && !feedImpressionReported) {
            feedImpressionReported = true;
            AppLogReporter.logEnterPageParams(originPage, "page_main_feed", logPb, impressionCallback);
        }
    }
}
