/*
 * Reads the integer "mission_done" from a JSON response; parseData calls parse, which calls
 * parseInternal, and each returns a hot-patch result instead when PatchProxy reports one.
 */
package com.ss.android.homed.pm_app_base.block.parse;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

public class MissionDoneParser extends ResponseParser {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject object) throws Exception {
        return parse(object);
    }

    public Integer parse(JSONObject json) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 41679);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        Integer num = parseInternal(json);
        return num;
    }

    private Integer parseInternal(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 41680);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Starting at 0 means a null object yields 0 rather than null; the int is boxed to Integer
        // on return.
        int done = 0;
        if (json != null) {
            done = getInt(json, "mission_done");
        }
        return done;
    }
}
