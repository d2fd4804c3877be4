/*
 * Wraps the arguments of one click so that an AspectJ around advice can proceed into the static
 * RelationInfoViewHolder$3.handleThirdClick.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RelationInfoViewHolder3Closure extends AroundClosure {
  public static ChangeQuickRedirect hotfixRedirect;

  public RelationInfoViewHolder3Closure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // When the hotfix redirect handles this call, PatchProxy's result is returned in place of the
    // body, so handleThirdClick is skipped.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, hotfixRedirect, false, 57198);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result;
    // state holds the listener, the clicked view and the join point
    Object[] state = this.state;
    RelationInfoViewHolder$3.handleThirdClick((RelationInfoViewHolder$3)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
