/*
 * AroundClosure with the widest state here: seven slots go to MyFragment.startModelWithLogParams,
 * namely the fragment, MyViewModel, Context, two Strings, ILogParams and the JoinPoint, unless
 * PatchProxy handles the call.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentTwoStringLogAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentTwoStringLogAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56941);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slots 3 and 4 share the String type, so swapping them passes the casts silently; their
        // order must match the constructor array.
        Object[] state = this.state;
        MyFragment.startModelWithLogParams((MyFragment) state[0], (MyViewModel) state[1], (Context) state[2], (String) state[3], (String) state[4], (ILogParams) state[5], (JoinPoint) state[6]);
        return (Object) null;
    }
}
