/*
 * Holds a user or media profile that is built from a JSON object, can be passed as a Parcelable,
 * and compares by value. buildFromJson reads known keys into a new instance through the setters
 * and refuses records that lack a user id or a name. writeToParcel and the Parcel constructor move
 * a fixed sequence of fields, which must stay in the same order on both sides. equals and hashCode
 * decide identity from the profile fields. The patched methods call PatchProxy.proxy first and
 * return its result when it reports the call as supported.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.Objects;

import org.json.JSONObject;

public class MediaInfo implements Parcelable, ICacheData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String avatar;

    /**
     * vip and smallVip come from v_url and v_url_small in buildFromJson. The parcel methods do not
     * carry them, so a copy read from a Parcel holds null in both.
     */
    private String vip;

    private String smallVip;

    private String name;

    private String recommendReason;

    private int recommendType;

    private String userId;

    private String mediaId;

    private boolean userVerified;

    private String verifiedContent;

    private boolean isStarUser;

    private boolean isFollow;

    /**
     * followerCount and description are carried by the parcel and compared in equals.
     * buildFromJson does not set them, so a parsed instance keeps 0 and null.
     */
    private int followerCount;

    private String description;

    /**
     * Changed only through setArticleCount; neither buildFromJson nor the parcel methods read or
     * write it.
     */
    private int articleCount;

    /**
     * Leaves every field at its Java default (null, 0 or false); buildFromJson starts from this
     * and then calls the setters.
     */
    public MediaInfo() {

    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getSmallVip() {
        return smallVip;
    }

    public void setSmallVip(String smallVip) {
        this.smallVip = smallVip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isUserVerified() {
        return userVerified;
    }

    public void setUserVerified(boolean userVerified) {
        this.userVerified = userVerified;
    }

    public String getVerifiedContent() {
        return verifiedContent;
    }

    public void setVerifiedContent(String verifiedContent) {
        this.verifiedContent = verifiedContent;
    }

    public boolean isStarUser() {
        return isStarUser;
    }

    public void setStarUser(boolean starUser) {
        isStarUser = starUser;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    /**
     * hashCode below uses the same fields as this equals. articleCount is not compared.
     */
    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect changeQuickRedirect = MediaInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65521);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) return true;
        if (!(o instanceof MediaInfo)) return false;
        MediaInfo mediaInfo = (MediaInfo) o;
        return recommendType == mediaInfo.recommendType && userVerified == mediaInfo.userVerified && isStarUser == mediaInfo.isStarUser && isFollow == mediaInfo.isFollow && followerCount == mediaInfo.followerCount && Objects.equals(avatar, mediaInfo.avatar) && Objects.equals(vip, mediaInfo.vip) && Objects.equals(smallVip, mediaInfo.smallVip) && Objects.equals(name, mediaInfo.name) && Objects.equals(recommendReason, mediaInfo.recommendReason) && Objects.equals(userId, mediaInfo.userId) && Objects.equals(mediaId, mediaInfo.mediaId) && Objects.equals(verifiedContent, mediaInfo.verifiedContent) && Objects.equals(description, mediaInfo.description);
    }

    @Override
    public int hashCode() {
        // Any field added to equals has to go into this list as well, or equal objects could land
        // in different HashMap or HashSet buckets. Unlike equals, this method runs no PatchProxy
        // check.
        return Objects.hash(recommendType, userVerified, isStarUser, isFollow, followerCount, avatar, vip, smallVip, name, recommendReason, userId, mediaId, verifiedContent, description);
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            ChangeQuickRedirect changeQuickRedirect = MediaInfo.changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 65520);
            if (proxy.isSupported) {
                return (MediaInfo) proxy.result;
            }
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is avatar, name, recommendReason, recommendType, userId, mediaId, userVerified,
     * verifiedContent, isStarUser, isFollow, followerCount, description, with each boolean written
     * as a byte of 1 or 0. Inserting a field on one side only would shift every later read onto
     * the wrong value or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ChangeQuickRedirect changeQuickRedirect = MediaInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 65523);
        if (proxy.isSupported) {
            return;
        }
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(recommendReason);
        dest.writeInt(recommendType);
        dest.writeString(userId);
        dest.writeString(mediaId);
        dest.writeByte((byte) (userVerified ? 1 : 0));
        dest.writeString(verifiedContent);
        dest.writeByte((byte) (isStarUser ? 1 : 0));
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeInt(followerCount);
        dest.writeString(description);
    }

    /**
     * Reads the sequence writeToParcel produced and treats each non-zero byte as true. Fields
     * outside that sequence stay at their defaults.
     */
    public MediaInfo(Parcel in) {
        avatar = in.readString();
        name = in.readString();
        recommendReason = in.readString();
        recommendType = in.readInt();
        userId = in.readString();
        mediaId = in.readString();
        userVerified = in.readByte() != 0;
        verifiedContent = in.readString();
        isStarUser = in.readByte() != 0;
        isFollow = in.readByte() != 0;
        followerCount = in.readInt();
        description = in.readString();
    }

    public static MediaInfo buildFromJson(JSONObject json) {
        ChangeQuickRedirect changeQuickRedirect = MediaInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 65522);
        if (proxy.isSupported) {
            return (MediaInfo) proxy.result;
        }
        // A null object gives null before any key is read.
        if (json == null) {
            return null;
        }

        // For a missing key, optString gives an empty string and optInt or optBoolean give 0 or
        // false, so no key is required at this stage.
        String avatarUrl = json.optString("avatar_url");
        String vip = json.optString("v_url");
        String smallVip = json.optString("v_url_small");
        String name = json.optString("name");
        String userId = json.optString("user_id");
        String mediaId = json.optString("media_id");
        String recommendReason = json.optString("recommend_reason");
        int recommendType = json.optInt("recommend_type");
        boolean follow = json.optBoolean("follow");
        boolean userVerified = json.optBoolean("user_verified");
        boolean isStarUser = json.optBoolean("is_star_user");
        String verifiedContent = json.optString("verified_content");

        // TextUtils.isEmpty is true for null or "". For example, {"user_id":"42","name":""} gives
        // null, while {"user_id":"42","name":"A"} with no avatar_url gives a MediaInfo whose
        // avatar is "".
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(name)) {
            return null;
        }

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setAvatar(avatarUrl);
        mediaInfo.setVip(vip);
        mediaInfo.setSmallVip(smallVip);
        mediaInfo.setName(name);
        mediaInfo.setUserId(userId);
        mediaInfo.setMediaId(mediaId);
        mediaInfo.setRecommendReason(recommendReason);
        mediaInfo.setRecommendType(recommendType);
        mediaInfo.setFollow(follow);
        mediaInfo.setStarUser(isStarUser);
        mediaInfo.setUserVerified(userVerified);
        mediaInfo.setVerifiedContent(verifiedContent);

        return mediaInfo;
    }

}
