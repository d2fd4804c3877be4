/*
 * Lets AspectJ around-advice resume an advised view call in EditGreetingFragment: run asks the
 * patch proxy first, then forwards the captured fragment, View and join point to the static
 * EditGreetingFragment.onClickBody.
 */
package com.ss.android.homed.pm_im.greeting;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure that runs an advised view call made in EditGreetingFragment.
 */
public class EditGreetingFragmentViewClickCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditGreetingFragmentViewClickCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 47874);
        if (result.isSupported) {
            return result.result;
        }
        // Slots are read from the array given at construction, in the order fragment, view, join
        // point; a wrong type throws ClassCastException.
        Object[] me$args = this.state;
        EditGreetingFragment.onClickBody((EditGreetingFragment) me$args[0],
                (View) me$args[1],
                (JoinPoint) me$args[2]);
        return null;
    }

}
