/*
 * Shows a modal consent dialog with links to the user agreement and privacy policy plus agree and
 * disagree buttons, and reports the user's choice to a listener once. Button taps go from onClick
 * through the click intercept aspect to DialogClickClosure and then handleButtonClick, while link
 * taps go through the two listener classes to openUserAgreement or openPrivacyPolicy. Agree,
 * disagree and the back key all end in dismissWithResult, which logs the choice, notifies the
 * listener and closes the dialog. Outside taps and cancelling are switched off in onCreate.
 */
package com.ss.android.homed.pm_app_base.statement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.web.WebRouter;
import com.ss.android.homed.shell.monitor.launchtrace.LaunchTracer;
import com.evsaria.android.uikit.base.ImpressionHelper;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.utils.MetaDataHelper;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.UrlUtils2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalInfoProtectDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static join point metadata for onClick, set once in the static initializer and reused by
     * each onClick call to build its join point.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    private TextView agreeButton;
    private TextView contentText;
    private TextView disagreeButton;
    /**
     * When true, the disagree button gets a different label and onCreate skips the page-enter log.
     */
    private boolean disagreeMode;
    /**
     * Notified with the user's choice, then cleared in dismissWithResult so a second dismissal
     * cannot report again.
     */
    private OnDismissListener dismissListener;
    private String sourceName;

    public interface OnDismissListener {
        void onDismiss(boolean agree);
    }

    static {
        // Runs once at class load, so clickStaticPart is set before any onClick builds a join
        // point.
        initStaticPart();
    }

    // Builds the join point static part describing onClick for the click intercept aspect.
    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 41703).isSupported) {
            return;
        }
        Factory factory = new Factory("PersonalInfoProtectDialog.java", PersonalInfoProtectDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.statement.PersonalInfoProtectDialog",
                        "android.view.View", "v", "", "void"), 157);
    }

    public PersonalInfoProtectDialog(Context context, String sourceName, boolean disagreeMode, OnDismissListener dismissListener) {
        // The private constructor only applies the theme resource; its int argument is not used.
        this(context, 0);
        this.dismissListener = dismissListener;
        this.sourceName = sourceName;
        this.disagreeMode = disagreeMode;
        // The cast requires context to be an Activity; any other Context makes construction throw
        // ClassCastException.
        LaunchTracer.traceFirstDraw((Activity) context, getWindow(), 20000L);
    }

    private PersonalInfoProtectDialog(Context context, int flag) {
        super(context, 2131820832);
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 41704).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131493127);
        // With outside taps and cancel both disabled, back is caught separately in onKeyDown so
        // that it still reports a disagree result.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initViews();
        // In disagree mode no page-enter event is logged, although the exit is still logged in
        // dismissWithResult.
        if (!this.disagreeMode) {
            AppLogReporter.logEnterPageParams(this.sourceName, getPageName(), null, ImpressionHelper.getImpression(getContext()));
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41713).isSupported) {
            return;
        }
        this.contentText = (TextView) findViewById(2131296628);
        // LinkMovementMethod is needed for the clickable spans added by setupContentText to
        // receive taps.
        this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        this.disagreeButton = (TextView) findViewById(2131298729);
        if (this.disagreeMode) {
            this.disagreeButton.setText("不同意");
        }
        this.agreeButton = (TextView) findViewById(2131298730);
        // Must run after contentText is looked up, since it appends into that view.
        setupContentText();
        this.disagreeButton.setOnClickListener(this);
        this.agreeButton.setOnClickListener(this);
    }

    private void setupContentText() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41705).isSupported) {
            return;
        }
        SpannableBuilder sb = new SpannableBuilder();
        sb.append("请充分阅读并理解");
        // Each link span gets a listener holding this dialog, which later calls back into
        // openUserAgreement or openPrivacyPolicy.
        SpanUtils.appendClickableStyledText(sb, " 《用户协议》 ", 14, Color.parseColor("#F27D0F"), false, new UserAgreementClickListener(this));
        sb.append("和");
        SpanUtils.appendClickableStyledText(sb, " 《隐私政策》 ", 14, Color.parseColor("#F27D0F"), false, new PrivacyPolicyClickListener(this));
        sb.append("，如您同意，请点击下方按钮开始接受我们的服务。\n");
        sb.append(getContext().getResources().getString(2131755225));
        // A highlight colour of 0 is fully transparent, so tapping a link leaves no highlight box
        // behind.
        this.contentText.setHighlightColor(0);
        this.contentText.append(sb);
    }

    final void openUserAgreement() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41709).isSupported) {
            return;
        }
        // Called from UserAgreementClickListener.handleClick; the page address gets show_toolbar=0
        // and then no_toolbar_add_status_bar_height=1 appended before the router opens it.
        WebRouter.getInstance().openWebPage(getContext(), "用户协议", UrlUtils2.appendParam(UrlUtils2.appendParam("https://www.homeapp.example/faas/ugc/app_android_user_aggrement.html?", "show_toolbar", "0"), "no_toolbar_add_status_bar_height", "1"));
    }

    final void openPrivacyPolicy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41710).isSupported) {
            return;
        }
        WebRouter.getInstance().openWebPage(getContext(), "隐私政策", UrlUtils2.appendParam(UrlUtils2.appendParam("https://www.homeapp.example/faas/ugc/app_android_user_privacy.html?", "show_toolbar", "0"), "no_toolbar_add_status_bar_height", "1"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, patchRedirect, false, 41714);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Key code 4 is KEYCODE_BACK; every other key keeps the default handling.
        if (event.getKeyCode() != 4) {
            return super.onKeyDown(keyCode, event);
        }
        // Back counts as disagree and the event is consumed, so the dialog's default back handling
        // never runs.
        dismissWithResult(false);
        return true;
    }

    static final void handleButtonClick(PersonalInfoProtectDialog dialog, View view, JoinPoint joinPoint) {
        // Reached from DialogClickClosure.run once the intercept aspect lets the click proceed;
        // views are matched by identity, and a click from any other view does nothing.
        if (!PatchProxy.proxy(new Object[]{dialog, view, joinPoint}, null, patchRedirect, true, 41712).isSupported) {
            if (dialog.agreeButton == view) {
                dialog.dismissWithResult(true);
            } else if (dialog.disagreeButton == view) {
                dialog.dismissWithResult(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 41706).isSupported) {
                return;
            }
            // The join point and the array {this, v, joinPoint} are packed into a
            // DialogClickClosure; handleButtonClick is reached from here only through that
            // closure's run, so it depends on aroundViewClick proceeding.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new DialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown inside the try, checked or not, leaves onClick as the same object
            // rather than wrapped.
            throw rethrow(throwable);
        }
    }

    private void dismissWithResult(boolean agree) {
        if (PatchProxy.proxy(new Object[]{new Byte(agree ? (byte) 1 : 0)}, this, patchRedirect, false, 41715).isSupported) {
            return;
        }
        try {
            // Logging sits inside a try that swallows every Throwable, so a failed log never stops
            // the listener call or the dismiss below.
            com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback impressionCallback = ImpressionHelper.getImpression(getContext());
            String channel = MetaDataHelper.getInstance(AppContext2.getApplication2()).getString("meta_umeng_channel", "");
            // The channel value picks the event id: the three listed channels log btn_agree or
            // btn_disagree, and any other channel logs btn_known or btn_cancel.
            if (!"tengxun".equals(channel) && !"store_tengxun_wzl".equals(channel) && !"local_test".equals(channel)) {
                if (agree) {
                    AppLogReporter.logEnterPageIds(this.sourceName, getPageName(), "btn_known", "", "", "", impressionCallback);
                } else {
                    AppLogReporter.logEnterPageIds(this.sourceName, getPageName(), "btn_cancel", "", "", "", impressionCallback);
                }
            } else if (agree) {
                AppLogReporter.logEnterPageIds(this.sourceName, getPageName(), "btn_agree", "", "", "", impressionCallback);
            } else {
                AppLogReporter.logEnterPageIds(this.sourceName, getPageName(), "btn_disagree", "", "", "", impressionCallback);
            }
        } catch (Throwable th) {
        }
        // Clearing the listener after the call means that if dismissWithResult runs twice, for
        // example back and then a button, only the first choice is reported.
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(agree);
            this.dismissListener = null;
        }
        // dismiss is skipped when the dialog is not showing, and any exception from it is
        // swallowed, so closing cannot fail the caller.
        if (isShowing()) {
            try {
                dismiss();
            } catch (Exception e) {
            }
        }
    }

    public String getPageName() {
        return "page_personal_info_protect";
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the erased cast leaves the
        // original throwable as it is; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
