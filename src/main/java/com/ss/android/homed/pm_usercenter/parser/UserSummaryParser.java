/*
 * Builds a ProfileData from a user summary object, passing user_id, name, description, avatar_url
 * and is_new_user to its constructor in that order. parseUserSummary and parseUserSummaryFields
 * each first let the hotfix proxy supply the result.
 */
package com.ss.android.homed.pm_usercenter.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.bean.ProfileData;

import org.json.JSONObject;

/**
 * 用户摘要信息解析器
 */
public class UserSummaryParser extends ResponseParser {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject object) throws Exception {
        return parseUserSummary(object);
    }

    public ProfileData parseUserSummary(JSONObject object) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 57430);
        if (result.isSupported) {
            return (ProfileData) result.result;
        }
        return parseUserSummaryFields(object);
    }

    private ProfileData parseUserSummaryFields(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 57431);
        if (result.isSupported) {
            return (ProfileData) result.result;
        }
        // A null object gives null. Any non-null object yields a ProfileData even when keys are
        // absent, using whatever getString and getInt return.
        ProfileData account = null;
        if (object != null) {
            // 用户摘要参数
            String userId = getString(object, "user_id");
            String accountName = getString(object, "name");
            String accountDescription = getString(object, "description");
            String accountAvatar = getString(object, "avatar_url");
            int isNewUser = getInt(object, "is_new_user");
            // 填充数据
            account = new ProfileData(userId, accountName, accountDescription, accountAvatar, isNewUser);
        }
        return account;
    }

}
