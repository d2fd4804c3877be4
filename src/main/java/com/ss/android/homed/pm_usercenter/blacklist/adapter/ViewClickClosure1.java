/*
 * Around-closure holding the listener, view and join point that BlackListViewHolder$1.onClick
 * packs into its state array. When the double-click aspect proceeds, run unpacks them in that
 * order, calls handleClick and returns null.
 */
package com.ss.android.homed.pm_usercenter.blacklist.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure1 extends AroundClosure {
   public static ChangeQuickRedirect patchRedirect;

   @Override
   public Object run(Object[] args) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 52677);
      if (result.isSupported) {
         return result.result;
      } else {
         Object[] state = this.state;
         BlackListViewHolder$1.handleClick((BlackListViewHolder$1)state[0], (View)state[1], (JoinPoint)state[2]);
         return null;
      }
   }

   public ViewClickClosure1(Object[] state) {
      super(state);
   }
}
