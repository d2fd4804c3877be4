/*
 * Adapts an AlertDialog.Builder to the b type it extends. The constructor wraps a
 * PatchedAlertDialog.PatchedDialogBuilder for the given context. Each setter-style override passes
 * its argument to that wrapped builder and returns this same instance, and a() turns the
 * configured builder into an AppDownloadDialog. The nested AppDownloadDialog obtains its
 * AlertDialog once in its constructor, then only reports whether it is showing or shows it. Every
 * method first offers the call to PatchProxy with its own fixed key; when the result reports
 * isSupported, that result is returned and the body is skipped.
 */
package com.ss.android.homed.pm_app_base.appdownload;

import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.socialbase.appdownloader.c.b;
import com.ss.android.socialbase.appdownloader.c.k;
import com.ss.android.socialbase.appdownloader.c.l;
import com.evsaria.android.uikit.base.PatchedAlertDialog;

public class AppDownloadDialogBuilder extends b {
    /**
     * Class-wide redirect handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Wrapped builder that receives every forwarded setting; assigned once in the constructor and
     * read by a() to build the dialog.
     */
    private AlertDialog.Builder dialogBuilder;

    public AppDownloadDialogBuilder(Context context) {
        dialogBuilder = new PatchedAlertDialog.PatchedDialogBuilder(context);
    }

    @Override
    public l a(int iconId) {
        // The int id is boxed so it can travel in the Object array given to the proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(iconId)}, this, patchRedirect, false, 39694);
        // A supported proxy result replaces the whole method, including its return value.
        if (proxyResult.isSupported) return (l) proxyResult.result;
        // With no builder the setter does nothing but still returns this instance.
        if (dialogBuilder != null) {
            dialogBuilder.a(iconId);
        }
        return this;
    }

    @Override
    public l a(String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, patchRedirect, false, 39699);
        if (proxyResult.isSupported) return (l) proxyResult.result;
        if (dialogBuilder != null) {
            dialogBuilder.a(title);
        }
        return this;
    }

    @Override
    public l a(int text, DialogInterface.OnClickListener onclicklistener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(text), onclicklistener}, this, patchRedirect, false, 39700);
        if (proxyResult.isSupported) return (l) proxyResult.result;
        if (dialogBuilder != null) {
            dialogBuilder.a(text, onclicklistener);
        }
        return this;
    }

    @Override
    public l b(int text, DialogInterface.OnClickListener onclicklistener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(text), onclicklistener}, this, patchRedirect, false, 39695);
        if (proxyResult.isSupported) return (l) proxyResult.result;
        if (dialogBuilder != null) {
            dialogBuilder.b(text, onclicklistener);
        }
        return this;
    }

    @Override
    public l a(DialogInterface.OnCancelListener cancelListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cancelListener}, this, patchRedirect, false, 39698);
        if (proxyResult.isSupported) return (l) proxyResult.result;
        if (dialogBuilder != null) {
            dialogBuilder.a(cancelListener);
        }
        return this;
    }

    @Override
    public k a() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39696);
        if (proxyResult.isSupported) return (k) proxyResult.result;
        // Each call constructs a new AppDownloadDialog, which immediately asks the wrapped builder
        // for its AlertDialog.
        return new AppDownloadDialog(dialogBuilder);
    }

    private static class AppDownloadDialog implements k {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Holds whatever builder.b() returned, which may be null; both methods below check for
         * that.
         */
        private AlertDialog dialog;

        public AppDownloadDialog(AlertDialog.Builder builder) {
            // The dialog is fetched eagerly here, so b() and a() only query or show this one
            // instance.
            dialog = builder.b();
        }

        @Override
        public boolean b() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39691);
            if (proxyResult.isSupported) return (Boolean) proxyResult.result;
            // Without a dialog this reports not showing instead of failing.
            if (dialog != null) {
                return dialog.isShowing();
            }
            return false;
        }

        @Override
        public void a() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39693).isSupported) return;
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
