/*
 * Holds nine strings from one brand item and serves them through the BeanItem getters under card
 * roles: the user name is the title, the view count is the subtitle, the abstract is the
 * description and the style image is the decoration. getSchema returns the display url, so the
 * inherited getJumpUrl opens that url.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods;

/**
 * A recommended card built from one brand item: its picture, abstract, view count, author,
 * vip badge, style decoration, display url and group id.
 */
public class BrandUiItem implements BeanItem {

    private final String mPic;
    private final String mAbstractText;
    private final String mViewCount;
    private final String mAvatarUrl;
    private final String mUserName;
    private final String mVUrlSmall;
    private final String mStyleImg;
    private final String mDisplayUrl;
    private final String mGroupId;

    /**
     * All nine parameters are Strings, so a swapped argument still compiles and shows in the wrong
     * slot; every value, null included, is stored as given.
     */
    public BrandUiItem(String pic, String abstractText, String viewCount, String avatarUrl, String userName,
                       String vUrlSmall, String styleImg, String displayUrl, String groupId) {
        mPic = pic;
        mAbstractText = abstractText;
        mViewCount = viewCount;
        mAvatarUrl = avatarUrl;
        mUserName = userName;
        mVUrlSmall = vUrlSmall;
        mStyleImg = styleImg;
        mDisplayUrl = displayUrl;
        mGroupId = groupId;
    }

    @Override
    public String getImageUrl() {
        return mPic;
    }

    @Override
    public String getDecorationUrl() {
        return mStyleImg;
    }

    @Override
    public String getTitle() {
        return mUserName;
    }

    @Override
    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    @Override
    public String getVipUrl() {
        return mVUrlSmall;
    }

    @Override
    public String getSubtitle() {
        return mViewCount;
    }

    @Override
    public String getDescription() {
        return mAbstractText;
    }

    @Override
    public String getSchema() {
        return mDisplayUrl;
    }

    @Override
    public String getGroupId() {
        // The group id is passed through unchanged and plays no part in the link.
        return mGroupId;
    }
}
