/*
 * Holds one topic record (id, title, abstract text, follow and article counts, the current user's
 * follow flag, two image strings and a cover image) and moves it through Android Parcels. The
 * Parcel constructor reads fields in the same order writeToParcel writes them, and CREATOR builds
 * instances through that constructor. Each of equals, writeToParcel and createFromParcel first
 * offers the call to PatchProxy; when the returned result reports isSupported, the method returns
 * at once and skips its own body.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.Objects;

public class Topic implements Parcelable {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; nothing shown here assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String title;
    private String abstractText;
    private int followCount;
    private int articleCount;
    private boolean userFollow;
    private String image;
    private String displayUrl;
    /**
     * coverImage is not written by writeToParcel, not read by the Parcel constructor and not
     * compared in equals, so after a parcel round trip it is null.
     */
    private Image coverImage;

    public Topic() {
    }

    /**
     * The read order must match writeToParcel field for field: id, title, abstractText,
     * followCount, articleCount, the userFollow byte, image, displayUrl. Adding or moving a field
     * on only one side shifts every later read.
     */
    public Topic(Parcel in) {
        id = in.readString();
        title = in.readString();
        abstractText = in.readString();
        followCount = in.readInt();
        articleCount = in.readInt();
        // The flag travels as one byte; writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        userFollow = in.readByte() != 0;
        image = in.readString();
        displayUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public boolean isUserFollow() {
        return userFollow;
    }

    public void setUserFollow(boolean userFollow) {
        this.userFollow = userFollow;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Image coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // When the hook reports the call as supported, its Boolean result is returned in place of
        // the field comparison below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 55458);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null, so equals(null) is false.
        if (!(o instanceof Topic)) {
            return false;
        }
        Topic other = (Topic) o;
        // Counts and the flag compare with ==, and strings compare null-safely through
        // Objects.equals, so two topics with null ids and otherwise equal fields are equal.
        return followCount == other.followCount && articleCount == other.articleCount && userFollow == other.userFollow && Objects.equals(id, other.id) && Objects.equals(title, other.title) && Objects.equals(abstractText, other.abstractText) && Objects.equals(image, other.image) && Objects.equals(displayUrl, other.displayUrl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // On the patched path nothing is written, so a reader using the constructor would find
        // none of the expected fields.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 55459).isSupported) {
            return;
        }
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(abstractText);
        dest.writeInt(followCount);
        dest.writeInt(articleCount);
        dest.writeByte((byte) (userFollow ? 1 : 0));
        dest.writeString(image);
        dest.writeString(displayUrl);
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Topic createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 55457);
            if (proxy.isSupported) {
                return (Topic) proxy.result;
            }

            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new Topic[size];
        }

    };
}
