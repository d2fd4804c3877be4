/*
 * Click listener for one RelationInfo row whose action opens the row's action URL. Clicks are not
 * handled inline. onClick wraps the listener, the view and a JoinPoint built from the class-wide
 * signature into a closure, then passes that closure to ViewDoubleClickInterceptAspect.
 * handleSecondClick holds the navigation, which goes through UserCenterManager with the row's log
 * params.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.my.datahelper.RelationInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    public class RelationInfoViewHolder$2 implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built once in the static block below and reused for every click on every instance.
         */
        private static JoinPoint.StaticPart joinPointSignature;
        final RelationInfoViewHolder holder;
        final RelationInfo info;
        static{
          RelationInfoViewHolder$2.ajc$preClinit();
        }

        RelationInfoViewHolder$2(RelationInfoViewHolder holder, RelationInfo info) {
          this.holder = holder;
          this.info = info;
        }
        private static void ajc$preClinit(){
          if(PatchProxy.proxy(new Object[0],null,patchRedirect,true,57195).isSupported){
          return;
          }
          // Names onClick's declaring type, its View parameter and its void return, so join points
          // made later describe this method.
          Factory factory= new Factory("RelationInfoViewHolder.java",RelationInfoViewHolder$2.class);
          RelationInfoViewHolder$2.joinPointSignature=factory.makeSJP("method-execution",factory.makeMethodSig

          ("1","onClick","com.ss.android.homed.pm_usercenter.my.viewholder.RelationInfoViewHolder$2","android.view.View","v","","void"),104);
        }

        /**
         * Returns without acting when info is null or getActionUrl is empty. Otherwise it opens
         * the parsed Uri from the view's context. Parse or open failures are caught and dropped,
         * so the user sees nothing happen.
         */
        static final void handleSecondClick(RelationInfoViewHolder$2 listener,View view,JoinPoint joinPoint){
          if(!PatchProxy.proxy(new Object[] { listener, view, joinPoint }, null, patchRedirect, true, 57196).isSupported){
          if((listener.info != null) && (!TextUtils.isEmpty(listener.info.getActionUrl()))) {
          try{
          UserCenterManager.getInstance().openUri(view.getContext(), Uri.parse(listener.info.getActionUrl()), listener.info.getLogParams());
          }
          catch(Exception e){
          }
          }
          }
          }

        @Override
        public void onClick(View view){
          try{
          if(!PatchProxy.proxy(new Object[] { view }, this, patchRedirect, false, 57197).isSupported){
          JoinPoint joinPoint=Factory.makeJP(RelationInfoViewHolder$2.joinPointSignature,this,this,view);
          // State is packed as listener, view, join point, the same order handleSecondClick takes
          // its arguments.
          RelationInfoViewHolder2Closure closure=new RelationInfoViewHolder2Closure(new Object[] { this,view, joinPoint });
          ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(closure.linkClosureAndJoinPoint(69648));
          }
          return;
          }
          catch(Throwable t){
          // Any throwable, checked or not, is rethrown as is through the unchecked cast below.
          throw sneakyThrow(t);
          }
        }

        /**
         * Throws the argument under a generic type so the compiler treats it as unchecked. The
         * RuntimeException return type only lets callers write throw; it never returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          throw (T) thrown;
        }
    }
