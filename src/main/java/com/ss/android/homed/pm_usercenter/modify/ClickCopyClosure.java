/*
 * Lets around advice run the copy button's click logic. run unpacks the fragment, the clicked view
 * and the join point from the state array, in that order, and passes them to
 * ModifyFragment.copyOnClick.
 */
package com.ss.android.homed.pm_usercenter.modify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickCopyClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports isSupported, its result is returned and copyOnClick is skipped;
        // otherwise run returns null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56723);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        ModifyFragment.copyOnClick((ModifyFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ClickCopyClosure(Object[] args) {
        super(args);
    }
}
