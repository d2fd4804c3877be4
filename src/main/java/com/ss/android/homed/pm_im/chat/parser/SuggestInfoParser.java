/*
 * Builds the auto-greet configuration from a response: parseData passes the object to parse, which
 * uses a supported PatchProxy result if there is one and otherwise AutoReplyConfig.parseAutoGreet.
 */
package com.ss.android.homed.pm_im.chat.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_im.suggest.autoreply.AutoReplyConfig;

import org.json.JSONObject;

public class SuggestInfoParser extends ResponseParser {
    public static ChangeQuickRedirect redirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parse(jsonObject);
    }

    /**
     * Declares no checked exception, so parseAutoGreet cannot throw one either, unlike what
     * parseData allows.
     */
    public AutoReplyConfig parse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, redirect, false, 46658);
        return proxyResult.isSupported ? (AutoReplyConfig) proxyResult.result : AutoReplyConfig.parseAutoGreet(jsonObject);
    }
}
