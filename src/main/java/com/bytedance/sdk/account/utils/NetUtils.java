/*
 * Turns a network Throwable into a negative error code and checks connectivity. resolveErrorCode
 * first offers the throwable to the ErrorHandler from AccountManager2, and any negative code that
 * handler returns is used as is. Otherwise the code is chosen by exception type. A socket or I/O
 * code (-15) or a read timeout (-14) becomes -12 when the device has no usable network.
 * isNetworkAvailable backs that last check and returns false on any exception.
 */
package com.bytedance.sdk.account.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.ErrorHandler;
import com.ss.android.account.AccountManager2;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

public final class NetUtils {
    // Hotfix redirect hook, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int resolveErrorCode(Context context, Throwable e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, null, changeQuickRedirect, true, 27254);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The handler may be null; a zero or positive result from it falls through to the built-in
        // mapping.
        ErrorHandler errHandler = AccountManager2.getInstance().getErrorHandler();

        if (errHandler != null) {
            int errCodeHandled = errHandler.handleError(context, e);

            if (errCodeHandled < 0) {
                return errCodeHandled;
            }
        }

        int errCode;

        // Order matters because ConnectTimeoutException, SocketTimeoutException, SocketException
        // and SSLPeerUnverifiedException are all IOException subclasses; checked after the
        // IOException branch, they would all become -15.
        if (e instanceof ConnectTimeoutException) {
            // Connect Timeout -13
            errCode = -13;
        } else if (e instanceof SocketTimeoutException) {
            // Read timeout ...Association timeout(i.e. connected) ...etc -14
            errCode = -14;
        } else if (e instanceof SocketException) {
            Logger.v("NetUtils", "api socket exception: " + e);
            errCode = -15;
        } else if (e instanceof SSLPeerUnverifiedException) {
            // SSLPeerUnverifiedException
            errCode = -21;
            Logger.v("NetUtils", "api ssl exception: " + e);
        } else if (e instanceof IOException) {
            errCode = -15;
            // IOException
            Logger.v("NetUtils", "api io exception: " + e);
        } else {
            // other exceptions
            errCode = -18;
            Logger.w("NetUtils", "api exception: " + e);
        }

        // Example: a read timeout while offline turns -14 into -12, while a connect timeout keeps
        // -13 even offline. A null context skips this check.
        if (context != null && (errCode == -15 || errCode == -14)
                && !isNetworkAvailable(context)) {
            // No Network -12
            errCode = -12;
        }

        return errCode;
    }

    /**
     * Returns true only when an active network exists and reports itself available.
     */
    public static boolean isNetworkAvailable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27253);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null context, or a SecurityException from lacking network-state permission, lands in
        // the catch and returns false.
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();

            return netInfo != null && netInfo.isAvailable();
        } catch (Exception t) {
            t.printStackTrace();
        }
        return false;
    }

}
