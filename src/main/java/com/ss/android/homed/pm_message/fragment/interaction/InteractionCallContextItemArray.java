/*
 * Wraps a deferred call to InteractionMessageFragment.onFollowAction in an AspectJ around-closure,
 * so woven advice can resume the intercepted call from the captured state array.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionCallContextItemArray extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionCallContextItemArray(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // A supported PatchProxy redirect supplies the result instead of the body. Otherwise the
        // constructor's state is unpacked by position as fragment, view model, AppInfoProvider
        // array and JoinPoint, and null is returned; the run argument is never read.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48590);
        if (result.isSupported) {
            return result.result;
        }
        Object[] objects = this.state;
        InteractionMessageFragment.onFollowAction((InteractionMessageFragment)objects[0], (InteractionMessageFragmentViewModel)objects[1], (AppInfoProvider[])objects[2], (JoinPoint)objects[3]);
        return null;
    }
}
