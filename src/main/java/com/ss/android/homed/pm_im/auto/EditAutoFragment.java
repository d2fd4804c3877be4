/*
 * Drives the screen for editing an auto-reply message and its on/off switch. onActivityCreated
 * reads the arguments, binds the views, registers three LiveData observers on the view model and
 * then starts loading. The loaded config fills the text box and switch, and only after that is the
 * switch listener attached. Typing updates a character counter and decides whether the save button
 * is clickable and whether the text length is valid. Save and switch changes reach the view model
 * through aspect around-advice, and the view model's results either re-enable the switch or finish
 * the activity. Views live in fields shared with the observers and the switch listener, so they
 * must be bound before any observer fires.
 */
package com.ss.android.homed.pm_im.auto;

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

public class EditAutoFragment extends LoadingFragment<EditAutoFragmentViewModel> implements TextWatcher, View.OnClickListener {
    /**
     * When the PatchProxy redirect reports a call as supported, each guarded method here returns,
     * or hands back the patched result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static parts for the three advised points: the start call, the submitAutoReply call and the
     * execution of onClick. All three are set in initJoinPoints when the class loads.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart submitAutoReplyJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;

    public EditText editText;
    public SwitchCompat switchView;
    public Group contentGroup;
    /**
     * Read from the is_from_chat argument. When it is true, a save result finishes the activity
     * without setting RESULT_OK.
     */
    public boolean mIsFromChat;
    /**
     * The enabled state last applied from the view model's autoReply value. The switch listener
     * compares each toggle against it to decide whether to set RESULT_OK.
     */
    public boolean autoReplyOpen;
    private TextView titleView;
    private Button saveButton;
    private TextView countView;
    private LinearLayout headerLayout;
    private ImageView backView;
    private ILogParams logParams;
    /**
     * True only while the text has 1 to 48 characters. It starts false, but save cannot be clicked
     * before onTextChanged sets it, because that is also where the save listener is attached.
     */
    private boolean textLengthValid;
    /**
     * Created together with the fragment, but attached to the switch only inside the autoReply
     * observer, after the loaded state has been applied.
     */
    public CompoundButton.OnCheckedChangeListener switchListener = new AutoSwitchCheckedChangeListener(this);

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44037).isSupported) {
            return;
        }
        Factory factory = new Factory("EditAutoFragment.java", EditAutoFragment.class);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_im.auto.EditAutoFragmentViewModel", "java.lang.String:java.lang.String", "fromId:pageId", "", "void"), 88);
        submitAutoReplyJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "submitAutoReply", "com.ss.android.homed.pm_im.auto.EditAutoFragmentViewModel", "android.content.Context:java.lang.String", "context:text", "", "void"), 216);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.auto.EditAutoFragment", "android.view.View", "v", "", "void"), 206);
    }

    /**
     * Static accessor the switch listener uses to reach this fragment's view model. When the
     * redirect handles the call, the patched result is returned instead.
     */
    static ViewModel getViewModelOf(EditAutoFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 44039);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44049).isSupported) {
                return;
            }
            // Order matters here. w() reads the arguments, v() binds the views that the observers
            // in x() dereference, and only once the observers are registered does start() load the
            // data that feeds them.
            super.onActivityCreated(savedInstanceState);
            w();
            v();
            x();
            EditAutoFragmentViewModel viewModel = getViewModel();
            // fromId and pageId are kept by the view model and reused in its save click logs.
            // pageId is the fixed page name that getImageUrl returns.
            String fromId = getDescription();
            String pageId = getImageUrl();
            // Run the call through the not-null view model aspect.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel, fromId, pageId);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, fromId, pageId, joinPoint};
            aspectOf.aroundGetViewModel(new EditAutoFragmentStringInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static body that holds the actual start call. Its parameters follow the order of closureArgs
     * in onActivityCreated.
     */
    static final void startAroundBody(EditAutoFragment fragment, EditAutoFragmentViewModel viewModel, String fromId, String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, fromId, pageId, joinPoint}, null, changeQuickRedirect, true, 44035).isSupported) {
            return;
        }
        viewModel.start(fromId, pageId);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44044).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44050).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44046).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * Binds each view by resource id, sets the title, styles the switch, and wires the text
     * watcher and the back click. The save button gets no click listener here; onTextChanged
     * attaches it once the text is non-empty.
     */
    private void v() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44043).isSupported) {
            return;
        }
        this.titleView = (TextView) findView(2131298921);
        this.titleView.setText("编辑自动回复");
        this.editText = (EditText) findView(2131296696);
        this.saveButton = (Button) findView(2131296511);
        this.countView = (TextView) findView(2131298369);
        this.headerLayout = (LinearLayout) findView(2131297639);
        this.backView = (ImageView) findView(2131296917);
        this.switchView = (SwitchCompat) findView(2131298240);
        this.switchView.setThumbResource(2131232731);
        this.switchView.setTrackResource(2131232734);
        this.contentGroup = (Group) findView(2131296796);
        // From here on, every edit, including the setText done by the autoReply observer, runs
        // onTextChanged and refreshes the counter and the save button.
        this.editText.addTextChangedListener(this);
        this.backView.setOnClickListener(this);
        int statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
        // The top padding grows by the status bar height, so the header content sits below the
        // status bar. For example, 10 px of padding plus a 60 px bar gives 70 px.
        this.headerLayout.setPadding(this.headerLayout.getPaddingLeft(), this.headerLayout.getPaddingTop() + statusBarHeight, this.headerLayout.getPaddingRight(), this.headerLayout.getPaddingBottom());
    }

    private void w() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44040).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, mIsFromChat keeps its default of false and logParams stays unset.
            this.logParams = LogParams.readFromBundle(null);
            this.mIsFromChat = arguments.getBoolean("is_from_chat", false);
        }
    }

    private void x() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44036).isSupported) {
            return;
        }
        // A successful save always finishes the activity. RESULT_OK is set first only when the
        // screen was not opened from chat.
        getViewModel().getSaveResult().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean saved) {
                if (PatchProxy.proxy(new Object[]{saved}, this, changeQuickRedirect, false, 44024).isSupported) {
                    return;
                }
                Intent intent = new Intent();
                if (EditAutoFragment.this.getActivity() != null) {
                    if (!EditAutoFragment.this.mIsFromChat) {
                        EditAutoFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    EditAutoFragment.this.getActivity().finish();
                }
            }
        });
        getViewModel().getAutoReply().observe(this, new Observer<AutoReplyConfig>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(AutoReplyConfig autoReplyConfig) {
                if (PatchProxy.proxy(new Object[]{autoReplyConfig}, this, changeQuickRedirect, false, 44025).isSupported) {
                    return;
                }
                // An empty stored message leaves the text box unchanged. Otherwise the text is set
                // and the cursor moved to its end, so a 12-character message puts the caret at 12.
                if (!TextUtils.isEmpty(autoReplyConfig.getMMessage())) {
                    EditAutoFragment.this.editText.setText(autoReplyConfig.getMMessage());
                    EditAutoFragment.this.editText.setSelection(autoReplyConfig.getMMessage().length());
                }
                // autoReplyOpen is stored before the listener is attached, so the listener's
                // comparison sees the loaded value.
                EditAutoFragment.this.autoReplyOpen = autoReplyConfig.isEnabled();
                // On the first emission the switch is set before its listener is attached, so
                // applying the loaded state does not itself submit a switch change.
                // jumpDrawablesToCurrentState skips the toggle animation.
                EditAutoFragment.this.switchView.setChecked(autoReplyConfig.isEnabled());
                EditAutoFragment.this.contentGroup.setVisibility(autoReplyConfig.isEnabled() ? View.VISIBLE : View.GONE);
                EditAutoFragment.this.switchView.jumpDrawablesToCurrentState();
                EditAutoFragment.this.switchView.setOnCheckedChangeListener(EditAutoFragment.this.switchListener);
                // The keyboard is raised only for an enabled reply, and any failure doing so is
                // swallowed so that it cannot interrupt applying the config.
                if (autoReplyConfig.isEnabled()) {
                    try {
                        EditAutoFragment.this.showKeyboard();
                    } catch (Throwable unused) {
                    }
                }
            }
        });
        getViewModel().getSwitchResult().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean enabled) {
                if (PatchProxy.proxy(new Object[]{enabled}, this, changeQuickRedirect, false, 44026).isSupported) {
                    return;
                }
                // The view model posts false while a switch request is in flight and true from
                // each of its callbacks, so the switch stays disabled until the request answers. A
                // null value is ignored.
                if (enabled == null) {
                    return;
                }
                EditAutoFragment.this.switchView.setEnabled(enabled.booleanValue());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131493275;
    }

    @Override
    public int getHeaderLayoutId() {
        return 2131493786;
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    /**
     * Returns a fixed page name, not an image address. It serves as pageId for start and for both
     * page logs.
     */
    @Override
    public String getImageUrl() {
        return "page_edit_commons";
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44041).isSupported) {
            return;
        }
        super.onFirstShow();
        // Logs the page entry with fromId and the fixed page name, filling the unused fields with
        // be_null.
        ImLogHelper.logEnterPage(getDescription(), getImageUrl(), "edit_auto_reply", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 44042).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The duration is logged as its decimal string, so 3500 becomes "3500".
        ImLogHelper.logStayPage(getDescription(), getImageUrl(), String.valueOf(duration), "edit_auto_reply", "be_null", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44038).isSupported) {
                return;
            }
            // Run the click through the double-click intercept aspect.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            aspectOf.aroundViewClick(new EditAutoFragmentViewInvoker(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static body for clicks, reached with the fragment passed in explicitly. It compares the
     * clicked view by identity against the two bound views, and any other view is ignored.
     */
    static final void onClickAroundBody(EditAutoFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, changeQuickRedirect, true, 44048).isSupported) {
            return;
        }
        if (view == fragment.saveButton) {
            // Over-length text, for example 49 characters, stops here with a toast and sends
            // nothing.
            if (!fragment.textLengthValid) {
                ToastUtils.showToast(fragment.getActivity(), "不可超过48个字");
                return;
            }
            // The text is sent as typed. A null Editable becomes an empty string, and empty text
            // submits nothing.
            String trim = fragment.editText.getText() != null ? fragment.editText.getText().toString() : "";
            if (!TextUtils.isEmpty(trim)) {
                EditAutoFragmentViewModel viewModel = fragment.getViewModel();
                Context context = fragment.getContext();
                JoinPoint submitJoinPoint = Factory.makeJP(submitAutoReplyJoinPoint, fragment, viewModel, context, trim);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                Object[] closureArgs = {fragment, viewModel, context, trim, submitJoinPoint};
                aspectOf.aroundGetViewModel(new EditAutoFragmentContextInvoker(closureArgs).linkClosureAndJoinPoint(4112));
            }
        } else if (view == fragment.backView && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    /**
     * Static body that holds the actual submitAutoReply call. Its parameters follow the
     * closureArgs order built in onClickAroundBody.
     */
    static final void submitAutoReplyAroundBody(EditAutoFragment fragment, EditAutoFragmentViewModel viewModel, Context context, String text, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, text, joinPoint}, null, changeQuickRedirect, true, 44045).isSupported) {
            return;
        }
        viewModel.submitAutoReply(context, text);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 44051).isSupported) {
            return;
        }
        // The whole update is wrapped, so any failure while restyling, such as getActivity()
        // returning null, is swallowed and the edit itself goes on.
        try {
            // Empty text shows a count of 0, greys the save button and removes its click listener,
            // so save can no longer be pressed.
            if (s.length() == 0) {
                this.countView.setText("0");
                this.countView.setTextColor(Color.parseColor("#FF222222"));
                this.saveButton.setBackground(getActivity().getResources().getDrawable(2131230835));
                this.saveButton.setTextColor(Color.parseColor("#FFBFBFBF"));
                this.saveButton.setOnClickListener(null);
            } else {
                this.countView.setText("" + s.length());
                // A length over 48 turns the counter red and marks the text invalid, while the
                // save button still gets its listener, so a click shows the limit toast instead of
                // saving. For example, 48 characters is valid and 49 is not.
                if (s.length() > 48) {
                    this.countView.setTextColor(Color.parseColor("#FFFF3434"));
                    this.textLengthValid = false;
                } else {
                    this.countView.setTextColor(Color.parseColor("#FF222222"));
                    this.textLengthValid = true;
                }
                this.saveButton.setBackground(getActivity().getResources().getDrawable(2131230834));
                this.saveButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                this.saveButton.setOnClickListener(this);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private void showKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44047).isSupported) {
            return;
        }
        EditText editText = this.editText;
        // Returns early when the views have not been bound yet.
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        // Show the soft keyboard shortly after the focus request.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // The timer is cancelled first, so its thread ends after this single run.
                timer.cancel();
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44027).isSupported) {
                    return;
                }
                // This runs on the timer thread, and any failure showing the keyboard is
                // swallowed.
                try {
                    ((InputMethodManager) EditAutoFragment.this.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(EditAutoFragment.this.editText, 0);
                } catch (Throwable unused) {
                }
            }
        }, 100L);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
