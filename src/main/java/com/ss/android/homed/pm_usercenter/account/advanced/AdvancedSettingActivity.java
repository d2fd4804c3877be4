/*
 * Opens a screen that hosts AdvancedSettingFragment and carries log parameters into it. start puts
 * the parameters in the launching intent. onCreate reads them back into logParams through
 * readFromPageId, copies them into the fragment's arguments and places the fragment in
 * R.id.fl_content. A result of RESULT_OK for request code 1001 closes the activity. onStop goes
 * through the static preDrawOnStop hook, which runs Activity.onStop via callSuperOnStop and then
 * forces a pre-draw pass on the window's decor view. Most methods first ask PatchProxy and return
 * at once when it reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.account.advanced;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class AdvancedSettingActivity extends LoadingActivity<AdvancedSettingActivityViewModel> {
    public static ChangeQuickRedirect quickRedirect;
    private ILogParams logParams;


    /**
     * Lancet insert hook on Activity.onStop for leaf classes. This class's onStop calls it
     * directly, so every stop passes through here.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void preDrawOnStop(final AdvancedSettingActivity advancedSettingActivity) {
        if(PatchProxy.proxy(new Object[0],advancedSettingActivity,EnterTransitionLancet.changeQuickRedirect,false,27663).isSupported) {
            return;
        }
        // Activity.onStop runs from here and not from onStop itself, so the guarded early return
        // above skips it as well.
        advancedSettingActivity.callSuperOnStop();
        // The pre-draw dispatch needs a context held by EnterTransitionCrashOptimizer and API
        // level 21 or higher; otherwise stopping is only the superclass call.
        if(EnterTransitionCrashOptimizer.getContext() != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)){
            try{
                advancedSettingActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            }catch (Throwable e){

            }
        }
    }


    public static void start(Context context, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, iLogParams}, null, quickRedirect, true, 50233).isSupported) {
            return;
        }

        Intent intent = new Intent(context, AdvancedSettingActivity.class);
        // The log parameters travel in the intent extras until readFromPageId reads them back in
        // onCreate.
        LogParams.insertToIntent(intent, iLogParams);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 50235).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        getToolBar().setTitle("\u9ad8\u7ea7\u8bbe\u7f6e");
        getToolBar().applyDefaultStyle();
        getToolBar().setShadowVisibility(View.GONE);

        // Must run before the bundle is built; otherwise logParams is still null when it is copied
        // into the fragment arguments. When there is no intent it stays null anyway.
        readFromPageId();
        AdvancedSettingFragment advancedSettingFragment = new AdvancedSettingFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, logParams);
        advancedSettingFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, advancedSettingFragment).commit();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 50234).isSupported) {
            return;
        }
        if (null != getIntent()) {
            logParams = LogParams.readFromIntent(getIntent());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, quickRedirect, false, 50236).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code AdvancedSettingFragmentViewModel passes to
        // CancelAccountActivity.startForResult, so a RESULT_OK carrying that code closes this
        // screen too.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advanced_setting;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }
    /**
     * Lets the static hook reach Activity.onStop, since super cannot be used from a static method.
     */
    public  void  callSuperOnStop(){
        super.onStop();
    }
    @Override
    public void onStop() {
        preDrawOnStop(this);
    }
}
