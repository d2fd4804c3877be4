/*
 * Static dispatch point that forwards URI, page and string events to handler objects held in
 * private static fields, and hands out the action, URL and lifecycle objects through getters. Each
 * forwarding method does nothing when its handler is null, so calls made while no handler is held
 * are lost without notice. The forwarding methods first offer their arguments to PatchProxy.proxy
 * and return early when it reports isSupported.
 */
package com.ss.android.homed.project;

import android.content.Context;
import android.net.Uri;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.gecko.GeckoScanHandler;

public class ProjectDispatcher {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Implementations receive the context and uri exactly as passed to openUri.
     */
    public interface UriHandler {
        void handleUri(Context context, Uri uri);
    }

    public interface PageOpener {
        void openPage(Context context, String url);
        void replacePage(Context context, String url);
    }

    public interface ActionHandler {
        void openUrl(Context context, String url);
        void openUrlWithTitle(Context context, String title, String url);
        void openApp(Context context, String scheme);
        void payOrder(Context context, String orderId);
        void shareContent(Context context, String content);
    }
    public interface StringListener {
        void onValue(String value);
    }

    public interface LifecycleListener {
        void onStart();

        void onStop();
    }

    public interface UrlProvider {
        String getBaseUrl(Context context);

        String getWebUrl(Context context);

        String getLoginUrl(Context context);
    }

    private static UriHandler uriHandler;

    public static void openUri(Context context, Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, null, quickRedirect, true, 64647).isSupported) {
            return;
        }
        if (null != uriHandler) {
            uriHandler.handleUri(context, uri);
        }
    }

    /**
     * One opener serves both openPage and replacePage, so both do nothing while it is null.
     */
    private static PageOpener pageOpener;

    public static void openPage(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, quickRedirect, true, 64649).isSupported) {
            return;
        }
        if (null != pageOpener) {
            pageOpener.openPage(context, url);
        }
    }

    public static void replacePage(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, quickRedirect, true, 64645).isSupported) {
            return;
        }
        if (null != pageOpener) {
            pageOpener.replacePage(context, url);
        }
    }

    private static ActionHandler actionHandler;

    /**
     * May return null; callers must check it, since no fallback is provided.
     */
    public static ActionHandler getActionHandler() {
        return actionHandler;
    }


    private static StringListener stringListener;

    /**
     * Passes the string, null included, to the listener; with no listener the value is dropped.
     */
    public static void notifyString(String string) {
        if (PatchProxy.proxy(new Object[]{string}, null, quickRedirect, true, 64646).isSupported) {
            return;
        }
        if (null != stringListener) {
            stringListener.onValue(string);
        }
    }

    /**
     * Unlike the other forwarding methods, this one has no null guard: the url goes to
     * GeckoScanHandler.handleScan whatever its value.
     */
    public static void processGeckoUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, quickRedirect, true, 64648).isSupported) {
            return;
        }
        GeckoScanHandler.handleScan(url);
    }

    private static UrlProvider urlProvider;

    /**
     * May return null when no provider is held.
     */
    public static UrlProvider getUrlProvider() {
        return urlProvider;
    }

    private static LifecycleListener lifecycleListener;
    /**
     * May return null when no listener is held.
     */
    public static LifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }
}
