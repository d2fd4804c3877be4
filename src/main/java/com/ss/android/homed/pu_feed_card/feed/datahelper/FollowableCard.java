/*
 * Declares what a card with author, follow and like state offers: display text, cover and avatar
 * images, like and comment counts, flags such as video, top, hot or recommended, and log data.
 * Follow and like each have a setter that also takes a list position, paired with an isFollowed or
 * isLiked query.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.image.ImageInfo;

public interface FollowableCard<D> {

    D getData();

    void setFollowState(boolean isFollowed, int position);

    String getTitle();

    String getSubtitle();

    boolean isVideo();

    boolean isTop();

    boolean isHot();

    boolean isRecommended();

    String getAuthor();

    String getAvatarUrl();

    ImageInfo getCoverImage();

    ImageInfo getAvatarImage();

    String getLink();

    String getDisplayUrl();

    void setLikeState(boolean isLiked, int position);

    int getLikeCount();

    int getCommentCount();

    String getItemId();

    boolean isFollowed();

    boolean isLiked();

    ILogParams getLogParams();

    int getFeedType();

    String getTitleText();

    int getPosition();
}
