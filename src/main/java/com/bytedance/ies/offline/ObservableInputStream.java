/*
 * Wraps another InputStream and delegates every operation to it, so callers can notice I/O
 * failures without changing the data. read, skip, available, close and reset catch an IOException,
 * pass it to onReadError, and then rethrow the same exception, so the caller still sees the
 * original failure. mark and markSupported cannot throw and are forwarded without the hook.
 * onReadError does nothing here; subclasses override it. Each method first asks PatchProxy with
 * changeQuickRedirect and a fixed id, and when that reports isSupported, the proxied result is
 * returned instead of touching the wrapped stream.
 */
package com.bytedance.ies.offline;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.IOException;
import java.io.InputStream;

public class ObservableInputStream extends InputStream {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All data, position and mark state live in this stream; the wrapper keeps none of its own.
     */
    private InputStream wrapped;

    public ObservableInputStream(InputStream in) {
        wrapped = in;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buffer}, this, changeQuickRedirect, false, 14852);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            // Calls the wrapped stream's own read(byte[]), so a wrapped stream's override of this
            // overload is kept.
            return wrapped.read(buffer);
        } catch (IOException e) {
            // The hook runs before the rethrow, so a subclass sees the failure even if the caller
            // swallows the exception.
            onReadError(e);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Primitive arguments are boxed because the proxy takes an Object array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buffer, new Integer(offset), new Integer(length)},
                this, changeQuickRedirect, false, 14851);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return wrapped.read(buffer, offset, length);
        } catch (IOException e) {
            onReadError(e);
            throw e;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(n)}, this, changeQuickRedirect, false, 14858);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        try {
            return wrapped.skip(n);
        } catch (IOException e) {
            onReadError(e);
            throw e;
        }
    }

    @Override
    public int available() throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14856);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return wrapped.available();
        } catch (IOException e) {
            onReadError(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14859).isSupported) {
            return;
        }
        try {
            // A failure while closing also goes through onReadError.
            wrapped.close();
        } catch (IOException e) {
            onReadError(e);
            throw e;
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        if (PatchProxy.proxy(new Object[]{new Integer(readlimit)}, this, changeQuickRedirect, false, 14855).isSupported) {
            return;
        }
        // No hook here, since mark declares no IOException.
        wrapped.mark(readlimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14857).isSupported) {
            return;
        }
        try {
            wrapped.reset();
        } catch (IOException e) {
            onReadError(e);
            throw e;
        }
    }

    @Override
    public boolean markSupported() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14853);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14854);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return wrapped.read();
        } catch (IOException e) {
            onReadError(e);
            throw e;
        }
    }

    /**
     * Called once for every failing call, so a stream that fails several times reports several
     * times.
     */
    public void onReadError(IOException e) {

    }
}
