/*
 * Unpacks a captured state array and calls HelperViewModel4Fragment.init with it. The constructor
 * hands the array to the superclass, and run reads ten slots by position: fragment, view model,
 * context, a long, three strings, query params, log params and a join point. Run returns null
 * unless the patch proxy supplies a result. The slot order must match the order the caller packed
 * the array in.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.query.QueryParams;

// AspectJ around-closure: unpacks the captured state and forwards it to HelperFragment.
public class HelperFragmentClosure extends org.aspectj.a.a.a {
   public static ChangeQuickRedirect patchRedirect;

   public HelperFragmentClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // When the patch proxy reports the call as supported, its result is returned and none of the
      // unpacking below runs.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 46285);
      if(proxyResult.isSupported) {
         return proxyResult.result;
      } else {
         Object[] state = this.state;
         HelperFragment fragment = (HelperFragment)state[0];
         HelperViewModel4Fragment viewModel = (HelperViewModel4Fragment)state[1];
         Context context = (Context)state[2];
         // Slot 3 is passed through org.aspectj.a.a.b.b instead of being cast, and the result
         // becomes the long argument to init. The other slots are plain casts, so a wrong type in
         // any slot throws ClassCastException.
         long intArg = org.aspectj.a.a.b.b(state[3]);
         String firstText = (String)state[4];
         QueryParams queryParams = (QueryParams)state[5];
         String secondText = (String)state[6];
         String thirdText = (String)state[7];
         ILogParams logParams = (ILogParams)state[8];
         org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint)state[9];
         viewModel.init(context, intArg, firstText, queryParams, secondText, thirdText, logParams);
         return null;
      }
   }
}
