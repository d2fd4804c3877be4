/*
 * AroundClosure that replays a captured MyFragment, MyViewModel and JoinPoint into
 * MyFragment.loadModelData, unless PatchProxy's supported result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentDataAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentDataAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56934);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Only slots 0 to 2 are read. Extra elements are ignored, and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        Object[] state = this.state;
        MyFragment.loadModelData((MyFragment) state[0], (MyViewModel) state[1], (JoinPoint) state[2]);
        return (Object) null;
    }
}
