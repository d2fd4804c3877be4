/*
 * Holds a global DEBUG switch and shows a short toast, prefixed with "test:", only while DEBUG is
 * true. When the PatchProxy result is marked supported, the method returns without running its
 * body.
 */
package com.evsaria.android.utils.constants;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ConstantsHM {
    public static boolean DEBUG = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showDebugToast(Context context, String msg) {
        if (PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 82148).isSupported) {
            return;
        }
        if (DEBUG) {
            msg = "test:" + msg;
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
