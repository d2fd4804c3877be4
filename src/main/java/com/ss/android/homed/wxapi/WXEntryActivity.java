/*
 * Activity that passes each intent it receives to WXEntryViewModel.handlerIntent and closes itself
 * once the view model posts a result. onCreate sets up the status bar, obtains the view model and
 * subscribes to its result LiveData. It then routes the launch intent through
 * OnCreateIntentClosure and NotNullGetViewModelAspect; onNewIntent does the same for later intents
 * through OnNewIntentClosure. Each method first asks PatchProxy and returns early when the call is
 * reported supported.
 */
package com.ss.android.homed.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public final class WXEntryActivity extends AppCompatActivity {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static org.aspectj.lang.JoinPoint.StaticPart onCreateJoinPoint;
  private static org.aspectj.lang.JoinPoint.StaticPart onNewIntentJoinPoint;
  /**
   * Assigned by initViewModel in onCreate; both intent paths read it, so it must be set before
   * either of them runs.
   */
  private WXEntryViewModel viewModel;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 70263).isSupported) {
      return;
    }
    // Both descriptors name WXEntryViewModel.handlerIntent(Context, Intent) returning void; they
    // differ only in the trailing number.
    org.aspectj.a.b.b factory = new org.aspectj.a.b.b("WXEntryActivity.java",
        WXEntryActivity.class);
    onCreateJoinPoint = factory.a("method-call",
        factory.a("1", "handlerIntent", "com.ss.android.homed.wxapi.WXEntryViewModel",
            "android.content.Context:android.content.Intent", "context:intent", "", "void"), 28);
    onNewIntentJoinPoint = factory.a("method-call",
        factory.a("1", "handlerIntent", "com.ss.android.homed.wxapi.WXEntryViewModel",
            "android.content.Context:android.content.Intent", "context:intent", "", "void"), 35);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    try {
      if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70264)
          .isSupported) {
        return;
      }
      super.onCreate(savedInstanceState);
      setupStatusBar(this);
      // Must run before observeFinish and before this.viewModel is read below; otherwise both
      // would see null.
      initViewModel();
      observeFinish();
      WXEntryViewModel viewModel = this.viewModel;
      Intent intent = getIntent();
      // Instead of calling handlerIntent directly, the receiver, arguments and join point are
      // packed into a closure; the closure's run is what reaches handleIntentOnCreate.
      OnCreateIntentClosure closure = new OnCreateIntentClosure(
          new Object[]{this, viewModel, this, intent,
              org.aspectj.a.b.b.a(onCreateJoinPoint, this, viewModel, this, intent)});
      NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
      aspectOf.aroundGetViewModel(closure.linkClosureAndJoinPoint(4112));
    } catch (Throwable throwable) {
      // sneakyThrow rethrows the caught Throwable unchanged, so checked exceptions leave onCreate;
      // the outer throw only tells the compiler that this branch ends.
      throw sneakyThrow(throwable);
    }
  }

  static final void handleIntentOnCreate(WXEntryActivity activity,
      WXEntryViewModel viewModel,
      Context context,
      Intent intent, org.aspectj.lang.JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[]{activity, viewModel, context, intent, joinPoint}, null,
        changeQuickRedirect, true, 70265).isSupported) {
      return;
    }
    viewModel.handlerIntent(context, intent);
  }

  /**
   * Runs in place of onStop. The platform onStop runs first through callSuperOnStop; then, when
   * EnterTransitionCrashOptimizer has a context and the API level is at least 21, a pre-draw pass
   * is dispatched on the decor view's tree observer.
   */
  @Insert(value = "onStop", mayCreateSuper = true)
  @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
  public static void onStopHook(WXEntryActivity activity) {
    if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false,
        27663).isSupported) {
      return;
    }
    activity.callSuperOnStop();
    if (EnterTransitionCrashOptimizer.getContext() != null
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Any Throwable from the dispatch is dropped, so onStop still returns normally.
      try {
        ((Activity) activity).getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
      } catch (Throwable e) {
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    try {
      if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 70268).isSupported) {
        return;
      }
      // Reuses the view model from onCreate; the finish observer registered there stays attached
      // for this intent too.
      super.onNewIntent(intent);
      WXEntryViewModel viewModel = this.viewModel;
      OnNewIntentClosure closure = new OnNewIntentClosure(
          new Object[]{this, viewModel, this, intent,
              org.aspectj.a.b.b.a(onNewIntentJoinPoint, this, viewModel, this, intent)});
      NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
      aspectOf.aroundGetViewModel(closure.linkClosureAndJoinPoint(4112));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  static final void handleIntentOnNewIntent(WXEntryActivity activity,
      WXEntryViewModel viewModel,
      Context context,
      Intent intent, org.aspectj.lang.JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[]{activity, viewModel, context, intent, joinPoint}, null,
        changeQuickRedirect, true, 70266).isSupported) {
      return;
    }
    viewModel.handlerIntent(context, intent);
  }

  private void initViewModel() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70267).isSupported) {
      return;
    }
    // ViewModelProviders scopes the instance to this activity, so a recreated activity gets the
    // same view model and the same result LiveData.
    viewModel = ViewModelProviders.of(this).get(WXEntryViewModel.class);
  }

  private void observeFinish() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70261).isSupported) {
      return;
    }
    // Any posted value, including the null that onResp posts after each response, finishes the
    // activity; the observer is tied to this activity's lifecycle.
    viewModel.getResultLiveData().observe(this, new Observer<Void>() {
      @Override
      public void onChanged(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 70258)
            .isSupported) {
          return;
        }
        WXEntryActivity.this.finish();
      }
    });
  }

  /**
   * On API 21 and up, content is laid out behind a transparent status bar whose background the
   * window draws. On API 19 and 20, the translucent-status flag is set instead. Below 19, nothing
   * changes.
   */
  private void setupStatusBar(Activity activity) {
    if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 70262)
        .isSupported) {
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
      } else {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
      }
    }
  }

  /**
   * Lets the static onStopHook reach AppCompatActivity.onStop, which it cannot call through super
   * itself.
   */
  public void callSuperOnStop() {
    super.onStop();
  }

  @Override
  public void onStop() {
    // Android requires super.onStop to be called; onStopHook does that through callSuperOnStop
    // unless PatchProxy reports the call supported.
    onStopHook(this);
  }

  // Rethrows exceptions from the around advice without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

}
