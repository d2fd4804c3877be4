/*
 * Binder interface through which a client hands an AidlMsg and an optional MsgCallback to a remote
 * service. MsgServiceStub unpacks incoming transactions and calls its abstract send. The private
 * MsgServiceProxy packs calls for a remote IBinder, and MsgServiceClient obtains one through
 * asInterface. The stub and the proxy share the static DESCRIPTOR token, which the proxy
 * constructor decodes from the download settings when it is still empty.
 */
package com.ss.android.downloadlib.am.ipc;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.socialbase.appdownloader.util.StringCodec;

import org.json.JSONObject;

public interface MsgService extends android.os.IInterface {

    void send(AidlMsg msg, MsgCallback callback) throws android.os.RemoteException;

    public static abstract class MsgServiceStub extends android.os.Binder implements MsgService {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static String DESCRIPTOR = "";

        public MsgServiceStub() {
        }

        /**
         * A same-process binder that implements MsgService is returned directly. A remote binder
         * is wrapped in a MsgServiceProxy, and null gives null.
         */
        public static MsgService asInterface(android.os.IBinder obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 36659);
            if (result.isSupported) {
                return (MsgService) result.result;
            }
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof MsgService))) {
                return (MsgService) iin;
            }
            return new MsgService.MsgServiceStub.MsgServiceProxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, changeQuickRedirect, false, 36658);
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
                    MsgCallback _arg1;
                    _arg1 = MsgCallback.MsgCallbackStub.asInterface(data.readStrongBinder());
                    this.send(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class MsgServiceProxy implements MsgService {

            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * The token is decoded when a proxy is created, so the settings are read only at that
             * point. The decoded value is then shared with the stub through the static field.
             */
            MsgServiceProxy(android.os.IBinder remote) {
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
            public void send(AidlMsg msg, MsgCallback callback) throws android.os.RemoteException {
                if (PatchProxy.proxy(new Object[]{msg, callback}, this, changeQuickRedirect, false, 36657).isSupported) {
                    return;
                }
                // Both parcels are recycled in finally, whatever transact or readException does.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (msg != null) {
                        _data.writeInt(1);
                        msg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A null callback is sent as a null binder, and the stub's asInterface maps it
                    // back to null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flag 0 makes this a blocking two-way call. readException then surfaces any
                    // exception thrown by the remote send.
                    remote.transact(MsgServiceStub.TRANSACTION_send, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_send = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }
}
