/*
 * Carries two calls on a DownloadInfo across processes over Binder: notifyComplete under
 * transaction code 1, and the boolean canHandle under code 2. The proxy writes the descriptor and
 * then an int presence flag. When the DownloadInfo is non-null, its own parcel form follows the
 * flag. The stub reads the flag and rebuilds the object with DownloadInfo.CREATOR, or passes null
 * when the flag is 0. canHandle's answer comes back as an int, where nonzero means true. The code
 * numbers and the write order must stay the same on both sides, because the stub reads fields by
 * position.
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
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadCompleteHandlerAidl extends IInterface {
    void notifyComplete(DownloadInfo downloadInfo) throws RemoteException;

    boolean canHandle(DownloadInfo downloadInfo) throws RemoteException;

    abstract class DownloadCompleteHandlerStub extends Binder implements DownloadCompleteHandlerAidl {
        public static ChangeQuickRedirect changeRedirect;

        public DownloadCompleteHandlerStub() {
            // Registering under the descriptor is what lets asInterface return this object
            // unwrapped to callers in the same process.
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadCompleteAidlHandler");
        }

        public static DownloadCompleteHandlerAidl asInterface(IBinder iBinder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, changeRedirect, true, 72403);
            if (proxy.isSupported) {
                return (DownloadCompleteHandlerAidl) proxy.result;
            } else if (iBinder == null) {
                return null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                // A binder whose local interface is missing or of another type, such as a remote
                // one, gets wrapped in a new proxy.
                return (queryLocalInterface == null || !(queryLocalInterface instanceof DownloadCompleteHandlerAidl)) ? new DownloadCompleteHandlerProxy(iBinder) : (DownloadCompleteHandlerAidl) queryLocalInterface;
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeRedirect, false, 72402);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if (code != 1) {
                // result starts true and is cleared only when canHandle returns false, so the int
                // written always equals canHandle's answer.
                boolean result = true;
                if (code != 2) {
                    // Codes other than 1, 2 and this one go to Binder's default handler; this one
                    // only replies with the descriptor.
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                    return true;
                }
                data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                // The leading int is the presence flag the proxy wrote. A 0 means the sender
                // passed null; anything else means a DownloadInfo follows and CREATOR reads it.
                DownloadInfo createFromParcel = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                boolean canHandle = canHandle(createFromParcel);
                reply.writeNoException();
                if (!canHandle) {
                    result = false;
                }
                reply.writeInt(result ? 1 : 0);
                return true;
            } else {
                data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                // Uses the same flag-then-object decoding as canHandle, so notifyComplete may
                // receive null.
                notifyComplete(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
        }

        public static DownloadCompleteHandlerAidl getDefaultImpl() {
            return DownloadCompleteHandlerProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class DownloadCompleteHandlerProxy implements DownloadCompleteHandlerAidl {
            public static ChangeQuickRedirect changeRedirect;
            public static DownloadCompleteHandlerAidl defaultImpl;
            private IBinder remote;

            DownloadCompleteHandlerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void notifyComplete(DownloadInfo downloadInfo) throws RemoteException {
                if (!PatchProxy.proxy(new Object[]{downloadInfo}, this, changeRedirect, false, 72400).isSupported) {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                        // Writing 1 before the object, or 0 alone for null, keeps the stub's flag
                        // check in step with what follows.
                        if (downloadInfo != null) {
                            data.writeInt(1);
                            downloadInfo.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // A blocking call with flags 0. When transact reports false and
                        // defaultImpl is set, the notification goes to that local object;
                        // otherwise readException rethrows a remote exception.
                        if (this.remote.transact(1, data, reply, 0) || DownloadCompleteHandlerStub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            DownloadCompleteHandlerStub.getDefaultImpl().notifyComplete(downloadInfo);
                        }
                    } finally {
                        // Recycled in finally so the parcels are released even when transact or
                        // readException throws.
                        reply.recycle();
                        data.recycle();
                    }
                }
            }

            public boolean canHandle(DownloadInfo downloadInfo) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadInfo}, this, changeRedirect, false, 72401);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadCompleteAidlHandler");
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 2 selects canHandle on the stub; sending code 1 would run
                    // notifyComplete instead.
                    if (this.remote.transact(2, data, reply, 0) || DownloadCompleteHandlerStub.getDefaultImpl() == null) {
                        reply.readException();
                        boolean result = true;
                        // Any nonzero reply counts as true; the stub writes only 1 or 0.
                        if (reply.readInt() == 0) {
                            result = false;
                        }
                        return result;
                    }
                    // Reached only when transact returned false and defaultImpl is set.
                    return DownloadCompleteHandlerStub.getDefaultImpl().canHandle(downloadInfo);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
