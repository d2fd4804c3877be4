/*
 * Defines a Binder interface with a single call that turns a long length into an int chunk count,
 * together with the Stub that serves it and the Proxy that sends it across processes. A caller
 * converts an IBinder with asInterface. That returns the object itself when the binder lives in
 * this process, and otherwise wraps the binder in the proxy. The proxy writes the interface token
 * and the long, transacts code 1, then reads an exception marker and the int. The stub's
 * onTransact reads and writes in that same order. Each entry point first asks PatchProxy, and if
 * it reports support, returns its result without running the rest.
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

public interface IChunkCntAidlCalculator extends IInterface {
    int calculateChunkCount(long length) throws RemoteException;

    public static abstract class ChunkCntAidlCalculatorStub extends Binder implements IChunkCntAidlCalculator {
        public static ChangeQuickRedirect patchRedirect;

        public ChunkCntAidlCalculatorStub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it, so in-process callers skip the proxy and parcel copying.
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
        }

        public static IChunkCntAidlCalculator asInterface(IBinder iBinder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, patchRedirect, true, 72370);
            if (proxy.isSupported) {
                return (IChunkCntAidlCalculator) proxy.result;
            }
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
            // A binder from another process yields null from queryLocalInterface, so it is wrapped
            // in a proxy. A local object that does not implement this interface is also wrapped
            // rather than cast.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IChunkCntAidlCalculator)) ? new ChunkCntAidlCalculatorProxy(iBinder) : (IChunkCntAidlCalculator) queryLocalInterface;
        }

        public static IChunkCntAidlCalculator getDefaultImpl() {
            // This is the fallback the proxy uses when transact returns false. It stays null until
            // something assigns sDefaultImpl.
            return ChunkCntAidlCalculatorProxy.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, patchRedirect, false, 72369);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Code 1 is the only method call. The other recognised code answers with the
            // descriptor string, and every remaining code goes to Binder's own handling.
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
                return true;
            }
            // enforceInterface rejects a parcel whose token names a different interface, so such a
            // parcel never reaches calculateChunkCount.
            data.enforceInterface("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
            int calculateChunkCount = calculateChunkCount(data.readLong());
            // The marker must come before the result, because the proxy calls readException before
            // readInt.
            reply.writeNoException();
            reply.writeInt(calculateChunkCount);
            return true;
        }

        private static class ChunkCntAidlCalculatorProxy implements IChunkCntAidlCalculator {
            public static ChangeQuickRedirect patchRedirect;
            public static IChunkCntAidlCalculator sDefaultImpl;
            private IBinder mRemote;

            ChunkCntAidlCalculatorProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator
            public int calculateChunkCount(long length) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(length)}, this, patchRedirect, false, 72368);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                // Both parcels are returned to the pool in the finally block on every path,
                // including the fallback return and a thrown RemoteException.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator");
                    data.writeLong(length);
                    // If transact returns false and a default implementation is set, the call goes
                    // there. If none is set, the reply is read as usual.
                    if (!this.mRemote.transact(1, data, reply, 0) && ChunkCntAidlCalculatorStub.getDefaultImpl() != null) {
                        return ChunkCntAidlCalculatorStub.getDefaultImpl().calculateChunkCount(length);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
