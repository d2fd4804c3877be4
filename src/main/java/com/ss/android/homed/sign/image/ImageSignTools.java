/*
 * Signs image URLs through native methods from the imagesign library, which the static block loads
 * when the class initialises. The one-argument signImage builds a time string from ElapsedClock
 * and passes it, with the URL, to the native two-argument overload.
 */
package com.ss.android.homed.sign.image;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.ElapsedClock;

public class ImageSignTools {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static native boolean checkWork(Context context);

    public static native boolean isWork(Context context);

    public static native String signImage(String url, String timesIntervalStr);

    public static String signImage(String url) {
        // When the proxy reports the call as handled, its result is returned and no signing
        // happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 69221);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Integer division truncates the clock value, so 123456 becomes the string "123".
        String timesIntervalStr = String.valueOf(ElapsedClock.getElapsedTime() / 1000L);
        return signImage(url, timesIntervalStr);
    }

    static {
        System.loadLibrary("imagesign");
    }
}
