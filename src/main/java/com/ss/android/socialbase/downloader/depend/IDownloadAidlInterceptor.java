/*
 * Exposes one yes-or-no query, shouldIntercept, across processes through a Binder stub and proxy.
 * asInterface returns the local implementation when the binder is in this process and otherwise
 * wraps the binder in a proxy. The request carries only the interface token. The reply carries the
 * exception marker and then the boolean as an int, 1 for true and 0 for false. The proxy treats
 * any nonzero int as true.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public interface IDownloadAidlInterceptor extends IInterface {
    boolean shouldIntercept() throws RemoteException;

    public static abstract class DownloadAidlInterceptorStub extends Binder implements IDownloadAidlInterceptor {
        public static ChangeQuickRedirect patchRedirect;

        public DownloadAidlInterceptorStub() {
            // This registration is what queryLocalInterface finds in asInterface, so local callers
            // get this object directly.
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
        }

        public static IDownloadAidlInterceptor asInterface(IBinder iBinder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, patchRedirect, true, 72378);
            if (proxy.isSupported) {
                return (IDownloadAidlInterceptor) proxy.result;
            }
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
            // A binder from another process, or a local object of a different interface type, is
            // wrapped in a proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDownloadAidlInterceptor)) ? new DownloadAidlInterceptorProxy(iBinder) : (IDownloadAidlInterceptor) queryLocalInterface;
        }

        public static IDownloadAidlInterceptor getDefaultImpl() {
            // This is the proxy's fallback for a false transact, null until sDefaultImpl is
            // assigned.
            return DownloadAidlInterceptorProxy.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, patchRedirect, false, 72379);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (code != 1) {
                // Any code other than the method call or the descriptor query goes to Binder's
                // default onTransact.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
                return true;
            }
            // The request has no arguments, so the token check is all that is read from data.
            data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
            boolean shouldIntercept = shouldIntercept();
            reply.writeNoException();
            // The boolean is encoded as an int, because the proxy decodes it with readInt.
            reply.writeInt(shouldIntercept ? 1 : 0);
            return true;
        }

        private static class DownloadAidlInterceptorProxy implements IDownloadAidlInterceptor {
            public static ChangeQuickRedirect patchRedirect;
            public static IDownloadAidlInterceptor sDefaultImpl;
            private IBinder mRemote;

            DownloadAidlInterceptorProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor
            public boolean shouldIntercept() throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72377);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Only the token is sent, because shouldIntercept takes no arguments.
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
                    // If transact returns false and a default implementation is set, that
                    // implementation answers instead.
                    if (!this.mRemote.transact(1, data, reply, 0) && DownloadAidlInterceptorStub.getDefaultImpl() != null) {
                        return DownloadAidlInterceptorStub.getDefaultImpl().shouldIntercept();
                    }
                    reply.readException();
                    // Any nonzero int reads as true, so a reply of 1 gives true and 0 gives false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
