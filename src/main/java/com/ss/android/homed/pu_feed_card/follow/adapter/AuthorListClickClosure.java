/*
 * Carries one author-list click through AspectJ around advice: the state array holds the view
 * holder, the clicked view and the join point, and run hands all three to the holder's static
 * onItemClick.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorListClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorListClickClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] closureArgs) {
        // A supported patch proxy result replaces the whole body and is returned as is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{closureArgs}, this, patchRedirect, false, 67278);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        AuthorListAdapter.AuthorListViewHolder.onItemClick((AuthorListAdapter.AuthorListViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
