/*
 * Shows the settings page: it finds the row views, wires their clicks and mirrors four view model
 * LiveData values into two labels, the version text and a red dot. onActivityCreated reads the
 * entry source, builds the views, sets up the debug entry, observes the view model and starts it.
 * onStop and onResume share the stopped flag, so the notification status reloads only after a
 * stop. Each click passes through the double-click intercept aspect into handleClick_aroundBody6,
 * which picks a branch by the clicked view and, for most rows, calls the view model through the
 * not-null view model aspect.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.business.bm_mine.page.settings.NotifySettingsActivity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.utils.constants.ConstantsHM;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the click listener for seven of its own rows; the debug entry has a separate listener.
 * The generic argument fixes the type that getViewModel returns.
 */
public class SettingFragment extends LoadingFragment<SettingViewModel4Fragment> implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class. When that call reports isSupported, the
     * method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    public TextView accountText;
    private LinearLayout aboutLayout;
    private LinearLayout checkUpdateLayout;
    private LinearLayout clearFileLayout;
    private LinearLayout commonWordsLayout;
    private TextView debugEntry;
    /**
     * Read from the arguments under "enter_from". It stays null when there are no arguments or the
     * key is absent, and is passed as is into every click, enter and stay report.
     */
    private String enterFrom;
    private LinearLayout feedbackLayout;
    private TextView hintText;
    private TextView labelText;
    private boolean needsRefresh;
    public View redDot;
    private TextView subtitleText;
    public TextView statusText;
    /**
     * Set by onStop and consumed by onResume. It lets a resume that follows a stop be told apart
     * from the first resume after creation.
     */
    private boolean stopped;
    public TextView versionText;
    private LinearLayout messageLayout;
    private TextView logoutButton;
    /**
     * One static part for each advised call, all built once in initJoinPoints. They stay null if
     * PatchProxy takes that call.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart checkNotificationJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart logoutJoinPoint;
    private static JoinPoint.StaticPart aboutJoinPoint;
    private static JoinPoint.StaticPart clearFileJoinPoint;
    private static JoinPoint.StaticPart checkUpdateJoinPoint;
    private static JoinPoint.StaticPart setCommonMsgJoinPoint;

    static {
        // Runs once at class load, so the static parts exist before any lifecycle callback or
        // click builds a join point from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 63992).isSupported) {
            return;
        }
        Factory factory = new Factory("SettingFragment.java", SettingFragment.class);
        // Each static part records the kind of join point and the signature the aspect receives:
        // method name, declaring type, parameter types and names, and return type.
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.setting.SettingViewModel4Fragment", "java.lang.String:java.lang.String:android.content.Context", "fromId:pageId:context", "", "void"), 93);
        checkNotificationJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "checkNotificationEnabled", "com.ss.android.homed.pm_usercenter.setting.SettingViewModel4Fragment", "android.content.Context", "context", "", "void"), 114);
        logoutJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "logout", "com.ss.android.homed.pm_usercenter.setting.SettingViewModel4Fragment", "android.content.Context", "context", "", "void"), 234);
        aboutJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "about", "com.ss.android.homed.pm_usercenter.setting.SettingViewModel4Fragment", "android.content.Context", "context", "", "void"), 236);
        clearFileJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "clearFile", "com.ss.android.homed.pm_usercenter.setting.SettingViewModel4Fragment", "android.content.Context", "context", "", "void"), 238);
        checkUpdateJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "checkUpdate", "com.ss.android.homed.pm_usercenter.setting.SettingViewModel4Fragment", "android.content.Context", "context", "", "void"), 240);
        setCommonMsgJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setCommonMsg", "com.ss.android.homed.pm_usercenter.setting.SettingViewModel4Fragment", "android.content.Context:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:logParams", "", "void"), 245);
        // Unlike the view model calls above, which are method-call join points, this one describes
        // the execution of the fragment's own click handler.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.setting.SettingFragment", "android.view.View", "v", "", "void"), 228);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 64006).isSupported) {
                return;
            }
            super.onActivityCreated(bundle);
            this.needsRefresh = false;
            // Clearing the flag here means the first onResume after creation does not reload the
            // notification status. Only a resume that follows onStop does.
            this.stopped = false;
            // The order matters. enterFrom must be read before any report uses it. initViews must
            // find debugEntry before setupDebugEntry touches it, and must find every view the
            // observers write to before observeViewModel attaches them.
            parseArguments();
            initViews();
            setupDebugEntry();
            observeViewModel();
            SettingViewModel4Fragment settingViewModel4Fragment = getViewModel();
            String fromPageId = getDescription();
            String pageId = getPageId();
            Context context = getContext();
            // The view model is the join point's target and the three values are its arguments.
            // The closure array holds the body's arguments in the same order, starting with this
            // fragment and ending with the join point.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, settingViewModel4Fragment, new Object[]{fromPageId, pageId, context});
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SettingFragmentInitAdvice(new Object[]{this, settingViewModel4Fragment, fromPageId, pageId, context, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Bodies of the advised calls, run by the aspects through their closures.
    static final void runStartPage_aroundBody0(SettingFragment settingFragment, SettingViewModel4Fragment settingViewModel4Fragment, String phone, String token, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{settingFragment, settingViewModel4Fragment, phone, token, context, joinPoint}, null, quickRedirect, true, 63990).isSupported) {
            return;
        }
        settingViewModel4Fragment.bindAccount(phone, token, context);
    }

    private void parseArguments() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63997).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        // Bundle.getString returns null for a missing key, so enterFrom is null both here and when
        // there are no arguments at all.
        if (arguments != null) {
            this.enterFrom = arguments.getString("enter_from");
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63989).isSupported) {
            return;
        }
        super.onStop();
        // Marks that the page left the screen, so the next onResume reloads the notification
        // status.
        this.stopped = true;
    }

    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64004).isSupported) {
                return;
            }
            super.onResume();
            // The flag is cleared before the reload, so later resumes without a stop in between
            // skip it. A status changed while the page was hidden, for example in the notify
            // settings page this fragment opens, is read again.
            if (this.stopped) {
                this.stopped = false;
                SettingViewModel4Fragment settingViewModel4Fragment = getViewModel();
                Context context = getContext();
                JoinPoint joinPoint = Factory.makeJP(checkNotificationJoinPoint, this, settingViewModel4Fragment, context);
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SettingFragmentContextClickAdvice(new Object[]{this, settingViewModel4Fragment, context, joinPoint}).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Run by the aspect from onResume; it reloads the notification status for the context captured
     * at resume time.
     */
    static final void runCheckNotification_aroundBody2(SettingFragment settingFragment, SettingViewModel4Fragment settingViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{settingFragment, settingViewModel4Fragment, context, joinPoint}, null, quickRedirect, true, 64002).isSupported) {
            return;
        }
        settingViewModel4Fragment.loadNotificationStatus(context);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64001).isSupported) {
            return;
        }
        getToolBar().setTitle("设置");
        getToolBar().initStyle();
        getToolBar().setShadowVisibility(View.GONE);
        this.messageLayout = (LinearLayout) findView(2131297548);
        // The status label is looked up inside the message row, not in the whole page, so the row
        // must be found first.
        this.statusText = (TextView) this.messageLayout.findViewById(2131298507);
        this.commonWordsLayout = (LinearLayout) findView(2131297463);
        this.feedbackLayout = (LinearLayout) findView(2131297448);
        this.labelText = (TextView) findView(2131298503);
        this.aboutLayout = (LinearLayout) findView(2131297263);
        this.subtitleText = (TextView) findView(2131298982);
        this.clearFileLayout = (LinearLayout) findView(2131297314);
        this.accountText = (TextView) findView(2131298881);
        this.checkUpdateLayout = (LinearLayout) findView(2131297651);
        this.logoutButton = (TextView) findView(2131298612);
        // Found here, but its visibility and listener are set in setupDebugEntry; it is left out
        // of the row listeners below.
        this.debugEntry = (TextView) findView(2131298750);
        this.redDot = findView(2131299417);
        this.versionText = (TextView) findView(2131298981);
        this.hintText = (TextView) findView(2131298343);
        // These seven views route to this fragment's onClick. A view not registered here never
        // reaches handleClick_aroundBody6.
        this.messageLayout.setOnClickListener(this);
        this.aboutLayout.setOnClickListener(this);
        this.clearFileLayout.setOnClickListener(this);
        this.logoutButton.setOnClickListener(this);
        this.checkUpdateLayout.setOnClickListener(this);
        this.commonWordsLayout.setOnClickListener(this);
        this.feedbackLayout.setOnClickListener(this);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63991).isSupported) {
            return;
        }
        // Each observer uses the fragment as lifecycle owner, so LiveData delivers values only
        // while the fragment is started and drops the observer when it is destroyed.
        getViewModel().notificationEnabled.observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object value) {
                updateStatusText((Boolean) value);
            }

            public void updateStatusText(Boolean isEnabled) {
                if (PatchProxy.proxy(new Object[]{isEnabled}, this, quickRedirect, false, 63973).isSupported) {
                    return;
                }
                // Picks one of two labels and colours from the boolean: enabled shows grey
                // #999999, disabled shows dark #222222.
                SettingFragment.this.statusText.setText(isEnabled.booleanValue() ? "\u5df2\u5f00\u542f" : "\u53bb\u5f00\u542f");
                SettingFragment.this.statusText.setTextColor(Color.parseColor(isEnabled.booleanValue() ? "#999999" : "#222222"));
            }
        });
        getViewModel().getCacheSizeText().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object value) {
                updateAccountText((String) value);
            }

            public void updateAccountText(String account) {
                if (PatchProxy.proxy(new Object[]{account}, this, quickRedirect, false, 63974).isSupported) {
                    return;
                }
                SettingFragment.this.accountText.setText(account);
            }
        });
        getViewModel().getPhoneNumber().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object value) {
                updateVersionText((String) value);
            }

            public void updateVersionText(String version) {
                if (PatchProxy.proxy(new Object[]{version}, this, quickRedirect, false, 63975).isSupported) {
                    return;
                }
                // Prefixes the value. For example, "1.0" shows as "V 1.0", and a null value shows
                // as "V null" through string concatenation.
                SettingFragment.this.versionText.setText("V " + version);
            }
        });
        getViewModel().getToggleState().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object value) {
                updateRedDot((Boolean) value);
            }

            public void updateRedDot(Boolean showRedDot) {
                if (PatchProxy.proxy(new Object[]{showRedDot}, this, quickRedirect, false, 63976).isSupported) {
                    return;
                }
                // A null toggle state would throw on unboxing.
                SettingFragment.this.redDot.setVisibility(showRedDot.booleanValue() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setupDebugEntry() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63998).isSupported) {
            return;
        }
        // When ConstantsHM.DEBUG is true the entry is shown with its own listener. Otherwise it is
        // hidden with GONE and gets no listener.
        if (ConstantsHM.DEBUG) {
            this.debugEntry.setVisibility(View.VISIBLE);
            this.debugEntry.setOnClickListener(new DebugEntryClickListener(this));
        } else {
            this.debugEntry.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the clicked view by reference against each row field in turn and runs the first
     * match. A view matching no field does nothing. Rows that call the view model wrap the call in
     * a join point and a closure for the not-null view model aspect.
     */
    static final void handleClick_aroundBody6(SettingFragment settingFragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{settingFragment, view, joinPoint}, null, quickRedirect, true, 64007).isSupported) {
            return;
        }
        if (settingFragment.messageLayout == view) {
            // The message row reports the click and opens the notify settings (whose page names
            // this page and row as where it is entered from).
            UserCenterLogHelper.reportClickSimple(settingFragment.getDescription(), settingFragment.getPageId(), "btn_set_message", "set_module", settingFragment.enterFrom, settingFragment.getImpressionHelper());
            settingFragment.startActivity(new Intent(view.getContext(), NotifySettingsActivity.class));
        } else if (settingFragment.logoutButton == view) {
            SettingViewModel4Fragment viewModel = settingFragment.getViewModel();
            // Logout takes its context from the clicked view, while the about, clear and update
            // rows pass the fragment's activity.
            Context context = view.getContext();
            JoinPoint callJoinPoint = Factory.makeJP(logoutJoinPoint, settingFragment, viewModel, context);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SettingFragmentCacheAdvice(new Object[]{settingFragment, viewModel, context, callJoinPoint}).linkClosureAndJoinPoint(4112));
        } else if (settingFragment.aboutLayout == view) {
            SettingViewModel4Fragment viewModel = settingFragment.getViewModel();
            // getActivity() returns null once the fragment is detached, and the value goes into
            // the closure unchecked.
            FragmentActivity activity = settingFragment.getActivity();
            JoinPoint callJoinPoint = Factory.makeJP(aboutJoinPoint, settingFragment, viewModel, activity);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SettingFragmentContextAdvice(new Object[]{settingFragment, viewModel, activity, callJoinPoint}).linkClosureAndJoinPoint(4112));
        } else if (settingFragment.clearFileLayout == view) {
            SettingViewModel4Fragment viewModel = settingFragment.getViewModel();
            FragmentActivity activity = settingFragment.getActivity();
            JoinPoint callJoinPoint = Factory.makeJP(clearFileJoinPoint, settingFragment, viewModel, activity);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SettingFragmentDialogAdvice(new Object[]{settingFragment, viewModel, activity, callJoinPoint}).linkClosureAndJoinPoint(4112));
        } else if (settingFragment.checkUpdateLayout == view) {
            SettingViewModel4Fragment viewModel = settingFragment.getViewModel();
            FragmentActivity activity = settingFragment.getActivity();
            JoinPoint callJoinPoint = Factory.makeJP(checkUpdateJoinPoint, settingFragment, viewModel, activity);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SettingFragmentLogoutAdvice(new Object[]{settingFragment, viewModel, activity, callJoinPoint}).linkClosureAndJoinPoint(4112));
        } else if (settingFragment.commonWordsLayout == view) {
            // The entry source joins module and row with "$". These params are built before the
            // advised call, and the click is reported after it, unlike the message row, which
            // reports before opening its page.
            ILogParams logParams = LogParams.create().setEnterFrom("set_module$btn_set_common_words");
            SettingViewModel4Fragment viewModel = settingFragment.getViewModel();
            Context context = settingFragment.getContext();
            JoinPoint callJoinPoint = Factory.makeJP(setCommonMsgJoinPoint, settingFragment, viewModel, context, logParams);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SettingFragmentLogAdvice(new Object[]{settingFragment, viewModel, context, logParams, callJoinPoint}).linkClosureAndJoinPoint(4112));
            UserCenterLogHelper.reportClickSimple(settingFragment.getDescription(), settingFragment.getPageId(), "btn_set_common_words", "set_module", settingFragment.enterFrom, settingFragment.getImpressionHelper());
        } else if (settingFragment.feedbackLayout == view) {
            UserCenterManager userCenterManager = UserCenterManager.getInstance();
            // When no manager instance is returned, the feedback row does nothing.
            if (userCenterManager != null) {
                userCenterManager.parseUri(settingFragment.getContext(), Uri.parse("https%3A%2F%2Fdocs.example%2Fdocx%2Fsample"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 63996).isSupported) {
                return;
            }
            // The fragment is both this and the target of the execution join point. The aspect's
            // around advice decides whether the closure runs handleClick_aroundBody6.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new SettingFragmentViewAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, leaves onClick unchanged and
            // unwrapped. The rethrow call never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * Run by the aspect for the logout row; it calls logout with the clicked view's context.
     */
    static final void runLogout_aroundBody10(SettingFragment settingFragment, SettingViewModel4Fragment settingViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{settingFragment, settingViewModel4Fragment, context, joinPoint}, null, quickRedirect, true, 63993).isSupported) {
            return;
        }
        settingViewModel4Fragment.logout(context);
    }

    /**
     * Run by the aspect for the about row; it opens the about page with the fragment's activity.
     */
    static final void runAbout_aroundBody14(SettingFragment settingFragment, SettingViewModel4Fragment settingViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{settingFragment, settingViewModel4Fragment, context, joinPoint}, null, quickRedirect, true, 64005).isSupported) {
            return;
        }
        settingViewModel4Fragment.openAboutPage(context);
    }

    /**
     * Run by the aspect for the clear-file row; it calls clearCache with the fragment's activity.
     */
    static final void runClearFile_aroundBody18(SettingFragment settingFragment, SettingViewModel4Fragment settingViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{settingFragment, settingViewModel4Fragment, context, joinPoint}, null, quickRedirect, true, 64003).isSupported) {
            return;
        }
        settingViewModel4Fragment.clearCache(context);
    }

    /**
     * Run by the aspect for the update row; it calls checkUpdate with the fragment's activity.
     */
    static final void runCheckUpdate_aroundBody22(SettingFragment settingFragment, SettingViewModel4Fragment settingViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{settingFragment, settingViewModel4Fragment, context, joinPoint}, null, quickRedirect, true, 63994).isSupported) {
            return;
        }
        settingViewModel4Fragment.checkUpdate(context);
    }

    /**
     * Run by the aspect for the common words row; it passes the context and the log params built
     * in the click branch to submitLogEvent.
     */
    static final void runSetCommonMsg_aroundBody26(SettingFragment settingFragment, SettingViewModel4Fragment settingViewModel4Fragment, Context context, ILogParams iLogParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{settingFragment, settingViewModel4Fragment, context, iLogParams, joinPoint}, null, quickRedirect, true, 63995).isSupported) {
            return;
        }
        settingViewModel4Fragment.submitLogEvent(context, iLogParams);
    }

    @Override
    public void onPageDuration(long millis) {
        if (PatchProxy.proxy(new Object[]{new Long(millis)}, this, quickRedirect, false, 63999).isSupported) {
            return;
        }
        super.onPageDuration(millis);
        // The duration is sent as a decimal string, so 1500 becomes "1500", with the fixed
        // "be_null" in the slot before it.
        UserCenterLogHelper.reportStayPage(getDescription(), getPageId(), "be_null", String.valueOf(millis), this.enterFrom, getImpressionHelper());
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64000).isSupported) {
            return;
        }
        super.onFirstShow();
        // Reports the page enter once, on first show, with the entry source read in
        // onActivityCreated.
        UserCenterLogHelper.reportEnterPage(getDescription(), getPageId(), this.enterFrom, getImpressionHelper());
    }

    @Override
    public boolean hasToolBar() {
        // initViews configures the toolbar title, style and shadow, and this page asks for a
        // toolbar here.
        return true;
    }

    @Override
    public String getPageId() {
        // This id is sent with every report and passed to the view model's start call.
        return "page_setting";
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view that initViews looks up by id.
        return 2131493331;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
