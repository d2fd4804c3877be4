/*
 * An ArrayList of FavorPacket that also carries a page's paging and header data: a string offset,
 * a hasMore flag, a total count, a FavoritesListDetail, a FavorButton and a ShareInfo. equals
 * first requires ArrayList equality and then compares those six extra fields; hashCode combines
 * the list's hash with the same six. writeToParcel and the Parcel constructor handle the six extra
 * fields in one shared order, nesting the three object fields as Parcelables.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Because this extends ArrayList, the packets are this object's own elements, added and read with
 * the usual List calls.
 */
public class FavorPacketList extends ArrayList<FavorPacket> implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as the String it was given; nothing in this class parses it.
     */
    private String offset;
    private boolean hasMore;
    private int totalNumber;
    private FavoritesListDetail favoritesListDetail;
    private FavorButton mFavorButton;
    private ShareInfo shareInfo;

    public FavorButton getFavorButton() {
        return mFavorButton;
    }

    public void setFavorButton(FavorButton favorButton) {
        this.mFavorButton = favorButton;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public FavoritesListDetail getFavoritesListDetail() {
        return favoritesListDetail;
    }

    public void setFavoritesListDetail(FavoritesListDetail favoritesListDetail) {
        this.favoritesListDetail = favoritesListDetail;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect changeQuickRedirect = FavorPacketList.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 54565);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof FavorPacketList)) {
            return false;
        }
        // ArrayList.equals compares the size and then each FavorPacket in order, so two pages with
        // the same extra fields but their packets in a different order are unequal.
        if (!super.equals(o)) {
            return false;
        }
        FavorPacketList that = (FavorPacketList) o;
        return isHasMore() == that.isHasMore()
                && getTotalNumber() == that.getTotalNumber()
                && Objects.equals(getOffset(), that.getOffset())
                && Objects.equals(getFavoritesListDetail(), that.getFavoritesListDetail())
                && Objects.equals(getFavorButton(), that.getFavorButton())
                && Objects.equals(getShareInfo(), that.getShareInfo())
                ;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = FavorPacketList.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54564);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // super.hashCode() is the element-wise list hash; putting it into Objects.hash keeps the
        // list contents in the result, consistent with equals.
        return Objects.hash(super.hashCode(), getOffset(), isHasMore(), getTotalNumber(), getFavoritesListDetail(),getFavorButton(), getShareInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 54566).isSupported) {
            return;
        }
        dest.writeString(this.offset);
        // hasMore is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalNumber);
        // The three nested objects follow in this order; null fields are written as null markers
        // and read back as null.
        dest.writeParcelable(this.favoritesListDetail, flags);
        dest.writeParcelable(this.mFavorButton, flags);
        dest.writeParcelable(this.shareInfo, flags);
    }

    public FavorPacketList() {
    }

    public FavorPacketList(Parcel in) {
        this.offset = in.readString();
        this.hasMore = in.readByte() != 0;
        this.totalNumber = in.readInt();
        // Each readParcelable call gets the class loader of the type it expects, in the same
        // sequence the fields were written.
        this.favoritesListDetail = in.readParcelable(FavoritesListDetail.class.getClassLoader());
        this.mFavorButton = in.readParcelable(FavorButton.class.getClassLoader());
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Creator<FavorPacketList> CREATOR = new Creator<FavorPacketList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FavorPacketList createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 54563);
            if (proxy.isSupported) {
                return (FavorPacketList) proxy.result;
            }
            return new FavorPacketList(source);
        }

        @Override
        public FavorPacketList[] newArray(int size) {
            // Returns an array of nulls of the requested size for typed array reads.
            return new FavorPacketList[size];
        }
    };
}
