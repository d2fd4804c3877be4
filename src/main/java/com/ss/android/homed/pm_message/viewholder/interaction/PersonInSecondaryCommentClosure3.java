/*
 * Holds a deferred click and, when an around advice runs it, forwards the stored listener, view
 * and join point to MessageAtPersonInSecondaryCommentViewHolder4McNew$3.onClickWoven. It returns
 * null unless the patch proxy supplies a result.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

public class PersonInSecondaryCommentClosure3 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PersonInSecondaryCommentClosure3(Object[] personInSecondaryCommentArgs) {
        super(personInSecondaryCommentArgs);
    }

    @Override
    public Object run(Object[] personInSecondaryCommentArgs) {
        // When the patch proxy supports this call, its result is returned and onClickWoven is not
        // reached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{personInSecondaryCommentArgs}, this, changeQuickRedirect, false, 49030);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The run argument is ignored; the state fixed at construction must hold listener, View
        // and JoinPoint at indexes 0, 1 and 2.
        Object[] state = this.state;
        MessageAtPersonInSecondaryCommentViewHolder4McNew$3.onClickWoven((MessageAtPersonInSecondaryCommentViewHolder4McNew$3) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
