/*
 * Holds the media and author details attached to a guide layout as plain fields with getters and
 * setters, and makes them Parcelable so they can be written into a Parcel, as Layout does.
 * writeToParcel and the Parcel constructor must handle the eight fields in the same order, and the
 * CREATOR hands incoming parcels to that constructor. equals and hashCode compare the same eight
 * fields, so two distinct instances with equal values match. Each overridable method first calls
 * PatchProxy.proxy and returns that result instead of running its body when isSupported is set.
 */
package com.ss.android.homed.pm_app_base.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

/**
 * 引导规则中附带的媒体信息bean
 */
public class GuideMediaInfo implements Parcelable {
    /**
     * Shared static passed to every PatchProxy.proxy call in this class; the nested CREATOR
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 媒体id
     */
    private String mediaId;
    private String userId;
    private String avatarUrl;
    private String name;
    private String description;
    private boolean follow;
    private String vUrl;
    private String vUrlSmall;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getvUrl() {
        return vUrl;
    }

    public void setvUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public String getvUrlSmall() {
        return vUrlSmall;
    }

    public void setvUrlSmall(String vUrlSmall) {
        this.vUrlSmall = vUrlSmall;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 40011);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof GuideMediaInfo)) {
            return false;
        }
        GuideMediaInfo that = (GuideMediaInfo)o;
        // The boolean follow is compared with == and each String with Objects.equals, so two nulls
        // count as equal and a null never throws; a field added to the class must join both this
        // chain and hashCode, or equal objects could hash differently.
        return isFollow() == that.isFollow() &&
                Objects.equals(getMediaId(), that.getMediaId()) &&
                Objects.equals(getUserId(), that.getUserId()) &&
                Objects.equals(getAvatarUrl(), that.getAvatarUrl()) &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getDescription(), that.getDescription()) &&
                Objects.equals(getvUrl(), that.getvUrl()) &&
                Objects.equals(getvUrlSmall(), that.getvUrlSmall());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40010);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Hashes exactly the fields equals compares, so equal instances always get equal hash
        // codes; follow is boxed to Boolean for Objects.hash.
        return Objects.hash(getMediaId(), getUserId(), getAvatarUrl(), getName(), getDescription(), isFollow(),
                getvUrl(), getvUrlSmall());
    }

    /**
     * The platform looks up this factory by its public static name; createFromParcel rebuilds
     * through the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<GuideMediaInfo> CREATOR =
            new Creator<GuideMediaInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public GuideMediaInfo createFromParcel(Parcel source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 40009);
                    if (result.isSupported) {
                        return (GuideMediaInfo) result.result;
                    }
                    return new GuideMediaInfo(source);
                }

                public GuideMediaInfo[] newArray(int size) {
                    return new GuideMediaInfo[size];
                }
            };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 40012).isSupported) {
            return;
        }
        // The write order is the wire format: the Parcel constructor reads mediaId, userId,
        // avatarUrl, name, description, follow, vUrl, vUrlSmall in this same sequence, and
        // reordering either side shifts every later value.
        parcel.writeString(this.mediaId);
        parcel.writeString(this.userId);
        parcel.writeString(this.avatarUrl);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        // follow goes out as byte 1 or 0 and is read back as true for any non-zero byte.
        parcel.writeByte(this.follow ? (byte)1 : (byte)0);
        parcel.writeString(this.vUrl);
        parcel.writeString(this.vUrlSmall);
    }

    /**
     * Leaves every String null and follow false until the setters fill them.
     */
    public GuideMediaInfo() {
    }

    /**
     * Counterpart of writeToParcel; a null String written there comes back as null here.
     */
    public GuideMediaInfo(Parcel parcel) {
        this.mediaId = parcel.readString();
        this.userId = parcel.readString();
        this.avatarUrl = parcel.readString();
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.follow = parcel.readByte() != 0;
        this.vUrl = parcel.readString();
        this.vUrlSmall = parcel.readString();
    }
}
