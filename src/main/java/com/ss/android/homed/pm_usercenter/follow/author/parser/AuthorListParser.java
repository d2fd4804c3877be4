/*
 * Turns a follow-list JSON response into a FollowList. parseData and parse both lead to
 * parseFollowList, which reads total_number, cursor and has_more from the top object and then
 * hands each element of the data array to parseAuthor. Entries that parseAuthor rejects are
 * dropped, so the list can be shorter than the array.
 */
package com.ss.android.homed.pm_usercenter.follow.author.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.follow.author.bean.FollowAuthor;
import com.ss.android.homed.pm_usercenter.follow.author.bean.FollowList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关注的人列表
 */
public class AuthorListParser extends ResponseParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject json) throws Exception {
        return parse(json);
    }

    /**
     * Typed entry point; a null input gives null rather than an empty list.
     */
    public FollowList parse(JSONObject json) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 55274);
        if (result.isSupported) {
            return (FollowList) result.result;
        }
        return parseFollowList(json);
    }

    private FollowList parseFollowList(JSONObject json) {
        FollowList followList = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 55275);
        if (result.isSupported) {
            return (FollowList) result.result;
        }
        // A null object gives a null result; any non-null object gives a list, even when data is
        // absent or empty, so callers still receive the paging fields.
        if (json != null) {
            JSONArray jsonArray = getJsonArray(json, "data");
            int totalNumber = getInt(json, "total_number");
            long cursor = getLong(json, "cursor");
            boolean hasMore = getBoolean(json, "has_more");
            followList = new FollowList();
            followList.setTotalNumber(totalNumber);
            followList.setHasMore(hasMore);
            followList.setCursor(cursor);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Example: an array of three items where one lacks user_id produces a list of
                    // two, kept in their original order.
                    FollowAuthor author = parseAuthor(getJsonObject(jsonArray, i));
                    if (author != null) {
                        followList.add(author);
                    }
                }
            }
        }
        return followList;
    }

    private FollowAuthor parseAuthor(JSONObject json) {
        FollowAuthor followAuthor = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 55276);
        if (result.isSupported) {
            return (FollowAuthor) result.result;
        }
        if (json != null) {
            String userId = getString(json, "user_id");
            String name = getString(json, "name");
            boolean follow = getBoolean(json, "follow");
            int followerCount = getInt(json, "follower_count");
            String avatarUrl = getString(json, "avatar_url");
            String vUrl = getString(json, "v_url");
            String vUrlSmall = getString(json, "v_url_small");
            // userId is the only required field; the other fields may be null or default values
            // and are stored exactly as read.
            if (!TextUtils.isEmpty(userId)) {
                followAuthor = new FollowAuthor();
                followAuthor.setUserId(userId);
                followAuthor.setName(name);
                followAuthor.setFollow(follow);
                followAuthor.setFollowerCount(followerCount);
                followAuthor.setAvatarUrl(avatarUrl);
                followAuthor.setVUrl(vUrl);
                followAuthor.setVUrlSmall(vUrlSmall);
            }
        }
        return followAuthor;
    }
}
