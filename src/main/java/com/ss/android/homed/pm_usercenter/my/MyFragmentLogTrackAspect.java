/*
 * AroundClosure that forwards a captured MyFragment, MyViewModel, ILogParams and JoinPoint to
 * MyFragment.pauseModelWithLog, returning PatchProxy's result instead when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentLogTrackAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentLogTrackAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56948);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        MyFragment.pauseModelWithLog((MyFragment) state[0], (MyViewModel) state[1], (ILogParams) state[2], (JoinPoint) state[3]);
        // Nothing from the forwarded call is passed on; run yields null whenever the proxy did not
        // handle the call.
        return (Object) null;
    }
}
