/*
 * Hosts a single AuthorLevelFragment and passes along the logging parameters that arrived with the
 * launching Intent. onCreate first reads those parameters, then packs them into the fragment's
 * arguments and places it in the content container. onStop is routed through a Lancet-inserted
 * static method. That method runs the framework onStop first, then may dispatch a pre-draw pass on
 * the decor view.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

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

public class AuthorLevelActivity extends BaseActivity<AuthorLevelViewModel4Activity> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created once in onCreate and replaced into the container there.
   */
  private AuthorLevelFragment levelFragment;
  /**
   * Filled by readFromPageId; it stays null when the activity has no Intent.
   */
  private ILogParams logParams;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 51628).isSupported) {
      return;
    } else {
      super.onCreate(savedInstanceState);
      ActivityHelper.init(this);
      StatusBarUtils.enableLightStatusBar(this);

      // This must run before the fragment's Bundle is built, or the fragment would receive no log
      // parameters.
      this.readFromPageId();
      this.levelFragment = new AuthorLevelFragment();
      Bundle bundle = new Bundle();
      LogParams.insertToBundle(bundle, this.logParams);
      this.levelFragment.setArguments(bundle);
      FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
      // replace removes any fragment already in the container before adding this one.
      ft.replace(2131297345, this.levelFragment).commit();
    }
  }

  private void readFromPageId() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 51629).isSupported) {
      return;
    }

    Intent intent = this.getIntent();
    // Without an Intent, logParams keeps its previous value, and insertToBundle then receives
    // null.
    if (intent != null) {
      this.logParams = LogParams.readFromIntent(intent);
    }

  }

  @Override
  public int getLayoutId() {
    return 2131492903;
  }

  @Override
  public void onStop() {
    // All stop handling goes through the static hook so the inserted behavior runs for this
    // activity.
    flushPreDrawOnStop(this);
  }

  // Lancet hook: after onStop, forces a pre-draw dispatch to avoid enter-transition crashes.
  @Insert(
      mayCreateSuper = true,
      value = "onStop"
  )
  @TargetClass(
      scope = Scope.LEAF,
      value = "android.app.Activity"
  )
  public static void flushPreDrawOnStop(AuthorLevelActivity activity) {
    // The hotfix check uses the redirect field and index of EnterTransitionLancet rather than this
    // class.
    if (PatchProxy.proxy(new Object[0], (Activity) activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
      return;
    }

    // Stopping the framework comes first; the pre-draw dispatch below always follows a completed
    // super.onStop.
    activity.callSuperOnStop();
    // The pre-draw pass is attempted only once the optimizer has a context; otherwise onStop
    // behaves as the plain framework call.
    if (EnterTransitionCrashOptimizer.getContext() != null) {
      Activity target = (Activity) activity;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        try {
          target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        } catch (Throwable e) {
          ;
        }
      }
    }

  }
  /**
   * A static method cannot call super, so the hook reaches Activity.onStop through this instance
   * method.
   */
  public void callSuperOnStop() {
    super.onStop();
  }
}
