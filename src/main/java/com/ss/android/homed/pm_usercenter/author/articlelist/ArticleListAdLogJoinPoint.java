/*
 * Closure for an around advice that, when run, calls ArticleListFragment.initParams with the
 * fourteen values in its state array. These are read by fixed index, and the args passed to run
 * are only handed to the hotfix proxy.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.evsaria.android.uikit.impression.AbstractImpressionHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleListAdLogJoinPoint extends AroundClosure {
   public static ChangeQuickRedirect changeQuickRedirect;

   public ArticleListAdLogJoinPoint(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // If the proxy reports isSupported, its result is returned and initParams is skipped.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50872);
      if (result.isSupported) {
         return result.result;
      } else {
         Object[] state = this.state;
         // Index 6 goes through org.aspectj.a.a.b.a instead of a cast; every other slot is cast to
         // the type at its position, so the state array's order must match exactly.
         ArticleListFragment.initParams((ArticleListFragment)state[0], (ArticleListViewModel4Fragment)state[1], (String)state[2], (String)state[3], (String)state[4], (String)state[5], org.aspectj.a.a.b.a(state[6]), (String)state[7], (String)state[8], (String)state[9], (ArticleListPresenter)state[10], (AbstractImpressionHelper)state[11], (IADLogParams)state[12], (JoinPoint)state[13]);
         return null;
      }
   }
}
