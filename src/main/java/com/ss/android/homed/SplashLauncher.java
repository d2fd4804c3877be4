/*
 * Controls what happens after the splash screen: whether to show the privacy dialog, run start-up
 * reporting, open the main page or the basic version, and then finish the activity. Two inputs
 * must both arrive before finishing: onSplashFinished sets isSplashShown, and launchWithFlags
 * leads, directly or after the dialog is accepted, to isLaunchDone. tryFinishLaunch and
 * finishWithoutMain finish only when both flags are set, and they use isFinishing so that the
 * finish work runs at most once. State lives in volatile flags because the dialog callback and the
 * activity calls can arrive separately.
 */
package com.ss.android.homed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.basicversion.BasicVersionService;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.initwork.InitWorkFacade;
import com.ss.android.homed.pm_app_base.mainpage.MainPageRouter;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.statement.PersonalInfoProtectDialog;
import com.ss.android.homed.pm_app_base.fullversion.FullVersionProxy;
import com.ss.android.homed.shell.StartupInitializer;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.shell.startup.MetaSecReporter;
import com.ss.android.homed.shell.startup.LaunchGate;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.SharedPrefsCache;
import com.evsaria.android.web.bridge.ToggleConfig;

public class SplashLauncher {
    public static ChangeQuickRedirect patchRedirect = null;
    /**
     * Set from the activity's isTaskRoot(), and together with isFromHot decides whether the main
     * page opens.
     */
    private volatile boolean hasIntentData;
    /**
     * Holds the first-launch flag, which makes proceed report grade and cold start even without a
     * fresh privacy agreement.
     */
    private volatile boolean isAgreed;
    /**
     * Set just before the finish work so that repeated calls do nothing.
     */
    private volatile boolean isFinishing;
    private volatile boolean isFromHot;
    private volatile boolean isLaunchDone;
    private volatile boolean isSplashShown;
    /**
     * Kept non-null while the dialog is pending, and cleared after the user answers.
     */
    private PersonalInfoProtectDialog privacyDialog;

    public void launchWithFlags(Activity activity, boolean isFirstLaunch, boolean hasIntentData2, boolean isFromHot2) {
        if (!PatchProxy.proxy(new Object[]{activity, new Byte(isFirstLaunch ? (byte) 1 : 0), new Byte(hasIntentData2 ? (byte) 1 : 0), new Byte(isFromHot2 ? (byte) 1 : 0)}, this, patchRedirect, false, 37110).isSupported) {
            this.isAgreed = isFirstLaunch;
            this.hasIntentData = hasIntentData2;
            this.isFromHot = isFromHot2;
            checkAndShowPrivacy(activity);
        }
    }

    public void onSplashFinished(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 37114).isSupported) {
            this.isSplashShown = true;
            tryFinishLaunch(activity);
        }
    }

    private void checkAndShowPrivacy(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 37112).isSupported) {
            boolean needPrivacy = InitWorkFacade.shouldShowPrivacyStatement(activity);
            boolean basicMode = FullVersionProxy.isTrialVersion();
            // With no privacy needed, or in trial mode, launch counts as done at once; trial mode
            // goes to the basic version instead of the main page.
            if (!needPrivacy || basicMode) {
                this.isLaunchDone = true;
                if (!basicMode) {
                    proceed(activity, false, false, false);
                } else {
                    finishWithoutMain(activity);
                }
                return;
            }

            // A dialog that already exists is reused, and a new one is built only after a previous
            // answer cleared it.
            if (this.privacyDialog == null) {
                this.privacyDialog = new PersonalInfoProtectDialog(activity, "page_splash", false, confirmed -> onPrivacyResult(activity, confirmed));
            }
            try {
                // The toggle is disabled while the dialog shows and enabled again only when the
                // user agrees.
                ToggleConfig.getInstance().setEnabled(false);
                this.privacyDialog.show();
            } catch (Throwable th) {
                // If the dialog cannot be shown, the splash finishes without opening any page.
                activity.finish();
            }
        }
    }

    private void onPrivacyResult(Activity activity, boolean isAgreedPrivacy) {
        if (!PatchProxy.proxy(new Object[]{activity, new Byte(isAgreedPrivacy ? (byte) 1 : 0)}, this, patchRedirect, false, 37111).isSupported) {
            if (isAgreedPrivacy) {
                ToggleConfig.getInstance().setEnabled(true);
                onAgreed(activity);
            } else {
                // Declining finishes the splash, leaving isLaunchDone false.
                activity.finish();
            }
            this.privacyDialog = null;
        }
    }

    private void onAgreed(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 37115).isSupported) {
            // Must be set before proceed so that tryFinishLaunch can complete.
            this.isLaunchDone = true;
            InitWorkFacade.restartInit(activity);
            FullVersionProxy.markFullVersion();
            proceed(activity, true, true, true);
            IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
            if (userCenterService != null) {
                userCenterService.setDebugMode(false);
            }
        }
    }

    private void reportGrade(boolean needRequestPermission, boolean isFirstScreenAdClicked) {
        if (!PatchProxy.proxy(new Object[]{new Byte(needRequestPermission ? (byte) 1 : 0), new Byte(isFirstScreenAdClicked ? (byte) 1 : 0)}, this, patchRedirect, false, 37113).isSupported) {
            // The grade work runs on a background thread, and any exception in it is dropped.
            ThreadUtils2.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37106).isSupported) {
                        try {
                            // The key is the current version code, with default "1". For example,
                            // the first run of version 100 reads "1" and stores "0" under "100",
                            // so later runs of that version read "0". The value read is what is
                            // passed to the guide service.
                            String newUser = SharedPrefsCache.getString("grade", HomeAppContext.getInstance().getVersionCode() + "", "1");
                            if (TextUtils.equals(newUser, "1")) {
                                SharedPrefsCache.putString("grade", HomeAppContext.getInstance().getVersionCode() + "", "0");
                            }
                            GuideService service = ServiceLocator.getGuideService();
                            if (service != null) {
                                service.setGuideState(newUser, needRequestPermission, isFirstScreenAdClicked);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    private void proceed(Activity activity, boolean isAgreedPrivacy, boolean needRequestPermission, boolean isFirstScreenAdClicked) {
        if (!PatchProxy.proxy(new Object[]{activity, new Byte(isAgreedPrivacy ? (byte) 1 : 0), new Byte(needRequestPermission ? (byte) 1 : 0), new Byte(isFirstScreenAdClicked ? (byte) 1 : 0)}, this, patchRedirect, false, 37107).isSupported) {
            // Reporting happens after a fresh agreement, or on the first launch in the process.
            boolean shouldTrack = isAgreedPrivacy || this.isAgreed;
            if (shouldTrack) {
                reportGrade(needRequestPermission, isFirstScreenAdClicked);
                try {
                    MetaSecReporter.reportColdStart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tryFinishLaunch(activity);
        }
    }

    private void tryFinishLaunch(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 37108).isSupported) {
            // The gate opens as soon as launch is done, even if the splash is not yet shown.
            if (this.isLaunchDone) {
                LaunchGate.open();
            }
            if (activity != null) {
                // This requires both the launch and the splash to be done. Setting isFinishing
                // first makes a second call, such as from onSplashFinished after proceed, skip
                // this block.
                if (this.isLaunchDone && this.isSplashShown && !this.isFinishing) {
                    this.isFinishing = true;
                    StartupInitializer.awaitAllAndRelease();
                    // The main page opens unless this is a hot splash in a task the activity does
                    // not root. For example, with isFromHot true and hasIntentData false, the
                    // splash only finishes, showing the activity beneath.
                    if (this.hasIntentData || !this.isFromHot) {
                        if (activity.getIntent() != null) {
                            Uri data = activity.getIntent().getData();
                            resolveUri(activity, data);
                        }
                        LaunchGate.open();
                        openMainPage(activity);
                    }
                    activity.finish();
                }
            }
        }
    }

    private void openMainPage(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 37116).isSupported) {
            IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
            // The main page opens only when the user center service is available, and the intent
            // data passed to it may be null.
            if (userCenterService != null) {
                Uri data = null;
                if (activity.getIntent() != null) {
                    data = activity.getIntent().getData();
                }
                MainPageRouter.openMainPage(activity, data);
            }
        }
    }

    private void finishWithoutMain(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 37117).isSupported) {
            if (this.isLaunchDone) {
                LaunchGate.open();
            }
            if (activity != null) {
                // Uses the same gating as tryFinishLaunch, but reports cold start on every run and
                // initializes the basic version service instead of the main page.
                if (this.isLaunchDone && this.isSplashShown && !this.isFinishing) {
                    this.isFinishing = true;
                    StartupInitializer.awaitAllAndRelease();
                    try {
                        MetaSecReporter.reportColdStart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (this.hasIntentData || !this.isFromHot) {
                        BasicVersionService basicVersionService = ServiceLocator.getDownloadService();
                        if (basicVersionService != null) {
                            basicVersionService.initialize(activity, false);
                        }
                    }
                    activity.finish();
                }
            }
        }
    }

    /**
     * Returns the given Uri unchanged.
     */
    private static final Uri resolveUri(Activity activity, Uri uri) {
        return uri;
    }
}
