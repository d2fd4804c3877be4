/*
 * Models a topic with its text, counters, follow flag, images, a list of commenter avatar URLs and
 * one nested HotestArticleInfo, and moves it through an Android Parcel. Several getters reach into
 * the nested HotestArticleInfo for its title, user name and cover image, returning an empty string
 * or 0 when it is null. Writing and reading must keep one order: id, title, abstract, the three
 * counts, the follow flag as a byte, image, display URL, cover image, nested article, then the
 * avatar list. As in the other beans, each proxied method returns the PatchProxy result when it is
 * marked supported.
 */
package com.ss.android.homed.pu_feed_card.topic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.ArrayList;
import java.util.Objects;

public class Topic implements Parcelable {

    // Hook used by the hotfix framework to redirect method calls
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String title;
    private String abstractText;
    private int followCount;
    private int articleCount;
    private int visitingCount;
    private boolean userFollow;
    private String image;
    private String displayUrl;
    private Image coverImage;
    /**
     * May be null when set through the setter; after the Parcel constructor it is always a
     * non-null list.
     */
    private ArrayList<String> topicCommentUserAvatars;
    private HotestArticleInfo hotestArticleInfo;

    /**
     * Used by the platform to rebuild topics; newArray only allocates an empty array of the given
     * size.
     */
    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Topic createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 68672);
            if (result.isSupported) {
                return (Topic) result.result;
            }
            return new Topic(parcel);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    public Topic() {
    }

    public Topic(Parcel parcel) {
        id = parcel.readString();
        title = parcel.readString();
        abstractText = parcel.readString();
        followCount = parcel.readInt();
        articleCount = parcel.readInt();
        visitingCount = parcel.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        userFollow = parcel.readByte() != 0;
        image = parcel.readString();
        displayUrl = parcel.readString();
        coverImage = parcel.readParcelable(getClass().getClassLoader());
        hotestArticleInfo = parcel.readParcelable(getClass().getClassLoader());
        // readStringList fills an existing list rather than creating one, so a list must exist
        // before the call.
        if (topicCommentUserAvatars == null) {
            topicCommentUserAvatars = new ArrayList<String>();
        }
        // Read last because writeToParcel writes the avatar list after the nested article.
        parcel.readStringList(topicCommentUserAvatars);
    }

    public HotestArticleInfo getHotestArticleInfo() { return hotestArticleInfo; }

    public ArrayList<String> getTopicCommentUserAvatars() { return topicCommentUserAvatars; }

    /**
     * Copies the avatar list into a new array of its size: a null list gives null, an empty list a
     * zero-length array, and a list of two URLs an array of length 2 in the same order.
     */
    public String[] getCommentUserAvatars() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68673);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] avatars = null;
        if (topicCommentUserAvatars != null) {
            avatars = new String[topicCommentUserAvatars.size()];
            topicCommentUserAvatars.toArray(avatars);
        }
        return avatars;
    }

    public void setHotestArticleInfo(HotestArticleInfo hotestArticleInfo) { this.hotestArticleInfo = hotestArticleInfo; }

    public void setTopicCommentUserAvatars(ArrayList<String> topicCommentUserAvatars)  { this.topicCommentUserAvatars = topicCommentUserAvatars; }

    /**
     * Unlike getTitle below, which may return null, this goes through HotestArticleInfo.getTitle
     * and so gives an empty string both when the nested article is missing and when its title is
     * null.
     */
    public String getArticleTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68676);
        if (result.isSupported) {
            return (String) result.result;
        }
        return hotestArticleInfo != null ? hotestArticleInfo.getTitle() : "";
    }

    public String getUserName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68679);
        if (result.isSupported) {
            return (String) result.result;
        }
        return hotestArticleInfo != null ? hotestArticleInfo.getUserName() : "";
    }

    public String getCoverImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68677);
        if (result.isSupported) {
            return (String) result.result;
        }
        return hotestArticleInfo != null ? hotestArticleInfo.getCoverImageUrl() : "";
    }

    /**
     * Delegates down two levels: a null nested article or a null cover inside it both end in 0.
     */
    public int getCoverImageWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68674);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return hotestArticleInfo != null ? hotestArticleInfo.getCoverImageWidth() : 0;
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getAbstractText() { return abstractText; }

    public void setAbstractText(String abstractText) { this.abstractText = abstractText; }

    public int getFollowCount() { return followCount; }

    public void setFollowCount(int followCount) { this.followCount = followCount; }

    public int getArticleCount() { return articleCount; }

    public void setArticleCount(int articleCount) { this.articleCount = articleCount; }

    public boolean isUserFollow() { return userFollow; }

    public void setUserFollow(boolean userFollow) { this.userFollow = userFollow; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    public String getDisplayUrl() { return displayUrl; }

    public int getVisitingCount() { return visitingCount; }

    public void setVisitingCount(int visitingCount) { this.visitingCount = visitingCount; }

    public void setDisplayUrl(String displayUrl) { this.displayUrl = displayUrl; }

    public Image getCoverImage() { return coverImage; }

    public void setCoverImage(Image coverImage) { this.coverImage = coverImage; }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 68675);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (!(o instanceof Topic)) return false;
        final Topic topic = (Topic) o;
        // Every field takes part, nested article and avatar list included; Objects.equals treats
        // two nulls as equal.
        return followCount == topic.followCount
                && articleCount == topic.articleCount
                && visitingCount == topic.visitingCount
                && userFollow == topic.userFollow
                && Objects.equals(id, topic.id)
                && Objects.equals(title, topic.title)
                && Objects.equals(abstractText, topic.abstractText)
                && Objects.equals(image, topic.image)
                && Objects.equals(displayUrl, topic.displayUrl)
                && Objects.equals(hotestArticleInfo, topic.hotestArticleInfo)
                && Objects.equals(topicCommentUserAvatars, topic.topicCommentUserAvatars)
                && Objects.equals(coverImage, topic.coverImage);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields compared in equals, leaving out the nested article and
        // cover image, so equal topics still share a hash code.
        return Objects.hash(id, title, abstractText, followCount, articleCount, visitingCount,
                userFollow, image, displayUrl, topicCommentUserAvatars);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A supported proxy result skips all writes below, leaving the parcel without this topic's
        // fields.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 68678).isSupported) {
            return;
        }
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(abstractText);
        parcel.writeInt(followCount);
        parcel.writeInt(articleCount);
        parcel.writeInt(visitingCount);
        parcel.writeByte((byte)(userFollow ? 1 : 0));
        parcel.writeString(image);
        parcel.writeString(displayUrl);
        // writeParcelable records the class name with each nested object, which lets the
        // constructor's readParcelable rebuild Image and HotestArticleInfo or get null back.
        parcel.writeParcelable(coverImage, flags);
        parcel.writeParcelable(hotestArticleInfo, flags);
        parcel.writeStringList(topicCommentUserAvatars);
    }
}
