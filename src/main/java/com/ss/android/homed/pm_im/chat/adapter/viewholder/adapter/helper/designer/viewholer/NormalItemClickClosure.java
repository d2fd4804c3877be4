/*
 * Carries one normal-card container click as an AspectJ AroundClosure. Its run unpacks the state
 * array built in HorizDesignerNormalItemViewHolder$1.onClick and calls that class's static
 * handleClick.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NormalItemClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * args must hold the listener, the clicked View and the JoinPoint in that order, because run
     * casts each slot to that type.
     */
    public NormalItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 45851);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Invokes the click handler with the listener, view and join point saved in the closure.
        Object[] savedState = this.state;
        HorizDesignerNormalItemViewHolder$1.handleClick((HorizDesignerNormalItemViewHolder$1) savedState[0], (View) savedState[1], (JoinPoint) savedState[2]);
        return null;
    }
}
