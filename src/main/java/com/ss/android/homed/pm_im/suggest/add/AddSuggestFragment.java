/*
 * Lets the user type a short text, checks it against a 48-character limit and submits it through
 * the view model, closing the host activity once the view model posts a result. onActivityCreated
 * runs in a fixed order: read log parameters from the arguments, bind views and listeners, observe
 * the result, then hand page info to the view model. The fragment is its own TextWatcher and click
 * listener. Text changes recolour the counter and enable or disable submit, and clicks pass
 * through a double-click interceptor aspect before handleClick chooses between submitting and
 * closing. Calls on the view model go through a not-null aspect via closure classes whose state
 * arrays are unpacked by position.
 */
package com.ss.android.homed.pm_im.suggest.add;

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

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddSuggestFragment extends LoadingFragment<AddSuggestFragmentViewModel> implements TextWatcher, View.OnClickListener{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These join point descriptions are built once by the static block and reused by makeJP for
     * each intercepted call. Because they come from the static initialiser, they exist before
     * onActivityCreated or onClick can run.
     */
    private static JoinPoint.StaticPart startStaticPart;
    private static JoinPoint.StaticPart addSuggestStaticPart;
    private static JoinPoint.StaticPart onClickStaticPart;
    public EditText editText;
    private Button submitButton;
    private TextView countText;
    private TextView hintText;
    private LinearLayout containerLayout;
    private ImageView backButton;
    /**
     * Stays false until the first non-empty text change; submit stays unbound until then, so no
     * toast shows before typing.
     */
    private boolean withinLimit;
    private ILogParams logParams;
    /**
     * Taken from the argument log parameters in onCoverClick. It stays null when none were passed
     * and is then handed to initPageInfo as null.
     */
    private String enterFrom;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48147).isSupported) {
            return;
        }
        Factory factory = new Factory("AddSuggestFragment.java", AddSuggestFragment.class);
        startStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_im.suggest.add.AddSuggestFragmentViewModel",
                "java.lang.String:java.lang.String:java.lang.String", "fromId:pageId:enterFrom", "", "void"), 77);
        addSuggestStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "addSuggest", "com.ss.android.homed.pm_im.suggest.add.AddSuggestFragmentViewModel",
                "android.content.Context:java.lang.String", "context:text", "", "void"), 168);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.suggest.add.AddSuggestFragment", "android.view.View",
                "v", "", "void"), 158);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pm_im_fragment_add_suggest;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.pm_im_fragment_add_suggest_header;
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 48159).isSupported) {
                return;
            }
            super.onActivityCreated(bundle);
            // Must come first so that enterFrom is set before it is passed to the view model
            // below.
            onCoverClick();
            // Binds the views before the text watcher, click handlers or result observer can touch
            // them.
            onRefresh2();
            observeSubmitResult();
            AddSuggestFragmentViewModel viewModel = getViewModel();
            // getDescription is passed as prePage and getImageUrl as the page id, and the same two
            // values feed the page logs.
            String prePage = getDescription();
            String pageId = getImageUrl();
            String enterFrom = this.enterFrom;
            JoinPoint joinPoint = Factory.makeJP(startStaticPart, this, viewModel, new Object[]{prePage, pageId, enterFrom});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Element order must match the casts in AddSuggestFragmentStartClosure.run: fragment,
            // view model, prePage, pageId, enterFrom, join point. Reordering them fails with a
            // ClassCastException there.
            Object[] state = {this, viewModel, prePage, pageId, enterFrom, joinPoint};
            aspect.aroundGetViewModel(new AddSuggestFragmentStartClosure(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect chain throws, checked exceptions included, unchanged
            // and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    static final void startViewModel(AddSuggestFragment fragment, AddSuggestFragmentViewModel viewModel, String prePage, String pageId, String enterFrom,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, prePage, pageId, enterFrom, joinPoint}, null, changeQuickRedirect, true, 48152).isSupported) {
            return;
        }
        // Reached through the start closure once the not-null aspect lets the call proceed. It
        // stores the page names and builds the view model's log parameters.
        viewModel.initPageInfo(prePage, pageId, enterFrom);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48155).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48160).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48156).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public String getImageUrl() {
        return "page_common_words_edit";
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48153).isSupported) {
            return;
        }
        editText = (EditText) findView(R.id.add_suggest_input);
        submitButton = (Button) findView(R.id.add_suggest_submit);
        countText = (TextView) findView(R.id.add_suggest_count);
        hintText = (TextView) findView(R.id.add_suggest_hint);
        containerLayout = (LinearLayout) findView(R.id.add_suggest_container);
        backButton = (ImageView) findView(R.id.add_suggest_back);
        editText.addTextChangedListener(this);
        backButton.setOnClickListener(this);
        // Adds the status bar height to the container's existing top padding instead of replacing
        // it.
        int paddingTop = DimenUtils.getStatusBarHeight(getActivity());
        containerLayout.setPadding(containerLayout.getPaddingLeft(), containerLayout.getPaddingTop()+paddingTop, containerLayout.getPaddingRight(), containerLayout.getPaddingBottom());
        // Starts with a grey, unbound submit button to match the empty field. Any exception here,
        // such as a missing activity, is swallowed and leaves the button as laid out.
        try{
            showKeyboard();
            submitButton.setBackground(getActivity().getResources().getDrawable(R.drawable.pm_im_bg_button_chat_send_gray));
            submitButton.setTextColor(Color.parseColor("#FFBFBFBF"));
            submitButton.setOnClickListener(null);
        }catch (Throwable t){

        }

    }

    private void onCoverClick(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48149).isSupported) {
            return;
        }
        // Reads the Bundle the host activity filled. enterFrom keeps its previous value when no
        // log parameters come back.
        logParams = LogParams.readFromBundle(getArguments());
        if(logParams != null){
            enterFrom = logParams.getEnterFrom();
        }
    }

    private void observeSubmitResult(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48146).isSupported) {
            return;
        }
        // Observation is tied to this fragment's lifecycle, so LiveData stops delivering after the
        // fragment is destroyed.
        getViewModel().getResultLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean changed) {
                finishWithResult(changed);
            }

            // The value itself is ignored: true or false both set RESULT_OK with an empty intent
            // and finish the host. Nothing happens once the fragment has no activity.
            public void finishWithResult(Boolean changed){
                if (PatchProxy.proxy(new Object[]{changed}, this, changeQuickRedirect, false, 48141).isSupported) {
                    return;
                }
                Intent it = new Intent();
                if(getActivity() !=null) {
                    getActivity().setResult(Activity.RESULT_OK, it);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48150).isSupported) {
            return;
        }
        super.onFirstShow();
        // Logs page entry with the same page values that were handed to the view model.
        ImLogHelper.logEnterPage(getDescription(), getImageUrl(),
                "add_common",
                "be_null",
                "be_null",
                getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 48151).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // Reports the stay time as the decimal string of the duration passed in.
        ImLogHelper.logStayPage(getDescription(), getImageUrl(),
                String.valueOf(duration),
                "add_common",
                "be_null",
                "be_null",
                "be_null",
                getImpressionHelper());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if(PatchProxy.proxy(new Object[]{charSequence,new Integer(start),new Integer(before),new Integer(count)}, this, changeQuickRedirect, false, 48161).isSupported) {
            return;
        }
        // Any failure in here, such as the fragment no longer having an activity, is swallowed and
        // leaves the views as far as they were updated.
        try {
            // Non-empty text always enables submit, even over the limit, so that a click can show
            // the limit toast. For example, 49 characters show "49" in red and clear withinLimit,
            // while 48 show "48" in dark grey and set it.
            if (charSequence.length() != 0) {
                countText.setText("" + charSequence.length());
                if (charSequence.length() > 48) {
                    countText.setTextColor(Color.parseColor("#FFFF3434"));
                    withinLimit = false;
                } else {
                    countText.setTextColor(Color.parseColor("#FF222222"));
                    withinLimit = true;
                }
                submitButton.setBackground(getActivity().getResources().getDrawable(R.drawable.pm_im_bg_button_chat_send_blue));
                submitButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                submitButton.setOnClickListener(this);
            } else {
                // Empty text resets the counter and unbinds submit. withinLimit keeps its last
                // value, which has no effect while no click listener is set.
                countText.setText("0");
                countText.setTextColor(Color.parseColor("#FF222222"));
                submitButton.setBackground(getActivity().getResources().getDrawable(R.drawable.pm_im_bg_button_chat_send_gray));
                submitButton.setTextColor(Color.parseColor("#FFBFBFBF"));
                submitButton.setOnClickListener(null);
            }
        }catch (Throwable t){

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 48148).isSupported) {
                return;
            }
            // Builds the join point for this onClick execution. The double-click aspect decides
            // whether the closure, and so handleClick, runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Order must match the casts in AddSuggestFragmentClickClosure.run: fragment, view,
            // join point.
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new AddSuggestFragmentClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void handleClick(AddSuggestFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, changeQuickRedirect, true, 48158).isSupported) {
            return;
        }
        // Clicks on views other than submit and back fall through and do nothing.
        if(view == fragment.submitButton){
            // Over-limit text stops here with a toast, and no request is sent.
            if(!fragment.withinLimit){
                ToastUtils.show(fragment.getActivity(), "不可超过48个字");
                return;
            }
            String content = "";
            if(fragment.editText.getText() != null) {
                content = fragment.editText.getText().toString();
            }
            // Empty text sends nothing and shows no message.
            if(!TextUtils.isEmpty(content)){
                AddSuggestFragmentViewModel viewModel = fragment.getViewModel();
                Context context = fragment.getContext();
                JoinPoint addSuggestJoinPoint = Factory.makeJP(addSuggestStaticPart, fragment, viewModel, context, content);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                // Order must match the casts in AddSuggestFragmentAddClosure.run: fragment, view
                // model, context, content, join point.
                Object[] state = {fragment, viewModel, context, content, addSuggestJoinPoint};
                aspect.aroundGetViewModel(new AddSuggestFragmentAddClosure(state).linkClosureAndJoinPoint(4112));
            }
        }else if(view == fragment.backButton && fragment.getActivity() != null){
            fragment.getActivity().finish();
        }
    }

    static final void addSuggest(AddSuggestFragment fragment, AddSuggestFragmentViewModel viewModel, Context context, String content,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, content, joinPoint}, null, changeQuickRedirect, true, 48154).isSupported) {
            return;
        }
        // Reached through the add closure once the not-null aspect lets the call proceed.
        viewModel.submitSuggest(context, content);
    }

    private void showKeyboard(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48157).isSupported) {
            return;
        }
        // Without a bound EditText there is nothing to focus, so no keyboard is requested.
        if(editText == null){
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is requested 100 ms after requestFocus, on the Timer's own thread.
        // Cancelling the timer first in run ends that thread after this single task. Any failure
        // while showing the keyboard is ignored.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                timer.cancel();
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48142).isSupported) {
                    return;
                }
                try {
                    InputMethodManager inputMethodManager= (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(editText, 0);
                }catch (Throwable t){

                }
            }
        }, 100);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and no
        // value is ever returned.
        throw (T) thrown;
    }

}
