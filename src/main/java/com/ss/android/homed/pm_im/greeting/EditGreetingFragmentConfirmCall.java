/*
 * Lets AspectJ around-advice resume an advised call in EditGreetingFragment: run gives the patch
 * proxy the first chance to answer, and otherwise forwards the captured arguments to the static
 * EditGreetingFragment.startBody.
 */
package com.ss.android.homed.pm_im.greeting;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure that runs an advised call made in EditGreetingFragment.
 */
public class EditGreetingFragmentConfirmCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditGreetingFragmentConfirmCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 47872);
        if (result.isSupported) {
            return result.result;
        }
        // Reads the array stored at construction; the slots must hold the fragment, the view
        // model, two strings and the join point, in that order. The method returns null because
        // startBody yields no value.
        Object[] me$args = this.state;
        EditGreetingFragment.startBody((EditGreetingFragment) me$args[0],
                (EditGreetingFragmentViewModel) me$args[1],
                (String) me$args[2],
                (String) me$args[3],
                (JoinPoint) me$args[4]);
        return null;
    }

}
