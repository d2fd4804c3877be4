/*
 * Carries a no-argument notifySpaceReady call between processes over Binder. The caller uses the
 * proxy that asInterface returns. That proxy writes the interface descriptor into a Parcel and
 * sends transaction code 1. The receiving stub checks the descriptor and runs its own
 * notifySpaceReady. asInterface, onTransact and the proxy method each call PatchProxy.proxy first;
 * when isSupported is set, its result is used and the normal body is skipped.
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

public interface DiskSpaceCallbackAidl extends IInterface {
    void notifySpaceReady() throws RemoteException;

    abstract class DiskSpaceCallbackStub extends Binder implements DiskSpaceCallbackAidl {
        public static ChangeQuickRedirect changeRedirect;

        public DiskSpaceCallbackStub() {
            // Registering this object under the descriptor lets queryLocalInterface in the same
            // process return it directly, so in-process calls skip parceling.
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
        }

        /**
         * A null binder gives null, and a same-process stub is returned as it is. Any other binder
         * is wrapped in a new proxy that transacts on it.
         */
        public static DiskSpaceCallbackAidl asInterface(IBinder iBinder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, changeRedirect, true, 72405);
            if (proxy.isSupported) {
                return (DiskSpaceCallbackAidl) proxy.result;
            } else if (iBinder == null) {
                return null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
                return (queryLocalInterface == null || !(queryLocalInterface instanceof DiskSpaceCallbackAidl)) ? new DiskSpaceCallbackProxy(iBinder) : (DiskSpaceCallbackAidl) queryLocalInterface;
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeRedirect, false, 72406);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if (code != 1) {
                // Codes other than 1 and this one go to Binder's default handling; for this code
                // the stub only replies with its descriptor string.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
                return true;
            } else {
                // Throws if the caller wrote a different interface token, so a mismatched client
                // never reaches notifySpaceReady.
                data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
                notifySpaceReady();
                reply.writeNoException();
                return true;
            }
        }

        public static DiskSpaceCallbackAidl getDefaultImpl() {
            return DiskSpaceCallbackProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class DiskSpaceCallbackProxy implements DiskSpaceCallbackAidl {
            public static ChangeQuickRedirect changeRedirect;
            public static DiskSpaceCallbackAidl defaultImpl;
            private IBinder remote;

            DiskSpaceCallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void notifySpaceReady() throws RemoteException {
                if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 72404).isSupported) {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlCallback");
                        // Flags 0 make this a blocking two-way call. If transact reports false and
                        // defaultImpl is set, the call runs on that local object instead;
                        // otherwise readException rethrows any exception recorded by the remote
                        // side.
                        if (this.remote.transact(1, data, reply, 0) || DiskSpaceCallbackStub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            DiskSpaceCallbackStub.getDefaultImpl().notifySpaceReady();
                        }
                    } finally {
                        // Both parcels are recycled on every path, including exceptions, so
                        // neither may be kept after return.
                        reply.recycle();
                        data.recycle();
                    }
                }
            }
        }
    }
}
