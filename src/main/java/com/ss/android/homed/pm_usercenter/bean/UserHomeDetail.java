/*
 * Holds one user's home-page data as a plain bean: each private field is filled through its setter
 * and read back through its getter, and the key noted on a field is the one it is paired with when
 * parsed. A second set of getters near the top reads the same fields under other names. Some
 * fields therefore answer to two names, and a write through either setter is seen by both getters.
 * The two static checks compare a string against "style_designer". actorStyle and cancelApplied
 * are set on their own, apart from the keyed fields.
 */
package com.ss.android.homed.pm_usercenter.bean;

import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user's home page detail as parsed by UserInfoParser. Each field keeps the value of the key
 * it is paired with there (noted on the field).
 */
public class UserHomeDetail implements com.ss.android.homed.pi_basemodel.ah.ActionData {

    /** Whether a comment-entry style is the designer one (the other is "style_business"). */
    public static boolean isDesignerStyle(String style) {
        // The constant comes first, so a null style gives false instead of throwing. Any value
        // other than exactly "style_designer" counts as not designer, including "style_business",
        // null or a different letter case.
        return "style_designer".equals(style);
    }

    /** Whether a tab type is the designer content one (its stories are designer stories). */
    public static boolean isContentType(String tabType) {
        // Same comparison as isDesignerStyle: a tab type counts as content only when it equals
        // "style_designer" exactly, and null gives false.
        return "style_designer".equals(tabType);
    }

    /** "style_designer" or "style_business"; set by whoever knows the page style. */
    private String actorStyle;

    public String getActorStyle() {
        // Null until setActorStyle is called, since no keyed field feeds it.
        return actorStyle;
    }

    public void setActorStyle(String actorStyle) {
        this.actorStyle = actorStyle;
    }

    // The names the pages read the parsed fields by (see the key noted on each field).

    public String getUserId() {
        // Reads the nickname field, which its note pairs with "user_id", so getUserId and
        // getNickname return the same string.
        return nickname;
    }

    public String getUserName() {
        // Reads city, paired with "name", so getUserName and getCity return the same value.
        return city;
    }

    public int getFollowerCount() {
        // Reads commentCount ("follower_count"), so getFollowerCount and getCommentCount share one
        // field.
        return commentCount;
    }

    public void setFollowerCount(int followerCount) {
        // Writes the field that setCommentCount also writes: after setFollowerCount(12),
        // getCommentCount() returns 12 as well.
        this.commentCount = followerCount;
    }

    public boolean isBlacked() {
        // Reads enabled ("is_block"), the same field isEnabled returns.
        return enabled;
    }

    public void setBlacked(boolean blacked) {
        // Writes enabled, so setBlacked(true) also makes isEnabled() return true.
        this.enabled = blacked;
    }

    public boolean isBusinessAccount() {
        // Same field as isBusiness ("is_business_company"), false until set.
        return business;
    }

    public UserTitleList getEntryList() {
        // getEntryList, getUserTitleList and getTitles all hand back the one titles reference
        // ("user_title_list"), so a change made through any of them is seen by the others.
        return titles;
    }

    public UserTitleList getUserTitleList() {
        return titles;
    }

    public List<RankedItem> getAdvisoryList() {
        // The list paired with "button_list", the same reference getTags returns.
        return tags;
    }

    public RankedItem getMainAdvisory() {
        // Reads vipTag ("button"), shared with getVipTag.
        return vipTag;
    }

    public RankedItem getSecondaryAdvisory() {
        // Reads expertTag ("phone_button"), shared with getExpertTag.
        return expertTag;
    }

    public RankedItem getImAdvisory() {
        // Reads levelTag ("im_button"), shared with getLevelTag.
        return levelTag;
    }

    public RankedItem getFloatingAdvisory() {
        // Reads identityTag ("evaluate_float_ball"), shared with getIdentityTag.
        return identityTag;
    }

    public String getLargeImageUrl() {
        // Reads shareUrl, paired with "background_url", so it equals getShareUrl().
        return shareUrl;
    }

    public String getStyleLabel() {
        // Reads url, paired with "label", so it equals getUrl().
        return url;
    }

    /** "name" */
    private String city;
    /** "user_level" */
    private int followCount;
    /** "button" */
    private RankedItem vipTag;
    /** "phone_button" */
    private RankedItem expertTag;
    /** "evaluate_button" */
    private RankedItem authTag;
    /** "evaluate_float_ball" */
    private RankedItem identityTag;
    /** "im_button" */
    private RankedItem levelTag;
    /** "button_list" */
    private List<RankedItem> tags;
    /** "user_id" */
    private String nickname;
    /** "avatar_url" */
    private String signature;
    /** "is_block" */
    private boolean enabled;
    /** "is_following" */
    private boolean vip;
    /** "im_enable" */
    private boolean hidden;
    /** "following_count" */
    private int likeCount;
    /** "follower_count" */
    private int commentCount;
    /** "digged_count" */
    private int shareCount;
    /** "digged_favored_count" */
    private int viewCount;
    /** "v_url" */
    private String title;
    /** "v_url_small" */
    private String content;
    /** "user_hat" */
    private Map<String, String> imageUrls;
    /** "background_url" */
    private String shareUrl;
    /** "label" */
    private String url;
    /** DescriptionInfo.parseDescriptionInfo(jsonObject) */
    private DescriptionInfo profile;
    /** "is_author" */
    private boolean anonymous;
    /** "service_info" */
    private String avatarUrl;
    /** "share_info" */
    private ShareInfo shareInfo;
    /** "show_button" */
    private int fansCount;
    /** "button_text" */
    private String address;
    /** "button_url" */
    private String phone;
    /** "picture_watermark" */
    private int score;
    /** "is_white_author" */
    private boolean followed;
    /** "is_cancel" */
    private boolean verified;
    /** "show_author_center" */
    private boolean online;
    /** "is_business_company" */
    private boolean business;
    /** "company_id" */
    private String style;
    /** "tag_list" */
    private OtherTagList otherTags;
    /** "new_v_image" */
    private Image avatar;
    /** "is_designer" */
    private int userType;
    /** "show_follow_button" */
    private int rank;
    /** "new_v_image_list" */
    private ImageList images;
    /** UserAuth.fromJson(jsonObject) */
    private UserAuth designerInfo;
    /** "user_title_list" */
    private UserTitleList titles;
    /** "user_house" */
    private ArrayList<String> photos;
    /** "has_diary" */
    private boolean recommended;
    /** "fans_info" */
    private PlatformFanList award;
    /** EvaluateInfo.parseEvaluateInfo(jsonObject) */
    private EvaluateInfo honor;
    /** ShopDetailParser.parseShopDetail(jsonObject) */
    private ShopDetail badge;
    /** "obj_type" */
    private int roleType;

    public String getCity() {
        // Also returned by getUserName.
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getFollowCount() {
        // Holds the value paired with "user_level". Like every int field here it reads 0 until
        // set.
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public RankedItem getVipTag() {
        // Also returned by getMainAdvisory.
        return vipTag;
    }

    public void setVipTag(RankedItem vipTag) {
        this.vipTag = vipTag;
    }

    public RankedItem getExpertTag() {
        // Also returned by getSecondaryAdvisory.
        return expertTag;
    }

    public void setExpertTag(RankedItem expertTag) {
        this.expertTag = expertTag;
    }

    public RankedItem getAuthTag() {
        // Unlike the other RankedItem fields, authTag ("evaluate_button") has no second getter.
        return authTag;
    }

    public void setAuthTag(RankedItem authTag) {
        this.authTag = authTag;
    }

    public RankedItem getIdentityTag() {
        // Also returned by getFloatingAdvisory.
        return identityTag;
    }

    public void setIdentityTag(RankedItem identityTag) {
        this.identityTag = identityTag;
    }

    public RankedItem getLevelTag() {
        // Also returned by getImAdvisory.
        return levelTag;
    }

    public void setLevelTag(RankedItem levelTag) {
        this.levelTag = levelTag;
    }

    public List<RankedItem> getTags() {
        return tags;
    }

    public void setTags(List<RankedItem> tags) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getTags and getAdvisoryList.
        this.tags = tags;
    }

    public String getNickname() {
        // Also returned by getUserId.
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isEnabled() {
        // Also returned by isBlacked. Like every boolean field here it is false until set.
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        // Also returned by getFollowerCount, and written by setFollowerCount.
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(Map<String, String> imageUrls) {
        // Keeps the caller's map reference ("user_hat"), so changes the caller makes later are
        // seen here.
        this.imageUrls = imageUrls;
    }

    public String getShareUrl() {
        // Also returned by getLargeImageUrl.
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUrl() {
        // Also returned by getStyleLabel.
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DescriptionInfo getProfile() {
        return profile;
    }

    public void setProfile(DescriptionInfo profile) {
        this.profile = profile;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isBusiness() {
        // Also returned by isBusinessAccount.
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public OtherTagList getOtherTags() {
        return otherTags;
    }

    public void setOtherTags(OtherTagList otherTags) {
        this.otherTags = otherTags;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ImageList getImages() {
        return images;
    }

    public void setImages(ImageList images) {
        this.images = images;
    }

    public UserAuth getDesignerInfo() {
        return designerInfo;
    }

    public void setDesignerInfo(UserAuth designerInfo) {
        this.designerInfo = designerInfo;
    }

    public UserTitleList getTitles() {
        // Also returned by getEntryList and getUserTitleList.
        return titles;
    }

    public void setTitles(UserTitleList titles) {
        this.titles = titles;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        // Keeps the caller's list reference ("user_house"), not a copy.
        this.photos = photos;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public PlatformFanList getAward() {
        return award;
    }

    public void setAward(PlatformFanList award) {
        this.award = award;
    }

    public EvaluateInfo getHonor() {
        return honor;
    }

    public void setHonor(EvaluateInfo honor) {
        this.honor = honor;
    }

    public ShopDetail getBadge() {
        return badge;
    }

    public void setBadge(ShopDetail badge) {
        this.badge = badge;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    // Set once the account's cancellation has been applied for (account-cancel warning page)
    private boolean cancelApplied;

    public boolean isCancelApplied() {
        // No key is paired with this flag. It stays false until setCancelApplied(true) is called.
        return cancelApplied;
    }

    public void setCancelApplied(boolean cancelApplied) {
        this.cancelApplied = cancelApplied;
    }
}
