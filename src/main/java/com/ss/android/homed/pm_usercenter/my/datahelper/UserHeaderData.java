/*
 * Holds the header label data built from a UserCardHeader: the card itself plus a title, home url,
 * image and brand flag. buildUserInfoItem keeps one instance. It compares the current card against
 * getUserInfo to decide whether to refresh the instance, then fills the other fields from the
 * card. Equality and hashing cover only homeUrl, title and image.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.UserCardHeader;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.Objects;

public class UserHeaderData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private UserCardHeader userInfo;
    private String homeUrl;
    private String title;
    private Image image;
    /**
     * buildUserInfoItem never calls setBrandHome, so on that path this stays false.
     */
    private boolean brandHome;

    /**
     * Stores a new UserCardHeader built from the argument instead of the argument itself;
     * buildUserInfoItem compares this stored object with the current card.
     */
    public void setUserInfo(UserCardHeader userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this,
                changeQuickRedirect, false, 57138).isSupported) return;
        this.userInfo = new UserCardHeader(userInfo);
    }

    public UserCardHeader getUserInfo() {
        return userInfo;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public boolean isBrandHome() {
        return brandHome;
    }

    public void setBrandHome(boolean brandHome) {
        this.brandHome = brandHome;
    }

    /**
     * userInfo and brandHome are left out, so two instances with different cards or flags are
     * equal when their home url, title and image match. The getClass check rejects subclasses.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this,
                changeQuickRedirect, false, 57137);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserHeaderData that = (UserHeaderData) o;
        return !(!Objects.equals(homeUrl, that.homeUrl)
                || !Objects.equals(title, that.title)
                || !Objects.equals(image, that.image));
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 57136);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Hashes the same three fields that equals compares, so equal instances hash alike.
        return Objects.hash(homeUrl, title, image);
    }
}
