/*
 * Adapts an AspectJ around-closure so that the double-click advice, when it proceeds, runs
 * SevenOptionsViewHolder$1.handleClick with the listener instance, clicked view and join point, in
 * that order.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SevenOptionsClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SevenOptionsClickClosure(Object[] state) {
        super(state);
    }

    /**
     * Runs when the advice proceeds and ignores args. If the patch hook reports that it handles
     * the call, its result is returned and no click is handled.
     */
    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 45924);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        SevenOptionsViewHolder$1.handleClick((SevenOptionsViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
