/*
 * Hosts the conversation list screen: a header bar with back and settings buttons above a
 * RecyclerView. The RecyclerView's DelegateAdapter stacks three sub-adapters in order: header
 * tips, message entrances, then conversations. Lifecycle steps and user actions are forwarded to
 * ConversationListViewModel4Fragment, each wrapped in a join point and a closure for
 * NotNullGetViewModelAspect; view clicks use ViewDoubleClickInterceptAspect instead.
 * onActivityCreated runs setup in a fixed order: arguments, views and adapters, LiveData
 * observers, view-model init, then the logout observer. Results come back through LiveData as list
 * diffs, partial item updates, entrance messages, tip toggles and scene prompts.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.InteractionMessage;
import com.ss.android.homed.pi_basemodel.NewInteractionMessageList;
import com.ss.android.homed.pi_basemodel.account.AccountObserver;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.StableListUpdateCallback;
import com.ss.android.homed.pm_im.conversationlist.adapter.ConversationListAdapter;
import com.ss.android.homed.pm_im.conversationlist.adapter.ConversationListener;
import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.ConversationListItem;
import com.ss.android.homed.pm_im.message.adapter.HeaderTipAdapter;
import com.ss.android.homed.pm_im.message.adapter.MessageEntranceAdapter;
import com.ss.android.homed.pm_im.message.adapter.MessageEntranceListener;
import com.ss.android.homed.pm_im.utils.ItemVisibilityTracker;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConversationListFragment extends LoadingFragment<ConversationListViewModel4Fragment> implements View.OnClickListener, ConversationListener, MessageEntranceListener, LoadLayout.RetryListener {
    /**
     * Join-point descriptors, one per wrapped call site, all filled by initPointcuts from the
     * static initializer.
     */
    private static JoinPoint.StaticPart deleteClickPointcut;
    private static JoinPoint.StaticPart openMessageListPointcut;
    private static JoinPoint.StaticPart clickPointcut;
    /**
     * These two share one signature but mark different sites: the first is used by onEmptyRetry,
     * the second by onErrorRetry.
     */
    private static JoinPoint.StaticPart requestHomePagePointcut;
    private static JoinPoint.StaticPart requestHomePageRefreshPointcut;
    private static JoinPoint.StaticPart handleActionPointcut;
    /**
     * Hotfix redirect consulted by the fragment's own PatchProxy.proxy calls; the anonymous
     * observers use their own patchRedirect fields. When a call is reported as supported, its
     * proxy result replaces the body.
     */
    public static ChangeQuickRedirect changeRedirect;
    private static JoinPoint.StaticPart startPointcut;
    private static JoinPoint.StaticPart resumePointcut;
    private static JoinPoint.StaticPart pausePointcut;
    private static JoinPoint.StaticPart bindDataPointcut;
    private static JoinPoint.StaticPart conversationClickPointcut;
    private static JoinPoint.StaticPart conversationShowPointcut;
    private static JoinPoint.StaticPart consultClickPointcut;
    /**
     * Created along with the fragment, before any view exists. initRecyclerView later hands it to
     * the HeaderTipAdapter.
     */
    private HeaderTipAdapter.HeaderTipListener headerTipCallback = new ConversationListFragment$6(this);
    /**
     * Third sub-adapter and the only one that list diffs and partial item updates are applied to.
     * Its positions count from its own first row.
     */
    public ConversationListAdapter conversationAdapter;
    /**
     * Outer adapter set on the RecyclerView. It is notified as a whole when entrance messages
     * change, so every position is rebound.
     */
    public DelegateAdapter delegateAdapter;
    private FrameLayout headerLayout;
    private HeaderTipAdapter headerTipAdapter;
    /**
     * Registered with IMService at the end of onActivityCreated and cleared in onDestroy.
     */
    private AccountObserver loginStatusListener = new ConversationListFragment$7(this);
    /**
     * Read from the arguments in initArguments and passed to the view model's init.
     */
    private ILogParams logParams;
    private ImageView mBackBtn;
    private RecyclerView mRecyclerView;
    private ImageView mSettingBtn;
    public MessageEntranceAdapter messageEntranceAdapter;
    /**
     * Taken from the "show_in_main" argument, and false when there are no arguments. When true,
     * initHeaderLayout hides the back button.
     */
    private boolean showInMain;
    private VirtualLayoutManager viewLayoutManager;

    /**
     * Static accessors through which the listener classes reach this fragment's view model. 1700
     * serves $1, 1800 and 2000 serve $6 clicks, 2100 serves $6 dismissals, 2200 serves $6 show
     * logs and 2300 serves $7. Each runs the hotfix check first, so a patched result can replace
     * getViewModel().
     */
    static ViewModel access$1700(ConversationListFragment conversationListFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversationListFragment}, null, changeRedirect, true, 47477);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return conversationListFragment.getViewModel();
    }

    /**
     * Same body as access$1700; only the hotfix id differs.
     */
    static ViewModel access$1800(ConversationListFragment conversationListFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversationListFragment}, null, changeRedirect, true, 47491);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return conversationListFragment.getViewModel();
    }

    static ViewModel access$2000(ConversationListFragment conversationListFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversationListFragment}, null, changeRedirect, true, 47504);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return conversationListFragment.getViewModel();
    }

    static ViewModel access$2100(ConversationListFragment conversationListFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversationListFragment}, null, changeRedirect, true, 47499);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return conversationListFragment.getViewModel();
    }

    static ViewModel access$2200(ConversationListFragment conversationListFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversationListFragment}, null, changeRedirect, true, 47515);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return conversationListFragment.getViewModel();
    }

    static ViewModel access$2300(ConversationListFragment conversationListFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversationListFragment}, null, changeRedirect, true, 47508);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return conversationListFragment.getViewModel();
    }

    /**
     * Returning false leaves the fragment without the base class toolbar; the screen builds its
     * own header in onCoverClick.
     */
    @Override
    public boolean hasToolBar() {
        return false;
    }

    /**
     * Returns false only when the provider's user id equals "action_push_guide_scene". A null id
     * yields true because equals is called on the constant, but a null provider throws.
     */
    @Override
    public boolean onSelected(AppInfoProvider appInfoProvider) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appInfoProvider}, this, changeRedirect, false, 47482);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !"action_push_guide_scene".equals(appInfoProvider.getUserId());
    }

    @Override
    public int getLayoutId() {
        return 2131493261;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeRedirect, false, 47476).isSupported) {
            super.onCreate(bundle);
        }
    }

    @Override
    public String getImageUrl() {
        // This string serves as the current page name: the view model's init gets it as curPage,
        // and the entry and click logs get it as the page.
        return "page_message_center";
    }

    @Override
    public int getHeaderLayoutId() {
        return 2131493902;
    }

    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            if (!PatchProxy.proxy(new Object[]{bundle}, this, changeRedirect, false, 47494).isSupported) {
                super.onActivityCreated(bundle);
                // initArguments must run before onCoverClick, because initHeaderLayout reads
                // showInMain. The views and adapters also exist before observeViewModel adds
                // observers that write to those adapters.
                initArguments();
                onCoverClick();
                observeViewModel();
                ConversationListViewModel4Fragment viewModel = getViewModel();
                // getDescription() is sent as the previous page and getImageUrl() as the current
                // one; init receives them as prePage and curPage.
                String fromId = getDescription();
                String pageId = getImageUrl();
                ILogParams params = this.logParams;
                // Three arguments are passed as an Object array here, unlike the single-value
                // calls elsewhere.
                JoinPoint joinPoint = Factory.makeJP(startPointcut, this, viewModel, new Object[]{fromId, pageId, params});
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, fromId, pageId, params, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentStringLogInvoker(state).linkClosureAndJoinPoint(4112));
                // Registered last, after the view model has been initialised, and paired with
                // clearLoginStatusListener in onDestroy.
                IMService.getInstance().setLoginStatusListener(this.loginStatusListener);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wrapped body of the start step: init(prePage, curPage, logParams) on the view model.
     */
    static final void startViewModel_aroundBody0(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, String prePage, String curPage, ILogParams logParams, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, prePage, curPage, logParams, joinPoint}, null, changeRedirect, true, 47490).isSupported) {
            conversationListViewModel4Fragment.init(prePage, curPage, logParams);
        }
    }

    private void initArguments() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47484).isSupported) {
            // LogParams gets the arguments Bundle directly. The flag below is read only when
            // arguments exist, so showInMain otherwise stays false.
            this.logParams = LogParams.readFromBundle(getArguments());
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Bundle.getBoolean returns false when the key is missing.
                this.showInMain = arguments.getBoolean("show_in_main");
            }
        }
    }

    @Override
    public void onResume() {
        try {
            if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47506).isSupported) {
                // Every resume, including the first, passes the activity to the view model's
                // onRefresh.
                super.onResume();
                ConversationListViewModel4Fragment viewModel = getViewModel();
                FragmentActivity activity = getActivity();
                JoinPoint joinPoint = Factory.makeJP(resumePointcut, this, viewModel, activity);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, activity, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentContextInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wrapped body of the resume step: onRefresh with the activity as the context.
     */
    static final void resumeViewModel_aroundBody2(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, context, joinPoint}, null, changeRedirect, true, 47488).isSupported) {
            conversationListViewModel4Fragment.onRefresh(context);
        }
    }

    @Override
    public void onPause() {
        try {
            if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47510).isSupported) {
                // super.onPause runs first, then the view model's pausePresenter through the
                // aspect.
                super.onPause();
                ConversationListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(pausePointcut, this, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentOnlyInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wrapped body of the pause step; it has no arguments beyond the view model.
     */
    static final void pauseViewModel_aroundBody4(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, joinPoint}, null, changeRedirect, true, 47503).isSupported) {
            conversationListViewModel4Fragment.pausePresenter();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47492).isSupported) {
            // The login observer is cleared before super.onDestroy, so no logout reload is
            // requested for this fragment afterwards.
            IMService.getInstance().clearLoginStatusListener();
            super.onDestroy();
        }
    }

    private void onCoverClick() throws Throwable {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47487).isSupported) {
            // This fragment is the load layout's retry target, and its onEmptyRetry and
            // onErrorRetry both reload data.
            getLoadLayout().setOnRefreshListener(this);
            // The header must be found first, because initHeaderLayout and both button lookups
            // read headerLayout.
            this.headerLayout = (FrameLayout) findView(2131297639);
            initHeaderLayout();
            this.mBackBtn = (ImageView) this.headerLayout.findViewById(2131296894);
            this.mSettingBtn = (ImageView) this.headerLayout.findViewById(2131297076);
            this.mRecyclerView = (RecyclerView) findView(2131297988);
            initRecyclerView();
            this.mBackBtn.setOnClickListener(this);
            this.mSettingBtn.setOnClickListener(this);
        }
    }

    private void initHeaderLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47502).isSupported) {
            // The header height becomes 44dp plus the status bar height, and the same amount is
            // added to the top padding so the buttons sit below the status bar. Example: with a
            // 24px status bar at density 3, the header is 132 + 24 = 156px tall and gains 24px of
            // top padding.
            int statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
            FrameLayout frameLayout = this.headerLayout;
            frameLayout.getLayoutParams().height = ((int) DimenUtils.dip2Px(getActivity(), 44.0f)) + statusBarHeight;
            FrameLayout frameLayout2 = this.headerLayout;
            frameLayout2.setPadding(frameLayout2.getPaddingLeft(), this.headerLayout.getPaddingTop() + statusBarHeight, this.headerLayout.getPaddingRight(), this.headerLayout.getPaddingBottom());
            View view = this.headerLayout.findViewById(2131296894);
            // The back button is hidden only when it exists and showInMain is set. onCoverClick
            // still finds it and sets its click listener afterwards.
            if (view != null && this.showInMain) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() throws Throwable {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47516).isSupported) {
            // Sub-adapters are added in display order: header tip, message entrance,
            // conversations. DelegateAdapter and tracker positions therefore count header and
            // entrance rows before the first conversation.
            this.viewLayoutManager = new VirtualLayoutManager(getActivity());
            this.mRecyclerView.setLayoutManager(this.viewLayoutManager);
            this.delegateAdapter = new DelegateAdapter(this.viewLayoutManager);
            this.headerTipAdapter = new HeaderTipAdapter(this.headerTipCallback);
            this.delegateAdapter.addAdapter(this.headerTipAdapter);
            this.messageEntranceAdapter = new MessageEntranceAdapter(this);
            this.delegateAdapter.addAdapter(this.messageEntranceAdapter);
            // Large screens give the conversation adapter mode 1 and others mode 0. The fragment
            // is its ConversationListener for taps, long presses, deletes and stick-top actions.
            this.conversationAdapter = new ConversationListAdapter(DimenUtils.isLargeScreen(getActivity()) ? 1 : 0, this);
            ConversationListViewModel4Fragment viewModel = getViewModel();
            ConversationListAdapter adapter = this.conversationAdapter;
            // The conversation adapter goes to the view model before it joins the DelegateAdapter;
            // the wrapped body passes it to provideAdapter.
            JoinPoint joinPoint = Factory.makeJP(bindDataPointcut, this, viewModel, adapter);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, adapter, joinPoint};
            aspect.aroundGetViewModel(new ConversationListFragmentBaseModelInvoker(state).linkClosureAndJoinPoint(4112));
            this.delegateAdapter.addAdapter(this.conversationAdapter);
            // The adapter is set only after all three sub-adapters have been added.
            this.mRecyclerView.setAdapter(this.delegateAdapter);
            // Any failure while setting up visibility tracking is swallowed. The list then works
            // without shown-item callbacks.
            try {
                ItemVisibilityTracker itemVisibilityTracker = new ItemVisibilityTracker();
                itemVisibilityTracker.attachToRecyclerView(this.mRecyclerView);
                itemVisibilityTracker.setListener(new ConversationListFragment$1(this));
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Wrapped body of the adapter binding: the conversation adapter reaches provideAdapter as a
     * DataCallback.
     */
    static final void bindData_aroundBody6(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, DataCallback dataCallback, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, dataCallback, joinPoint}, null, changeRedirect, true, 47479).isSupported) {
            conversationListViewModel4Fragment.provideAdapter(dataCallback);
        }
    }

    private void observeViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47497).isSupported) {
            // Every observer is tied to the view lifecycle owner, so each stops when the
            // fragment's view is destroyed. Here a null DataResult, or a result that is not a
            // DiffCalculator.Result, is ignored.
            getViewModel().getListLiveData().observe(getViewLifecycleOwner(), new Observer<DataResult<RecyclerItem>>() {
                public static ChangeQuickRedirect patchRedirect;

                public void onListChanged(DataResult<RecyclerItem> dataResult) {
                    if (!PatchProxy.proxy(new Object[]{dataResult}, this, patchRedirect, false, 47440).isSupported && dataResult != null) {
                        // The data manager's diff (ConversationDataManager.diffConversations).
                        Object result = ((DataResult) dataResult).getResult();
                        if (result instanceof com.evsaria.android.uikit.recyclerview.DiffCalculator.Result) {
                            // Applies the diff to the conversation adapter only. The other
                            // adapters are not notified by list changes.
                            ((com.evsaria.android.uikit.recyclerview.DiffCalculator.Result) result).dispatchUpdatesTo(ConversationListFragment.this.conversationAdapter);
                        }
                    }
                }

                @Override
                public void onChanged(DataResult<RecyclerItem> dataResult) {
                    onListChanged(dataResult);
                }
            });
            // args must be non-null and hold at least two elements with an Integer first, since
            // they are read without checks. A wrong shape throws inside the observer.
            getViewModel().getObjectsLiveData().observe(getViewLifecycleOwner(), new Observer<Object[]>() {
                public static ChangeQuickRedirect patchRedirect;

                public void onItemChanged(Object[] args) {
                    if (!PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 47441).isSupported) {
                        // Payload contract: args[0] is the Integer position inside the
                        // conversation adapter, and args[1] is the change payload for a partial
                        // rebind.
                        ConversationListFragment.this.conversationAdapter.notifyItemChanged(((Integer) args[0]).intValue(), args[1]);
                    }
                }

                @Override
                public void onChanged(Object[] args) {
                    onItemChanged(args);
                }
            });
            // A null list is ignored. Otherwise the entrance adapter's messages are replaced.
            getViewModel().getInteractionLiveData().observe(getViewLifecycleOwner(), new Observer<NewInteractionMessageList>() {
                public static ChangeQuickRedirect patchRedirect;

                public void onInteractionChanged(NewInteractionMessageList newInteractionMessageList) {
                    if (!PatchProxy.proxy(new Object[]{newInteractionMessageList}, this, patchRedirect, false, 47442).isSupported && newInteractionMessageList != null) {
                        ConversationListFragment.this.messageEntranceAdapter.setMessages(newInteractionMessageList);
                        // Both the entrance adapter and the outer DelegateAdapter are notified, so
                        // every stacked adapter's rows are rebound.
                        ConversationListFragment.this.messageEntranceAdapter.notifyDataSetChanged();
                        ConversationListFragment.this.delegateAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onChanged(NewInteractionMessageList newInteractionMessageList) {
                    onInteractionChanged(newInteractionMessageList);
                }
            });
            // The network-tip flag drives tip type 0.
            getViewModel().getNetworkTipLiveData().observe(getViewLifecycleOwner(), bool -> updateHeaderTip(bool));
            // The bind LiveData carries a Pair of show flag and text, and drives tip type 1.
            getViewModel().bindWechatLiveData.observe(getViewLifecycleOwner(), pair -> updateHeaderTipMessage(pair));
            getViewModel().getSceneLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
                public static ChangeQuickRedirect patchRedirect;

                public void onSceneChanged(String scene) {
                    // A null or empty scene is ignored. Any other scene asks IMService for its
                    // push-open guide with this activity and a final flag of true.
                    if (!PatchProxy.proxy(new Object[]{scene}, this, patchRedirect, false, 47443).isSupported && !TextUtils.isEmpty(scene)) {
                        IMService.getInstance().requestScenePushOpenGuide(ConversationListFragment.this.getActivity(), scene, null, null, true);
                    }
                }

                @Override
                public void onChanged(String scene) {
                    onSceneChanged(scene);
                }
            });
        }
    }

    private void updateHeaderTip(Boolean show) {
        // A null flag is ignored. Any exception from the tip adapter is swallowed, leaving the tip
        // as it was.
        if (!PatchProxy.proxy(new Object[]{show}, this, changeRedirect, false, 47478).isSupported && show != null) {
            try {
                // true always shows tip 0. false hides it only when the tip adapter has rows, so
                // an empty adapter is never notified.
                if (show.booleanValue()) {
                    this.headerTipAdapter.setTipState(0, true);
                    this.headerTipAdapter.notifyDataSetChanged();
                } else if (this.headerTipAdapter.getItemCount() != 0) {
                    this.headerTipAdapter.setTipState(0, false);
                    this.headerTipAdapter.notifyDataSetChanged();
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Mirrors updateHeaderTip for tip 1, but exceptions are not caught here. A null pair is
     * ignored.
     */
    private void updateHeaderTipMessage(Pair<Boolean, String> pair) {
        if (!PatchProxy.proxy(new Object[]{pair}, this, changeRedirect, false, 47475).isSupported && pair != null) {
            // pair.first must be non-null, since it is unboxed. The text in pair.second is set on
            // show and cleared to null on hide.
            boolean show = pair.first.booleanValue();
            String tipText = pair.second;
            if (show) {
                this.headerTipAdapter.setTipState(1, true);
                this.headerTipAdapter.setTipText(tipText);
                this.headerTipAdapter.notifyDataSetChanged();
            } else if (this.headerTipAdapter.getItemCount() != 0) {
                this.headerTipAdapter.setTipState(1, false);
                this.headerTipAdapter.setTipText(null);
                this.headerTipAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Wrapped body of a conversation tap: onIMCardClick with the activity as the context.
     */
    static final void onConversationClick_aroundBody8(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, Context context, ConversationListItem conversationListItem, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, context, conversationListItem, joinPoint}, null, changeRedirect, true, 47489).isSupported) {
            conversationListViewModel4Fragment.onIMCardClick(context, conversationListItem);
        }
    }

    /**
     * A conversation tap: the activity and the tapped item go to the view model through the
     * aspect.
     */
    @Override
    public void onSelected(ConversationListItem conversationListItem) {
        try {
            if (!PatchProxy.proxy(new Object[]{conversationListItem}, this, changeRedirect, false, 47473).isSupported) {
                ConversationListViewModel4Fragment viewModel = getViewModel();
                FragmentActivity activity = getActivity();
                JoinPoint joinPoint = Factory.makeJP(conversationClickPointcut, this, viewModel, activity, conversationListItem);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, activity, conversationListItem, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentContextUiBeanAltInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wrapped body that passes the item to the view model's onCardShow.
     */
    static final void bindData_aroundBody10(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, ConversationListItem conversationListItem, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, conversationListItem, joinPoint}, null, changeRedirect, true, 47474).isSupported) {
            conversationListViewModel4Fragment.onCardShow(conversationListItem);
        }
    }

    /**
     * A long press passes only the item, with no context, to the view model through the aspect.
     */
    @Override
    public void onItemLongPress(ConversationListItem conversationListItem) {
        try {
            if (!PatchProxy.proxy(new Object[]{conversationListItem}, this, changeRedirect, false, 47514).isSupported) {
                ConversationListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(conversationShowPointcut, this, viewModel, conversationListItem);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, conversationListItem, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentUiBeanInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wrapped body that passes the item to the view model's onFreeAskClick.
     */
    static final void onConversationConsultClick_aroundBody12(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, ConversationListItem conversationListItem, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, conversationListItem, joinPoint}, null, changeRedirect, true, 47517).isSupported) {
            conversationListViewModel4Fragment.onFreeAskClick(conversationListItem);
        }
    }

    /**
     * A delete passes only the item to the view model through the aspect.
     */
    @Override
    public void onItemDelete(ConversationListItem conversationListItem) {
        try {
            if (!PatchProxy.proxy(new Object[]{conversationListItem}, this, changeRedirect, false, 47512).isSupported) {
                ConversationListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(consultClickPointcut, this, viewModel, conversationListItem);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, conversationListItem, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentUiBeanSecondaryInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wrapped body: deleteConversation with the context and the item.
     */
    static final void onConversationDeleteClick_aroundBody14(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, Context context, ConversationListItem conversationListItem, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, context, conversationListItem, joinPoint}, null, changeRedirect, true, 47483).isSupported) {
            conversationListViewModel4Fragment.deleteConversation(context, conversationListItem);
        }
    }

    /**
     * A stick-top action passes the activity and the item to the view model through the aspect.
     */
    @Override
    public void onItemStickTop(ConversationListItem conversationListItem) {
        try {
            if (!PatchProxy.proxy(new Object[]{conversationListItem}, this, changeRedirect, false, 47480).isSupported) {
                ConversationListViewModel4Fragment viewModel = getViewModel();
                FragmentActivity activity = getActivity();
                JoinPoint joinPoint = Factory.makeJP(deleteClickPointcut, this, viewModel, activity, conversationListItem);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, activity, conversationListItem, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentContextUiBeanInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onPageDuration(long duration) {
        // Only defers to the base class; no extra logging happens here.
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeRedirect, false, 47485).isSupported) {
            super.onPageDuration(duration);
        }
    }

    @Override
    public void onFirstShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47486).isSupported) {
            super.onFirstShow();
            // Logs the page entry using this page's description and name, with the literal strings
            // filling the remaining log fields.
            ImLogHelper.logEnterPage(getDescription(), getImageUrl(), "be_null", "click_im_chat", "be_null", getImpressionHelper());
        }
    }

    static final void openMessageList_aroundBody16(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, Context context, InteractionMessage interactionMessage, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, context, interactionMessage, joinPoint}, null, changeRedirect, true, 47511).isSupported) {
            // Wrapped body of an entrance action: onMessageItemClick with the context and the
            // message.
            conversationListViewModel4Fragment.onMessageItemClick(context, interactionMessage);
        }
    }

    /**
     * A message-entrance action: the activity and the message go to the view model through the
     * aspect.
     */
    @Override
    public void onMessageAction(InteractionMessage interactionMessage) {
        try {
            if (!PatchProxy.proxy(new Object[]{interactionMessage}, this, changeRedirect, false, 47509).isSupported) {
                ConversationListViewModel4Fragment viewModel = getViewModel();
                FragmentActivity activity = getActivity();
                JoinPoint joinPoint = Factory.makeJP(openMessageListPointcut, this, viewModel, activity, interactionMessage);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, activity, interactionMessage, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentContextBaseModelInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wrapped body of a view click. Views other than the two header buttons are ignored.
     */
    static final void handleClick_aroundBody18(ConversationListFragment conversationListFragment, View view, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, view, joinPoint}, null, changeRedirect, true, 47493).isSupported) {
            if (view == conversationListFragment.mBackBtn) {
                if (conversationListFragment.getActivity() != null) {
                    conversationListFragment.getActivity().finish();
                }
                // The return click is logged even when the activity was already gone and nothing
                // was finished.
                ImLogHelper.logClick(conversationListFragment.getDescription(), conversationListFragment.getImageUrl(), "btn_return", "be_null", "be_null", conversationListFragment.getImpressionHelper());
            } else if (view == conversationListFragment.mSettingBtn) {
                // Settings open through IMService with this fragment's context and a null second
                // argument.
                IMService.getInstance().openSetting(conversationListFragment.getContext(), null);
            }
        }
    }

    /**
     * Clicks go through the double-click intercept aspect instead of the view-model aspect. The
     * join point's this and target are both this fragment.
     */
    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 47500).isSupported) {
                JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] state = {this, view, joinPoint};
                aspect.aroundViewClick(new ConversationListFragmentViewInvoker(state).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Logs the same btn_return click as the header back button, then returns true, unless the
     * hotfix proxy supplies the result.
     */
    @Override
    public boolean hasDefaultFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47501);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ImLogHelper.logClick(getDescription(), getImageUrl(), "btn_return", "be_null", "be_null", getImpressionHelper());
        return true;
    }

    static final void requestHomePage_aroundBody20(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, boolean refresh, JoinPoint joinPoint) {
        // The boolean reaches the hotfix proxy boxed as a Byte, 1 or 0.
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, new Byte(refresh ? (byte) 1 : (byte) 0), joinPoint}, null, changeRedirect, true, 47495).isSupported) {
            conversationListViewModel4Fragment.loadData(refresh);
        }
    }

    /**
     * An empty-state retry loads data with refresh set to true.
     */
    @Override
    public void onEmptyRetry() {
        try {
            if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47507).isSupported) {
                ConversationListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(requestHomePagePointcut, this, viewModel, Conversions.booleanObject(true));
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, Conversions.booleanObject(true), joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentPrimitiveInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void requestHomePageRefresh_aroundBody22(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, boolean refresh, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, new Byte(refresh ? (byte) 1 : (byte) 0), joinPoint}, null, changeRedirect, true, 47496).isSupported) {
            conversationListViewModel4Fragment.loadData(refresh);
        }
    }

    /**
     * An error retry also loads with true, but through its own descriptor, so the aspect can tell
     * the two sites apart.
     */
    @Override
    public void onErrorRetry() {
        try {
            if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47513).isSupported) {
                ConversationListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(requestHomePageRefreshPointcut, this, viewModel, Conversions.booleanObject(true));
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, viewModel, Conversions.booleanObject(true), joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragmentPrimitiveSecondaryInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The providers array is handed to the view model's handleScenePush through the aspect.
     */
    @Override
    public boolean onEvents(AppInfoProvider... appInfoProviders) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appInfoProviders}, this, changeRedirect, false, 47505);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            ConversationListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(handleActionPointcut, (Object) this, (Object) viewModel, (Object) appInfoProviders);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, appInfoProviders, joinPoint};
            aspect.aroundGetViewModel(new ConversationListFragmentArrayInvoker(state).linkClosureAndJoinPoint(4112));
            // Returns true whatever the view model does, unless the hotfix proxy supplied a result
            // above.
            return true;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wrapped body of the event handling; the providers array is passed on unchanged, null or
     * empty included.
     */
    static final void handleActions_aroundBody24(ConversationListFragment conversationListFragment, ConversationListViewModel4Fragment conversationListViewModel4Fragment, AppInfoProvider[] appInfoProviderArr, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{conversationListFragment, conversationListViewModel4Fragment, appInfoProviderArr, joinPoint}, null, changeRedirect, true, 47481).isSupported) {
            conversationListViewModel4Fragment.handleScenePush(appInfoProviderArr);
        }
    }

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        if (!PatchProxy.proxy(new Object[0], null, changeRedirect, true, 47498).isSupported) {
            // The aspects see these signatures. The calls actually made are those in the
            // aroundBody methods.
            Factory factory = new Factory("ConversationListFragment.java", ConversationListFragment.class);
            startPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "java.lang.String:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams", "fromId:pageId:logParams", "", "void"), 107);
            resumePointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "resume", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "android.content.Context", "context", "", "void"), 133);
            requestHomePagePointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestHomePageMessage", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "boolean", "showLoading", "", "void"), 378);
            requestHomePageRefreshPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestHomePageMessage", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "boolean", "showLoading", "", "void"), 383);
            handleActionPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "handleAction", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "[Lcom.ss.android.homed.pi_pigeon.IAction;", "actions", "", "void"), 399);
            pausePointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "pause", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "", "", "", "void"), 139);
            bindDataPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 187);
            conversationClickPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "onConversationClick", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_im.conversationlist.adapter.uibean.UIConversation", "context:uiConversation", "", "void"), 291);
            conversationShowPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "onConversationShow", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "com.ss.android.homed.pm_im.conversationlist.adapter.uibean.UIConversation", "uiConversation", "", "void"), 296);
            consultClickPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "onConversationConsultClick", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "com.ss.android.homed.pm_im.conversationlist.adapter.uibean.UIConversation", "uiConversation", "", "void"), 301);
            deleteClickPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "onConversationDeleteClick", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_im.conversationlist.adapter.uibean.UIConversation", "context:uiConversation", "", "void"), 306);
            openMessageListPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "openMessageList", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pi_basemodel.NewInteractionMessage", "context:newInteractionMessage", "", "void"), 323);
            // The click descriptor is a method-execution of this fragment's onClick, unlike the
            // others, which are method-calls on the view model.
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.conversationlist.ConversationListFragment", "android.view.View", "v", "", "void"), 328);
        }
    }

    // Rethrows any throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Always throws; the RuntimeException return exists only so callers can write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
