/*
 * Wraps a deferred row click in the dislike list for AspectJ around-advice; run forwards the
 * stored listener, View and JoinPoint to DisLikeViewHolder$1.handleClick, which holds the actual
 * click logic.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisLikeClickClosure extends AroundClosure 
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public DisLikeClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] objArr){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 41101);
        if (result.isSupported) {
            return result.result;
        }
        // state is filled in DisLikeViewHolder$1.onClick in this same order: listener, View,
        // JoinPoint.
        Object[] objArr2 = this.state;
        DisLikeViewHolder$1.handleClick((DisLikeViewHolder$1) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
