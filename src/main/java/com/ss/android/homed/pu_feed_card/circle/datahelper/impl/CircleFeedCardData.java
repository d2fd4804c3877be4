/*
 * Plain data holder for one feed card in a circle, typed as CircleCardData over Feed. Most fields
 * are public and are written directly by whoever builds the card, then read back through matching
 * getters. The later fields are private and are read only through getters. setSubtitle and setRank
 * write fields declared at the end of the class, after the methods. No method computes or
 * validates anything, so null strings, null lists and zero counts pass straight through to callers
 * such as the viewholders.
 */
package com.ss.android.homed.pu_feed_card.circle.datahelper.impl;

import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.circle.datahelper.CircleCardData;
import com.ss.android.image.ImageInfo;

import java.util.List;

/**
 * Implements the marker with Feed as its type argument, matching the feed field; nothing here
 * requires feed to be set.
 */
public class CircleFeedCardData implements CircleCardData<Feed> {

    public String category;
    public String source;
    /**
     * ArticleCardViewHolder4CircleDetailTop puts this in front of text only when both are
     * non-empty.
     */
    public String prefix;
    public String suffix;
    public int count;
    public String summary_text;
    public boolean visible;
    public String created_at;
    public String updated_at;
    public String extra;
    public boolean deleted;
    public int type;
    public String location;
    public boolean essence;
    public int priority;
    public boolean top;
    /**
     * Private and without a setter in this class, unlike the public fields around it; getUserTitle
     * returns whatever it holds, null by default.
     */
    private UserTitle user_title;
    public List<ImageInfo> images;
    public String text;
    public String url;
    public String title;
    public ImageInfo cover_image;
    public ImageInfo avatar_image;
    public String time;
    /**
     * The underlying Feed; getFeed returns the reference as-is, null if never assigned.
     */
    public Feed feed;
    public String user_avatar;
    public String user_nickname;
    public String user_id;
    public String tag;
    public String content;
    /**
     * This and the private fields below it have getters but no setters in this class, so reads
     * give null, false or 0 unless they are written some other way.
     */
    private String headline;
    private boolean pinned;
    private String badge_text;
    private String badge_icon;
    private int like_count;
    private int comment_count;
    private boolean is_liked;
    private String share_text;
    private String view_text;
    /**
     * Leaves every field at its Java default; callers fill the public fields after construction.
     */
    public CircleFeedCardData() {

    }

    public Feed getFeed() {
        return feed;
    }

    public String getTitle() {
        return title;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public UserTitle getUserTitle() {
        return user_title;
    }

    public ImageInfo getCoverImage() {
        return cover_image;
    }

    public ImageInfo getAvatarImage() {
        return avatar_image;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isEssence() {
        return essence;
    }

    public String getCategory() {
        return category;
    }

    public int getPriority() {
        return priority;
    }

    public String getSource() {
        return source;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getCount() {
        return count;
    }

    public String getSummaryText() {
        return summary_text;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getUserAvatar() {
        return user_avatar;
    }

    public String getUserNickname() {
        return user_nickname;
    }

    public String getUserId() {
        return user_id;
    }

    /**
     * Writes subtitle, one of the private fields declared after the methods.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getHeadline() {
        return headline;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getBadgeText() {
        return badge_text;
    }

    public String getBadgeIcon() {
        return badge_icon;
    }

    public int getLikeCount() {
        return like_count;
    }

    public int getCommentCount() {
        return comment_count;
    }

    public boolean isLiked() {
        return is_liked;
    }

    public String getShareText() {
        return share_text;
    }

    public String getViewText() {
        return view_text;
    }

    /**
     * Stores rank; Java lets a method use a field declared later in the class body.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Returns footer_text as-is, null when it was never assigned.
     */
    public String getFooterText() {
        return footer_text;
    }

    /**
     * Declaring these after the methods does not change their initial values, which are 0 or null.
     */
    private int rank;
    private String footer_text;
    private String subtitle;
}
