/*
 * Declares a card's engagement data: like, reply and share counts, a liked flag, an image list and
 * cover, plus text, link and log parameters. setFollowState is its only setter and takes a list
 * position.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.image.ImageInfo;

/**
 * 互动卡片接口封装
 */
public interface InteractiveCard<D> {
    void setFollowState(boolean isFollowed, int position);
    int getCount();
    ImageList getImageList();
    String getTitle();
    String getSubtitle();
    ImageInfo getImageInfo();
    String getAuthor();
    String getCoverUrl();
    String getDisplayUrl();
    String getLink();
    String getItemId();
    boolean isLiked();
    int getLikeCount();
    int getReplyCount();
    int getShareCount();
    ILogParams getLogParams();
}
