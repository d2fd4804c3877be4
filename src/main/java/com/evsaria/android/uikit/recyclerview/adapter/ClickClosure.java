/*
 * Invokes the footer click body for the double-click intercept aspect: run unpacks the listener,
 * view and join point that onClick stored in the closure's state array and hands them to
 * onClickAdvice.
 */
package com.evsaria.android.uikit.recyclerview.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If the proxy result reports support, its result is returned and the click body is
        // skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 80342);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }

        Object[] state = this.state;
        // The casts depend on the slot order built in onClick, which is listener, view, join
        // point; reordering either side would fail here with a ClassCastException.
        FooterViewAdapter$FooterViewHolder$1.onClickAdvice((FooterViewAdapter$FooterViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
