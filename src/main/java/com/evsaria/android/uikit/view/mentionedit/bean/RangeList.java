/*
 * Presents a list of Range objects as a Parcelable, so the whole list can pass through a Parcel as
 * one value. Its CREATOR rebuilds instances through the Parcel constructor unless the patch proxy
 * supplies the result.
 */
package com.evsaria.android.uikit.view.mentionedit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

public class RangeList extends ArrayList<Range> implements Parcelable {

    /**
     * createFromParcel and newArray delegate to the named helpers; only createRangeList goes
     * through the patch proxy.
     */
    public static final Creator<RangeList> CREATOR = new Creator<RangeList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RangeList createFromParcel(Parcel in) {
            return createRangeList(in);
        }

        @Override
        public RangeList[] newArray(int size) {
            return newRangeListArray(size);
        }

        public RangeList createRangeList(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 81547);
            if (proxy.isSupported) {
                return (RangeList) proxy.result;
            }
            return new RangeList(in);
        }

        public RangeList[] newRangeListArray(int size) {
            return new RangeList[size];
        }
    };

    public RangeList() {
    }

    @Override
    public int describeContents() {
        // Zero marks that no special objects such as file descriptors are written.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public RangeList(Parcel in) {
    }
}
