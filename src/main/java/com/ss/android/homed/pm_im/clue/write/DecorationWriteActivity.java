/*
 * Hosts DecorationWriteFragment in a screen opened for a result. start packs the user id,
 * conversation id, entry source, request code and log params into the intent, and onCreate places
 * a fragment that receives those extras as its arguments. Activity results are forwarded to the
 * fragment, and back presses go to it whenever it exists. onStop runs through a static hook that
 * calls the real onStop and then dispatches a pre-draw pass on the window's view tree, dropping
 * any error.
 */
package com.ss.android.homed.pm_im.clue.write;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class DecorationWriteActivity extends BaseActivity<DecorationClueViewModel4Activity> {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Set only by readFromPageId during onCreate. While it is null, back uses the default behaviour
    * and results are not forwarded.
    */
   private DecorationWriteFragment fragment;

   public static void start(Activity activity, long userId, String conversationId, int enterFrom, int requestCode, ILogParams logParams) {
      if(!PatchProxy.proxy(new Object[]{activity, new Long(userId), conversationId, new Integer(enterFrom), new Integer(requestCode), logParams}, (Object)null, patchRedirect, true, 47141).isSupported) {
         Intent intent = new Intent(activity, DecorationWriteActivity.class);
         intent.putExtra("user_id", userId);
         intent.putExtra("conversation_id", conversationId);
         intent.putExtra("enter_from", enterFrom);
         // The request code is also stored as an extra, and readFromPageId passes all extras on as
         // the fragment's arguments.
         intent.putExtra("key_request_code", requestCode);
         // An existing instance in the task is reused and the activities above it are finished.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         LogParams.insertToIntent(intent, logParams);
         activity.startActivityForResult(intent, requestCode);
      }

   }

   private void readFromPageId() {
      if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 47137).isSupported) {
         this.fragment = new DecorationWriteFragment();
         if(this.getIntent() != null) {
            // All intent extras, including user_id and key_request_code from start, become the
            // fragment's arguments; with no intent the fragment gets none.
            this.fragment.setArguments(this.getIntent().getExtras());
         }

         // replace leaves only this fragment in the container. commit is asynchronous, so the
         // fragment is not yet attached when this returns.
         this.getSupportFragmentManager().beginTransaction().replace(2131297345, this.fragment).commit();
      }

   }

   @Override
   public int getLayoutId() {
      return 2131492918;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 47140).isSupported) {
         // super runs first, so the activity's own result handling happens before the fragment
         // sees the result.
         super.onActivityResult(requestCode, resultCode, data);
         DecorationWriteFragment fragment = this.fragment;
         if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
         }
      }

   }

   @Override
   public void onBackPressed() {
      if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 47138).isSupported) {
         DecorationWriteFragment fragment = this.fragment;
         if(fragment != null) {
            // With a fragment present, the back press is not passed to super, so whether the
            // screen closes is up to hasDefaultFlag.
            fragment.hasDefaultFlag();
         } else {
            super.onBackPressed();
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 47136).isSupported) {
         super.onCreate(savedInstanceState);
         ActivityHelper.init(this);
         StatusBarUtils.enableLightStatusBar(this);
         this.readFromPageId();
      }

   }

   /**
    * Takes the place of onStop. It first calls the real onStop through onStopSuper. Then, when the
    * crash optimizer has a context and the OS is Lollipop or newer, it forces a pre-draw dispatch
    * on the decor view's tree observer.
    */
   @Insert(
      mayCreateSuper = true,
      value = "onStop"
   )
   @TargetClass(
      scope = Scope.LEAF,
      value = "android.app.Activity"
   )
   public static void dispatchPreDrawOnStop(DecorationWriteActivity activity) {
      if (!PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
         activity.onStopSuper();
         if(EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = (Activity)activity;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               try {
                  // Any exception from the dispatch is caught and dropped, so stopping the
                  // activity does not fail because of it.
                  target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
               } catch (Throwable ignored) {
               }
            }
         }

      }
   }

   /**
    * Gives the static hook a way to reach super.onStop, which a static method cannot call
    * directly.
    */
   public void onStopSuper() {
      super.onStop();
   }

   @Override
   public void onStop() {
      // super.onStop is reached only through dispatchPreDrawOnStop, so removing this call would
      // skip the framework's stop handling.
      dispatchPreDrawOnStop(this);
   }
}
