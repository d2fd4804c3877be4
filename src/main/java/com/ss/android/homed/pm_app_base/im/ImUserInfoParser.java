/*
 * Parses a user-info response array into an ImUserInfo, reading only its first element and copying
 * each JSON key onto the matching setter.
 */
package com.ss.android.homed.pm_app_base.im;

import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImUserInfoParser extends ResponseParser {

    /**
     * The default value is this parser's own name, as returned by the inherited getName.
     */
    @Override
    public String getDefault() {
        return getName();
    }

    @Override
    public Object parseArray(JSONArray json) throws Exception {
        return parseUserInfo(json);
    }

    /**
     * Returns null when the array has no object at index 0; otherwise a new ImUserInfo is built
     * from that first object alone, and any later elements are ignored.
     */
    public ImUserInfo parseUserInfo(JSONArray json) throws Exception {
        ImUserInfo userInfo = null;
        JSONObject userJson = getJsonObject(json, 0);
        if (userJson != null) {
            String name = getString(userJson, "name");
            String samlpeId = getString(userJson, "user_id");
            String avatarUrl = getString(userJson, "avatar_url");
            String vUrlSmall = getString(userJson, "v_url_small");
            boolean isBlock = getBoolean(userJson, "is_block");
            String officialIntroduction = getString(userJson,"official_introduction");
            String buttonContent = getString(userJson,"button_content");
            // Only the first identity entry is kept, through getFirstString.
            String identiList = getFirstString(getJsonArray(userJson, "identity_list"));
            userInfo = new ImUserInfo();
            userInfo.setName(name);
            userInfo.setUserId(samlpeId);
            userInfo.setAvatarUrl(avatarUrl);
            userInfo.setVUrlSmall(vUrlSmall);
            userInfo.setIdentityList(identiList);
            userInfo.setBlock(isBlock);
            userInfo.setOfficialIntroduction(officialIntroduction);
            userInfo.setButtonContent(buttonContent);
        }
        return userInfo;
    }

    /**
     * This override and getName below only defer to ResponseParser and change nothing.
     */
    @Override
    public boolean isOptional() {
        return super.isOptional();
    }

    @Override
    public String getName() {
        return super.getName();
    }

    /**
     * Yields an empty string for a null or empty array instead of reading index 0.
     */
    private String getFirstString(JSONArray jsonArray) {
        return jsonArray != null && jsonArray.length() > 0 ? getString(jsonArray, 0) : "";
    }
}
