/*
 * Parcelable message carried across Binder by MsgService and MsgCallback; both stubs rebuild it
 * from incoming data through CREATOR. writeToParcel and the Parcel constructor must keep the same
 * field order: action, code, data, sourceApk, sourceApkInfo, hostVersionCode. The reading side
 * relies on position alone.
 */
package com.ss.android.downloadlib.am.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AidlMsg implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int action;

    public int code;
    /**
     * The string fields start empty, but the Parcel constructor sets them to null when a null was
     * written; equals and hashCode allow for a null data.
     */
    public String data = "";
    public int hostVersionCode;

    public String sourceApk = "";

    public String sourceApkInfo = "";

    public AidlMsg() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field has to be added
     * at the same position in both methods, or every later field is read from the wrong bytes.
     */
    public AidlMsg(Parcel in) {
        action = in.readInt();
        code = in.readInt();
        data = in.readString();
        sourceApk = in.readString();
        sourceApkInfo = in.readString();
        hostVersionCode = in.readInt();
    }

    public static final Creator<AidlMsg> CREATOR = new Creator<AidlMsg>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AidlMsg createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 36653);
            if (result.isSupported) {
                return (AidlMsg) result.result;
            }
            return new AidlMsg(in);
        }

        @Override
        public AidlMsg[] newArray(int size) {
            return new AidlMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 36656).isSupported) {
            return;
        }
        dest.writeInt(action);
        dest.writeInt(code);
        dest.writeString(data);
        dest.writeString(sourceApk);
        dest.writeString(sourceApkInfo);
        dest.writeInt(hostVersionCode);
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36655);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AidlMsg msg = (AidlMsg) o;

        return action == msg.action && code == msg.code && (data != null ? data.equals(msg.data) : msg.data == null);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36654);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = action;
        result = 31 * result + code;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "";
    }
}
