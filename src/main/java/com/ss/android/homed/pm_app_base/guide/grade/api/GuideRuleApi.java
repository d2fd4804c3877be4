/*
 * Builds and sends two requests for the user guide feature, with caching turned off on both.
 * requestRules asks for the rules of a scene and passes the response through
 * GuideRuleResponseParser, so the callback receives a GuideRuleList. acknowledgeRule reports what
 * happened with one rule and parses the reply with VoidJsonParser. Each method first consults
 * PatchProxy and returns at once when the proxy reports the call as supported.
 */
package com.ss.android.homed.pm_app_base.guide.grade.api;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRuleList;
import com.ss.android.homed.pm_app_base.guide.grade.parser.GuideRuleResponseParser;
import com.ss.android.homed.pm_app_base.netwok.parser.VoidJsonParser;

public class GuideRuleApi {

    /**
     * Redirect handle passed to both PatchProxy.proxy calls in this class, where the ids 40044 and
     * 40045 tell the two methods apart.
     */
    public static ChangeQuickRedirect quickRedirect;

    public static void requestRules(String scene,String isInitApp,ResultCallback<GuideRuleList>callback){
        if (PatchProxy.proxy(new Object[]{scene, isInitApp,callback}, null, quickRedirect,true, 40044).isSupported) {
            return;
        }

        final NetworkRequest r = ApiFactory.newRequest("/homed/api/user/guide/getRules/v2/");
        // A null or empty argument is left out of the query rather than sent blank, so the server
        // receives only the keys that carry data.
        if (!TextUtils.isEmpty(scene)) {
            r.addQuery("scene", scene);
        }
        if (!TextUtils.isEmpty(isInitApp)) {
            r.addQuery("is_init_app", isInitApp);
        }
        r.setCacheable(false);
        r.execute(new GuideRuleResponseParser(),callback);
    }

    public static void acknowledgeRule(String scene,String ruleId,String guideTarget,String guideResult,ResultCallback<Void> callback){
        if (PatchProxy.proxy(new Object[]{scene, ruleId,guideTarget,guideResult,callback}, null, quickRedirect,true, 40045).isSupported) {
            return;
        }

        final NetworkRequest r = ApiFactory.newRequest("/homed/api/user/guide/ack/v2/");
        // The same rule as in requestRules applies here: each of the four optional values becomes
        // a query key only when it is non-empty.
        if (!TextUtils.isEmpty(scene)) {
            r.addQuery("scene", scene);
        }
        if (!TextUtils.isEmpty(ruleId)) {
            r.addQuery("rule_id", ruleId);
        }
        if (!TextUtils.isEmpty(guideTarget)) {
            r.addQuery("guide_target", guideTarget);
        }
        if (!TextUtils.isEmpty(guideResult)) {
            r.addQuery("guide_result", guideResult);
        }
        r.setCacheable(false);
        r.build();
        r.execute(new VoidJsonParser(),callback);
    }
}
