/*
 * Holds one page of entries: the list elements are BlackListItem records of plain strings, and two
 * extra fields carry paging state, an offset and a flag saying more entries follow. Equality and
 * hashing cover both the elements and these two fields. equals, hashCode, writeToParcel and
 * createFromParcel first ask PatchProxy.proxy, and when it reports isSupported they return its
 * result instead of running their own body. Parceling writes the flag and then the offset, and
 * CREATOR rebuilds the object through the Parcel constructor.
 */
package com.ss.android.homed.pm_usercenter.blacklist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

public class BlackList extends ArrayList<BlackList.BlackListItem> implements Parcelable {
    /**
     * Passed to every PatchProxy.proxy call in the outer class; CREATOR declares its own field of
     * the same name for its call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Paging offset, compared in equals, mixed into hashCode and parceled after hasMore.
     */
    private int offset;
    private boolean hasMore;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Reads the same field as getHasMore; equals and hashCode go through this accessor.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public boolean equals(Object o) {
        // A supported proxy result replaces the whole comparison below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 52693);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (this == o) {
            return true;
        }
        if (!(o instanceof BlackList)) {
            return false;
        }
        // ArrayList.equals compares elements in order, so two pages with the same offset and flag
        // but different items are unequal.
        if (!super.equals(o)) {
            return false;
        }
        BlackList that = (BlackList) o;
        return isHasMore() == that.isHasMore() && getOffset() == that.getOffset();
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52692);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Combines the element hash with the same two fields equals checks, so equal pages always
        // hash alike.
        return Objects.hash(super.hashCode(), isHasMore(), getOffset());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 52694);
        if (proxyResult.isSupported) {
            return;
        }

        // The flag goes out as a single byte, 1 or 0, ahead of the int offset.
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeInt(this.offset);
    }

    public BlackList() {
    }

    public BlackList(Parcel in) {
        // Reads back in the order writeToParcel writes, byte then int; any nonzero byte gives
        // true.
        this.hasMore = in.readByte() != 0;
        this.offset = in.readInt();
    }

    public static final Parcelable.Creator<BlackList> CREATOR = new Parcelable.Creator<BlackList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public BlackList createFromParcel(Parcel source) {
            // Unless the proxy supplies an object, the parcel goes to the BlackList(Parcel)
            // constructor.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 52691);
            if (proxyResult.isSupported) {
                return (BlackList) proxyResult.result;
            }

            return new BlackList(source);
        }

        @Override
        public BlackList[] newArray(int size) {
            return new BlackList[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * One entry; every field is null until a setter runs.
     */
    public static class BlackListItem {

        private String name;
        private String link;
        private String image;
        private String title;
        private String remark;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        // The parser and the cache use these names: the avatar is the image, the subtitle the
        // remark; id and the vip badge urls are kept as they come.
        private String id;
        private String vipUrl;
        private String vipUrlSmall;

        /**
         * Alias of image: getAvatarUrl and setAvatarUrl use the same field as getImage and
         * setImage.
         */
        public String getAvatarUrl() {
            return image;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.image = avatarUrl;
        }

        /**
         * Returns remark, the field that setRemark writes.
         */
        public String getSubtitle() {
            return remark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setVipUrl(String vipUrl) {
            this.vipUrl = vipUrl;
        }

        public void setVipUrlSmall(String vipUrlSmall) {
            this.vipUrlSmall = vipUrlSmall;
        }
    }
}
