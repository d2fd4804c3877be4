/*
 * Carries a click's listener, view and join point so the double-click interception aspect can
 * later run the real click handling. run unpacks the three captured state entries in that fixed
 * order and passes them to performClick.
 */
package com.ss.android.homed.pm_usercenter.favorite.article.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnterClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public EnterClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objects}, this, patchRedirect, false, 53942);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // state[0], state[1] and state[2] must keep the order used when onClick builds the
        // closure: listener, view, join point.
        ImageFavoriteEnterAdapter$ImageFavoriteEnterViewHolder$1.performClick((ImageFavoriteEnterAdapter$ImageFavoriteEnterViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because the wrapped click handler is void.
        return null;
    }
}
