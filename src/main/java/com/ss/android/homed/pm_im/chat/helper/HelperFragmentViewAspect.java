/*
 * An AspectJ around closure that, unless PatchProxy supplies a result, calls onClick on the
 * fragment in slot 0 with the view in slot 1.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragmentViewAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragmentViewAspect(Object[] args) {
        super(args);
    }

    /**
     * Declares throws Throwable, so anything onClick throws reaches the caller of run unchanged.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46277);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        ((HelperFragment) state[0]).onClick((View) state[1]);
        // Null is returned after onClick.
        return null;
    }
}
