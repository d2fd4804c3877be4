/*
 * Carries the data for the favorites-folder list popup (title, description, sender and receiver
 * ids and avatars, and a shared flag) and makes it Parcelable so it can travel inside an Intent or
 * Bundle. Equality and hashing use the same seven fields, so two instances that compare equal also
 * hash alike. writeToParcel and the Parcel constructor must keep one field order, because Parcel
 * values are read back by position. Several methods first ask PatchProxy, and when it reports the
 * call as supported they return its result instead of running their own body.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

/**
 * @Description 选择收藏夹列表弹窗data entity类
 * <p>
 * 定义其中具体数据结构
 */
public class FavoritesListDetail implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;

    private String description;

    private String fromUserId;

    private String fromUserAvatar;

    private String toUserId;

    private String toUserAvatar;

    /**
     * Goes into the parcel as a single byte: 1 for true, 0 for false.
     */
    private boolean hasShared;

    public boolean isHasShared() {
        return hasShared;
    }

    public void setHasShared(boolean hasShared) {
        this.hasShared = hasShared;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 54573);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so a subclass instance can compare
        // equal; a null argument fails this test and yields false.
        if (!(o instanceof FavoritesListDetail)) return false;
        FavoritesListDetail detail = (FavoritesListDetail) o;
        return isHasShared() == detail.isHasShared() && Objects.equals(getTitle(), detail.getTitle())
                && Objects.equals(getDescription(), detail.getDescription())
                && Objects.equals(getFromUserId(), detail.getFromUserId())
                && Objects.equals(getToUserId(), detail.getToUserId())
                && Objects.equals(getFromUserAvatar(), detail.getFromUserAvatar())
                && Objects.equals(getToUserAvatar(), detail.getToUserAvatar());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54572);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Hashes exactly the fields that equals compares, which keeps the equals/hashCode
        // contract; null strings are accepted by Objects.hash.
        return Objects.hash(getTitle(), getDescription(), getFromUserId(),
                getToUserId(), getFromUserAvatar(), getToUserAvatar(), isHasShared());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 54574).isSupported) {
            return;
        }
        // The order is title, description, fromUserId, toUserId, fromUserAvatar, toUserAvatar,
        // then the flag byte. It differs from the field declaration order, and the Parcel
        // constructor must mirror it exactly or values land in the wrong fields.
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.fromUserId);
        dest.writeString(this.toUserId);
        dest.writeString(this.fromUserAvatar);
        dest.writeString(this.toUserAvatar);
        dest.writeByte(this.hasShared ? (byte) 1 : (byte) 0);
    }

    public FavoritesListDetail() {
    }

    /**
     * Reads values in the same order that writeToParcel wrote them; any byte other than 0 becomes
     * true.
     */
    public FavoritesListDetail(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.fromUserId = in.readString();
        this.toUserId = in.readString();
        this.fromUserAvatar = in.readString();
        this.toUserAvatar = in.readString();
        this.hasShared = in.readByte() != 0;
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<FavoritesListDetail> CREATOR = new Creator<FavoritesListDetail>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FavoritesListDetail createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 54571);
            if (result.isSupported) {
                return (FavoritesListDetail) result.result;
            }
            return new FavoritesListDetail(source);
        }

        @Override
        public FavoritesListDetail[] newArray(int size) {
            return new FavoritesListDetail[size];
        }
    };
}
