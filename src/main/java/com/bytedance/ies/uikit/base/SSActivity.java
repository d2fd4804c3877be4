/*
 * Base activity that plays the enter animation in onCreate and the exit animation in finish, both
 * chosen by transitionStyle. It also reports pause, resume and stop to the ToastController
 * singleton. Its overridePendingTransition does nothing, so animations reach the platform only
 * through applyTransition. onStop goes through dispatchPreDrawOnStop, which first runs
 * onStopInternal for the real super.onStop and the toast notice. When
 * EnterTransitionCrashOptimizer has a context, it then fires a pre-draw pass on the decor view and
 * ignores any Throwable from it. Window focus changes are forwarded to a static listener when one
 * is present.
 */
package com.bytedance.ies.uikit.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.base.activity.AbsActivity;
import com.bytedance.ies.uikit.toast.IToastType;
import com.bytedance.ies.uikit.toast.ToastController;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class SSActivity extends AbsActivity implements IToastType {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Read in onCreate right after super.onCreate. A subclass must set it in a field initializer or
   * constructor, because setting it later in its own onCreate is too late for the enter animation.
   */
  protected int transitionStyle;

  private boolean transitionPending;

  public interface WindowFocusListener {
    void onFocusChanged(Activity activity, boolean hasFocus);
  }

  private static WindowFocusListener windowFocusListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13698).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    transitionPending = false;

    // Runs after super.onCreate. The exit side is applied in finish using the same style value.
    ActivityTransitions.applyEnterTransition(this, transitionStyle);
  }

  /**
   * This is the only place super.onStop runs, because onStop itself does not call super. The
   * platform requires super.onStop to be called.
   */
  public void onStopInternal() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13696).isSupported) {
      return;
    }
    super.onStop();
    ToastController.getInstance().onActivityStop(this);  //弹窗活动停止
  }

  @Override
  public void overridePendingTransition(int enterAnim, int exitAnim) {
    // Intentionally empty; transitions are applied through applyTransition.
  }

  /**
   * Calls the superclass method directly, bypassing the empty override above.
   */
  public void applyTransition(int enterAnim, int exitAnim) {
    if (PatchProxy.proxy(new Object[]{enterAnim, exitAnim}, this, changeQuickRedirect, false, 13704).isSupported) {
      return;
    }
    super.overridePendingTransition(enterAnim, exitAnim);
  }

  @Override
  public void onPause() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13713).isSupported) {
      return;
    }
    // The toast controller is told about the pause before super.onPause, and about the resume
    // after super.onResume.
    ToastController.getInstance().onActivityPause(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13708).isSupported) {
      return;
    }
    super.onResume();
    ToastController.getInstance().onActivityResume(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (PatchProxy.proxy(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, false, 13711).isSupported) {
      return;
    }
    // The platform delivers results before onResume, so the toast controller hears of the resume
    // before super runs here.
    ToastController.getInstance().onActivityResume(this);
    super.onActivityResult(requestCode, resultCode, intent);
  }

  @Override
  public void finish() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13716).isSupported) {
      return;
    }
    // The platform expects the pending-transition call immediately after finish, so the exit
    // animation follows super.finish.
    super.finish();
    ActivityTransitions.applyExitTransition(this, transitionStyle);
  }

  @Override
  public void onBackPressed() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13709).isSupported) {
      return;
    }
    // An IllegalStateException from the default back handling is printed and replaced by finish,
    // which also plays the exit transition.
    try {
      super.onBackPressed();
    } catch (IllegalStateException e) {
      e.printStackTrace();
      finish();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13705).isSupported) {
      return;
    }
    super.onWindowFocusChanged(hasFocus);
    // The static field is copied to a local, so the null check and the call see the same listener.
    WindowFocusListener listener = windowFocusListener;
    if (listener != null) {
      listener.onFocusChanged(this, hasFocus);
    }
  }

  @Override
  public void onStop() {
    // super.onStop is deliberately not called here, because onStopInternal inside the helper makes
    // that call.
    dispatchPreDrawOnStop(this);
  }


  /**
   * The Lancet annotations mark this for insertion into onStop of leaf Activity subclasses. Here
   * it is also called directly from onStop.
   */
  @Insert(mayCreateSuper = true, value = "onStop")
  @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
  public static void dispatchPreDrawOnStop(SSActivity ssActivity){
    if(PatchProxy.proxy(new Object[0], ssActivity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported)
      return;
    ssActivity.onStopInternal();
    // Without an optimizer context the method ends early, but onStopInternal has already run, so
    // the stop still completes.
    if(EnterTransitionCrashOptimizer.getContext() == null)
      return;
    Activity activity = (Activity)ssActivity;
    // Only on Lollipop or newer. Any Throwable from the pre-draw dispatch is swallowed, so
    // stopping the activity cannot fail because of it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      try{
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
      }catch (Throwable t){
        // failures while dispatching pre-draw are ignored
      }
  }
}
