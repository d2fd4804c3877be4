/*
 * Lets AspectJ around-advice resume an intercepted click call by forwarding the stored arguments
 * to ImageFavoriteFragment.adviceImageClick; run returns null.
 */
package com.ss.android.homed.pm_usercenter.favorite.image;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that forwards the captured state to the woven body.
public class ImageFavoriteFragmentContextInvoker extends AroundClosure {
    /**
     * Hotfix hook. A supported patch result is returned in place of the forwarding.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ImageFavoriteFragmentContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{_state}, this, quickRedirect, false, 54001);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slots come by position from the constructor array, and _state is ignored: [0] fragment,
        // [1] view model, [2] context, [3] boxed position, [4] join point.
        Object[] tmp = this.state;
        // Conversions.intValue unboxes slot 3 into the int parameter.
        ImageFavoriteFragment.adviceImageClick((ImageFavoriteFragment) tmp[0], (ImageFavoriteViewModel4Fragment) tmp[1], (Context) tmp[2], Conversions.intValue(tmp[3]), (JoinPoint) tmp[4]);
        return null;
    }
}
