/*
 * Sends the two guide network calls: one fetches the guide rules for a scene, the other
 * acknowledges a guide result for a rule. Both build a request on a fixed path, attach each
 * non-empty argument as a request header, mark the request as not cacheable and execute it with a
 * parser whose output goes to the caller's callback. Each static method first calls
 * PatchProxy.proxy and returns early when isSupported is set.
 */
package com.ss.android.homed.pm_app_base.guide.network;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRuleList;
import com.ss.android.homed.pm_app_base.guide.parser.GuideRuleJsonParser;
import com.ss.android.homed.pm_app_base.netwok.parser.VoidJsonParser;

public class GuideApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void getGuideRules(String scene, String seeingGroupId, String seeingAuthorId, ResultCallback<GuideRuleList> resultCallback) {
        if (PatchProxy.proxy(new Object[]{scene, seeingGroupId, seeingAuthorId, resultCallback}, null, changeQuickRedirect, true, 40008).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/guide/getRules/v2/");
        // TextUtils.isEmpty is true for both null and the empty string, so such arguments are left
        // out entirely rather than sent as empty headers.
        if (!TextUtils.isEmpty(scene)) {
            request.addHeader("scene", scene);
        }
        if (!TextUtils.isEmpty(seeingGroupId)) {
            request.addHeader("seeing_group_id", seeingGroupId);
        }
        if (!TextUtils.isEmpty(seeingAuthorId)) {
            request.addHeader("seeing_author_id", seeingAuthorId);
        }
        request.setCacheable(false);
        // GuideRuleJsonParser supplies the GuideRuleList type that resultCallback expects.
        request.execute(new GuideRuleJsonParser(), resultCallback);
    }

    public static void ackGuide(String scene, String seeingGroupId, String seeingAuthorId, String ruleId, String guideTarget, String guideResult, ResultCallback<Void> resultCallback) {
        if (PatchProxy.proxy(new Object[]{scene, seeingGroupId, seeingAuthorId, ruleId, guideTarget, guideResult, resultCallback}, null, changeQuickRedirect, true, 40007).isSupported) {
            return;
        }
        // Takes the same three context headers as getGuideRules, plus the rule id, target and
        // result, each under the same skip-if-empty rule.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/guide/ack/v2/");
        if (!TextUtils.isEmpty(scene)) {
            request.addHeader("scene", scene);
        }
        if (!TextUtils.isEmpty(seeingGroupId)) {
            request.addHeader("seeing_group_id", seeingGroupId);
        }
        if (!TextUtils.isEmpty(seeingAuthorId)) {
            request.addHeader("seeing_author_id", seeingAuthorId);
        }
        if (!TextUtils.isEmpty(ruleId)) {
            request.addHeader("rule_id", ruleId);
        }
        if (!TextUtils.isEmpty(guideTarget)) {
            request.addHeader("guide_target", guideTarget);
        }
        if (!TextUtils.isEmpty(guideResult)) {
            request.addHeader("guide_result", guideResult);
        }
        request.setCacheable(false);
        // Unlike getGuideRules, this request is built explicitly before it is executed.
        request.build();
        // VoidJsonParser pairs with the ResultCallback<Void>, so the callback gets no parsed
        // payload.
        request.execute(new VoidJsonParser(), resultCallback);
    }
}
