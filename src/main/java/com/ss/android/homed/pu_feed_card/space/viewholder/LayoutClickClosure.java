/*
 * AspectJ around-closure carrying the arguments of a click on SpaceCardEssayViewHolder4MyHome$3.
 * When the aspect's advice proceeds, it runs that listener's handleClick. The state array holds,
 * in order, the listener, the clicked View and the JoinPoint.
 */
package com.ss.android.homed.pu_feed_card.space.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LayoutClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public LayoutClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] arrayOfObject) {
        // When the proxy reports isSupported, its result is returned and handleClick is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arrayOfObject}, this, patchRedirect, false, 68424);
        if (result.isSupported) {
            return result.result;
        }
        // The casts rely on the order of the args array built in
        // SpaceCardEssayViewHolder4MyHome$3.onClick.
        Object[] array = this.state;
        SpaceCardEssayViewHolder4MyHome$3.handleClick(((SpaceCardEssayViewHolder4MyHome$3)array[0]), ((View)array[1]), ((JoinPoint)array[2]));return null;
    }
}
