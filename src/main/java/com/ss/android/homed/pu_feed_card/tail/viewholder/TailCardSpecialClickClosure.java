/*
 * Lets ViewDoubleClickInterceptAspect proceed into TailCardSpecialViewHolder$1.handleClick: the
 * closure carries the listener, view and join point built in that listener's onClick.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TailCardSpecialClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TailCardSpecialClickClosure(Object[] contexts){
        super(contexts);
    }
    @Override
    public Object run(Object[] args) {
        PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 68592);
        if (_patchProxyResult.isSupported) {
            return _patchProxyResult.result;
        }
        // The order here must match closureArgs in TailCardSpecialViewHolder$1.onClick, which
        // stores this, the view and the join point in that order.
        Object[] state = this.state;
        TailCardSpecialViewHolder$1.handleClick((TailCardSpecialViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
