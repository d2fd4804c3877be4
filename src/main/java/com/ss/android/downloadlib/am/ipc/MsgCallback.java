/*
 * Binder interface for a one-method reply channel: a MsgCallback binder travels with each
 * MsgService request, and the remote side calls send on it. MsgCallbackStub is the receiving end;
 * it unmarshals transactions in onTransact and dispatches them to its abstract send. The private
 * proxy marshals send calls into transactions on a remote IBinder. Both ends use the shared static
 * DESCRIPTOR, which the proxy constructor fills in when it is still empty.
 */
package com.ss.android.downloadlib.am.ipc;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.socialbase.appdownloader.util.StringCodec;

import org.json.JSONObject;

public interface MsgCallback extends android.os.IInterface {

    void send(AidlMsg msg) throws android.os.RemoteException;

    public static abstract class MsgCallbackStub extends android.os.Binder implements com.ss.android.downloadlib.am.ipc.MsgCallback {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Interface token used by queryLocalInterface, writeInterfaceToken and enforceInterface.
         * It is mutable and shared, so both processes need the same decoded value or
         * enforceInterface rejects the call.
         */
        public static String DESCRIPTOR = "";

        public MsgCallbackStub() {
        }

        /**
         * A binder that lives in this process and implements MsgCallback is returned as is, which
         * avoids parceling. Any other binder is wrapped in a proxy, and a null binder gives null.
         */
        public static com.ss.android.downloadlib.am.ipc.MsgCallback asInterface(android.os.IBinder obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 36663);
            if (result.isSupported) {
                return (com.ss.android.downloadlib.am.ipc.MsgCallback) result.result;
            }
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof MsgCallback))) {
                return (MsgCallback) iin;
            }
            return new MsgCallback.MsgCallbackStub.MsgCallbackProxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, changeQuickRedirect, false, 36662);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_send: {
                    data.enforceInterface(DESCRIPTOR);
                    AidlMsg _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = AidlMsg.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.send(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class MsgCallbackProxy implements MsgCallback {

            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Decodes the shared DESCRIPTOR from the settings JSON before any transaction writes
             * it as the token.
             */
            MsgCallbackProxy(android.os.IBinder remote) {
                if (TextUtils.isEmpty(DESCRIPTOR)) {
                    JSONObject jsonObject = DownloadGlobals.getSettings();
                    String hs = jsonObject.optString("");
                    DESCRIPTOR = StringCodec.decode(jsonObject.optString(""), hs);
                }
                this.remote = remote;
            }

            private android.os.IBinder remote;

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void send(AidlMsg msg) throws android.os.RemoteException {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 36660).isSupported) {
                    return;
                }
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The 1/0 flag has to come before the message so that onTransact knows whether
                    // to call createFromParcel.
                    if (msg != null) {
                        _data.writeInt(1);
                        msg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(MsgCallbackStub.TRANSACTION_send, _data, _reply, 0);
                    // Rethrows on this side any exception that the remote send recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * First user transaction code; the proxy and the stub must agree on it.
         */
        static final int TRANSACTION_send = (FIRST_CALL_TRANSACTION + 0);
    }
}
