/*
 * Closure that the around advice of ViewDoubleClickInterceptAspect runs to carry out a
 * MenuItemViewHolder click. run ignores its argument and reads the holder, view and JoinPoint from
 * the constructor's state array in that order. It passes them to MenuItemViewHolder.handleClick
 * and returns null.
 */
package com.ss.android.homed.pm_im.message.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionClickJoinPoint extends AroundClosure
{
    public static ChangeQuickRedirect quickRedirect;

    public InteractionClickJoinPoint(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object result = PatchProxy.proxy(new Object[]{args }, this, quickRedirect, false, 48007);
        if (((PatchProxyResult)result).isSupported)
            return ((PatchProxyResult)result).result;
        args = state;
        InteractionViewHolder.MenuItemViewHolder.handleClick( ((InteractionViewHolder.MenuItemViewHolder)args[0]), ((View)args[1]), ((JoinPoint)args[2]));
        result = null;
        return result;
    }
}
