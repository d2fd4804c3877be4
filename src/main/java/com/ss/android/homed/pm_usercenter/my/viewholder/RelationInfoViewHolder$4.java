/*
 * Click listener for the main row of a RelationInfo item. It opens the row's remark URI for a
 * logged-in user, and otherwise starts a login whose success callback opens the user's own info
 * page instead. Clicks pass through ViewDoubleClickInterceptAspect: onClick wraps the listener,
 * the view and a JoinPoint in a closure for the aspect, and handleFourthClick holds the branching
 * logic.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.my.datahelper.RelationInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    public class RelationInfoViewHolder$4 implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Created once in the static block and shared by every instance.
         */
        private static JoinPoint.StaticPart joinPointSignature;
        final RelationInfoViewHolder holder;
        final RelationInfo info;
        static{
          RelationInfoViewHolder$4.ajc$preClinit();
        }

        RelationInfoViewHolder$4(RelationInfoViewHolder holder, RelationInfo info) {
          this.holder = holder;
          this.info = info;
        }
        private static void ajc$preClinit(){
          if(PatchProxy.proxy(new Object[0],null,patchRedirect,true,57204).isSupported){
          return;
          }
          // Records onClick's declaring type, View parameter and void return for the per-click
          // join points.
          Factory factory= new Factory("RelationInfoViewHolder.java",RelationInfoViewHolder$4.class);
          RelationInfoViewHolder$4.joinPointSignature=factory.makeSJP("method-execution",factory.makeMethodSig

          ("1","onClick","com.ss.android.homed.pm_usercenter.my.viewholder.RelationInfoViewHolder$4","android.view.View","v","","void"),131);
        }

        /**
         * Does nothing when info is null or getRemark is empty. When the user is logged in, the
         * remark is parsed and opened directly. When not, the log params from info, or new ones if
         * it returns null, get enter_from set to my_home_page, and login starts with
         * RelationInfoViewHolder$4$1. That callback opens the user's info page, not the remark.
         * Exceptions in either branch are swallowed.
         */
        static final void handleFourthClick(final RelationInfoViewHolder$4 listener,View view,JoinPoint
            joinPoint){
          if(!PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, patchRedirect, true, 57206).isSupported){
          if((listener.info != null) && (!TextUtils.isEmpty(listener.info.getRemark()))) {
          try{
          if(UserCenterManager.getInstance().isLoggedIn()){
          UserCenterManager.getInstance().openUri(view.getContext(), Uri.parse(listener.info.getRemark()), listener.info.getLogParams());
          }else{
          ILogParams params=listener.info.getLogParams();
          if(params == null) {
              params = LogParams.create();
          }
          // The entry is written into the object getLogParams returned, so the row's params carry
          // it after this call.
          params.put("enter_from", "my_home_page");
          UserCenterManager.getInstance().loginWithCallback(view.getContext(), params, new RelationInfoViewHolder$4$1(listener, view));
              }
              }catch(Exception e){
              }
              }
              }
              }
        @Override
        public void onClick(View view){
          try{
          if(!PatchProxy.proxy(new Object[] { view }, this, patchRedirect, false, 57205).isSupported){
          JoinPoint joinPoint=Factory.makeJP(RelationInfoViewHolder$4.joinPointSignature,this,this,view);
          // Closure state is ordered listener, view, join point, the same order as
          // handleFourthClick's parameters.
          RelationInfoViewHolder4Closure closure=new RelationInfoViewHolder4Closure(new Object[] { this,view, joinPoint });
          ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(closure.linkClosureAndJoinPoint(69648));
          }
          return;
          }
          catch(Throwable t){
          // Rethrows any throwable unchanged through the unchecked cast below.
          throw sneakyThrow(t);
          }
        }

        /**
         * A generic cast makes checked throwables look unchecked, so onClick needs no throws
         * clause. It never returns normally.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          throw (T) thrown;
        }
    }
