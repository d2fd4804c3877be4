/*
 * Stores a banner entry's two int codes, three strings and a nested Image, and marshals them
 * through an Android Parcel in a fixed order that the Parcel constructor reads back in the same
 * way. equals, writeToParcel and CREATOR.create consult PatchProxy.proxy first, while hashCode
 * hashes the six fields directly.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.Objects;

/**
 * Parcelable banner entry holding two ints, three strings and a nested Image. equals and hashCode
 * are both overridden here.
 */
public class Banner implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createFromParcel and newArray forward to create and newArrayOf. create returns the proxy's
     * result when it is supported, and otherwise a Banner built from the Parcel.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {

        public Banner create(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 51751);
            if (proxy.isSupported) {
                return (Banner) proxy.result;
            }
            return new Banner(parcel);
        }

        public Banner[] newArrayOf(int size) {
            return new Banner[size];
        }

        @Override
        public Banner createFromParcel(Parcel parcel) {
            return this.create(parcel);
        }

        @Override
        public Banner[] newArray(int size) {
            return this.newArrayOf(size);
        }
    };

    private int type;
    private int subType;
    private String image;
    private String url;
    private String id;
    private Image coverImage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Image coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51752);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (this == o) {
            return true;
        }
        if (!(o instanceof Banner)) {
            return false;
        }
        Banner banner = (Banner) o;
        // Fields are compared directly rather than through getters. The Objects.equals calls
        // accept null strings and a null coverImage, and coverImage equality depends on
        // Image.equals.
        return type == banner.type && subType == banner.subType && Objects.equals(image, banner.image) && Objects.equals(url, banner.url) && Objects.equals(id, banner.id) && Objects.equals(coverImage, banner.coverImage);
    }

    @Override
    public int hashCode() {
        // This uses the same six fields as equals, so equal banners hash alike; a field added to
        // one must also be added to the other.
        return Objects.hash(type, subType, image, url, id, coverImage);
    }



    public int describeContents() {

        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 51753).isSupported) {
            return;
        }
        parcel.writeInt(this.type);
        parcel.writeInt(this.subType);
        parcel.writeString(this.image);
        parcel.writeString(this.url);
        parcel.writeString(this.id);
        // writeParcelable records the Image's class name before its data, and a null coverImage is
        // written as a null marker that reads back as null.
        parcel.writeParcelable(this.coverImage, flags);
    }

    public Banner() {

    }

    /**
     * Reads in the exact write order: type, subType, image, url, id, then coverImage.
     */
    public Banner(Parcel parcel) {
        this.type = parcel.readInt();
        this.subType = parcel.readInt();
        this.image = parcel.readString();
        this.url = parcel.readString();
        this.id = parcel.readString();
        // Image's own class loader is passed so that the nested object's class can be resolved on
        // read. This read must stay last to match the position of writeParcelable.
        this.coverImage = parcel.readParcelable(Image.class.getClassLoader());
    }
}
