package com.ss.android.homed.pm_usercenter.authortask;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that replays startViewModel with the arguments captured in state.
 */
public class AuthorLevelFragmentBundleOnlyCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentBundleOnlyCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 51666);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The Bundle is slot 2 and the join point is slot 3. A null Bundle passes through
        // unchecked.
        AuthorLevelFragment.startViewModel((AuthorLevelFragment) objArr2[0], (AuthorLevelViewModel4Fragment) objArr2[1], (Bundle) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
