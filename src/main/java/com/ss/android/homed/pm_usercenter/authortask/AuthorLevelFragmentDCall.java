package com.ss.android.homed.pm_usercenter.authortask;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that replays refreshOnErrorRetry with the arguments captured in state.
 */
public class AuthorLevelFragmentDCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentDCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 51659);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The target is always slot 0 and the join point always the last slot.
        AuthorLevelFragment.errRefreshOnRetry((AuthorLevelFragment) objArr2[0], (AuthorLevelViewModel4Fragment) objArr2[1], (JoinPoint) objArr2[2]);
        // The replayed method's result is discarded, so the closure always yields null.
        return null;
    }
}
