/*
 * Splash screen activity that checks its launch intent, prepares deep-link data and hands control
 * to SplashLauncher, which decides when to open the main page and finish. onCreate goes to
 * handleLaunchIntent, which may finish right away for a null intent or a repeated launcher start
 * in an existing task. Otherwise it runs splash init, copies a push URL into the intent data,
 * tracks the push click, creates the launcher and then calls it twice in a fixed order. Lifecycle
 * events are forwarded to an optional PopupSession, and onStop is routed through a Lancet hook.
 * Each method first checks PatchProxy and skips its body when a hotfix handles it.
 */
package com.ss.android.homed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.agilelogger.ALog;
import com.ss.android.homed.pi_basemodel.popup.PopupMarker;
import com.ss.android.homed.pi_basemodel.popup.PopupSession;
import com.ss.android.homed.pi_basemodel.popup.Popup;
import com.ss.android.homed.pi_push.IPushService;
import com.ss.android.homed.pm_app_base.initwork.InitWorkFacade;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.shell.init.SplashInit;
import com.ss.android.homed.shell.monitor.launchtrace.LaunchTracer;
import com.ss.android.homed.splash.SplashManager;
import com.evsaria.android.uikit.base.DecorateStyle;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class SplashActivity extends Activity {
    public static ChangeQuickRedirect patchRedirect = null;

    /**
     * Created in handleLaunchIntent, and stays null if the activity finished before reaching that
     * step.
     */
    public SplashLauncher launchHelper;
    private SplashManager splashManager;
    /**
     * Forwarding of lifecycle callbacks happens only while this is non-null.
     */
    private PopupSession lifecycleListener;

    /**
     * Result of HomeApplication.initFlutter, true only for the first splash in the process; back
     * presses are ignored unless it is true.
     */
    private boolean firstLaunch;
    private final PopupMarker stateCallback = new PopupMarker() {
    };
    private final Popup.Marker pushCallback = new Popup.Marker() {
    };

    /**
     * Read from the hot_splash extra that launchHotSplash puts into its intent.
     */
    private boolean isHotSplash;

    // onStop wrapper woven in by Lancet
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void hookOnStop(SplashActivity _this) {
        // When the hotfix handles this call, notifyStop is skipped, so super.onStop does not run
        // from here either.
        if (PatchProxy.proxy(new Object[0], _this, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // This runs the framework onStop and the listener, because onStop itself only delegates to
        // this hook.
        _this.notifyStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity activity = (Activity) _this;
            // Forces a pre-draw pass on API 21 and above, and any error thrown by it is swallowed
            // so that stopping is not interrupted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable unused) {
                }
            }
        }
    }

    /**
     * Static, so the proxy call passes a null receiver; a null activity means no intent is
     * started.
     */
    public static void launchHotSplash(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 37103).isSupported) {
            ALog.w("splashinfo", "SplashActivity launch: ");
            if (activity != null) {
                Intent intent = new Intent(activity, SplashActivity.class);
                // handleLaunchIntent reads this extra back to mark the launch as hot.
                intent.putExtra("hot_splash", true);
                intent.setFlags(6291456);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hotfix check wraps the super call as well, so a patched onCreate must call super
        // itself.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 37096).isSupported) {
            super.onCreate(savedInstanceState);
            ALog.w("splashinfo", "SplashActivity  onCreate: ");
            LaunchTracer.traceActivity(this, 20000L);
            handleLaunchIntent(getIntent());
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37097).isSupported) {
            super.onStart();
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onStart();
            }
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37099).isSupported) {
            super.onResume();
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37102).isSupported) {
            super.onPause();
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        // Both super.onStop and listener forwarding come from notifyStop, reached through
        // hookOnStop.
        hookOnStop(this);
    }

    public void notifyStop() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37095).isSupported) {
            super.onStop();
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onStop();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When firstLaunch is false the back press is dropped: neither super nor finish runs, so
        // the splash stays until the launcher finishes it.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37101).isSupported && firstLaunch) {
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onBackPressed();
            }
            finish();
        }
    }

    private void handleLaunchIntent(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, false, 37098).isSupported) {
            // A missing intent ends the splash before any init or launcher work.
            if (intent == null) {
                finish();
                return;
            }
            // A launcher MAIN intent without data that arrives in a task this activity does not
            // root just finishes, leaving the existing task on screen.
            if (!isTaskRoot() && intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(action) && intent.getData() == null) {
                    finish();
                    return;
                }
            }
            SplashInit.onSplashCreate(this, InitWorkFacade.shouldShowPrivacyStatement(this));
            // Must run before the launcher reads intent data, because it may replace that data
            // with the push URL.
            parseDeepLink(intent);
            trackPushClick();
            this.splashManager = ServiceLocator.getSearchService();

            // Must be created before startLaunchFlow, which calls into it.
            this.launchHelper = new SplashLauncher();
            DecorateStyle.setStyle("decorate");
            if (getIntent() != null) {
                this.isHotSplash = getIntent().getBooleanExtra("hot_splash", false);
            }
            // Marks the splash as shown before launchWithFlags runs, so the flow can finish as
            // soon as launch is done. For example, with no privacy dialog, the call in
            // startLaunchFlow does nothing yet, and launchWithFlags then sets isLaunchDone and
            // finishes.
            startLaunchFlow();

            this.firstLaunch = HomeApplication.initFlutter();
            // isTaskRoot() is passed as the launcher's hasIntentData flag, which, together with
            // isHotSplash, decides whether the main page opens.
            this.launchHelper.launchWithFlags(this, this.firstLaunch, isTaskRoot(), this.isHotSplash);
        }
    }

    private void parseDeepLink(Intent intent) {
        // msgId of -1 and a null msgStrId mean that no message id was found.
        if (!PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, false, 37100).isSupported && intent != null) {
            int msgId = -1;
            String msgStrId = null;
            if (intent.hasExtra("msg_id")) {
                // The id is read both as a String and as an int, each inside its own guard, so
                // that a failure in one read does not stop the other.
                try {
                    msgStrId = intent.getStringExtra("msg_id");
                } catch (Exception ex2) {
                }
                try {
                    msgId = intent.getIntExtra("msg_id", -1);
                } catch (Exception ex1) {
                }
            }
            String url = intent.getStringExtra("open_url");
            // The URL becomes the intent data only when open_url is non-empty and some message id
            // exists. For example, int msg_id 42 with open_url set gives msgId 42 and the data is
            // replaced, while a missing msg_id leaves the data unchanged.
            if (!TextUtils.isEmpty(url) && (!TextUtils.isEmpty(msgStrId) || msgId != -1)) {
                try {
                    Uri originUri = Uri.parse(url);
                    intent.setData(originUri);
                } catch (Exception ex) {
                }
            }
        }
    }

    private void trackPushClick() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37104).isSupported) {
            IPushService pushService = com.bytedance.ies.sm.d.a(IPushService.class);
            // Click tracking is skipped when the service lookup yields null.
            if (pushService != null) {
                pushService.trackClickPush(this);
            }
        }
    }

    private void startLaunchFlow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37105).isSupported) {
            // Sets the launcher's splash-shown flag and tries to finish, which only succeeds once
            // launch is also done.
            this.launchHelper.onSplashFinished(this);
        }
    }
}
