/*
 * Maps a response JSON object to a UserProfileUpdate by reading the show_first_button flag and the
 * first button's text and URL. parseData is the ResponseParser entry point and forwards to
 * parseFirstButton.
 */
package com.ss.android.homed.pm_usercenter.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.bean.UserProfileUpdate;

import org.json.JSONObject;

public class FirstButtonParser extends ResponseParser {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject object) throws Exception {
        return parseFirstButton(object);
    }

    public UserProfileUpdate parseFirstButton(JSONObject result) throws Exception {
        // If the patch proxy reports the call as supported, its result is returned and the local
        // parsing below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57422);
        if (proxyResult.isSupported) {
            return (UserProfileUpdate) proxyResult.result;
        }
        // A null input yields null. Any non-null object yields a bean, even if none of the three
        // keys is present.
        UserProfileUpdate profileUpdate = null;
        if (result != null) {
            int level = getInt(result, "show_first_button");
            String remark = getString(result, "first_button_text");
            String source = getString(result, "first_button_url");
            profileUpdate = new UserProfileUpdate();
            profileUpdate.setLevel(level);
            profileUpdate.setRemark(remark);
            profileUpdate.setSource(source);
        }
        return profileUpdate;
    }
}
