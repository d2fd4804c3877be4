/*
 * Closure for an around advice that, when run, calls ArticleListFragment.openEditPage with the six
 * values in its state array (fragment, view model, activity, two strings, join point). The args
 * given to run only reach the hotfix proxy.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleListActivityJoinPoint extends AroundClosure {
   public static ChangeQuickRedirect changeQuickRedirect;

   public ArticleListActivityJoinPoint(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // A supported hotfix result is returned in place of the call, so openEditPage is then never
      // reached.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50870);
      if (result.isSupported) {
         return result.result;
      } else {
         Object[] state = this.state;
         // State order must match the array the closure was built with, or these casts throw
         // ClassCastException.
         ArticleListFragment.openEditPage((ArticleListFragment)state[0], (ArticleListViewModel4Fragment)state[1], (Activity)state[2], (String)state[3], (String)state[4], (JoinPoint)state[5]);
         return null;
      }
   }
}
