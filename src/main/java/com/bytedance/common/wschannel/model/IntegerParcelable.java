/*
 * Wraps one immutable int as an Android Parcelable so it can cross process boundaries.
 * writeToParcel writes the int and CREATOR rebuilds it through the Parcel constructor, so both
 * sides must handle the same single int.
 */
package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class IntegerParcelable implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int mData;

    public IntegerParcelable(int data) {
        this.mData = data;
    }

    public IntegerParcelable(Parcel in) {
        mData = in.readInt();
    }

    public int getData() {
        return mData;
    }

    public static final Creator<IntegerParcelable> CREATOR = new Creator<IntegerParcelable>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public IntegerParcelable createFromParcel(Parcel in) {
            // When the proxy reports support, its result is returned and the parcel is not read
            // here.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 7684);
            if (proxyResult.isSupported) {
                return (IntegerParcelable) proxyResult.result;
            }
            return new IntegerParcelable(in);
        }

        @Override
        public IntegerParcelable[] newArray(int size) {
            return new IntegerParcelable[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 7685).isSupported) {
            return;
        }
        // Exactly one int is written; the Parcel constructor reads one int back, so any added
        // field needs a matching read there.
        parcel.writeInt(mData);
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel holds only an int and no file descriptors.
        return 0;
    }
}
