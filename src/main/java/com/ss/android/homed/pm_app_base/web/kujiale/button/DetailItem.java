/*
 * Holds the parsed detail of one case for display, sharing and favoring; DetailParser fills it
 * through the setters, and only when the response carries share_info, so a detail without it comes
 * back with every field at its default (null, false or 0).
 */
package com.ss.android.homed.pm_app_base.web.kujiale.button;

import com.ss.android.homed.pm_app_base.web.ShareModel;

public class DetailItem {
    private String avatarUrl;
    /**
     * Null when the response has no button object.
     */
    private ButtonBean button;
    private int companyId;
    private String displayUrl;
    /**
     * Set from user_favor by DetailParser: any nonzero number gives true, a missing key gives
     * false.
     */
    private boolean favored;
    private int favorCount;
    private String groupId;
    /**
     * Its share flag is already turned on by DetailParser before it is stored here.
     */
    private ShareModel shareInfo;
    /**
     * As DetailParser builds it, this always starts with a fixed prefix, followed by house type,
     * area and style when present.
     */
    private String subtitle;
    private String userId;
    private String vipIconUrl;
    /**
     * True only when the response's space value equals the whole-house literal exactly.
     */
    private boolean wholeHouse;

    public ShareModel getShareInfo() {
        return this.shareInfo;
    }

    public void setShareInfo(ShareModel shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getVipIconUrl() {
        return this.vipIconUrl;
    }

    public void setVipIconUrl(String vipIconUrl) {
        this.vipIconUrl = vipIconUrl;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayUrl() {
        return this.displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public boolean getFavored() {
        return this.favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public int getFavorCount() {
        return this.favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public ButtonBean getButton() {
        return this.button;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public void setWholeHouse(boolean wholeHouse) {
        this.wholeHouse = wholeHouse;
    }

    public boolean isWholeHouse() {
        return this.wholeHouse;
    }
}
