/*
 * Represents one user's profile and moves it between three forms. It can be built from a
 * JSONObject by buildFromJson, copied from any UserInfo2, or written to and restored from an
 * Android Parcel. buildFromJson also turns the user_hat object into a small/middle/large map, and
 * the three decoration getters read from that map. writeToParcel and the Parcel constructor must
 * keep the same field order, and CREATOR connects the Parcel constructor to the Parcelable
 * framework. Many methods first call PatchProxy.proxy and return its result when it reports the
 * call as supported.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;
import com.ss.android.homed.pi_basemodel.MiddleDecorationProvider;
import com.ss.android.homed.pi_basemodel.UserInfo2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class UserInfo implements Parcelable, ICacheData, MiddleDecorationProvider, UserInfo2 {

    /**
     * Static handle passed to the PatchProxy.proxy calls in this class's own methods, both static
     * and instance. CREATOR's anonymous class has its own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String avatar;
    private String vip;
    private String vipSmall;
    private String name;
    private String userId;
    private String description;
    private String verifiedContent;
    private int qualityLevel;
    private String modelOwnerImageUrl;
    private int articleCount;
    private int followCount;

    private boolean isFollow;
    private boolean userVerified;

    private UserTitleList mUserTitleList;
    private DecorationInfo decorationInfo;

    /**
     * Filled by buildFromJson from user_hat with the keys "small", "middle" and "large". It is
     * null when the JSON had no user_hat object or when nothing was set.
     */
    private Map<String, String> userDecoration;

    /**
     * Copies the ten values UserInfo2 exposes. qualityLevel, the counts, the title list and the
     * decoration data keep their defaults. A null argument gives the same object as the
     * no-argument constructor.
     */
    public UserInfo(UserInfo2 other) {
        if (other != null) {
            this.userId = other.getUserId();
            this.name = other.getName();
            this.avatar = other.getAvatar();
            this.vip = other.getVip();
            this.vipSmall = other.getVipSmall();
            this.modelOwnerImageUrl = other.getModelOwnerImageUrl();
            this.description = other.getDescription();
            this.isFollow = other.isFollow();
            this.userVerified = other.isUserVerified();
            this.verifiedContent = other.getVerifiedContent();
        }
    }

    public UserInfo() {
    }

    // Reads fields in the same order writeToParcel writes them.
    public UserInfo(Parcel in) {
        // Each boolean comes back from one byte, where nonzero means true. Changing the order of
        // any read here without the same change in writeToParcel would shift every later field.
        avatar = in.readString();
        vip = in.readString();
        isFollow = in.readByte() != 0;
        userVerified = in.readByte() != 0;
        vipSmall = in.readString();
        modelOwnerImageUrl = in.readString();
        name = in.readString();
        userId = in.readString();
        description = in.readString();
        verifiedContent = in.readString();
        qualityLevel = in.readInt();
    }

    @Override
    public String getModelOwnerImageUrl() {
        return modelOwnerImageUrl;
    }

    public void setModelOwnerImageUrl(String modelOwnerImageUrl) {
        this.modelOwnerImageUrl = modelOwnerImageUrl;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String getVipSmall() {
        return vipSmall;
    }

    public void setVipSmall(String vipSmall) {
        this.vipSmall = vipSmall;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    @Override
    public boolean isUserVerified() {
        return userVerified;
    }

    public void setUserVerified(boolean userVerified) {
        this.userVerified = userVerified;
    }

    @Override
    public String getVerifiedContent() {
        return verifiedContent;
    }

    public void setUserDecoration(Map<String, String> userDecoration) {
        this.userDecoration = userDecoration;
    }

    public String getSmallDecorationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65573);
        if (result.isSupported) return (String) result.result;

        // Returns "" when no decoration map is set. Otherwise it returns the map's value, which is
        // null if the key is absent; maps from handleUserHat always hold all three keys.
        return userDecoration == null ? "" : userDecoration.get("small");
    }

    @Override
    public String getMiddleDecorationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65568);
        if (result.isSupported) return (String) result.result;

        // Same lookup as getSmallDecorationUrl, for the "middle" key.
        return userDecoration == null ? "" : userDecoration.get("middle");
    }

    public String getLargeDecorationUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65570);
        if (result.isSupported) return (String) result.result;

        return userDecoration == null ? "" : userDecoration.get("large");
    }

    public void setVerifiedContent(String verifiedContent) {
        this.verifiedContent = verifiedContent;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public UserTitleList getUserTitleList() {
        return mUserTitleList;
    }

    public void setUserTitleList(UserTitleList userTitleList) {
        mUserTitleList = userTitleList;
    }

    public UserTitle getFirstUserTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65572);
        if (result.isSupported) return (UserTitle) result.result;

        // Returns the first title in list order, or null when the list is missing or empty, so
        // callers must check for null.
        if (mUserTitleList != null && !mUserTitleList.isEmpty()) {
            return mUserTitleList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult chain = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 65567);
        if (chain.isSupported) {
            return (boolean) chain.result;
        }
        if (this == obj) {
            return true;
        }
        // instanceof lets subclass instances be equal, and null gives false.
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Compares follow and verification state, avatar, name, model-owner image, user id,
        // description, verified content and quality level. vip, vipSmall, the counts, the title
        // list and the decoration data do not affect equality.
        if (isFollow != userInfo.isFollow) {
            return false;
        }
        if (userVerified != userInfo.userVerified) {
            return false;
        }
        if (!Objects.equals(avatar, userInfo.avatar)) {
            return false;
        }
        if (!Objects.equals(name, userInfo.name)) {
            return false;
        }
        if (!Objects.equals(modelOwnerImageUrl, userInfo.modelOwnerImageUrl)) {
            return false;
        }
        if (!Objects.equals(userId, userInfo.userId)) {
            return false;
        }
        if (!Objects.equals(description, userInfo.description)) {
            return false;
        }
        if (!Objects.equals(verifiedContent, userInfo.verifiedContent)) {
            return false;
        }
        return qualityLevel == userInfo.qualityLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy handles the call, nothing is written to the parcel here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 65571).isSupported) {
            return;
        }

        // Writes exactly eleven values. The title list, decoration info, decoration map and the
        // two counts are not written, so a UserInfo restored from a parcel has them at null or 0.
        dest.writeString(avatar);
        dest.writeString(vip);
        // Each boolean goes out as one byte, 1 or 0, matching the readByte() != 0 checks in the
        // Parcel constructor.
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeByte((byte) (userVerified ? 1 : 0));

        dest.writeString(vipSmall);
        dest.writeString(modelOwnerImageUrl);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeString(description);
        dest.writeString(verifiedContent);

        dest.writeInt(qualityLevel);
    }

    /**
     * Needed for Parcelable: Android calls createFromParcel to rebuild a UserInfo from a Parcel
     * and newArray to allocate arrays of them.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        // Belongs to the anonymous CREATOR class, is distinct from the outer static field, and is
        // used only by createFromParcel.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            PatchProxyResult chain = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 65566);
            if (chain.isSupported) {
                return (UserInfo) chain.result;
            }
            return new UserInfo(parcel);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of size null slots; no UserInfo objects are created.
            return new UserInfo[size];
        }
    };

    public DecorationInfo getDecorationInfo() {
        return decorationInfo;
    }

    public void setDecorationInfo(DecorationInfo decorationInfo) {
        this.decorationInfo = decorationInfo;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }

    public void setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    /**
     * Returns null when result is null or user_id is missing or empty, because optString yields ""
     * for a missing key and TextUtils.isEmpty rejects it. Missing booleans read as false and a
     * missing quality_level as 0. vip and modelOwnerImageUrl are never read here and stay null.
     * Example: {"user_id":"7","user_hat":{"small":"s"}} gives a UserInfo whose small decoration
     * URL is "s" and whose middle and large are "".
     */
    public static UserInfo buildFromJson(JSONObject result) {
        PatchProxyResult arch = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 65569);
        if (arch.isSupported) {
            return (UserInfo) arch.result;
        }
        UserInfo userInfo = null;
        if (result != null) {
            String avatar = result.optString("avatar_url");
            String description = result.optString("description");
            String name = result.optString("name");
            String userId = result.optString("user_id");
            boolean isFollow = result.optBoolean("follow");
            boolean userVerified = result.optBoolean("user_verified");
            String verifiedContent = result.optString("verified_content");
            String vipSmall = result.optString("v_url_small");
            int qualityLevel = result.optInt("quality_level");
            JSONObject userHatJson = result.optJSONObject("user_hat");
            // Parsed before the user_id check, so the hat map is built even when the method then
            // returns null.
            Map<String, String> decorationUrlMap = handleUserHat(userHatJson);
            if (!TextUtils.isEmpty(userId)) {
                userInfo = new UserInfo();
                userInfo.setAvatar(avatar);
                userInfo.setDescription(description);
                userInfo.setName(name);
                userInfo.setUserId(userId);
                userInfo.setFollow(isFollow);
                userInfo.setUserVerified(userVerified);
                userInfo.setVerifiedContent(verifiedContent);
                userInfo.setVipSmall(vipSmall);
                userInfo.setQualityLevel(qualityLevel);
                userInfo.setUserDecoration(decorationUrlMap);
            }
        }
        return userInfo;
    }

    /**
     * Whenever item is non-null, builds a map holding all three keys, with "" for any missing
     * size. Returns null for a null item, which the decoration getters turn into "".
     */
    private static Map<String, String> handleUserHat(JSONObject item) {
        PatchProxyResult chain = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 65574);
        if (chain.isSupported) {
            return (Map<String, String>) chain.result;
        }
        Map<String, String> dataObj = null;
        if (item != null) {
            dataObj = new HashMap<>();
            String small = item.optString("small");
            String middle = item.optString("middle");
            String large = item.optString("large");
            dataObj.put("small", small);
            dataObj.put("middle", middle);
            dataObj.put("large", large);
        }

        return dataObj;
    }

}
