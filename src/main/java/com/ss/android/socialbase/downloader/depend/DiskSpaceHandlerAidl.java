/*
 * Sends a boolean hasSpace query across processes over Binder, carrying two longs and a callback
 * binder. Under code 1 the proxy writes the descriptor, then first, then second, then the
 * callback's binder, in that order. It then reads back an int, where nonzero means true. The stub
 * reads the same fields in the same order and turns the binder back into a DiskSpaceCallbackAidl
 * through that type's asInterface; it writes the boolean as 1 or 0. Passing the callback as a
 * binder lets the receiving process call notifySpaceReady back into the caller's process.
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

public interface DiskSpaceHandlerAidl extends IInterface {
    boolean hasSpace(long first, long second, DiskSpaceCallbackAidl diskSpaceCallbackAidl) throws RemoteException;

    abstract class DiskSpaceHandlerStub extends Binder implements DiskSpaceHandlerAidl {
        public static ChangeQuickRedirect changeRedirect;

        public DiskSpaceHandlerStub() {
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
        }

        /**
         * Same lookup as on the callback side: null gives null, a local stub is used directly, and
         * any other binder is wrapped in a proxy.
         */
        public static DiskSpaceHandlerAidl asInterface(IBinder iBinder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, changeRedirect, true, 72409);
            if (proxy.isSupported) {
                return (DiskSpaceHandlerAidl) proxy.result;
            } else if (iBinder == null) {
                return null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                return (queryLocalInterface == null || !(queryLocalInterface instanceof DiskSpaceHandlerAidl)) ? new DiskSpaceHandlerProxy(iBinder) : (DiskSpaceHandlerAidl) queryLocalInterface;
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeRedirect, false, 72408);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if (code != 1) {
                // Codes other than 1 and this one fall through to Binder; this one only answers
                // with the descriptor.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                return true;
            } else {
                data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                // Java evaluates arguments left to right, so the two readLong calls consume first
                // and then second, matching the proxy's write order. A null binder yields a null
                // callback.
                boolean hasSpace = hasSpace(data.readLong(), data.readLong(), DiskSpaceCallbackAidl.DiskSpaceCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // Written as an int because the proxy reads it with readInt; for example, true
                // travels as 1 and is read back as true.
                reply.writeInt(hasSpace ? 1 : 0);
                return true;
            }
        }

        public static DiskSpaceHandlerAidl getDefaultImpl() {
            return DiskSpaceHandlerProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class DiskSpaceHandlerProxy implements DiskSpaceHandlerAidl {
            public static ChangeQuickRedirect changeRedirect;
            public static DiskSpaceHandlerAidl defaultImpl;
            private IBinder remote;

            DiskSpaceHandlerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean hasSpace(long first, long second, DiskSpaceCallbackAidl diskSpaceCallbackAidl) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(first), new Long(second), diskSpaceCallbackAidl}, this, changeRedirect, false, 72407);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                    data.writeLong(first);
                    data.writeLong(second);
                    IBinder iBinder = null;
                    // A null callback is sent as a null binder instead of failing on asBinder.
                    if (diskSpaceCallbackAidl != null) {
                        iBinder = diskSpaceCallbackAidl.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // If transact returns false and defaultImpl is set, that local object answers
                    // the query and the reply parcel is not read.
                    if (this.remote.transact(1, data, reply, 0) || DiskSpaceHandlerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return DiskSpaceHandlerStub.getDefaultImpl().hasSpace(first, second, diskSpaceCallbackAidl);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
