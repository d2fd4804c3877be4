/*
 * Sets whether media playback in a web view needs a user gesture. The implementation is chosen
 * once when the class loads: from Jelly Bean MR1 on, the call goes to
 * WebSettings.setMediaPlaybackRequiresUserGesture; on older systems it does nothing.
 */
package com.ss.android.adwebview.base.helper;

import android.os.Build;
import android.webkit.WebSettings;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 按系统版本配置媒体播放是否需要用户手势
 */
public class MediaGestureHelper {

    public static ChangeQuickRedirect quickRedirect;

    static LegacyMediaGesture impl;

    static {
        // The SDK check runs only once, in the static initializer, and every later call goes
        // through the chosen instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            impl = new ModernMediaGesture();
        } else {
            impl = new LegacyMediaGesture();
        }
    }

    /**
     * 媒体手势
     */
    public static void setMediaPlaybackGesture(WebSettings webSettings, boolean b) {
        if (PatchProxy.proxy(new Object[]{webSettings, Byte.valueOf(b ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 34135)
                .isSupported) {
            return;
        }

        impl.setMediaPlaybackGesture(webSettings, b);
    }

    private static class ModernMediaGesture extends LegacyMediaGesture {

        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void setMediaPlaybackGesture(WebSettings webSettings, boolean b) {
            if (PatchProxy.proxy(new Object[]{webSettings, Byte.valueOf(b ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 34131)
                    .isSupported) {
                return;
            }
            // Any Throwable from the settings call is dropped, so a failure leaves the previous
            // setting in place without reaching the caller.
            try {
                webSettings.setMediaPlaybackRequiresUserGesture(b);
            } catch (Throwable throwable) {
                // Ignore
            }
        }
    }

    /**
     * Base case for older systems and parent of the modern variant, which overrides its one
     * method.
     */
    private static class LegacyMediaGesture {
        public void setMediaPlaybackGesture(WebSettings webSettings, boolean b) {
            // do nothing
        }
    }

}
