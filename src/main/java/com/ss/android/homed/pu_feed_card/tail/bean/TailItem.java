/*
 * Turns one feed-tail entry from JSON into a TailItem holding a card's texts, counters, images,
 * buttons and nested search words. The static fromJson reads "type" and "sub_type" from the outer
 * object and every other value from its "item_info" object. It parses nested arrays through the
 * private helpers and the TailButton, CoverageImage, TailSearchWordList, FollowButtonBean and
 * ResourceBean parsers, then copies everything in through the setters. Fields are only written
 * here, through setters. equals and hashCode cover a fixed subset of the fields. Every method
 * first offers its call to PatchProxy and returns the proxy's result instead when one is
 * supported.
 */
package com.ss.android.homed.pu_feed_card.tail.bean;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class TailItem{

    /**
     * Shared by every PatchProxy.proxy call in this class; when such a call reports isSupported,
     * the method returns proxy.result cast to its own return type and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the outer JSON object rather than from item_info, so it is set even though all
     * other values come from the nested object.
     */
    private int type;
    private String subType;
    private String id;
    private String groupId;
    private String icon;
    private String iconText;
    private String title;
    /**
     * Holds "service_offered" instead when "sub_title" is missing or empty, so it cannot tell
     * which key the text came from.
     */
    private String subTitle;
    private String abstractText;
    private Image image;
    private String tags;
    private boolean reward;  //是否悬赏问答
    private int status;
    private String displayUrl;
    private boolean following;
    private int followCount;
    private int articleCount;
    private int greatAuthorCount;
    private int viewCount;
    private int diggCount;
    private String userName;
    private String userAvatar;
    /**
     * Null when "topic_comment_user_avatars" is absent or empty; otherwise one entry per array
     * slot, empty ones included.
     */
    private String[] topicCommentUserAvatars;
    private String bottomInfo;
    private String cardName;
    /**
     * Null when "search_word" is absent or empty; otherwise only the words TailSearchWord.fromJson
     * accepted, all carrying the same displayAlign.
     */
    private TailSearchWordList searchWords;

    private String button;
    private String buttonUrl;
    private String faqUrl;
    private String location;
    private CoverageImage[] coverageImages;
    private int score;

    private String userId;
    private String name;
    private String avatarUrl;
    //商家认证
    private String vUrlSmall;
    private String buttonWord;
    private int areaTotal;
    //派单总共份数
    private int totalNumber;
    //商品介绍
    private String description;
    //派单省份
    private List<String> area;

    private TailButton[] faqButtons;
    /**
     * Filled from the "bottom_info" array, a different key from the "bottomInfo" string behind
     * bottomInfo, so both can be set at once.
     */
    private String[] bottomInfoItems;
    private String qualityLevel;
    private FollowButtonBean followButton;
    private ResourceBean resource;

    /**
     * Read from item_info's "req_id" and included in equals and hashCode, so two otherwise equal
     * items from different responses compare unequal.
     */
    private String reqId;

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setGreatAuthorCount(int greatAuthorCount) {
        this.greatAuthorCount = greatAuthorCount;
    }

    public void setTopicCommentUserAvatars(String[] topicCommentUserAvatars) {
        this.topicCommentUserAvatars = topicCommentUserAvatars;
    }

    public void setSearchWords(TailSearchWordList searchWords) {
        this.searchWords = searchWords;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setBottomInfo(String bottomInfo) {
        this.bottomInfo = bottomInfo;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setvUrlSmall(String vUrlSmall) {
        this.vUrlSmall = vUrlSmall;
    }

    public void setArea(List<String> area) {
        this.area = area;
    }

    public void setAreaTotal(int areaTotal) {
        this.areaTotal = areaTotal;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setButtonWord(String buttonWord) {
        this.buttonWord = buttonWord;
    }

    public void setFaqButtons(TailButton[] faqButtons) {
        this.faqButtons = faqButtons;
    }

    public void setBottomInfoItems(String[] bottomInfoItems) {
        this.bottomInfoItems = bottomInfoItems;
    }

    public void setQualityLevel(String qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCoverageImages(CoverageImage[] coverageImages) {
        this.coverageImages = coverageImages;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowButton(FollowButtonBean followButton) {
        this.followButton = followButton;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    /**
     * Returns null when jItem is null or has no "item_info" object; otherwise returns a fully set
     * item whose missing keys fall back to the org.json opt defaults: empty string, 0 or false.
     */
    public static TailItem fromJson(JSONObject jItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jItem}, null, changeQuickRedirect, true, 68474);
        if (proxy.isSupported) {
            return (TailItem) proxy.result;
        }
        TailItem tailItem = null;

        if (jItem != null) {
            // optInt gives 0 when "type" is missing or not numeric, so a 0 type cannot be told
            // apart from an absent one.
            int type = jItem.optInt("type");
            String subType = jItem.optString("sub_type");
            // optJSONObject yields null for a missing key or a non-object value, and either case
            // ends parsing with a null result.
            JSONObject jItemInfo = jItem.optJSONObject("item_info");
            if (jItemInfo != null) {

                String id = jItemInfo.optString("id");
                String groupId = jItemInfo.optString("group_id");
                String icon = jItemInfo.optString("icon");
                String iconText = jItemInfo.optString("icon_text");
                String title = jItemInfo.optString("title");
                String subTitle = jItemInfo.optString("sub_title");
                String serviceOffered = jItemInfo.optString("service_offered");
                String abstractText = jItemInfo.optString("abstract");
                Image image = Image.buildFromJson(jItemInfo.optJSONObject("image_info"));
                String tags = jItemInfo.optString("tags");
                boolean reward = jItemInfo.optBoolean("is_reward");
                int status = jItemInfo.optInt("status");
                String displayUrl = jItemInfo.optString("display_url");
                boolean following = jItemInfo.optBoolean("is_following");
                int followCount = jItemInfo.optInt("follow_count");
                int articleCount = jItemInfo.optInt("article_count");
                int viewCount = jItemInfo.optInt("view_count");
                int diggCount = jItemInfo.optInt("digg_count");
                int greatAuthorCount = jItemInfo.optInt("great_author_count");
                String[] topicCommentUserAvatars = parseStringArray(jItemInfo.optJSONArray("topic_comment_user_avatars"));
                // "display_align" is a single item-level flag handed to every word in the list,
                // not read per word.
                TailSearchWordList searchWords = TailSearchWordList.buildFromJson(jItemInfo.optJSONArray("search_word"), jItemInfo.optBoolean("display_align"));
                String userName = jItemInfo.optString("user_name");
                String userAvatar = jItemInfo.optString("user_avatar");

                // Looked up under the camel-case key "bottomInfo", unlike the snake-case keys
                // around it.
                String bottomInfo = jItemInfo.optString("bottomInfo");
                String cardName = jItemInfo.optString("card_name");
                String reqId = jItemInfo.optString("req_id");
                String userId = jItemInfo.optString("user_id");
                String name = jItemInfo.optString("name");
                String avatarUrl = jItemInfo.optString("avatar_url");
                String vUrlSmall = jItemInfo.optString("v_url_small");
                // May be null (absent or empty array) or a list shorter than the array, because
                // empty entries are dropped.
                List<String> area = parseStringList(jItemInfo.optJSONArray("area"));
                int areaTotal = jItemInfo.optInt("area_total");
                int totalNumber = jItemInfo.optInt("total_number");
                String button = jItemInfo.optString("button");
                String buttonUrl = jItemInfo.optString("button_url");
                String faqUrl = jItemInfo.optString("faq_url");
                String location = jItemInfo.optString("location");
                String buttonWord = jItemInfo.optString("button_word");
                TailButton[] faqButtons = TailButton.parseArray(jItemInfo.optJSONArray("faq_buttons"));
                // Parsed by parseBottomInfo, which keeps empty entries in place, unlike the area
                // list above.
                String[] bottomInfoItems = parseBottomInfo(jItemInfo.optJSONArray("bottom_info"));

                String qualityLevel = jItemInfo.optString("quality_level");
                CoverageImage[] coverageImages = CoverageImage.parseArray(jItemInfo.optJSONArray("coverage_images"));
                String description = jItemInfo.optString("description");
                FollowButtonBean followButtonBean = FollowButtonBean.parse(jItemInfo.optJSONObject("follow_button"));
                ResourceBean resourceBean = ResourceBean.parse(jItemInfo.optJSONObject("resource"));
                int score = jItemInfo.optInt("score");

                // The item is created only after every value has been read, so no half-filled
                // TailItem is ever returned.
                tailItem = new TailItem();
                tailItem.setType(type);
                tailItem.setSubType(subType);
                tailItem.setId(id);
                tailItem.setGroupId(groupId);
                tailItem.setIcon(icon);
                tailItem.setIconText(iconText);
                tailItem.setTitle(title);
                // fall back to the offered service when there is no subtitle
                tailItem.setSubTitle(TextUtils.isEmpty(subTitle) ? serviceOffered : subTitle);
                tailItem.setTags(tags);
                tailItem.setDisplayUrl(displayUrl);
                tailItem.setReward(reward);
                tailItem.setStatus(status);
                tailItem.setFollowing(following);
                tailItem.setFollowCount(followCount);
                tailItem.setArticleCount(articleCount);
                tailItem.setGreatAuthorCount(greatAuthorCount);
                tailItem.setUserName(userName);
                tailItem.setUserAvatar(userAvatar);
                tailItem.setViewCount(viewCount);
                tailItem.setDiggCount(diggCount);
                tailItem.setAbstractText(abstractText);
                tailItem.setTopicCommentUserAvatars(topicCommentUserAvatars);
                tailItem.setImage(image);
                tailItem.setSearchWords(searchWords);
                tailItem.setBottomInfo(bottomInfo);
                tailItem.setCardName(cardName);
                tailItem.setReqId(reqId);
                tailItem.setUserId(userId);
                tailItem.setName(name);
                tailItem.setAvatarUrl(avatarUrl);
                tailItem.setvUrlSmall(vUrlSmall);
                tailItem.setArea(area);
                tailItem.setAreaTotal(areaTotal);
                tailItem.setTotalNumber(totalNumber);
                tailItem.setButton(button);
                tailItem.setButtonUrl(buttonUrl);
                tailItem.setFaqUrl(faqUrl);
                tailItem.setLocation(location);
                tailItem.setButtonWord(buttonWord);
                tailItem.setFaqButtons(faqButtons);
                tailItem.setBottomInfoItems(bottomInfoItems);
                tailItem.setQualityLevel(qualityLevel);
                tailItem.setScore(score);
                tailItem.setCoverageImages(coverageImages);
                tailItem.setDescription(description);
                tailItem.setFollowButton(followButtonBean);
                tailItem.setResource(resourceBean);
            }
        }
        // Still null here when jItem or its "item_info" was missing; callers such as
        // TailList.buildFromJson skip such nulls.
        return tailItem;
    }

    /**
     * Builds a list of the non-empty strings in the array, in order. A null or empty array gives
     * null, but an array whose entries are all empty gives an empty list: ["a", "", "b"] gives [a,
     * b], and ["", ""] gives [].
     */
    private static List<String> parseStringList(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 68476);
        if (proxy.isSupported) {
            return (List<String>) proxy.result;
        }
        List<String> result = null;
        // Checking length first keeps null as the single result for an empty array, so callers
        // must null-check instead of testing for an empty list.
        if (jsonArray != null && jsonArray.length() > 0) {
            result = new ArrayList<>();
            String value = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                value = jsonArray.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    result.add(value);
                }
            }

        }
        return result;
    }

    /**
     * Copies each array slot to the same index without filtering, so ["a", "", "b"] gives a
     * three-element array with "" in the middle. A null or empty array gives null.
     */
    private static String[] parseStringArray(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 68475);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        String[] result = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            result = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                result[i] = jsonArray.optString(i);
            }
        }
        return result;
    }

    /**
     * Works the same way as parseStringArray: null for a null or empty array, otherwise one string
     * per slot, empty ones kept at their index.
     */
    private static String[] parseBottomInfo(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 68471);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        String[] result = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            result = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                result[i] = jsonArray.optString(i);
            }
        }
        return result;
    }

    /**
     * Two items are equal when the fields listed below match. Array contents are compared with
     * Arrays.equals, and the other objects with Objects.equals, which treats two nulls as equal.
     * Fields such as userId, area, button, faqButtons, coverageImages, followButton and resource
     * are not compared, so items that differ only in those are equal.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 68473);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) return true;
        if (!(o instanceof TailItem)) return false;
        TailItem tailItem = (TailItem) o;
        // Primitives are compared first, so most unequal pairs are rejected before any object
        // comparison runs.
        return type == tailItem.type &&
                reward == tailItem.reward &&
                status == tailItem.status &&
                following == tailItem.following &&
                followCount == tailItem.followCount &&
                articleCount == tailItem.articleCount &&
                viewCount == tailItem.viewCount &&
                greatAuthorCount == tailItem.greatAuthorCount &&
                diggCount == tailItem.diggCount &&
                score == tailItem.score &&
                Objects.equals(subType, tailItem.subType) &&
                Objects.equals(id, tailItem.id) &&
                Objects.equals(groupId, tailItem.groupId) &&
                Objects.equals(icon, tailItem.icon) &&
                Objects.equals(iconText, tailItem.iconText) &&
                Objects.equals(title, tailItem.title) &&
                Objects.equals(subTitle, tailItem.subTitle) &&
                Objects.equals(abstractText, tailItem.abstractText) &&
                Objects.equals(image, tailItem.image) &&
                Objects.equals(tags, tailItem.tags) &&
                Objects.equals(displayUrl, tailItem.displayUrl) &&
                Objects.equals(bottomInfo, tailItem.bottomInfo) &&
                Objects.equals(cardName, tailItem.cardName) &&
                Arrays.equals(topicCommentUserAvatars, tailItem.topicCommentUserAvatars) &&
                Objects.equals(searchWords, tailItem.searchWords) &&
                Objects.equals(userName, tailItem.userName) &&
                Objects.equals(userAvatar, tailItem.userAvatar) &&
                Objects.equals(reqId, tailItem.reqId);
    }

    /**
     * Hashes the same fields equals compares, except score. Leaving a field out keeps equal items
     * hashing alike, because equal items already share their score.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 68472);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Objects.hash boxes the primitives and accepts nulls, so absent strings or lists do not
        // throw.
        int result = Objects.hash(type, subType, id, groupId, icon, iconText, title, subTitle, abstractText, image, tags, reward, status, displayUrl, following, followCount, articleCount, viewCount, greatAuthorCount, bottomInfo, cardName, searchWords, diggCount, userName, userAvatar, reqId);
        // The avatar array is folded in separately with Arrays.hashCode so its contents, not its
        // identity, drive the hash, matching the Arrays.equals check in equals.
        result = 31 * result + Arrays.hashCode(topicCommentUserAvatars);
        return result;
    }
}
