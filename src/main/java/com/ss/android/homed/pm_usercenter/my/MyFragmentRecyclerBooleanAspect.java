/*
 * AroundClosure that forwards its captured fragment, MyViewModel, Boolean, RecyclerView and
 * JoinPoint to MyFragment.updateViewHolders, unless PatchProxy short-circuits with a supported
 * result.
 */
package com.ss.android.homed.pm_usercenter.my;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentRecyclerBooleanAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentRecyclerBooleanAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56935);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // This slot layout matches the one used by the closures for notifyViewHolders,
        // refreshViewHolders and bindViewHolders; only the target method differs.
        Object[] state = this.state;
        MyFragment.updateViewHolders((MyFragment) state[0], (MyViewModel) state[1], (Boolean) state[2], (RecyclerView) state[3], (JoinPoint) state[4]);
        return (Object) null;
    }
}
