/*
 * Around-advice closure for cancelSuggest. run unpacks the popup, the SuggestViewModel and the
 * JoinPoint that SuggestPopupWindow.cancelSuggest stored, then calls invokeCancelSuggest.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelSuggestClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CancelSuggestClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The forwarding is skipped whenever the PatchProxy hook handles the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 43221);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        SuggestPopupWindow.invokeCancelSuggest((SuggestPopupWindow) state[0], (SuggestViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
