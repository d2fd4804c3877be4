/*
 * Around-advice closure that carries a suggestion request. run reads the popup, view model,
 * keyword, previous keyword and JoinPoint from the state array filled in
 * SuggestPopupWindow.requestSuggest, and forwards them to invokeRequestSuggest.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestSuggestClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public RequestSuggestClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 43220);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The two String slots keep the order keyword first, then previous keyword.
        SuggestPopupWindow.invokeRequestSuggest((SuggestPopupWindow) state[0], (SuggestViewModel) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
