/*
 * Declares a card carrying tag pairs and place data: title, cover and avatar, author, city,
 * category, image URLs, time text and log parameters. getTags returns string pairs, and
 * setFollowState, the only setter, takes a list position alongside isFollowed.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper;

import android.util.Pair;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.image.ImageInfo;

import java.util.List;

public interface TaggedCard<D> {

    D getData();

    void setFollowState(boolean isFollowed, int position);

    String getTitle();

    ImageInfo getImageInfo();

    ImageInfo getCoverImage();

    boolean isVideo();

    String getSubtitle();

    String getLink();

    boolean isFollowed();

    String getAuthor();

    String getAvatarUrl();

    String getDisplayUrl();

    String getItemId();

    String[] getImageUrls();

    String getCity();

    String getCategory();

    ILogParams getLogParams();

    int getFeedType();

    String getTitleText();

    List<Pair<String,String>> getTags();

    String getTimeText();
}
