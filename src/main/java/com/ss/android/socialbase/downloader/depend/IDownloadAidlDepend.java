/*
 * Sends a download event across processes through a Binder stub and proxy. The event is a
 * DownloadInfo, a BaseException and an int status. asInterface returns the in-process object when
 * the binder is local and wraps it in a proxy otherwise. Each of the two objects travels behind an
 * int presence flag: 1 followed by the object's own parcel form, or 0 for null. The status int
 * comes last, and the proxy writes and the stub reads in exactly that order. Transact uses flag 0,
 * so the caller waits for the receiver. The reply carries only the exception marker.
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
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadAidlDepend extends IInterface {
    void notifyDownloadEvent(DownloadInfo downloadInfo, BaseException baseException, int status) throws RemoteException;

    public static abstract class DownloadAidlDependStub extends Binder implements IDownloadAidlDepend {
        public static ChangeQuickRedirect patchRedirect;

        public DownloadAidlDependStub() {
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
        }

        public static IDownloadAidlDepend asInterface(IBinder iBinder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, patchRedirect, true, 72372);
            if (proxy.isSupported) {
                return (IDownloadAidlDepend) proxy.result;
            }
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
            // Other-process binders and local objects of another interface both get a new proxy.
            // Only a matching local object is returned as it is.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDownloadAidlDepend)) ? new DownloadAidlDependProxy(iBinder) : (IDownloadAidlDepend) queryLocalInterface;
        }

        public static IDownloadAidlDepend getDefaultImpl() {
            // This is the fallback the proxy calls when transact returns false. It is null unless
            // sDefaultImpl has been assigned.
            return DownloadAidlDependProxy.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, patchRedirect, false, 72373);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
                return true;
            }
            // A parcel carrying another interface's token is rejected here, before any event data
            // is read.
            data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
            // Java evaluates arguments left to right, so each flag is read just before its object
            // and the status int is read last, matching the proxy's write order. A 0 flag passes
            // null for that argument.
            notifyDownloadEvent(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null, data.readInt());
            // The method returns nothing, so only the no-exception marker goes into the reply.
            reply.writeNoException();
            return true;
        }

        private static class DownloadAidlDependProxy implements IDownloadAidlDepend {
            public static ChangeQuickRedirect patchRedirect;
            public static IDownloadAidlDepend sDefaultImpl;
            private IBinder mRemote;

            DownloadAidlDependProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend
            public void notifyDownloadEvent(DownloadInfo downloadInfo, BaseException baseException, int status) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{downloadInfo, baseException, new Integer(status)}, this, patchRedirect, false, 72371).isSupported) {
                    return;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
                    // Example: a null downloadInfo with a non-null exception and status 5 writes
                    // 0, then 1 and the exception's fields, then 5.
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (baseException != null) {
                        data.writeInt(1);
                        baseException.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(status);
                    // If transact returns false and a default is set, the event is handed to the
                    // default implementation and the reply is never read.
                    if (!this.mRemote.transact(1, data, reply, 0) && DownloadAidlDependStub.getDefaultImpl() != null) {
                        DownloadAidlDependStub.getDefaultImpl().notifyDownloadEvent(downloadInfo, baseException, status);
                        return;
                    }
                    // readException rethrows an exception that the receiving side reported in the
                    // reply.
                    reply.readException();
                } finally {
                    // The parcels are recycled on both the normal path and the early return.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
