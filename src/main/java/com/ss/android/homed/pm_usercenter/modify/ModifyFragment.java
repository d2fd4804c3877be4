/*
 * Runs the personal information page: a toolbar, a list of editable rows, a description strip, a
 * copy button and one reusable text dialog. onActivityCreated builds the views, binds the list
 * adapter to the view model, registers LiveData observers and then starts the view model. Each
 * call into the view model is routed through NotNullGetViewModelAspect's around advice. Each call
 * site builds a JoinPoint from a static part, packs fragment, view model, argument and join point
 * into a closure, and that closure's run reaches a static helper here, as FragmentStartClosure
 * reaches startViewModel. Observers push view model changes onto the adapter, toolbar title and
 * description. Row callbacks open the dialog or start avatar picking, and a successful crop result
 * uploads the new image path.
 */
package com.ss.android.homed.pm_usercenter.modify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.common.ClipboardFacade;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyAdapter;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyListener;
import com.ss.android.homed.pm_usercenter.modify.view.ModifyDialog;
import com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.ToolBar;
import com.yalantis.ucrop.UCrop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The fragment is its own click listener for the copy button, its own ModifyListener for the rows
 * (it passes itself to ModifyAdapter), and its own ConfirmListener for the dialog.
 */
public class ModifyFragment extends LoadingFragment<ModifyViewModel> implements View.OnClickListener, ModifyListener, ModifyDialog.ConfirmListener {

    /**
     * Read by PatchProxy.proxy at the start of most methods. When the returned result reports
     * isSupported, that method returns early, or returns the proxy's result, and skips its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Each static part is built once and combined with the live caller, target and arguments by
     * Factory.makeJP at its call site.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart chooseFinishJoinPoint;
    private static JoinPoint.StaticPart bindDataJoinPoint;
    private static JoinPoint.StaticPart submitJoinPoint;
    private static JoinPoint.StaticPart chooseImageJoinPoint;
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * These three fields are public and are read by the anonymous observers. They are filled in
     * initView and initRecyclerView, which onActivityCreated runs before observeData.
     */
    public TextView descriptionView;
    public ConstraintLayout descriptionContainer;
    public ModifyAdapter adapter;
    private TextView copyView;
    private RecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private ModifyDialog inputDialog;
    /**
     * Serves the load layout's empty and error retries; it keeps this fragment to reach its view
     * model and activity, and is registered in initView.
     */
    private LoadLayout.RetryListener loadListener = new ModifyRetryListener(this);

    static {
        // Runs once at class load, so every static part exists before any instance method builds a
        // join point.
        initJoinPoints();
    }

    // Static parts of the join points woven around the view model calls and the click handler
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 56729).isSupported) {
            return;
        }
        Factory factory = new Factory("ModifyFragment.java", ModifyFragment.class);
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "start", "com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel",
                "android.content.Context", "context", "", "void"), 68);
        chooseFinishJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "onChooseFinish", "com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel",
                "java.lang.String", "path", "", "void"), 77);
        bindDataJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "bindData", "com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel",
                "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 130);
        submitJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "submit", "com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel",
                "java.lang.String:int", "text:type", "", "void"), 179);
        chooseImageJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "chooseImage", "com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel",
                "android.app.Activity", "activity", "", "void"), 201);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.modify.ModifyFragment", "android.view.View",
                "v", "", "void"), 211);
    }

    /**
     * Static accessor that lets the title observer reach the outer fragment's toolbar.
     */
    static ToolBar getToolBarOf(ModifyFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 56743);
        if (result.isSupported) {
            return (ToolBar) result.result;
        }
        return fragment.getToolBar();
    }

    /**
     * Used by ModifyRetryListener for the empty retry; it and the error retry accessor below both
     * return the same getViewModel result.
     */
    static ViewModel getViewModelForEmptyRetry(ModifyFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 56741);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel getViewModelForErrorRetry(ModifyFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 56732);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getPageId() {
        return "page_personal_info";
    }

    @Override
    public int getLayoutId() {
        return 2131493310;
    }

    /**
     * The steps run in a fixed order: views and adapter first, then the observers that use them,
     * then the view model start.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 56745).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            initView();
            observeData();
            ModifyViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            // The join point records this fragment as caller, the view model as target and the
            // activity as the context argument. The closure state holds the same values in the
            // order FragmentStartClosure.run reads them.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel, activity);
            // startViewModel, and so initialize, runs only if the advice proceeds with the
            // closure.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                    new FragmentStartClosure(new Object[]{this, viewModel, activity, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, escapes unchanged rather than being wrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Makes the real start call: the activity handed over at the call site becomes the context for
     * initialize.
     */
    static final void startViewModel(ModifyFragment fragment, ModifyViewModel viewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, joinPoint}, null, quickRedirect, true, 56740).isSupported) {
            return;
        }
        viewModel.initialize(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, quickRedirect, false, 56744).isSupported) {
                return;
            }
            super.onActivityResult(requestCode, resultCode, intent);
            // Acts only when the result is RESULT_OK for UCrop.REQUEST_CROP and carries an intent.
            // For example, a cancelled crop or any other request code stops after the superclass
            // has handled it.
            if (Activity.RESULT_OK == resultCode && UCrop.REQUEST_CROP == requestCode && intent != null) {
                String outputPath = UCrop.getOutputPath(intent);
                ModifyViewModel viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(chooseFinishJoinPoint, this, viewModel, outputPath);
                // The path is the single argument in both the join point and the closure state,
                // between the view model and the join point.
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                        new ModifyFragmentStringClosure(new Object[]{this, viewModel, outputPath, joinPoint}).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Hands the cropped image path to the view model's uploadAvatar.
     */
    static final void onChooseFinish(ModifyFragment fragment, ModifyViewModel viewModel, String path, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, path, joinPoint}, null, quickRedirect, true, 56739).isSupported) {
            return;
        }
        viewModel.uploadAvatar(path);
    }

    @Override
    public void onPageDuration(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, quickRedirect, false, 56736).isSupported) {
            return;
        }
        super.onPageDuration(time);
        // The elapsed time is sent as a decimal string, so 1500 becomes "1500". The remaining four
        // slots are filled with the literal be_null.
        UserCenterLogHelper.reportStayPageTimed(getDescription(), getPageId(), String.valueOf(time), "be_null", "be_null", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56737).isSupported) {
            return;
        }
        super.onPageEnter();
        // Same page-entry report pattern as the stay report, with three be_null slots.
        UserCenterLogHelper.reportEnterPageNoSub(getDescription(), getPageId(), "be_null", "be_null", "be_null", getImpressionHelper());
    }

    private void initView() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56738).isSupported) {
            return;
        }
        // The toolbar is made transparent and shifted for the status bar before the fixed title is
        // set; the title observer can later replace that title.
        getToolBar().makeTransparent();
        getToolBar().adjustForStatusBar();
        getToolBar().setTitle("\u4e2a\u4eba\u4fe1\u606f");
        // One dialog instance serves both nickname and signature editing, so each edit callback
        // must reset its text, hint and limit before showing it.
        inputDialog = new ModifyDialog(getActivity());
        recyclerView = (RecyclerView) findView(R.id.setting_list);
        descriptionContainer = (ConstraintLayout) findView(R.id.setting_description_container);
        descriptionView = (TextView) findView(R.id.user_info_description);
        copyView = (TextView) findView(R.id.copy_avatar);
        // The layout may lack the copy button, so the listener is attached only when findView
        // returns a view.
        if (copyView != null) {
            copyView.setOnClickListener(this);
        }
        // initRecyclerView needs recyclerView, which is assigned just above.
        initRecyclerView();
        inputDialog.setConfirmListener(this);
        // Hands load-layout retries to the ModifyRetryListener created with this fragment.
        getLoadLayout().setOnRefreshListener(loadListener);
    }

    private void initRecyclerView() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56749).isSupported) {
            return;
        }
        // Vertical and not reversed; prefetch is enabled with an initial item count of 20.
        layoutManager = new VirtualLayoutManager(getActivity(), VirtualLayoutManager.VERTICAL, false);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(20);
        // DelegateAdapter is built on the same layout manager and wraps ModifyAdapter below, so
        // VirtualLayoutManager can lay out its items.
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ModifyAdapter(getActivity(), this);
        ModifyViewModel viewModel = getViewModel();
        ModifyAdapter dataBinder = adapter;
        // Binds the adapter to the view model as its IDataBinder through the around advice, before
        // the adapter is added to the delegate and set on the list.
        JoinPoint joinPoint = Factory.makeJP(bindDataJoinPoint, this, viewModel, dataBinder);
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                new ModifyFragmentModelClosure(new Object[]{this, viewModel, dataBinder, joinPoint}).linkClosureAndJoinPoint(4112));
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Makes the real bind call with the adapter passed as the IDataBinder.
     */
    static final void bindData(ModifyFragment fragment, ModifyViewModel viewModel, IDataBinder dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, dataBinder, joinPoint}, null, quickRedirect, true, 56742).isSupported) {
            return;
        }
        viewModel.bindData(dataBinder);
    }

    private void observeData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56728).isSupported) {
            return;
        }
        // Every observer is tied to this fragment as lifecycle owner, so LiveData stops delivering
        // to it once the fragment is destroyed.
        getViewModel().getIndexLiveData().observe(this, new Observer<Integer>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Integer integer) {
                onIndexChanged(integer);
            }

            public void onIndexChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, quickRedirect, false, 56711).isSupported) {
                    return;
                }
                // An index of 0 redraws the whole list. Any other index marks only the item at
                // that index as changed.
                if (integer == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Example: index 3 refreshes only position 3, because the range length is 1.
                    adapter.notifyItemRangeChanged(integer, 1);
                }
            }
        });
        getViewModel().getChangedFieldLiveData().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String field) {
                onFieldChanged(field);
            }

            public void onFieldChanged(String field) {
                if (PatchProxy.proxy(new Object[]{field}, this, quickRedirect, false, 56712).isSupported) {
                    return;
                }
                // The changed field name travels as a payload for item 0, so the adapter can
                // update part of the first row instead of rebinding it fully.
                adapter.notifyItemChanged(0, field);
            }
        });
        getViewModel().getSubtitleLiveData().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String subtitle) {
                onSubtitleChanged(subtitle);
            }

            public void onSubtitleChanged(String subtitle) {
                if (PatchProxy.proxy(new Object[]{subtitle}, this, quickRedirect, false, 56713).isSupported) {
                    return;
                }
                // A null or empty subtitle hides the whole description strip. Any other text shows
                // the strip and sets that text.
                if (TextUtils.isEmpty(subtitle)) {
                    descriptionContainer.setVisibility(View.GONE);
                } else {
                    descriptionContainer.setVisibility(View.VISIBLE);
                    descriptionView.setText(subtitle);
                }
            }
        });
        getViewModel().getTitleLiveData().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String title) {
                onTitleChanged(title);
            }

            public void onTitleChanged(String title) {
                if (PatchProxy.proxy(new Object[]{title}, this, quickRedirect, false, 56714).isSupported) {
                    return;
                }
                // ModifyFragment.this is the outer fragment; the static accessor returns its
                // toolbar.
                ModifyFragment.getToolBarOf(ModifyFragment.this).setTitle(title);
            }
        });
    }

    /**
     * Sends the confirmed dialog text and its type unchanged to the view model's submitField.
     */
    static final void submitWithType(ModifyFragment fragment, ModifyViewModel viewModel, String text, int type, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, text, new Integer(type), joinPoint}, null, quickRedirect, true, 56748).isSupported) {
            return;
        }
        viewModel.submitField(text, type);
    }

    @Override // com.ss.android.homed.pm_usercenter.modify.view.ModifyDialog.ConfirmListener
    public void onConfirm(String text, int type) {
        try {
            if (PatchProxy.proxy(new Object[]{text, new Integer(type)}, this, quickRedirect, false, 56730).isSupported) {
                return;
            }
            ModifyViewModel viewModel = getViewModel();
            // The int type is boxed with Conversions.intObject, because both the join point
            // arguments and the closure state hold only objects.
            JoinPoint joinPoint = Factory.makeJP(submitJoinPoint, this, viewModel, text, Conversions.intObject(type));
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                    new ModifyFragmentStringLongClosure(new Object[]{this, viewModel, text, Conversions.intObject(type), joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Starts avatar picking on the view model, passing the activity given at the call site.
     */
    static final void chooseImage(ModifyFragment fragment, ModifyViewModel viewModel, Activity activity, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, activity, joinPoint}, null, quickRedirect, true, 56746).isSupported) {
            return;
        }
        viewModel.pickAvatar(activity);
    }

    /**
     * Row callback for avatar changes; the current activity travels as the argument through the
     * around advice.
     */
    @Override
    public void onUpdateRequested() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56733).isSupported) {
                return;
            }
            ModifyViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(chooseImageJoinPoint, this, viewModel, activity);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                    new ModifyFragmentActivityClosure(new Object[]{this, viewModel, activity, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void onTitleEdited(String nickname) {
        if (PatchProxy.proxy(new Object[]{nickname}, this, quickRedirect, false, 56734).isSupported) {
            return;
        }
        // The nickname and signature flows differ only in initial text, hint and the value given
        // to setInputLimit: 0 here, 1 for the signature.
        inputDialog.setInitialText(nickname);
        inputDialog.setHint("\u8bf7\u8f93\u5165\u6635\u79f0");
        inputDialog.setInputLimit(0);
        inputDialog.show();
    }

    @Override
    public void onValueEdited(String signature) {
        if (PatchProxy.proxy(new Object[]{signature}, this, quickRedirect, false, 56747).isSupported) {
            return;
        }
        // Prefills the dialog with the current signature before the hint and limit are set and the
        // dialog is shown.
        inputDialog.setInitialText(signature);
        inputDialog.setHint("\u8bf7\u8f93\u5165\u4e2a\u6027\u7b7e\u540d\uff0c\u6700\u591a\u53ef\u8f93\u516540\u4e2a\u5b57");
        inputDialog.setInputLimit(1);
        inputDialog.show();
    }

    /**
     * The && chain short-circuits, so the clipboard is touched only for the copy button and only
     * when the default avatar string is non-empty. The toast appears only when copyToClipboard
     * returns true.
     */
    static final void copyOnClick(ModifyFragment fragment, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, quickRedirect, true, 56735).isSupported) {
            return;
        }
        if (view == fragment.copyView && !TextUtils.isEmpty(fragment.getViewModel().getDefaultAvatar())
                && ClipboardFacade.copyToClipboard(fragment.getContext(), fragment.getViewModel().getDefaultAvatar())) {
            ToastUtils.show(fragment.getContext(), "\u5df2\u590d\u5236");
        }
    }

    /**
     * Clicks pass through ViewDoubleClickInterceptAspect's around advice, and copyOnClick runs
     * through ClickCopyClosure only if that advice proceeds. This fragment is both caller and
     * target in the join point.
     */
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 56731).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(
                    new ClickCopyClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Image clicks from the list do nothing on this page.
     */
    @Override
    public void onImageClicked(int position) {
    }

    // Rethrows a checked throwable from the woven advice without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original throwable propagates with its own
        // type. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
