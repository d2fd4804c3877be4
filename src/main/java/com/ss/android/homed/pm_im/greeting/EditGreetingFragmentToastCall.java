/*
 * Lets AspectJ around-advice resume an advised call in EditGreetingFragment: run asks the patch
 * proxy first, and if no patch answers, it passes the captured arguments to the static
 * EditGreetingFragment.submitAutoReplyBody.
 */
package com.ss.android.homed.pm_im.greeting;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure that runs an advised call made in EditGreetingFragment.
 */
public class EditGreetingFragmentToastCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditGreetingFragmentToastCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 47873);
        if (result.isSupported) {
            return result.result;
        }
        // The arguments come from the constructor's array, ordered fragment, view model, Context,
        // String, join point. The run parameter is only forwarded to the proxy, and null is
        // returned since the body is void.
        Object[] me$args = this.state;
        EditGreetingFragment.submitAutoReplyBody((EditGreetingFragment) me$args[0],
                (EditGreetingFragmentViewModel) me$args[1],
                (Context) me$args[2],
                (String) me$args[3],
                (JoinPoint) me$args[4]);
        return null;
    }

}
