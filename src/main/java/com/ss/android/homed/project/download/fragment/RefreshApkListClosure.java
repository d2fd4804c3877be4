package com.ss.android.homed.project.download.fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets NotNullGetViewModelAspect run refreshApkList. state holds the handler, view
 * model and join point.
 */
public class RefreshApkListClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;
    public RefreshApkListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argsArray) {
        // If an installed patch handles this call, its result is returned and the reload is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{argsArray}, this, patchRedirect, false, 64691);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        Object[] state = this.state;
        CIFragment$1.refreshApkList((CIFragment$1) state[0],(CIViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
