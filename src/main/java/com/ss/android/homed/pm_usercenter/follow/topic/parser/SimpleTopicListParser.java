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
 * Parses the same topic list response into user-center beans, keeping only id, text, counts,
 * follow flag and cover image.
 */
public class SimpleTopicListParser extends ResponseParser {
    public static ChangeQuickRedirect changeRedirect;

    @Override // com.ss.android.homed.api.event.ResponseParser
    public Object parseData(JSONObject jSONObject) throws Exception {
        return parseTopicList(jSONObject);
    }

    public TopicList parseTopicList(JSONObject jSONObject) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55472);
        if (proxy.isSupported) {
            return (TopicList) proxy.result;
        }
        return buildTopicList(jSONObject);
    }

    private TopicList buildTopicList(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55473);
        if (proxy.isSupported) {
            return (TopicList) proxy.result;
        }
        // A null response gives a null list; a response without data still gives an empty list
        // carrying total, offset and has-more.
        TopicList topicList = null;
        if (jSONObject != null) {
            JSONArray jsonArray = getJsonArray(jSONObject, "data");
            int i = getInt(jSONObject, "total_number");
            String string = getString(jSONObject, "offset");
            boolean z = getBoolean(jSONObject, "has_more");
            topicList = new TopicList();
            topicList.setTotalNumber(i);
            topicList.setHasMore(z);
            topicList.setOffset(string);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                    // Entries that are not objects or lack a topic id are dropped, so the list
                    // size can be below the data array length.
                    Topic parseTopic = parseTopic(getJsonObject(jsonArray, i2));
                    if (parseTopic != null) {
                        topicList.add(parseTopic);
                    }
                }
            }
        }
        return topicList;
    }

    private Topic parseTopic(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55474);
        if (proxy.isSupported) {
            return (Topic) proxy.result;
        }
        Topic topic = null;
        if (jSONObject != null) {
            String string = getString(jSONObject, "topic_id");
            String string2 = getString(jSONObject, "title");
            String string3 = getString(jSONObject, "abstract");
            int i = getInt(jSONObject, "follow_count");
            int i2 = getInt(jSONObject, "article_count");
            boolean z = getBoolean(jSONObject, "is_following");
            String string4 = getString(jSONObject, "image");
            String string5 = getString(jSONObject, "display_url");
            Image parseImage = parseImage(getJsonObject(jSONObject, "image_info"));
            // The topic id is the only required field; a missing id drops the whole entry.
            if (!TextUtils.isEmpty(string)) {
                topic = new Topic();
                topic.setId(string);
                topic.setTitle(string2);
                topic.setAbstractText(string3);
                topic.setArticleCount(i2);
                topic.setFollowCount(i);
                topic.setUserFollow(z);
                topic.setImage(string4);
                topic.setDisplayUrl(string5);
                topic.setUserFollow(z);
                topic.setCoverImage(parseImage);
            }
        }
        return topic;
    }

    private Image parseImage(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55471);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        Image image = null;
        if (jSONObject != null) {
            String string = getString(jSONObject, "url");
            String string2 = getString(jSONObject, "uri");
            int i = getInt(jSONObject, "height");
            int i2 = getInt(jSONObject, "width");
            String string3 = getString(jSONObject, "dynamic_url");
            String string4 = getString(jSONObject, "dynamic_backup_url");
            String optString = jSONObject.optString("watermark_url");
            // An image needs a uri plus at least one of url, dynamic url or backup dynamic url;
            // otherwise null is returned and the topic has no cover.
            if (!TextUtils.isEmpty(string2) && (!TextUtils.isEmpty(string) || !TextUtils.isEmpty(string3) || !TextUtils.isEmpty(string4))) {
                image = new Image();
                image.setUri(string2);
                image.setUrl(string);
                image.setHeight(i);
                image.setWidth(i2);
                image.setDynamicUrl(string3);
                image.setBackupDynamicUrl(string4);
                image.setWatermarkUrl(optString);
            }
        }
        return image;
    }
}
