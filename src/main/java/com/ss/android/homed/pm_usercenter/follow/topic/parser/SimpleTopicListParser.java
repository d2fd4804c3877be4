/*
 * Turns a topic-list JSON response into the user-center TopicList bean. parseData delegates to
 * parseTopicList, which reads the paging fields and then maps each element of the data array
 * through parseTopic, which uses parseImage for the cover. Every method first asks the hotfix
 * PatchProxy whether a redirect handles the call, and returns that result if so. Entries that
 * cannot form a valid topic are dropped instead of failing the whole list.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.follow.topic.bean.Topic;
import com.ss.android.homed.pm_usercenter.follow.topic.bean.TopicList;
import com.ss.android.homed.pu_feed_card.bean.Image;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance fields, only the shared static redirect, so one instance can parse any number
 * of responses.
 */
public class SimpleTopicListParser extends ResponseParser {
    public static ChangeQuickRedirect changeRedirect;

    @Override // com.ss.android.homed.api.event.ResponseParser
    public Object parseData(JSONObject json) throws Exception {
        // The declared type is Object to satisfy ResponseParser; the value is the TopicList, or
        // null for a null response.
        return parseTopicList(json);
    }

    public TopicList parseTopicList(JSONObject json) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55472);
        if (proxy.isSupported) {
            return (TopicList) proxy.result;
        }
        return buildTopicList(json);
    }

    private TopicList buildTopicList(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55473);
        if (proxy.isSupported) {
            return (TopicList) proxy.result;
        }
        // A null response yields null, not an empty list; a non-null one always yields a list,
        // even when data is missing or empty.
        TopicList topicList = null;
        if (json != null) {
            JSONArray jsonArray = getJsonArray(json, "data");
            int totalNumber = getInt(json, "total_number");
            String offset = getString(json, "offset");
            boolean hasMore = getBoolean(json, "has_more");
            topicList = new TopicList();
            // total_number is copied from the response, not counted from the parsed entries, so it
            // can differ from the list size when entries are dropped.
            topicList.setTotalNumber(totalNumber);
            topicList.setHasMore(hasMore);
            topicList.setOffset(offset);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Example: a data array of three objects where the second has no topic_id
                    // gives a list of two; if getJsonObject returns null for an element,
                    // parseTopic also returns null and the element is skipped.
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55474);
        if (proxy.isSupported) {
            return (Topic) proxy.result;
        }
        // topic_id is the only required field; every other value is stored as read, and a missing
        // or rejected image_info just leaves the cover null.
        Topic topic = null;
        if (json != null) {
            String topicId = getString(json, "topic_id");
            String title = getString(json, "title");
            String abstractText = getString(json, "abstract");
            int followCount = getInt(json, "follow_count");
            int articleCount = getInt(json, "article_count");
            boolean following = getBoolean(json, "is_following");
            String image = getString(json, "image");
            String displayUrl = getString(json, "display_url");
            Image coverImage = parseImage(getJsonObject(json, "image_info"));
            if (!TextUtils.isEmpty(topicId)) {
                topic = new Topic();
                topic.setId(topicId);
                topic.setTitle(title);
                topic.setAbstractText(abstractText);
                topic.setArticleCount(articleCount);
                topic.setFollowCount(followCount);
                topic.setUserFollow(following);
                topic.setImage(image);
                topic.setDisplayUrl(displayUrl);
                topic.setUserFollow(following);
                topic.setCoverImage(coverImage);
            }
        }
        return topic;
    }

    private Image parseImage(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 55471);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        // An image is built only with a non-empty uri plus at least one of url, dynamic_url or
        // dynamic_backup_url; for example, uri "a" with all three URLs empty returns null.
        Image image = null;
        if (json != null) {
            String url = getString(json, "url");
            String uri = getString(json, "uri");
            int height = getInt(json, "height");
            int width = getInt(json, "width");
            String dynamicUrl = getString(json, "dynamic_url");
            String dynamicBackupUrl = getString(json, "dynamic_backup_url");
            // org.json optString returns an empty string when watermark_url is absent, so the
            // watermark URL is never null here.
            String watermarkUrl = json.optString("watermark_url");
            if (!TextUtils.isEmpty(uri) && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackupUrl))) {
                image = new Image();
                image.setUri(uri);
                image.setUrl(url);
                image.setHeight(height);
                image.setWidth(width);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(dynamicBackupUrl);
                image.setWatermarkUrl(watermarkUrl);
            }
        }
        return image;
    }
}
