/*
 * Drives the bottom-sheet list of space tags. onActivityCreated reads the arguments, lets the view
 * model prepare its data helper, binds the views, attaches a three-column grid adapter, observes
 * the view model and finally calls setup with page and log info. Each view-model call is wrapped
 * in a closure handed to NotNullGetViewModelAspect, and clicks go through
 * ViewDoubleClickInterceptAspect; the static call* methods take parameters in the same order as
 * those closures' state arrays. Data changes redraw the adapter, and load errors toggle a lazily
 * inflated empty view with a retry button. Picking a tag either reports it to the account helper's
 * callback or opens the space page, then finishes the activity with a result.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_usercenter.IResultCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.space.tag.adapter.SpaceTagListAdapter;
import com.ss.android.homed.pm_usercenter.space.tag.datahelper.SpaceTagListDataHelper;
import com.ss.android.homed.uikit.drag.DragLayout;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpaceTagListFragment extends LoadingFragment<SpaceTagListViewModel4Fragment> implements View.OnClickListener, SpaceTagListAdapter.ItemClickListener, DragLayout.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Join point static parts shared by all instances, set once by initJoinPoints in the static
     * initializer before any instance builds a join point from them.
     */
    private static JoinPoint.StaticPart initDataHelperPoint;
    private static JoinPoint.StaticPart startPoint;
    private static JoinPoint.StaticPart bindDataPoint;
    private static JoinPoint.StaticPart onClickPoint;
    /**
     * Created in setupAdapter; the data-change observer redraws it, so it must exist before
     * observeViewModel registers.
     */
    public SpaceTagListAdapter adapter;
    private DragLayout dragLayout;
    private ImageView closeView;
    private RecyclerView recyclerView;
    /**
     * Stays be_null unless the arguments carry log params; then it takes their enter_from value,
     * which may be null.
     */
    private String enterFrom = "be_null";
    private boolean fromPublish;
    private String userId = "";
    private ILogParams logParams;
    /**
     * Both stay null until the empty view stub is first inflated by inflateEmptyView.
     */
    private LinearLayout emptyLayout;
    private TextView retryView;

    @Override
    public int getLayoutId() {
        return 2131493333;
    }

    // Lets the retry click listener reach the view model from outside this class.
    static ViewModel accessViewModel(SpaceTagListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 64259);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The try lets any Throwable, including checked ones from setupAdapter, leave unchanged
        // through rethrow.
        try {
            if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64261).isSupported) {
                super.onActivityCreated(savedInstanceState);
                // Arguments are read first, because logParams is passed to setup at the end.
                this.onRefresh2();
                SpaceTagListViewModel4Fragment vm = this.getViewModel();
                FragmentActivity shadowContext = this.getActivity();
                // The state array follows callInitDataHelper's parameter order: this fragment, the
                // view model, the activity as context, then a join point built from
                // initDataHelperPoint.
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel((new SpaceTagListFragmentInitClosure(new Object[]{this, vm, shadowContext, Factory.makeJP(initDataHelperPoint, this, vm, shadowContext)})).linkClosureAndJoinPoint(4112));
                // Must precede setupAdapter, which dereferences the recyclerView that onCoverClick
                // looks up; in the other order setupAdapter throws NullPointerException.
                this.onCoverClick();
                this.setupAdapter();
                this.observeViewModel();
                SpaceTagListViewModel4Fragment viewModel = this.getViewModel();
                FragmentActivity activity = this.getActivity();
                // The fragment description is passed as fromPageId and the fixed page id as
                // pageId.
                String fromPageId = this.getDescription();
                String pageId = this.getPageId();
                ILogParams logParams = this.logParams;
                // Observers are already registered when setup runs; the state array matches
                // callStart's parameters in order.
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel((new SpaceTagListFragmentLoadClosure(new Object[]{this, viewModel, activity, fromPageId, pageId, logParams, Factory.makeJP(startPoint, this, viewModel, new Object[]{activity, fromPageId, pageId, logParams})})).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only the view model and context are used; the fragment and join point parameters are not
     * read.
     */
    static final void callInitDataHelper(SpaceTagListFragment fragment, SpaceTagListViewModel4Fragment vm, Context context, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, vm, context, joinPoint}, null, changeQuickRedirect, true, 64251).isSupported) {
            vm.initDataHelper(context);
        }
    }

    /**
     * vm.setup receives the context, the fragment description as fromPageId, the page id and the
     * log params; fragment and joinPoint go unused.
     */
    static final void callStart(SpaceTagListFragment fragment, SpaceTagListViewModel4Fragment vm, Context context, String fromPageId, String pageId, ILogParams logParams, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, vm, context, fromPageId, pageId, logParams, joinPoint}, null, changeQuickRedirect, true, 64252).isSupported) {
            vm.setup(context, fromPageId, pageId, logParams);
        }
    }

    /**
     * Without arguments the defaults remain (be_null, false, empty user id). With arguments, a
     * missing user_id sets userId to null, since Bundle.getString returns null for an absent key,
     * and a missing is_from_publish reads as false.
     */
    private void onRefresh2() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64253).isSupported) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                this.logParams = LogParams.readFromBundle(arguments);
                if (this.logParams != null) {
                    this.enterFrom = this.logParams.get("enter_from");
                }

                this.fromPublish = arguments.getBoolean("is_from_publish");
                this.userId = arguments.getString("user_id");
            }

        }
    }

    @Override
    public String getPageId() {
        // Sent with the enter and click reports and passed to setup as pageId.
        return "page_select_space";
    }

    @Override
    public void onPageEnter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64254).isSupported) {
            super.onPageEnter();
            // Logs page entry with be_null in the third slot and the enter_from value read in
            // onRefresh2.
            UserCenterLogHelper.reportEnterPageFrom(this.getDescription(), this.getPageId(), "be_null", this.enterFrom, this.getImpressionHelper());
        }
    }

    @Override
    public void onPageDuration(long delayed) {
        if (!PatchProxy.proxy(new Object[]{new Long(delayed)}, this, changeQuickRedirect, false, 64255).isSupported) {
            super.onPageDuration(delayed);
        }
    }

    private void onCoverClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64257).isSupported) {
            // Both close paths end the activity: dragging the sheet away calls onDismiss, and
            // tapping the close icon reaches callOnClick.
            this.recyclerView = (RecyclerView)this.findView(2131298020);
            this.dragLayout = (DragLayout)this.findView(2131297391);
            this.closeView = (ImageView)this.findView(2131296917);
            this.dragLayout.setOnDismissListener(this);
            this.closeView.setOnClickListener(this);
        }
    }

    private void setupAdapter() throws Throwable {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64264).isSupported) {
            this.adapter = new SpaceTagListAdapter(this.getContext(), this);
            SpaceTagListViewModel4Fragment vm = this.getViewModel();
            SpaceTagListAdapter shadowAdapter = this.adapter;
            // The adapter is handed on as the data binder; the state order matches callBindData's
            // parameters.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel((new SpaceTagListFragmentCallbackClosure(new Object[]{this, vm, shadowAdapter, Factory.makeJP(bindDataPoint, this, vm, shadowAdapter)})).linkClosureAndJoinPoint(4112));
            // Three columns per row, so seven tags, for example, lay out as rows of 3, 3 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    static final void callBindData(SpaceTagListFragment fragment, SpaceTagListViewModel4Fragment vm, DataCallback dataBinder, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, vm, dataBinder, joinPoint}, null, changeQuickRedirect, true, 64258).isSupported) {
            vm.withDataHelper(dataBinder);
        }
    }

    private void observeViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64245).isSupported) {
            // Both observers are bound to this fragment's lifecycle, so updates stop once it is
            // destroyed.
            this.getViewModel().getDataChangedLiveData().observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object value) {
                    onDataChanged((Void) value);
                }

                public void onDataChanged(Void value) {
                    if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 64233).isSupported) {
                        // Any change rebinds the whole list rather than single items.
                        SpaceTagListFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            });
            this.getViewModel().getLoadErrorLiveData().observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object value) {
                    onLoadingChanged((Boolean) value);
                }

                public void onLoadingChanged(Boolean value) {
                    if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 64234).isSupported) {
                        // A load error value of true shows the empty view with its retry button;
                        // false hides it.
                        SpaceTagListFragment.this.updateEmptyVisibility(value);
                    }
                }
            });
        }
    }

    @Override
    public void onDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64250).isSupported) {
            // getActivity is null once the fragment is detached, so finishing is skipped then.
            if (this.getActivity() != null) {
                this.getActivity().finish();
            }

        }
    }

    static final void callOnClick(SpaceTagListFragment fragment, View v, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, v, joinPoint}, null, changeQuickRedirect, true, 64263).isSupported) {
            // Only the close icon is handled; other views are ignored.
            if (v == fragment.closeView) {
                fragment.getActivity().finish();
            }

        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 64247).isSupported) {
                // The click body is not run here; the closure, whose state matches callOnClick's
                // parameters, goes to ViewDoubleClickInterceptAspect.aroundViewClick.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick((new SpaceTagListFragmentViewClosure(new Object[]{this, view, Factory.makeJP(onClickPoint, this, this, view)})).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void updateEmptyVisibility(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64248).isSupported) {
            // Cases: not inflated and false does nothing, so the stub is never inflated just to be
            // hidden; not inflated and true inflates and then shows; once inflated, true gives
            // VISIBLE and false gives GONE.
            if (this.emptyLayout != null || visible) {
                this.inflateEmptyView();
                this.emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

        }
    }

    private void inflateEmptyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64256).isSupported) {
            // The null check limits the stub to a single inflate, since a ViewStub leaves its
            // parent when inflated and cannot be inflated again; it also attaches the retry
            // listener only once.
            if (this.emptyLayout == null) {
                this.emptyLayout = (LinearLayout)((ViewStub)this.findView(2131299410)).inflate();
                this.retryView = (TextView)this.emptyLayout.findViewById(2131298771);
                this.retryView.setOnClickListener(new SpaceTagListRetryClickListener(this));
            }

        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64260).isSupported) {
            super.onDestroy();
        }
    }

    @Override
    public void onItemClick(SpaceTagListDataHelper.SpaceTagItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 64262).isSupported) {
            // A null item is ignored and the activity stays open.
            if (item != null) {
                // Both branches log the same click_space event with the item subtitle.
                if (this.fromPublish) {
                    UserCenterLogHelper.reportClickWithDefaultSub(this.getDescription(), this.getPageId(), "click_space", item.subtitle, "be_null", "be_null", this.getImpressionHelper());
                    IResultCallback callback = UserCenterManager.getInstance().getAccountHelper();
                    // From publish, the chosen subtitle and title go to the result callback if one
                    // is registered; no page is opened.
                    if (callback != null) {
                        callback.onResult(item.subtitle, item.title);
                    }
                } else {
                    UserCenterLogHelper.reportClickWithDefaultSub(this.getDescription(), this.getPageId(), "click_space", item.subtitle, "be_null", "be_null", this.getImpressionHelper());
                    // Otherwise the space page opens for this user without log params.
                    UserCenterManager.getInstance().openSpacePage(this.getContext(), item.subtitle, item.title, this.userId, (ILogParams)null);
                }

                if (this.getActivity() != null) {
                    // -1 is Activity.RESULT_OK, so a caller of startTagListForResult sees success
                    // for either branch.
                    this.getActivity().setResult(-1);
                    this.getActivity().finish();
                }

            }
        }
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64246).isSupported) {
            // Each static part records whether it marks a method call or a method execution, plus
            // the signature of the view-model or onClick method it describes.
            Factory factory = new Factory("SpaceTagListFragment.java", SpaceTagListFragment.class);
            initDataHelperPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "initDataHelper", "com.ss.android.homed.pm_usercenter.space.tag.SpaceTagListViewModel4Fragment", "android.content.Context", "context", "", "void"), 70);
            startPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.space.tag.SpaceTagListViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:fromPageId:pageId:logParams", "", "void"), 75);
            bindDataPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_usercenter.space.tag.SpaceTagListViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 101);
            onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.space.tag.SpaceTagListFragment", "android.view.View", "v", "", "void"), 134);
        }
    }

    static {
        // Runs at class load, so the static parts exist before any instance builds a join point.
        initJoinPoints();
    }

    /**
     * Erasure makes the cast a no-op, so the original throwable, checked or not, is thrown
     * unchanged; the RuntimeException return type only lets callers write throw rethrow(t), and
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
