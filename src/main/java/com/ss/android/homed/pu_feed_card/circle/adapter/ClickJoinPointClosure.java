/*
 * Wraps the cover click so the double-click interception aspect can decide whether it goes
 * through; when the aspect proceeds, run calls the real click body with the saved state.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面放行时执行原本的封面点击逻辑
 */
public class ClickJoinPointClosure extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ClickJoinPointClosure(Object[]  state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 65599);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The order of the state array is set where the listener builds this closure: the
        // listener, the clicked view, then the join point. The casts depend on that order, and the
        // args passed to run are ignored.
        Object[] state = this.state;
        EssayCoverAdapter$EssayCoverViewHolder$1.onClick_aroundBody0((EssayCoverAdapter$EssayCoverViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
