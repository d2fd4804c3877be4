/*
 * AroundClosure that forwards a captured MyFragment, MyViewModel, Boolean, RecyclerView and
 * JoinPoint to MyFragment.bindViewHolders, unless PatchProxy supplies a supported result.
 */
package com.ss.android.homed.pm_usercenter.my;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentRecyclerDataAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentRecyclerDataAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56937);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The casts run left to right, so a wrong type in an early slot fails before later slots
        // are checked; the array needs at least five elements.
        Object[] state = this.state;
        MyFragment.bindViewHolders((MyFragment) state[0], (MyViewModel) state[1], (Boolean) state[2], (RecyclerView) state[3], (JoinPoint) state[4]);
        return (Object) null;
    }
}
