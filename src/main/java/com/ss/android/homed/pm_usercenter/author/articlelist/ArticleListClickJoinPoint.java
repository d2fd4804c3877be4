/*
 * Closure for an around advice that, when run, calls ArticleListFragment.onClick with the
 * fragment, view model, a value converted by org.aspectj.a.a.b.a and the join point, all taken
 * from its state array. Run's own args only reach the hotfix proxy.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleListClickJoinPoint extends AroundClosure {
   public static ChangeQuickRedirect changeQuickRedirect;

   public ArticleListClickJoinPoint(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50871);
      if (result.isSupported) {
         return result.result;
      } else {
         Object[] state = this.state;
         // Slots 0 to 3 are read in this fixed order, so the state array must be built the same
         // way.
         ArticleListFragment.onClick((ArticleListFragment)state[0], (ArticleListViewModel4Fragment)state[1], org.aspectj.a.a.b.a(state[2]), (JoinPoint)state[3]);
         return null;
      }
   }
}
