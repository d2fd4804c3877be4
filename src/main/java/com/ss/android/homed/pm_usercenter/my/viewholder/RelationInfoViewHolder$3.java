/*
 * Click listener for one RelationInfo row whose action shows a one-button dialog built from the
 * row's title and source. Like the other row listeners, onClick only builds a JoinPoint from the
 * class-wide signature and a closure holding the listener, the view and that join point, then
 * gives the closure to ViewDoubleClickInterceptAspect. handleThirdClick holds the dialog logic.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.my.datahelper.RelationInfo;
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    public class RelationInfoViewHolder$3 implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Filled once by the static block and shared by all instances of this listener.
         */
        private static JoinPoint.StaticPart joinPointSignature;
        final RelationInfoViewHolder holder;
        final RelationInfo info;
        static{
          RelationInfoViewHolder$3.ajc$preClinit();
        }

        RelationInfoViewHolder$3(RelationInfoViewHolder holder, RelationInfo info) {
          this.holder = holder;
          this.info = info;
        }
        private static void ajc$preClinit(){
          if(PatchProxy.proxy(new Object[0],null,patchRedirect,true,57199).isSupported){
          return;
          }
          // Describes onClick, with its View parameter and void return, for the join points built
          // on each click.
          Factory factory= new Factory("RelationInfoViewHolder.java",RelationInfoViewHolder$3.class);
          RelationInfoViewHolder$3.joinPointSignature=factory.makeSJP("method-execution",factory.makeMethodSig

          ("1","onClick","com.ss.android.homed.pm_usercenter.my.viewholder.RelationInfoViewHolder$3","android.view.View","v","","void"),117);
        }

        /**
         * There is no null check on info here. A null info, or a failure while building or showing
         * the dialog, throws inside the try and is swallowed, so no dialog appears. The message is
         * the title, then fixed text, then the source value, with a single confirm button.
         */
        static final void handleThirdClick(final RelationInfoViewHolder$3 listener,View view,JoinPoint
            joinPoint){
          if(!PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, patchRedirect, true, 57201).isSupported){
          try{
          new SSBasicDialog.Builder().setMessage(listener.info.getTitle() + "共获赞与收藏" + listener.info.getSource() + "个").setButtonOneText("确认").create(view.getContext()).show();
          }
          catch(Exception e){
          }
          }
          }

        @Override
        public void onClick(View view){
          try{
          if(!PatchProxy.proxy(new Object[] { view }, this, patchRedirect, false, 57200).isSupported){
          JoinPoint joinPoint=Factory.makeJP(RelationInfoViewHolder$3.joinPointSignature,this,this,view);
          // The closure gets listener, view and join point in the order handleThirdClick expects
          // them.
          RelationInfoViewHolder3Closure closure=new RelationInfoViewHolder3Closure(new Object[] { this,view, joinPoint });
          ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(closure.linkClosureAndJoinPoint(69648));
          }
          return;
          }
          catch(Throwable t){
          // Rethrows whatever the aspect path threw without wrapping it.
          throw sneakyThrow(t);
          }
        }

        /**
         * An unchecked generic cast lets checked throwables pass out of onClick undeclared. It
         * never returns normally.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          throw (T) thrown;
        }
    }
