/*
 * Holds one landing page's ad data: an id, a log extra, extra data and an optional DownloadInfo,
 * and makes it Parcelable. Each class writes its fields in a fixed order in writeToParcel and
 * reads them back in that same order in its Parcel constructor. Each CREATOR calls that
 * constructor. DownloadInfo is nested inside AdLpInfo as a Parcelable, so both read/write pairs
 * must stay in step.
 */
package com.ss.android.adlpwebview.jsb.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AdLpInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * addExtraInfo in FrontendFuncHandler reports this id only when it is above 0.
     */
    public final long adId;
    public final String adExtraData;
    /**
     * createFromParcel goes through fromParcel to the Parcel constructor; newArray returns an
     * array of the given size whose slots are all null.
     */
    public static final Parcelable.Creator<AdLpInfo> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AdLpInfo fromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 33325);
            return proxy.isSupported ? (AdLpInfo) proxy.result : new AdLpInfo(parcel);
        }

        public AdLpInfo[] arrayOf(int size) {
            return new AdLpInfo[size];
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return arrayOf(size);
        }
    };
    /**
     * May be null; writeParcelable and readParcelable carry a null through the parcel as null.
     */
    public final DownloadInfo downloadInfo;
    public final String logExtra;

    public static class DownloadInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final String packageName;
        public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public DownloadInfo fromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 33326);
                return proxy.isSupported ? (DownloadInfo) proxy.result : new DownloadInfo(parcel);
            }

            public DownloadInfo[] arrayOf(int size) {
                return new DownloadInfo[size];
            }

            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                return fromParcel(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int size) {
                return arrayOf(size);
            }
        };
        public final String appName;
        public final String downloadUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33327);
            return proxy.isSupported ? (String) proxy.result : "DownloadInfo{downloadUrl='" + this.downloadUrl + '\'' + ", packageName='" + this.packageName + '\'' + ", appName='" + this.appName + '\'' + '}';
        }

        /**
         * Unlike AdLpInfo, null strings are stored as given.
         */
        public DownloadInfo(String downloadUrl, String packageName, String appName) {
            this.downloadUrl = downloadUrl;
            this.packageName = packageName;
            this.appName = appName;
        }

        /**
         * Reads must follow the order used in writeToParcel: url, package, name. Swapping two
         * reads would silently put the package name into downloadUrl.
         */
        public DownloadInfo(Parcel parcel) {
            this.downloadUrl = parcel.readString();
            this.packageName = parcel.readString();
            this.appName = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 33328).isSupported) {
                parcel.writeString(this.downloadUrl);
                parcel.writeString(this.packageName);
                parcel.writeString(this.appName);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33329);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "AdLpInfo{adId=" + this.adId + ", logExtra='" + this.logExtra + '\'' + ", adExtraData='" + this.adExtraData + '\'' + ", downloadInfo=" + this.downloadInfo + '}';
    }

    public AdLpInfo(long adId, String logExtra, String adExtraData, DownloadInfo downloadInfo) {
        this.adId = adId;
        // Null becomes "", so instances built here never hold null, and toString shows '' rather
        // than null.
        if (logExtra == null) {
            logExtra = "";
        }
        this.logExtra = logExtra;
        if (adExtraData == null) {
            adExtraData = "";
        }
        this.adExtraData = adExtraData;
        this.downloadInfo = downloadInfo;
    }

    /**
     * Reads a long, two strings, then the nested object in the order writeToParcel writes them;
     * DownloadInfo's class loader lets readParcelable find that nested class. Strings are not
     * normalized here.
     */
    public AdLpInfo(Parcel parcel) {
        this.adId = parcel.readLong();
        this.logExtra = parcel.readString();
        this.adExtraData = parcel.readString();
        this.downloadInfo = (DownloadInfo) parcel.readParcelable(DownloadInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 33330).isSupported) {
            parcel.writeLong(this.adId);
            parcel.writeString(this.logExtra);
            parcel.writeString(this.adExtraData);
            parcel.writeParcelable(this.downloadInfo, flags);
        }
    }
}
