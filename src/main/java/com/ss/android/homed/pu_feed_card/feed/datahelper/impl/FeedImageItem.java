/*
 * Wraps the first cover image of a Feed as an interactive card. The constructor sizes it through
 * ImageHelper.buildImageResult, and most getters read the Image directly, falling back to null, 0
 * or "0" when there is none. getTitle, getSubtitle and getLink also store what they read into the
 * public url, uri and imageId fields. setFollowState writes favor state onto the Image itself, so
 * isLiked, getLikeCount and getItemId reflect it right away. getCount, getReplyCount and
 * getShareCount return feedType, height and width.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

public class FeedImageItem implements InteractiveCard<Feed> {
    public static ChangeQuickRedirect changeRedirect;

    public String url;
    private ImageInfo imageInfo;
    private int width;
    private int height;
    public String uri;
    public String imageId;
    /**
     * Stays -1 when the feed is null.
     */
    private int feedType = -1;

    private Image image;
    private ImageList coverList;
    public Feed feed;

    /**
     * feed may be null; then there is no cover, image stays null and every image-backed getter
     * returns its fallback.
     */
    public FeedImageItem(Feed feed, int maxWidth, float minRatio, float maxRatio) {
        this.feed = feed;
        if (feed != null) {
            coverList = feed.getCoverList();
            feedType = feed.getFeedType();
        }
        initImage(maxWidth, minRatio, maxRatio);
    }

    private void initImage(int originWidth, float minRatio, float maxRatio) {
        if (PatchProxy.proxy(new Object[]{new Integer(originWidth), new Float(minRatio), new Float(maxRatio)}, this, changeRedirect, false, 66839).isSupported) {
            return;
        }
        Image image = null;
        // Only the first cover is used. A null or missing entry returns early, leaving width and
        // height at 0 and imageInfo null.
        if (coverList != null && coverList.size() > 0) {
            image = coverList.get(0);
        }

        if (image == null) {
            return;
        }

        this.image = image;

        ImageHelper.ImageResult imageResult = ImageHelper.buildImageResult(image, originWidth, minRatio, maxRatio);
        width = imageResult.width;
        height = imageResult.height;
        imageInfo = imageResult.imageInfo;
    }

    @Override
    public String getTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66841);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Without an image, this returns the public field unchanged, which is null unless it was
        // set elsewhere.
        if (image != null) {
            url = image.getUrl();
        }
        return url;
    }

    @Override
    public String getSubtitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66835);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (image != null) {
            uri = image.getUri();
        }
        return uri;
    }

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public ImageList getImageList() {
        return coverList;
    }

    @Override
    public String getLink() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66842);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (image != null) {
            imageId = image.getId();
        }
        return imageId;
    }

    @Override
    public boolean isLiked() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66848);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // False when there is no image.
        return image != null && image.isUserFavor();
    }

    @Override
    public int getLikeCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66844);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        return image == null ? 0 : image.getFavorCount();
    }

    /**
     * Does nothing when there is no image. The count is stored raw, and getItemId formats it on
     * read.
     */
    @Override
    public void setFollowState(boolean isLiked, int count) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLiked ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeRedirect, false, 66846).isSupported) {
            return;
        }

        if (image != null) {
            image.setUserFavor(isLiked);
            image.setFavorCount(count);
        }

    }

    @Override
    public ILogParams getLogParams() {
        // Always null; this card builds no log params.
        return null;
    }

    @Override
    public String getAuthor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66838);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the avatar URL of the image's user, or null when the image or its user info is
        // missing.
        if (image != null && image.getUserInfo() != null) {
            return image.getUserInfo().getAvatar();
        }
        return null;
    }

    @Override
    public String getCoverUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66843);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (image != null && image.getUserInfo() != null) {
            return image.getUserInfo().getVipSmall();
        }
        return null;
    }

    @Override
    public String getDisplayUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66845);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (image != null && image.getUserInfo() != null) {
            return image.getUserInfo().getName();
        }
        return null;
    }

    @Override
    public String getItemId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66840);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // For example, with no image this returns the literal "0" instead of calling formatCount.
        return image != null ? ImageHelper.formatCount(image.getFavorCount()) : "0";
    }

    @Override
    public int getCount() {
        // Returns feedType, or -1 for a null feed.
        return feedType;
    }

    @Override
    public int getReplyCount() {
        return height;
    }

    @Override
    public int getShareCount() {
        return width;
    }
}
