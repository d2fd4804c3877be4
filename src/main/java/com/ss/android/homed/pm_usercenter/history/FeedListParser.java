/*
 * Turns a JSON response for the browsing history into a FeedList. parseData hands the object to
 * parse, which hands it to parseList; parseList reads the paging fields and passes each element of
 * the data array to parseFeed. parseFeed reads the flat card fields and calls the nested parsers
 * for media info, user info, video info, cover images and topic info, and those parsers in turn
 * use parseCover, parseHosts, parseAvatarUrls and parseUserHat. Each method but parseData first
 * asks the patch proxy whether it handles the call, and returns the proxy's result if it does. No
 * parsing state is kept between calls; the only shared field is the static redirect handle.
 */
package com.ss.android.homed.pm_usercenter.history;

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
import com.ss.android.homed.pu_feed_card.bean.TopicInfo;
import com.ss.android.homed.pu_feed_card.bean.UserInfo;
import com.ss.android.homed.pu_feed_card.bean.VideoInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 浏览历史数据解析
 */
public class FeedListParser extends ResponseParser {

    /**
     * Static handle passed to every PatchProxy.proxy call in this class; parseList, parseVideoInfo
     * and parseTopicInfo copy it into a local first, and the others pass the field directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The paging offset is read from the count key, not from a key named offset, and is passed to
     * FeedList as a string.
     */
    private static final String OFF_SET = "count";
    private static final String DATA = "data";
    private static final String HAS_MORE = "has_more";

    /**
     * Keys read from each element of the data array by parseFeed; several of them (avatar_url,
     * name, user_id, follow and the verified keys) are also read from the nested media and user
     * objects.
     */
    private static final String ABSTRACT = "abstract";
    private static final String AVATAR_URL = "avatar_url";
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String SOURCE = "source";
    private static final String GROUP_ID = "group_id";
    private static final String ITEM_ID = "item_id";
    private static final String HAS_IMAGE = "has_image";
    private static final String HAS_VIDEO = "has_video";
    private static final String DIGG_COUNT = "digg_count";
    private static final String USER_DIGG = "user_digg";
    private static final String USER_FAVOR = "user_favor";
    private static final String FEED_TYPE = "feed_type";
    private static final String DISPLAY_URL = "display_url";
    private static final String IMAGE_COUNT = "image_count";
    private static final String BEHOT_TIME = "behot_time";
    private static final String LOG_PB = "log_pb";
    private static final String SHOW_TAG = "show_tag";
    private static final String ID = "id";
    private static final String RELATED_TYPE = "related_type";

    /**
     * The label_type and label_text keys below feed both the ui label fields and the circle label
     * fields of a Feed.
     */
    private static final String UI_TYPE = "ui_type";
    private static final String UI_LABLE = "ui_label";
    private static final String LABLE_TYPE = "label_type";
    private static final String LABLE_TEXT = "label_text";

    /**
     * Keys of the nested user object; user_hat is a further object whose small, middle and large
     * entries become the user decoration map.
     */
    private static final String USER_INFO = "user_info";
    private static final String DESCRIP = "description";
    private static final String NAME = "name";
    private static final String USER_ID = "user_id";
    private static final String FOLLOW = "follow";
    private static final String USER_VERIFIED = "user_verified";
    private static final String VERIFIED_CONTENT = "verified_content";
    private static final String USER_HAT = "user_hat";
    private static final String SMALL = "small";
    private static final String MIDDLE = "middle";
    private static final String LARGE = "large";

    /**
     * Key of the nested video object given to parseVideoInfo; its detail_video_large_image child
     * is parsed by parseCover and becomes the video cover.
     */
    private static final String VIDEO_INFO = "video_detail_info";
    private static final String VID = "video_id";
    private static final String DETAIL_VIDEO_LARGE_IMAGE = "detail_video_large_image";

    /**
     * Keys of the nested topic object; newest_article_user_info is parsed with the same user
     * parser as user_info, and the avatar key holds an array of strings.
     */
    private static final String TOPIC_INFO = "topic_info";
    private static final String TOPIC_ID = "topic_id";
    private static final String IS_FOLLW = "is_following";
    private static final String FOLLOW_COUNT = "follow_count";
    private static final String ARICAL_COUNT = "article_count";
    private static final String NEWEST_INFO = "newest_article_user_info";
    private static final String COMMENT_USER_AVATAR = "topic_comment_user_avatars";

    /**
     * Array of cover image objects, each parsed by parseCover; entries without a positive size and
     * at least one URL are dropped from the list.
     */
    private static final String COVER_LIST = "cover_image_infos";
    private static final String IMG_URI = "uri";
    private static final String IMG_WIDTH = "width";
    private static final String IMG_HEIGHT = "height";
    private static final String IMG_URL = "url";
    private static final String IMG_URL_LIST = "url_list";
    private static final String IMG_HOSTS = "hosts";
    private static final String IMG_DYNAMIC_URL = "dynamic_url";
    private static final String IMG_DYNAMIC_BACKUP_URL = "dynamic_backup_url";
    private static final String IMG_WATERMARK_URL = "watermark_url";
    private static final String VIP_URL = "v_url";
    private static final String VIP_SMALL_URL = "v_url_small";
    private static final String MEDIA_ID = "media_id";
    private static final String MEDIA_INFO = "media_info";
    private static final String RECOMMEND_REASON = "recommend_reason";
    private static final String RECOMMEND_TYPE = "recommend_type";
    private static final String IS_STAR_ARTICLE = "is_star_user";

    /**
     * Total count written to the FeedList alongside has_more and the offset.
     */
    private static final String TOTAL_NUMBER = "total_number";

    /**
     * Circle fields are read from the same top-level feed object as every other field, and they
     * are stored on each kept feed whatever its type.
     */
    private static final String CIRCLE_ID = "circle_id";
    private static final String CIRCLE_ABSTRACT = "circle_abstract";
    private static final String CIRCLE_CLICK_LABEL = "circle_click_label";
    private static final String BUTTON_URL = "button_url";

    /**
     * Entry point used through ResponseParser; returns the FeedList built by parse, typed as a
     * plain Object.
     */
    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parse(jsonObject);
    }

    /**
     * Returns the proxy's result when the patch proxy supports the call, otherwise the list from
     * parseList, which is null for a null input object.
     */
    public FeedList parse (JSONObject jsonObject) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 55632);
        if (result.isSupported) {
            return (FeedList) result.result;
        }
        return parseList(jsonObject);
    }

    /**
     * Only a null jsonObject yields null. When data is missing or empty the FeedList is still
     * created, so callers get total, has_more and offset with no feeds. Feeds that parseFeed
     * rejects are skipped: a data array of 5 entries where 2 have neither group_id nor item_id
     * gives a list of 3.
     */
    private FeedList parseList(JSONObject jsonObject) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{jsonObject}, this, quickRedirect, false, 55638);
        if (_result.isSupported) {
            return (FeedList) _result.result;
        }
        FeedList feedList = null;
        if (jsonObject != null) {
            JSONArray dataArray = getJsonArray(jsonObject, DATA);
            int total = getInt(jsonObject, TOTAL_NUMBER);
            boolean hasMore = getBoolean(jsonObject, HAS_MORE);
            String offSet = getString(jsonObject, OFF_SET);
            feedList = new FeedList();
            feedList.setTotalNumber(total);
            feedList.setHasMore(hasMore);
            feedList.setOffset(offSet);
            if (dataArray != null && dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); ++i) {
                    // A null element here makes parseFeed return null, so that slot is skipped
                    // like any rejected entry.
                    JSONObject object = getJsonObject(dataArray, i);
                    Feed feed = parseFeed(object);
                    if (feed != null) {
                        feedList.add(feed);
                    }
                }
            }
        }
        return feedList;
    }

    /**
     * Reads every field, including all nested objects, before deciding whether the entry is kept.
     * Returns null for a null object or when both the group id (after the type 24 substitution)
     * and the item id are empty.
     */
    private Feed parseFeed(JSONObject feedInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedInfo}, this, changeQuickRedirect, false, 55633);
        if (result.isSupported) {
            return (Feed) result.result;
        }
        if (feedInfo != null) {
            String abstractStr = getString(feedInfo, ABSTRACT);
            String title = getString(feedInfo, TITLE);
            String content = getString(feedInfo, CONTENT);
            String source = getString(feedInfo, SOURCE);
            String groupID = getString(feedInfo, GROUP_ID);
            String itemID = getString(feedInfo, ITEM_ID);
            boolean hasImage = getBoolean(feedInfo, HAS_IMAGE);
            boolean hasVideo = getBoolean(feedInfo, HAS_VIDEO);
            int diggCount = getInt(feedInfo, DIGG_COUNT);
            int userDigg = getInt(feedInfo, USER_DIGG);
            int userFavor = getInt(feedInfo, USER_FAVOR);
            long behotTime = getLong(feedInfo, BEHOT_TIME);
            String displayUrl = getString(feedInfo, DISPLAY_URL);
            int feedType = getInt(feedInfo, FEED_TYPE);
            int imageCount = getInt(feedInfo, IMAGE_COUNT);
            String showTag = getString(feedInfo, SHOW_TAG);
            int relatedType = getInt(feedInfo, RELATED_TYPE);
            int uiType = getInt(feedInfo, UI_TYPE);
            String uiLabel = getString(feedInfo, UI_LABLE);
            int uiLabelType = getInt(feedInfo, LABLE_TYPE);
            String uiLabelText = getString(feedInfo, LABLE_TEXT);
            // Each nested parser can return null when its part is absent or lacks its identifying
            // value, so a kept feed may carry null media, user, video, cover or topic info.
            MediaInfo mediaInfo = parseMediaInfo(getJsonObject(feedInfo, MEDIA_INFO));
            UserInfo userInfo = parseUserInfo(getJsonObject(feedInfo, USER_INFO));
            VideoInfo videoInfo = parseVideoInfo(getJsonObject(feedInfo, VIDEO_INFO));
            ImageList imageList = parseImageList((getJsonArray(feedInfo, COVER_LIST)));
            TopicInfo topicInfo = parseTopicInfo(getJsonObject(feedInfo, TOPIC_INFO));
            String logPb = getString(feedInfo, LOG_PB);
            String id = getString(feedInfo, ID);

            String buttonUrl = getString(feedInfo, BUTTON_URL);
            // Circle fields are read for every entry; only circle_id is also used to choose the
            // group id below.
            String circleAbstarct = getString(feedInfo, CIRCLE_ABSTRACT);
            String circleClickLabel = getString(feedInfo, CIRCLE_CLICK_LABEL);
            String circleId = getString(feedInfo, CIRCLE_ID);
            // These read the same label_type and label_text keys as uiLabelType and uiLabelText
            // above, so the circle label and the ui label of a feed always hold equal values.
            int circleLabelType = getInt(feedInfo, LABLE_TYPE);
            String circleLabelText = getString(feedInfo, LABLE_TEXT);
            int circleFollowCount = getInt(feedInfo, FOLLOW_COUNT);

            // feed type 24 takes its group id from circle_id
            if (feedType == 24) {
                groupID = circleId;
            }

            // Only one of the two ids needs to be present. An entry with only item_id set passes
            // this check and keeps an empty group id.
            if (!TextUtils.isEmpty(groupID) || !TextUtils.isEmpty(itemID)) {
                // All values were read before the id check, so the work of parsing nested objects
                // is done even for entries that end up rejected.
                Feed feed = new Feed();
                feed.setAbstractText(abstractStr);
                feed.setTitle(title);
                feed.setContent(content);
                feed.setSource(source);
                feed.setGroupId(groupID);
                // The item id is written from the parsed item_id value.
                feed.setItemId(itemID);
                feed.setHasImage(hasImage);
                feed.setHasVideo(hasVideo);
                feed.setDiggCount(diggCount);
                feed.setUserDigg(userDigg);
                feed.setUserFavor(userFavor);
                feed.setMediaInfo(mediaInfo);
                feed.setUserInfo(userInfo);
                feed.setVideoInfo(videoInfo);
                feed.setCoverList(imageList);
                feed.setBeHotTime(behotTime);
                feed.setDisplayUrl(displayUrl);
                feed.setFeedType(feedType);
                feed.setGalleryImageCount(imageCount);
                feed.setLogpb(logPb);
                feed.setTopicInfo(topicInfo);
                feed.setUiType(uiType);
                feed.setUiLabel(uiLabel);
                feed.setUiLabelType(uiLabelType);
                feed.setUiLabelText(uiLabelText);
                feed.setId(id);
                feed.setRelatedType(relatedType);
                feed.setShowTag(showTag);

                // The circle setters run for every kept feed, not only for feed type 24, and store
                // whatever the entry held under the circle keys.
                feed.setCircleId(circleId);
                feed.setCircleLabelText(circleLabelText);
                feed.setCircleAbstractText(circleAbstarct);
                feed.setCircleLabelType(circleLabelType);
                feed.setCircleFollowCount(circleFollowCount);
                feed.setCircleClickLabel(circleClickLabel);
                feed.setButtonUrl(buttonUrl);

                return feed;
            }
        }
        return null;
    }

    /**
     * Returns a MediaInfo only when user_id is non-empty; an object with a name and avatar but no
     * user_id gives null, and so does a null object. The local result is declared before the proxy
     * check, but the proxy path returns its own result directly.
     */
    private MediaInfo parseMediaInfo(JSONObject mediaInfo) {
        MediaInfo mediaInfoTemp = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaInfo}, this, changeQuickRedirect, false, 55635);
        if (result.isSupported) {
            return (MediaInfo) result.result;
        }
        if (mediaInfo != null) {
            String avatar = getString(mediaInfo, AVATAR_URL);
            String vip = getString(mediaInfo, VIP_URL);
            String smallVip = getString(mediaInfo, VIP_SMALL_URL);
            String name = getString(mediaInfo, NAME);
            String userId = getString(mediaInfo, USER_ID);
            String mediaId = getString(mediaInfo, MEDIA_ID);
            String recommenReason = getString(mediaInfo, RECOMMEND_REASON);
            int recommenType = getInt(mediaInfo, RECOMMEND_TYPE);
            boolean follow = getBoolean(mediaInfo, FOLLOW);
            boolean verifi = getBoolean(mediaInfo, USER_VERIFIED);
            boolean starUser = getBoolean(mediaInfo, IS_STAR_ARTICLE);
            String verifiContent = getString(mediaInfo, VERIFIED_CONTENT);
            if (!TextUtils.isEmpty(userId)) {
                mediaInfoTemp = new MediaInfo();
                mediaInfoTemp.setAvatar(avatar);
                mediaInfoTemp.setVip(vip);
                mediaInfoTemp.setSmallVip(smallVip);
                mediaInfoTemp.setName(name);
                mediaInfoTemp.setUserId(userId);
                mediaInfoTemp.setMediaId(mediaId);
                mediaInfoTemp.setRecommendReason(recommenReason);
                mediaInfoTemp.setRecommendType(recommenType);
                mediaInfoTemp.setFollow(follow);
                mediaInfoTemp.setStarUser(starUser);
                mediaInfoTemp.setUserVerified(verifi);
                mediaInfoTemp.setVerifiedContent(verifiContent);
            }
        }
        return mediaInfoTemp;
    }

    /**
     * Same rule as parseMediaInfo: null unless user_id is non-empty. The user hat map is parsed
     * before that check and attached as the user decoration. parseTopicInfo also uses this method
     * for the newest article user, so the same rule applies there.
     */
    private UserInfo parseUserInfo(JSONObject userInfo) {
        UserInfo userInfoTemp = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 55642);
        if (result.isSupported) {
            return (UserInfo) result.result;
        }
        if (userInfo != null) {
            String avatar = getString(userInfo, AVATAR_URL);
            String description = getString(userInfo, DESCRIP);
            String name = getString(userInfo, NAME);
            String userId = getString(userInfo, USER_ID);
            boolean follow = getBoolean(userInfo, FOLLOW);
            boolean verifi = getBoolean(userInfo, USER_VERIFIED);
            String verifiContent = getString(userInfo, VERIFIED_CONTENT);

            Map<String, String> userHat = parseUserHat(getJsonObject(userInfo, USER_HAT));
            if (!TextUtils.isEmpty(userId)) {
                userInfoTemp = new UserInfo();
                userInfoTemp.setAvatar(avatar);
                userInfoTemp.setDescription(description);
                userInfoTemp.setName(name);
                userInfoTemp.setUserId(userId);
                userInfoTemp.setFollow(follow);
                userInfoTemp.setUserVerified(verifi);
                userInfoTemp.setVerifiedContent(verifiContent);
                userInfoTemp.setUserDecoration(userHat);
            }
        }
        return userInfoTemp;
    }

    /**
     * Keeps only objects with a non-empty video_id. The cover can still be null when the large
     * image object is missing or fails parseCover's size and URL check, so a VideoInfo with an id
     * but no cover is possible.
     */
    private VideoInfo parseVideoInfo(JSONObject videoInfo) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        VideoInfo videoInfoTemp = null;
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{videoInfo}, this, quickRedirect, false, 55639);
        if (_result.isSupported) {
            return (VideoInfo) _result.result;
        }
        if (videoInfo != null) {
            String vid = getString(videoInfo, VID);
            Image cover = parseCover(getJsonObject(videoInfo, DETAIL_VIDEO_LARGE_IMAGE));
            if (!TextUtils.isEmpty(vid)) {
                videoInfoTemp = new VideoInfo();
                videoInfoTemp.setVid(vid);
                videoInfoTemp.setCoverImage(cover);
            }
        }
        return videoInfoTemp;
    }

    /**
     * Requires a non-empty topic_id. The newest article user and the avatar array are parsed
     * before that check and may each be null inside a kept TopicInfo.
     */
    private TopicInfo parseTopicInfo(JSONObject topicInfo) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        TopicInfo topicInfoTemp = null;
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{topicInfo}, this, quickRedirect, false, 55634);
        if (_result.isSupported) {
            return (TopicInfo) _result.result;
        }
        if (topicInfo != null) {
            String topicId = getString(topicInfo, TOPIC_ID);
            boolean isFollow = getBoolean(topicInfo, IS_FOLLW);
            int followCount = getInt(topicInfo, FOLLOW_COUNT);
            int articalCount = getInt(topicInfo, ARICAL_COUNT);
            UserInfo leastInfo = parseUserInfo(getJsonObject(topicInfo, NEWEST_INFO));
            String[] userImageList = parseAvatarUrls(getJsonArray(topicInfo, COMMENT_USER_AVATAR));
            if (!TextUtils.isEmpty(topicId)) {
                topicInfoTemp = new TopicInfo();
                topicInfoTemp.setId(topicId);
                topicInfoTemp.setFollow(isFollow);
                topicInfoTemp.setFollowCount(followCount);
                topicInfoTemp.setArticleCount(articalCount);
                topicInfoTemp.setLeastUserInfo(leastInfo);
                topicInfoTemp.setTopicCommentUserAvatars(userImageList);
            }
        }
        return topicInfoTemp;
    }

    /**
     * Returns null for a null or empty array, but a non-empty array whose entries all fail
     * parseCover gives an empty ImageList rather than null, so callers can see either form.
     */
    private ImageList parseImageList(JSONArray coverArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coverArray}, this, changeQuickRedirect, false, 55641);
        if (result.isSupported) {
            return (ImageList) result.result;
        }
        ImageList imageList = null;
        if (coverArray != null && coverArray.length() > 0) {
            imageList = new ImageList();
            for (int i = 0; i < coverArray.length(); ++i) {
                JSONObject object = getJsonObject(coverArray, i);
                Image image = parseCover(object);
                if (image != null) {
                    imageList.add(image);
                }
            }
        }
        return imageList;
    }

    /**
     * Requires width and height both above zero and at least one of url, dynamic_url and
     * dynamic_backup_url to be non-empty. For example width 600 and height 0 with a url gives
     * null, while width 600 and height 400 with only dynamic_url gives an Image. uri, url_list,
     * hosts and the watermark URL are optional.
     */
    private Image parseCover(JSONObject cover) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cover}, this, changeQuickRedirect, false, 55636);
        if (result.isSupported) {
            return (Image) result.result;
        }
        Image coverTemp = null;
        if (cover != null) {
            String url = getString(cover, IMG_URL);
            String uri = getString(cover, IMG_URI);
            int width = getInt(cover, IMG_WIDTH);
            int height = getInt(cover, IMG_HEIGHT);
            // url_list is read here as a single string value, not walked as an array like hosts.
            String urlList = getString(cover, IMG_URL_LIST);
            String[] hosts = parseHosts(getJsonArray(cover, IMG_HOSTS));
            String dynamicUrl = getString(cover, IMG_DYNAMIC_URL);
            String backDynamicUrl = getString(cover, IMG_DYNAMIC_BACKUP_URL);
            // The watermark URL is read with JSONObject.optString directly rather than through the
            // inherited helper used for every other key.
            String watermarkUrl = cover.optString(IMG_WATERMARK_URL);

            if (width > 0 && height > 0 && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(backDynamicUrl))) {
                coverTemp = new Image();
                coverTemp.setUrl(url);
                coverTemp.setUrlList(urlList);
                coverTemp.setUri(uri);
                coverTemp.setWidth(width);
                coverTemp.setHeight(height);
                coverTemp.setCdnHosts(hosts);
                coverTemp.setDynamicUrl(dynamicUrl);
                coverTemp.setBackupDynamicUrl(backDynamicUrl);
                coverTemp.setWatermarkUrl(watermarkUrl);
            }
        }
        return coverTemp;
    }

    /**
     * Copies each host by position into an array of the same length, so index i of the result
     * matches index i of the JSON array; null or empty input gives null rather than an empty
     * array.
     */
    private String[] parseHosts(JSONArray hostsArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hostsArray}, this, changeQuickRedirect, false, 55637);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] hosts = null;
        if (hostsArray != null && hostsArray.length() > 0) {
            hosts = new String[hostsArray.length()];
            for (int i = 0; i < hostsArray.length(); ++i) {
                String host = getString(hostsArray, i);
                hosts[i] = host;
            }
        }
        return hosts;
    }

    /**
     * Same approach as parseHosts: avatar strings are copied by position, and a null or empty
     * array gives null.
     */
    private String[] parseAvatarUrls(JSONArray avatars) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{avatars}, this, changeQuickRedirect, false, 55631);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] userImageList = null;
        if (avatars != null && avatars.length() > 0) {
            userImageList = new String[avatars.length()];
            for (int i = 0; i < avatars.length(); ++i) {
                String img = getString(avatars, i);
                userImageList[i] = img;
            }
        }
        return userImageList;
    }

    /**
     * Whenever the object is present, the map gets exactly the three keys small, middle and large,
     * each holding whatever value was read for it; a null object gives a null map rather than an
     * empty one.
     */
    private Map<String, String> parseUserHat(JSONObject userHat) {
        Map<String, String> userHatMap = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userHat}, this, changeQuickRedirect, false, 55640);
        if (result.isSupported) {
            return (Map) result.result;
        }
        if (userHat != null) {
            userHatMap = new HashMap<>();
            String smallHat = getString(userHat, SMALL);
            String midHat = getString(userHat, MIDDLE);
            String largeHat = getString(userHat, LARGE);
            userHatMap.put(SMALL, smallHat);
            userHatMap.put(MIDDLE, midHat);
            userHatMap.put(LARGE, largeHat);
        }
        return userHatMap;
    }
}
