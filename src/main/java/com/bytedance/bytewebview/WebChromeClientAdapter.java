/*
 * Gives subclasses a base of default callbacks in the shape of WebChromeClient, with
 * ManagedWebView in place of WebView, so a subclass overrides only what it needs. Most defaults do
 * nothing or return false, while a few act on the callback object they receive: quota requests
 * keep the current quota and permission requests are denied. Only onPermissionRequest goes through
 * PatchProxy first.
 */
package com.bytedance.bytewebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Compatibility class, refer to WebChromeClient
 */

public class WebChromeClientAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void onProgressChanged(ManagedWebView view, int newProgress) {
    }

    public void onReceivedTitle(ManagedWebView view, String title) {
    }

    public void onReceivedIcon(ManagedWebView view, Bitmap icon) {

    }

    public void onReceivedTouchIconUrl(ManagedWebView view, String url,
                                       boolean precomposed) {

    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    @Deprecated
    public void onShowCustomViewLegacy(View view, int requestedOrientation, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onCreateWindow(ManagedWebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onRequestFocus(ManagedWebView view) {

    }

    public void onCloseWindow(ManagedWebView window) {

    }

    public boolean onJsAlert(ManagedWebView view, String url, String message,
                             JsResult result) {
        return false;
    }

    public boolean onJsConfirm(ManagedWebView view, String url,
                               String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(ManagedWebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        return false;
    }

    /**
     * Deprecated flag that stays true unless a subclass overrides it.
     */
    @Deprecated
    public boolean isDefaultPromptEnabled() {
        return true;
    }

    public boolean onJsBeforeUnload(ManagedWebView view, String url, String message, JsResult result) {
        return false;
    }

    /**
     * Grants exactly the quota passed in, so the database is not allowed to grow past its current
     * limit.
     */
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(quota);
    }

    /**
     * Same rule for the app cache: the quota passed in is handed back unchanged.
     */
    @Deprecated
    public void onExceededAppCacheQuota(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(quota);
    }


    @Deprecated
    public void onConsoleMessageLegacy(String message, int lineNumber, String sourceID) {
    }

    public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    /**
     * Denies every request unless PatchProxy supplies a supported result, so a subclass must
     * override this to grant anything.
     */
    public void onPermissionRequest(PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 5647).isSupported) {
            return;
        }
        request.deny();
    }

    public void onPermissionRequestCanceled(PermissionRequest request) {

    }

    /**
     * Returns false for any chooser request, and filePathCallback is not invoked.
     */
    public boolean onShowFileChooser(
            ManagedWebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * Empty type used here only as the parameter type of onShowFileChooser.
     */
    public static abstract class FileChooserParams {
    }

    /**
     * Empty type used here only as the parameter type of the custom-view callbacks.
     */
    public interface CustomViewCallback {
    }
}
