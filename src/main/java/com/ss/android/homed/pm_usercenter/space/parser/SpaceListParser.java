/*
 * Parses a space list response: each object in "list" becomes a UserBannerInfo holding the space
 * name as its title and the space id as its summary, and all of them are collected into a
 * SpaceList. parseData hands off to parseSpaceList, which calls parseSpace for each entry. Both
 * methods let PatchProxy supply the result first when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.space.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.bean.UserBannerInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpaceListParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseSpaceList(jsonObject);
    }


    public SpaceList parseSpaceList(JSONObject jsonObject) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 64222);
        if (result.isSupported) {
            return (SpaceList) result.result;
        }
        SpaceList spaceList = null;
        // Null input, a missing "list" or an empty "list" all give null, not an empty SpaceList.
        if (jsonObject != null) {
            JSONArray jsonArray = getJsonArray(jsonObject, "list");

            if (jsonArray != null && jsonArray.length() > 0) {
                spaceList = new SpaceList();
                JSONObject itemJson;
                UserBannerInfo space;
                for (int i = 0; i < jsonArray.length(); i++) {
                    itemJson = getJsonObject(jsonArray, i);
                    space = parseSpace(itemJson);
                    // Only null array slots are skipped here, because parseSpace rejects nothing
                    // else.
                    if (space != null) {
                        spaceList.add(space);
                    }
                }
            }
        }
        return spaceList;
    }




    private UserBannerInfo parseSpace(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 64223);
        if (result.isSupported) {
            return (UserBannerInfo) result.result;
        }
        UserBannerInfo associate = null;
        // Any non-null object produces an entry, even if both keys are missing.
        if (jsonObject != null) {
            associate = new UserBannerInfo();
            String name = getString(jsonObject, "space_name");
            String id = getString(jsonObject, "space_id");
            associate.setTitle(name);
            // The summary field carries the space id, not a description.
            associate.setSummary(id);
        }
        return associate;
    }
}
