/*
 * Shows a bottom-anchored text input dialog with cancel and confirm buttons and reports confirmed
 * text through ConfirmListener. Hint and initial text may be set before the views exist: they are
 * kept in fields and applied by updateViews after onCreate and on every show. Confirm is enabled
 * only while the field holds text, which a watcher added in onStart and removed in onStop keeps
 * track of. Clicks pass through ViewDoubleClickInterceptAspect by way of a closure before
 * handleClick acts. Most methods first defer to PatchProxy and skip their body when it reports
 * support.
 */
package com.ss.android.homed.pm_usercenter.modify.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyDialog extends Dialog implements TextWatcher, View.OnClickListener, ModifyEditText.KeyboardCloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Static join point of onClick, used by the double-click intercept aspect
    private static JoinPoint.StaticPart onClickStaticPart;
    private TextView cancelButton;
    private boolean cancelable;
    private ConfirmListener confirmListener;
    private TextView confirmButton;
    private ModifyEditText editText;
    private String hint;
    /**
     * Kept so that updateViews can refill the field, with the cursor at its end, each time the
     * dialog is shown.
     */
    private String initialText;
    /**
     * Passed unchanged to the listener as its second argument on confirm; it stays 0 until
     * setInputLimit is called.
     */
    private int inputLimit;

    public interface ConfirmListener {
        void onConfirm(String text, int type);
    }

    static {
        initAspectPoints();
    }

    /**
     * Uses a fixed theme resource and leaves cancelable false.
     */
    public ModifyDialog(Context context) {
        this(context, 2131820819);
    }

    public ModifyDialog(Context context, int themeResId) {
        this(context, themeResId, false);
    }

    public ModifyDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        this.cancelable = cancelable;
    }

    /**
     * super.show() triggers this the first time the dialog is shown, so editText and the buttons
     * are null until then. A touch outside the window closes the dialog.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 56872).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(2131493782);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            Window window = getWindow();
            // The dialog spans the screen width at the bottom.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            initViews();
        }
    }

    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56873).isSupported) {
            super.onStart();
            // The watcher is added on each start and removed in onStop, so showing the dialog
            // again does not register it twice.
            this.editText.addTextChangedListener(this);
        }
    }

    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56868).isSupported) {
            super.onStop();
            this.editText.removeTextChangedListener(this);
        }
    }

    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56870).isSupported) {
            super.onAttachedToWindow();
        }
    }

    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56882).isSupported) {
            super.onDetachedFromWindow();
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56878).isSupported) {
            this.cancelButton = (TextView) findViewById(2131298356);
            this.confirmButton = (TextView) findViewById(2131298897);
            this.editText = (ModifyEditText) findViewById(2131296679);
            this.editText.setRandomAble(false);
            // When the field sees a back-key press before the keyboard does, the dialog closes
            // through onKeyboardClose.
            this.editText.setKeyboardCloseListener(this);
            this.cancelButton.setOnClickListener(this);
            this.confirmButton.setOnClickListener(this);
            updateViews();
        }
    }

    private void updateViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56879).isSupported && this.editText != null) {
            this.editText.setHint(this.hint);
            if (!TextUtils.isEmpty(this.initialText)) {
                this.editText.setText(this.initialText);
                // Puts the cursor after the last character, for example at index 3 for the initial
                // text "abc".
                this.editText.setSelection(this.initialText.length());
                this.confirmButton.setEnabled(true);
                return;
            }
            // A null or empty initial text leaves confirm disabled until the watcher sees input.
            this.confirmButton.setEnabled(false);
        }
    }

    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56877).isSupported) {
            super.show();
            updateViews();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 56874).isSupported) {
                return;
            }
            // Builds this call's join point from the static part that was prepared when the class
            // loaded. The aspect then decides whether the closure, and so handleClick, runs at
            // all.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ModifyDialogOnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the proxy or the aspect propagates unchanged, checked ones
            // included, even though onClick cannot declare them.
            throw rethrow(throwable);
        }
    }

    /**
     * Cancel always dismisses the dialog. Confirm dismisses only when the field's text is non-null
     * and submitInput returns true, so with no listener set the dialog stays open. Clicks on any
     * other view do nothing.
     */
    static final void handleClick(ModifyDialog dialog, View v, JoinPoint joinPoint) {
        Editable text;
        if (!PatchProxy.proxy(new Object[]{dialog, v, joinPoint}, null, changeQuickRedirect, true, 56884).isSupported) {
            if (dialog.cancelButton == v) {
                dialog.dismiss();
            } else if (dialog.confirmButton == v && (text = dialog.editText.getText()) != null && dialog.submitInput(text.toString(), dialog.inputLimit)) {
                dialog.dismiss();
            }
        }
    }

    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56881).isSupported) {
            super.onBackPressed();
            // Dismisses explicitly after the default back handling.
            dismiss();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 56883).isSupported) {
            boolean enabled = true;
            TextView textView = this.confirmButton;
            // A length of 0 disables confirm and any length above 0 enables it, so a single typed
            // space counts as text.
            if (s.length() <= 0) {
                enabled = false;
            }
            textView.setEnabled(enabled);
        }
    }

    /**
     * Returns false without notifying anyone only when no ConfirmListener is set. Otherwise it
     * passes the text and the limit to onConfirm and returns true.
     */
    private boolean submitInput(String input, int limit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input, new Integer(limit)}, this, changeQuickRedirect, false, 56880);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.confirmListener == null) {
            return false;
        }
        this.confirmListener.onConfirm(input, limit);
        return true;
    }

    @Override // com.ss.android.homed.pm_usercenter.modify.view.ModifyEditText.KeyboardCloseListener
    public void onKeyboardClose() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56869).isSupported) {
            dismiss();
        }
    }

    /**
     * Runs from the static initializer, so onClickStaticPart is ready before any dialog can
     * receive a click. It describes the public onClick(View) method of this class.
     */
    private static void initAspectPoints() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56871).isSupported) {
            Factory factory = new Factory("ModifyDialog.java", ModifyDialog.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.modify.view.ModifyDialog", "android.view.View", "v", "", "void"), 140);
        }
    }

    public void setHint(String hint) {
        if (!PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 56875).isSupported) {
            this.hint = hint;
            if (this.editText != null) {
                this.editText.setHint(hint);
            }
        }
    }

    /**
     * After creation this sets the text directly and does not move the cursor to the end. The
     * confirm state follows through the text watcher while the dialog is started.
     */
    public void setInitialText(String initialText) {
        if (!PatchProxy.proxy(new Object[]{initialText}, this, changeQuickRedirect, false, 56876).isSupported) {
            this.initialText = initialText;
            if (this.editText != null) {
                this.editText.setText(initialText);
            }
        }
    }

    public void setInputLimit(int inputLimit) {
        this.inputLimit = inputLimit;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
