/*
 * Reads the digg_tip string out of a response's data object, with parseData forwarding straight to
 * parseDiggTip.
 */
package com.ss.android.homed.pm_usercenter.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

/**
 * 点赞提示语解析器
 */

public class DiggTipParser extends ResponseParser {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parseDiggTip(data);
    }

    /***
     * 解析提示语
     * @param data 提示语的json数据
     * @return 提示语的字符串，无数据时为空串
     */
    public String parseDiggTip(JSONObject data) {
        // When the hotfix proxy reports isSupported, its result is returned instead of the lookup
        // below.
        Object obj = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 57395);
        if (((PatchProxyResult) obj).isSupported) {
            return (String) ((PatchProxyResult) obj).result;
        }
        // A null data object yields the empty string rather than null.
        String diggTip = "";
        if (data != null) {
            diggTip = getString(data, "digg_tip");
        }
        return diggTip;
    }
}
