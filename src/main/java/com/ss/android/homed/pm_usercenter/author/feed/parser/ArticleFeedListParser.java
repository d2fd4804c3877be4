/*
 * Turns a JSON response for an author's article feed into an ArticleFeedList of Feed cards plus
 * paging and filter metadata. parseData hands off to parseFeedList. That method reads the
 * list-level fields and calls parseFeed once per entry of the "data" array. parseFeed in turn
 * calls one small sub-parser per nested object (media, video, topic, cover images, share, user,
 * live circle), and those descend to images, CDN hosts, decorations and titles. Every method first
 * lets PatchProxy answer the call through the shared static changeQuickRedirect field. The parsers
 * keep no other state between calls.
 */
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

public class ArticleFeedListParser extends ResponseParser {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call below; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ResponseParser entry point; it returns the same ArticleFeedList that parseArticleFeedList
     * builds, typed as Object.
     */
    @Override // com.ss.android.homed.api.event.ResponseParser
    public Object parseData(JSONObject json) throws Exception {
        return parseArticleFeedList(json);
    }

    /**
     * Public typed entry; it throws nothing itself, and the throws clause only matches parseData's
     * signature.
     */
    public ArticleFeedList parseArticleFeedList(JSONObject json) throws Exception {
        // When PatchProxy reports isSupported, its result replaces the whole parse; otherwise the
        // local parseFeedList runs. Every method below follows this same guard before doing its
        // own work.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51617);
        return proxy.isSupported ? (ArticleFeedList) proxy.result : parseFeedList(json);
    }

    /**
     * Returns null for a null response; otherwise it always returns a list object, even when
     * "data" is missing or empty, so callers can still read the paging fields.
     */
    private ArticleFeedList parseFeedList(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51611);
        if (proxy.isSupported) {
            return (ArticleFeedList) proxy.result;
        }
        ArticleFeedList articleFeedList = null;
        if (json != null) {
            JSONArray jsonArray = getJsonArray(json, "data");
            int totalNumber = getInt(json, "total_number");
            boolean hasMoreToRefresh = getBoolean(json, "has_more_to_refresh");
            boolean hasMore = getBoolean(json, "has_more");
            // The cursor for the next page prefers "max_publish_time" and falls back to "offset"
            // only when that is empty (null or ""). For example, {"max_publish_time":"",
            // "offset":"20"} yields offset "20".
            String offset = getString(json, "max_publish_time");
            if (TextUtils.isEmpty(offset)) {
                offset = getString(json, "offset");
            }
            // Filter items are read from the top-level response object, not from each feed entry.
            FilterItems filterItems = parseFilterItems(json);
            articleFeedList = new ArticleFeedList();
            articleFeedList.setTotalNumber(totalNumber);
            articleFeedList.setHasMore(hasMore);
            articleFeedList.setHasMoreToRefresh(hasMoreToRefresh);
            articleFeedList.setOffset(offset);
            articleFeedList.setFilterItems(filterItems);
            // Entries are parsed in array order, and null results are skipped, so the list can be
            // shorter than "data" but keeps the order of the entries that remain.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Feed feed = parseFeed(getJsonObject(jsonArray, i));
                    if (feed != null) {
                        // Every feed that parsed gets setMIsConsumed((byte) 1) before being added;
                        // entries that returned null are never marked.
                        feed.setMIsConsumed((byte) 1);
                    }
                    if (feed != null) {
                        articleFeedList.add(feed);
                    }
                }
            }
        }
        return articleFeedList;
    }

    /**
     * Builds one Feed card from a "data" entry, or returns null when the entry is null or carries
     * neither a group_id nor an item_id.
     */
    private Feed parseFeed(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51620);
        if (proxy.isSupported) {
            return (Feed) proxy.result;
        }
        if (json == null) {
            return null;
        }
        String abstractText = getString(json, "abstract");
        String title = getString(json, "title");
        String content = getString(json, "content");
        String source = getString(json, "source");
        String groupId = getString(json, "group_id");
        String itemId = getString(json, "item_id");
        boolean hasImage = getBoolean(json, "has_image");
        boolean hasVideo = getBoolean(json, "has_video");
        int diggCount = getInt(json, "digg_count");
        int userDigg = getInt(json, "user_digg");
        int userFavor = getInt(json, "user_favor");
        int favorCount = getInt(json, "favor_count");
        String displayUrl = getString(json, "display_url");
        int feedType = getInt(json, "feed_type");
        int imageCount = getInt(json, "image_count");
        // Each nested object goes through its own sub-parser, which returns null when the key is
        // absent or its required field is empty, so any of these Feed fields may end up null.
        MediaInfo mediaInfo = parseMediaInfo(getJsonObject(json, "media_info"));
        VideoInfo videoInfo = parseVideoInfo(getJsonObject(json, "video_detail_info"));
        RelatedTopicInfo relatedTopicInfo = parseRelatedTopicInfo(getJsonObject(json, "related_topic_info"));
        ImageList coverList = parseImageList(getJsonArray(json, "cover_image_infos"));
        String keywords = getString(json, "keywords");
        int commentCount = getInt(json, "comment_count");
        long publishTime = getLong(json, "publish_time");
        String createTime = getString(json, "create_time");
        int uiType = getInt(json, "ui_type");
        int reviewStatus = getInt(json, "review_status");
        String contentRichSpan = getString(json, "content_rich_span");
        int shareCount = 0;
        // A negative share_count is clamped to 0, and any non-negative value is kept as is. For
        // example, -3 becomes 0 and 12 stays 12.
        int rawShareCount = getInt(json, "share_count");
        if (rawShareCount >= 0) {
            shareCount = rawShareCount;
        }
        ShareInfo shareInfo = parseShareInfo(getJsonObject(json, "share_info"));
        UserInfo userInfo = parseUserInfo(getJsonObject(json, "user_info"));
        // These keys are read with JSONObject.optJSONObject, which yields null for an absent or
        // non-object value. LabelContent and OriginInfo then build themselves through their own
        // buildFromJson.
        LabelContent labelContent = LabelContent.buildFromJson(json.optJSONObject("label_content"));
        OriginInfo originInfo = OriginInfo.buildFromJson(json.optJSONObject("origin_info"));
        RelatedLiveCircle relatedLiveCircle = parseRelatedLiveCircle(json.optJSONObject("related_live_circle"));
        boolean canEditVideo = getBoolean(json, "can_edit_video");
        // The identity check comes only after all fields and sub-objects have been read. A feed is
        // kept when at least one of group_id or item_id is non-empty.
        if (TextUtils.isEmpty(groupId) && TextUtils.isEmpty(itemId)) {
            return null;
        }
        // Only the two ID fields decide whether a Feed is created; every other field is copied as
        // parsed, including nulls from the sub-parsers.
        Feed feed = new Feed();
        feed.setAbstractText(abstractText);
        feed.setTitle(title);
        feed.setContent(content);
        feed.setSource(source);
        feed.setGroupId(groupId);
        feed.setItemId(itemId);
        feed.setHasImage(hasImage);
        feed.setHasVideo(hasVideo);
        feed.setDiggCount(diggCount);
        feed.setUserDigg(userDigg);
        feed.setRepinCount(favorCount);
        feed.setUserFavor(userFavor);
        feed.setMediaInfo(mediaInfo);
        feed.setVideoInfo(videoInfo);
        feed.setRelatedTopicInfo(relatedTopicInfo);
        feed.setCoverList(coverList);
        feed.setDisplayUrl(displayUrl);
        feed.setFeedType(feedType);
        feed.setGalleryImageCount(imageCount);
        feed.setKeyWords(keywords);
        feed.setCommentCount(commentCount);
        feed.setPublishTime(publishTime);
        feed.setCreateTime(createTime);
        feed.setUiType(uiType);
        feed.setRepinCount(favorCount);
        feed.setReviewStatus(reviewStatus);
        feed.setContentRichSpan(contentRichSpan);
        feed.setShareCount(shareCount);
        feed.setShareInfo(shareInfo);
        feed.setUserInfo(userInfo);
        feed.setLabelContent(labelContent);
        feed.setOriginInfo(originInfo);
        feed.setRelatedLiveCircle(relatedLiveCircle);
        feed.setCanEditVideo(canEditVideo);
        return feed;
    }

    /**
     * Returns a UserInfo only when user_id is non-empty. Otherwise, or for a null object, it
     * returns null, and the Feed then carries no user.
     */
    private UserInfo parseUserInfo(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51616);
        if (proxy.isSupported) {
            return (UserInfo) proxy.result;
        }
        UserInfo userInfo = null;
        if (json != null) {
            String avatarUrl = getString(json, "avatar_url");
            String description = getString(json, "description");
            String name = getString(json, "name");
            String userId = getString(json, "user_id");
            boolean follow = getBoolean(json, "follow");
            boolean userVerified = getBoolean(json, "user_verified");
            String verifiedContent = getString(json, "verified_content");
            // The "user_hat" object becomes a three-key map, and "honor_medals" becomes a title
            // list. Both are read before the user_id check, so they are built even for users that
            // end up discarded.
            Map<String, String> userDecoration = parseUserDecoration(getJsonObject(json, "user_hat"));
            UserTitleList userTitleList = parseUserTitleList(getJsonArray(json, "honor_medals"));
            if (!TextUtils.isEmpty(userId)) {
                userInfo = new UserInfo();
                userInfo.setAvatar(avatarUrl);
                userInfo.setDescription(description);
                userInfo.setName(name);
                userInfo.setUserId(userId);
                userInfo.setFollow(follow);
                userInfo.setUserVerified(userVerified);
                userInfo.setVerifiedContent(verifiedContent);
                userInfo.setUserDecoration(userDecoration);
                userInfo.setUserTitleList(userTitleList);
            }
        }
        return userInfo;
    }

    /**
     * For a null object this returns null. For any non-null object it returns a RelatedLiveCircle,
     * but the fields are copied only when circle_id is non-empty, so an entry without an ID yields
     * an unpopulated instance rather than null.
     */
    private RelatedLiveCircle parseRelatedLiveCircle(JSONObject json) {
        RelatedLiveCircle relatedLiveCircle;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51624);
        if (proxy.isSupported) {
            return (RelatedLiveCircle) proxy.result;
        }
        if (json != null) {
            relatedLiveCircle = new RelatedLiveCircle();
            String circleId = getString(json, "circle_id");
            String title = getString(json, "title");
            String abstractText = getString(json, "abstract");
            String image = getString(json, "image");
            String displayUrl = getString(json, "display_url");
            boolean following = getBoolean(json, "is_following");
            int followCount = getInt(json, "follow_count");
            if (!TextUtils.isEmpty(circleId)) {
                relatedLiveCircle.setCircleId(circleId);
                relatedLiveCircle.setTitle(title);
                relatedLiveCircle.setAbstractText(abstractText);
                relatedLiveCircle.setImage(image);
                relatedLiveCircle.setDisplayUrl(displayUrl);
                relatedLiveCircle.setIsFollowing(following);
                relatedLiveCircle.setFollowCount(followCount);
            }
        } else {
            relatedLiveCircle = null;
        }
        return relatedLiveCircle;
    }

    /**
     * Any non-null share_info yields a ShareInfo; no field is required.
     */
    private ShareInfo parseShareInfo(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51622);
        if (proxy.isSupported) {
            return (ShareInfo) proxy.result;
        }
        ShareInfo shareInfo = null;
        if (json != null) {
            String title = getString(json, "title");
            String description = getString(json, "description");
            // The same "cover_image" object is read twice. ImageUrlHelper.getUrlByKey pulls a
            // single URL string from its "url" key for setCoverImage, and parseImage builds a full
            // Image for setImage. That Image may be null if the size or URLs fail its checks.
            String coverImageUrl = ImageUrlHelper.getUrlByKey(getJsonObject(json, "cover_image"), "url");
            String shareUrl = getString(json, "share_url");
            String subTitle = getString(json, "sub_title");
            String originImage = getString(json, "origin_image");
            int type = getInt(json, "type");
            Image image = parseImage(getJsonObject(json, "cover_image"));
            String miniProgramPath = getString(json, "miniprogram_path");
            shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setDescription(description);
            shareInfo.setCoverImage(coverImageUrl);
            shareInfo.setShareUrl(shareUrl);
            shareInfo.setSubTitle(subTitle);
            shareInfo.setOriginalImage(originImage);
            // The share "type" value is stored through setShareMould.
            shareInfo.setShareMould(type);
            shareInfo.setImage(image);
            shareInfo.setMiniProgramPath(miniProgramPath);
        }
        return shareInfo;
    }

    /**
     * Returns a MediaInfo only when user_id is non-empty; media_id alone does not qualify an
     * entry.
     */
    private MediaInfo parseMediaInfo(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51621);
        if (proxy.isSupported) {
            return (MediaInfo) proxy.result;
        }
        MediaInfo mediaInfo = null;
        if (json != null) {
            String avatarUrl = getString(json, "avatar_url");
            String vipUrl = getString(json, "v_url");
            String smallVipUrl = getString(json, "v_url_small");
            String name = getString(json, "name");
            String userId = getString(json, "user_id");
            String mediaId = getString(json, "media_id");
            String recommendReason = getString(json, "recommend_reason");
            int recommendType = getInt(json, "recommend_type");
            boolean follow = getBoolean(json, "follow");
            boolean userVerified = getBoolean(json, "user_verified");
            boolean starUser = getBoolean(json, "is_star_user");
            String verifiedContent = getString(json, "verified_content");
            if (!TextUtils.isEmpty(userId)) {
                mediaInfo = new MediaInfo();
                mediaInfo.setAvatar(avatarUrl);
                mediaInfo.setVip(vipUrl);
                mediaInfo.setSmallVip(smallVipUrl);
                mediaInfo.setName(name);
                mediaInfo.setUserId(userId);
                mediaInfo.setMediaId(mediaId);
                mediaInfo.setRecommendReason(recommendReason);
                mediaInfo.setRecommendType(recommendType);
                mediaInfo.setFollow(follow);
                mediaInfo.setStarUser(starUser);
                mediaInfo.setUserVerified(userVerified);
                mediaInfo.setVerifiedContent(verifiedContent);
            }
        }
        return mediaInfo;
    }

    /**
     * Returns a VideoInfo only when video_id is non-empty. Its cover comes from
     * "detail_video_large_image" and may be null if that image is rejected by parseImage.
     */
    private VideoInfo parseVideoInfo(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51613);
        if (proxy.isSupported) {
            return (VideoInfo) proxy.result;
        }
        VideoInfo videoInfo = null;
        if (json != null) {
            String videoId = getString(json, "video_id");
            Image coverImage = parseImage(getJsonObject(json, "detail_video_large_image"));
            if (!TextUtils.isEmpty(videoId)) {
                videoInfo = new VideoInfo();
                videoInfo.setVid(videoId);
                videoInfo.setCoverImage(coverImage);
            }
        }
        return videoInfo;
    }

    /**
     * A missing or empty array gives null. A non-empty array always gives a list, which is empty
     * when every element is rejected by parseImage. Element order is kept.
     */
    private ImageList parseImageList(JSONArray array) {
        ImageList imageList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 51615);
        if (proxy.isSupported) {
            return (ImageList) proxy.result;
        }
        if (array != null && array.length() > 0) {
            imageList = new ImageList();
            for (int i = 0; i < array.length(); i++) {
                Image image = parseImage(getJsonObject(array, i));
                if (image != null) {
                    imageList.add(image);
                }
            }
        } else {
            imageList = null;
        }
        return imageList;
    }

    /**
     * Returns null unless the image has a positive width and height and at least one usable source
     * URL.
     */
    private Image parseImage(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51623);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        Image image = null;
        if (json != null) {
            String url = getString(json, "url");
            String uri = getString(json, "uri");
            int width = getInt(json, "width");
            int height = getInt(json, "height");
            String urlList = getString(json, "url_list");
            String[] cdnHosts = parseCdnHosts(getJsonArray(json, "hosts"));
            String sourceName = getString(json, "source_name");
            boolean sourceProtect = getBoolean(json, "source_protect");
            String dynamicUrl = getString(json, "dynamic_url");
            String dynamicBackupUrl = getString(json, "dynamic_backup_url");
            // Unlike the other fields, watermark_url uses JSONObject.optString, which yields ""
            // rather than null when the key is absent.
            String watermarkUrl = json.optString("watermark_url");
            // The size must be strictly positive, and any one of url, dynamic_url or
            // dynamic_backup_url is enough. For example, width 640, height 0 is rejected, while
            // width 640, height 480 with only dynamic_url set is accepted with an empty url.
            if (width > 0 && height > 0 && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackupUrl))) {
                image = new Image();
                image.setUrl(url);
                image.setUrlList(urlList);
                image.setUri(uri);
                image.setWidth(width);
                image.setHeight(height);
                image.setCdnHosts(cdnHosts);
                // source_name and source_protect are stored as the watermark text and its on/off
                // switch.
                image.setWaterMark(sourceName);
                image.setWaterMarkOpen(sourceProtect);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(dynamicBackupUrl);
                image.setWatermarkUrl(watermarkUrl);
            }
        }
        return image;
    }

    /**
     * Returns null for a missing or empty "hosts" array. Otherwise the array has exactly as many
     * slots as the JSON array, each filled with whatever getString yields at that index.
     */
    private String[] parseCdnHosts(JSONArray array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 51612);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        String[] hosts = null;
        if (array != null && array.length() > 0) {
            hosts = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                hosts[i] = getString(array, i);
            }
        }
        return hosts;
    }

    /**
     * Both title and display_url must be non-empty; with either missing, the feed gets no related
     * topic.
     */
    private RelatedTopicInfo parseRelatedTopicInfo(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51626);
        if (proxy.isSupported) {
            return (RelatedTopicInfo) proxy.result;
        }
        RelatedTopicInfo relatedTopicInfo = null;
        if (json != null) {
            String title = getString(json, "title");
            String displayUrl = getString(json, "display_url");
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(displayUrl)) {
                relatedTopicInfo = new RelatedTopicInfo();
                relatedTopicInfo.setTitle(title);
                relatedTopicInfo.setDisplayUrl(displayUrl);
            }
        }
        return relatedTopicInfo;
    }

    /**
     * For a non-null response this always returns a FilterItems, possibly empty. Null comes back
     * only for a null response, so a list without "filter_items" still carries an empty filter
     * set.
     */
    private FilterItems parseFilterItems(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51619);
        if (proxy.isSupported) {
            return (FilterItems) proxy.result;
        }
        FilterItems filterItems = null;
        if (json != null) {
            JSONArray jsonArray = getJsonArray(json, "filter_items");
            filterItems = new FilterItems();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    FilterItems.FilterItem filterItem = parseFilterItem(getJsonObject(jsonArray, i));
                    if (filterItem != null) {
                        filterItems.add(filterItem);
                    }
                }
            }
        }
        return filterItems;
    }

    /**
     * An item is kept when either name or value is non-empty, so a name-only or value-only filter
     * still survives.
     */
    private FilterItems.FilterItem parseFilterItem(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51618);
        if (proxy.isSupported) {
            return (FilterItems.FilterItem) proxy.result;
        }
        FilterItems.FilterItem filterItem = null;
        if (json != null) {
            String name = getString(json, "name");
            String value = getString(json, "value");
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(value)) {
                filterItem = new FilterItems.FilterItem();
                filterItem.setName(name);
                filterItem.setValue(value);
            }
        }
        return filterItem;
    }

    /**
     * Returns null for a missing "user_hat". Otherwise the map always holds exactly the keys
     * "small", "middle" and "large", each set to whatever getString returns for it, even when the
     * JSON lacks that key.
     */
    private Map<String, String> parseUserDecoration(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51625);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, String> map = null;
        if (json != null) {
            map = new HashMap<>();
            String small = getString(json, "small");
            String middle = getString(json, "middle");
            String large = getString(json, "large");
            map.put("small", small);
            map.put("middle", middle);
            map.put("large", large);
        }
        return map;
    }

    /**
     * Like parseImageList, this returns null for a missing or empty array, and otherwise a list in
     * array order that may end up empty.
     */
    private UserTitleList parseUserTitleList(JSONArray array) {
        UserTitleList userTitleList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 51614);
        if (proxy.isSupported) {
            return (UserTitleList) proxy.result;
        }
        if (array != null && array.length() > 0) {
            userTitleList = new UserTitleList();
            for (int i = 0; i < array.length(); i++) {
                // Elements are fetched with optJSONObject, so a non-object entry comes back as
                // null and is then skipped.
                UserTitle userTitle = parseUserTitle(array.optJSONObject(i));
                if (userTitle != null) {
                    userTitleList.add(userTitle);
                }
            }
        } else {
            userTitleList = null;
        }
        return userTitleList;
    }

    /**
     * Any non-null object yields a UserTitle; there is no required field.
     */
    private UserTitle parseUserTitle(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51609);
        if (proxy.isSupported) {
            return (UserTitle) proxy.result;
        }
        UserTitle userTitle = null;
        if (json != null) {
            userTitle = new UserTitle();
            // Every field uses JSONObject.optString, so absent keys become "" rather than null.
            // The icon_uri value is stored through setIconUrl, and display_url through setJumpUrl.
            String id = json.optString("id");
            String name = json.optString("name");
            String nameEn = json.optString("name_en");
            String iconUri = json.optString("icon_uri");
            String backgroundColor = json.optString("bg_color");
            String fontColor = json.optString("font_color");
            String jumpUrl = json.optString("display_url");
            userTitle.setId(id);
            userTitle.setName(name);
            userTitle.setNameEn(nameEn);
            userTitle.setIconUrl(iconUri);
            userTitle.setBackgroundColor(backgroundColor);
            userTitle.setFontColor(fontColor);
            userTitle.setJumpUrl(jumpUrl);
        }
        return userTitle;
    }
}
