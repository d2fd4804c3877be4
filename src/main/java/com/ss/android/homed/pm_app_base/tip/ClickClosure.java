package com.ss.android.homed.pm_app_base.tip;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the tip click handler when the intercept aspect proceeds.
 */
public class ClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41747);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // state is indexed in the order BottomTipClickListener.onClick builds it. A different
        // order causes a ClassCastException here.
        BottomTipClickListener.handleClick((BottomTipClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // null is returned because the wrapped onClick is void.
        return null;
    }
}
