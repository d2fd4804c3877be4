/*
 * Closure that the around advice of ViewDoubleClickInterceptAspect runs to carry out a
 * NoContentViewHolder click. run ignores its argument and reads the holder, view and JoinPoint
 * from the state array in the order onClick stored them. It calls NoContentViewHolder.handleClick
 * and returns null, unless a supported PatchProxy result is returned first.
 */
package com.ss.android.homed.pm_im.message.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoContentClickJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public NoContentClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object result = PatchProxy.proxy(new Object[]{objects}, this, quickRedirect, false, 48014);
        if (((PatchProxyResult)result).isSupported) {
            return ((PatchProxyResult)result).result;
        } else {
            Object[] state = this.state;
            NoContentViewHolder.handleClick((NoContentViewHolder)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
