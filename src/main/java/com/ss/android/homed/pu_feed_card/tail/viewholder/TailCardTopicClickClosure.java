/*
 * Lets the double-click advice proceed into TailCardTopicViewHolder$1.handleClick, using the
 * listener, view and join point packed as state by that listener's onClick.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TailCardTopicClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TailCardTopicClickClosure(Object[] contexts){
        super(contexts);
    }
    @Override
    public Object run(Object[] args) {
        PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 68606);
        if (_patchProxyResult.isSupported) {
            return _patchProxyResult.result;
        }
        // Index 0 is the listener, 1 the View and 2 the JoinPoint, matching closureArgs in
        // TailCardTopicViewHolder$1.onClick.
        Object[] state = this.state;
        TailCardTopicViewHolder$1.handleClick((TailCardTopicViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
