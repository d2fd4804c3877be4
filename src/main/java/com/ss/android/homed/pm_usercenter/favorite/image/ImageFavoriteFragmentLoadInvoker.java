/*
 * Lets AspectJ around-advice resume an intercepted start call by passing the stored arguments to
 * ImageFavoriteFragment.adviceStart; run returns null.
 */
package com.ss.android.homed.pm_usercenter.favorite.image;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured state to the woven body.
public class ImageFavoriteFragmentLoadInvoker extends AroundClosure {
    /**
     * Hotfix hook. A supported patch result is returned and the forwarding is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ImageFavoriteFragmentLoadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{_state}, this, quickRedirect, false, 53997);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slots come from the constructor array, not _state: [0] fragment, [1] view model, [2]
        // context, [3] and [4] the two strings in call order, [5] join point.
        Object[] tmp = this.state;
        ImageFavoriteFragment.adviceStart((ImageFavoriteFragment) tmp[0], (ImageFavoriteViewModel4Fragment) tmp[1], (Context) tmp[2], (String) tmp[3], (String) tmp[4], (JoinPoint) tmp[5]);
        return null;
    }
}
