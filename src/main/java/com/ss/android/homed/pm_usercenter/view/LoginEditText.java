/*
 * A compound input row that inflates its own layout into itself, holding a tip label, an EditText,
 * a clear button and a divider line. An integer attribute read at construction picks one of three
 * modes, which set the hint, input type, focus and which decorations show. While attached to a
 * window the view watches its own text so the clear button shows only when text is present. A
 * click on the clear button goes through ViewDoubleClickInterceptAspect, which receives a closure
 * whose run finally empties the text.
 */
package com.ss.android.homed.pm_usercenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginEditText extends RelativeLayout implements TextWatcher, View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static join-point description of onClick, built once in the static block and passed to each
     * join point made in onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * 0, 1 or 2 from the XML attribute, default 0; any other value leaves only the clear button
     * hidden.
     */
    private int inputMode;
    private TextView tipView;
    private EditText editText;
    private ImageView clearButton;
    private View dividerView;

    static {
        // Runs when the class is initialized, so ajc$tjp_0 is ready before any onClick.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 64306).isSupported) {
            return;
        }
        Factory factory = new Factory("LoginEditText.java", LoginEditText.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.view.LoginEditText", "android.view.View", "v", "", "void"), 113);
    }

    public LoginEditText(Context context) {
        this(context, null);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // parseAttributes also inflates the layout and binds the views, so every view field is set
        // once the constructor returns.
        parseAttributes(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, quickRedirect, false, 64307).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void parseAttributes(Context context, AttributeSet attributes) {
        if (PatchProxy.proxy(new Object[]{context, attributes}, this, quickRedirect, false, 64309).isSupported) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributes, new int[]
                {
                        2130969157});

        // Read before inflating so that updateInputMode, called from bindViews, sees the final
        // mode.
        this.inputMode = typedArray.getInt(0, 0);

        typedArray.recycle();
        // attachToRoot true adds the inflated children directly to this layout, which findViewById
        // in bindViews relies on.
        LayoutInflater.from(context).inflate(2131493835, this, true);

        this.bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64312).isSupported) {
            return;
        }
        this.tipView = findViewById(R.id.tipView);
        this.editText = findViewById(R.id.editText);
        this.clearButton = findViewById(R.id.clearButton);
        this.dividerView = findViewById(R.id.divider_line);
        this.clearButton.setOnClickListener(this);

        this.updateInputMode();
    }

    private void updateInputMode() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64303).isSupported) {
            return;
        }
        // Hidden at the start in every mode; afterTextChanged shows it once text is entered.
        this.clearButton.setVisibility(GONE);
        switch (inputMode) {
            // Mode 0 accepts digits only, at most 11 characters, shows the tip and takes focus;
            // the divider keeps its layout visibility.
            case 0:
                this.tipView.setVisibility(VISIBLE);
                this.editText.requestFocus();
                this.editText.setHint("请输入手机号码");
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.editText.setFilters(new InputFilter[]
                        {
                                new InputFilter.LengthFilter(11)
                        });
                break;
            // Modes 1 and 2 both hide the tip and divider and mask the input; only mode 2 requests
            // focus.
            case 1:
                this.tipView.setVisibility(GONE);
                this.dividerView.setVisibility(GONE);
                editText.setHint("请输入密码");
                // The input type is a text password, and the transformation method set next hides
                // the characters.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case 2:
                this.tipView.setVisibility(GONE);
                this.dividerView.setVisibility(GONE);
                this.editText.requestFocus();
                this.editText.setHint("请输入密码");
                this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 64314).isSupported) {
            return;
        }
        // Reads the EditText rather than s; both hold the same text because this watcher is
        // registered on editText.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            clearButton.setVisibility(GONE);
        } else {
            clearButton.setVisibility(VISIBLE);
        }
    }

    static final void onClick_aroundBody0(final LoginEditText loginEditText, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{loginEditText, view, joinPoint}, null, quickRedirect, true, 64313).isSupported) {
            return;
        }
        // Clicks on any view other than clearButton do nothing.
        if (view == loginEditText.clearButton) {
            // Setting null empties the field, which fires afterTextChanged and hides the clear
            // button while the view is attached.
            loginEditText.editText.setText(null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 64308).isSupported) {
                return;
            }
            // Packs this, the clicked view and the join point into the closure state in the order
            // that LoginEditTextClickClosure.run reads them back.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            LoginEditTextClickClosure loginEditTextClickClosure = new LoginEditTextClickClosure(new Object[]{this, view, makeJP});
            // The text is cleared only if aroundViewClick proceeds into the closure's run.
            aspectOf.aroundViewClick(loginEditTextClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable from the aspect is rethrown as it is, without wrapping.
            throw sneakyRethrow(th);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64305).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so clear-button updates happen only while the
        // view is in a window, with one registration per attach.
        editText.addTextChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64315).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        editText.removeTextChangedListener(this);
    }

    public String getText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64310);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (editText != null) {
            return editText.getText().toString();
        }
        // An empty string instead of null when editText is missing.
        return "";
    }

    public void addTextWatcher(TextWatcher watcher) {
        if (PatchProxy.proxy(new Object[]{watcher}, this, quickRedirect, false, 64311).isSupported) {
            return;
        }
        // Watchers added here sit directly on the inner EditText and stay through detach, unlike
        // this view's own watcher; callers remove them with removeTextWatcher.
        editText.addTextChangedListener(watcher);
    }

    public void removeTextWatcher(TextWatcher watcher) {
        if (PatchProxy.proxy(new Object[]{watcher}, this, quickRedirect, false, 64304).isSupported) {
            return;
        }
        editText.removeTextChangedListener(watcher);
    }

    public EditText getEditText() {
        return editText;
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
