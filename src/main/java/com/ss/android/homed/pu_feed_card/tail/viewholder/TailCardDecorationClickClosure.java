/*
 * Adapts an AspectJ around-closure so the double-click advice can proceed into
 * TailCardDecorationClickListener.handleClick, using the listener, clicked view and join point
 * that the caller packed into the closure state.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TailCardDecorationClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TailCardDecorationClickClosure(Object[] contexts){
        super(contexts);
    }
    @Override
    public Object run(Object[] args) {
        PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 68542);
        if (_patchProxyResult.isSupported) {
            return _patchProxyResult.result;
        }
        // state is the array given to the constructor; index 0 must be the listener, 1 the View
        // and 2 the JoinPoint, or the casts below throw ClassCastException.
        Object[] state = this.state;
        TailCardDecorationClickListener.handleClick((TailCardDecorationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
