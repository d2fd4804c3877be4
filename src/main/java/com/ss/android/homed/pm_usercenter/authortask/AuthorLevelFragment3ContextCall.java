package com.ss.android.homed.pm_usercenter.authortask;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around closure that replays the intercepted call to openLevelUpTip with the arguments
 * captured in state.
 */
public class AuthorLevelFragment3ContextCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragment3ContextCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 51645);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The slots in state are positional: target, view model, context, a boxed value passed
        // through Conversions.a, then the join point. Reordering them breaks the casts.
        AuthorLevelFragment$3.openLevelUpTip((AuthorLevelFragment$3) objArr2[0], (AuthorLevelViewModel4Fragment) objArr2[1], (Context) objArr2[2], Conversions.intValue(objArr2[3]), (JoinPoint) objArr2[4]);
        return null;
    }
}
