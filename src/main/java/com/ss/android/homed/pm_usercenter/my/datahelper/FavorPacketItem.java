/*
 * Holds the display fields of one favorites packet entry and turns them into a link to that
 * packet's page. MyPageDataHelper fills an entry in one of two ways: from a FavorPacket, or as a
 * bare entry whose contentCount holds a create marker. The page diff compares rows with equals, so
 * anything that changes what an entry shows has to take part in equals and hashCode.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import android.net.Uri;

import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacket;
import com.ss.android.image.ImageInfo;

import java.util.Objects;

public class FavorPacketItem {
    /**
     * getSchemeUrl, equals and hashCode first pass their arguments to PatchProxy with a fixed id
     * of their own. When the returned result isSupported, that result is returned and the method's
     * own code is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Base of every link built by getSchemeUrl; the query parameters are appended after it.
     */
    private String baseUrl = "homed://page_favor_packet_content";
    private FavorPacket packet;
    private String favoriteId;
    private String contentType;
    private String name;
    private int favorPacketType;
    private String avatar;
    /**
     * Defaults to true, so an entry that never receives setCanRename links with can_rename=1.
     */
    private boolean canRename = true;
    private boolean hasNew;
    private ImageInfo image;
    private int contentCount;

    /**
     * Builds the packet page link from the current fields. Values are URL encoded, and null
     * fields appear as the text "null". canRename is sent as 1 or 0.
     */
    public String getSchemeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 57125);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append("?favorites_id=").append(Uri.encode(getFavoriteId()));
        builder.append("&favorites_name=").append(Uri.encode(getName()));
        builder.append("&from_avatar=").append(Uri.encode(getAvatar()));
        builder.append("&favorites_content_type=").append(Uri.encode(getContentType()));
        builder.append("&can_rename=").append(getCanRenameText());
        return builder.toString();
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    /**
     * canRename has no getter; this text form is its only reader, used for the can_rename
     * parameter.
     */
    private String getCanRenameText() {
        return canRename ? "1" : "0";
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setCanRename(boolean canRename) {
        this.canRename = canRename;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public FavorPacket getPacket() {
        return packet;
    }

    public void setPacket(FavorPacket packet) {
        this.packet = packet;
    }

    public ImageInfo getImage() {
        return image;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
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

    public int getFavorPacketType() {
        return favorPacketType;
    }

    public void setFavorPacketType(int favorPacketType) {
        this.favorPacketType = favorPacketType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this,
                changeQuickRedirect, false, 57124);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (!(o instanceof FavorPacketItem)) return false;
        FavorPacketItem that = (FavorPacketItem) o;
        // canRename is not compared directly. It still affects equality through the can_rename
        // parameter inside getSchemeUrl, which is compared last. Two entries that differ only in
        // canRename are therefore unequal.
        return !(getFavorPacketType() != that.getFavorPacketType()
                || isHasNew() != that.isHasNew() || getContentCount() != that.getContentCount()
                || !Objects.equals(getPacket(), that.getPacket()) || !Objects.equals(getContentType(), that.getContentType())
                || !Objects.equals(getFavoriteId(), that.getFavoriteId()) || !Objects.equals(getName(), that.getName())
                || !Objects.equals(getAvatar(), that.getAvatar())
                || !Objects.equals(getImage(), that.getImage())
                || !Objects.equals(getSchemeUrl(), that.getSchemeUrl()));
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 57123);
        if (result.isSupported)
            return (Integer) result.result;
        // Hashes the same fields that equals compares, link included, so equal entries always get
        // equal hashes; canRename again enters only through the link.
        return Objects.hash(getPacket(), getFavoriteId(), getContentType(),
                getName(), getFavorPacketType(), getAvatar(), getImage(),
                isHasNew(), getContentCount(), getSchemeUrl());
    }
}
