/*
 * Wraps the click body of CircleMoreTopicViewHolder as an AspectJ around-closure, so that body
 * executes only when run is called.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter.topic;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the click body of CircleMoreTopicViewHolder.
public class MoreClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MoreClickAdvice(Object[] state) {
        super(state);
    }

    /**
     * paramsArray is unused. The holder, view and join point come from state in onClick's order,
     * and a supported patch result is returned instead of running the body.
     */
    @Override
    public Object run(Object[] paramsArray) {
        PatchProxyResult retValue = PatchProxy.proxy(new Object[]{paramsArray}, this, patchRedirect, false, 65625);
        if (retValue.isSupported) {
            return retValue.result;
        }

        Object[] objectArray = this.state;
        CircleMoreTopicViewHolder.handleClick((CircleMoreTopicViewHolder) objectArray[0], (View) objectArray[1], (JoinPoint) objectArray[2]);
        return null;
    }
}
