/*
 * Holds three int tallies, unused, used and expired, and moves them across an Android Parcel:
 * writeToParcel stores them in that fixed order and the Parcel constructor reads them back in the
 * same order. equals and hashCode both use all three values. create, equals, hashCode and
 * writeToParcel first call PatchProxy.proxy, and when its result reports isSupported they either
 * return that result or return at once, without running their own code.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class AwardCount implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the unmarshalling entry point. createFromParcel goes through create, which returns
     * the proxy's result when it is supported and otherwise builds a new instance from the parcel.
     */
    public static final Parcelable.Creator<AwardCount> CREATOR = new Parcelable.Creator<AwardCount>() {
        public AwardCount create(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 51743);
            if (proxy.isSupported) {
                return (AwardCount) proxy.result;
            }
            return new AwardCount(parcel);
        }

        public AwardCount[] newArrayOf(int size) {
            return new AwardCount[size];
        }

        @Override
        public AwardCount createFromParcel(Parcel parcel) {
            return this.create(parcel);
        }

        @Override
        public AwardCount[] newArray(int size) {
            return this.newArrayOf(size);
        }
    };

    private int unused;
    private int used;
    private int expired;

    public int getUnused() {
        return unused;
    }

    public void setUnused(int unused) {
        this.unused = unused;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51745);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (this == o) {
            return true;
        }
        if (!(o instanceof AwardCount)) {
            return false;
        }
        AwardCount awardCount = (AwardCount) o;
        return getUnused() == awardCount.getUnused() &&
                getUsed() == awardCount.getUsed() &&
                getExpired() == awardCount.getExpired();
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51744);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Objects.hash computes 31*(31*(31+unused)+used)+expired, so unused=2, used=1 and
        // expired=0 give 31744.
        return Objects.hash(getUnused(), getUsed(), getExpired());
    }



    public int describeContents() {

        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // When the proxy reports support, nothing is written and the method returns at once.
        if (PatchProxy.proxy(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 51746).isSupported) {
            return;
        }
        // This order must match the Parcel constructor; swapping two writes would silently load
        // one tally into another field on read.
        parcel.writeInt(this.unused);
        parcel.writeInt(this.used);
        parcel.writeInt(this.expired);
    }

    /**
     * All three counts stay at 0 until the setters run.
     */
    public AwardCount() {

    }

    public AwardCount(Parcel parcel) {
        this.unused = parcel.readInt();
        this.used = parcel.readInt();
        this.expired = parcel.readInt();
    }
}
