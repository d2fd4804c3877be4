/*
 * Carries a city name and an int decoration phrase, so it can be cached or passed between Android
 * components as a Parcelable. writeToParcel writes cityName and then decorationPhrase. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

public class DecorationInfo implements Parcelable, ICacheData {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int decorationPhrase;
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDecorationPhrase() {
        return decorationPhrase;
    }

    public void setDecorationPhrase(int decorationPhrase) {
        this.decorationPhrase = decorationPhrase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match DecorationInfo(Parcel). Reordering or adding a field on one side
     * only makes readString and readInt pick up the wrong values. When the PatchProxy call reports
     * support, nothing is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 65401).isSupported) {
            return;
        }
        dest.writeString(cityName);
        dest.writeInt(decorationPhrase);
    }

    public DecorationInfo() {
    }

    public DecorationInfo(Parcel in) {
        cityName = in.readString();
        decorationPhrase = in.readInt();
    }

    /**
     * Rebuilds instances from a Parcel. createFromParcel returns the patch result when supported
     * and otherwise reads through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<DecorationInfo> CREATOR = new Parcelable.Creator<DecorationInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public DecorationInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 65400);
            return proxyResult.isSupported ? (DecorationInfo) proxyResult.result : new DecorationInfo(source);
        }

        @Override
        public DecorationInfo[] newArray(int size) {
            return new DecorationInfo[size];
        }
    };
}
