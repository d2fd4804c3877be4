/*
 * Stores one click's arguments for an AspectJ around advice; proceeding runs this closure, which
 * calls the static RelationInfoViewHolder$4.handleFourthClick with them.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RelationInfoViewHolder4Closure extends AroundClosure {
  public static ChangeQuickRedirect hotfixRedirect;

  public RelationInfoViewHolder4Closure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, hotfixRedirect, false, 57203);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result;
    // state holds the listener, the clicked view and the join point
    Object[] state = this.state;
    // The casts depend on the order in which the state array was built; with a different order,
    // this line throws ClassCastException.
    RelationInfoViewHolder$4.handleFourthClick((RelationInfoViewHolder$4)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
