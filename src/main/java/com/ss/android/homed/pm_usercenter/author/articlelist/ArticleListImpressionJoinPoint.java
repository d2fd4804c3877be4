package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.article.common.impression.ImpressionItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure handed to the around advice; its state array carries the call's target, view model,
 * impression item and join point, in that order.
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
         ArticleListFragment.trackImpression((ArticleListFragment)state[0], (ArticleListViewModel4Fragment)state[1], (ImpressionItem)state[2], (JoinPoint)state[3]);
         return null;
      }
   }
}
