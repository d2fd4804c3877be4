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

    /**
     * Patch hook slot; while it is null the proxy calls below report unsupported and the normal
     * parsing runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject jSONObject) throws Exception {
        return parse(jSONObject);
    }

    /**
     * Returns null when the response object is null; otherwise a list, possibly empty.
     */
    public FollowList parse(JSONObject jSONObject) throws Exception {
        // If a hot patch handles this method id, its result replaces the whole parse.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 55274);
        if (result.isSupported) {
            return (FollowList) result.result;
        }
        return parseFollowList(jSONObject);
    }

    /**
     * Paging fields are read even when "data" is absent or empty, so an empty page still carries
     * cursor and has_more.
     */
    private FollowList parseFollowList(JSONObject jSONObject) {
        FollowList followList = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 55275);
        if (result.isSupported) {
            return (FollowList) result.result;
        }
        if (jSONObject != null) {
            JSONArray jsonArray = getJsonArray(jSONObject, "data");
            int i = getInt(jSONObject, "total_number");
            long j = getLong(jSONObject, "cursor");
            boolean z = getBoolean(jSONObject, "has_more");
            followList = new FollowList();
            followList.setTotalNumber(i);
            followList.setHasMore(z);
            followList.setCursor(j);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                    // Entries without a user_id come back null and are skipped, so the list size
                    // can be smaller than the array length.
                    FollowAuthor parseAuthor = parseAuthor(getJsonObject(jsonArray, i2));
                    if (parseAuthor != null) {
                        followList.add(parseAuthor);
                    }
                }
            }
        }
        return followList;
    }

    private FollowAuthor parseAuthor(JSONObject jSONObject) {
        FollowAuthor followAuthor = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 55276);
        if (result.isSupported) {
            return (FollowAuthor) result.result;
        }
        if (jSONObject != null) {
            String string = getString(jSONObject, "user_id");
            String string2 = getString(jSONObject, "name");
            boolean z = getBoolean(jSONObject, "follow");
            int i = getInt(jSONObject, "follower_count");
            String string3 = getString(jSONObject, "avatar_url");
            String str = getString(jSONObject, "v_url");
            String str2 = getString(jSONObject, "v_url_small");
            // The user id is the only required field; name, URLs and counts may be missing and are
            // stored as read.
            if (!TextUtils.isEmpty(string)) {
                followAuthor = new FollowAuthor();
                followAuthor.setUserId(string);
                followAuthor.setName(string2);
                followAuthor.setFollow(z);
                followAuthor.setFollowerCount(i);
                followAuthor.setAvatarUrl(string3);
                followAuthor.setVUrl(str);
                followAuthor.setVUrlSmall(str2);
            }
        }
        return followAuthor;
    }
}
