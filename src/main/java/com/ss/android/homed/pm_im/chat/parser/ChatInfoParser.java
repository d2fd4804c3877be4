/*
 * Turns a JSON response into a ContactInfo: parseData forwards to parse, which returns a supported
 * PatchProxy result if there is one and otherwise ContactInfo.fromJson on the object.
 */
package com.ss.android.homed.pm_im.chat.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_im.bean.ContactInfo;

import org.json.JSONObject;

public class ChatInfoParser extends ResponseParser{
    public static ChangeQuickRedirect redirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        // Returns the ContactInfo typed as Object, as the ResponseParser method signature
        // requires.
        return parse(jsonObject);
    }

    public ContactInfo parse(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, redirect, false, 46654);
        return proxyResult.isSupported ? (ContactInfo) proxyResult.result : ContactInfo.fromJson(jsonObject);
    }
}
