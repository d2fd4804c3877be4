/*
 * Wraps a dialog and its builder so that show() and create() first ask PatchProxy whether the call
 * is redirected. If the proxy result reports it as supported, show() returns without displaying
 * and create() returns the proxied dialog. Otherwise both fall through to the superclass
 * behaviour.
 */
package com.evsaria.android.uikit.base;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.dialog.AlertDialog;

public class PatchedAlertDialog extends AlertDialog {
    /**
     * Redirect handle checked by show(); PatchProxy is given it with the method id 79884.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected PatchedAlertDialog() {
        super(null);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79884).isSupported) {
            return;
        }
        super.show();
    }

    public static class PatchedDialogBuilder extends Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PatchedDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public AlertDialog create() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79883);
            if (patchProxyResult.isSupported) {
                // The proxied result is cast to AlertDialog, so a redirect must return that type
                // or this line throws ClassCastException.
                return (AlertDialog) patchProxyResult.result;
            }
            return super.create();
        }
    }
}
