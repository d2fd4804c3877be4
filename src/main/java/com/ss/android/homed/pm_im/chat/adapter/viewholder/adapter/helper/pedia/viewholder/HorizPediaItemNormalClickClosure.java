/*
 * Wraps one pending normal-item click so ViewDoubleClickInterceptAspect can decide whether to let
 * it proceed. When run, it unpacks the state array built in
 * HorizPediaItemNormalViewHolder$1.onClick and calls that class's static handleClick.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizPediaItemNormalClickClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public HorizPediaItemNormalClickClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 45952);
        if(result.isSupported){
            return result.result;
        }
        Object[] state = this.state;
        // The state order (listener, clicked view, join point) is fixed by the creator, and the
        // args passed to run are not used.
        HorizPediaItemNormalViewHolder$1.handleClick(
                (HorizPediaItemNormalViewHolder$1)state[0], (View)state[1],
                (JoinPoint)state[2]);
        return null;
    }
}
