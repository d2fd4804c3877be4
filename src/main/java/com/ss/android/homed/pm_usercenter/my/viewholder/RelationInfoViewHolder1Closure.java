/*
 * Carries the arguments of one click through an AspectJ around advice and, when that advice
 * proceeds, hands them to the static RelationInfoViewHolder$1.handleFirstClick.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RelationInfoViewHolder1Closure extends AroundClosure {
  public static ChangeQuickRedirect hotfixRedirect;

  public RelationInfoViewHolder1Closure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // PatchProxy is consulted first; if it reports the call as supported, its result is returned
    // and the handler never runs.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, hotfixRedirect, false, 57190);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result;
    // state holds the listener, the clicked view and the join point
    Object[] state = this.state;
    RelationInfoViewHolder$1.handleFirstClick((RelationInfoViewHolder$1)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
