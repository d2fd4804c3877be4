/*
 * An AspectJ around closure that, unless PatchProxy handles the call, forwards its five captured
 * values to HelperFragment$9.dismissHelperCardAdvice.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UISubmitBtn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9ContextHelperBeanAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9ContextHelperBeanAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46235);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // this.state is the array passed to the constructor; the args given to run are handed only
        // to PatchProxy.
        Object[] state = this.state;
        // Expected order is fragment, view model, context, UISubmitBtn, join point; an array with
        // fewer than five slots throws ArrayIndexOutOfBoundsException.
        HelperFragment$9.dismissHelperCardAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1], (Context) state[2],
                (UISubmitBtn) state[3], (JoinPoint) state[4]);
        return null;
    }
}
