/*
 * Converts a user home response into a UserHomeDetail by reading the nested user object and
 * copying many keys into bean setters. parseUser drives the work. Scalar fields come straight from
 * the user object. Nested parts go through private helpers (user hat, share info, images, tag,
 * title and button lists, houses) or through static parsers of bean classes that receive the whole
 * user object. Each helper returns null for absent input, so a missing section becomes a null
 * field instead of a failure. Every method first offers the call to the patch proxy and returns
 * that result when it is supported.
 */
package com.ss.android.homed.pm_usercenter.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.bean.AdvisoryInfoButtonParser;
import com.ss.android.homed.pm_usercenter.bean.DescriptionInfo;
import com.ss.android.homed.pm_usercenter.bean.EvaluateInfo;
import com.ss.android.homed.pm_usercenter.bean.OtherTagList;
import com.ss.android.homed.pm_usercenter.bean.PlatformFanList;
import com.ss.android.homed.pm_usercenter.bean.RankedItem;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import com.ss.android.homed.pm_usercenter.bean.ShopDetail;
import com.ss.android.homed.pm_usercenter.bean.ShopDetailParser;
import com.ss.android.homed.pm_usercenter.bean.UserAuth;
import com.ss.android.homed.pm_usercenter.bean.UserEntryItem;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.bean.UserTitleList;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoParser extends ResponseParser {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject result) throws Exception {
        return parseUser(result);
    }

    /**
     * The default value is the parser's name string from getName, not an empty bean.
     */
    @Override
    public String getDefault() {
        return getName();
    }

    /**
     * Returns the superclass name unless the patch proxy supplies one.
     */
    @Override
    public String getName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 57409);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return super.getName();
    }

    public UserHomeDetail parseUser(JSONObject result) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57414);
        if (proxyResult.isSupported) {
            return (UserHomeDetail) proxyResult.result;
        }

        UserHomeDetail user = null;
        // A null result and a missing user object both give null. Nothing is read from the top
        // level besides user.
        if (result != null) {
            JSONObject jsonObject = getJsonObject(result, "user");
            if (jsonObject != null) {
                // Each local takes its value from the key in its own call, and that key need not
                // match the local's name. Keep each key paired with the setter it reaches below;
                // for example, name reaches setCity and user_id reaches setNickname.
                String city = getString(jsonObject, "name");
                String nickname = getString(jsonObject, "user_id");
                String signature = getString(jsonObject, "avatar_url");
                boolean enabled = getBoolean(jsonObject, "is_block");
                boolean vip = getBoolean(jsonObject, "is_following");
                boolean hidden = getBoolean(jsonObject, "im_enable");
                int likeCount = getInt(jsonObject, "following_count");
                int commentCount = getInt(jsonObject, "follower_count");
                int shareCount = getInt(jsonObject, "digged_count");
                int viewCount = getInt(jsonObject, "digged_favored_count");
                String title = getString(jsonObject, "v_url");
                String content = getString(jsonObject, "v_url_small");
                // user_hat becomes a map with small, middle and large entries, or null if the
                // object is missing.
                Map<String, String> imageUrls = parseUserHat(getJsonObject(jsonObject, "user_hat"));
                String shareUrl = getString(jsonObject, "background_url");
                String url = getString(jsonObject, "label");
                // DescriptionInfo, UserAuth, EvaluateInfo and ShopDetailParser all read from the
                // whole user object rather than from a sub-object.
                DescriptionInfo profile = DescriptionInfo.parseDescriptionInfo(jsonObject);
                boolean anonymous = getBoolean(jsonObject, "is_author");
                String avatarUrl = getString(jsonObject, "service_info");
                ShareInfo shareInfo = parseShareInfo(getJsonObject(jsonObject, "share_info"));
                int follow = getInt(jsonObject, "show_button");
                String address = getString(jsonObject, "button_text");
                String phone = getString(jsonObject, "button_url");
                int score = getInt(jsonObject, "picture_watermark");
                boolean business = getBoolean(jsonObject, "is_business_company");
                String style = getString(jsonObject, "company_id");
                // Five single buttons are read by key from the user object. evaluate_float_ball
                // ends up in setIdentityTag and im_button ends up in setLevelTag.
                RankedItem vipTag = AdvisoryInfoButtonParser.parseButton(jsonObject, "button");
                RankedItem expertTag = AdvisoryInfoButtonParser.parseButton(jsonObject, "phone_button");
                RankedItem authTag = AdvisoryInfoButtonParser.parseButton(jsonObject, "evaluate_button");
                RankedItem identityTag = AdvisoryInfoButtonParser.parseButton(jsonObject, "im_button");
                RankedItem levelTag = AdvisoryInfoButtonParser.parseButton(jsonObject, "evaluate_float_ball");
                // The list helpers below return null for a null or empty array. parseTagList also
                // returns null when no tag is non-empty.
                List<RankedItem> tags = parseButtonList(getJsonArray(jsonObject, "button_list"));
                OtherTagList otherTags = parseTagList(getJsonArray(jsonObject, "tag_list"));
                Image avatar = parseImage(getJsonObject(jsonObject, "new_v_image"));
                int userType = getInt(jsonObject, "is_designer");
                int rank = getInt(jsonObject, "show_follow_button");
                int level = getInt(jsonObject, "user_level");
                ImageList images = parseImageList(getJsonArray(jsonObject, "new_v_image_list"));
                ArrayList<String> photos = parseUserHouse(getJsonArray(jsonObject, "user_house"));
                boolean isFollow = getBoolean(jsonObject, "is_white_author");
                boolean isVerified = getBoolean(jsonObject, "is_cancel");
                boolean showOnline = getBoolean(jsonObject, "show_author_center");
                boolean recommended = getBoolean(jsonObject, "has_diary");
                int roleType = getInt(jsonObject, "obj_type");
                UserAuth designerInfo = UserAuth.fromJson(jsonObject);
                UserTitleList titles = parseTitleList(getJsonArray(jsonObject, "user_title_list"));
                PlatformFanList award = PlatformFanList.parsePlatformFanList(getJsonArray(jsonObject, "fans_info"));
                EvaluateInfo honor = EvaluateInfo.parseEvaluateInfo(jsonObject);
                ShopDetail shopDetail = ShopDetailParser.parseShopDetail(jsonObject);
                // The bean is created only after every read has finished, so an exception thrown
                // during the reads leaves no partly filled result.
                user = new UserHomeDetail();
                user.setCity(city);
                // user_level is stored through setFollowCount.
                user.setFollowCount(level);
                user.setVipTag(vipTag);
                user.setExpertTag(expertTag);
                user.setAuthTag(authTag);
                user.setIdentityTag(levelTag);
                user.setLevelTag(identityTag);
                user.setTags(tags);
                user.setNickname(nickname);
                user.setSignature(signature);
                user.setEnabled(enabled);
                user.setVip(vip);
                user.setHidden(hidden);
                user.setLikeCount(likeCount);
                user.setCommentCount(commentCount);
                user.setShareCount(shareCount);
                user.setViewCount(viewCount);
                user.setTitle(title);
                user.setContent(content);
                user.setImageUrls(imageUrls);
                user.setShareUrl(shareUrl);
                // The label value is written to both url and actorStyle.
                user.setUrl(url);
                user.setActorStyle(url);
                user.setProfile(profile);
                user.setAnonymous(anonymous);
                user.setAvatarUrl(avatarUrl);
                user.setShareInfo(shareInfo);
                // show_button is stored as the fans count, and button_text and button_url are
                // stored as address and phone.
                user.setFansCount(follow);
                user.setAddress(address);
                user.setPhone(phone);
                user.setScore(score);
                // is_white_author, is_cancel and show_author_center feed followed, verified and
                // online. has_diary feeds recommended.
                user.setFollowed(isFollow);
                user.setVerified(isVerified);
                user.setOnline(showOnline);
                user.setBusiness(business);
                user.setStyle(style);
                user.setOtherTags(otherTags);
                user.setAvatar(avatar);
                user.setUserType(userType);
                user.setRank(rank);
                user.setImages(images);
                user.setDesignerInfo(designerInfo);
                user.setTitles(titles);
                user.setPhotos(photos);
                user.setRecommended(recommended);
                user.setAward(award);
                user.setHonor(honor);
                // The shop detail is stored as the badge.
                user.setBadge(shopDetail);
                user.setRoleType(roleType);
            }
        }

        return user;
    }

    /**
     * Collects the non-empty strings of user_house in order. A null or empty array gives null, but
     * an array of only empty strings gives an empty list. Example: ["a","","b"] gives ["a","b"],
     * and [""] gives [].
     */
    private ArrayList<String> parseUserHouse(JSONArray result) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57419);
        if (proxyResult.isSupported) {
            return (ArrayList<String>) proxyResult.result;
        }

        ArrayList<String> userHouse = null;

        if (result != null && result.length() > 0) {
            userHouse = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                String name = getString(result, i);
                if (!TextUtils.isEmpty(name)) {
                    userHouse.add(name);
                }
            }
        }
        return userHouse;
    }

    /**
     * Collects non-empty tag strings and turns an empty outcome into null, so callers see either
     * null or a list with at least one tag. Example: ["","x"] gives ["x"], while [] or [""] gives
     * null.
     */
    private OtherTagList parseTagList(JSONArray result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57412);
        if (proxyResult.isSupported) {
            return (OtherTagList) proxyResult.result;
        }

        OtherTagList otherTagList = null;
        if (result != null) {
            otherTagList = new OtherTagList();
            JSONArray jsonArray = result;
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String tag = getString(jsonArray, i);
                    if (!TextUtils.isEmpty(tag)) {
                        otherTagList.add(tag);
                    }
                }
            }
            if (otherTagList.size() == 0) {
                otherTagList = null;
            }
        }
        return otherTagList;
    }

    /**
     * Builds an Image only when uri is non-empty and at least one of url, dynamic_url or
     * dynamic_backup_url is non-empty. This is stricter than the cover parsing in SpaceListParser,
     * which does not require uri. url_list and hosts are not read here.
     */
    private Image parseImage(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57410);
        if (proxyResult.isSupported) {
            return (Image) proxyResult.result;
        }
        Image image = null;
        if (result != null) {
            String url = getString(result, "url");
            String uri = getString(result, "uri");
            int height = getInt(result, "height");
            int width = getInt(result, "width");
            String dynamicUrl = getString(result, "dynamic_url");
            String backupDynamicUrl = getString(result, "dynamic_backup_url");
            String watermarkUrl = result.optString("watermark_url");
            // Example: {"uri":"u","dynamic_url":"d"} passes, while {"url":"x"} gives null because
            // uri is missing.
            if (!TextUtils.isEmpty(uri) && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) ||
                    !TextUtils.isEmpty(backupDynamicUrl))) {
                image = new Image();
                image.setUri(uri);
                image.setUrl(url);
                image.setHeight(height);
                image.setWidth(width);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(backupDynamicUrl);
                image.setWatermarkUrl(watermarkUrl);
            }
        }
        return image;
    }


    /**
     * Each array element is expected to hold an image_info object and a scheme string. The scheme
     * is attached to the parsed image. Elements whose image fails parseImage are dropped, so list
     * positions need not match array positions.
     */
    private ImageList parseImageList(JSONArray result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57420);
        if (proxyResult.isSupported) {
            return (ImageList) proxyResult.result;
        }
        ImageList imageList = null;
        // A null or empty array gives null, but an array in which every image fails still gives an
        // empty ImageList.
        if (result != null && result.length() > 0) {
            imageList = new ImageList();
            for (int i = 0; i < result.length(); i++) {
                // getJsonObject(result, i) is called twice, once for image_info and once for
                // scheme, and both calls read the same element.
                Image image = parseImage(getJsonObject(getJsonObject(result, i), "image_info"));
                String scheme = getString(getJsonObject(result, i), "scheme");
                if (image != null) {
                    image.setScheme(scheme);
                    imageList.add(image);
                }
            }
        }
        return imageList;
    }


    /**
     * Any non-null share_info object yields a ShareInfo. The cover image URL is taken from the
     * cover_image object through ImageUrlHelper.getDefaultUrl, and the numeric type key becomes
     * the share mould.
     */
    private ShareInfo parseShareInfo(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57416);
        if (proxyResult.isSupported) {
            return (ShareInfo) proxyResult.result;
        }
        ShareInfo shareInfo = null;
        if (result != null) {
            String title = getString(result, "title");
            String description = getString(result, "description");
            String coverImage = ImageUrlHelper.getDefaultUrl(getJsonObject(result, "cover_image"));
            String shareUrl = getString(result, "share_url");
            String subTitle = getString(result, "sub_title");
            // origin_image feeds setOriginalImage, and miniprogram_path later feeds
            // setMiniProgramPath.
            String originalImage = getString(result, "origin_image");
            int shareMould = getInt(result, "type");
            String miniProgramPath = getString(result, "miniprogram_path");
            shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setDescription(description);
            shareInfo.setCoverImage(coverImage);
            shareInfo.setShareUrl(shareUrl);
            shareInfo.setSubTitle(subTitle);
            shareInfo.setOriginalImage(originalImage);
            shareInfo.setShareMould(shareMould);
            shareInfo.setMiniProgramPath(miniProgramPath);
        }
        return shareInfo;
    }

    /**
     * For a present object, the map always has exactly the keys small, middle and large, each
     * holding what getString returns for that key. Callers can therefore look them up without
     * checking for absent keys.
     */
    private Map<String, String> parseUserHat(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57415);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        Map<String, String> map = null;
        if (result != null) {
            map = new HashMap<>();
            String small = getString(result, "small");
            String middle = getString(result, "middle");
            String large = getString(result, "large");
            map.put("small", small);
            map.put("middle", middle);
            map.put("large", large);
        }
        return map;
    }

    /**
     * Parses each element of user_title_list through parseTitle. optJSONObject gives null for
     * non-object elements; parseTitle returns null for those and the loop skips them. A null or
     * empty array gives null.
     */
    private UserTitleList parseTitleList(JSONArray result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57411);
        if (proxyResult.isSupported) {
            return (UserTitleList) proxyResult.result;
        }
        UserTitleList titleList = null;
        if (result != null && result.length() > 0) {
            titleList = new UserTitleList();
            for (int i = 0; i < result.length(); i++) {
                UserEntryItem title = parseTitle(result.optJSONObject(i));
                if (title != null) {
                    titleList.add(title);
                }
            }
        }
        return titleList;
    }

    /**
     * Any non-null object yields an entry, with keys mapped onto setters as follows: icon_url to
     * name, back_color to subtitle, font_color to description, user_title to url and jump_url to
     * tag. Code reading the entry must use these setter fields, not the key names.
     */
    private UserEntryItem parseTitle(JSONObject result) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57417);
        if (proxyResult.isSupported) {
            return (UserEntryItem) proxyResult.result;
        }

        UserEntryItem entry = null;
        if (result != null) {
            entry = new UserEntryItem();
            String iconUrl = getString(result, "icon_url");
            String backColor = getString(result, "back_color");
            String fontColor = getString(result, "font_color");
            String userTitle = getString(result, "user_title");
            String jumpUrl = getString(result, "jump_url");
            entry.setName(iconUrl);
            entry.setSubtitle(backColor);
            entry.setDescription(fontColor);
            entry.setUrl(userTitle);
            entry.setTag(jumpUrl);
        }
        return entry;
    }

    /**
     * Reads each button_list element through AdvisoryInfoButtonParser.parseButtonAt and keeps the
     * non-null results in array order. A null or empty array gives null.
     */
    private List<RankedItem> parseButtonList(JSONArray result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57413);
        if (proxyResult.isSupported) {
            return (List<RankedItem>) proxyResult.result;
        }
        List<RankedItem> list = null;
        if (result != null && result.length() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                RankedItem type = AdvisoryInfoButtonParser.parseButtonAt(result, i);
                if (type != null) {
                    list.add(type);
                }
            }
        }
        return list;
    }

    /**
     * Defers to the superclass unless the patch proxy answers, in which case the boxed result is
     * unboxed on return.
     */
    @Override
    public boolean isOptional() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 57418);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return super.isOptional();
    }
}
