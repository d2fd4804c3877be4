/*
 * Lets an AspectJ around advice resume a captured click by passing the stored arguments to the
 * static UserInfoViewHolder$9.handleClick.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserInfoViewHolder9Closure extends AroundClosure {
  public static ChangeQuickRedirect hotfixRedirect;

  public UserInfoViewHolder9Closure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, hotfixRedirect, false, 57228);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result;
    // state holds the listener, the clicked view and the join point
    Object[] state = this.state;
    // The casts depend on the state array having been built in this order; any other order fails
    // with ClassCastException.
    UserInfoViewHolder$9.handleClick((UserInfoViewHolder$9)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
