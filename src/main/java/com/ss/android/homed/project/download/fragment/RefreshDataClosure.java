package com.ss.android.homed.project.download.fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets the aspect run refreshData. state holds the fragment, view model and join
 * point.
 */
public class RefreshDataClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;
    public RefreshDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argsArray) {
        // If an installed patch handles this call, its result is returned and start is not called.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{argsArray}, this, patchRedirect, false, 64696);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        Object[] state = this.state;
        CIFragment.refreshData((CIFragment) state[0],(CIViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
