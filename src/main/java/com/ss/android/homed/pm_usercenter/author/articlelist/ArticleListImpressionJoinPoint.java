package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.impression.ImpressionBinder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure handed to the around advice; its state array carries the call's target, view model,
 * impression binder (the list's adapter, which the fragment binds to the view model's impressions)
 * and join point, in that order.
 */
public class ArticleListImpressionJoinPoint extends AroundClosure {
   public static ChangeQuickRedirect changeQuickRedirect;

   public ArticleListImpressionJoinPoint(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50869);
      if (result.isSupported) {
         return result.result;
      } else {
         Object[] state = this.state;
         // Casts rely on the state order fixed where the closure is built; reordering there breaks
         // these casts at runtime.
         ArticleListFragment.bindImpression((ArticleListFragment)state[0], (ArticleListViewModel4Fragment)state[1], (ImpressionBinder)state[2], (JoinPoint)state[3]);
         return null;
      }
   }
}
