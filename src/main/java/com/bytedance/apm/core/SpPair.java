/*
 * Carries one key and an arbitrary value across a Parcel: writeToParcel writes the key and then
 * the value, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Both entry points first ask PatchProxy whether a redirect handles the call.
 */
package com.bytedance.apm.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class SpPair implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String mKey;
    /**
     * The value must be a type that Parcel.writeValue accepts, or writing throws at runtime.
     */
    public Object mValue;

    public SpPair(String key, Object value) {
        mKey = key;
        mValue = value;
    }

    public SpPair(Parcel in) {
        mKey = in.readString();
        // The read order must match the write order in writeToParcel; this class's loader is
        // passed so that readValue can rebuild class-typed values.
        mValue = in.readValue(this.getClass().getClassLoader());
    }

    public static final Creator<SpPair> CREATOR = new Creator<SpPair>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SpPair createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 3351);
            if (result.isSupported) {
                return (SpPair) result.result;
            }
            return new SpPair(parcel);
        }

        public SpPair[] newArray(int size) {
            return new SpPair[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A supported patch result skips both writes; flags are boxed so they fit in the Object
        // argument array.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 3352).isSupported) {
            return;
        }
        parcel.writeString(mKey);
        parcel.writeValue(mValue);
    }
}
