/*
 * Turns a feed-list JSON response into an ArticleFeedList. parseData hands off to parseFeedList,
 * which builds the list header (total count, paging flags, offset, filter items) and then one Feed
 * per entry of the data array. Each Feed is put together by a tree of private builders for media,
 * video, topic, images, share, live circle, comments and users. Most of these builders read all
 * their fields first and then return null unless a key field is present; the parent either skips
 * that null or stores it as is. parseFeedList and every builder first call PatchProxy.proxy with
 * the shared static changeQuickRedirect. When that result is marked supported, they return it
 * instead of running their own body.
 */
package com.ss.android.homed.pm_usercenter.author.feed.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.bean.FilterItems;
import com.ss.android.homed.pu_feed_card.bean.Comment;
import com.ss.android.homed.pu_feed_card.bean.CommentList;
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

public class FeedListParser extends ResponseParser {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; being static, it is shared
     * by all instances of the parser.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entry point from ResponseParser. It adds no logic of its own and returns whatever
     * parseFeedList builds.
     */
    @Override
    public Object parseData(JSONObject json) throws Exception {
        return parseFeedList(json);
    }

    public ArticleFeedList parseFeedList(JSONObject json) throws Exception {
        // When the proxy reports isSupported, its result is cast and returned as is, and
        // buildArticleFeedList never runs; otherwise the whole tree of builders below does the
        // work.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51575);
        return proxyResult.isSupported ? (ArticleFeedList) proxyResult.result : buildArticleFeedList(json);
    }

    /**
     * Returns null only when no proxy result applies and the response is null. Any non-null
     * response yields a list object, even one with no feeds, so callers can still read its paging
     * flags and filter items.
     */
    private ArticleFeedList buildArticleFeedList(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51569);
        // Same proxy check as in parseFeedList; it repeats at the top of every builder below, each
        // with its own numeric key.
        if (proxyResult.isSupported) {
            return (ArticleFeedList) proxyResult.result;
        }
        ArticleFeedList articleFeedList = null;
        if (json != null) {
            JSONArray data = getJsonArray(json, "data");
            int totalNumber = getInt(json, "total_number");
            boolean hasMoreToRefresh = getBoolean(json, "has_more_to_refresh");
            boolean hasMore = getBoolean(json, "has_more");
            // The max_publish_time string is what gets stored as the list's offset; no numeric
            // offset is computed here.
            String maxPublishTime = getString(json, "max_publish_time");
            // buildFilterItems reads filter_items from this same top-level object. Since json is
            // non-null here, it never returns null, so the list always carries a FilterItems
            // object, possibly empty.
            FilterItems filterItems = buildFilterItems(json);
            articleFeedList = new ArticleFeedList();
            articleFeedList.setTotalNumber(totalNumber);
            articleFeedList.setHasMore(hasMore);
            articleFeedList.setHasMoreToRefresh(hasMoreToRefresh);
            articleFeedList.setOffset(maxPublishTime);
            articleFeedList.setFilterItems(filterItems);
            // Entries for which buildFeed returns null are skipped rather than stored, so the feed
            // count can be smaller than data.length(); for example, three entries where one lacks
            // both group_id and item_id give two feeds.
            if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject feedObj = getJsonObject(data, i);
                    Feed feed = buildFeed(feedObj);
                    if (feed != null) {
                        articleFeedList.add(feed);
                    }
                }
            }
        }
        return articleFeedList;
    }

    /**
     * Builds one Feed from a data entry. All fields and nested objects are parsed first. A Feed is
     * then created only when group_id or item_id is non-empty; otherwise the parsed values are
     * discarded and null is returned.
     */
    private Feed buildFeed(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51578);
        if (proxyResult.isSupported) {
            return (Feed) proxyResult.result;
        }
        Feed feed = null;
        if (json != null) {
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
            // The favor_count value is the one later passed to setRepinCount.
            int repinCount = getInt(json, "favor_count");
            String displayUrl = getString(json, "display_url");
            int feedType = getInt(json, "feed_type");
            int imageSceneType = getInt(json, "image_scene_type");
            int galleryImageCount = getInt(json, "image_count");
            // Each nested builder returns null when it is handed null or when its own required
            // field is empty, and that null is stored on the Feed unchanged.
            MediaInfo mediaInfo = buildMediaInfo(getJsonObject(json, "media_info"));
            VideoInfo videoInfo = buildVideoInfo(getJsonObject(json, "video_detail_info"));
            RelatedTopicInfo relatedTopicInfo = buildRelatedTopicInfo(getJsonObject(json, "related_topic_info"));
            ImageList coverImageList = buildImageList(getJsonArray(json, "cover_image_infos"));
            String keywords = getString(json, "keywords");
            int commentCount = getInt(json, "comment_count");
            long publishTime = getLong(json, "publish_time");
            String createTime = getString(json, "create_time");
            int uiType = getInt(json, "ui_type");
            int reviewStatus = getInt(json, "review_status");
            String contentRichSpan = getString(json, "content_rich_span");
            int shareCount = getInt(json, "share_count");
            // Negative share counts are clamped to zero: -3 becomes 0, while 12 stays 12.
            shareCount = shareCount < 0 ? 0 : shareCount;
            ShareInfo shareInfo = buildShareInfo(getJsonObject(json,"share_info"));
            RelatedLiveCircle relatedLiveCircle = buildRelatedLiveCircle(getJsonObject(json, "related_live_circle"));
            CommentList commentList = buildCommentList(getJsonArray(json, "comment_list"));
            // The feed's author comes from user_info and is null unless that object has a
            // non-empty user_id.
            UserInfo userInfo = buildUserInfo(getJsonObject(json, "user_info"));
            String circleLabel = getString(json, "circle_label");
            String labelText = getString(json, "label_text");
            // optJSONObject yields null when label_content (or origin_info below) is absent or not
            // a JSON object, and that null is what buildFromJson receives.
            LabelContent labelContent = LabelContent.buildFromJson(json.optJSONObject("label_content"));
            OriginInfo originInfo = OriginInfo.buildFromJson(json.optJSONObject("origin_info"));
            boolean canEditVideo = getBoolean(json,"can_edit_video");

            // TextUtils.isEmpty treats null and "" alike. A feed with group_id "" and item_id "42"
            // still passes, but one with both missing or empty is dropped.
            if (!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(itemId)) {
                feed = new Feed();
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
                feed.setRepinCount(repinCount);
                feed.setUserFavor(userFavor);
                feed.setMediaInfo(mediaInfo);
                feed.setVideoInfo(videoInfo);
                feed.setRelatedTopicInfo(relatedTopicInfo);
                feed.setCoverList(coverImageList);
                feed.setDisplayUrl(displayUrl);
                feed.setFeedType(feedType);
                feed.setImageSceneType(imageSceneType);
                feed.setGalleryImageCount(galleryImageCount);
                feed.setKeyWords(keywords);
                feed.setCommentCount(commentCount);
                feed.setPublishTime(publishTime);
                feed.setCreateTime(createTime);
                feed.setUiType(uiType);
                feed.setRepinCount(repinCount);
                feed.setReviewStatus(reviewStatus);
                feed.setContentRichSpan(contentRichSpan);
                feed.setShareCount(shareCount);
                feed.setShareInfo(shareInfo);
                feed.setCommentList(commentList);
                feed.setRelatedLiveCircle(relatedLiveCircle);
                feed.setUserInfo(userInfo);
                feed.setCircleLabel(circleLabel);
                feed.setCircleLabelText(labelText);
                // Every feed built here is flagged with the byte 1 through setMIsConsumed;
                // SimpleFeedListParser sets the same flag on its feeds.
                feed.setMIsConsumed((byte) 1);
                feed.setLabelContent(labelContent);
                feed.setOriginInfo(originInfo);
                feed.setCanEditVideo(canEditVideo);
            }
        }
        return feed;
    }

    /**
     * Builds share data for any non-null object. Unlike most builders here it has no required
     * field, so even an empty share_info object still gives a ShareInfo.
     */
    private ShareInfo buildShareInfo(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51581);
        if (proxyResult.isSupported) {
            return (ShareInfo) proxyResult.result;
        }
        ShareInfo shareInfo = null;
        if (json != null) {
            String title = getString(json, "title");
            String description = getString(json, "description");
            // cover_image is read twice: here as a single URL picked by
            // ImageUrlHelper.getDefaultUrl, and again below as a full Image via buildImage. The
            // Image can be null when width or height is not positive, even if this URL is set.
            String coverImage = ImageUrlHelper.getDefaultUrl(getJsonObject(json,"cover_image"));
            String shareUrl = getString(json, "share_url");
            String subTitle = getString(json, "sub_title");
            String originImage = getString(json, "origin_image");
            // The numeric type field is stored through setShareMould.
            int shareType = getInt(json, "type");
            Image coverImageInfo = buildImage(getJsonObject(json, "cover_image"));
            String miniProgramPath = getString(json, "miniprogram_path");

            shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setDescription(description);
            shareInfo.setCoverImage(coverImage);
            shareInfo.setShareUrl(shareUrl);
            shareInfo.setSubTitle(subTitle);
            shareInfo.setOriginalImage(originImage);
            shareInfo.setShareMould(shareType);
            shareInfo.setImage(coverImageInfo);
            shareInfo.setMiniProgramPath(miniProgramPath);
        }

        return shareInfo;
    }

    /**
     * Media info is kept only when user_id is non-empty. Avatar, verification and recommendation
     * fields that come without a user id are dropped, and null is returned.
     */
    private MediaInfo buildMediaInfo(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51580);
        if (proxyResult.isSupported) {
            return (MediaInfo) proxyResult.result;
        }
        MediaInfo mediaInfo = null;
        if (json != null) {
            String avatar = getString(json, "avatar_url");
            String vipUrl = getString(json, "v_url");
            String smallVipUrl = getString(json, "v_url_small");
            String name = getString(json, "name");
            String userId = getString(json, "user_id");
            String mediaId = getString(json, "media_id");
            String recommendReason = getString(json, "recommend_reason");
            int recommendType = getInt(json, "recommend_type");
            boolean isFollow = getBoolean(json, "follow");
            boolean userVerified = getBoolean(json, "user_verified");
            boolean isStarUser = getBoolean(json, "is_star_user");
            String verifiedContent = getString(json, "verified_content");

            if (!TextUtils.isEmpty(userId)) {
                mediaInfo = new MediaInfo();
                mediaInfo.setAvatar(avatar);
                mediaInfo.setVip(vipUrl);
                mediaInfo.setSmallVip(smallVipUrl);
                mediaInfo.setName(name);
                mediaInfo.setUserId(userId);
                mediaInfo.setMediaId(mediaId);
                mediaInfo.setRecommendReason(recommendReason);
                mediaInfo.setRecommendType(recommendType);
                mediaInfo.setFollow(isFollow);
                mediaInfo.setStarUser(isStarUser);
                mediaInfo.setUserVerified(userVerified);
                mediaInfo.setVerifiedContent(verifiedContent);
            }
        }
        return mediaInfo;
    }

    /**
     * Only video_id and the large cover image are read. An empty video_id yields null even when a
     * cover image was parsed.
     */
    private VideoInfo buildVideoInfo(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51571);
        if (proxyResult.isSupported) {
            return (VideoInfo) proxyResult.result;
        }
        VideoInfo videoInfo = null;
        if (json != null) {
            String vid = getString(json, "video_id");
            Image largeImage = buildImage(getJsonObject(json, "detail_video_large_image"));

            if (!TextUtils.isEmpty(vid)) {
                videoInfo = new VideoInfo();
                videoInfo.setVid(vid);
                videoInfo.setCoverImage(largeImage);
            }
        }
        return videoInfo;
    }

    /**
     * Returns null for a null or empty array. For a non-empty array it returns a non-null
     * ImageList holding only the entries buildImage accepts; for example, two entries where one
     * has width 0 give a list of one image.
     */
    private ImageList buildImageList(JSONArray array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 51573);
        if (proxyResult.isSupported) {
            return (ImageList) proxyResult.result;
        }
        ImageList imageList = null;
        if (array != null && array.length() > 0) {
            imageList = new ImageList();
            for (int i = 0; i < array.length(); i++) {
                Image image = buildImage(getJsonObject(array, i));
                if (image != null) {
                    imageList.add(image);
                }
            }
        }
        return imageList;
    }

    /**
     * An image needs a positive width and height, plus at least one of url, dynamic_url or
     * dynamic_backup_url. For example, width 640 with height 0 gives null, while width 640, height
     * 480 with only dynamic_url set is accepted.
     */
    private Image buildImage(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51582);
        if (proxyResult.isSupported) {
            return (Image) proxyResult.result;
        }
        Image image = null;
        if (json != null) {
            String url = getString(json, "url");
            String uri = getString(json, "uri");
            int imgWidth = getInt(json, "width");
            int imgHeight = getInt(json, "height");
            // url_list is read with getString and stored as one string.
            String urlList = getString(json, "url_list");
            String hosts[] = buildHosts(getJsonArray(json, "hosts"));
            String waterMark = getString(json, "source_name");
            boolean waterMarkOpen = getBoolean(json, "source_protect");
            String dynamicUrl = getString((json), "dynamic_url");
            String dynamicBackupUrl = getString((json), "dynamic_backup_url");
            // watermark_url is read with org.json optString directly, which yields an empty string
            // rather than null when the key is missing.
            String gifWaterMarkUrl = json.optString("watermark_url");
            if (imgWidth > 0 && imgHeight > 0 && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackupUrl))) {
                image = new Image();
                image.setUrl(url);
                image.setUrlList(urlList);
                image.setUri(uri);
                image.setWidth(imgWidth);
                image.setHeight(imgHeight);
                image.setCdnHosts(hosts);
                image.setWaterMark(waterMark);
                image.setWaterMarkOpen(waterMarkOpen);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(dynamicBackupUrl);
                image.setWatermarkUrl(gifWaterMarkUrl);
            }
        }
        return image;
    }

    /**
     * Copies each entry of hosts into a String array of the same length, in the same order. Null
     * or empty input gives null rather than an empty array.
     */
    private String[] buildHosts(JSONArray array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 51570);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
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
     * A topic needs both title and display_url to be non-empty. If either one is missing, the
     * whole topic is dropped and null is returned.
     */
    private RelatedTopicInfo buildRelatedTopicInfo(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51585);
        if (proxyResult.isSupported) {
            return (RelatedTopicInfo) proxyResult.result;
        }
        RelatedTopicInfo topicInfo = null;
        if (json != null) {
            String title = getString(json, "title");
            String displayUrl = getString(json, "display_url");
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(displayUrl)) {
                topicInfo = new RelatedTopicInfo();
                topicInfo.setTitle(title);
                topicInfo.setDisplayUrl(displayUrl);
            }
        }
        return topicInfo;
    }

    /**
     * Unlike the other list builders, this one returns an empty FilterItems rather than null when
     * filter_items is absent or empty; only a null argument yields null.
     */
    private FilterItems buildFilterItems(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51577);
        if (proxyResult.isSupported) {
            return (FilterItems) proxyResult.result;
        }
        FilterItems filterItems = null;
        if (json != null) {
            JSONArray array = getJsonArray(json, "filter_items");
            filterItems = new FilterItems();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    FilterItems.FilterItem filterItem = buildFilterItem(getJsonObject(array, i));
                    if (filterItem != null) {
                        filterItems.add(filterItem);
                    }
                }
            }
        }
        return filterItems;
    }

    /**
     * A filter item is kept when at least one of name or value is non-empty, so an entry with only
     * a value still produces an item, with its name left as read.
     */
    private FilterItems.FilterItem buildFilterItem(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51576);
        if (proxyResult.isSupported) {
            return (FilterItems.FilterItem) proxyResult.result;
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
     * The circle object is created before the id check, so any non-null related_live_circle yields
     * a RelatedLiveCircle. Its fields are set only when circle_id is non-empty; otherwise it is
     * returned unfilled.
     */
    private RelatedLiveCircle buildRelatedLiveCircle(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51583);
        if (proxyResult.isSupported) {
            return (RelatedLiveCircle) proxyResult.result;
        }
        RelatedLiveCircle circle = null;
        if (json != null) {
            circle = new RelatedLiveCircle();
            String circleId = getString(json, "circle_id");
            String title = getString(json, "title");
            String abstractText = getString(json, "abstract");
            String image = getString(json, "image");
            String displayUrl = getString(json, "display_url");
            boolean isFollow = getBoolean(json,"is_following");
            int followCount = getInt(json,"follow_count");
            if (!TextUtils.isEmpty(circleId)) {
                circle.setCircleId(circleId);
                circle.setTitle(title);
                circle.setAbstractText(abstractText);
                circle.setImage(image);
                circle.setDisplayUrl(displayUrl);
                circle.setIsFollowing(isFollow);
                circle.setFollowCount(followCount);
            }
        }
        return circle;
    }

    /**
     * Follows the same pattern as buildImageList: null for a null or empty array, otherwise a list
     * holding only the comments that buildComment accepted.
     */
    private CommentList buildCommentList(JSONArray array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 51579);
        if (proxyResult.isSupported) {
            return (CommentList) proxyResult.result;
        }
        CommentList commentList = null;
        if (array != null && array.length() > 0) {
            commentList = new CommentList();
            for (int i = 0; i < array.length(); i++) {
                Comment comment = buildComment(getJsonObject(array, i));
                if (comment != null) {
                    commentList.add(comment);
                }
            }
        }
        return commentList;
    }

    /**
     * A comment is built only when id is non-empty. Its reply-to user is parsed from
     * replyto_userinfo by buildUserInfo and may be null, since that builder requires a user_id.
     */
    private Comment buildComment(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51568);
        if (proxyResult.isSupported) {
            return (Comment) proxyResult.result;
        }
        Comment comment = null;
        if (json != null) {
            String id = getString(json, "id");
            String text = getString(json, "text");
            String contentRichSpan = getString(json, "content_rich_span");
            String groupId = getString(json, "group_id");
            String itemId = getString(json, "item_id");
            int status = getInt(json, "status");
            int commentType = getInt(json, "comment_type");
            int contentType = getInt(json, "content_type");
            String replyToCommentId = getString(json, "replyto_comment_id");
            String replyToCommentText = getString(json, "replyto_comment_text");
            String replyToReplyId = getString(json, "replyto_reply_id");
            String replyToReplyText = getString(json, "replyto_reply_text");
            String creaeTime = getString(json, "create_time");
            long createTimeStamp = getLong(json, "create_timestamp");
            int diggCount = getInt(json, "digg_count");
            boolean userDigg = getBoolean(json, "user_digg");
            String parentId = getString(json, "parent_id");
            int level = getInt(json, "level");
            int replyCount = getInt(json, "reply_count");
            String userStamp = getString(json, "user_stamp");
            UserInfo userInfo = buildUserInfo(getJsonObject(json, "user_info"));
            UserInfo replyToUserInfo = buildUserInfo(getJsonObject(json, "replyto_userinfo"));
            int elegantType = getInt(json, "elegant_type");
            // The parsed user info is replaced by one that only carries the plain user name
            userInfo = new UserInfo();
            userInfo.setName(getString(json, "user_name"));
            if (!TextUtils.isEmpty(id)) {
                comment = new Comment();
                comment.setId(id);
                comment.setParentId(parentId);
                comment.setId(id);
                comment.setText(text);
                comment.setContentRichSpan(contentRichSpan);
                comment.setGroupId(groupId);
                comment.setItemId(itemId);
                comment.setStatus(status);
                comment.setCommentType(commentType);
                comment.setContentType(contentType);
                comment.setReplyToCommentId(replyToCommentId);
                comment.setReplyToCommentText(replyToCommentText);
                comment.setReplyToReplyId(replyToReplyId);
                comment.setReplyToReplyText(replyToReplyText);
                comment.setCreateTime(creaeTime);
                comment.setCreateTimeStamp(createTimeStamp);
                comment.setDiggCount(diggCount);
                comment.setUserDigg(userDigg);
                comment.setParentId(parentId);
                comment.setLevel(level);
                comment.setReplyCount(replyCount);
                comment.setUserStamp(userStamp);
                comment.setUserInfo(userInfo);
                comment.setReplyToUserInfo(replyToUserInfo);
                comment.setElegantType(elegantType);
            }
        }
        return comment;
    }

    /**
     * A user needs a non-empty user_id. The decoration map and the title list are parsed before
     * that check, and either may itself be null.
     */
    private UserInfo buildUserInfo(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51574);
        if (proxyResult.isSupported) {
            return (UserInfo) proxyResult.result;
        }
        UserInfo userInfo = null;
        if (json != null) {
            String avatar = getString(json, "avatar_url");
            String description = getString(json, "description");
            String name = getString(json, "name");
            String userId = getString(json, "user_id");
            boolean isFollow = getBoolean(json, "follow");
            boolean isUserVerifed = getBoolean(json, "user_verified");
            String verifedContent = getString(json, "verified_content");
            Map<String, String> userDecoration = buildUserDecoration(getJsonObject(json, "user_hat"));
            UserTitleList userTitleList = buildUserTitleList(getJsonArray(json, "honor_medals"));
            if (!TextUtils.isEmpty(userId)) {
                userInfo = new UserInfo();
                userInfo.setAvatar(avatar);
                userInfo.setDescription(description);
                userInfo.setName(name);
                userInfo.setUserId(userId);
                userInfo.setFollow(isFollow);
                userInfo.setUserVerified(isUserVerifed);
                userInfo.setVerifiedContent(verifedContent);
                userInfo.setUserDecoration(userDecoration);
                userInfo.setUserTitleList(userTitleList);
            }
        }
        return userInfo;
    }

    /**
     * Any non-null user_hat yields a map with exactly the keys small, middle and large, each
     * holding the value read for the same key. Callers can therefore look up all three keys
     * without checking whether they exist.
     */
    private Map<String, String> buildUserDecoration(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51584);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        Map<String, String> map = null;
        if (json != null) {
            map = new HashMap<>();
            String smallHat = getString(json, "small");
            String mediumHat = getString(json, "middle");
            String largeHat = getString(json, "large");
            map.put("small", smallHat);
            map.put("middle", mediumHat);
            map.put("large", largeHat);
        }
        return map;
    }

    /**
     * Uses array.optJSONObject, which yields null for entries that are not objects; buildUserTitle
     * returns null for those and they are skipped. A null or empty array gives null.
     */
    private UserTitleList buildUserTitleList(JSONArray array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 51572);
        if (proxyResult.isSupported) {
            return (UserTitleList) proxyResult.result;
        }
        UserTitleList titleList = null;
        if (array != null && array.length() > 0) {
            titleList = new UserTitleList();
            for (int i = 0; i < array.length(); i++) {
                UserTitle userTitle = buildUserTitle(array.optJSONObject(i));
                if (userTitle != null) {
                    titleList.add(userTitle);
                }
            }
        }
        return titleList;
    }

    /**
     * Has no required field, so any non-null object gives a UserTitle, and optString turns each
     * missing field into an empty string. icon_uri is stored through setIconUrl and display_url
     * through setJumpUrl.
     */
    private UserTitle buildUserTitle (JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51566);
        if (proxyResult.isSupported) {
            return (UserTitle) proxyResult.result;
        }
        UserTitle title = null;
        if (json != null) {
            title = new UserTitle();
            String id = json.optString("id");
            String name = json.optString("name");
            String nameEn = json.optString("name_en");
            String iconUri = json.optString("icon_uri");
            String backgroundColor = json.optString("bg_color");
            String fontColor = json.optString("font_color");
            String jumpUrl = json.optString("display_url");
            title.setId(id);
            title.setName(name);
            title.setNameEn(nameEn);
            title.setIconUrl(iconUri);
            title.setBackgroundColor(backgroundColor);
            title.setFontColor(fontColor);
            title.setJumpUrl(jumpUrl);
        }
        return title;
    }
}
