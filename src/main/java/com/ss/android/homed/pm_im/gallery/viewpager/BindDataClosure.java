/*
 * Wraps the fragment's bind-data step as an AspectJ around closure, so the aspect that receives it
 * decides whether the step runs; run unpacks the captured state and forwards it to
 * IMGalleryFragment.bindData.
 */
package com.ss.android.homed.pm_im.gallery.viewpager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindDataClosure extends AroundClosure {
    public static ChangeQuickRedirect changeRedirect;

    public BindDataClosure(Object[] objects) {
        super(objects);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // When the redirect held in changeRedirect reports that it handles this call, its result
        // is returned and the closure body is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeRedirect, false, 47841);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The slots must match the array built in onRefresh2: fragment, view model, adapter as
        // data binder, then join point.
        IMGalleryFragment.bindData((IMGalleryFragment) state[0], (IMGalleryFragmentViewModel) state[1], (IDataBinder) state[2], (JoinPoint) state[3]);
        return null;
    }
}
