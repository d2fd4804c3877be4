package com.ss.android.homed.pm_im.chat;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment.pauseViewModel; state holds fragment, view model,
 * Activity and JoinPoint, in that order.
 */
public class ChatFragmentActivityInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragmentActivityInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // When a patch supports this call, its result is returned instead of pausing here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44732);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // A misordered state array makes these positional casts throw ClassCastException.
        ChatFragment.pauseViewModel_aroundBody18((ChatFragment) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (Activity) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
