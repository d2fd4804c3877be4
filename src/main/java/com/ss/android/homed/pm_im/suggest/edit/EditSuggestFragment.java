/*
 * Lets the user edit a saved message's text and submit it. onActivityCreated reads the arguments,
 * binds the views, observes the view model's save result and hands fromId and pageId to the view
 * model through EditSuggestSubmitClosure. Each text change updates the character counter, the
 * 48-character flag withinLimit and whether the submit button has a click listener. Clicks are
 * passed to ViewDoubleClickInterceptAspect, and onViewClick holds the click handling: it either
 * sends non-empty text within the limit to the view model or closes the activity. When a save
 * result arrives, the activity finishes with RESULT_OK.
 */
package com.ss.android.homed.pm_im.suggest.edit;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Timer;
import java.util.TimerTask;

public class EditSuggestFragment extends LoadingFragment<EditSuggestFragmentViewModel> implements TextWatcher, View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public EditText inputEdit;
    private Button submitButton;
    private LinearLayout titleBar;
    private TextView countView;
    private ImageView closeButton;
    private String msgId;
    private String msgContent;
    private TextView tipView;
    /**
     * True only when the last text change left 1 to 48 characters. It starts false, and changing
     * the text to empty leaves it unchanged.
     */
    private boolean withinLimit;
    private ILogParams logParams;

    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public int getHeaderLayoutId() {
        return 2131493786;
    }

    @Override
    public int getLayoutId() {
        return 2131493236;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 48191).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Must come before onRefresh2, which prefills the input from msgContent.
            onCoverClick();
            onRefresh2();
            observeSaveResult();
            EditSuggestFragmentViewModel model = getViewModel();
            // getDescription and getImageUrl supply fromId and pageId; the view model uses them
            // later in click logs.
            String fromId = getDescription();
            String pageId = getImageUrl();
            // The start call is wrapped in a join point and run through NotNullGetViewModelAspect
            // with EditSuggestSubmitClosure, whose run passes these five values to startPage in
            // this same order.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, model, fromId, pageId);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, fromId, pageId, joinPoint};
            aspect.aroundGetViewModel(new EditSuggestSubmitClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Rethrows the throwable unchanged, so nothing gets wrapped and onActivityCreated
            // needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called from EditSuggestSubmitClosure.run; it only stores the two ids on the view model.
     */
    static final void startPage(EditSuggestFragment fragment, EditSuggestFragmentViewModel viewModel, String fromId, String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, fromId, pageId, joinPoint}, null, quickRedirect, true, 48186).isSupported) {
            return;
        }
        viewModel.start(fromId, pageId);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48188).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48192).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48189).isSupported) {
            return;
        }
        super.onDestroy();
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48187).isSupported) {
            return;
        }
        inputEdit = (EditText) findView(R.id.input_edit);
        submitButton = (Button) findView(R.id.submit_button);
        countView = (TextView) findView(R.id.count_view);
        tipView = (TextView) findView(R.id.tip_view);
        titleBar = (LinearLayout) findView(R.id.title_bar);
        closeButton = (ImageView) findView(R.id.close_btn);
        // The listener is added before the prefill below, so setText already triggers
        // onTextChanged and sets the counter, withinLimit and the submit listener for existing
        // text. If the order were reversed, a prefilled message could not be submitted until the
        // user edited it.
        inputEdit.addTextChangedListener(this);
        closeButton.setOnClickListener(this);
        // Adds the status bar height to the title bar's existing top padding, so the bar's content
        // sits below the status bar.
        int statusbarHeight = DimenUtils.getStatusBarHeight(getActivity());
        titleBar.setPadding(titleBar.getPaddingLeft(),
                titleBar.getPaddingTop() + statusbarHeight,
                titleBar.getPaddingRight(),
                titleBar.getPaddingBottom());
        if (!TextUtils.isEmpty(msgContent)) {
            inputEdit.setText(msgContent);
        }
        // Any failure while showing the keyboard is swallowed, so it cannot break view setup.
        try {
            showKeyboardDelayed();
        } catch (Throwable ignored) {
        }
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48183).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.logParams = LogParams.readFromBundle(bundle);
            msgId = bundle.getString("msg_id");
            msgContent = bundle.getString("msg_content");
        }
    }

    private void observeSaveResult() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48179).isSupported) {
            return;
        }
        EditSuggestFragmentViewModel viewModel = getViewModel();
        viewModel.getSaveResult().observe(this, new Observer() {

            @Override
            public void onChanged(Object o) {
                handleSaveResult((Boolean) o);
            }

            // The Boolean is ignored: any value posted to saveResult finishes the activity with
            // RESULT_OK and an empty intent. If the fragment is no longer attached to an activity,
            // nothing happens.
            public void handleSaveResult(Boolean success) {
                if (PatchProxy.proxy(new Object[]{success}, this, quickRedirect, false, 48174).isSupported) {
                    return;
                }
                Intent intent = new Intent();
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48184).isSupported) {
            return;
        }
        super.onFirstShow();
        ImLogHelper.logEnterPage(getDescription(), getImageUrl(), "edit_common", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 48185).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        ImLogHelper.logStayPage(getDescription(), getImageUrl(), String.valueOf(duration), "edit_common", "be_null", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, quickRedirect, false, 48193).isSupported) {
            return;
        }
        // Any failure while updating the views, such as getActivity returning null, is swallowed,
        // so typing never crashes.
        try {
            // Example: with 49 characters the counter shows "49" in the alert color and
            // withinLimit becomes false, but submit stays clickable so onViewClick can show the
            // limit toast; with 48 characters the counter uses the normal color and withinLimit
            // becomes true.
            if (s.length() != 0) {
                countView.setText("" + (s.length()));
                if (s.length() > 48) {
                    countView.setTextColor(Color.parseColor("#FFFF3434"));
                    withinLimit = false;
                } else {
                    countView.setTextColor(Color.parseColor("#FF222222"));
                    withinLimit = true;
                }
                submitButton.setBackground(getActivity().getResources().getDrawable(2131230834));
                submitButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                submitButton.setOnClickListener(this);
            } else {
                countView.setText("0");
                countView.setTextColor(Color.parseColor("#FF222222"));
                submitButton.setBackground(getActivity().getResources().getDrawable(2131230835));
                submitButton.setTextColor(Color.parseColor("#FFBFBFBF"));
                submitButton.setOnClickListener(null);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void showKeyboardDelayed() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48190).isSupported) {
            return;
        }
        if (inputEdit == null) {
            return;
        }
        // Focus is requested now, and the keyboard is shown 100 ms later from the Timer's own
        // thread.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling first ends the Timer's thread after this single run, even when the
                // patch check below returns early.
                timer.cancel();
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48175).isSupported) {
                    return;
                }
                try {
                    InputMethodManager inputManager = (InputMethodManager) inputEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Failures here, for example a missing input service, are ignored.
                    inputManager.showSoftInput(inputEdit, 0);
                } catch (Throwable t) {
                }
            }
        }, 100);
    }

    static final void onViewClick(EditSuggestFragment fragment, View v, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, v, joinPoint}, null, quickRedirect, true, 48194).isSupported) {
            return;
        }
        // Compares by identity against the bound views; a click on any other view is ignored.
        if (v == fragment.submitButton) {
            // Blocks text over 48 characters with a toast; withinLimit is only true after a change
            // that left 1 to 48 characters.
            if (!fragment.withinLimit) {
                ToastUtils.showToast(fragment.getActivity(), "不可超过48个字");
                return;
            }
            // A null Editable counts as empty text, and empty text sends nothing.
            String text = "";
            if (fragment.inputEdit.getText() != null) {
                text = fragment.inputEdit.getText().toString();
            }
            if (!TextUtils.isEmpty(text)) {
                EditSuggestFragmentViewModel model = fragment.getViewModel();
                Context context = fragment.getContext();
                String msgId = fragment.msgId;
                // Like start, the edit call is routed through NotNullGetViewModelAspect, with the
                // context, msgId and text recorded on the join point.
                JoinPoint joinPoint2 = Factory.makeJP(editJoinPoint, fragment, model,
                        new Object[]{context, msgId, text});
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {fragment, model, context, msgId, text, joinPoint2};
                aspect.aroundGetViewModel(new EditSuggestInitAdvice(args).linkClosureAndJoinPoint(4112));
            }
        } else if (v == fragment.closeButton) {
            // Closing finishes the activity without setting a result.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 48182).isSupported) {
                return;
            }
            // The click is not handled here. Each click, from either submit or close, is passed
            // with its join point to ViewDoubleClickInterceptAspect.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new EditSuggestClickAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs viewModel.editSuggest with the context, msgId and text gathered in onViewClick.
     */
    static final void editSuggest(EditSuggestFragment fragment, EditSuggestFragmentViewModel viewModel, Context context, String msgId, String text, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, msgId, text, joinPoint}, null, quickRedirect, true, 48181).isSupported) {
            return;
        }
        viewModel.editSuggest(context, msgId, text);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart editJoinPoint;
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Builds the static join point parts used by the start, edit and click wrappers. The static
     * block below runs it when the class loads, before any instance method needs them.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 48180).isSupported) {
            return;
        }
        Factory factory = new Factory("EditSuggestFragment.java", EditSuggestFragment.class);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_im.suggest.edit.EditSuggestFragmentViewModel", "java.lang.String:java.lang.String", "fromId:pageId", "", "void"), 80);
        editJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "editSuggest", "com.ss.android.homed.pm_im.suggest.edit.EditSuggestFragmentViewModel", "android.content.Context:java.lang.String:java.lang.String", "context:msgId:text", "", "void"), 177);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.suggest.edit.EditSuggestFragment", "android.view.View", "v", "", "void"), 167);
    }

    static {
        initJoinPoints();
    }

    @Override
    public String getImageUrl() {
        // This value serves as pageId for the view model and for the page logs.
        return "page_edit_commons";
    }
}
