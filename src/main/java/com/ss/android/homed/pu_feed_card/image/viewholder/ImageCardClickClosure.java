/*
 * Wraps a click on a simple image card so that the double-click intercept aspect can run it later;
 * the state array holds what handleClick needs, and run forwards to it.
 */
package com.ss.android.homed.pu_feed_card.image.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageCardClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageCardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 68336);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The slots follow the order onClick builds them in: the click listener, then the clicked
        // view, then the join point.
        Object[] state = this.state;
        ImageCardSimpleViewHolder$1.handleClick((ImageCardSimpleViewHolder$1) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
