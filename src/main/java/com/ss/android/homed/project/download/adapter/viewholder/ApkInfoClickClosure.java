/*
 * Wraps a deferred call to ApkInfoViewHolder.handleClick as an AspectJ around-closure. The
 * captured state holds the holder, the clicked View and the join point, in that order, and run
 * forwards them.
 */
package com.ss.android.homed.project.download.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApkInfoClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;
    public ApkInfoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argsArray) throws Throwable {
        // A supported patch result short-circuits the click handling.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{argsArray}, this, patchRedirect, false, 64683);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        Object[] state = this.state;
        // Only the state captured at construction is used. The argsArray passed to run is not
        // read.
        ApkInfoViewHolder.handleClick((ApkInfoViewHolder) state[0],(View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
