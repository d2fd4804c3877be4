/*
 * Holds a video's id and cover image as a cache-able value that can be sent through an Android
 * Parcel. The Parcel constructor reads vid and then coverImage, the same order writeToParcel
 * writes them, so the two must always change together. createFromParcel, equals and writeToParcel
 * first offer the call to PatchProxy. When the proxy reports isSupported, its result is used and
 * the local body is skipped.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.Objects;

public class VideoInfo implements Parcelable, ICacheData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds instances through the Parcel constructor unless the patch proxy supplies one.
     * newArray only allocates a typed array whose slots are null.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public VideoInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 65577);
            return proxy.isSupported ? (VideoInfo) proxy.result : new VideoInfo(source);
        }

        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    private String vid;

    private Image coverImage;

    public VideoInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. coverImage is read with Image's
     * class loader so the nested Parcelable class can be resolved.
     */
    public VideoInfo(Parcel in) {
        this.vid = in.readString();
        this.coverImage = in.readParcelable(Image.class.getClassLoader());
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public Image getCoverImage() {
        return this.coverImage;
    }

    public void setCoverImage(Image coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Compares vid and cover with null-tolerant Objects.equals; hashCode is derived from vid,
     * so equal instances hash alike.
     */
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 65578);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof VideoInfo)) {
                return false;
            }
            VideoInfo objItem = (VideoInfo) obj;
            if (!Objects.equals(this.vid, objItem.vid) || !Objects.equals(this.coverImage, objItem.coverImage)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Any instance with a null vid hashes to 0, because that is what Objects.hashCode returns
        // for null.
        return Objects.hashCode(this.vid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When the proxy handles the call, nothing is written here. Otherwise vid goes first and
     * coverImage second, and flags are passed through to the nested image.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 65579).isSupported) {
            dest.writeString(this.vid);
            dest.writeParcelable(this.coverImage, flags);
        }
    }
}
