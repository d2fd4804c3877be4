/*
 * Holds one user title's display data as plain fields with getters and setters: id, icon, colours,
 * names, a jump target and a show-more flag. UserInfo keeps a list of these and exposes the first
 * one. equals compares every field except mNameEn. hashCode uses five of the compared fields, so
 * equal titles always hash alike. Both methods first let PatchProxy.proxy supply the result when
 * it reports the call as supported.
 */
package com.ss.android.homed.pu_feed_card.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.Objects;

public class UserTitle implements ICacheData {
    /**
     * Static handle passed to PatchProxy.proxy in equals and hashCode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mId;
    private String mIconUrl;
    /**
     * Colour values are held as strings exactly as set; nothing in this class parses or checks
     * their format.
     */
    private String mBackgroundColor;
    private String mFontColor;
    private String mName;
    private String mNameEn;
    private String mJumpUrl;
    private boolean mIsNeedShowMore;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public String getFontColor() {
        return mFontColor;
    }

    public void setFontColor(String fontColor) {
        mFontColor = fontColor;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNameEn() {
        return mNameEn;
    }

    public void setNameEn(String nameEn) {
        mNameEn = nameEn;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
    }

    public boolean isNeedShowMore() {
        return mIsNeedShowMore;
    }

    public void setNeedShowMore(boolean isNeedShowMore) {
        mIsNeedShowMore = isNeedShowMore;
    }

    @Override
    public boolean equals(Object o) {
        // A supported proxy result is returned directly, and none of the comparisons below run.
        PatchProxyResult chain = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65576);
        if (chain.isSupported) {
            return (boolean) chain.result;
        }
        if (this == o) {
            return true;
        }
        // getClass check, so an instance of a subclass never equals a plain UserTitle.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserTitle userTitle = (UserTitle) o;
        if (mIsNeedShowMore != userTitle.mIsNeedShowMore) {
            return false;
        }
        if (!Objects.equals(mId, userTitle.mId)) {
            return false;
        }
        if (!Objects.equals(mIconUrl, userTitle.mIconUrl)) {
            return false;
        }
        if (!Objects.equals(mBackgroundColor, userTitle.mBackgroundColor)) {
            return false;
        }
        if (!Objects.equals(mFontColor, userTitle.mFontColor)) {
            return false;
        }
        if (!Objects.equals(mName, userTitle.mName)) {
            return false;
        }
        // mNameEn is not compared, so titles differing only in their English name are equal.
        return Objects.equals(mJumpUrl, userTitle.mJumpUrl);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65575);
        if (result.isSupported) return (int) result.result;

        // Leaves out mId and mIsNeedShowMore. Titles that differ only in those fields get the same
        // hash but stay unequal, and equal titles still share a hash.
        return Objects.hash(mIconUrl, mBackgroundColor, mFontColor, mName, mJumpUrl);
    }
}
