/*
 * Closure that the around advice of ViewDoubleClickInterceptAspect runs to carry out a
 * WithContentViewHolder click. run ignores its argument and reads the holder, view and JoinPoint
 * from the constructor's state array in that order. It calls WithContentViewHolder.handleClick and
 * returns null, unless a supported PatchProxy result is returned first.
 */
package com.ss.android.homed.pm_im.message.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WithContentClickJoinPoint extends AroundClosure
{
    public static ChangeQuickRedirect quickRedirect;

    public WithContentClickJoinPoint(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object result = PatchProxy.proxy(new Object[] { args }, this, quickRedirect, false, 48020);
        if (((PatchProxyResult)result).isSupported)
            return ((PatchProxyResult)result).result;
        args = state;
            WithContentViewHolder.handleClick( ((WithContentViewHolder)args[0]), ((View)args[1]), ((JoinPoint)args[2]));
        result = null;
        return result;
    }
}
