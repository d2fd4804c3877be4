/*
 * Wraps a dismiss-button click as an AspectJ closure, so an around advice can decide whether the
 * click proceeds. When the closure runs, it unpacks the captured listener, view and join point and
 * calls the dismissing method.
 */
package com.ss.android.homed.pm_usercenter.data.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogClickRunner extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public DialogClickRunner(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, DialogClickRunner.patchRedirect, false, 53537);
        if(proxyResult.isSupported) {
            return proxyResult.result;
        }

        // The state order is listener, view, join point. It must match the array built in the
        // listener's onClick, or these casts fail.
        DismissClickListener.dismissOnClick(((DismissClickListener)this.state[0]), ((View)this.state[1]), ((JoinPoint)this.state[2]));
        return null;
    }
}
