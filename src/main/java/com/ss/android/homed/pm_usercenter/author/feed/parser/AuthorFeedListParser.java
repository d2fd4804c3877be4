/*
 * Turns an author feed response into an ArticleFeedList, building each Feed and its nested media,
 * video, share, user, image, topic, live-circle and tag objects by hand from named JSON keys.
 * Control runs from parseData to parseArticleFeedList to buildArticleFeedList, which reads the
 * paging fields and filter items and then calls buildFeed for each element of data. buildFeed fans
 * out to the smaller builders, and buildImage is shared by cover lists, video covers and share
 * images. Several builders return null when their input is null or a required key is empty, and
 * callers either skip or store that null. Every method except parseData first offers its arguments
 * to PatchProxy and returns the proxy's result when it reports isSupported.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthorFeedListParser extends ResponseParser {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; each call passes it along
     * with a fixed int per method, and the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Entry point from ResponseParser; it only forwards to parseArticleFeedList, so the result is
     * an ArticleFeedList or null.
     */
    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseArticleFeedList(jsonObject);
    }

    public ArticleFeedList parseArticleFeedList(JSONObject jsonObject) throws
            Exception {
        // When PatchProxy reports isSupported, its result replaces the whole method; otherwise
        // control falls through to the local builder. The same guard opens each method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51596);
        if (result.isSupported) {
            return (ArticleFeedList) result.result;
        }
        return buildArticleFeedList(jsonObject);
    }

    /**
     * Reads the paging fields and filter items from the top level, then turns each element of data
     * into a Feed. A null input yields null, while a non-null input always yields a list, possibly
     * with no feeds.
     */
    private ArticleFeedList buildArticleFeedList(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51590);
        if (result.isSupported) {
            return (ArticleFeedList) result.result;
        }
        ArticleFeedList articleFeedList = null;
        if (jsonObject != null) {
            JSONArray dataArray = getJsonArray(jsonObject, "data");
            int totalNumber = getInt(jsonObject, "total_number");
            boolean hasMoreToRefresh = getBoolean(jsonObject, "has_more_to_refresh");
            boolean hasMore = getBoolean(jsonObject, "has_more");
            // The paging cursor prefers max_publish_time and falls back to offset only when that
            // is empty, e.g. max_publish_time "" with offset "20" gives "20".
            String offset = getString(jsonObject, "max_publish_time");
            if (TextUtils.isEmpty(offset)) {
                offset = getString(jsonObject, "offset");
            }

            // Filter items come from the same top-level object as the feeds, so a response without
            // filter_items still gets an empty, non-null FilterItems here.
            FilterItems filterItems = buildFilterItems(jsonObject);
            articleFeedList = new ArticleFeedList();
            articleFeedList.setTotalNumber(totalNumber);
            articleFeedList.setHasMore(hasMore);
            articleFeedList.setHasMoreToRefresh(hasMoreToRefresh);
            articleFeedList.setOffset(offset);
            articleFeedList.setFilterItems(filterItems);
            // Elements that buildFeed turns into null are skipped, so the list can hold fewer
            // feeds than data has elements; total_number is stored as sent and is not recounted.
            if (dataArray != null && dataArray.length() > 0) {
                for (int index = 0; index < dataArray.length(); index++) {
                    JSONObject feedObject = getJsonObject(dataArray, index);
                    Feed feed = buildFeed(feedObject);
                    if (feed != null) {
                        // Flags each kept feed with MIsConsumed set to 1 before it joins the list;
                        // rejected feeds reach neither step.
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
     * Reads every field first, nested objects included, and only then decides whether to build. A
     * Feed is returned only when group_id or item_id is non-empty; otherwise the parsed parts are
     * dropped and null is returned. It is public, so a single element can be built on its own.
     */
    public Feed buildFeed(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51600);
        if (result.isSupported) {
            return (Feed) result.result;
        }
        if (jsonObject != null) {
            String abstractText = getString(jsonObject, "abstract");
            String title = getString(jsonObject, "title");
            String content = getString(jsonObject, "content");
            String source = getString(jsonObject, "source");
            String groupId = getString(jsonObject, "group_id");
            String itemId = getString(jsonObject, "item_id");
            boolean hasImage = getBoolean(jsonObject, "has_image");
            boolean hasVideo = getBoolean(jsonObject, "has_video");
            int diggCount = getInt(jsonObject, "digg_count");
            int userDigg = getInt(jsonObject, "user_digg");
            int userFavor = getInt(jsonObject, "user_favor");
            int favorCount = getInt(jsonObject, "favor_count");
            String displayUrl = getString(jsonObject, "display_url");
            int feedType = getInt(jsonObject, "feed_type");
            int imageCount = getInt(jsonObject, "image_count");
            String feedDisplayUrl = displayUrl;
            JSONObject mediaInfoObject = getJsonObject(jsonObject, "media_info");
            MediaInfo mediaInfo = buildMediaInfo(mediaInfoObject);
            JSONObject videoInfoObject = getJsonObject(jsonObject, "video_detail_info");
            VideoInfo videoInfo = buildVideoInfo(videoInfoObject);
            JSONObject relatedTopicObject = getJsonObject(jsonObject, "related_topic_info");
            RelatedTopicInfo relatedTopicInfo = buildRelatedTopicInfo(relatedTopicObject);
            JSONArray coverImageArray = getJsonArray(jsonObject, "cover_image_infos");
            ImageList imageList = buildImageList(coverImageArray);
            String keywords = getString(jsonObject, "keywords");
            int commentCount = getInt(jsonObject, "comment_count");
            long publishTime = getLong(jsonObject, "publish_time");
            String createTime = getString(jsonObject, "create_time");
            int uiType = getInt(jsonObject, "ui_type");
            int reviewStatus = getInt(jsonObject, "review_status");
            String contentRichSpan = getString(jsonObject, "content_rich_span");
            int shareCount = getInt(jsonObject, "share_count");
            // Negative share counts are clamped to zero, e.g. -5 becomes 0 while 12 stays 12.
            shareCount = shareCount < 0 ? 0 : shareCount;
            JSONObject shareInfoObject = getJsonObject(jsonObject, "share_info");
            ShareInfo shareInfo = buildShareInfo(shareInfoObject);
            JSONObject userInfoObject = getJsonObject(jsonObject, "user_info");
            UserInfo userInfo = buildUserInfo(userInfoObject);
            // Uses org.json optJSONObject directly, so a missing or non-object label_content gives
            // null, and that null is handed to LabelContent.buildFromJson.
            JSONObject labelContentObject = jsonObject.optJSONObject("label_content");
            LabelContent labelContent = LabelContent.buildFromJson(labelContentObject);
            JSONObject originInfoObject = jsonObject.optJSONObject("origin_info");
            OriginInfo originInfo = OriginInfo.buildFromJson(originInfoObject);
            // A present related_live_circle object yields a RelatedLiveCircle here even without
            // circle_id, so the feed can carry an empty circle.
            JSONObject liveCircleObject = jsonObject.optJSONObject("related_live_circle");
            RelatedLiveCircle relatedLiveCircle = buildRelatedLiveCircle(liveCircleObject);
            boolean canEditVideo = getBoolean(jsonObject, "can_edit_video");
            JSONArray tagArray = getJsonArray(jsonObject, "tag_list");
            List<String> list = buildTagList(tagArray);
            // Either id is enough: group_id "" with item_id "7" still builds a Feed, while both
            // empty returns null.
            if (!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(itemId)) {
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
                feed.setCoverList(imageList);
                feed.setDisplayUrl(feedDisplayUrl);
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
                feed.setTagList(list);
                return feed;
            }
        }
        return null;
    }

    /**
     * Null input gives null. The fields are set only as a group, so a returned circle has either
     * all of them or none.
     */
    private RelatedLiveCircle buildRelatedLiveCircle(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51604);
        if (result.isSupported) {
            return (RelatedLiveCircle) result.result;
        }
        RelatedLiveCircle relatedLiveCircle = null;
        if (jsonObject != null) {
            // An empty circle is still returned when circle_id is missing
            relatedLiveCircle = new RelatedLiveCircle();
            String circleId = getString(jsonObject, "circle_id");
            String title = getString(jsonObject, "title");
            String abstractText = getString(jsonObject, "abstract");
            String image = getString(jsonObject, "image");
            String displayUrl = getString(jsonObject, "display_url");
            boolean isFollowing = getBoolean(jsonObject, "is_following");
            int followCount = getInt(jsonObject, "follow_count");
            if (!TextUtils.isEmpty(circleId)) {
                relatedLiveCircle.setCircleId(circleId);
                relatedLiveCircle.setTitle(title);
                relatedLiveCircle.setAbstractText(abstractText);
                relatedLiveCircle.setImage(image);
                relatedLiveCircle.setDisplayUrl(displayUrl);
                relatedLiveCircle.setIsFollowing(isFollowing);
                relatedLiveCircle.setFollowCount(followCount);
            }
        }
        return relatedLiveCircle;
    }

    /**
     * Builds the author of a feed, including the hat decoration map and the medal title list.
     * Those two are parsed even when the user is then rejected for an empty user_id, which returns
     * null.
     */
    private UserInfo buildUserInfo(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51595);
        if (result.isSupported) {
            return (UserInfo) result.result;
        }
        if (jsonObject != null) {
            String avatarUrl = getString(jsonObject, "avatar_url");
            String description = getString(jsonObject, "description");
            String name = getString(jsonObject, "name");
            String userId = getString(jsonObject, "user_id");
            boolean follow = getBoolean(jsonObject, "follow");
            boolean userVerified = getBoolean(jsonObject, "user_verified");
            String verifiedContent = getString(jsonObject, "verified_content");
            JSONObject userHatObject = getJsonObject(jsonObject, "user_hat");
            Map<String, String> userDecoration = buildUserDecoration(userHatObject);
            JSONArray honorMedals = getJsonArray(jsonObject, "honor_medals");
            UserTitleList userTitleList = buildUserTitleList(honorMedals);
            if (!TextUtils.isEmpty(userId)) {
                UserInfo userInfo = new UserInfo();
                userInfo.setAvatar(avatarUrl);
                userInfo.setDescription(description);
                userInfo.setName(name);
                userInfo.setUserId(userId);
                userInfo.setFollow(follow);
                userInfo.setUserVerified(userVerified);
                userInfo.setVerifiedContent(verifiedContent);
                userInfo.setUserDecoration(userDecoration);
                userInfo.setUserTitleList(userTitleList);
                return userInfo;
            }
        }
        return null;
    }

    /**
     * Has no required key: any non-null input yields a ShareInfo, even if every field is empty.
     */
    private ShareInfo buildShareInfo(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51602);
        if (result.isSupported) {
            return (ShareInfo) result.result;
        }
        if (jsonObject != null) {
            String title = getString(jsonObject, "title");
            String description = getString(jsonObject, "description");
            JSONObject coverImageObject = getJsonObject(jsonObject, "cover_image");
            // cover_image is read twice: once reduced to a single URL through
            // ImageUrlHelper.getDefaultUrl, and again below as a full Image. buildImage may reject
            // the second read to null while the URL is still set.
            String coverImageUrl = ImageUrlHelper.getDefaultUrl(coverImageObject);
            String shareUrl = getString(jsonObject, "share_url");
            String subTitle = getString(jsonObject, "sub_title");
            String originImage = getString(jsonObject, "origin_image");
            int type = getInt(jsonObject, "type");
            JSONObject imageObject = getJsonObject(jsonObject, "cover_image");
            Image image = buildImage(imageObject);
            String miniProgramPath = getString(jsonObject, "miniprogram_path");
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setDescription(description);
            shareInfo.setCoverImage(coverImageUrl);
            shareInfo.setShareUrl(shareUrl);
            shareInfo.setSubTitle(subTitle);
            shareInfo.setOriginalImage(originImage);
            shareInfo.setShareMould(type);
            shareInfo.setImage(image);
            shareInfo.setMiniProgramPath(miniProgramPath);
            return shareInfo;
        }
        return null;
    }

    /**
     * user_id is the only required key, and an empty one returns null even when media_id is
     * present.
     */
    private MediaInfo buildMediaInfo(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51601);
        if (result.isSupported) {
            return (MediaInfo) result.result;
        }
        if (jsonObject != null) {
            String avatarUrl = getString(jsonObject, "avatar_url");
            String vipUrl = getString(jsonObject, "v_url");
            String smallVipUrl = getString(jsonObject, "v_url_small");
            String name = getString(jsonObject, "name");
            String userId = getString(jsonObject, "user_id");
            String mediaId = getString(jsonObject, "media_id");
            String recommendReason = getString(jsonObject, "recommend_reason");
            int recommendType = getInt(jsonObject, "recommend_type");
            boolean follow = getBoolean(jsonObject, "follow");
            boolean userVerified = getBoolean(jsonObject, "user_verified");
            boolean starUser = getBoolean(jsonObject, "is_star_user");
            String verifiedContent = getString(jsonObject, "verified_content");
            if (!TextUtils.isEmpty(userId)) {
                MediaInfo mediaInfo = new MediaInfo();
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
                return mediaInfo;
            }
        }
        return null;
    }

    /**
     * Returns a VideoInfo only for a non-empty video_id. The cover comes from
     * detail_video_large_image and may be null if buildImage rejects it.
     */
    private VideoInfo buildVideoInfo(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51592);
        if (result.isSupported) {
            return (VideoInfo) result.result;
        }
        if (jsonObject != null) {
            String videoId = getString(jsonObject, "video_id");
            JSONObject largeImageObject = getJsonObject(jsonObject, "detail_video_large_image");
            Image image = buildImage(largeImageObject);
            if (!TextUtils.isEmpty(videoId)) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setVid(videoId);
                videoInfo.setCoverImage(image);
                return videoInfo;
            }
        }
        return null;
    }

    /**
     * Collects the cover images and drops those that buildImage rejects. A null or empty array
     * gives null, but an array whose images are all rejected gives an empty, non-null ImageList.
     */
    private ImageList buildImageList(JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 51594);
        if (result.isSupported) {
            return (ImageList) result.result;
        }
        ImageList imageList = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            imageList = new ImageList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = getJsonObject(jsonArray, i);
                Image image = buildImage(jsonObject);
                if (image != null) {
                    imageList.add(image);
                }
            }
        }
        return imageList;
    }

    /**
     * watermark_url is read with optString, so a missing key gives an empty string without going
     * through getString.
     */
    private Image buildImage(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51603);
        if (result.isSupported) {
            return (Image) result.result;
        }
        if (jsonObject != null) {
            String url = getString(jsonObject, "url");
            String uri = getString(jsonObject, "uri");
            int width = getInt(jsonObject, "width");
            int height = getInt(jsonObject, "height");
            String urlList = getString(jsonObject, "url_list");
            JSONArray hostArray = getJsonArray(jsonObject, "hosts");
            String[] strings = parseStringArray(hostArray);
            String sourceName = getString(jsonObject, "source_name");
            boolean sourceProtect = getBoolean(jsonObject, "source_protect");
            String dynamicUrl = getString(jsonObject, "dynamic_url");
            String dynamicBackupUrl = getString(jsonObject, "dynamic_backup_url");
            String watermarkUrl = jsonObject.optString("watermark_url");
            // An image needs a positive width and height plus at least one of url, dynamic_url or
            // dynamic_backup_url. Width 300 and height 200 with only dynamic_url set passes, while
            // width 0 with a url returns null.
            if (width > 0 && height > 0 && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackupUrl))) {
                Image image = new Image();
                image.setUrl(url);
                image.setUrlList(urlList);
                image.setUri(uri);
                image.setWidth(width);
                image.setHeight(height);
                image.setCdnHosts(strings);
                image.setWaterMark(sourceName);
                image.setWaterMarkOpen(sourceProtect);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(dynamicBackupUrl);
                image.setWatermarkUrl(watermarkUrl);
                return image;
            }
        }
        return null;
    }

    /**
     * Copies the hosts array into a String array of the same length and keeps positions, empty
     * entries included. Null or empty input returns null rather than an empty array.
     */
    private String[] parseStringArray(JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 51591);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] strings = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            strings = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                strings[i] = getString(jsonArray, i);
            }
        }
        return strings;
    }

    /**
     * A topic needs both title and display_url; if either one is empty, null is returned.
     */
    private RelatedTopicInfo buildRelatedTopicInfo(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51606);
        if (result.isSupported) {
            return (RelatedTopicInfo) result.result;
        }
        if (jsonObject != null) {
            String title = getString(jsonObject, "title");
            String displayUrl = getString(jsonObject, "display_url");
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(displayUrl)) {
                RelatedTopicInfo relatedTopicInfo = new RelatedTopicInfo();
                relatedTopicInfo.setTitle(title);
                relatedTopicInfo.setDisplayUrl(displayUrl);
                return relatedTopicInfo;
            }
        }
        return null;
    }

    /**
     * Null input gives null. Otherwise the result is never null and holds, in array order, only
     * the filter_items entries that buildFilterItem accepts.
     */
    private FilterItems buildFilterItems(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51599);
        if (result.isSupported) {
            return (FilterItems) result.result;
        }
        if (jsonObject != null) {
            JSONArray jsonArray = getJsonArray(jsonObject, "filter_items");
            FilterItems filterItems = new FilterItems();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJson = getJsonObject(jsonArray, i);
                    FilterItems.FilterItem item = buildFilterItem(itemJson);
                    if (item != null) {
                        filterItems.add(item);
                    }
                }
            }
            return filterItems;
        }
        return null;
    }

    /**
     * An entry is kept when name or value is non-empty, e.g. name "All" with an empty value
     * passes, while both empty returns null.
     */
    private FilterItems.FilterItem buildFilterItem(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51598);
        if (result.isSupported) {
            return (FilterItems.FilterItem) result.result;
        }
        if (jsonObject != null) {
            String name = getString(jsonObject, "name");
            String value = getString(jsonObject, "value");
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(value)) {
                FilterItems.FilterItem item = new FilterItems.FilterItem();
                item.setName(name);
                item.setValue(value);
                return item;
            }
        }
        return null;
    }

    /**
     * Non-null input always gives a map with exactly the keys small, middle and large, even when
     * their values are empty; null input gives null.
     */
    private Map<String, String> buildUserDecoration(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51605);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, String> decoration = null;
        if (jsonObject != null) {
            decoration = new HashMap();
            String small = getString(jsonObject, "small");
            String middle = getString(jsonObject, "middle");
            String large = getString(jsonObject, "large");
            decoration.put("small", small);
            decoration.put("middle", middle);
            decoration.put("large", large);
        }
        return decoration;
    }

    private UserTitleList buildUserTitleList(JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 51593);
        if (result.isSupported) {
            return (UserTitleList) result.result;
        }
        UserTitleList userTitleList = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            userTitleList = new UserTitleList();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject turns non-object elements into null, which buildUserTitle passes
                // back and the null check then drops. An array where every element is dropped
                // gives an empty list, while null or empty input gives null.
                JSONObject userTitle = jsonArray.optJSONObject(i);
                UserTitle item = buildUserTitle(userTitle);
                if (item != null) {
                    userTitleList.add(item);
                }
            }
        }
        return userTitleList;
    }

    /**
     * Has no required key: any non-null object yields a UserTitle, and optString turns missing
     * keys into empty strings. The keys bg_color, font_color, icon_uri and display_url go to the
     * background color, font color, icon URL and jump URL.
     */
    private UserTitle buildUserTitle(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51588);
        if (result.isSupported) {
            return (UserTitle) result.result;
        }
        if (jsonObject != null) {
            UserTitle userTitle = new UserTitle();
            String id = jsonObject.optString("id");
            String name = jsonObject.optString("name");
            String nameEn = jsonObject.optString("name_en");
            String iconUri = jsonObject.optString("icon_uri");
            String backgroundColor = jsonObject.optString("bg_color");
            String fontColor = jsonObject.optString("font_color");
            String displayUrl = jsonObject.optString("display_url");
            userTitle.setId(id);
            userTitle.setName(name);
            userTitle.setNameEn(nameEn);
            userTitle.setIconUrl(iconUri);
            userTitle.setBackgroundColor(backgroundColor);
            userTitle.setFontColor(fontColor);
            userTitle.setJumpUrl(displayUrl);
            return userTitle;
        }
        return null;
    }

    /**
     * Keeps only non-empty tags, in order, e.g. ["", "sofa", ""] gives ["sofa"]. A null array, an
     * empty array or one with no non-empty tag gives null, never an empty list.
     */
    private List<String> buildTagList(JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 51597);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (jsonArray != null) {
            if (jsonArray.length() <= 0) {
                return null;
            }
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String tag = getString(jsonArray, i);
                if (!TextUtils.isEmpty(tag)) {
                    tags.add(tag);
                }
            }
            return tags.isEmpty() ? null : tags;
        }
        return null;
    }
}
