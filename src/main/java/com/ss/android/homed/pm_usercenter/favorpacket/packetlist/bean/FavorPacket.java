/*
 * Models one favorites packet (id, name, content count, type string, avatar, new flag, rename
 * permission and cover Image) for Parcel transfer and value comparison. writeToParcel and the
 * Parcel constructor must agree on an eight-field order, with booleans stored as single bytes and
 * the Image nested as a Parcelable. equals compares all eight fields, while hashCode hashes seven
 * and leaves out canRename; equal packets still get equal hashes.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.Objects;

public class FavorPacket implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private String favoriteId;
    private String name;
    private int contentCount;
    private String favorPacketType;
    private String fromUserAvatar;
    private boolean hasNew;// 是否有新消息
    /**
     * The true default applies only to the no-argument constructor; the Parcel constructor
     * overwrites it with the stored byte.
     */
    private boolean canRename = true;// 是否可改名
    private Image image;// 封面

    public String getFavorPacketType() {
        return favorPacketType;
    }

    public void setFavorPacketType(String favorPacketType) {
        this.favorPacketType = favorPacketType;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public boolean isCanRename() {
        return canRename;
    }

    public void setCanRename(boolean canRename) {
        this.canRename = canRename;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }


    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect changeQuickRedirect = FavorPacket.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 54561);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // Unlike FavorButton's getClass check, instanceof lets an instance of a subclass compare
        // equal.
        if (!(o instanceof FavorPacket)) {
            return false;
        }
        FavorPacket that = (FavorPacket) o;
        // Compares through the getters, except canRename, which is read directly; Objects.equals
        // makes null fields match null.
        return getContentCount() == that.getContentCount()
                && isHasNew() == that.isHasNew()
                && Objects.equals(getFavoriteId(), that.getFavoriteId())
                && Objects.equals(getFavorPacketType(), that.getFavorPacketType())
                && canRename == that.canRename
                && Objects.equals(getName(), that.getName())
                && Objects.equals(getFromUserAvatar(), that.getFromUserAvatar())
                && Objects.equals(getImage(), that.getImage())
                ;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = FavorPacket.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54560);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // canRename is not hashed, so packets that differ only in canRename share a hash; because
        // equals checks a superset of these fields, equal packets still hash alike.
        return Objects.hash(getFavoriteId(), getName(), getContentCount(),getFavorPacketType(), getFromUserAvatar(), isHasNew(), getImage());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 54562).isSupported) {
            return;
        }
        dest.writeString(this.favoriteId);
        dest.writeString(this.name);
        dest.writeString(this.favorPacketType);
        dest.writeInt(this.contentCount);
        dest.writeString(this.fromUserAvatar);
        // Each boolean goes out as one byte, 1 or 0; the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.hasNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canRename ? (byte) 1 : (byte) 0);
        // The Image is written as a nested Parcelable; a null image is written as a null marker
        // and reads back as null.
        dest.writeParcelable(this.image, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FavorPacket() {
    }

    /**
     * The order must mirror writeToParcel: id, name, type, count, avatar, hasNew, canRename,
     * image. Swapping name and type on one side only would silently exchange their values, because
     * both are strings.
     */
    public FavorPacket(Parcel in) {
        this.favoriteId = in.readString();
        this.name = in.readString();
        this.favorPacketType = in.readString();
        this.contentCount = in.readInt();
        this.fromUserAvatar = in.readString();
        this.hasNew = in.readByte() != 0;
        this.canRename = in.readByte() != 0;
        // Image's class loader lets readParcelable resolve the Image class when rebuilding the
        // nested object.
        this.image = in.readParcelable(Image.class.getClassLoader());
    }

    public static final Parcelable.Creator<FavorPacket> CREATOR = new Parcelable.Creator<FavorPacket>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FavorPacket createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 54559);
            if (proxy.isSupported) {
                return (FavorPacket) proxy.result;
            }
            return new FavorPacket(source);
        }

        @Override
        public FavorPacket[] newArray(int size) {
            return new FavorPacket[size];
        }
    };
}
