/*
 * AroundClosure that passes five captured state slots, including a Boolean and a RecyclerView, to
 * MyFragment.notifyViewHolders, unless PatchProxy returns a supported result first.
 */
package com.ss.android.homed.pm_usercenter.my;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentRecyclerAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentRecyclerAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56931);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slot 2 is cast to Boolean and slot 3 to RecyclerView. The slots must follow the order
        // MyFragment, MyViewModel, Boolean, RecyclerView, JoinPoint.
        Object[] state = this.state;
        MyFragment.notifyViewHolders((MyFragment) state[0], (MyViewModel) state[1], (Boolean) state[2], (RecyclerView) state[3], (JoinPoint) state[4]);
        return (Object) null;
    }
}
