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

/**
 * Builds feed card topic lists, including visit counts, commenter avatars and the hottest article,
 * which the simple parser omits.
 */
public class TopicListParser extends ResponseParser {
    public static ChangeQuickRedirect changeRedirect;

    @Override // com.ss.android.homed.api.event.ResponseParser
    public Object parseData(JSONObject jSONObject) throws Exception {
        return parseTopicList(jSONObject);
    }

    public TopicList parseTopicList(JSONObject jSONObject) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55469);
        if (proxy.isSupported) {
            return (TopicList) proxy.result;
        }
        return buildTopicList(jSONObject);
    }

    private TopicList buildTopicList(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55466);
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
        Topic topic;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55467);
        if (proxy.isSupported) {
            return (Topic) proxy.result;
        }
        // Every field is read before the id check, so an entry without an id still costs a full
        // parse before it is discarded.
        if (jSONObject == null) {
            return null;
        }
        String string = getString(jSONObject, "topic_id");
        String string2 = getString(jSONObject, "title");
        String string3 = getString(jSONObject, "abstract");
        int i = getInt(jSONObject, "follow_count");
        int i2 = getInt(jSONObject, "visiting_count");
        int i3 = getInt(jSONObject, "article_count");
        boolean z = getBoolean(jSONObject, "is_following");
        String string4 = getString(jSONObject, "image");
        String string5 = getString(jSONObject, "display_url");
        Image parseImage = parseImage(getJsonObject(jSONObject, "image_info"));
        JSONArray jsonArray = getJsonArray(jSONObject, "topic_comment_user_avatars");
        ArrayList<String> arrayList = null;
        // An absent or empty avatar array leaves the list null rather than empty; an element that
        // fails to read as a string is skipped and logged.
        if (jsonArray != null && jsonArray.length() > 0) {
            arrayList = new ArrayList<>();
            for (int i4 = 0; i4 < jsonArray.length(); i4++) {
                try {
                    arrayList.add(jsonArray.getString(i4));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HotestArticleInfo parseHotestArticleInfo = parseHotestArticleInfo(getJsonObject(jSONObject, "hotest_article_info"));
        // The topic id is the only required field; every other field may be missing and falls back
        // to the getter defaults.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        topic = new Topic();
        topic.setId(string);
        topic.setTitle(string2);
        topic.setAbstractText(string3);
        topic.setArticleCount(i3);
        topic.setFollowCount(i);
        topic.setVisitingCount(i2);
        topic.setUserFollow(z);
        topic.setImage(string4);
        topic.setDisplayUrl(string5);
        // Setting the follow flag twice is harmless; both calls pass the same value.
        topic.setUserFollow(z);
        topic.setCoverImage(parseImage);
        topic.setTopicCommentUserAvatars(arrayList);
        topic.setHotestArticleInfo(parseHotestArticleInfo);
        return topic;
    }

    private HotestArticleInfo parseHotestArticleInfo(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55470);
        if (proxy.isSupported) {
            return (HotestArticleInfo) proxy.result;
        }
        HotestArticleInfo hotestArticleInfo = null;
        // Only the first cover image is used; further entries in the array are ignored.
        if (jSONObject != null) {
            String string = getString(jSONObject, "title");
            JSONArray jsonArray = getJsonArray(jSONObject, "cover_image_infos");
            UserInfo parseUserInfo = parseUserInfo(getJsonObject(jSONObject, "user_info"));
            Image image = jsonArray != null && jsonArray.length() > 0 ? parseImage(getJsonObject(jsonArray, 0)) : null;
            hotestArticleInfo = new HotestArticleInfo();
            hotestArticleInfo.setTitle(string);
            hotestArticleInfo.setCoverImageInfo(image);
            hotestArticleInfo.setUserInfo(parseUserInfo);
            return hotestArticleInfo;
        }
        return hotestArticleInfo;
    }

    private UserInfo parseUserInfo(JSONObject jSONObject) {
        UserInfo userInfo;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55468);
        if (proxy.isSupported) {
            return (UserInfo) proxy.result;
        }
        // No field is required here, so any non-null object yields a user, even with all fields
        // empty.
        if (jSONObject == null) {
            return null;
        }
        String string = getString(jSONObject, "avatar_url");
        String string2 = getString(jSONObject, "name");
        String string3 = getString(jSONObject, "description");
        String string4 = getString(jSONObject, "user_id");
        boolean z = getBoolean(jSONObject, "user_verified");
        boolean z2 = getBoolean(jSONObject, "follow");
        userInfo = new UserInfo();
        userInfo.setAvatar(string);
        userInfo.setDescription(string3);
        userInfo.setName(string2);
        userInfo.setUserId(string4);
        userInfo.setFollow(z2);
        userInfo.setUserVerified(z);
        return userInfo;
    }

    private Image parseImage(JSONObject jSONObject) {
        Image image;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeRedirect, false, 55465);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        if (jSONObject == null) {
            return null;
        }
        String string = getString(jSONObject, "url");
        String string2 = getString(jSONObject, "uri");
        int i = getInt(jSONObject, "height");
        int i2 = getInt(jSONObject, "width");
        String string3 = getString(jSONObject, "dynamic_url");
        String string4 = getString(jSONObject, "dynamic_backup_url");
        // The watermark is read with optString directly instead of the shared getter.
        String optString = jSONObject.optString("watermark_url");
        // An image needs a uri plus at least one of url, dynamic url or backup dynamic url; for
        // example, uri "a" with only a dynamic url passes, uri "a" with no urls gives null.
        if (!TextUtils.isEmpty(string2) && (!TextUtils.isEmpty(string) || !TextUtils.isEmpty(string3) || !TextUtils.isEmpty(string4))) {
            image = new Image();
            image.setUri(string2);
            image.setUrl(string);
            image.setHeight(i);
            image.setWidth(i2);
            image.setDynamicUrl(string3);
            image.setBackupDynamicUrl(string4);
            image.setWatermarkUrl(optString);
            return image;
        }
        return null;
    }
}
