/*
 * Carries a suggestion-label click through the interception aspect. The state array holds the
 * SuggestClickListener, the clicked View and the JoinPoint, in that order, and run passes them to
 * onClickInternal.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SuggestClickClosure extends AroundClosure {
    public static ChangeQuickRedirect sPatchRedirect;

    public SuggestClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, sPatchRedirect, false, 48131);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // These indexes must match the array that SuggestClickListener.onClick builds.
        SuggestClickListener.onClickInternal((SuggestClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
