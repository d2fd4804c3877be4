/*
 * Around-advice closure that replays SuggestPopupWindow's bindData call. The state array built in
 * initAdapter holds the popup, its SuggestViewModel, the IDataBinder (the list adapter) and the
 * JoinPoint, in that order, and run passes them to invokeBindData.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindDataClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public BindDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 43219);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // These indexes must match the array order used in SuggestPopupWindow.initAdapter.
        SuggestPopupWindow.invokeBindData((SuggestPopupWindow) state[0], (SuggestViewModel) state[1], (IDataBinder) state[2], (JoinPoint) state[3]);
        return null;
    }
}
