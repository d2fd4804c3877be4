package com.ss.android.homed.pm_usercenter.author.feed.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.bean.FilterItems;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.bean.LabelContent;
import com.ss.android.homed.pu_feed_card.bean.MediaInfo;
import com.ss.android.homed.pu_feed_card.bean.OriginInfo;
import com.ss.android.homed.pu_feed_card.bean.RelatedLiveCircle;
import com.ss.android.homed.pu_feed_card.bean.ShareInfo;
import com.ss.android.homed.pu_feed_card.bean.UserInfo;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.bean.UserTitleList;
import com.ss.android.homed.pu_feed_card.bean.VideoInfo;
import com.ss.android.homed.pu_feed_card.follow.bean.RelatedTopicInfo;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns an author's article feed response into an ArticleFeedList. Each nested parser returns null
 * for a null JSON object, so a missing sub-object leaves that field null on the result.
 */
public class ArticleFeedListParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ss.android.homed.api.event.ResponseParser
    public Object parseData(JSONObject jSONObject) throws Exception {
        // parseData hands back the ArticleFeedList as an Object, so callers must cast it.
        return parseArticleFeedList(jSONObject);
    }

    public ArticleFeedList parseArticleFeedList(JSONObject jSONObject) throws Exception {
        // When the proxy reports a supported result, that result is returned and none of the
        // parsing below runs; every method in this class starts with the same check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51617);
        return proxy.isSupported ? (ArticleFeedList) proxy.result : parseFeedList(jSONObject);
    }

    private ArticleFeedList parseFeedList(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51611);
        if (proxy.isSupported) {
            return (ArticleFeedList) proxy.result;
        }
        // Stays null only when the root object is null. Any non-null root yields a list, even when
        // "data" is absent or empty.
        ArticleFeedList articleFeedList = null;
        if (jSONObject != null) {
            JSONArray jsonArray = getJsonArray(jSONObject, "data");
            int i = getInt(jSONObject, "total_number");
            boolean z = getBoolean(jSONObject, "has_more_to_refresh");
            boolean z2 = getBoolean(jSONObject, "has_more");
            String string = getString(jSONObject, "max_publish_time");
            // "max_publish_time" wins as the paging cursor, and "offset" is read only when it is
            // empty. Whichever is used goes into setOffset, so callers see one cursor field.
            if (TextUtils.isEmpty(string)) {
                string = getString(jSONObject, "offset");
            }
            // Parsed from the root object, not from "data", so filter_items sits next to the feed
            // array in the response.
            FilterItems parseFilterItems = parseFilterItems(jSONObject);
            articleFeedList = new ArticleFeedList();
            articleFeedList.setTotalNumber(i);
            articleFeedList.setHasMore(z2);
            articleFeedList.setHasMoreToRefresh(z);
            articleFeedList.setOffset(string);
            articleFeedList.setFilterItems(parseFilterItems);
            // An absent or empty "data" array leaves the list with no feeds but keeps the paging
            // fields set above.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                    Feed parseFeed = parseFeed(getJsonObject(jsonArray, i2));
                    if (parseFeed != null) {
                        // Every feed that survives parsing is marked consumed before it is added,
                        // so no feed in the list has this flag unset.
                        parseFeed.setMIsConsumed((byte) 1);
                    }
                    if (parseFeed != null) {
                        articleFeedList.add(parseFeed);
                    }
                }
            }
        }
        return articleFeedList;
    }

    private Feed parseFeed(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51620);
        if (proxy.isSupported) {
            return (Feed) proxy.result;
        }
        if (jSONObject == null) {
            return null;
        }
        String string = getString(jSONObject, "abstract");
        String string2 = getString(jSONObject, "title");
        String string3 = getString(jSONObject, "content");
        String string4 = getString(jSONObject, "source");
        String string5 = getString(jSONObject, "group_id");
        String string6 = getString(jSONObject, "item_id");
        boolean z = getBoolean(jSONObject, "has_image");
        boolean z2 = getBoolean(jSONObject, "has_video");
        int i = getInt(jSONObject, "digg_count");
        int i2 = getInt(jSONObject, "user_digg");
        int i3 = getInt(jSONObject, "user_favor");
        int i4 = getInt(jSONObject, "favor_count");
        String string7 = getString(jSONObject, "display_url");
        int i5 = getInt(jSONObject, "feed_type");
        int i6 = getInt(jSONObject, "image_count");
        MediaInfo parseMediaInfo = parseMediaInfo(getJsonObject(jSONObject, "media_info"));
        VideoInfo parseVideoInfo = parseVideoInfo(getJsonObject(jSONObject, "video_detail_info"));
        RelatedTopicInfo parseRelatedTopicInfo = parseRelatedTopicInfo(getJsonObject(jSONObject, "related_topic_info"));
        ImageList parseImageList = parseImageList(getJsonArray(jSONObject, "cover_image_infos"));
        String string8 = getString(jSONObject, "keywords");
        int i7 = getInt(jSONObject, "comment_count");
        long j = getLong(jSONObject, "publish_time");
        String string9 = getString(jSONObject, "create_time");
        int i8 = getInt(jSONObject, "ui_type");
        int i9 = getInt(jSONObject, "review_status");
        String string10 = getString(jSONObject, "content_rich_span");
        // A negative share_count is clamped to 0, and any value of 0 or more is kept. For example,
        // -3 becomes 0 and 12 stays 12.
        int i10 = 0;
        int i11 = getInt(jSONObject, "share_count");
        if (i11 >= 0) {
            i10 = i11;
        }
        ShareInfo parseShareInfo = parseShareInfo(getJsonObject(jSONObject, "share_info"));
        UserInfo parseUserInfo = parseUserInfo(getJsonObject(jSONObject, "user_info"));
        LabelContent buildFromJson = LabelContent.buildFromJson(jSONObject.optJSONObject("label_content"));
        OriginInfo buildFromJson2 = OriginInfo.buildFromJson(jSONObject.optJSONObject("origin_info"));
        RelatedLiveCircle parseRelatedLiveCircle = parseRelatedLiveCircle(jSONObject.optJSONObject("related_live_circle"));
        boolean z3 = getBoolean(jSONObject, "can_edit_video");
        // A feed needs a group_id or an item_id, and one of the two is enough. Without either, the
        // feed is dropped even though all nested objects above were already parsed. parseFeedList
        // then skips the null, so the list just gets shorter.
        if (TextUtils.isEmpty(string5) && TextUtils.isEmpty(string6)) {
            return null;
        }
        Feed feed = new Feed();
        feed.setAbstractText(string);
        feed.setTitle(string2);
        feed.setContent(string3);
        feed.setSource(string4);
        feed.setGroupId(string5);
        feed.setItemId(string6);
        feed.setHasImage(z);
        feed.setHasVideo(z2);
        feed.setDiggCount(i);
        feed.setUserDigg(i2);
        feed.setRepinCount(i4);
        feed.setUserFavor(i3);
        feed.setMediaInfo(parseMediaInfo);
        feed.setVideoInfo(parseVideoInfo);
        feed.setRelatedTopicInfo(parseRelatedTopicInfo);
        feed.setCoverList(parseImageList);
        feed.setDisplayUrl(string7);
        feed.setFeedType(i5);
        feed.setGalleryImageCount(i6);
        feed.setKeyWords(string8);
        feed.setCommentCount(i7);
        feed.setPublishTime(j);
        feed.setCreateTime(string9);
        feed.setUiType(i8);
        feed.setRepinCount(i4);
        feed.setReviewStatus(i9);
        feed.setContentRichSpan(string10);
        feed.setShareCount(i10);
        feed.setShareInfo(parseShareInfo);
        feed.setUserInfo(parseUserInfo);
        feed.setLabelContent(buildFromJson);
        feed.setOriginInfo(buildFromJson2);
        feed.setRelatedLiveCircle(parseRelatedLiveCircle);
        feed.setCanEditVideo(z3);
        return feed;
    }

    private UserInfo parseUserInfo(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51616);
        if (proxy.isSupported) {
            return (UserInfo) proxy.result;
        }
        UserInfo userInfo = null;
        if (jSONObject != null) {
            String string = getString(jSONObject, "avatar_url");
            String string2 = getString(jSONObject, "description");
            String string3 = getString(jSONObject, "name");
            String string4 = getString(jSONObject, "user_id");
            boolean z = getBoolean(jSONObject, "follow");
            boolean z2 = getBoolean(jSONObject, "user_verified");
            String string5 = getString(jSONObject, "verified_content");
            Map<String, String> parseUserDecoration = parseUserDecoration(getJsonObject(jSONObject, "user_hat"));
            UserTitleList parseUserTitleList = parseUserTitleList(getJsonArray(jSONObject, "honor_medals"));
            // No UserInfo is built without a user_id. The nested hat and medal data parsed above
            // are then discarded.
            if (!TextUtils.isEmpty(string4)) {
                userInfo = new UserInfo();
                userInfo.setAvatar(string);
                userInfo.setDescription(string2);
                userInfo.setName(string3);
                userInfo.setUserId(string4);
                userInfo.setFollow(z);
                userInfo.setUserVerified(z2);
                userInfo.setVerifiedContent(string5);
                userInfo.setUserDecoration(parseUserDecoration);
                userInfo.setUserTitleList(parseUserTitleList);
            }
        }
        return userInfo;
    }

    /**
     * Unlike the other parsers, this one returns a non-null RelatedLiveCircle when circle_id is
     * empty. That object has none of its fields set, so callers cannot treat non-null as "has a
     * circle".
     */
    private RelatedLiveCircle parseRelatedLiveCircle(JSONObject jSONObject) {
        RelatedLiveCircle relatedLiveCircle;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51624);
        if (proxy.isSupported) {
            return (RelatedLiveCircle) proxy.result;
        }
        if (jSONObject != null) {
            relatedLiveCircle = new RelatedLiveCircle();
            String string = getString(jSONObject, "circle_id");
            String string2 = getString(jSONObject, "title");
            String string3 = getString(jSONObject, "abstract");
            String string4 = getString(jSONObject, "image");
            String string5 = getString(jSONObject, "display_url");
            boolean z = getBoolean(jSONObject, "is_following");
            int i = getInt(jSONObject, "follow_count");
            // circle_id gates copying of all fields, including title and follow_count, not just
            // the id itself.
            if (!TextUtils.isEmpty(string)) {
                relatedLiveCircle.setCircleId(string);
                relatedLiveCircle.setTitle(string2);
                relatedLiveCircle.setAbstractText(string3);
                relatedLiveCircle.setImage(string4);
                relatedLiveCircle.setDisplayUrl(string5);
                relatedLiveCircle.setIsFollowing(z);
                relatedLiveCircle.setFollowCount(i);
            }
        } else {
            relatedLiveCircle = null;
        }
        return relatedLiveCircle;
    }

    private ShareInfo parseShareInfo(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51622);
        if (proxy.isSupported) {
            return (ShareInfo) proxy.result;
        }
        // A ShareInfo is created for any non-null object, with no field required, so empty strings
        // and zeroes may reach the share flow.
        ShareInfo shareInfo = null;
        if (jSONObject != null) {
            String string = getString(jSONObject, "title");
            String string2 = getString(jSONObject, "description");
            // "cover_image" is read twice, once as a plain URL string and once as a full Image
            // below. The Image can still be null when width or height is missing, even if the URL
            // string is present.
            String coverImageUrl = ImageUrlHelper.getUrlByKey(getJsonObject(jSONObject, "cover_image"), "url");
            String string3 = getString(jSONObject, "share_url");
            String string4 = getString(jSONObject, "sub_title");
            String string5 = getString(jSONObject, "origin_image");
            int i = getInt(jSONObject, "type");
            Image parseImage = parseImage(getJsonObject(jSONObject, "cover_image"));
            String string6 = getString(jSONObject, "miniprogram_path");
            shareInfo = new ShareInfo();
            shareInfo.setTitle(string);
            shareInfo.setDescription(string2);
            shareInfo.setCoverImage(coverImageUrl);
            shareInfo.setShareUrl(string3);
            shareInfo.setSubTitle(string4);
            shareInfo.setOriginalImage(string5);
            // The JSON "type" value is stored as the share mould.
            shareInfo.setShareMould(i);
            shareInfo.setImage(parseImage);
            shareInfo.setMiniProgramPath(string6);
        }
        return shareInfo;
    }

    private MediaInfo parseMediaInfo(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51621);
        if (proxy.isSupported) {
            return (MediaInfo) proxy.result;
        }
        MediaInfo mediaInfo = null;
        if (jSONObject != null) {
            String string = getString(jSONObject, "avatar_url");
            String string2 = getString(jSONObject, "v_url");
            String string3 = getString(jSONObject, "v_url_small");
            String string4 = getString(jSONObject, "name");
            String string5 = getString(jSONObject, "user_id");
            String string6 = getString(jSONObject, "media_id");
            String string7 = getString(jSONObject, "recommend_reason");
            int i = getInt(jSONObject, "recommend_type");
            boolean z = getBoolean(jSONObject, "follow");
            boolean z2 = getBoolean(jSONObject, "user_verified");
            boolean z3 = getBoolean(jSONObject, "is_star_user");
            String string8 = getString(jSONObject, "verified_content");
            // The media entry is keyed on user_id, and media_id alone is not enough to build one.
            if (!TextUtils.isEmpty(string5)) {
                mediaInfo = new MediaInfo();
                mediaInfo.setAvatar(string);
                mediaInfo.setVip(string2);
                mediaInfo.setSmallVip(string3);
                mediaInfo.setName(string4);
                mediaInfo.setUserId(string5);
                mediaInfo.setMediaId(string6);
                mediaInfo.setRecommendReason(string7);
                mediaInfo.setRecommendType(i);
                mediaInfo.setFollow(z);
                mediaInfo.setStarUser(z3);
                mediaInfo.setUserVerified(z2);
                mediaInfo.setVerifiedContent(string8);
            }
        }
        return mediaInfo;
    }

    private VideoInfo parseVideoInfo(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51613);
        if (proxy.isSupported) {
            return (VideoInfo) proxy.result;
        }
        VideoInfo videoInfo = null;
        if (jSONObject != null) {
            String string = getString(jSONObject, "video_id");
            Image parseImage = parseImage(getJsonObject(jSONObject, "detail_video_large_image"));
            // A cover image without a video_id is dropped together with the whole VideoInfo.
            if (!TextUtils.isEmpty(string)) {
                videoInfo = new VideoInfo();
                videoInfo.setVid(string);
                videoInfo.setCoverImage(parseImage);
            }
        }
        return videoInfo;
    }

    /**
     * Returns null for a null or empty array. If the array has entries that all fail parseImage,
     * the result is an empty ImageList, not null.
     */
    private ImageList parseImageList(JSONArray jSONArray) {
        ImageList imageList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONArray}, this, changeQuickRedirect, false, 51615);
        if (proxy.isSupported) {
            return (ImageList) proxy.result;
        }
        if (jSONArray != null && jSONArray.length() > 0) {
            imageList = new ImageList();
            for (int i = 0; i < jSONArray.length(); i++) {
                Image parseImage = parseImage(getJsonObject(jSONArray, i));
                if (parseImage != null) {
                    imageList.add(parseImage);
                }
            }
        } else {
            imageList = null;
        }
        return imageList;
    }

    private Image parseImage(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51623);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        Image image = null;
        if (jSONObject != null) {
            String string = getString(jSONObject, "url");
            String string2 = getString(jSONObject, "uri");
            int i = getInt(jSONObject, "width");
            int i2 = getInt(jSONObject, "height");
            String string3 = getString(jSONObject, "url_list");
            String[] parseCdnHosts = parseCdnHosts(getJsonArray(jSONObject, "hosts"));
            String string4 = getString(jSONObject, "source_name");
            boolean z = getBoolean(jSONObject, "source_protect");
            String string5 = getString(jSONObject, "dynamic_url");
            String string6 = getString(jSONObject, "dynamic_backup_url");
            // Read directly with optString rather than the shared getters, so a missing key
            // follows the org.json optString default.
            String optString = jSONObject.optString("watermark_url");
            // An image is kept only with positive width and height and at least one usable
            // address: url, dynamic_url or dynamic_backup_url. For example, a 0x600 entry or one
            // with only a uri is skipped.
            if (i > 0 && i2 > 0 && (!TextUtils.isEmpty(string) || !TextUtils.isEmpty(string5) || !TextUtils.isEmpty(string6))) {
                image = new Image();
                image.setUrl(string);
                image.setUrlList(string3);
                image.setUri(string2);
                image.setWidth(i);
                image.setHeight(i2);
                image.setCdnHosts(parseCdnHosts);
                image.setWaterMark(string4);
                image.setWaterMarkOpen(z);
                image.setDynamicUrl(string5);
                image.setBackupDynamicUrl(string6);
                image.setWatermarkUrl(optString);
            }
        }
        return image;
    }

    /**
     * Returns null for a null or empty array. Otherwise the result has the same length as the
     * array, with entries copied by position.
     */
    private String[] parseCdnHosts(JSONArray jSONArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONArray}, this, changeQuickRedirect, false, 51612);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        String[] strArr = null;
        if (jSONArray != null && jSONArray.length() > 0) {
            strArr = new String[jSONArray.length()];
            for (int i = 0; i < jSONArray.length(); i++) {
                strArr[i] = getString(jSONArray, i);
            }
        }
        return strArr;
    }

    private RelatedTopicInfo parseRelatedTopicInfo(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51626);
        if (proxy.isSupported) {
            return (RelatedTopicInfo) proxy.result;
        }
        RelatedTopicInfo relatedTopicInfo = null;
        if (jSONObject != null) {
            String string = getString(jSONObject, "title");
            String string2 = getString(jSONObject, "display_url");
            // Both title and display_url are required, so a topic that cannot be opened is not
            // shown.
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
                relatedTopicInfo = new RelatedTopicInfo();
                relatedTopicInfo.setTitle(string);
                relatedTopicInfo.setDisplayUrl(string2);
            }
        }
        return relatedTopicInfo;
    }

    /**
     * Returns a non-null FilterItems for any non-null root, even when "filter_items" is absent. A
     * missing filter list therefore shows up as empty, not null.
     */
    private FilterItems parseFilterItems(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51619);
        if (proxy.isSupported) {
            return (FilterItems) proxy.result;
        }
        FilterItems filterItems = null;
        if (jSONObject != null) {
            JSONArray jsonArray = getJsonArray(jSONObject, "filter_items");
            filterItems = new FilterItems();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    FilterItems.FilterItem parseFilterItem = parseFilterItem(getJsonObject(jsonArray, i));
                    if (parseFilterItem != null) {
                        filterItems.add(parseFilterItem);
                    }
                }
            }
        }
        return filterItems;
    }

    private FilterItems.FilterItem parseFilterItem(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51618);
        if (proxy.isSupported) {
            return (FilterItems.FilterItem) proxy.result;
        }
        FilterItems.FilterItem filterItem = null;
        if (jSONObject != null) {
            String string = getString(jSONObject, "name");
            String string2 = getString(jSONObject, "value");
            // Either a name or a value is enough to keep a filter item. An entry with both empty
            // is skipped.
            if (!TextUtils.isEmpty(string) || !TextUtils.isEmpty(string2)) {
                filterItem = new FilterItems.FilterItem();
                filterItem.setName(string);
                filterItem.setValue(string2);
            }
        }
        return filterItem;
    }

    /**
     * Whenever the hat object is present, the map always holds exactly the keys small, middle and
     * large, even when their values are empty.
     */
    private Map<String, String> parseUserDecoration(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51625);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, String> map = null;
        if (jSONObject != null) {
            map = new HashMap<>();
            String string = getString(jSONObject, "small");
            String string2 = getString(jSONObject, "middle");
            String string3 = getString(jSONObject, "large");
            map.put("small", string);
            map.put("middle", string2);
            map.put("large", string3);
        }
        return map;
    }

    /**
     * Returns null for a null or empty array, and an empty list when every entry is null.
     */
    private UserTitleList parseUserTitleList(JSONArray jSONArray) {
        UserTitleList userTitleList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONArray}, this, changeQuickRedirect, false, 51614);
        if (proxy.isSupported) {
            return (UserTitleList) proxy.result;
        }
        if (jSONArray != null && jSONArray.length() > 0) {
            userTitleList = new UserTitleList();
            for (int i = 0; i < jSONArray.length(); i++) {
                // Uses optJSONObject, so non-object entries in honor_medals become null and are
                // skipped by parseUserTitle.
                UserTitle parseUserTitle = parseUserTitle(jSONArray.optJSONObject(i));
                if (parseUserTitle != null) {
                    userTitleList.add(parseUserTitle);
                }
            }
        } else {
            userTitleList = null;
        }
        return userTitleList;
    }

    private UserTitle parseUserTitle(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 51609);
        if (proxy.isSupported) {
            return (UserTitle) proxy.result;
        }
        // Any non-null medal object produces a UserTitle with no required fields. An empty id or
        // name is stored as read.
        UserTitle userTitle = null;
        if (jSONObject != null) {
            userTitle = new UserTitle();
            String optString = jSONObject.optString("id");
            String optString2 = jSONObject.optString("name");
            String optString3 = jSONObject.optString("name_en");
            String optString4 = jSONObject.optString("icon_uri");
            String optString5 = jSONObject.optString("bg_color");
            String optString6 = jSONObject.optString("font_color");
            String optString7 = jSONObject.optString("display_url");
            userTitle.setId(optString);
            userTitle.setName(optString2);
            userTitle.setNameEn(optString3);
            userTitle.setIconUrl(optString4);
            userTitle.setBackgroundColor(optString5);
            userTitle.setFontColor(optString6);
            userTitle.setJumpUrl(optString7);
        }
        return userTitle;
    }
}
