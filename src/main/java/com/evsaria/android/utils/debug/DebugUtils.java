/*
 * Rethrows a given throwable wrapped in a RuntimeException when ConstantsHM.DEBUG is true, and
 * otherwise does nothing with it.
 */
package com.evsaria.android.utils.debug;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.constants.ConstantsHM;

public class DebugUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void throwIfDebug(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 82173).isSupported) {
            return;
        }
        if (ConstantsHM.DEBUG) {
            // A null throwable is ignored even when the debug flag is set.
            if (t != null) {
                throw new RuntimeException(t);
            }
        }
    }
}
