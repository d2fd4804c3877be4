/*
 * Turns a count into short display text, truncating rather than rounding to one decimal.
 */
package com.ss.android.homed.pu_feed_card.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class TopicCountFormatter {

    public static ChangeQuickRedirect redirect;

    // Shortens large counts with the "w" (10^4) and "kw" (10^7) suffixes, keeping one decimal.
    public static String formatCount(int count) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, null, redirect, true, 68626);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Worked: 25,600,000 gives 2 and 5, so "2.5kw"; 19,999 gives "1.9w"; 9,999 and any
        // negative count are printed unchanged.
        if (count >= 10000000) {
            return count / 10000000 + "." + count % 10000000 / 1000000 + "kw";
        } else if (count >= 10000) {
            return count / 10000 + "." + count % 10000 / 1000 + "w";
        } else {
            return String.valueOf(count);
        }

    }

}
