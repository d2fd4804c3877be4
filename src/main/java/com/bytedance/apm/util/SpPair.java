/*
 * Holds a string key with a value of any type that Parcel.writeValue accepts, so a pair can be
 * passed through a Parcel. writeToParcel writes the key and then the value, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.bytedance.apm.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class SpPair implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String mKey;
    public Object mValue;

    public SpPair(String key, Object val) {
        mKey = key;
        mValue = val;
    }

    public SpPair(Parcel in) {
        mKey = in.readString();
        // This class's loader is passed so that Parcelable or Serializable values can be recreated
        // while reading.
        mValue = in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy supports the call, nothing is written for this pair.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4413).isSupported) {
            return;
        }
        dest.writeString(mKey);
        dest.writeValue(mValue);
    }

    /**
     * Parcelable requires this static; createFromParcel hands off to the Parcel constructor unless
     * PatchProxy supplies a result.
     */
    public static final Creator<SpPair> CREATOR = new Creator<SpPair>(){
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SpPair createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4412);
            if (result.isSupported) {
                return (SpPair) result.result;
            }
            return new SpPair(source);
        }

        @Override
        public SpPair[] newArray(int size) {
            return new SpPair[size];
        }
    };
}
