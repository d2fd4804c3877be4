/*
 * Lets one process ask another to turn a path string and a file name into a Uri, using a Binder
 * stub and proxy. asInterface gives back the in-process implementation when there is one and a
 * proxy otherwise. The proxy writes the two strings in path, fileName order, and the stub reads
 * them in the same order. The Uri comes back behind a presence flag: 1 plus the parcelled Uri, or
 * 0 when the implementation returned null. This lets the proxy return null as well.
 */
package com.ss.android.socialbase.downloader.depend;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public interface IDownloadAidlFileProvider extends IInterface {
    Uri resolveFileUri(String path, String fileName) throws RemoteException;

    public static abstract class DownloadAidlFileProviderStub extends Binder implements IDownloadAidlFileProvider {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Attaching the descriptor is what lets asInterface recognise this object as local.
         */
        public DownloadAidlFileProviderStub() {
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
        }

        public static IDownloadAidlFileProvider asInterface(IBinder iBinder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, patchRedirect, true, 72376);
            if (proxy.isSupported) {
                return (IDownloadAidlFileProvider) proxy.result;
            }
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
            // A null local interface means the binder belongs to another process, so calls must go
            // through a proxy that parcels them.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDownloadAidlFileProvider)) ? new DownloadAidlFileProviderProxy(iBinder) : (IDownloadAidlFileProvider) queryLocalInterface;
        }

        public static IDownloadAidlFileProvider getDefaultImpl() {
            // The proxy falls back to this when transact returns false. It is null unless
            // sDefaultImpl is set.
            return DownloadAidlFileProviderProxy.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, patchRedirect, false, 72375);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
                return true;
            }
            // A request whose token does not match this descriptor is rejected before its strings
            // are read.
            data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
            // The two readString calls run left to right, so the first string becomes path and the
            // second becomes fileName.
            Uri resolveFileUri = resolveFileUri(data.readString(), data.readString());
            // The marker is written before the Uri because the proxy calls readException first.
            reply.writeNoException();
            if (resolveFileUri != null) {
                reply.writeInt(1);
                // Flag 1 marks the write as a return value.
                resolveFileUri.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        private static class DownloadAidlFileProviderProxy implements IDownloadAidlFileProvider {
            public static ChangeQuickRedirect patchRedirect;
            public static IDownloadAidlFileProvider sDefaultImpl;
            private IBinder mRemote;

            DownloadAidlFileProviderProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider
            public Uri resolveFileUri(String path, String fileName) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path, fileName}, this, patchRedirect, false, 72374);
                if (proxy.isSupported) {
                    return (Uri) proxy.result;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    // Either string may be null, because Parcel writes and reads null strings as
                    // null.
                    data.writeString(path);
                    data.writeString(fileName);
                    // If transact returns false and a default is set, the default resolves the Uri
                    // instead and the reply is not read.
                    if (!this.mRemote.transact(1, data, reply, 0) && DownloadAidlFileProviderStub.getDefaultImpl() != null) {
                        return DownloadAidlFileProviderStub.getDefaultImpl().resolveFileUri(path, fileName);
                    }
                    reply.readException();
                    // A 0 flag means no Uri bytes follow, so null is returned without touching the
                    // Uri creator.
                    return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both parcels go back to the pool whichever way the method exits.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
