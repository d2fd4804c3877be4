/*
 * Reads a flat JSON object into an AccountData holding id, name, avatar, description and the
 * gender value. It returns null unless name is non-empty, so the other fields alone never produce
 * a bean.
 */
package com.ss.android.homed.pm_usercenter.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.JsonParser2;
import com.ss.android.homed.pm_usercenter.bean.AccountData;

import org.json.JSONObject;

public class UserBriefParser extends JsonParser2 {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseObject(JSONObject object) throws Exception {
        return parseUserBrief(object);
    }

    public AccountData parseUserBrief(JSONObject object) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 57427);
        if (proxyResult.isSupported) {
            return (AccountData) proxyResult.result;
        }

        AccountData brief = null;
        // All five values are read before the name check. user_id goes to setLegacyName and gender
        // goes to setPhone.
        String legacyName = getString(object, "user_id");
        String name = getString(object, "name");
        String avatar = getString(object, "avatar_url");
        String description = getString(object, "description");
        String phone = getString(object, "gender");
        // Example: {"name":"","user_id":"7"} gives null, while any non-empty name gives a bean
        // even if every other field is empty.
        if (!TextUtils.isEmpty(name)) {
            brief = new AccountData();
            brief.setLegacyName(legacyName);
            brief.setName(name);
            brief.setAvatar(avatar);
            brief.setDescription(description);
            brief.setPhone(phone);
        }
        return brief;
    }
}
