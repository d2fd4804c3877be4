/*
 * A list of favor packet items that is itself one ListItem row, carrying paging, navigation,
 * sharing and button data alongside the items. Its item type and fixed prime key mark it as the
 * favor-packet-list row. equals and hashCode compare the elements together with the extra fields.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorButton;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavoritesListDetail;
import com.ss.android.homed.pm_usercenter.my.viewholder.MyViewHolderFactory;

import java.util.ArrayList;
import java.util.Objects;

public class UIFavorPacketList extends ArrayList<FavorPacketItem> implements ListItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields default to null, false and 0 until their setters run.
     */
    private String schemeUrl;
    /**
     * offset, hasMore and totalNumber are stored exactly as set. Within this class they are read
     * only by their getters, equals and hashCode.
     */
    private String offset;
    private boolean hasMore;
    private int totalNumber;
    private ILogParams logParams;
    private FavoritesListDetail favoritesListDetail;
    private FavorButton mFavorButton;
    private ShareInfo shareInfo;

    public FavoritesListDetail getFavoritesListDetail() {
        return favoritesListDetail;
    }

    public void setFavoritesListDetail(FavoritesListDetail favoritesListDetail) {
        this.favoritesListDetail = favoritesListDetail;
    }

    public FavorButton getFavorButton() {
        return mFavorButton;
    }

    public void setFavorButton(FavorButton favorButton) {
        mFavorButton = favorButton;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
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

    @Override
    public int getItemType() {
        // Returns the factory's favor-packet-list type constant, so the factory can pick this
        // row's holder.
        return MyViewHolderFactory.typeFavorPacketList;
    }

    @Override
    public String getPrimeKey() {
        // The key is a constant, so every instance shares it whatever its contents.
        return "ITEM_TYPE_FAVOR_PACKET_LIST";
    }

    public ILogParams getLogParams() {
        return logParams;
    }

    public void setLogParams(ILogParams logParams) {
        this.logParams = logParams;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 57127);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (this == o) return true;
        // Using instanceof rather than a class check lets subclass instances compare equal.
        if (!(o instanceof UIFavorPacketList)) return false;
        // ArrayList equality compares the size and each element in order, so two lists with the
        // same items in a different order are unequal.
        if (!super.equals(o)) return false;
        UIFavorPacketList that = (UIFavorPacketList) o;
        // logParams is left out here and in hashCode, so lists differing only in log params are
        // equal and hash alike.
        return isHasMore() == that.isHasMore() &&
                getTotalNumber() == that.getTotalNumber() &&
                Objects.equals(getSchemeUrl(), that.getSchemeUrl()) &&
                Objects.equals(getOffset(), that.getOffset()) &&
                Objects.equals(getFavoritesListDetail(), that.getFavoritesListDetail()) &&
                Objects.equals(getFavorButton(), that.getFavorButton()) &&
                Objects.equals(getShareInfo(), that.getShareInfo());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 57126);
        if (result.isSupported) {
            return (int) result.result;
        }
        // super.hashCode folds in every element. The hash therefore changes whenever an item is
        // added, removed or replaced, and when any hashed field changes. The fields hashed here
        // are the same ones equals compares.
        return Objects.hash(super.hashCode(), getSchemeUrl(), getOffset(), isHasMore(), getTotalNumber(), getFavoritesListDetail(), getFavorButton(), getShareInfo());
    }
}
