/*
 * Click listener for one RelationInfo row that sends each click through
 * ViewDoubleClickInterceptAspect instead of acting directly. The static block builds the onClick
 * join point signature once for the class. onClick packs the listener, the view and a fresh
 * JoinPoint into a closure and hands it to the aspect. handleFirstClick holds the action itself,
 * which opens the row's link through UserCenterManager with the row's log params.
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

    public class RelationInfoViewHolder$1 implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Set once by the static block and shared by every instance; each click's JoinPoint is
         * made from it.
         */
        private static JoinPoint.StaticPart joinPointSignature;
        final RelationInfoViewHolder holder;
        final RelationInfo info;
        static{
          RelationInfoViewHolder$1.ajc$preClinit();
        }

        RelationInfoViewHolder$1(RelationInfoViewHolder holder, RelationInfo info) {
          this.holder = holder;
          this.info = info;
        }
        private static void ajc$preClinit(){
          if(PatchProxy.proxy(new Object[0],null,patchRedirect,true,57191).isSupported){
          return;
          }
          // The signature records onClick's declaring type, its single View parameter and its void
          // return.
          Factory factory= new Factory("RelationInfoViewHolder.java",RelationInfoViewHolder$1.class);
          RelationInfoViewHolder$1.joinPointSignature=factory.makeSJP("method-execution",factory.makeMethodSig

          ("1","onClick","com.ss.android.homed.pm_usercenter.my.viewholder.RelationInfoViewHolder$1","android.view.View","v","","void"),92);
        }

        /**
         * Does nothing when info is null or its link is empty. Otherwise it parses the link into a
         * Uri and opens it from the clicked view's context. Any exception from parsing or opening
         * is swallowed, so a bad link leaves the click with no visible effect.
         */
        static final void handleFirstClick(RelationInfoViewHolder$1 listener,View view,JoinPoint joinPoint){
          if(!PatchProxy.proxy(new Object[] { listener, view, joinPoint }, null, patchRedirect, true, 57193).isSupported){
          if((listener.info != null) && (!TextUtils.isEmpty(listener.info.getLink()))) {
          try{
          UserCenterManager.getInstance().openUri(view.getContext(), Uri.parse(listener.info.getLink()), listener.info.getLogParams());
          }
          catch(Exception e){
          }
          }
          }
          }

        @Override
        public void onClick(View view){
          try{
          if(!PatchProxy.proxy(new Object[] { view }, this, patchRedirect, false, 57192).isSupported){
          JoinPoint joinPoint=Factory.makeJP(RelationInfoViewHolder$1.joinPointSignature,this,this,view);
          // The closure's state order, listener then view then join point, matches
          // handleFirstClick's parameter order.
          RelationInfoViewHolder1Closure closure=new RelationInfoViewHolder1Closure(new Object[] { this,view, joinPoint });
          ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(closure.linkClosureAndJoinPoint(69648));
          }
          return;
          }
          catch(Throwable t){
          // Throwables from the aspect path, checked ones included, leave onClick unchanged and
          // unwrapped.
          throw sneakyThrow(t);
          }
        }

        /**
         * Casts to an unchecked generic type so checked throwables can be thrown without being
         * declared. It never returns normally.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          throw (T) thrown;
        }
    }
