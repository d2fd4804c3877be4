/*
 * Shows a Base64 captcha image in a dialog, takes the typed code and passes it to a confirm
 * listener. newInstance stores the image data and a captcha type in the arguments, onCreateDialog
 * inflates and binds the views, and onActivityCreated reads the arguments, draws the first image,
 * observes the view model's LiveData and starts the model. Tapping the submit view asks the view
 * model for a new captcha, which comes back through the observer into showCaptcha. The dialog's
 * positive button runs submit. The start, refresh and onClick bodies run through aspect closures
 * that call the static doStart, doRefresh and handleSubmitClick.
 */
package com.ss.android.homed.pm_usercenter.login.captcha;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.dialog.DialogCreator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CaptchaDialogFragment extends DialogFragment implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static join point descriptions built once in initJoinPoints; each aspect-wrapped call below
     * builds its runtime join point from one of these.
     */
    private static JoinPoint.StaticPart startCallPart;
    private static JoinPoint.StaticPart refreshCallPart;
    private static JoinPoint.StaticPart onClickExecutionPart;
    private TextView emptyTipView;
    private TextView errorTipView;
    private ImageView captchaImage;
    private EditText codeInput;
    private TextView submitButton;
    /**
     * Base64 image data currently shown; set from the arguments and overwritten by every
     * showCaptcha call, even when the image can't be drawn.
     */
    private String captchaData;
    /**
     * Captcha type read from the arguments and handed to the view model's start.
     */
    private int captchaType;
    /**
     * Not kept in the arguments, so a fragment recreated by the system has no listener until
     * setListener runs again, and submit then just dismisses.
     */
    private CaptchaConfirmListener listener;
    private CaptchaViewModel viewModel;

    static {
        // Runs once at class load, so the static parts exist before any instance method builds a
        // join point from them.
        initJoinPoints();
    }

    // Static join point parts used by the woven aspect calls below.
    private static void initJoinPoints() {
        // Most methods in these files start this way: PatchProxy.proxy is asked first, and when
        // its result reports isSupported the method returns that result, or nothing, and skips its
        // own body.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 55853).isSupported) {
            return;
        }
        // Each static part records a kind, method-call or method-execution, and a signature: the
        // start(Context, int) and refresh() calls on CaptchaViewModel and this class's
        // onClick(View).
        Factory factory = new Factory("CaptchaDialogFragment.java", CaptchaDialogFragment.class);
        startCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.login.captcha.CaptchaViewModel",
                "android.content.Context:int", "context:type", "", "void"), 81);
        refreshCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.login.captcha.CaptchaViewModel", "", "", "",
                "void"), 152);
        onClickExecutionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment",
                "android.view.View", "v", "", "void"), 151);
    }

    public static CaptchaDialogFragment newInstance(String captchaData, int captchaType, CaptchaConfirmListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{captchaData, new Integer(captchaType), listener}, null, patchRedirect, true, 55863);
        if (result.isSupported) {
            return (CaptchaDialogFragment) result.result;
        }
        // Image data and type go into the arguments so the framework keeps them across recreation;
        // readArguments reads them back under the same keys.
        CaptchaDialogFragment fragment = new CaptchaDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("captcha_data", captchaData);
        arguments.putInt("captcha_type", captchaType);
        fragment.setArguments(arguments);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 55864);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Inflated with no parent because the layout becomes the dialog's content; bindViews fills
        // the view fields here, before onActivityCreated calls showCaptcha.
        View captchaView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_captcha, null);
        bindViews(captchaView);
        // The positive button runs submit; the cancel button is given no listener of its own.
        return DialogCreator.createResourceDialog(getActivity(), captchaView,
                R.string.hm_captcha_title, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 55846).isSupported) {
                            return;
                        }
                        submit();
                    }
                },
                R.string.hm_captcha_cancel,
                null,
                true, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 55865).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Order matters: readArguments sets captchaData before showCaptcha draws it, and
            // initViewModel must run before observeCaptcha and the start call use viewModel.
            readArguments();
            initViewModel();
            observeCaptcha();
            showCaptcha(captchaData, null);
            CaptchaViewModel model = viewModel;
            FragmentActivity activity = getActivity();
            int type = captchaType;
            // Instead of calling model.start directly, the call is handed to
            // NotNullGetViewModelAspect's around advice; the state array holds fragment, model,
            // activity, boxed type and join point in the order CaptchaStartClosure unpacks them.
            JoinPoint joinPoint = Factory.makeJP(startCallPart, this, model, activity, Conversions.intObject(type));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, model, activity, Conversions.intObject(type), joinPoint};
            aspect.aroundGetViewModel(new CaptchaStartClosure(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Checked throwables from the advice leave this method unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of the start call, reached from CaptchaStartClosure.run when the aspect proceeds.
     */
    static final void doStart(CaptchaDialogFragment fragment, CaptchaViewModel model, Context context, int type,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, new Integer(type), joinPoint}, null, patchRedirect, true, 55860).isSupported) {
            return;
        }
        model.start(context, type);
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55857).isSupported) {
            return;
        }
        // getArguments is null unless arguments were set, as newInstance does; a missing type
        // reads as 0.
        Bundle bundle = getArguments();
        captchaData = bundle.getString("captcha_data");
        captchaType = bundle.getInt("captcha_type");
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55866).isSupported) {
            return;
        }
        // Scoped to this fragment, so the same model instance is returned across configuration
        // changes while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(CaptchaViewModel.class);
    }

    private void observeCaptcha() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55852).isSupported) {
            return;
        }
        // With the fragment as lifecycle owner, updates arrive only while it is active and the
        // observer is removed when it is destroyed.
        viewModel.getCaptchaLiveData().observe(this, new Observer<String[]>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(String[] stringArray) {
                if (PatchProxy.proxy(new Object[]{stringArray}, this, patchRedirect, false, 55847).isSupported) {
                    return;
                }
                // The posted array needs at least two entries: index 0 is the new image data and
                // index 1 the error text.
                showCaptcha(stringArray[0], stringArray[1]);
            }
        });
    }

    private void bindViews(View captchaView) {
        if (PatchProxy.proxy(new Object[]{captchaView}, this, patchRedirect, false, 55858).isSupported) {
            return;
        }
        emptyTipView = captchaView.findViewById(R.id.tv_captcha_hint);
        errorTipView = captchaView.findViewById(R.id.tv_captcha_error);
        captchaImage = captchaView.findViewById(R.id.iv_captcha_image);
        codeInput = captchaView.findViewById(R.id.et_captcha_input);
        submitButton = captchaView.findViewById(R.id.tv_submit);
        // Clicks on the submit view go to onClick, which asks for a new captcha rather than
        // confirming the code.
        submitButton.setOnClickListener(this);
    }

    public void showCaptcha(String captchaData, String error) {
        if (PatchProxy.proxy(new Object[]{captchaData, error}, this, patchRedirect, false, 55862).isSupported) {
            return;
        }
        this.captchaData = captchaData;
        // Null before bindViews has run; then only the tip views are updated.
        if (captchaImage != null) {
            ViewGroup.LayoutParams layoutParams = captchaImage.getLayoutParams();
            try {
                // Invalid or null data throws here, and undecodable bytes make decodeByteArray
                // return null so getWidth throws; each case lands in the catch, which collapses
                // the image to zero height.
                byte[] bytes = Base64.decode(captchaData, Base64.NO_PADDING);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                captchaImage.setImageBitmap(bitmap);
                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.captcha_image_width);
                    // Height keeps the bitmap's aspect ratio at a fixed width: with a 300 px width
                    // and a 200 x 80 bitmap, 300 * 80 / 200 = 120 (integer division).
                    layoutParams.height = layoutParams.width * bitmap.getHeight() / bitmap.getWidth();
                } else {
                    layoutParams.height = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                layoutParams.height = 0;
            }
        }
        // A null or empty error shows the hint view; any other text hides the hint and shows the
        // error.
        if (TextUtils.isEmpty(error)) {
            emptyTipView.setVisibility(View.VISIBLE);
            errorTipView.setVisibility(View.GONE);
        } else {
            emptyTipView.setVisibility(View.GONE);
            errorTipView.setVisibility(View.VISIBLE);
            errorTipView.setText(error);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55854).isSupported) {
            return;
        }
        super.onStart();
    }

    /**
     * Reached from CaptchaSubmitClosure once the double-click aspect lets the click through;
     * clicks on any other view do nothing. The refresh call is wrapped like start, with state
     * ordered as CaptchaRefreshClosure expects.
     */
    static final void handleSubmitClick(CaptchaDialogFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, patchRedirect, true, 55859).isSupported) {
            return;
        }
        if (fragment.submitButton == view) {
            CaptchaViewModel model = fragment.viewModel;
            JoinPoint refreshJoinPoint = Factory.makeJP(refreshCallPart, fragment, model);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {fragment, model, refreshJoinPoint};
            aspect.aroundGetViewModel(new CaptchaRefreshClosure(state).linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 55855).isSupported) {
                return;
            }
            // The click body runs inside ViewDoubleClickInterceptAspect's around advice; the state
            // order fragment, view, join point matches CaptchaSubmitClosure.
            JoinPoint joinPoint = Factory.makeJP(onClickExecutionPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new CaptchaSubmitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void doRefresh(CaptchaDialogFragment fragment, CaptchaViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, joinPoint}, null, patchRedirect, true, 55861).isSupported) {
            return;
        }
        // The new captcha arrives later through the LiveData observer, not as a return value.
        model.refresh();
    }

    private void submit() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55851).isSupported) {
            return;
        }
        // With a listener, an empty code shows the failure text and returns, leaving the dialog
        // open; a non-empty code goes to onConfirm before dismissing. Without a listener the
        // dialog is dismissed straight away.
        if (listener != null) {
            String code = codeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                emptyTipView.setVisibility(View.GONE);
                errorTipView.setText(R.string.hm_captcha_submit_fail);
                errorTipView.setVisibility(View.VISIBLE);
                return;
            }
            listener.onConfirm(code);
        }
        dismiss();
    }

    public interface CaptchaConfirmListener {
        void onConfirm(String code);
    }

    public void setListener(CaptchaConfirmListener listener) {
        this.listener = listener;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable, checked or not, propagates
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
