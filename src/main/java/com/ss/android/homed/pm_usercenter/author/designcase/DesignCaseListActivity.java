/*
 * Hosts one DesignCaseListFragment in company mode under a toolbar titled 真实案例. start packs the
 * user id, company id, actor style and log params into the intent. onCreate reads them back
 * through readFromPageId and forwards them as fragment arguments, adding enter_from=click_more to
 * the log params. onStop is routed through dispatchPreDrawOnStop, which runs the framework onStop
 * and then dispatches pre-draw on the window's view tree.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class DesignCaseListActivity extends BaseActivity<DesignCaseListViewModel4Activity> {

  public static ChangeQuickRedirect changeQuickRedirect130;
  private String userId;
  private String companyId;
  private String actorStyle;
  private ILogParams logParams;

  /**
   * The extra keys must match the ones readFromPageId reads, so renaming a key means changing both
   * methods.
   */
  public static void start(Context context, String userId, String companyId, String actorStyle, ILogParams params) {
    if(PatchProxy.proxy(new Object[]{context, userId, companyId, actorStyle, params}, null, changeQuickRedirect130, true, 51256).isSupported) {
      return;
    }

    Intent intent = new Intent(context, DesignCaseListActivity.class);
    intent.putExtra("user_id", userId);
    intent.putExtra("actor_style", actorStyle);
    intent.putExtra("company_id", companyId);
    // The log params travel inside the intent and are recovered in readFromPageId with
    // LogParams.readFromIntent.
    LogParams.insertToIntent(intent, params);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect130, false, 51253).isSupported) {
      return;
    }

    super.onCreate(savedInstanceState);
    ActivityHelper.init(this);
    StatusBarUtils.enableLightStatusBar(this);
    // Must run before the fragment arguments are built, because it fills the fields that are
    // copied into them.
    readFromPageId();
    getToolBar().setTitle("真实案例");
    getToolBar().showBackButton();
    DesignCaseListFragment fragment = new DesignCaseListFragment();
    Bundle arguments = new Bundle();
    arguments.putString("user_id", userId);
    arguments.putString("mode", "company");
    arguments.putString("actor_style", actorStyle);
    arguments.putString("company_id", companyId);
    // The fragment's log params start from enter_from=click_more, and the params read from the
    // intent are then passed to put on that set.
    LogParams.insertToBundle(arguments, LogParams.create("enter_from", "click_more").put(logParams));
    fragment.setArguments(arguments);
    // replace leaves only this fragment in the container, swapping out whatever was there before.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_common_fragment_container;
  }

  @Override
  public boolean hasToolBar() {
    return true;
  }

  public void updateTitle(String title) {
    if(PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect130, false, 51254).isSupported) {
      return;
    }

    // A null or empty title is ignored, so the toolbar keeps its current text.
    if (!TextUtils.isEmpty(title)) {
      getToolBar().setTitle(title);
    }
  }

  private void readFromPageId() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect130, false, 51255).isSupported) {
      return;
    }

    Intent intent = getIntent();
    // With no intent the fields stay null, and the fragment then receives null arguments.
    if (intent == null) return;
    userId = intent.getStringExtra("user_id");
    actorStyle = intent.getStringExtra("actor_style");
    companyId = intent.getStringExtra("company_id");
    logParams = LogParams.readFromIntent(intent);
  }

  // Injected into onStop: runs the real onStop, then flushes pending pre-draw listeners
  @Insert(mayCreateSuper = true, value = "onStop")
  @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
  public static void dispatchPreDrawOnStop(DesignCaseListActivity activity) {
    if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
      return;
    }

    // The framework onStop runs first, so the early returns below skip only the pre-draw dispatch.
    activity.callSuperOnStop();
    Context context = EnterTransitionCrashOptimizer.getContext();
    // Without a context from the optimizer the pre-draw dispatch is skipped.
    if (context == null) {
      return;
    }

    Activity activity2 = activity;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return;
    }

    // Any throwable from the window or its view tree is swallowed, so stopping the activity does
    // not fail at this step.
    try {
      activity2.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
    }catch (Throwable ignored) {}
  }

  /**
   * Gives the static routine a way to reach super.onStop, which it cannot call directly.
   */
  public void callSuperOnStop() {
    super.onStop();
  }

  @Override
  public void onStop() {
    // The injected routine already calls callSuperOnStop, so calling super.onStop here as well
    // would run it twice.
    dispatchPreDrawOnStop(this);
  }

}
