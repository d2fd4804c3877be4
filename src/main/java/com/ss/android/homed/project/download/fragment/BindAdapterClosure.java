/*
 * Defers CIFragment.bindAdapter inside an AspectJ around-closure, so the view-model null-check
 * advice decides when the view model gets its adapter.
 */
package com.ss.android.homed.project.download.fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.download.ApkAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindAdapterClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;
    public BindAdapterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argsArray) {
        // A supported patch result replaces the whole call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{argsArray}, this, patchRedirect, false, 64697);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        Object[] state = this.state;
        // The indices match the args array built in CIFragment.initRecyclerView: fragment, view
        // model, adapter, join point.
        CIFragment.bindAdapter((CIFragment) state[0],(CIViewModel) state[1],(ApkAdapter) state[2], (JoinPoint) state[3]);
        return null;
    }
}
