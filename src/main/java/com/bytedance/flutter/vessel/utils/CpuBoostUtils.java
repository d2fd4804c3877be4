/*
 * Forwards CPU boost requests to one static JatoListener registered by the host. With no listener
 * set, initialize and tryBoost do nothing beyond the PatchProxy check.
 */
package com.bytedance.flutter.vessel.utils;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class CpuBoostUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so setting it through any instance replaces the listener used by every caller of the
     * static methods.
     */
    private static JatoListener jatoListener;

    public interface JatoListener {
        void initialize(Context context);

        void tryBoost();
    }

    public void setJatoListener(JatoListener listener) {
        jatoListener = listener;
    }

    public static void initialize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10266).isSupported) {
            return;
        }
        // The null check makes calls made before a listener is registered into no-ops.
        if (jatoListener != null) {
            jatoListener.initialize(context);
        }
    }

    public static void tryBoost() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10267).isSupported) {
            return;
        }
        if (jatoListener != null) {
            jatoListener.tryBoost();
        }
    }
}
