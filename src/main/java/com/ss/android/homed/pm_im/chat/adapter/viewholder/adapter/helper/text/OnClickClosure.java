/*
 * Carries the state array built in HelperTextRightViewHolder$2.onClick so the double-click aspect
 * can run the original click. run ignores tail and unpacks state in a fixed order: index 0 is the
 * listener, 1 the clicked view and 2 the join point. It then calls onClickAdvice and returns null,
 * because onClick is void.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.text;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;
    public OnClickClosure(final Object[] state) {
        super(state);
    }
    @Override
    public Object run(final Object[] tail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tail}, this, quickRedirect, false, 45984);
        if (proxy.isSupported) {
            return proxy.result;
        }

        Object[] state = this.state;
        HelperTextRightViewHolder$2.onClickAdvice((HelperTextRightViewHolder$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
