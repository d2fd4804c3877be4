/*
 * Feedback screen where a logged-in user types feedback text and contact details, attaches images
 * in a three-column grid, and submits. Entry goes through start, which shows login first when
 * needed and then launches the activity with log parameters placed in the intent. onCreate wires
 * the views, sets page info on FeedbackViewModel, and then observes its LiveData to refresh the
 * grid and show a blocking overlay during submission. Each view-model call is routed through
 * NotNullGetViewModelAspect, and the submit click is routed through
 * ViewDoubleClickInterceptAspect. In each case a static call* or lancetHandleClick method holds
 * the real work. onStop runs through lancetOnStop, which calls the real super.onStop and then
 * flushes pending pre-draw work.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.feedback.adapter.FeedbackImageAdapter;
import com.ss.android.homed.pm_usercenter.feedback.adapter.FeedbackItemDecoration;
import com.ss.android.homed.pm_usercenter.feedback.adapter.ImageActionListener;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment.UntouchableFrameLayout;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.activity.SoftKeyboardObserver;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;
import com.evsaria.android.uikit.view.mentionedit.MentionEditText;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The activity is its own TextWatcher for the content field and its own click listener for the
 * submit button.
 */
public class FeedbackActivity extends LoadingActivity<FeedbackViewModel> implements TextWatcher, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join-point descriptors for the wrapped calls and for onClick's execution, built once
     * in the static block.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindImageDataJoinPoint;
    private static JoinPoint.StaticPart setFeedbackDataJoinPoint;
    private static JoinPoint.StaticPart submitJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Overlay shown while a submission is in progress. The submitting observer toggles it between
     * VISIBLE and GONE.
     */
    public UntouchableFrameLayout submittingLayout;
    public FeedbackImageAdapter imageAdapter;
    /**
     * Receives add, preview and delete clicks from the image adapter and forwards them to the view
     * model.
     */
    private ImageActionListener imageActionListener = new FeedbackActivity$5(this);
    /**
     * Read from the launching intent. It stays null if the activity has no intent.
     */
    private ILogParams logParams;
    private MentionEditText contentEdit;
    private EditText contactEdit;
    private TextView countText;
    private TextView submitView;
    private RecyclerView recyclerView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54773).isSupported) {
            return;
        }
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "start", "com.ss.android.homed.pm_usercenter.feedback.FeedbackViewModel", "java.lang.String:java.lang.String", "pageId:fromPageId", "", "void"), 98);
        bindImageDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "bindImageData", "com.ss.android.homed.pm_usercenter.feedback.FeedbackViewModel", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 130);
        setFeedbackDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "setFeedbackData", "com.ss.android.homed.pm_usercenter.feedback.FeedbackViewModel", "java.lang.String:java.lang.String", "content:contact", "", "void"), 174);
        submitJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "submit", "com.ss.android.homed.pm_usercenter.feedback.FeedbackViewModel", "android.content.Context", "context", "", "void"), 175);
        // Unlike the others, this descriptor is a method-execution join point on this class's own
        // onClick, used to wrap click handling.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.feedback.FeedbackActivity", "android.view.View", "v", "", "void"), 173);
    }

    /**
     * Runs as the body of onStop. It calls the real super.onStop through callSuperOnStop first,
     * and only then does the transition flush.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void lancetOnStop(FeedbackActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.callSuperOnStop();
        // Flush pending pre-draw listeners so a stopped enter transition cannot crash later
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity targetActivity = activity;
            // The flush is only tried on Lollipop and later. Any throwable from it is swallowed,
            // so onStop cannot fail because of it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    targetActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Static bridge so the listener class can reach getViewModel(). access$1800 and access$2100 do
     * the same for the preview and delete clicks.
     */
    static ViewModel access$1700(FeedbackActivity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 54780);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return activity.getViewModel();
    }

    static ViewModel access$1800(FeedbackActivity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 54777);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return activity.getViewModel();
    }

    /**
     * Lets the login callback below reach the private launch method.
     */
    static void access$2000(Context context, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, iLogParams}, null, changeQuickRedirect, true, 54776).isSupported) {
            return;
        }
        launch(context, iLogParams);
    }

    static ViewModel access$2100(FeedbackActivity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 54792);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return activity.getViewModel();
    }

    /**
     * A null context returns without doing anything. A logged-in user is launched at once.
     * Otherwise login is shown, and launch runs only from onLoginSuccess, so a cancelled or failed
     * login opens nothing.
     */
    public static void start(Context context, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, iLogParams}, null, changeQuickRedirect, true, 54772).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        if (UserCenterManager.getInstance().isLoggedIn()) {
            launch(context, iLogParams);
        } else {
            UserCenterManager.getInstance().loginWithCallback(context, null, new SimpleLoginListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54753).isSupported) {
                        return;
                    }
                    FeedbackActivity.access$2000(context, iLogParams);
                }
            });
        }
    }

    private static void launch(Context context, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, iLogParams}, null, changeQuickRedirect, true, 54785).isSupported) {
            return;
        }
        // The log parameters travel in the intent, and readLogParams reads them back in onCreate.
        Intent intent = new Intent(context, FeedbackActivity.class);
        LogParams.insertToIntent(intent, iLogParams);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492931;
    }

    @Override
    public boolean hasToolBar() {
        // Must stay true because initView calls getToolBar() to set the title and style.
        return true;
    }

    /**
     * The order matters. initView must create imageAdapter and submittingLayout before observeData
     * registers observers that use them, and page info is set on the view model before observing
     * begins.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 54774).isSupported) {
                return;
            }
            super.onCreate(bundle);
            ActivityHelper.attach(this);
            StatusBarUtils.enableLightStatusBar(this);
            SoftKeyboardObserver.getInstance(this, false);
            readLogParams();
            initView();
            FeedbackViewModel feedbackViewModel = getViewModel();
            String pageId = getPageId();
            String fromPageId = getFromPageId();
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, feedbackViewModel, pageId, fromPageId);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, feedbackViewModel, pageId, fromPageId, joinPoint};
            // The setPageInfo call, through callStart, is handed to the aspect as a closure rather
            // than called directly.
            aspect.aroundGetViewModel(new FeedbackActivityShowMessageInvoker(closureArgs).linkClosureAndJoinPoint(4112));
            observeData();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Stores this page's id and the referring page id on the view model.
     */
    static final void callStart(FeedbackActivity feedbackActivity, FeedbackViewModel feedbackViewModel, String pageId, String fromPageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{feedbackActivity, feedbackViewModel, pageId, fromPageId, joinPoint}, null, changeQuickRedirect, true, 54786).isSupported) {
            return;
        }
        feedbackViewModel.setPageInfo(pageId, fromPageId);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54789).isSupported) {
            return;
        }
        super.onDestroy();
        // Detaches the watcher added in initView.
        this.contentEdit.removeTextChangedListener(this);
    }

    private void readLogParams() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54781).isSupported && getIntent() != null) {
            this.logParams = LogParams.readFromIntent(getIntent());
        }
    }

    /**
     * Binds every view field, sets the toolbar title and style, and registers the content watcher
     * and submit click listener before the grid is set up.
     */
    private void initView() throws Throwable {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54784).isSupported) {
            getToolBar().setTitle("意见反馈");
            getToolBar().applyDefaultStyle();
            this.contentEdit = (MentionEditText) findViewById(2131296679);
            this.contactEdit = (EditText) findViewById(2131296678);
            this.countText = (TextView) findViewById(2131298423);
            this.submitView = (TextView) findViewById(2131298897);
            this.recyclerView = (RecyclerView) findViewById(2131298013);
            this.submittingLayout = (UntouchableFrameLayout) findViewById(2131297483);
            // Every edit to the content field updates countText through afterTextChanged.
            this.contentEdit.addTextChangedListener(this);
            this.submitView.setOnClickListener(this);
            initRecyclerView();
        }
    }

    /**
     * Builds the image adapter with imageActionListener, then has the view model feed it image
     * data through the aspect. The grid layout and adapter are attached to the RecyclerView only
     * afterwards.
     */
    private void initRecyclerView() throws Throwable {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54793).isSupported) {
            this.recyclerView.setHasFixedSize(false);
            this.recyclerView.addItemDecoration(new FeedbackItemDecoration());
            this.imageAdapter = new FeedbackImageAdapter(this.imageActionListener, 3);
            FeedbackViewModel feedbackViewModel = getViewModel();
            FeedbackImageAdapter adapter = this.imageAdapter;
            JoinPoint joinPoint = Factory.makeJP(bindImageDataJoinPoint, this, feedbackViewModel, adapter);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, feedbackViewModel, adapter, joinPoint};
            aspect.aroundGetViewModel(new FeedbackActivityBindInvoker(closureArgs).linkClosureAndJoinPoint(4112));
            // A span count of 3 gives three images per grid row.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            this.recyclerView.setAdapter(this.imageAdapter);
        }
    }

    /**
     * Gives the adapter, passed as dataBinder, to the view model so it can supply the image list.
     */
    static final void callBindImageData(FeedbackActivity feedbackActivity, FeedbackViewModel feedbackViewModel, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{feedbackActivity, feedbackViewModel, dataBinder, joinPoint}, null, changeQuickRedirect, true, 54794).isSupported) {
            return;
        }
        feedbackViewModel.provideImages(dataBinder);
    }

    private void observeData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54778).isSupported) {
            // Any image-list change triggers a full adapter refresh.
            getViewModel().getImagesChanged().observe(this, new Observer<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Void unused) {
                    if (!PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 54754).isSupported) {
                        FeedbackActivity.this.imageAdapter.notifyDataSetChanged();
                    }
                }
            });
            // After one item is removed, later items shift up. For example, removing position 1
            // when the adapter then reports 4 items calls notifyItemRangeChanged(1, 3), so
            // positions 1 to 3 rebind with their new indexes. If the last item was removed,
            // position equals the count and no range update is made.
            getViewModel().getRemovedPosition().observe(this, new Observer<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Integer position) {
                    if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 54755).isSupported && position != null) {
                        FeedbackActivity.this.imageAdapter.notifyItemRemoved(position.intValue());
                        if (position.intValue() < FeedbackActivity.this.imageAdapter.getItemCount()) {
                            FeedbackActivity.this.imageAdapter.notifyItemRangeChanged(position.intValue(), FeedbackActivity.this.imageAdapter.getItemCount() - position.intValue());
                        }
                    }
                }
            });
            // A null value is ignored. true shows the overlay and false hides it.
            getViewModel().getSubmitting().observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Boolean isSubmitting) {
                    if (!PatchProxy.proxy(new Object[]{isSubmitting}, this, changeQuickRedirect, false, 54756).isSupported && isSubmitting != null) {
                        FeedbackActivity.this.submittingLayout.setVisibility(isSubmitting.booleanValue() ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 54791).isSupported) {
            checkContentLength(editable.toString());
        }
    }

    /**
     * Counts Unicode code points rather than chars, so a surrogate-pair character such as an emoji
     * counts once: "ab😀" has length 4 but a count of 3. The count is shown in countText, and the
     * result is true up to 300; 301 gives false.
     */
    private boolean checkContentLength(String content) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 54790);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int codePointCount = content.codePointCount(0, content.length());
        this.countText.setText(String.valueOf(codePointCount));
        return codePointCount <= 300;
    }

    /**
     * Public bridge that lets the static lancetOnStop call this activity's super.onStop, which a
     * static method cannot do directly.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // All stop handling goes through lancetOnStop, which calls back into callSuperOnStop.
        lancetOnStop(this);
    }

    /**
     * The click is wrapped as an execution join point and handed to
     * ViewDoubleClickInterceptAspect. lancetHandleClick holds the actual handling and takes the
     * same activity, view and join point as the closure array.
     */
    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 54779).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            aspect.aroundViewClick(new FeedbackActivityViewInvoker(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFirstStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54782).isSupported) {
            return;
        }
        super.onFirstStart();
        // Reports page entry using the referring page id and this page's id, with fixed "be_null"
        // placeholders for the remaining fields.
        UserCenterLogHelper.reportEnterPageNoSub(getFromPageId(), getPageId(), "be_null", "be_null", "be_null", getActivityImpression());
    }

    @Override
    public void reportStayTime(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 54783).isSupported) {
            return;
        }
        super.reportStayTime(duration);
        // The stay duration is sent as a decimal string along with both page ids and placeholder
        // fields.
        UserCenterLogHelper.reportStayPageTimed(getFromPageId(), getPageId(), String.valueOf(duration), "be_null", "be_null", "be_null", "be_null", getActivityImpression());
    }

    @Override
    public String getPageId() {
        // Fixed page id, used both for the view model's page info and for entry and stay logging.
        return "page_write_feedback";
    }

    /**
     * Only the submit button reacts; clicks on any other view do nothing. The current content and
     * contact text are copied into the view model first, so that submit, called second with the
     * activity as context, sees the latest input.
     */
    static final void lancetHandleClick(FeedbackActivity feedbackActivity, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{feedbackActivity, view, joinPoint}, null, changeQuickRedirect, true, 54787).isSupported) {
            return;
        }
        if (view == feedbackActivity.submitView) {
            FeedbackViewModel feedbackViewModel = feedbackActivity.getViewModel();
            String content = feedbackActivity.contentEdit.getText().toString();
            String contact = feedbackActivity.contactEdit.getText().toString();
            JoinPoint setDataJoinPoint = Factory.makeJP(setFeedbackDataJoinPoint, feedbackActivity, feedbackViewModel, content, contact);
            NotNullGetViewModelAspect setDataAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] setDataArgs = {feedbackActivity, feedbackViewModel, content, contact, setDataJoinPoint};
            setDataAspect.aroundGetViewModel(new FeedbackActivityPairInvoker(setDataArgs).linkClosureAndJoinPoint(4112));
            // The view model is fetched again for the submit call, which gets its own join point
            // and closure.
            FeedbackViewModel submitViewModel = feedbackActivity.getViewModel();
            JoinPoint submitCallJoinPoint = Factory.makeJP(submitJoinPoint, feedbackActivity, submitViewModel, feedbackActivity);
            NotNullGetViewModelAspect submitAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] submitArgs = {feedbackActivity, submitViewModel, feedbackActivity, submitCallJoinPoint};
            submitAspect.aroundGetViewModel(new FeedbackActivityContextInvoker(submitArgs).linkClosureAndJoinPoint(4112));
        }
    }

    static final void callSetFeedbackData(FeedbackActivity feedbackActivity, FeedbackViewModel feedbackViewModel, String content, String contact, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{feedbackActivity, feedbackViewModel, content, contact, joinPoint}, null, changeQuickRedirect, true, 54788).isSupported) {
            return;
        }
        // Copies the raw content and contact strings into the view model's feedback fields.
        feedbackViewModel.fillFeedbackFields(content, contact);
    }

    static final void callSubmit(FeedbackActivity feedbackActivity, FeedbackViewModel feedbackViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{feedbackActivity, feedbackViewModel, context, joinPoint}, null, changeQuickRedirect, true, 54775).isSupported) {
            return;
        }
        // Starts the submission. Its progress is reflected through the submitting LiveData
        // observed in observeData.
        feedbackViewModel.submit(context);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
