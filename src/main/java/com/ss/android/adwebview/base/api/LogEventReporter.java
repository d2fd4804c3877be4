/*
 * Reports events only by writing each one as a single debug log line through Logger2, with the
 * fields joined by the pipe character.
 */
package com.ss.android.adwebview.base.api;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

import com.ss.android.ad.utils.Logger2;

public class LogEventReporter implements EventReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void reportEvent(String category, String tag, String label, long id, long extValue,
                            JSONObject extJson) {
        if (PatchProxy.proxy(new Object[]{category, tag, label, new Long(id), new Long(extValue), extJson}, this, changeQuickRedirect, false, 34122).isSupported) {
            return;
        }
        // For example, category a, tag b, label c, id 1, extValue 2 and extJson {} give
        // onEvent|category:a|tag:b|label:c|value:1|ext_value:2|extJson:{}.
        final StringBuilder logBuilder = new StringBuilder("onEvent|");
        logBuilder.append("category:").append(category).append("|");
        logBuilder.append("tag:").append(tag).append("|");
        logBuilder.append("label:").append(label).append("|");
        logBuilder.append("value:").append(id).append("|");
        logBuilder.append("ext_value:").append(extValue).append("|");
        // extJson must be non-null, since its toString is called directly; a null category, tag or
        // label is appended as the text null.
        logBuilder.append("extJson:").append(extJson.toString());
        Logger2.debug(logBuilder.toString());
    }

    @Override
    public void reportEventV3(String eventName, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{eventName, params}, this, changeQuickRedirect, false, 34123).isSupported) {
            return;
        }
        final StringBuilder logBuilder = new StringBuilder("onEventV3|");
        logBuilder.append("event:").append(eventName).append("|");
        // params must be non-null for the same reason.
        logBuilder.append("params:").append(params.toString());
        Logger2.debug(logBuilder.toString());
    }

}
