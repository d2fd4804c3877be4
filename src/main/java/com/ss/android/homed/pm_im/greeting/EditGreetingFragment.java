/*
 * Screen that edits an IM greeting text and toggles auto-reply. onActivityCreated reads the launch
 * flag and log params, binds views, observes the view model's save result, suggested config and
 * loading data, then starts the view model; view model calls pass through
 * NotNullGetViewModelAspect with join points built at class load. Loaded config fills the input
 * and switch, typing updates a character count and the submit button, and clicks pass a
 * double-click aspect before onClickBody saves or closes. A save result finishes the activity,
 * setting RESULT_OK only for non-chat launches.
 */
package com.ss.android.homed.pm_im.greeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.suggest.autoreply.AutoReplyConfig;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Timer;
import java.util.TimerTask;

public class EditGreetingFragment extends LoadingFragment<EditGreetingFragmentViewModel> implements TextWatcher, View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart submitJoinPoint;
    private static JoinPoint.StaticPart clickJoinPoint;

    public EditText greetingInput;
    private Button submitButton;

    private TextView titleView;
    private TextView countView;
    private LinearLayout titleBar;
    private ImageView backButton;
    /**
     * Read by the switch listener, which shows the group only while the switch is on.
     */
    public Group switchGroup;
    public SwitchCompat switchView;
    /**
     * Set by onTextChanged: true for 1 to 48 characters, false above 48; it stays false until the
     * first non-empty text, which is also when the submit listener is first attached.
     */
    private boolean inputValid;
    /**
     * State last delivered by the suggest observer; the switch listener compares each new state
     * against it.
     */
    public boolean autoReplyEnabled;
    private ILogParams logParams;
    /**
     * False when launched for a result, in which case handleFinish sets RESULT_OK before
     * finishing.
     */
    public boolean fromChat;
    /**
     * Created with the fragment but attached to the switch only once the first config arrives.
     */
    public CompoundButton.OnCheckedChangeListener switchListener = new EditGreetingFragment$5(this);

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 47876).isSupported) {
            return;
        }
        // All three join points are built once at class load and reused by every call they
        // describe.
        Factory factory = new Factory("EditGreetingFragment.java", EditGreetingFragment.class);
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_im.greeting.EditGreetingFragmentViewModel",
                "java.lang.String:java.lang.String", "fromId:pageId", "", "void"), 89);
        submitJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "submitAutoReply", "com.ss.android.homed.pm_im.greeting.EditGreetingFragmentViewModel",
                "android.content.Context:java.lang.String", "context:text", "", "void"), 217);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.greeting.EditGreetingFragment", "android.view.View",
                "v", "", "void"), 207);
    }

    // Lets the switch listener reach the view model.
    static ViewModel viewModelOf(EditGreetingFragment fragment) {
        // A supported PatchProxy result replaces the fragment's own view model as the return
        // value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 47892);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 47889).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);

            // Order matters: arguments are read first, views bound next, and observers registered
            // before the view model is started, so every handler finds fromChat set and its views
            // bound.
            onCoverClick();
            onRefresh2();
            observeViewModel();

            EditGreetingFragmentViewModel viewModel = getViewModel();
            String fromId = getDescription();
            String pageId = getImageUrl();
            // fromId comes from getDescription and pageId from getImageUrl; startBody hands them
            // to init as pageId, then fromId.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel, fromId, pageId);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, fromId, pageId, joinPoint};
            aspect.aroundGetViewModel(new EditGreetingFragmentConfirmCall(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Any throwable leaves unchanged, so the override needs no throws clause.
            throw rethrow(throwable);
        }
    }

    static final void startBody(EditGreetingFragment fragment, EditGreetingFragmentViewModel viewModel, String fromId,
            String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, fromId, pageId, joinPoint}, null, quickRedirect, true, 47881).isSupported) {
            return;
        }
        // Called with the values packed into args in onActivityCreated.
        viewModel.init(pageId, fromId);
    }

    @Override
    public int getHeaderLayoutId() {
        return 2131493276;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47886).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47890).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47887).isSupported) {
            return;
        }
        super.onDestroy();

    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47885).isSupported) {
            return;
        }
        // findView results are used without null checks, so the layout must hold every one of
        // these ids.
        titleView = (TextView) findView(R.id.sgd_title_tv);
        titleView.setText("\u7f16\u8f91\u6253\u62db\u547c");

        greetingInput = (EditText) findView(R.id.sgd_message);
        submitButton = (Button) findView(R.id.sgd_submit);
        countView = (TextView) findView(R.id.sgd_count);
        titleBar = (LinearLayout) findView(R.id.titlebar_ll);
        backButton = (ImageView) findView(R.id.back_iv);
        switchView = (SwitchCompat) findView(R.id.sgd_switch_view);
        switchView.setThumbResource(R.drawable.mine_switch_thumb);
        switchView.setTrackResource(R.drawable.mine_switch_track);
        switchGroup = (Group) findView(R.id.sgd_tip_group);

        // The fragment itself watches the text; the submit button's listener is attached later, in
        // onTextChanged, once text is present.
        greetingInput.addTextChangedListener(this);
        backButton.setOnClickListener(this);

        // Adds the status bar height to the title bar's existing top padding; e.g. top padding 10
        // px and a 24 px status bar give 34 px.
        int statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /**
     * Reads fromChat and the log parameters from the arguments.
     */
    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47882).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            logParams = LogParams.readFromBundle(bundle);
            fromChat = bundle.getBoolean("is_from_chat", false);
        }
    }


    private void observeViewModel() {

        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47875).isSupported) {
            return;
        }
        // handleFinish ignores the delivered Boolean, so any emission finishes the activity.
        getViewModel().getSaveResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                handleFinish(value);
            }

            public void handleFinish(Boolean value) {
                if (PatchProxy.proxy(new Object[]{value}, this, quickRedirect, false, 47864).isSupported) {
                    return;
                }
                Intent intent = new Intent();
                if (getActivity() != null) {
                    // fromChat false, as set by startForResult, gets RESULT_OK; chat launches
                    // finish with no result.
                    if (!fromChat) {
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    getActivity().finish();
                }
            }
        });
        getViewModel().getSuggestData().observe(this, new Observer<AutoReplyConfig>() {
            @Override
            public void onChanged(AutoReplyConfig value) {
                handleSuggest(value);
            }

            public void handleSuggest(AutoReplyConfig value) {
                if(PatchProxy.proxy(new Object[]{value}, this, quickRedirect, false, 47865).isSupported) {
                    return;
                }
                // Setting the text fires onTextChanged, which updates the count and submit button,
                // and the cursor then moves to the end; an empty message leaves the input
                // untouched.
                if (!TextUtils.isEmpty(value.getMMessage())) {
                    greetingInput.setText(value.getMMessage());
                    greetingInput.setSelection(value.getMMessage().length());
                }

                // The switch is checked before its listener is attached, so the first loaded state
                // neither calls the view model nor sets a result; on later deliveries the listener
                // is already attached and fires if the state changes.
                autoReplyEnabled = value.isEnabled();
                switchView.setChecked(value.isEnabled());
                switchGroup.setVisibility(value.isEnabled() ? View.VISIBLE : View.GONE);
                // Skips the thumb animation so the loaded state shows at once.
                switchView.jumpDrawablesToCurrentState();
                switchView.setOnCheckedChangeListener(switchListener);

                // The keyboard is opened only when auto-reply is on, and any failure in focusInput
                // is swallowed.
                if (value.isEnabled()) {
                    try {
                        focusInput();
                    }catch (Throwable e) {
                        // ignored
                    }
                }
            }
        });
        getViewModel().getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                handleEnabled(value);
            }

            public void handleEnabled(Boolean value) {
                if(PatchProxy.proxy(new Object[]{value}, this, quickRedirect, false, 47866).isSupported) {
                    return;
                }
                // Null values are skipped; otherwise the switch's enabled state follows the value
                // directly.
                if (value == null) {
                    return;
                }
                switchView.setEnabled(value);
            }
        });
    }


    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131493786;
    }

    @Override
    public String getImageUrl() {
        return "page_greeting_setting";
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47883).isSupported) {
            return;
        }
        super.onFirstShow();
        // Uses the same page pair as the switch click log, with be_null for the remaining fields.
        ImLogHelper.logEnterPage(
                getDescription(),
                getImageUrl(),
                "be_null",
                "be_null",
                "be_null",
                getImpressionHelper());
    }

    @Override
    public void onPageDuration(final long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 47884).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // Duration is logged as its decimal string.
        ImLogHelper.logStayPage(
                getDescription(),
                getImageUrl(),
                String.valueOf(duration),
                "be_null",
                "be_null",
                "be_null",
                "be_null",
                getImpressionHelper()
        );
    }

    static final void onClickBody(EditGreetingFragment fragment, View v, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, v, joinPoint}, null, quickRedirect, true, 47878).isSupported) {
            return;
        }
        // Views are matched by identity. The submit listener is attached only while the input is
        // non-empty, but the text is still checked again before saving.
        if (v == fragment.submitButton) {
            // Over 48 characters shows a toast and saves nothing.
            if (!fragment.inputValid) {
                ToastUtils.showToast(fragment.getActivity(), "不可超过48个字");
                return;
            }

            String text = "";
            if (fragment.greetingInput.getText() != null) {
                text = fragment.greetingInput.getText().toString();
            }
            // Empty text does nothing; otherwise the view model, context and text go to the
            // aspect's around advice, matching submitAutoReplyBody's parameters.
            if (!TextUtils.isEmpty(text)) {
                EditGreetingFragmentViewModel viewModel = fragment.getViewModel();
                Context context = fragment.getContext();
                JoinPoint submitPoint = Factory.makeJP(submitJoinPoint, fragment, viewModel, context, text);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, viewModel, context, text, submitPoint};
                aspect.aroundGetViewModel(new EditGreetingFragmentToastCall(args).linkClosureAndJoinPoint(4112));
            }
        } else if (v == fragment.backButton && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 47877).isSupported) {
                return;
            }
            // The click goes through the double-click interceptor before onClickBody runs.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // onClickBody takes the same fragment, view and join point that this args array
            // carries.
            aspect.aroundViewClick(new EditGreetingFragmentViewClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void submitAutoReplyBody(EditGreetingFragment fragment, EditGreetingFragmentViewModel viewModel,
            Context context, String text, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, text, joinPoint}, null, quickRedirect, true, 47879).isSupported) {
            return;
        }
        // handleFinish in observeViewModel finishes the activity on any getSaveResult emission.
        viewModel.saveGreeting(context, text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, quickRedirect, false, 47891).isSupported) {
            return;
        }
        // Any throwable here, such as getActivity returning null once detached, is swallowed,
        // which can leave the count and button partly updated.
        try {
            // Example: 49 characters shows 49 in red and sets inputValid false, yet the button
            // keeps its active style and listener, so a click reaches the toast in onClickBody.
            if (s.length() != 0) {
                countView.setText("" + s.length());
                // A greeting may not exceed 48 characters.
                if(s.length() > 48){
                    countView.setTextColor(Color.parseColor("#FFFF3434"));
                    inputValid = false;
                }else {
                    countView.setTextColor(Color.parseColor("#FF222222"));
                    inputValid = true;
                }

                // Non-empty text styles submit as active and attaches this fragment as its click
                // listener.
                submitButton.setBackground(getActivity().getResources().getDrawable(R.drawable.mine_shape_18corner_red_bg));
                submitButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                submitButton.setOnClickListener(this);

            } else {
                // Empty text resets the count, greys the button and removes its listener so submit
                // stops reacting to clicks.
                countView.setText("0");
                countView.setTextColor(Color.parseColor("#FF222222"));
                submitButton.setBackground(getActivity().getResources().getDrawable(R.drawable.mine_shape_18corner_red_bg_grey));
                submitButton.setTextColor(Color.parseColor("#FFBFBFBF"));
                submitButton.setOnClickListener(null);
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void focusInput() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47888).isSupported) {
            return;
        }
        // Guards against a call made before onRefresh2 has bound the input.
        if (greetingInput == null) {
            return;
        }
        greetingInput.setFocusable(true);
        greetingInput.setFocusableInTouchMode(true);
        greetingInput.requestFocus();

        // Shows the keyboard 100 ms later on the Timer's own thread, giving the focus request time
        // to take effect. Each call creates a new Timer, which its task cancels to end the thread.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if(PatchProxy.proxy(new Object[0], this, quickRedirect, false, 47867).isSupported) {
                    return;
                }
                try {
                    // Runs on the Timer thread; any failure from the input method service is
                    // swallowed.
                    InputMethodManager imm = (InputMethodManager) greetingInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(greetingInput, 0);
                }catch (Throwable e) {
                    // ignored
                }
            }
        };
        timer.schedule(task, 100L);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
