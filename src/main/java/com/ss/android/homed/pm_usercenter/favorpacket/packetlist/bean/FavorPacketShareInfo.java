/*
 * Holds share fields (URL, title, description, cover Image, subtitle, origin image string and
 * integer type) and moves them through Parcels. writeToParcel and the Parcel constructor use the
 * same seven-field order, with the Image nested as a Parcelable between description and subtitle.
 * equals and hashCode both cover all seven fields. equals, hashCode, writeToParcel and
 * createFromParcel each call PatchProxy.proxy first and return early when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.Objects;

public class FavorPacketShareInfo implements Parcelable{

    public static ChangeQuickRedirect changeQuickRedirect;
    private String shareUrl;
    private String title;
    private String description;
    /**
     * This is an Image object parcelled as a nested Parcelable, unlike originImage, which is a
     * plain String.
     */
    private Image coverImage;
    private String subTitle;
    private String originImage;
    private int type;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public Image getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Image coverImage) {
        this.coverImage = coverImage;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getOriginImage() {
        return originImage;
    }

    public void setOriginImage(String originImage) {
        this.originImage = originImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect changeQuickRedirect = FavorPacketShareInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 54569);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // instanceof accepts instances of subclasses, so a subclass instance with matching fields
        // compares equal.
        if (!(o instanceof FavorPacketShareInfo)) {
            return false;
        }
        FavorPacketShareInfo that = (FavorPacketShareInfo) o;
        // Objects.equals makes null match null; for example, two instances with type 2 and every
        // string and coverImage null are equal.
        return getType() == that.getType()
                && Objects.equals(getShareUrl(), that.getShareUrl())
                && Objects.equals(getTitle(), that.getTitle())
                && Objects.equals(getDescription(), that.getDescription())
                && Objects.equals(getCoverImage(), that.getCoverImage())
                && Objects.equals(getSubTitle(), that.getSubTitle())
                && Objects.equals(getOriginImage(), that.getOriginImage());
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = FavorPacketShareInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54568);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Hashes the same seven fields that equals compares, so equal instances always produce
        // equal hash codes.
        return Objects.hash(getShareUrl(), getTitle(), getDescription(), getCoverImage(), getSubTitle(), getOriginImage(), getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 54570).isSupported) {
            return;
        }
        dest.writeString(this.shareUrl);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // The nested Image sits third, between the description and the subtitle, so the
        // constructor must call readParcelable at exactly that point.
        dest.writeParcelable(this.coverImage, flags);
        dest.writeString(this.subTitle);
        dest.writeString(this.originImage);
        dest.writeInt(this.type);
    }

    public FavorPacketShareInfo() {
    }

    /**
     * Reads the fields in writeToParcel's order: url, title, description, image, subtitle, origin
     * image, type. Any mismatch would misassign the later fields.
     */
    public FavorPacketShareInfo(Parcel in) {
        this.shareUrl = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        // Image's class loader lets readParcelable resolve the Image class for the nested cover.
        this.coverImage = in.readParcelable(Image.class.getClassLoader());
        this.subTitle = in.readString();
        this.originImage = in.readString();
        // type is last in the stream, so it is read only after all six preceding fields have been
        // consumed.
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<FavorPacketShareInfo> CREATOR = new Parcelable.Creator<FavorPacketShareInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FavorPacketShareInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 54567);
            if (proxy.isSupported) {
                return (FavorPacketShareInfo) proxy.result;
            }
            return new FavorPacketShareInfo(source);
        }

        @Override
        public FavorPacketShareInfo[] newArray(int size) {
            return new FavorPacketShareInfo[size];
        }
    };
}
