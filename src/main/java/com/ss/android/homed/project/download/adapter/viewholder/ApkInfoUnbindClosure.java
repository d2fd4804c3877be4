/*
 * Wraps a deferred call to ApkInfoViewHolder.downloadRobust as an AspectJ around-closure. State is
 * read by position as holder, view model, context, string and join point, so the creator must pack
 * the array in that order.
 */
package com.ss.android.homed.project.download.adapter.viewholder;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.download.fragment.CIViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApkInfoUnbindClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;
    public ApkInfoUnbindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argsArray) {
        // If a registered patch reports support, its result is returned instead of calling
        // downloadRobust.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{argsArray}, this, patchRedirect, false, 64682);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        Object[] state = this.state;
        // Positions mirror ApkInfoBindClosure. Only the static target differs.
        ApkInfoViewHolder.downloadRobust((ApkInfoViewHolder) state[0],(CIViewModel) state[1],(Context) state[2],(String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
