/*
 * Fragment showing a paged article list for one user's space, with pull-to-refresh, a loading
 * footer and a per-card menu whose success removes the article. onActivityCreated reads the user,
 * space and logging arguments, wires the views and subscribes to the view model's LiveData. It
 * then initialises the view model, builds the list and restores saved state. User actions become
 * view model calls: refresh, empty-state retry, card click, menu result, and reaching the end
 * through SpaceArticleListFragment$5. Each call is wrapped in an AspectJ join point and closure
 * given to NotNullGetViewModelAspect. LiveData changes flow back to redraw adapters, switch the
 * footer state and stop the refresh spinner.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.space.article.menudialog.MenuDialog;
import com.ss.android.homed.pu_feed_card.space.adapter.CardActionListener;
import com.ss.android.homed.pu_feed_card.space.adapter.SpaceListAdapter;
import com.ss.android.homed.pu_feed_card.space.model.CardInfo;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Each method first asks PatchProxy. When the result is supported, the body is skipped;
 * getViewModelOf instead returns the proxy's result.
 */
public class SpaceArticleListFragment extends LoadingFragment<SpaceArticleListViewModel4Fragment> implements SwipeRefreshLayout.OnRefreshListener, MenuDialog.Callback2, CardActionListener, LoadLayout.RetryListener, SelectablePage {
    /**
     * Static join-point descriptions, one per wrapped view model call. initStaticParts fills them
     * when the class loads, and every later call reuses them.
     */
    private static JoinPoint.StaticPart joinPointRefresh;
    private static JoinPoint.StaticPart joinPointErrRefresh;
    private static JoinPoint.StaticPart joinPointDeleteSucceed;
    private static JoinPoint.StaticPart joinPointOpenEssay;
    private static JoinPoint.StaticPart joinPointSaveState;
    private static JoinPoint.StaticPart joinPointStart;
    private static JoinPoint.StaticPart joinPointDeleteFail;
    private static JoinPoint.StaticPart joinPointBindData;
    private static JoinPoint.StaticPart joinPointInit;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * refreshLayout is set in initViews, and the adapters and layoutManager below are set in
     * initRecyclerView. Each stays null until its method runs.
     */
    public SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Not private, because SpaceArticleListFragment$5 compares this adapter's item count with
     * layoutManager's last visible position.
     */
    public DelegateAdapter delegateAdapter;
    public SpaceListAdapter spaceListAdapter;
    public FooterViewAdapter footerAdapter;
    public VirtualLayoutManager layoutManager;
    /**
     * Filled from the arguments bundle by readArguments; they stay null when no arguments were
     * given.
     */
    private String userId;
    private String spaceId;
    /**
     * pageId is handed to SpaceListAdapter. enterFrom keeps its empty default unless the log
     * params in the arguments carry enter_from.
     */
    private ILogParams logParams;
    private String pageId = "my_home";
    private String enterFrom = "";
    private String spaceName;
    /**
     * Created along with the fragment, added to the list in initRecyclerView and removed again in
     * onDestroy.
     */
    RecyclerView.OnScrollListener scrollListener = new SpaceArticleListFragment$5(this);

    @Override
    public int getLayoutId() {
        return 2131493332;
    }

    @Override
    public String getPageId() {
        return "page_my_home_list";
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64107).isSupported) {
            super.onResume();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64099).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Order matters here. readArguments fills userId before initViews uses it to pick the
            // empty-state text. The view model is also initialised with userId and spaceId before
            // initRecyclerView binds the article adapter to it.
            this.readArguments();
            this.initViews();
            // Observers are added before the adapters they touch exist. LiveData only delivers to
            // a lifecycle-bound observer once the fragment is started, and by then this method has
            // built them.
            this.observeViewModel();
            SpaceArticleListViewModel4Fragment ownerVM = this.getViewModel();
            FragmentActivity activity = this.getActivity();
            String fromPageId = this.getDescription();
            String currentPageId = this.getPageId();
            String targetId = this.userId;
            String currentSpaceId = this.spaceId;
            // The init arguments are the activity as context, this page's description as
            // fromPageId, getPageId, then the target user id and space id.
            JoinPoint joinPoint = Factory.makeJP(joinPointInit, this, ownerVM, new Object[]{activity, fromPageId, currentPageId, targetId, currentSpaceId});
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new InitViewModelClosure(new Object[]{this, ownerVM, activity, fromPageId, currentPageId, targetId, currentSpaceId, joinPoint}).linkClosureAndJoinPoint(4112));
            this.initRecyclerView();
            ownerVM = this.getViewModel();
            joinPoint = Factory.makeJP(joinPointStart, this, ownerVM, savedInstanceState);
            // The last step hands savedInstanceState to the view model's restore call. That bundle
            // is null on first creation and holds what onSaveInstanceState stored on re-creation.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new RestoreStateClosure(new Object[]{this, ownerVM, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64112).isSupported) {
            super.onPause();
        }

    }

    private void readArguments() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64091).isSupported) {
            // Without an arguments bundle, userId, spaceId, spaceName and logParams stay null and
            // enterFrom stays empty.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.userId = bundle.getString("user_id");
                this.spaceId = bundle.getString("space_id");
                this.spaceName = bundle.getString("space_name");
                this.logParams = LogParams.readFromBundle(bundle);
                // enter_from is read only when the bundle yields log params.
                if (this.logParams != null) {
                    this.enterFrom = this.logParams.get("enter_from");
                }
            }

        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64094).isSupported) {
            // TextUtils.equals treats two nulls as equal. So a missing userId argument together
            // with a null logged-in id takes the else branch. The first text speaks of another
            // person, the second addresses the viewer.
            if (!TextUtils.equals(this.userId, UserCenterManager.getInstance().getUserIdString())) {
                this.getLoadLayout().setErrorText("TA还没有发表文章哦～");
            } else {
                this.getLoadLayout().setErrorText("你还没有发表文章哦～");
            }

            // Both the load layout and the swipe layout are given this fragment as their listener.
            this.getLoadLayout().setOnRefreshListener(this);
            this.refreshLayout = (SwipeRefreshLayout)this.findView(2131297618);
            this.refreshLayout.setOnRefreshListener(this);
            this.recyclerView = (RecyclerView)this.findView(2131298003);
        }
    }

    private void initRecyclerView() throws Throwable {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64116).isSupported) {
            this.layoutManager = new VirtualLayoutManager(this.getActivity());
            this.layoutManager.setItemPrefetchEnabled(true);
            this.layoutManager.setInitialPrefetchItemCount(6);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.delegateAdapter = new DelegateAdapter(this.layoutManager);
            this.spaceListAdapter = new SpaceListAdapter(this.getActivity(), this.pageId, this);
            // Only for the viewer's own list is the adapter's span size set to
            // SpaceListAdapter.defaultViewType; other users' lists keep the adapter's default.
            if (TextUtils.equals(this.userId, UserCenterManager.getInstance().getUserIdString())) {
                this.spaceListAdapter.setSpanSize(SpaceListAdapter.defaultViewType);
            }

            SpaceArticleListViewModel4Fragment ownerVM = this.getViewModel();
            SpaceListAdapter adapter = this.spaceListAdapter;
            JoinPoint joinPoint = Factory.makeJP(joinPointBindData, this, ownerVM, adapter);
            // The adapter is bound to the view model as its data callback before it joins the
            // DelegateAdapter.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new BindArticleCallbackClosure(new Object[]{this, ownerVM, adapter, joinPoint}).linkClosureAndJoinPoint(4112));
            // Adapters are added in display order: article rows first, then the footer rows after
            // them.
            this.delegateAdapter.addAdapter(this.spaceListAdapter);
            this.footerAdapter = new FooterViewAdapter();
            this.delegateAdapter.addAdapter(this.footerAdapter);
            this.recyclerView.setAdapter(this.delegateAdapter);
            // Registered last, once the adapters and layoutManager that the listener reads are in
            // place.
            this.recyclerView.addOnScrollListener(this.scrollListener);
        }
    }

    private void observeViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64101).isSupported) {
            this.getViewModel().getRefreshing().observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Boolean aBoolean) {
                    if (!PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 64069).isSupported) {
                        // Any refreshing change, true or false, redraws the article adapter, the
                        // footer and the DelegateAdapter that combines them.
                        SpaceArticleListFragment.this.spaceListAdapter.notifyDataSetChanged();
                        SpaceArticleListFragment.this.footerAdapter.notifyDataSetChanged();
                        SpaceArticleListFragment.this.delegateAdapter.notifyDataSetChanged();
                    }
                }
            });
            this.getViewModel().getLoadingMore().observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Boolean aBoolean) {
                    if (!PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 64070).isSupported) {
                        if (!aBoolean) {
                            // false switches the footer to its finish state, and true to its
                            // loading state.
                            SpaceArticleListFragment.this.footerAdapter.showFinish();
                        } else {
                            SpaceArticleListFragment.this.footerAdapter.showLoading();
                        }

                    }
                }
            });
            this.getViewModel().getFinishEvent().observe(this, new Observer<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Void aVoid) {
                    if (!PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 64071).isSupported) {
                        // Stops the swipe spinner only when the layout exists and is spinning. A
                        // finish event that was not preceded by a swipe therefore changes nothing.
                        if (SpaceArticleListFragment.this.refreshLayout != null && SpaceArticleListFragment.this.refreshLayout.isRefreshing()) {
                            SpaceArticleListFragment.this.refreshLayout.setRefreshing(false);
                        }

                    }
                }
            });
            this.getViewModel().getToastMessage().observe(this, new Observer<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String finishText) {
                    if (!PatchProxy.proxy(new Object[]{finishText}, this, changeQuickRedirect, false, 64072).isSupported) {
                        // Toast messages are shown as the footer'finishText finish text, not as a toast.
                        SpaceArticleListFragment.this.footerAdapter.setFinishText(finishText);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64097).isSupported) {
            super.onDestroy();
            // Pairs with the addOnScrollListener call in initRecyclerView.
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 64105).isSupported) {
                return;
            }
            super.onSaveInstanceState(outState);
            // View model state is written into outState after the base class has written its own.
            // The restore step at the end of onActivityCreated receives this same bundle.
            SpaceArticleListViewModel4Fragment ownerVM = this.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointSaveState, this, ownerVM, outState);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SaveStateClosure(new Object[]{this, ownerVM, outState, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64108).isSupported) {
                return;
            }
            // Retrying from the empty state asks the view model to load the first page, while
            // onRefresh asks it to refresh. A spinner started by a swipe is stopped by the finish
            // event observer.
            SpaceArticleListViewModel4Fragment ownerVM = this.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointErrRefresh, this, ownerVM);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new LoadFirstPageClosure(new Object[]{this, ownerVM, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64095).isSupported) {
                return;
            }
            SpaceArticleListViewModel4Fragment ownerVM = this.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointRefresh, this, ownerVM);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new RefreshClosure(new Object[]{this, ownerVM, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBecomeVisible() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64098).isSupported) {
            super.onBecomeVisible();
        }

    }

    @Override
    public void onPageExit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64104).isSupported) {
            super.onPageExit();
        }

    }

    @Override
    public void onCardClick(int position, CardInfo info) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(position), info}, this, changeQuickRedirect, false, 64086).isSupported) {
                return;
            }
            SpaceArticleListViewModel4Fragment ownerVM = this.getViewModel();
            Context context = this.getContext();
            String currentSpaceId = this.spaceId;
            String currentSpaceName = this.spaceName;
            String currentUserId = this.userId;
            // The position is boxed with Conversions.intObject for the argument arrays. The view
            // model gets the context, the card, its position, and the space name and ids so it can
            // open the article.
            JoinPoint joinPoint = Factory.makeJP(joinPointOpenEssay, this, ownerVM, new Object[]{context, Conversions.intObject(position), info, currentSpaceId, currentSpaceName, currentUserId});
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new OpenArticleClosure(new Object[]{this, ownerVM, context, Conversions.intObject(position), info, currentSpaceId, currentSpaceName, currentUserId, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onSectionClick(CardInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 64111).isSupported) {
            // Opens the menu for this space and the card's group id. The fragment is the dialog's
            // callback, so the outcome arrives in onSuccess or onFailure.
            new MenuDialog(this.getActivity(), this.spaceId, info.getGroupId(), this).show();
        }

    }

    @Override
    public void onPageEnter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64096).isSupported) {
            super.onPageEnter();
        }

    }

    @Override
    public void onSuccess(String spaceId, String groupId) {
        try {
            if (PatchProxy.proxy(new Object[]{spaceId, groupId}, this, changeQuickRedirect, false, 64114).isSupported) {
                return;
            }
            SpaceArticleListViewModel4Fragment ownerVM = this.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointDeleteSucceed, this, ownerVM, groupId);
            // On success, the view model first deletes the article with groupId from its list.
            // Only then is the click logged.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DeleteArticleClosure(new Object[]{this, ownerVM, groupId, joinPoint}).linkClosureAndJoinPoint(4112));
            // Logs the click with a fixed control name and the group id; the remaining fields are
            // sent as be_null.
            UserCenterLogHelper.reportClickFull(this.getDescription(), this.getPageId(), "be_null", "be_null", "btn_hide_weitoutiao", "be_null", groupId, "be_null", this.getImpressionHelper());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFailure(String spaceId, String groupId) {
        try {
            if (PatchProxy.proxy(new Object[]{spaceId, groupId}, this, changeQuickRedirect, false, 64089).isSupported) {
                return;
            }
            SpaceArticleListViewModel4Fragment ownerVM = this.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointDeleteFail, this, ownerVM, groupId);
            // A failed menu action only passes groupId to the view model's failure handler;
            // nothing is logged.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DeleteFailedClosure(new Object[]{this, ownerVM, groupId, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFirstShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64092).isSupported) {
            super.onFirstShow();
            // The enter-page event goes out only on first show, carrying the space id, enter_from
            // and the target user id.
            UserCenterLogHelper.reportEnterPageExtra(this.getDescription(), this.getPageId(), this.spaceId, this.enterFrom, this.userId, this.getImpressionHelper());
        }

    }

    @Override
    public void onPageDuration(long duration) {
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 64093).isSupported) {
            super.onPageDuration(duration);
        }

    }

    @Override
    public void onErrorRetry() {}

    static {
        initStaticParts();
    }

    /**
     * Builds every join-point description once, recording for each the view model method's name,
     * parameter types and parameter names. If the patch proxy takes the call, the method returns
     * early and all of them stay null.
     */
    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64102).isSupported) {
            return;
        }
        Factory factory = new Factory("SpaceArticleListFragment.java", SpaceArticleListFragment.class);
        joinPointInit = factory.makeSJP("method-call", factory.makeMethodSig("1", "init", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "context:fromPageId:pageId:targetId:spaceId", "", "void"), 81);
        joinPointStart = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "android.os.Bundle", "savedInstanceState", "", "void"), 83);
        joinPointBindData = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 131);
        joinPointSaveState = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSaveInstanceState", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "android.os.Bundle", "outState", "", "void"), 190);
        joinPointErrRefresh = factory.makeSJP("method-call", factory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "", "", "", "void"), 212);
        joinPointRefresh = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "", "", "", "void"), 221);
        joinPointOpenEssay = factory.makeSJP("method-call", factory.makeMethodSig("1", "openEssay", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "android.content.Context:int:com.ss.android.homed.pu_feed_card.space.datahelper.IUIArticleSpaceCard:java.lang.String:java.lang.String:java.lang.String", "context:position:uiFollow:spaceId:spaceName:userId", "", "void"), 237);
        joinPointDeleteSucceed = factory.makeSJP("method-call", factory.makeMethodSig("1", "deleteSucceed", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "java.lang.String", "groupId", "", "void"), 253);
        joinPointDeleteFail = factory.makeSJP("method-call", factory.makeMethodSig("1", "deleteFail", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "java.lang.String", "groupId", "", "void"), 260);
    }

    // Lets the scroll listener reach the protected view model getter.
    static ViewModel getViewModelOf(SpaceArticleListFragment fragment) {
        // A supported patch result replaces the view model that would otherwise be returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 64090);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Each advised helper below runs one view model call with the arguments gathered at its call
     * site, unless the patch proxy reports the call as supported. This one passes the context and
     * ids to init.
     */
    static final void advisedInit(SpaceArticleListFragment fragment, SpaceArticleListViewModel4Fragment viewModel, Context context, String fromPageId, String pageId, String targetId, String spaceId, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, fromPageId, pageId, targetId, spaceId, joinPoint}, null, changeQuickRedirect, true, 64115).isSupported) {
            viewModel.init(context, fromPageId, pageId, targetId, spaceId);
        }

    }

    /**
     * Hands the saved-state bundle, null on first creation, to restoreFromBundle.
     */
    static final void advisedStart(SpaceArticleListFragment fragment, SpaceArticleListViewModel4Fragment viewModel, Bundle savedInstanceState, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, savedInstanceState, joinPoint}, null, changeQuickRedirect, true, 64106).isSupported) {
            viewModel.restoreFromBundle(savedInstanceState);
        }

    }

    /**
     * The article adapter arrives typed as a DataCallback, so SpaceListAdapter has to implement
     * that interface for the bind call to compile.
     */
    static final void advisedBindData(SpaceArticleListFragment fragment, SpaceArticleListViewModel4Fragment viewModel, DataCallback dataBinder, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, dataBinder, joinPoint}, null, changeQuickRedirect, true, 64087).isSupported) {
            viewModel.bindArticleCallback(dataBinder);
        }

    }

    /**
     * Writes view model state into the same outState the framework later passes back on
     * re-creation.
     */
    static final void advisedSaveViewModelState(SpaceArticleListFragment fragment, SpaceArticleListViewModel4Fragment viewModel, Bundle outState, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, outState, joinPoint}, null, changeQuickRedirect, true, 64113).isSupported) {
            viewModel.saveState(outState);
        }

    }

    /**
     * Reloads from the first page; used by the empty-state retry.
     */
    static final void advisedRetryLoad(SpaceArticleListFragment fragment, SpaceArticleListViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, changeQuickRedirect, true, 64103).isSupported) {
            viewModel.loadFirstPage();
        }

    }

    static final void advisedRefresh(SpaceArticleListFragment fragment, SpaceArticleListViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, changeQuickRedirect, true, 64100).isSupported) {
            viewModel.refresh();
        }

    }

    /**
     * Forwards the clicked card together with its list position and the fragment's space and user
     * ids.
     */
    static final void advisedOpenEssay(SpaceArticleListFragment fragment, SpaceArticleListViewModel4Fragment viewModel, Context context, int position, CardInfo info, String spaceId, String spaceName, String userId, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, new Integer(position), info, spaceId, spaceName, userId, joinPoint}, null, changeQuickRedirect, true, 64088).isSupported) {
            viewModel.onArticleClick(context, position, info, spaceId, spaceName, userId);
        }

    }

    /**
     * Removes the article identified by groupId from the view model's data.
     */
    static final void advisedDeleteSucceed(SpaceArticleListFragment fragment, SpaceArticleListViewModel4Fragment viewModel, String groupId, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, groupId, joinPoint}, null, changeQuickRedirect, true, 64109).isSupported) {
            viewModel.deleteArticle(groupId);
        }

    }

    /**
     * Passes only the group id to the view model; the space id from the dialog callback is not
     * forwarded.
     */
    static final void advisedDeleteFail(SpaceArticleListFragment fragment, SpaceArticleListViewModel4Fragment viewModel, String groupId, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, groupId, joinPoint}, null, changeQuickRedirect, true, 64110).isSupported) {
            viewModel.onDeleteFailed(groupId);
        }

    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without being declared or wrapped. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
