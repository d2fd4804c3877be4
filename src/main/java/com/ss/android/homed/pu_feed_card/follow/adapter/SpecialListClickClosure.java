/*
 * Carries a click on a special-list item through AspectJ around advice; run forwards the stored
 * holder, view and join point to the holder's static handleClick and returns null.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpecialListClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SpecialListClickClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] closureArgs) {
        // When the patch proxy handles the call, its result is returned and handleClick is not
        // reached.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{closureArgs}, this, patchRedirect, false, 67317);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        SpecialListAdapter4Home.SpecialListViewHolder.handleClick((SpecialListAdapter4Home.SpecialListViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
