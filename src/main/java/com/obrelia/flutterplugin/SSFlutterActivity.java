/*
 * Hosts a Flutter screen inside a swipe-to-go-back frame with transparent rendering and an
 * optional solid-color splash screen read from the launch params. onCreateContentView wraps the
 * Flutter view in a SlideFrameLayout and registers this activity as its listener. The slide
 * callbacks then move a preview of the previous activity and, once the panel is fully open, post
 * finishRunnable to close the screen. The previous activity is looked up lazily through
 * ActivityStack2 and cached in previousActivity, with a destroy observer attached so a new one can
 * be found if it dies. Lifecycle overrides keep the resumed, stopped and destroyed flags in step,
 * and finishRunnable and isDestroyed read those flags.
 */
package com.obrelia.flutterplugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.android.gaia.activity.slideback.SlideFrameLayout;
import com.bytedance.android.gaia.activity.slideback.SlideListener;
import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.ies.uikit.base.ActivityCallbacks;
import com.bytedance.ies.uikit.base.ActivityDestroyObserver;
import com.bytedance.ies.uikit.base.ActivityTransitions;
import com.bytedance.router.RouterIntents;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.common.counter.ActivityCounter;
import com.ss.android.homed.shell.appstate.ActivityStack2;
import com.evsaria.android.utils.keyboard2.InputMethodLeakFixer;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.TransparencyMode;

import java.util.HashMap;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * FlutterActivity，接入侧滑，修改背景为透明
 */
public class SSFlutterActivity extends BaseFlutterActivity implements SlideListener {

  /**
   * The frame built by createSlideLayout that wraps the Flutter view; it stays null until
   * onCreateContentView runs, which is why setSlideable and setPreviousPreview check it.
   */
  public SlideFrameLayout slideLayout;
  /**
   * Horizontal offset, in pixels, of the previous screen's preview when the slide starts; it is
   * negative so the preview begins shifted left.
   */
  private float slideDistance;
  /**
   * Nothing shown here ever sets this to true, so setPreviousPreview always forces the preview
   * offset to 0.
   */
  private boolean showPreviousPreview;
  /**
   * Set by onPanelSlide when the panel reaches 100% open; onPanelDragStateChanged uses it to
   * repost the finish once the drag ends, and finishRunnable clears it.
   */
  public boolean slideFinished;
  private Activity previousActivity;
  private boolean slideable = true;
  /**
   * Turns false once a lookup finds no previous activity, so later calls to findPreviousActivity
   * skip ActivityStack2.
   */
  private boolean canFindPrevious = true;
  /**
   * When set and blocksFinish returns true, finishRunnable does not finish after a completed
   * slide.
   */
  public FinishInterceptor finishInterceptor;
  private BroadcastReceiver exitReceiver;

  protected boolean resumed;
  protected boolean destroyed;

  @Insert(mayCreateSuper = true, value = "onStop")
  @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
  public static void preStopHook(SSFlutterActivity that){
    // If the proxy reports the call as supported, the stop bookkeeping below is skipped, including
    // super.onStop inside markStopped.
    if (PatchProxy.proxy(new Object[0], that, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
      return;
    }
    // onStop delegates here, so this is where the base stop runs and where stopped and resumed are
    // updated.
    that.markStopped();
    // On API 21 and above, a pre-draw pass is forced on the decor view only while a context is
    // set; any throwable it raises is ignored.
    if (EnterTransitionCrashOptimizer.getContext() != null) {
      Activity activity = (Activity)that;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        try {
          ViewTreeObserver ob = activity.getWindow().getDecorView().getViewTreeObserver();
          ob.dispatchOnPreDraw();
        } catch (Throwable ignore) {
        }
      }
    }
  }

  public interface FinishInterceptor{
    boolean blocksFinish();
  }

  public interface PreviewClearable {
    void clearPreview();
  }

  @Override
  public RenderMode getRenderMode() {
    return RenderMode.texture;
  }

  @Override
  public SplashScreen provideSplashScreen() {
    final int splashScreenColor;
    try {
      // The color is read only when mParams is a HashMap with a non-empty "splash_screen_color"
      // entry; otherwise the value is -1. For example, "#FF0000" parses to opaque red, while a
      // badly formed string or a non-String value throws and is handled in the catch below.
      splashScreenColor = mParams != null & mParams instanceof HashMap ? (mParams instanceof HashMap ? TextUtils.isEmpty((CharSequence)((HashMap) mParams).get("splash_screen_color")) : true) ? -1 : Color.parseColor((String)((HashMap) mParams).get("splash_screen_color")) : -1;
    } catch (IllegalArgumentException | ClassCastException e) {
      e.printStackTrace();
      return super.provideSplashScreen();
    }
    // A solid color becomes a full-screen, FIT_XY drawable splash with a 0 ms fade; -1 falls back
    // to the default splash.
    if (splashScreenColor != -1) return new DrawableSplashScreen(new ColorDrawable(splashScreenColor), ImageView.ScaleType.FIT_XY, 0L);
    return super.provideSplashScreen();
  }

  @Override
  public TransparencyMode getTransparencyMode() {
    return TransparencyMode.transparent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The orientation fix runs before super.onCreate, ahead of any window setup done by the base
    // class.
    OrientationFixHelper.fixOrientation(this);
    super.onCreate(savedInstanceState);
    ActivityCallbacks.ContextAttachListener contextAttachListener = ActivityCallbacks.getContextListener();
    if (contextAttachListener != null && shouldOverrideTransition()) {
      contextAttachListener.onContextAttached(this);
    }
    // Finishes this screen when the local exit-app broadcast arrives, unless it is already
    // finishing; onDestroy unregisters it.
    this.exitReceiver = new BroadcastReceiver() {
      public void onReceive(Context context, Intent intent) {
        if (!SSFlutterActivity.this.isFinishing()) {
          SSFlutterActivity.this.finish();
        }

      }
    };
    LocalBroadcastManager.getInstance(this).registerReceiver(this.exitReceiver, new IntentFilter("com.ss.android.common.app.action.exit_app"));
    // When the intent asks to delay the transition, neither the enter animation here nor the exit
    // animation in finish is applied.
    this.delayOverrideTransition = this.getIntent().getBooleanExtra("delay_override_activity_trans", false);
    if (!this.delayOverrideTransition) {
      ActivityTransitions.applyEnterTransition(this, this.animType);
    }

  }

  @Override
  public void setRequestedOrientation(int requestedOrientation) {
    // Orientation requests are dropped when the helper reports a translucent window on Oreo.
    if (!OrientationFixHelper.isTranslucentOnOreo(this)) {
      super.setRequestedOrientation(requestedOrientation);
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    this.resumed = true;
    // resetStartActivityNum always returns true here, so the counter is always updated unless a
    // subclass overrides it.
    if (this.resetStartActivityNum()) {
      ActivityCounter.onActivityResumed(this);
    }

    ActivityCallbacks.ActivityLifecycleListener listener = ActivityCallbacks.getLifecycleListener();
    if (listener != null) {
      listener.onEnter(this);
    }

  }

  @Override
  protected void onStart() {
    super.onStart();
    this.stopped = false;
  }

  /**
   * Runs the base onStop itself, so it must be called only once per stop; stopped makes
   * finishRunnable skip finishing while the screen is in the background.
   */
  public void markStopped() {
    super.onStop();
    this.stopped = true;
    this.resumed = false;
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.resumed = false;
    if (this.resetStartActivityNum()) {
      ActivityCounter.onActivityPaused(this);
    }

    ActivityCallbacks.ActivityLifecycleListener listener = ActivityCallbacks.getLifecycleListener();
    if (listener != null) {
      listener.onExit(this);
    }

  }

  protected void onDestroy() {
    // Unregistered before super.onDestroy so the exit broadcast cannot reach an activity being
    // torn down.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.exitReceiver);
    super.onDestroy();
    this.detachPreviousActivity();
    InputMethodLeakFixer.fixMemoryLeak(this);
    // Read by isDestroyed as a fallback when the platform call throws.
    this.destroyed = true;
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    ActivityCallbacks.ActivityResultInterceptor interceptor = ActivityCallbacks.getResultInterceptor();
    // The result reaches the base class only when there is no interceptor or the interceptor
    // returns false.
    if (interceptor == null || !interceptor.intercept(this, requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }

  }

  public boolean isDestroyed() {
    try {
      return super.isDestroyed();
    } catch (Throwable ignored) {
      return this.destroyed;
    }
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public Intent getIntent() {
    // A non-router intent is converted and stored with setIntent, so later calls return the stored
    // router intent without converting again.
    Intent intent = super.getIntent();
    if (intent != null && !RouterIntents.isRouterIntent(intent)) {
      intent = RouterIntents.toRouterIntent(intent);
      this.setIntent(intent);
    }
    return intent;
  }

  @Override
  public View onCreateContentView(View view) {
    // Sliding is turned off up front when there is no previous screen to reveal.
    if (this.slideable && this.getPreviousPreview() == null) {
      this.slideable = false;
    }

    // One third of the screen width, negated; on a 1080 px wide display this is -360.
    this.slideDistance = (float) this.getResources().getDisplayMetrics().widthPixels * -0.33333334F;
    this.slideLayout = this.createSlideLayout();
    this.slideLayout.setSlideable(this.slideable);
    this.slideLayout.addSlideListener(this);
    // The Flutter view becomes the first child; onPanelSlide later removes every child after it.
    this.slideLayout.addView(view);

    this.slideLayout.setActivityTransitionScaleProportion(1.0F);
    this.slideLayout.getPreview().setShadowColorAlpha(false);
    this.slideLayout.setShadowResource(android.R.color.transparent);
    return this.slideLayout;
  }

  protected SlideFrameLayout createSlideLayout() {
    return new SlideFrameLayout(this);
  }

  /**
   * A finish started by finishRunnable sets exitAnimating, which selects the fixed pending
   * transition; otherwise the normal exit transition is used unless it was delayed.
   */
  public void finish() {
    super.finish();
    if (this.exitAnimating) {
      overridePendingTransition(2130772012, 2130772012);
    } else if (!this.delayOverrideTransition) {
      ActivityTransitions.applyExitTransition(this, this.animType);
    }

  }

  @Override
  public void onSlideStateChanged(int state) {
    // State 1 drops focus and hides the soft keyboard, so an open keyboard does not stay on screen
    // during the slide.
    if (state == 1) {
      this.slideLayout.clearFocus();

      try {
        InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
        if (imm != null) {
          imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  public void onPanelSlide(View view, float percent) {
    // percent runs from 0 (closed) to 1 (fully slid away).
    this.slideFinished = percent >= 1.0F;
    if (percent <= 0.0F) {
      this.setPreviousPreview((Pair) null, 0.0F);
    } else if (percent < 1.0F) {
      // The preview moves from slideDistance toward 0 as the slide grows: with slideDistance -360
      // and percent 0.25 the offset is -360 * 0.75 = -270.
      this.setPreviousPreview(this.getPreviousPreview(), this.slideDistance * (1.0F - percent));
    } else {
      this.setPreviousPreview(this.getPreviousPreview(), 0.0F);
      // At full slide every child after the first is removed and the finish is posted rather than
      // run inline.
      int childCount = this.slideLayout.getChildCount();
      if (childCount >= 2) {
        this.slideLayout.removeViews(1, childCount - 1);
      }

      this.slideLayout.post(this.finishRunnable);
    }

  }

  @Override
  public void onPanelDragStateChanged(View view, boolean dragging) {
    // If the drag ends after a full slide, any pending finish is removed and posted again, so only
    // one is queued.
    if (this.slideFinished && !dragging) {
      this.slideFinished = false;
      this.slideLayout.removeCallbacks(this.finishRunnable);
      this.slideLayout.post(this.finishRunnable);
    }

  }

  /**
   * Removes the destroy observer from the previous activity and drops the cached reference.
   */
  private void detachPreviousActivity() {
    if (this.previousActivity instanceof OrientationFixHelperListener) {
      ((OrientationFixHelperListener) this.previousActivity).onExit(this.previousDestroyListener);
    }

    this.previousActivity = null;
  }

  /**
   * Clears the previous screen's own preview when it supports PreviewClearable, then hands its
   * view, offset and window background to the slide layout; a null pair clears the preview.
   */
  private void setPreviousPreview(Pair<View, Activity> previewActivity, float slideOffset) {
    if (this.slideLayout != null) {
      if (!this.showPreviousPreview) {
        slideOffset = 0.0F;
      }

      View previewView = null;
      Drawable previewBackground = null;
      Activity activity = null;
      if (previewActivity != null) {
        previewView = (View) previewActivity.first;
        activity = (Activity) previewActivity.second;
        if (previewView != null && activity instanceof PreviewClearable) {
          ((PreviewClearable) activity).clearPreview();
        }

        if (activity != null) {
          previewBackground = activity.getWindow().getDecorView().getBackground();
        }
      }

      this.slideLayout.showPreview(previewView, slideOffset, previewBackground);
    }

  }

  /**
   * Returns the cached previous activity unless it is finishing, in which case it is detached and
   * looked up again. Each newly found activity gets the destroy observer attached.
   */
  private Activity findPreviousActivity() {
    Activity temp = this.previousActivity;
    if (temp != null && temp.isFinishing()) {
      this.detachPreviousActivity();
      temp = null;
    }

    if (temp == null && this.canFindPrevious) {
      temp = this.previousActivity = ActivityStack2.findPreviousActivity(this);
      if (this.previousActivity == null) {
        this.canFindPrevious = false;
      }

      if (temp instanceof OrientationFixHelperListener) {
        ((OrientationFixHelperListener) temp).onEnter(this.previousDestroyListener);
      }
    }

    return temp;
  }

  /**
   * For a BaseFlutterActivity the preview is its cover view; for any other activity it is the view
   * found by a fixed id. The result is null when there is no previous activity.
   */
  private Pair<View, Activity> getPreviousPreview() {
    Activity preview = this.findPreviousActivity();
    return preview != null ?
            (preview instanceof BaseFlutterActivity ?
                    Pair.create(((BaseFlutterActivity) preview).obtainCoverView(), preview) :
                    Pair.create(preview.findViewById(16908290), preview)) :
            null;
  }

  @Override
  protected void onStop() {
    preStopHook(this);
  }

  /**
   * Notified when the previous activity is destroyed, so a replacement can be looked up.
   */
  private ActivityDestroyObserver previousDestroyListener = new ActivityDestroyObserver.Adapter() {
    @Override
    public void onActivityDestroyed() {
      SSFlutterActivity.this.onPreviousActivityDestroyed2();
    }
  };

  protected int animType;
  protected boolean delayOverrideTransition;

  /**
   * After detaching, the lookup runs again; if nothing is found, further lookups and sliding are
   * both turned off.
   */
  public void onPreviousActivityDestroyed2() {
    if (Logger.debug()) {
      Logger.d("SlideActivity", "onPreviousActivityDestroyed(), previous activity destroy. Current activity = " + this.getLocalClassName() + " Previous activity = " + (this.previousActivity != null ? this.previousActivity.getLocalClassName() : ""));
    }

    this.detachPreviousActivity();
    this.previousActivity = this.findPreviousActivity();
    if (Logger.debug()) {
      Logger.d("SlideActivity", "try to find previous activity = " + (this.previousActivity != null ? this.previousActivity.getLocalClassName() : "null"));
    }

    if (this.previousActivity == null) {
      this.canFindPrevious = false;
      this.setSlideable(false);
    }

  }

  public boolean getSlideable() {
    return this.slideable;
  }

  public void setSlideable(boolean slideable) {
    this.slideable = slideable;
    if (this.slideLayout != null) {
      this.slideLayout.setSlideable(slideable);
    }

  }

  public boolean resetStartActivityNum() {
    return true;
  }

  protected boolean shouldOverrideTransition() {
    return true;
  }

  protected boolean stopped = false;
  public boolean exitAnimating = false;

  /**
   * Run after a completed slide. It does nothing when the interceptor blocks it or the screen has
   * stopped; otherwise it marks the exit as animated and finishes.
   */
  private Runnable finishRunnable = new Runnable() {
    @Override
    public void run() {
      slideFinished = false;
      if (finishInterceptor != null && finishInterceptor.blocksFinish()) return;
      if (stopped) return;
      exitAnimating = true;
      SSFlutterActivity.this.finish();
    }
  };

  private View contentView = null;
}
