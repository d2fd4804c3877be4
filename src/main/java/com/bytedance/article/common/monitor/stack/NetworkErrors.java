/*
 * Classifies a Throwable as a network failure when it is an instance of one of the listed java.net
 * socket, host and protocol exceptions, an SSL exception, or the Apache connect-timeout exception,
 * and as not one otherwise. Before its own check the method asks PatchProxy, using the
 * quickRedirect field, and a supported result replaces its answer.
 */
package com.bytedance.article.common.monitor.stack;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 这个类用来过滤非网络相关的异常。
 */
public class NetworkErrors {
    public static ChangeQuickRedirect quickRedirect;

    public static boolean isNetworkError(Throwable e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, quickRedirect, true, 5394);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null input is never a network error.
        if (e == null) {
            return false;
        }
        try {
            // Only the throwable's own class is tested and its cause chain is not walked, so an
            // IOException wrapping a SocketTimeoutException returns false.
            if (e instanceof ConnectTimeoutException ||
                    e instanceof SocketTimeoutException ||
                    e instanceof BindException ||
                    e instanceof ConnectException ||
                    e instanceof NoRouteToHostException ||
                    e instanceof PortUnreachableException ||
                    e instanceof SocketException ||
                    e instanceof UnknownHostException ||
                    e instanceof NoRouteToHostException ||
                    e instanceof ProtocolException ||
                    e instanceof SSLException ||
                    e instanceof ConnectTimeoutException ||
                    e instanceof SSLHandshakeException) {
                return true;
            }
        } catch (Throwable tr) {
            // Any Throwable raised during the checks is printed, and the method falls through to
            // false.
            tr.printStackTrace();
        }
        return false;
    }

}
