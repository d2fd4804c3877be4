/*
 * Around-closure that forwards the captured MyTopicListRefreshObserver, view model and JoinPoint
 * to MyTopicListRefreshObserver.adviseRefresh. A PatchProxy.proxy check in front can short-circuit
 * the call.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyTopicRefreshAspect extends AroundClosure {
    public MyTopicRefreshAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55359);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // Slot 0 is the observer instance, passed as the first argument of the static
        // adviseRefresh. null is returned after the call.
        MyTopicListRefreshObserver.adviseRefresh((MyTopicListRefreshObserver)state[0], (MyTopicListViewModel)state[1], (JoinPoint)state[2]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
