/*
 * Carries two calls across processes over Binder. updateForbiddenList sends a list of strings
 * under transaction code 1, and isForbidden returns a boolean under code 2. The proxy marshals
 * each call after the descriptor token; for isForbidden it decodes a nonzero reply int as true.
 * The stub checks the token, unmarshals the data, runs its own implementation and writes the
 * reply. Both sides must keep the same codes and descriptor, or calls land on the wrong method or
 * enforceInterface throws.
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

import java.util.List;

public interface ForbiddenCallbackAidl extends IInterface {
    boolean isForbidden() throws RemoteException;

    void updateForbiddenList(List<String> list) throws RemoteException;

    abstract class ForbiddenCallbackStub extends Binder implements ForbiddenCallbackAidl {
        public static ChangeQuickRedirect changeRedirect;

        public ForbiddenCallbackStub() {
            // Lets queryLocalInterface return this object, so same-process callers bypass
            // parceling.
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
        }

        public static ForbiddenCallbackAidl asInterface(IBinder iBinder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, changeRedirect, true, 72413);
            if (proxy.isSupported) {
                return (ForbiddenCallbackAidl) proxy.result;
            } else if (iBinder == null) {
                return null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                // Same-process stubs are returned directly; other binders are wrapped in a proxy
                // so calls go through transact.
                return (queryLocalInterface == null || !(queryLocalInterface instanceof ForbiddenCallbackAidl)) ? new ForbiddenCallbackProxy(iBinder) : (ForbiddenCallbackAidl) queryLocalInterface;
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeRedirect, false, 72412);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if (code != 1) {
                // result stays true unless isForbidden returned false, so the written int is 1 for
                // true and 0 for false.
                boolean result = true;
                if (code != 2) {
                    // Unknown codes go to Binder; this code only answers with the descriptor
                    // string.
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    return true;
                }
                data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                boolean isForbidden = isForbidden();
                reply.writeNoException();
                if (!isForbidden) {
                    result = false;
                }
                reply.writeInt(result ? 1 : 0);
                return true;
            } else {
                data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                // createStringArrayList rebuilds the list written by writeStringList; a null list
                // sent by the proxy arrives as null.
                updateForbiddenList(data.createStringArrayList());
                reply.writeNoException();
                return true;
            }
        }

        public static ForbiddenCallbackAidl getDefaultImpl() {
            return ForbiddenCallbackProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ForbiddenCallbackProxy implements ForbiddenCallbackAidl {
            public static ChangeQuickRedirect changeRedirect;
            public static ForbiddenCallbackAidl defaultImpl;
            private IBinder remote;

            ForbiddenCallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void updateForbiddenList(List<String> list) throws RemoteException {
                if (!PatchProxy.proxy(new Object[]{list}, this, changeRedirect, false, 72411).isSupported) {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                        // writeStringList writes the size and then each string, so order and
                        // duplicates survive the trip.
                        data.writeStringList(list);
                        // Flags 0 block until the stub finishes. If transact reports false and
                        // defaultImpl is set, the update is applied to that local object instead.
                        if (this.remote.transact(1, data, reply, 0) || ForbiddenCallbackStub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            ForbiddenCallbackStub.getDefaultImpl().updateForbiddenList(list);
                        }
                    } finally {
                        // The parcels are recycled on every exit path, so references to them must
                        // not escape.
                        reply.recycle();
                        data.recycle();
                    }
                }
            }

            public boolean isForbidden() throws RemoteException {
                // Defaults to false; it becomes true only if a reply is read and its int is
                // nonzero.
                boolean result = false;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 72410);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    // Code 2 must match the stub's isForbidden branch.
                    if (this.remote.transact(2, data, reply, 0) || ForbiddenCallbackStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    // Used only when transact returned false and a default implementation was set.
                    return ForbiddenCallbackStub.getDefaultImpl().isForbidden();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
