/*
 * AroundClosure that sends five captured state slots to MyFragment.refreshViewHolders and returns
 * null; PatchProxy is consulted first and its supported result is returned in place of the call.
 */
package com.ss.android.homed.pm_usercenter.my;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentRecyclerContextAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentRecyclerContextAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56936);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // No Context slot is read here. The slots are MyFragment, MyViewModel, Boolean,
        // RecyclerView, JoinPoint.
        Object[] state = this.state;
        MyFragment.refreshViewHolders((MyFragment) state[0], (MyViewModel) state[1], (Boolean) state[2], (RecyclerView) state[3], (JoinPoint) state[4]);
        return (Object) null;
    }
}
