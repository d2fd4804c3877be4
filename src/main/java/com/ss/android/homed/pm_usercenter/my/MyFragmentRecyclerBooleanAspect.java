package com.ss.android.homed.pm_usercenter.my;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.updateViewHolders. The state holds the fragment, view model, boxed
 * Boolean, RecyclerView and join point.
 */
public class MyFragmentRecyclerBooleanAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentRecyclerBooleanAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result is returned and the update is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56935);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The Boolean is passed boxed, so this line never unboxes a null.
        MyFragment.updateViewHolders((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (Boolean) objArr2[2], (RecyclerView) objArr2[3], (JoinPoint) objArr2[4]);
        return (Object) null;
    }
}
