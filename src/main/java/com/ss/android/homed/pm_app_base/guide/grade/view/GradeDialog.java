/*
 * Shows an app-rating prompt as a DialogFragment with close, bad and good buttons. onCreateView
 * inflates the layout and wires the three buttons to this listener. onActivityCreated reads the
 * guide rule, candidate packages and log params from the arguments, sets the title and reports the
 * rule as shown. onStart locks cancellation, sizes the window and logs the page entry. A click
 * passes through ViewDoubleClickInterceptAspect via GradeDialogClickClosure into handleClick,
 * which acknowledges and logs a choice once, guarded by the clicked flag, and then dismisses; a
 * good rating calls rateApp to open an app market or show a thank-you toast.
 */
package com.ss.android.homed.pm_app_base.guide.grade.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRule;
import com.ss.android.homed.pm_app_base.guide.grade.api.GuideRuleApi;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.evsaria.android.uikit.base.ImpressionHelper;
import com.evsaria.android.utils.AppMarketUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GradeDialog extends DialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Rule fields default to empty strings, so the acknowledgement calls still send values when
     * the arguments carry no rule.
     */
    private String guideTarget = "";
    private String ruleId = "";
    /**
     * Market package order from the rule layout; stays null unless the rule has a layout.
     */
    private ArrayList<String> priorityList;
    /**
     * Title text; replaced by a built-in prompt when the rule's value is empty.
     */
    private String preSaying = "";
    /**
     * Toast text used by rateApp when no market is opened; stays empty if the rule has no layout.
     */
    private String postSaying = "";
    /**
     * Package names from the "pkgs" argument, matched by rateApp against the priority list.
     */
    private ArrayList<String> candidatePackages;
    /**
     * Taken from the log params' pre_page in onStart and passed to every click log.
     */
    private String prePage = "";
    private ILogParams logParams;

    private ImageView closeButton;
    private TextView titleView;
    private LinearLayout badButton;
    private LinearLayout goodButton;

    /**
     * Set by the first handled button, so acknowledgement and logging happen at most once even if
     * further clicks arrive before the dialog is gone.
     */
    private boolean clicked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 40061);
        if (proxyResult.isSupported) return (View) proxyResult.result;
        // The title feature has to be requested before the content view is added, hence before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.layout_guide_dialog_grade, container, true);

        closeButton = v.findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        titleView = v.findViewById(R.id.tv_title);
        badButton = v.findViewById(R.id.button_bad);
        badButton.setOnClickListener(this);
        goodButton = v.findViewById(R.id.button_good);
        goodButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 40059).isSupported) return;
        super.onActivityCreated(savedInstanceState);

        // Arguments are optional; without them the fields keep their defaults and the
        // acknowledgement below still runs with an empty rule id and target.
        Bundle args = getArguments();
        if (args != null) {
            GuideRule rule = args.getParcelable("rule");
            candidatePackages = args.getStringArrayList("pkgs");
            if (rule != null) {
                guideTarget = rule.getGuideTarget();
                ruleId = rule.getRuleId();
                // Title, priority list and sayings are set only when the rule has a layout;
                // otherwise the title keeps the layout's text and postSaying stays empty.
                if (rule.getLayout() != null) {
                    priorityList = rule.getLayout().getPriorityList();
                    preSaying = rule.getLayout().getPreSaying();
                    if (TextUtils.isEmpty(preSaying)) {
                        preSaying = "喜欢“安居宝”吗？ 您的评价对我们非常重要";
                    }
                    // titleView is already assigned because onCreateView runs before
                    // onActivityCreated.
                    titleView.setText(preSaying);
                    postSaying = rule.getLayout().getPostSaying();
                    if (TextUtils.isEmpty(postSaying)) {
                        postSaying = "你的好评安居宝收到啦！";
                    }
                }
            }
            logParams = (ILogParams)args.getSerializable("log_params");
        }
        // Reports the rule as shown once the arguments are read, before any button is pressed.
        GuideRuleApi.acknowledgeRule("enter_main_tab", ruleId, guideTarget, "user_showed", null);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 40056).isSupported) return;
        super.onStart();
        // Back presses and outside touches do not close the dialog, so it closes only through one
        // of its three buttons.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Centered, with a fixed width from the guide_dialog_width dimension and a height that
        // wraps the content.
        lp.width = getResources().getDimensionPixelSize(R.dimen.guide_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The three fields are forced to be_null whether the params came from the arguments or are
        // created here, overwriting any values passed in.
        if (logParams != null) {
            logParams.put("sub_id", "be_null");
            logParams.put("enter_from", "be_null");
            logParams.put("extra_params", "be_null");
        } else {
            logParams = LogParams.create();
            logParams.put("sub_id", "be_null");
            logParams.put("enter_from", "be_null");
            logParams.put("extra_params", "be_null");
        }
        prePage = logParams.get("pre_page");

        // Logged on every start, so a dialog that starts again logs its entry again.
        AppLogReporter.logEnterPageParams(prePage, "page_guide_app_score", logParams,
                ImpressionHelper.getImpression(getContext()));
    }

    @Override
    public void onClick(View v) {
        try {
            // Rather than handling the click here, builds a closure holding this dialog, the view
            // and a join point, and passes it to the aspect's aroundViewClick; the click body runs
            // only when the closure's run is invoked.
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 40058).isSupported) return;
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new GradeDialogClickClosure(
                    new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(
                    69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice leaves onClick unchanged through rethrow, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    // Click body, invoked through the double-click intercepting aspect.
    static final void handleClick(GradeDialog dialog, View v, JoinPoint t) {
        if (PatchProxy.proxy(new Object[]{dialog, v, t}, null, patchRedirect, true, 40057).isSupported) return;
        // Impression callback fetched once and passed to whichever log call runs.
        ImpressionCallback callback = ImpressionHelper.getImpression(dialog.getContext());
        // Views are matched by identity against the fields set in onCreateView; any other view
        // leads to no action and no dismissal.
        if (v == dialog.closeButton) {
            // After the first handled button, later clicks skip acknowledgement and logging but
            // still dismiss.
            if (!dialog.clicked) {
                GuideRuleApi.acknowledgeRule("enter_main_tab", dialog.ruleId, dialog.guideTarget, "user_closed",
                        null);
                dialog.clicked = true;

                AppLogReporter.logEnterPageShort(dialog.prePage, "page_guide_app_score",
                        "be_null", "be_null", "btn_close", "be_null", "be_null", "be_null",
                        callback);
            }
            dialog.dismiss();
        } else if (v == dialog.badButton) {
            if (!dialog.clicked) {
                GuideRuleApi.acknowledgeRule("enter_main_tab", dialog.ruleId, dialog.guideTarget,
                        "user_accepted.bad", null);
                dialog.clicked = true;
                // A bad rating opens the feedback page through the homed scheme and logs score -1.
                SchemeEntry.open(dialog.getContext(), Uri.parse("homed://page_feedback"));

                AppLogReporter.logEnterPageShort(dialog.prePage, "page_guide_app_score",
                        "be_null", "be_null", "btn_app_score", "-1", "be_null", "be_null",
                        callback);
            }
            dialog.dismiss();
        } else if (v == dialog.goodButton) {
            if (!dialog.clicked) {
                GuideRuleApi.acknowledgeRule("enter_main_tab", dialog.ruleId, dialog.guideTarget,
                        "user_accepted.good", null);
                dialog.clicked = true;
                // A good rating tries an app market before logging score 5.
                dialog.rateApp();

                AppLogReporter.logEnterPageShort(dialog.prePage, "page_guide_app_score",
                        "be_null", "be_null", "btn_app_score", "5", "be_null", "be_null",
                        callback);
            }
            dialog.dismiss();
        }
    }

    // Opens the first matching app market, otherwise shows the thank-you toast.
    private void rateApp() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 40060).isSupported) return;
        // With a non-empty priority list, the first priority package also found in
        // candidatePackages gets its market opened; with no priority list, the first candidate
        // other than com.android.vending does. Example: priority [A, B] with candidates [B, C]
        // opens B. When no package qualifies or the candidate list is missing or empty, the
        // postSaying toast is shown instead.
        List<String> pkgsToUse = priorityList;
        // Exceptions from opening a market or showing the toast are swallowed, so handleClick
        // still goes on to log and dismiss.
        try {
            if (pkgsToUse != null && pkgsToUse.size() > 0) {
                if (candidatePackages != null && candidatePackages.size() > 0) {
                    for (String pkg : pkgsToUse) {
                        if (candidatePackages.contains(pkg)) {
                            // Opens the matched market for this app's own package name, then
                            // returns so the toast is skipped.
                            AppMarketUtils.openAppMarket(getActivity(), getActivity().getPackageName(), pkg);
                            return;
                        }
                    }
                    Toast.makeText(getActivity(), postSaying, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), postSaying, Toast.LENGTH_LONG).show();
                }
            } else if (candidatePackages != null && candidatePackages.size() > 0) {
                for (String cand : candidatePackages) {
                    // Without a priority list com.android.vending is passed over; if it is the
                    // only candidate, the toast shows.
                    if (!TextUtils.equals("com.android.vending", cand)) {
                        AppMarketUtils.openAppMarket(getActivity(), getActivity().getPackageName(), cand);
                        return;
                    }
                }
                Toast.makeText(getActivity(), postSaying, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), postSaying, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Static description of onClick's execution, set by initJoinPoints and used by onClick to
     * build each click's join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 40055).isSupported) return;
        // The factory is keyed by the source file name and this class; the signature below names
        // onClick taking a View and returning void.
        Factory factory = new Factory("GradeDialog.java", GradeDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.guide.grade.view.GradeDialog", "android.view.View", "v", "", "void"), 146);
    }

    static {
        // Runs at class load, so onClickJoinPoint is set before any onClick call.
        initJoinPoints();
    }

    // Rethrows the advice's Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates;
        // the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
