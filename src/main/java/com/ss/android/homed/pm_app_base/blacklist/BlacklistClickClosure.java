/*
 * Carries a click on the blacklist dialog through AspectJ around advice. The state array holds the
 * dialog, the clicked view and the join point, and run unpacks them in that order to call
 * BlacklistDialog.handleButtonClick.
 */
package com.ss.android.homed.pm_app_base.blacklist;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlacklistClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BlacklistClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] __state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{__state}, this, changeQuickRedirect, false, 39651);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // These indexes must match the array that BlacklistDialog.onClick builds.
        BlacklistDialog.handleButtonClick((BlacklistDialog) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
