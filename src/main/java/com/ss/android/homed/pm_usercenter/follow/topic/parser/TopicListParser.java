/*
 * Parses a topic-list JSON response into the feed-card TopicList, whose topics carry more than the
 * user-center variant. buildTopicList reads the paging fields and maps each data element through
 * parseTopic. parseTopic adds the visiting count, commenter avatar URLs and a hottest-article
 * summary, which parseHotestArticleInfo builds from its own user info and first cover image. Every
 * method first lets the hotfix PatchProxy answer the call and returns that result when it is
 * supported. Malformed elements are skipped instead of failing the response.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.UserInfo;
import com.ss.android.homed.pu_feed_card.topic.bean.HotestArticleInfo;
import com.ss.android.homed.pu_feed_card.topic.bean.Topic;
import com.ss.android.homed.pu_feed_card.topic.bean.TopicList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListParser extends ResponseParser {
    public static ChangeQuickRedirect changeRedirect;

    @Override // com.ss.android.homed.api.event.ResponseParser
    public Object parseData(JSONObject json) throws Exception {
        // The declared type is Object to satisfy ResponseParser; the value is the TopicList, or
        // null for a null response.
        return parseTopicList(json);
    }

    public TopicList parseTopicList(JSONObject json) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55469);
        if (proxy.isSupported) {
            return (TopicList) proxy.result;
        }
        return buildTopicList(json);
    }

    private TopicList buildTopicList(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55466);
        if (proxy.isSupported) {
            return (TopicList) proxy.result;
        }
        // Null input gives null. Any non-null object gives a list, possibly empty, with
        // total_number, offset and has_more copied unchanged even when entries are dropped.
        TopicList topicList = null;
        if (json != null) {
            JSONArray jsonArray = getJsonArray(json, "data");
            int totalNumber = getInt(json, "total_number");
            String offset = getString(json, "offset");
            boolean hasMore = getBoolean(json, "has_more");
            topicList = new TopicList();
            topicList.setTotalNumber(totalNumber);
            topicList.setHasMore(hasMore);
            topicList.setOffset(offset);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements without a non-empty topic_id come back null from parseTopic and are
                    // left out, so the list can be shorter than data.
                    Topic topic = parseTopic(getJsonObject(jsonArray, i));
                    if (topic != null) {
                        topicList.add(topic);
                    }
                }
            }
        }
        return topicList;
    }

    private Topic parseTopic(JSONObject json) {
        Topic topic;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55467);
        if (proxy.isSupported) {
            return (Topic) proxy.result;
        }
        // Returning early here keeps every lookup below from running on a missing element.
        if (json == null) {
            return null;
        }
        String topicId = getString(json, "topic_id");
        String title = getString(json, "title");
        String abstractText = getString(json, "abstract");
        int followCount = getInt(json, "follow_count");
        int visitingCount = getInt(json, "visiting_count");
        int articleCount = getInt(json, "article_count");
        boolean following = getBoolean(json, "is_following");
        String image = getString(json, "image");
        String displayUrl = getString(json, "display_url");
        Image coverImage = parseImage(getJsonObject(json, "image_info"));
        JSONArray jsonArray = getJsonArray(json, "topic_comment_user_avatars");
        // Stays null, not an empty list, when topic_comment_user_avatars is absent or empty, so
        // readers of the topic must handle a null avatar list.
        ArrayList<String> avatars = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            avatars = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // If getString throws for one entry, the exception is printed, that entry is
                    // skipped and the loop goes on; for example, three entries with one failing
                    // yield two avatars.
                    avatars.add(jsonArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing hotest_article_info leaves the summary null, while a present but empty object
        // still yields a non-null summary.
        HotestArticleInfo hotestArticleInfo = parseHotestArticleInfo(getJsonObject(json, "hotest_article_info"));
        // topic_id is the only required field; all other values are stored as read.
        if (TextUtils.isEmpty(topicId)) {
            return null;
        }
        topic = new Topic();
        topic.setId(topicId);
        topic.setTitle(title);
        topic.setAbstractText(abstractText);
        topic.setArticleCount(articleCount);
        topic.setFollowCount(followCount);
        topic.setVisitingCount(visitingCount);
        topic.setUserFollow(following);
        topic.setImage(image);
        topic.setDisplayUrl(displayUrl);
        topic.setUserFollow(following);
        topic.setCoverImage(coverImage);
        topic.setTopicCommentUserAvatars(avatars);
        topic.setHotestArticleInfo(hotestArticleInfo);
        return topic;
    }

    /**
     * Returns null only for a missing object. Any non-null object yields a summary, even when
     * title, covers and user info are all absent.
     */
    private HotestArticleInfo parseHotestArticleInfo(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55470);
        if (proxy.isSupported) {
            return (HotestArticleInfo) proxy.result;
        }
        HotestArticleInfo hotestArticleInfo = null;
        if (json != null) {
            String title = getString(json, "title");
            JSONArray jsonArray = getJsonArray(json, "cover_image_infos");
            UserInfo userInfo = parseUserInfo(getJsonObject(json, "user_info"));
            // Only index 0 of cover_image_infos is used. With two entries, if the first fails
            // parseImage's rules the cover is null, even if the second would pass.
            Image image = jsonArray != null && jsonArray.length() > 0 ? parseImage(getJsonObject(jsonArray, 0)) : null;
            hotestArticleInfo = new HotestArticleInfo();
            hotestArticleInfo.setTitle(title);
            hotestArticleInfo.setCoverImageInfo(image);
            hotestArticleInfo.setUserInfo(userInfo);
            return hotestArticleInfo;
        }
        return hotestArticleInfo;
    }

    private UserInfo parseUserInfo(JSONObject json) {
        UserInfo userInfo;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55468);
        if (proxy.isSupported) {
            return (UserInfo) proxy.result;
        }
        // Unlike topics and images, a user needs no field; any non-null object produces a
        // UserInfo, with user_verified and follow read as booleans.
        if (json == null) {
            return null;
        }
        String avatarUrl = getString(json, "avatar_url");
        String name = getString(json, "name");
        String description = getString(json, "description");
        String userId = getString(json, "user_id");
        boolean userVerified = getBoolean(json, "user_verified");
        boolean follow = getBoolean(json, "follow");
        userInfo = new UserInfo();
        userInfo.setAvatar(avatarUrl);
        userInfo.setDescription(description);
        userInfo.setName(name);
        userInfo.setUserId(userId);
        userInfo.setFollow(follow);
        userInfo.setUserVerified(userVerified);
        return userInfo;
    }

    private Image parseImage(JSONObject json) {
        Image image;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55465);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        if (json == null) {
            return null;
        }
        String url = getString(json, "url");
        String uri = getString(json, "uri");
        int height = getInt(json, "height");
        int width = getInt(json, "width");
        String dynamicUrl = getString(json, "dynamic_url");
        String dynamicBackupUrl = getString(json, "dynamic_backup_url");
        // optString returns an empty string when the key is absent, so the watermark URL is never
        // null.
        String watermarkUrl = json.optString("watermark_url");
        // Requires a non-empty uri and at least one of url, dynamic_url or dynamic_backup_url. For
        // example, a uri with only dynamic_backup_url set still builds an image, while an empty
        // uri always returns null.
        if (!TextUtils.isEmpty(uri) && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackupUrl))) {
            image = new Image();
            image.setUri(uri);
            image.setUrl(url);
            image.setHeight(height);
            image.setWidth(width);
            image.setDynamicUrl(dynamicUrl);
            image.setBackupDynamicUrl(dynamicBackupUrl);
            image.setWatermarkUrl(watermarkUrl);
            return image;
        }
        return null;
    }
}
