/*
 * Sends a boolean checkForbidden call across processes over Binder and hands a
 * ForbiddenCallbackAidl to the other process. Under transaction code 1 the proxy sends the
 * descriptor and the callback's binder, and it decodes a nonzero reply int as true. The stub turns
 * the binder back into a ForbiddenCallbackAidl with that type's asInterface, runs checkForbidden
 * and writes 1 or 0. Because only a binder crosses, the receiver can call isForbidden and
 * updateForbiddenList back on the caller's object.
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

public interface ForbiddenHandlerAidl extends IInterface {
    boolean checkForbidden(ForbiddenCallbackAidl forbiddenCallbackAidl) throws RemoteException;

    abstract class ForbiddenHandlerStub extends Binder implements ForbiddenHandlerAidl {
        public static ChangeQuickRedirect changeRedirect;

        public ForbiddenHandlerStub() {
            // Registers this object so asInterface in the same process returns it without a proxy.
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
        }

        /**
         * Null gives null, and a matching local object is cast and returned. Any other binder gets
         * a new proxy on each call.
         */
        public static ForbiddenHandlerAidl asInterface(IBinder iBinder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, changeRedirect, true, 72415);
            if (proxy.isSupported) {
                return (ForbiddenHandlerAidl) proxy.result;
            } else if (iBinder == null) {
                return null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                return (queryLocalInterface == null || !(queryLocalInterface instanceof ForbiddenHandlerAidl)) ? new ForbiddenHandlerProxy(iBinder) : (ForbiddenHandlerAidl) queryLocalInterface;
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeRedirect, false, 72416);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if (code != 1) {
                // Codes other than 1 and this one go to Binder; this one only writes the
                // descriptor.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                return true;
            } else {
                data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                // A null binder from the proxy becomes a null callback here, since asInterface
                // returns null for null.
                boolean checkForbidden = checkForbidden(ForbiddenCallbackAidl.ForbiddenCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // Written as an int to match the proxy's readInt: true as 1, false as 0.
                reply.writeInt(checkForbidden ? 1 : 0);
                return true;
            }
        }

        public static ForbiddenHandlerAidl getDefaultImpl() {
            return ForbiddenHandlerProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ForbiddenHandlerProxy implements ForbiddenHandlerAidl {
            public static ChangeQuickRedirect changeRedirect;
            public static ForbiddenHandlerAidl defaultImpl;
            private IBinder remote;

            ForbiddenHandlerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean checkForbidden(ForbiddenCallbackAidl forbiddenCallbackAidl) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{forbiddenCallbackAidl}, this, changeRedirect, false, 72414);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                    IBinder iBinder = null;
                    // A null callback is sent as a null binder rather than dereferenced.
                    if (forbiddenCallbackAidl != null) {
                        iBinder = forbiddenCallbackAidl.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // A blocking call. If transact reports false and defaultImpl is set, the check
                    // runs on that local object with the original callback.
                    if (this.remote.transact(1, data, reply, 0) || ForbiddenHandlerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return ForbiddenHandlerStub.getDefaultImpl().checkForbidden(forbiddenCallbackAidl);
                } finally {
                    // Both parcels are recycled after the reply is read or an exception is thrown.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
