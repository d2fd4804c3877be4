/*
 * Turns a JSON page of favorited feeds into a FeedList. parseData hands the root to parseFeedPage,
 * which calls parseFeedList. That method copies the paging fields onto the list and passes each
 * element of "data" to parseFeed. parseFeed builds a Feed and fills its nested MediaInfo,
 * UserInfo, VideoInfo and cover ImageList through the smaller helpers below. Helpers return null
 * for null input or for records that fail their checks, and parseFeedList and parseImageList drop
 * null entries, so a rejected feed or cover image never reaches its list. Every method first asks
 * PatchProxy whether it supports the call, and if so returns that result instead of running the
 * body.
 */
package com.ss.android.homed.pm_usercenter.favorite.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.bean.MediaInfo;
import com.ss.android.homed.pu_feed_card.bean.UserInfo;
import com.ss.android.homed.pu_feed_card.bean.VideoInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedListParser extends ResponseParser {
    /**
     * Static, so every instance shares it; it is passed to each PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Entry point called through ResponseParser; the FeedList built by parseFeedPage is returned
     * typed as Object.
     */
    @Override
    public Object parseData(JSONObject rootData) throws Exception {
        return parseFeedPage(rootData);
    }

    public FeedList parseFeedPage(JSONObject rootData) throws Exception {
        // When PatchProxy reports the call as supported, its result is cast and returned and the
        // parsing below is skipped; the same guard opens every method in this class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54046);
        if (proxyResult.isSupported) {
            return (FeedList) proxyResult.result;
        }
        return parseFeedList(rootData);
    }

    private FeedList parseFeedList(JSONObject rootData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54051);
        if (proxyResult.isSupported) {
            return (FeedList) proxyResult.result;
        }
        // A null root gives null, not an empty FeedList, so callers must null-check the result.
        if (rootData != null) {
            JSONArray dataArray = getJsonArray(rootData, "data");
            int totalNum = getInt(rootData, "total_number");
            boolean hasMoreRefresh = getBoolean(rootData, "has_more_to_refresh");
            boolean hasMore = getBoolean(rootData, "has_more");
            String maxFavorTime = getString(rootData, "max_favor_time");
            FeedList feedList = new FeedList();
            feedList.setTotalNumber(totalNum);
            feedList.setHasMore(hasMore);
            feedList.setHasMoreToRefresh(hasMoreRefresh);
            // The list's offset is the max_favor_time string, so the cursor for the next page is a
            // time value rather than an item index.
            feedList.setOffset(maxFavorTime);
            // A missing or empty "data" array still yields a FeedList carrying the paging fields
            // and no feeds.
            if (dataArray != null && dataArray.length() > 0) {
                for (int index = 0; index < dataArray.length(); index++) {
                    JSONObject jsonObject = getJsonObject(dataArray, index);
                    Feed feed = parseFeed(jsonObject);
                    // parseFeed returns null for a null element or an item with neither id, so the
                    // list can be shorter than the array; for example, 3 entries where one lacks
                    // both group_id and item_id give 2 feeds.
                    if (null != feed) {
                        feedList.add(feed);
                    }
                }
            }
            return feedList;
        }
        return null;
    }

    private Feed parseFeed(JSONObject rootData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54047);
        if (proxyResult.isSupported) {
            return (Feed) proxyResult.result;
        }
        if (rootData != null) {
            String artile = getString(rootData, "abstract");
            String title = getString(rootData, "title");
            String source = getString(rootData, "source");
            String groupId = getString(rootData, "group_id");
            String itemId = getString(rootData, "item_id");
            boolean hasImage = getBoolean(rootData, "has_image");
            boolean hasVideo = getBoolean(rootData, "has_video");
            int diggCount = getInt(rootData, "digg_count");
            int userDigg = getInt(rootData, "user_digg");
            int userFavor = getInt(rootData, "user_favor");
            String displayUrl = getString(rootData, "display_url");
            int feedType = getInt(rootData, "feed_type");
            int imageCount = getInt(rootData, "image_count");
            // The nested objects are parsed before the id check below; each helper returns null
            // when given null, so a feed without that section stores null for it.
            MediaInfo mediaInfo = parseMediaInfo(getJsonObject(rootData, "media_info"));
            UserInfo userInfo = parseUserInfo(getJsonObject(rootData, "user_info"));
            VideoInfo vi = parseVideoInfo(getJsonObject(rootData, "video_detail_info"));
            ImageList coverImageList = parseImageList(getJsonArray(rootData, "cover_image_infos"));
            String buttonUrl = getString(rootData, "button_url");
            // A feed is kept when at least one id is non-empty; for example, group_id "" with
            // item_id "123" still builds a Feed, while both empty returns null.
            if (TextUtils.isEmpty(groupId)) {
                if (TextUtils.isEmpty(itemId)) {
                    return null;
                }
            }
            Feed feed = new Feed();
            feed.setAbstractText(artile);
            feed.setTitle(title);
            feed.setSource(source);
            feed.setGroupId(groupId);
            feed.setItemId(itemId);
            feed.setHasImage(hasImage);
            feed.setHasVideo(hasVideo);
            feed.setDiggCount(diggCount);
            feed.setUserDigg(userDigg);
            feed.setUserFavor(userFavor);
            feed.setMediaInfo(mediaInfo);
            feed.setUserInfo(userInfo);
            feed.setVideoInfo(vi);
            feed.setCoverList(coverImageList);
            feed.setDisplayUrl(displayUrl);
            feed.setFeedType(feedType);
            // image_count from the JSON is stored as the feed's gallery image count.
            feed.setGalleryImageCount(imageCount);
            feed.setButtonUrl(buttonUrl);
            return feed;
        }
        return null;
    }

    /**
     * Builds a MediaInfo only when the object is non-null and has a non-empty user_id; otherwise
     * the feed's media info is null rather than partly filled.
     */
    private MediaInfo parseMediaInfo(JSONObject rootData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54048);
        if (proxyResult.isSupported) {
            return (MediaInfo) proxyResult.result;
        }
        if (rootData != null) {
            String avatarUrl = getString(rootData, "avatar_url");
            String vUrl = getString(rootData, "v_url");
            String vUrlSmall = getString(rootData, "v_url_small");
            String name = getString(rootData, "name");
            String userId = getString(rootData, "user_id");
            String mediaId = getString(rootData, "media_id");
            String recommendReason = getString(rootData, "recommend_reason");
            int recommendType = getInt(rootData, "recommend_type");
            boolean follow = getBoolean(rootData, "follow");
            boolean userVerified = getBoolean(rootData, "user_verified");
            boolean isStarUser = getBoolean(rootData, "is_star_user");
            String verifiedContent = getString(rootData, "verified_content");
            if (TextUtils.isEmpty(userId)) {
                return null;
            }
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setAvatar(avatarUrl);
            // v_url is stored as the vip value and v_url_small as the small vip value.
            mediaInfo.setVip(vUrl);
            mediaInfo.setSmallVip(vUrlSmall);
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
        return null;
    }

    /**
     * For any non-null object a UserInfo is created; only its decoration is filled, from
     * "user_hat", and that decoration is null when parseUserDecoration gets null.
     */
    private UserInfo parseUserInfo(JSONObject rootData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54055);
        if (proxyResult.isSupported) {
            return (UserInfo) proxyResult.result;
        }
        if (rootData != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserDecoration(parseUserDecoration(getJsonObject(rootData, "user_hat")));
            return userInfo;
        }
        return null;
    }

    /**
     * Returns a VideoInfo only when video_id is non-empty. The cover comes from
     * "detail_video_large_image" and can be null if parseImage rejects it, while the VideoInfo is
     * still returned.
     */
    private VideoInfo parseVideoInfo(JSONObject rootData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54052);
        if (proxyResult.isSupported) {
            return (VideoInfo) proxyResult.result;
        }
        if (rootData != null) {
            String vid = getString(rootData, "video_id");
            Image coverImage = parseImage(getJsonObject(rootData, "detail_video_large_image"));
            if (TextUtils.isEmpty(vid)) {
                return null;
            }
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setVid(vid);
            videoInfo.setCoverImage(coverImage);
            return videoInfo;
        }
        return null;
    }

    /**
     * A null or empty array gives null rather than an empty ImageList. Otherwise only images
     * accepted by parseImage are added, so the result can be non-null yet empty when every entry
     * is rejected.
     */
    private ImageList parseImageList(JSONArray imageArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageArray}, this, patchRedirect, false, 54054);
        if (proxyResult.isSupported) {
            return (ImageList) proxyResult.result;
        }
        if (imageArray == null || imageArray.length() <= 0) {
            return null;
        }
        ImageList imageList = new ImageList();
        int index = 0;
        while (index < imageArray.length()) {
            Image image = parseImage(getJsonObject(imageArray, index));
            if (null != image) {
                imageList.add(image);
            }
            index++;
        }
        return imageList;
    }

    /**
     * Unlike the picture parser's version, this one also requires positive dimensions.
     */
    private Image parseImage(JSONObject rootData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54049);
        if (proxyResult.isSupported) {
            return (Image) proxyResult.result;
        }
        if (rootData != null) {
            String url = getString(rootData, "url");
            String uri = getString(rootData, "uri");
            int width = getInt(rootData, "width");
            int height = getInt(rootData, "height");
            String urlList = getString(rootData, "url_list");
            String[] hosts = parseStringArray(getJsonArray(rootData, "hosts"));
            String dynamicUrl = getString(rootData, "dynamic_url");
            String backupDynamicUrl = getString(rootData, "dynamic_backup_url");
            // watermark_url is read with JSONObject.optString directly rather than the inherited
            // getString helper.
            String watermarkUrlList = rootData.optString("watermark_url");
            // Rejects an image with a non-positive width or height, or with all three URL fields
            // empty. For example, width 640 and height 0 gives null; width 640, height 480, an
            // empty url and a set dynamic_url is accepted.
            if (width <= 0 || height <= 0 || (TextUtils.isEmpty(url) && TextUtils.isEmpty(dynamicUrl) && TextUtils.isEmpty(backupDynamicUrl))) {
                return null;
            }
            Image image = new Image();
            image.setUrl(url);
            image.setUrlList(urlList);
            image.setUri(uri);
            image.setWidth(width);
            image.setHeight(height);
            image.setCdnHosts(hosts);
            image.setDynamicUrl(dynamicUrl);
            image.setBackupDynamicUrl(backupDynamicUrl);
            image.setWatermarkUrl(watermarkUrlList);
            return image;
        }
        return null;
    }

    /**
     * Null or empty input gives null; otherwise the result has the same length as the array, and
     * each slot holds getString for that index.
     */
    private String[] parseStringArray(JSONArray array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, this, patchRedirect, false, 54050);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        if (array == null || array.length() <= 0) {
            return null;
        }
        String[] strings = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            strings[i] = getString(array, i);
        }
        return strings;
    }

    /**
     * Returns null for null input; otherwise the map always holds the three keys small, middle and
     * large, each with whatever getString returned for that key.
     */
    private Map<String, String> parseUserDecoration(JSONObject rootData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54053);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        if (rootData != null) {
            Map<String, String> map = new HashMap<>();
            String small = getString(rootData, "small");
            String middle = getString(rootData, "middle");
            String large = getString(rootData, "large");
            map.put("small", small);
            map.put("middle", middle);
            map.put("large", large);
            return map;
        }
        return null;
    }
}
