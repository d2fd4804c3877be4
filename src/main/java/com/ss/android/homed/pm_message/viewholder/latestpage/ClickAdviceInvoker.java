/*
 * Around-closure built by LatestImageMessageViewHolder4Mc$1.onClick and handed to the double-click
 * aspect; when run, it forwards the stored listener, View and JoinPoint to that listener's
 * onClickAdvice and returns null.
 */
package com.ss.android.homed.pm_message.viewholder.latestpage;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAdviceInvoker extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public ClickAdviceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch redirect short-circuits with its own result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 49202);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        LatestImageMessageViewHolder4Mc$1.onClickAdvice((LatestImageMessageViewHolder4Mc$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
