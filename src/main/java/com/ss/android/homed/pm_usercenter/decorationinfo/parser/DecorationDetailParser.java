/*
 * Parses the house-detail reply: parseData forwards the response JSON to parseDecorationDetail,
 * which builds a DecorationDetail with DecorationDetail.buildFromJson unless the patch proxy
 * supplies a result first. DecorationApi.getDecorationDetail uses it.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail;

import org.json.JSONObject;

public class DecorationDetailParser extends ResponseParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject object) throws Exception {

        return parseDecorationDetail(object);
    }

    /**
     * Exceptions from buildFromJson are not caught here; they propagate to the caller of
     * parseData.
     */
    public DecorationDetail parseDecorationDetail(JSONObject jsonObject) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 53635);
        if (result.isSupported) {
            return (DecorationDetail) result.result;
        }
        return DecorationDetail.buildFromJson(jsonObject);
    }
}
