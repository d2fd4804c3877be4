/*
 * AspectJ around-closure that, when run, unpacks the state array built in
 * TopTipClickListener.onClick (listener, view, join point, in that order) and performs the actual
 * click through TopTipClickListener.handleClick, returning null.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopTipClickClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public TopTipClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 41906);
        if (result.isSupported) {
            return result.result;
        }
        // The args parameter is ignored; the values come from the state captured at construction.
        Object[] state = this.state;
        TopTipClickListener.handleClick((TopTipClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
