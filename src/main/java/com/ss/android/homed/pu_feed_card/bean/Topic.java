/*
 * Holds one topic's display data for feed cards: text fields, several counts, follow and hot
 * flags, a cover image object, vote info and an array of cover strings. Apart from equals and
 * hashCode it is only getters and setters, so callers fill it field by field and read it back.
 * equals compares every field, and the cover array is compared element by element. hashCode draws
 * on a subset of those fields, so equal topics still hash alike. Before its own checks, equals
 * lets PatchProxy.proxy supply the answer when the proxy reports the call as supported.
 */
package com.ss.android.homed.pu_feed_card.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.Arrays;
import java.util.Objects;

public class Topic implements ICacheData {
    /**
     * Static handle passed to PatchProxy.proxy in equals, together with the call's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String topicId;

    private String title;

    private String abstractText;

    private String image;

    private String tags;

    private String displayUrl;

    private boolean isFollowing;

    private int followCount;

    private int articleCount;

    private int visitCount;

    /**
     * Kept as a String, unlike the int counts, so equals compares it as text: "10" and "010" are
     * different.
     */
    private String greatAuthorCount;

    private Image coverImage;

    private boolean isHot;

    private VoteInfo voteInfo;

    /**
     * The setter stores and the getter returns the same array reference with no copy, so changes
     * made through an array a caller holds show up in equals and hashCode.
     */
    private String[] covers;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public String getGreatAuthorCount() {
        return greatAuthorCount;
    }

    public void setGreatAuthorCount(String greatAuthorCount) {
        this.greatAuthorCount = greatAuthorCount;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Image coverImage) {
        this.coverImage = coverImage;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public String[] getCovers() {
        return covers;
    }

    public void setCovers(String[] covers) {
        this.covers = covers;
    }

    @Override
    public boolean equals(Object o) {
        // If the proxy reports the call as supported, its result is returned and none of the field
        // checks below run.
        PatchProxyResult chain = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65563);
        if (chain.isSupported) {
            return (boolean) chain.result;
        }
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Topic, even with the same field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Topic topic = (Topic) o;
        // Primitive fields are compared with !=. The reference fields below use Objects.equals,
        // where two nulls count as equal and a null against a value does not.
        if (isFollowing() != topic.isFollowing()) {
            return false;
        }
        if (getFollowCount() != topic.getFollowCount()) {
            return false;
        }
        if (getArticleCount() != topic.getArticleCount()) {
            return false;
        }
        if (isHot() != topic.isHot()) {
            return false;
        }
        if (getVisitCount() != topic.getVisitCount()) {
            return false;
        }
        if (!Objects.equals(getTopicId(), topic.getTopicId())) {
            return false;
        }
        if (!Objects.equals(getTitle(), topic.getTitle())) {
            return false;
        }
        if (!Objects.equals(getAbstractText(), topic.getAbstractText())) {
            return false;
        }
        if (!Objects.equals(getImage(), topic.getImage())) {
            return false;
        }
        if (!Objects.equals(getTags(), topic.getTags())) {
            return false;
        }
        if (!Objects.equals(getDisplayUrl(), topic.getDisplayUrl())) {
            return false;
        }
        if (!Objects.equals(getGreatAuthorCount(), topic.getGreatAuthorCount())) {
            return false;
        }
        // Image and VoteInfo are compared through their own equals methods.
        if (!Objects.equals(getCoverImage(), topic.getCoverImage())) {
            return false;
        }
        if (!Objects.equals(getVoteInfo(), topic.getVoteInfo())) {
            return false;
        }
        // Arrays.equals compares the cover strings pairwise in order: two null arrays are equal, a
        // null and an empty array are not, and {"a","b"} differs from {"b","a"}.
        return Arrays.equals(getCovers(), topic.getCovers());
    }

    @Override
    public int hashCode() {
        // Cover image and vote info are left out; equal topics still produce equal hash codes.
        int result = Objects.hash(getTopicId(), getTitle(), getAbstractText(), getImage(), getTags(),
                getDisplayUrl(), getGreatAuthorCount(), isFollowing(), getFollowCount(), getArticleCount(),
                isHot(), getVisitCount());
        // Arrays.hashCode hashes the array contents, giving 0 for null, to match the content
        // comparison in equals. Hashing the array reference would give equal topics different hash
        // codes.
        return 31 * result + Arrays.hashCode(getCovers());
    }
}
