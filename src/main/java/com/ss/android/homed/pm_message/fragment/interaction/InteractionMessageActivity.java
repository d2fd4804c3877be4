/*
 * Opens a screen that hosts a single InteractionMessageFragment and passes it a type string and
 * log params. start packs both into the launching Intent, and onCreate reads them back through
 * readFromPageId before building the fragment's argument Bundle, so that order must be kept.
 * finish lets the fragment handle the back action before the activity closes. onStop is routed
 * through hookOnStop, which runs the framework stop first and may then flush pre-draw callbacks.
 * Each method first asks PatchProxy, and when it reports the call as supported the body is skipped
 * or its result is returned instead.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.BaseViewModel;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class InteractionMessageActivity extends BaseActivity<BaseViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and null until onCreate creates it, which is why finish checks it before
     * use.
     */
    InteractionMessageFragment interactionFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ILogParams logParams;
    private String type;

    /**
     * The annotations name Activity.onStop as the target, and onStop below also calls this method
     * directly.
     */
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void hookOnStop(InteractionMessageActivity interactionMessageActivity) {
        if (PatchProxy.proxy(new Object[0], interactionMessageActivity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The framework stop always runs first, even when the pre-draw flush below is skipped.
        interactionMessageActivity.superOnStop();
        // Flush pending pre-draw callbacks while the enter-transition crash optimizer is active
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // The flush runs only on API 21 and above, and any Throwable from the dispatch is
            // swallowed so stopping never fails because of it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    interactionMessageActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static void start(Context context, String type, ILogParams logParams) {
        // With a null context nothing is launched and the caller gets no error.
        if (!PatchProxy.proxy(new Object[]{context, type, logParams}, null, changeQuickRedirect, true, 48552).isSupported && context != null) {
            Intent intent = new Intent(context, InteractionMessageActivity.class);
            intent.putExtra("type", type);
            // The log params travel as Intent extras so readFromPageId can recover them with
            // LogParams.readFromIntent.
            LogParams.insertToIntent(intent, logParams);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 48551).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before the Bundle below is filled, because it sets the type and logParams
        // fields that the fragment receives.
        readFromPageId();
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        this.fragmentManager = getSupportFragmentManager();
        FragmentManager fragmentManager = this.fragmentManager;
        // If the manager or transaction is null, the fragment is silently not created and
        // interactionFragment stays null.
        if (fragmentManager != null) {
            this.fragmentTransaction = fragmentManager.beginTransaction();
            FragmentTransaction transaction = this.fragmentTransaction;
            if (transaction != null) {
                this.interactionFragment = new InteractionMessageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", this.type);
                LogParams.insertToBundle(bundle, this.logParams);
                this.interactionFragment.setArguments(bundle);
                // Adds the fragment into the container view with this resource id; commit
                // schedules the transaction rather than running it at once.
                this.fragmentTransaction.add(2131297345, this.interactionFragment);
                this.fragmentTransaction.commit();
            }
        }
    }

    private void readFromPageId() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48553).isSupported) {
            Intent intent = getIntent();
            // With no Intent, type and logParams stay null and the fragment receives a null type.
            if (intent != null) {
                this.logParams = LogParams.readFromIntent(intent);
                this.type = intent.getStringExtra("type");
            }
        }
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48554).isSupported) {
            InteractionMessageFragment interactionMessageFragment = this.interactionFragment;
            // If finish is called before onCreate built the fragment, onHeaderBack is skipped and
            // the activity still closes.
            if (interactionMessageFragment != null) {
                interactionMessageFragment.onHeaderBack();
            }
            super.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492944;
    }

    /**
     * A static method cannot call super.onStop on an instance, so this public bridge lets
     * hookOnStop reach the framework stop.
     */
    public void superOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Sends the stop through the hook so the framework stop and the optional flush happen in
        // that order.
        hookOnStop(this);
    }
}
