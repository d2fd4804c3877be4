/*
 * Binder interface with a single call that delivers two maps across processes once a cache load
 * completes. The stub is the receiving side: a subclass implements onLoadComplete, and onTransact
 * unmarshals call code 1 into two HashMaps and invokes it. asInterface gives callers either the
 * local stub object or a proxy that marshals the maps with writeMap and sends call code 1. Both
 * sides must use the same descriptor string and write and read the maps in the same order.
 */
package com.ss.android.socialbase.downloader.sqlcache;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;

public interface SqlCacheLoadCallback extends IInterface {
    /**
     * Map values must be types Parcel.writeValue can write, or marshalling in the proxy fails. On
     * the receiving side both maps arrive as HashMaps.
     */
    void onLoadComplete(Map downloadCacheMap, Map downloadChunkCacheMap) throws RemoteException;
    public static abstract class SqlCacheLoadCallbackStub extends Binder implements SqlCacheLoadCallback {
        public static ChangeQuickRedirect patchRedirect;

        private static class SqlCacheLoadCallbackProxy implements SqlCacheLoadCallback {
            public static ChangeQuickRedirect patchRedirect;
            /**
             * Fallback called locally when a transact returns false and this field is non-null.
             */
            public static SqlCacheLoadCallback defaultImpl;
            private IBinder remote;

            public IBinder asBinder() {
                return this.remote;
            }

            SqlCacheLoadCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Writes the token, then the first map, then the second, in the order onTransact reads
             * them.
             */
            public void onLoadComplete(Map downloadCacheMap, Map downloadChunkCacheMap) throws RemoteException {
                if (!PatchProxy.proxy(new Object[]{downloadCacheMap, downloadChunkCacheMap}, this, patchRedirect, false, 72181).isSupported) {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
                        _data.writeMap(downloadCacheMap);
                        _data.writeMap(downloadChunkCacheMap);
                        // When transact succeeds, or no default implementation is set,
                        // readException rethrows any exception the remote side wrote to the reply.
                        // Only a failed transact with a default set calls the default locally.
                        if (this.remote.transact(1, _data, _reply, 0) || SqlCacheLoadCallbackStub.getDefaultImpl() == null) {
                            _reply.readException();
                            return;
                        } else {
                            SqlCacheLoadCallbackStub.getDefaultImpl().onLoadComplete(downloadCacheMap, downloadChunkCacheMap);
                            return;
                        }
                    } finally {
                        // Runs on every path, including exceptions, returning both parcels to the
                        // pool.
                        _reply.recycle();
                        _data.recycle();
                    }
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static SqlCacheLoadCallback getDefaultImpl() {
            return SqlCacheLoadCallbackProxy.defaultImpl;
        }

        public SqlCacheLoadCallbackStub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface finds it within the same process.
            attachInterface(this, "com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
        }

        /**
         * Null gives null. A binder in the same process yields the stub itself, so calls skip
         * marshalling; any other binder is wrapped in a proxy.
         */
        public static SqlCacheLoadCallback asInterface(IBinder obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, patchRedirect, true, 72182);
            if (proxy.isSupported) {
                return (SqlCacheLoadCallback) proxy.result;
            } else if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
                if (iin == null || !(iin instanceof SqlCacheLoadCallback)) {
                    return new SqlCacheLoadCallbackProxy(obj);
                }
                return (SqlCacheLoadCallback) iin;
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, patchRedirect, false, 72183);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            switch (code) {
                case 1:
                    // Throws SecurityException if the caller wrote a different descriptor token.
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
                    // The maps are read in the order the proxy wrote them, using this class's
                    // loader to resolve value classes.
                    onLoadComplete(data.readHashMap(getClass().getClassLoader()), data.readHashMap(getClass().getClassLoader()));
                    // Lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // This code is answered with the descriptor string instead of a method call.
                    reply.writeString("com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
