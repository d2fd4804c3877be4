/*
 * Shows the dislike options for one content group as a list and sends the one the user picks.
 * onActivityCreated reads the group id and log params from the arguments, observes the view model,
 * creates its data helper and starts the fetch. It then builds the list and binds the adapter to
 * the helper. Each view model call goes through an AspectJ around advice: the arguments are packed
 * into a closure whose run() comes back to one of the static call methods here. Refresh events
 * redraw the list, picking an item submits it, and dismissing the drag layout finishes the host
 * activity.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.homed.uikit.drag.DragLayout;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements DisLikeItemListener so that a pick can come back to this fragment through onSelected.
 */
public class DisLikeDialogFragment extends LoadingFragment<DisLikeViewModel4Fragment> implements View.OnClickListener, DisLikeDialogActivity.DisLikeCallback, DisLikeItemListener {
    public static ChangeQuickRedirect patchRedirect;
    private RecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    private DragLayout dragLayout;
    public DisLikeDialogAdapter adapter;
    private String prePage;
    private String pageId;
    private String groupId;
    private ILogParams logParams;
    /**
     * Static join point parts for the five advised call sites. ajc$preClinit fills them once, from
     * the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    public DisLikeDialogFragment() {
    }

    /**
     * Builds each static part from its join point kind (method-call or method-execution) and the
     * target method's signature. PatchProxy is asked with a null target and the static flag,
     * because no instance exists here.
     */
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 41066).isSupported) {
            return;
        } else {
            Factory factory = new Factory("DisLikeDialogFragment.java", DisLikeDialogFragment.class);
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "init", "com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeViewModel4Fragment", "android.content.Context", "context", "", "void"), 59);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeViewModel4Fragment", "android.os.Bundle:java.lang.String:java.lang.String:java.lang.String", "savedInstanceState:groupId:fromId:pageId", "", "void"), 60);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 97);
            ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeDialogFragment", "android.view.View", "v", "", "void"), 157);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickItem", "com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeViewModel4Fragment", "android.app.Activity:com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeDataHelper$UINoInterest", "activity:noInterest", "", "void"), 169);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onCoverClick declares Throwable, so the body sits in a try. Its catch passes any
        // throwable on unchanged through sneakyThrow.
        try {
            // Every method here first offers its arguments to PatchProxy. When the result reports
            // isSupported, that result or an early return replaces the body.
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 41078).isSupported) {
                return;
            } else {
                super.onActivityCreated(savedInstanceState);
                // Must run first: it fills groupId, prePage and pageId, which the start call below
                // reads.
                this.onRefresh2();
                // Registers the refresh and toast observers with this fragment as lifecycle owner,
                // so LiveData drops them when the fragment is destroyed.
                this.observeViewModel();
                DisLikeViewModel4Fragment initViewModel = this.getViewModel();
                FragmentActivity activity = this.getActivity();
                // The join point records this call with the fragment as caller, the view model as
                // target and the activity as argument. The closure carries the same values to
                // callInit.
                JoinPoint initJoinPoint = Factory.makeJP(ajc$tjp_0, this, initViewModel, activity);
                // initDataHelper must come before start and bindData, because both use the view
                // model's data helper.
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DisLikeInitClosure(new Object[]{this, initViewModel, activity, initJoinPoint}).linkClosureAndJoinPoint(4112));
                DisLikeViewModel4Fragment startViewModel = this.getViewModel();
                // prePage goes into the fromId slot of start.
                JoinPoint startJoinPoint = Factory.makeJP(ajc$tjp_1, this, startViewModel, new Object[]{savedInstanceState, this.groupId, this.prePage, this.pageId});
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DisLikeStartClosure(new Object[]{this, startViewModel, savedInstanceState, this.groupId, this.prePage, this.pageId, startJoinPoint}).linkClosureAndJoinPoint(4112));
                // Builds the list once the helper exists. The adapter receives the same helper
                // object the fetch fills, so later data reaches it through the refresh redraw.
                this.onCoverClick();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static targets of the closures. Each takes the fragment explicitly because the closure class
     * calls it, and it makes the real view model call only when PatchProxy does not take the call.
     */
    static final void callInit(DisLikeDialogFragment this_, DisLikeViewModel4Fragment disLikeViewModel4Fragment, Context context, JoinPoint tjp) {
        if (PatchProxy.proxy(new Object[]{this_, disLikeViewModel4Fragment, context, tjp}, (Object)null, patchRedirect, true, 41074).isSupported) {
        } else {
            disLikeViewModel4Fragment.initDataHelper(context);
        }
    }

    static final void callStart(DisLikeDialogFragment this_, DisLikeViewModel4Fragment disLikeViewModel4Fragment, Bundle savedInstanceState, String groupId, String fromId, String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{this_, disLikeViewModel4Fragment, savedInstanceState, groupId, fromId, pageId, joinPoint}, (Object)null, patchRedirect, true, 41080).isSupported) {
        } else {
            disLikeViewModel4Fragment.start(savedInstanceState, groupId, fromId, pageId);
        }
    }

    @Override
    public void onPause() {
        // Like the other lifecycle and state overrides here, this only defers to PatchProxy and
        // then to the base class.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41079).isSupported) {
            return;
        } else {
            super.onPause();
        }
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41071).isSupported) {
            return;
        } else {
            // With no arguments the ids stay null and are passed to start as null.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.logParams = LogParams.readFromBundle(bundle);
                this.groupId = bundle.getString("group_id");
                // pre_page and page_id come from the log params, while group_id comes straight
                // from the bundle.
                if (this.logParams != null) {
                    this.prePage = this.logParams.get("pre_page");
                    this.pageId = this.logParams.get("page_id");
                }
            }

        }
    }

    private void onCoverClick() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41083).isSupported) {
            return;
        } else {
            // Dismissing the drag layout closes the whole host activity, not just this fragment.
            this.dragLayout = (DragLayout)this.findView(2131297391);
            this.dragLayout.setOnDismissListener( () ->
                    this.finishActivity()
            );
            this.recyclerView = (RecyclerView)this.findView(2131297993);
            this.layoutManager = new VirtualLayoutManager(this.getActivity());
            this.layoutManager.setItemPrefetchEnabled(true);
            this.layoutManager.setInitialPrefetchItemCount(6);
            this.recyclerView.setLayoutManager(this.layoutManager);
            // The list uses a DelegateAdapter over the VirtualLayoutManager. The dialog adapter is
            // its one sub-adapter and is added below once bound.
            this.delegateAdapter = new DelegateAdapter(this.layoutManager);
            // This fragment is handed to the adapter. It implements DisLikeItemListener, whose
            // onSelected submits a pick.
            this.adapter = new DisLikeDialogAdapter(this.getActivity(), this, this.getImageUrl());
            DisLikeViewModel4Fragment viewModel = this.getViewModel();
            DisLikeDialogAdapter dataBinder = this.adapter;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, viewModel, dataBinder);
            // The adapter is passed as the data callback, so bindData gives it the view model's
            // helper before it joins the delegate adapter.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DisLikeBindDataClosure(new Object[]{this, viewModel, dataBinder, joinPoint}).linkClosureAndJoinPoint(4112));
            this.delegateAdapter.addAdapter(this.adapter);
            // The RecyclerView gets the delegate adapter, not the dialog adapter directly; refresh
            // events notify both.
            this.recyclerView.setAdapter(this.delegateAdapter);
        }
    }

    private void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41082).isSupported) {
            return;
        } else {
            // getActivity is null once the fragment is detached, so the finish is skipped then.
            if (this.getActivity() != null) {
                this.getActivity().finish();
            }

        }
    }

    /**
     * The adapter arrives typed as a DataCallback and is passed to bindData, which calls its
     * onData with the helper.
     */
    static final void callBindData(DisLikeDialogFragment this_, DisLikeViewModel4Fragment viewModel, DataCallback disLikeDataHelper, JoinPoint tjp) {
        if (PatchProxy.proxy(new Object[]{this_, viewModel, disLikeDataHelper, tjp}, (Object)null, patchRedirect, true, 41070).isSupported) {
        } else {
            viewModel.bindData(disLikeDataHelper);
        }
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41065).isSupported) {
            return;
        } else {
            // Each refresh value notifies the dialog adapter first and then the delegate adapter
            // that holds it.
            this.getViewModel().getRefreshLiveData().observe(this, new Observer<Void>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onChanged(Void aVoid) {
                    this.notifyAdapters(aVoid);
                }

                public void notifyAdapters(Void aVoid) {
                    if (PatchProxy.proxy(new Object[]{aVoid}, this, patchRedirect, false, 41058).isSupported) {
                        return;
                    } else {
                        DisLikeDialogFragment.this.adapter.notifyDataSetChanged();
                        DisLikeDialogFragment.this.delegateAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Null or empty toast values are ignored; others are shown over the host activity.
            this.getViewModel().getToastLiveData().observe(this, new Observer<String>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onChanged(String aVoid) {
                    this.displayToast(aVoid);
                }

                public void displayToast(String toast) {
                    if (PatchProxy.proxy(new Object[]{toast}, this, patchRedirect, false, 41059).isSupported) {
                        return;
                    } else {
                        if (!TextUtils.isEmpty(toast)) {
                            ToastUtils.showToast(DisLikeDialogFragment.this.getActivity(), toast);
                        }

                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41076).isSupported) {
            return;
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41077).isSupported) {
            return;
        } else {
            super.showContent();
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41068).isSupported) {
            return;
        } else {
            super.showLoading();
        }
    }

    @Override
    public void showError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41075).isSupported) {
            return;
        } else {
            super.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41072).isSupported) {
            return;
        } else {
            super.showEmpty();
        }
    }

    @Override
    public void showLoadingDelayed(long delayMills) {
        if (PatchProxy.proxy(new Object[]{delayMills}, this, patchRedirect, false, 41073).isSupported) {
            return;
        } else {
            super.showLoadingDelayed(delayMills);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493121;
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public void refresh5() {
    }

    @Override
    public void onClick(View v) {
        try {
            // When PatchProxy takes the call, no advice runs at all.
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 41069).isSupported) {
                return;
            } else {
                // The click goes through the double-click advice, with this fragment as both
                // caller and target and the view as argument.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, v);
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new DisLikeDialogClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void callOnClick(DisLikeDialogFragment this_, View v, JoinPoint joinPoint) {
    }

    @Override
    public void onBackPress() {
    }

    /**
     * submitDislike ignores a null option, and otherwise closes the activity from its request
     * callback.
     */
    static final void callOnClickItem(DisLikeDialogFragment this_, DisLikeViewModel4Fragment viewModel, Activity activity, DisLikeDataHelper.UINoInterest noInterest, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{this_, viewModel, activity, noInterest, joinPoint}, (Object)null, patchRedirect, true, 41067).isSupported) {
        } else {
            viewModel.submitDislike(activity, noInterest);
        }
    }

    @Override
    public void onSelected(DisLikeDataHelper.UINoInterest noInterest) {
        try {
            if (PatchProxy.proxy(new Object[]{noInterest}, this, patchRedirect, false, 41081).isSupported) {
                return;
            } else {
                DisLikeViewModel4Fragment viewModel = this.getViewModel();
                FragmentActivity activity = this.getActivity();
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, viewModel, activity, noInterest);
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DisLikeDialogShowClosure(new Object[]{this, viewModel, activity, noInterest, joinPoint}).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable from the aspect advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs ajc$preClinit once when the class loads, so every static join point part exists
        // before any instance method builds a join point.
        ajc$preClinit();
    }
}
