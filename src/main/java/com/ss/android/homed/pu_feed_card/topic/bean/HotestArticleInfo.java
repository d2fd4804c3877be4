/*
 * Holds the title, follow count, cover image and author of one article and lets it pass through an
 * Android Parcel. The Parcel constructor reads the fields in the order writeToParcel writes them:
 * title, follow count, cover image, then user info, so the two must change together. The
 * cover-image and user getters fall back to an empty string or zero when the nested object is
 * null. Each non-trivial method first asks PatchProxy, and when the returned result is marked
 * supported it returns that result instead of running its own body.
 */
package com.ss.android.homed.pu_feed_card.topic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.UserInfo;

import java.util.Objects;

public class HotestArticleInfo implements Parcelable {

    // Hook used by the hotfix framework to redirect method calls
    public static ChangeQuickRedirect changeQuickRedirect;

    private int followCount;
    private String title;
    private Image coverImageInfo;
    private UserInfo userInfo;

    /**
     * Rebuilds instances from a Parcel; createFromParcel hands off to the Parcel constructor
     * unless the patch proxy supplies an object, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<HotestArticleInfo> CREATOR = new Parcelable.Creator<HotestArticleInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HotestArticleInfo createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 68640);
            if (result.isSupported) {
                return (HotestArticleInfo) result.result;
            }
            return new HotestArticleInfo(parcel);
        }

        @Override
        public HotestArticleInfo[] newArray(int size) {
            return new HotestArticleInfo[size];
        }
    };

    public HotestArticleInfo() {
    }

    public HotestArticleInfo(Parcel parcel) {
        title = parcel.readString();
        followCount = parcel.readInt();
        // Nested objects are read with this class's loader; a null written by writeParcelable
        // comes back as null, which the getters below handle.
        coverImageInfo = parcel.readParcelable(getClass().getClassLoader());
        userInfo = parcel.readParcelable(getClass().getClassLoader());
    }

    /**
     * Never returns null: a missing title becomes an empty string.
     */
    public String getTitle() { return title == null ? "" : title; }

    public String getCoverImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68643);
        if (result.isSupported) {
            return (String) result.result;
        }
        return coverImageInfo != null ? coverImageInfo.getUrl() : "";
    }

    public int getCoverImageWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68641);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // With no cover image the width is 0, just as the URL above becomes an empty string.
        return coverImageInfo != null ? coverImageInfo.getWidth() : 0;
    }

    public int getFollowCount() { return followCount; }

    public Image getCoverImageInfo() { return coverImageInfo; }

    public void setTitle(String title) { this.title = title; }

    public void setFollowCount(int followCount) { this.followCount = followCount; }

    public void setCoverImageInfo(Image coverImageInfo) { this.coverImageInfo = coverImageInfo; }

    public UserInfo getUserInfo() { return userInfo; }

    public String getUserName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68645);
        if (result.isSupported) {
            return (String) result.result;
        }
        return userInfo != null ? userInfo.getName() : "";
    }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 68642);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Equality uses follow count, title and cover image only, so two objects that differ just
        // in userInfo are equal; hashCode below hashes the same three fields, which keeps the two
        // consistent.
        if (this == o) return true;
        if (!(o instanceof HotestArticleInfo)) return false;
        final HotestArticleInfo other = (HotestArticleInfo) o;
        return followCount == other.followCount
                && Objects.equals(title, other.title)
                && Objects.equals(coverImageInfo, other.coverImageInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(followCount, title, coverImageInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // When the proxy result is supported nothing is written, so the parcel receives none of
        // this object's fields.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 68644).isSupported) {
            return;
        }
        parcel.writeString(title);
        parcel.writeInt(followCount);
        parcel.writeParcelable(coverImageInfo, flags);
        parcel.writeParcelable(userInfo, flags);
    }
}
