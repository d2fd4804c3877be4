/*
 * Shows the task-reward screen, a tab bar over a pager of reward lists, driven by
 * TaskRewardViewModel4Fragment. onActivityCreated fixes the setup order: read log params from the
 * arguments, register LiveData observers, initialise the view model, build tabs and pager, then
 * start loading with the saved state. Resume, pull-to-refresh, award use and empty-state retry
 * later reload. Each view-model call is woven through AspectJ: static join point parts are built
 * at class load, each call builds a join point and hands a closure to an aspect's around advice,
 * and static run methods hold the plain calls.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.android.material.tabs.TabLayout;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;
import com.ss.android.homed.pm_usercenter.authortask.reward.AwardUsedListener;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.view.TasksTabLayout;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskRewardFragment extends LoadingFragment<TaskRewardViewModel4Fragment> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, TaskActionListener, AwardUsedListener, LoadLayout.RetryListener, SelectablePage {
    /**
     * Hotfix redirect consulted by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns at once, with the patch's result where it returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join point parts, one per woven call site, filled by initJoinPoints; the resume,
     * award-used and pull-to-refresh parts describe the same refresh signature but are separate
     * objects, so each site builds its join point from its own part.
     */
    private static JoinPoint.StaticPart resumeRefreshJoinPoint;
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindDataJoinPoint;
    private static JoinPoint.StaticPart saveStateJoinPoint;
    private static JoinPoint.StaticPart awardUsedRefreshJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart urlClickJoinPoint;
    private static JoinPoint.StaticPart handleActionJoinPoint;
    private static JoinPoint.StaticPart bannerClickJoinPoint;
    private static JoinPoint.StaticPart finishActivityJoinPoint;
    private static JoinPoint.StaticPart viewClickJoinPoint;
    /**
     * Tab bar, pager and adapter are assigned in onCoverClick; the loading-state observer and the
     * tab listener use them afterwards.
     */
    public TasksTabLayout tabLayout;
    public ViewPager viewPager;
    public TaskRewardListViewPagerAdapter pagerAdapter;
    /**
     * Log parameters read from the fragment arguments by onRefresh2; stays null when the fragment
     * has no arguments.
     */
    private ILogParams logParams;
    /**
     * Cleared on each onActivityCreated and set to true only by the refresh-signal observer.
     */
    public boolean dataLoaded;

    // Builds the AspectJ static join points for the woven view-model calls.
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 52250).isSupported) {
            return;
        }
        // Every static part records whether it is a call to a view-model method or, for
        // viewClickJoinPoint, the execution of this fragment's own onClick, along with the
        // declaring type, parameter types and names, and return type.
        Factory factory = new Factory("TaskRewardFragment.java", TaskRewardFragment.class);
        resumeRefreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "", "", "", "void"), 57);
        initJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "init", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String", "context:fromPageId:pageId", "", "void"), 72);
        bannerClickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onBannerClick", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper$UIBanner", "context:uiBanner", "", "void"), 283);
        finishActivityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11", "finishActivity", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "", "", "", "void"), 288);
        viewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardFragment", "android.view.View", "v", "", "void"), 288);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "android.os.Bundle", "savedInstanceState", "", "void"), 74);
        bindDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 89);
        saveStateJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSaveInstanceState", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "android.os.Bundle", "outState", "", "void"), 178);
        awardUsedRefreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "", "", "", "void"), 184);
        errRefreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "", "", "", "void"), 190);
        refreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "", "", "", "void"), 199);
        urlClickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onUrlClick", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:url:logParams", "", "void"), 214);
        handleActionJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("81", "handleAction", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "[Lcom.ss.android.homed.pi_pigeon.IAction;", "actions", "", "void"), 277);
    }

    static {
        // Runs once when the class loads, so every static part is set before any instance method
        // passes one to Factory.makeJP; without it those parts would be null.
        initJoinPoints();
    }

    // Gives TaskRewardFragment$4 access to the view model.
    static ViewModel access$1700(TaskRewardFragment fragment) {
        // When a patch takes over, its result is returned as the view model; otherwise the
        // fragment's own getViewModel is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 52251);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public int getLayoutId() {
        return 2131493339;
    }

    @Override
    public String getImageUrl() {
        // The same page string is returned by getName, passed to the view model in
        // onActivityCreated and sent with each tab-selection log.
        return "page_post_task_center";
    }

    @Override
    public boolean shouldRegisterBus() {
        return false;
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    @Override
    public boolean shouldBlockTouch() {
        return false;
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52261).isSupported) {
                return;
            }
            // The base class resumes first. Every resume then makes a woven view-model call whose
            // static body, runResumeRefresh, reloads data. This includes the first resume, right
            // after onActivityCreated has started loading.
            super.onResume();
            TaskRewardViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(resumeRefreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FirstViewModelCallClosure(new Object[]{this, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 52243).isSupported) {
                return;
            }
            super.onActivityCreated(bundle);
            // dataLoaded is cleared here and set again only by the refresh-signal observer that
            // observeViewModel registers below.
            this.dataLoaded = false;
            onRefresh2();
            // Observers are registered before the tabs and pager exist. The loading-state observer
            // uses tabLayout directly. This works because LiveData delivers to a lifecycle owner
            // only once it is started, and onCoverClick below has run by then.
            observeViewModel();
            TaskRewardViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String description = getDescription();
            String imageUrl = getImageUrl();
            // The view model is initialised with the activity, the base class's description and
            // the page string from getImageUrl; runInit is the static body of this call.
            JoinPoint joinPoint = Factory.makeJP(initJoinPoint, this, viewModel, new Object[]{activity, description, imageUrl});
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new TaskRewardContextClosure(new Object[]{this, viewModel, activity, description, imageUrl, joinPoint}).linkClosureAndJoinPoint(4112));
            // onCoverClick needs the inflated views. It binds the adapter to the view model
            // between the init call above and the start call below.
            onCoverClick();
            TaskRewardViewModel4Fragment viewModel2 = getViewModel();
            JoinPoint joinPoint2 = Factory.makeJP(startJoinPoint, this, viewModel2, bundle);
            // Loading starts last, after observers, init and pager are in place; the bundle is the
            // saved state, null on a fresh creation.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new TaskRewardBundleClosure(new Object[]{this, viewModel2, bundle, joinPoint2}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52235).isSupported) {
            return;
        }
        // Without arguments, logParams keeps its previous value, which is null the first time.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.logParams = LogParams.readFromBundle(arguments);
        }
    }

    private void onCoverClick() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52231).isSupported) {
            return;
        }
        this.tabLayout = (TasksTabLayout) findView(2131298256);
        this.viewPager = (ViewPager) findView(2131299424);
        // Keeps up to two pages on each side of the current one alive, instead of the ViewPager
        // default of one.
        this.viewPager.setOffscreenPageLimit(2);
        // The child fragment manager ties the list pages' lifetime to this fragment rather than to
        // the activity.
        this.pagerAdapter = new TaskRewardListViewPagerAdapter(getChildFragmentManager(), this);
        TaskRewardViewModel4Fragment viewModel = getViewModel();
        TaskRewardListViewPagerAdapter taskRewardListViewPagerAdapter = this.pagerAdapter;
        JoinPoint joinPoint = Factory.makeJP(bindDataJoinPoint, this, viewModel, taskRewardListViewPagerAdapter);
        // The adapter is bound to the view model before the pager gets it; runBindData is the
        // static body, passing it to provideDataHelper as a DataCallback.
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new TaskRewardModelClosure(new Object[]{this, viewModel, taskRewardListViewPagerAdapter, joinPoint}).linkClosureAndJoinPoint(4112));
        this.viewPager.setAdapter(this.pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter and keeps tab and page selection in
        // step, so selecting by tap or by swipe both reach the listener added next.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 52208).isSupported) {
                    return;
                }
                // A null tab is ignored and nothing is logged.
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        customView.isSelected();
                    }
                    // Maps the tab position to the logged status. Position 0 gives unused, 1 used,
                    // 2 expired, and any other position an empty string. For example, selecting
                    // the second tab logs slide_task_reward_status with used.
                    String status = tab.getPosition() == 0 ? "unused" : tab.getPosition() == 1 ? "used" : tab.getPosition() == 2 ? "expired" : "";
                    UserCenterLogHelper.reportClickFull(TaskRewardFragment.this.getDescription(), TaskRewardFragment.this.getImageUrl(), "", "", "slide_task_reward_status", status, "", "", TaskRewardFragment.this.getImpressionHelper());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52249).isSupported) {
            return;
        }
        // All four observers use this fragment as lifecycle owner, so they fire only while it is
        // started and are removed when it is destroyed.
        getViewModel().getLoadingState().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean value) {
                onLoadingStateChanged(value);
            }

            public void onLoadingStateChanged(Boolean value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 52209).isSupported) {
                    return;
                }
                // The tabs are rebuilt on every loading-state change, whatever the Boolean value,
                // and the pager's current tab is reselected, so the user's tab choice is kept.
                TaskRewardFragment.this.tabLayout.populateTabs();
                TabLayout.Tab tabAt = TaskRewardFragment.this.tabLayout.getTabAt(TaskRewardFragment.this.viewPager.getCurrentItem());
                if (tabAt != null) {
                    tabAt.select();
                }
                if (TaskRewardFragment.this.viewPager == null || TaskRewardFragment.this.pagerAdapter == null) {
                    return;
                }
                // The page at the pager's current position is told it became visible, but only if
                // it implements SelectablePage; other pages are left alone.
                int currentItem = TaskRewardFragment.this.viewPager.getCurrentItem();
                Fragment item = TaskRewardFragment.this.pagerAdapter.getItem(currentItem);
                if (item instanceof SelectablePage) {
                    ((SelectablePage) item).onBecomeVisible();
                }
            }
        });
        getViewModel().getRefreshSignal().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void value) {
                onDataLoaded(value);
            }

            public void onDataLoaded(Void value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 52210).isSupported) {
                    return;
                }
                // Every refresh signal marks the data as loaded, whatever its Void value, which is
                // normally null.
                TaskRewardFragment.this.dataLoaded = true;
            }
        });
        // User-level changes go to TaskRewardFragment$4, which asks the view model to show the
        // level-up dialog for each non-null level.
        getViewModel().getUserLevelLiveData().observe(this, new TaskRewardFragment$4(this));
        getViewModel().getSecondHintLiveData().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String hint) {
                onSecondHintChanged(hint);
            }

            public void onSecondHintChanged(String hint) {
                // A null or empty hint shows nothing; any other text is shown as a toast on the
                // activity.
                if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 52215).isSupported || TextUtils.isEmpty(hint)) {
                    return;
                }
                ToastUtils.showToast(TaskRewardFragment.this.getActivity(), hint);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 52256).isSupported) {
                return;
            }
            // The base class saves its state first. The view model then writes its own state into
            // the same bundle through the saveState call in runSaveInstanceState.
            super.onSaveInstanceState(bundle);
            TaskRewardViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(saveStateJoinPoint, this, viewModel, bundle);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new TaskRewardBundleBClosure(new Object[]{this, viewModel, bundle, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onAwardUsed() {
        try {
            // Unlike the other reload paths, this one returns early when getViewModel() gives
            // null, then fetches the view model again for the woven call.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52246).isSupported || getViewModel() == null) {
                return;
            }
            TaskRewardViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(awardUsedRefreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SecondViewModelCallClosure(new Object[]{this, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onErrorRetry() {
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52262).isSupported) {
                return;
            }
            // Empty-state retry uses the errRefresh join point, whose static body runErrRefresh
            // calls refreshData rather than reloadData.
            TaskRewardViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(errRefreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ThirdViewModelCallClosure(new Object[]{this, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52239).isSupported) {
                return;
            }
            // Pull-to-refresh reloads data the same way a resume does, through runOnRefresh.
            TaskRewardViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(refreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FourthViewModelCallClosure(new Object[]{this, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onBecomeVisible() {
        // The page-lifecycle hooks from here to onPageExit only add the patch check before
        // delegating to the base class.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52242).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 52237).isSupported) {
            return;
        }
        super.onPageDuration(duration);
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52236).isSupported) {
            return;
        }
        super.onFirstShow();
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52240).isSupported) {
            return;
        }
        super.onPageEnter();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52252).isSupported) {
            return;
        }
        super.onPageExit();
    }

    @Override
    public String getName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52241);
        // Unless patched, the name is the page string from getImageUrl.
        return proxy.isSupported ? (String) proxy.result : getImageUrl();
    }

    @Override
    public boolean onSelected(AppInfoProvider appInfoProvider) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appInfoProvider}, this, changeQuickRedirect, false, 52234);
        // Returns false only when the provider's user id equals action_use_award_card, and true
        // for any other id, including null. For example, an id of action_use_award_card yields
        // false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !"action_use_award_card".equals(appInfoProvider.getUserId());
    }

    @Override
    public boolean onEvents(AppInfoProvider... appInfoProviderArr) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appInfoProviderArr}, this, changeQuickRedirect, false, 52258);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            TaskRewardViewModel4Fragment viewModel = getViewModel();
            // The whole argument array goes to the view model's handleActionEvents through
            // runHandleActions. The method then returns true whatever the view model did, unless a
            // patch supplies the result.
            JoinPoint joinPoint = Factory.makeJP(handleActionJoinPoint, (Object) this, (Object) viewModel, (Object) appInfoProviderArr);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new HandleActionEventsClosure(new Object[]{this, viewModel, appInfoProviderArr, joinPoint}).linkClosureAndJoinPoint(4112));
            return true;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onBannerClick(AuthorLevelDataHelper.BannerItem bannerItem) {
        try {
            if (PatchProxy.proxy(new Object[]{bannerItem}, this, changeQuickRedirect, false, 52244).isSupported) {
                return;
            }
            TaskRewardViewModel4Fragment viewModel = getViewModel();
            Context context = getContext();
            // The current context and the clicked banner go to the view model's onTopBannerClick
            // through runBannerClick; getContext may give null if the fragment is detached.
            JoinPoint joinPoint = Factory.makeJP(bannerClickJoinPoint, this, viewModel, context, bannerItem);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new TopBannerClickClosure(new Object[]{this, viewModel, context, bannerItem, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void reportEvent(String event, ILogParams logParams) {
        // The event string is forwarded as the url argument of onUrlClick, so it takes the same
        // openUriWithLog path as a url click.
        onUrlClick(event, logParams);
    }

    @Override
    public void onUrlClick(String url, ILogParams iLogParams) {
        try {
            if (PatchProxy.proxy(new Object[]{url, iLogParams}, this, changeQuickRedirect, false, 52257).isSupported) {
                return;
            }
            TaskRewardViewModel4Fragment viewModel = getViewModel();
            Context context = getContext();
            // The context, url and log params are passed together to the view model's
            // openUriWithLog through runOpenUrl.
            JoinPoint joinPoint = Factory.makeJP(urlClickJoinPoint, this, viewModel, new Object[]{context, url, iLogParams});
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new OpenUriWithLogClosure(new Object[]{this, viewModel, context, url, iLogParams, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52253).isSupported) {
                return;
            }
            // Unlike the view-model calls, this join point is the execution of onClick itself, and
            // its closure goes to ViewDoubleClickInterceptAspect rather than
            // NotNullGetViewModelAspect.
            JoinPoint joinPoint = Factory.makeJP(viewClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new TaskRewardClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static bodies of the woven calls follow; each repeats the patch check and makes one plain
     * call on the view model it receives. This one reloads data after a resume.
     */
    static final void runResumeRefresh(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 52247).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.reloadData();
    }

    /**
     * Initialises the view model with the context and the two page strings, in the order received.
     */
    static final void runInit(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, Context context, String pageFrom, String prePage, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, context, pageFrom, prePage, joinPoint}, null, changeQuickRedirect, true, 52230).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.init(context, pageFrom, prePage);
    }

    /**
     * Starts loading from the bundle it receives, which is null on a fresh creation.
     */
    static final void runStart(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, bundle, joinPoint}, null, changeQuickRedirect, true, 52260).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.loadInitialData(bundle);
    }

    /**
     * Binds the given callback to the view model as its data helper; in onCoverClick the value
     * wrapped for this call is the pager adapter.
     */
    static final void runBindData(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, DataCallback dataCallback, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, dataCallback, joinPoint}, null, changeQuickRedirect, true, 52233).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.provideDataHelper(dataCallback);
    }

    static final void runSaveInstanceState(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, bundle, joinPoint}, null, changeQuickRedirect, true, 52254).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.saveState(bundle);
    }

    /**
     * runRefresh and runOnRefresh both reload data, as runResumeRefresh does; only runErrRefresh
     * calls refreshData instead.
     */
    static final void runRefresh(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 52248).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.reloadData();
    }

    static final void runErrRefresh(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 52238).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.refreshData();
    }

    static final void runOnRefresh(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 52245).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.reloadData();
    }

    /**
     * Opens the url with the log params attached, using the context it receives.
     */
    static final void runOpenUrl(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, Context context, String url, ILogParams iLogParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, context, url, iLogParams, joinPoint}, null, changeQuickRedirect, true, 52229).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.openUriWithLog(context, url, iLogParams);
    }

    /**
     * Hands the provider array to the view model unchanged, whatever its length.
     */
    static final void runHandleActions(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, AppInfoProvider[] appInfoProviderArr, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, appInfoProviderArr, joinPoint}, null, changeQuickRedirect, true, 52255).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.handleActionEvents(appInfoProviderArr);
    }

    static final void runBannerClick(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, Context context, AuthorLevelDataHelper.BannerItem bannerItem, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, context, bannerItem, joinPoint}, null, changeQuickRedirect, true, 52264).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.onTopBannerClick(context, bannerItem);
    }

    /**
     * Ends the screen through the view model's finish call.
     */
    static final void runFinishActivity(TaskRewardFragment taskRewardFragment, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, taskRewardViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 52259).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.finish();
    }

    /**
     * Body behind onClick. It never looks at which view was clicked; it makes a second woven call
     * on the finishActivity join point, wrapped for NotNullGetViewModelAspect, so any click routed
     * here leads to the finish path.
     */
    static final void runClick(TaskRewardFragment taskRewardFragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{taskRewardFragment, view, joinPoint}, null, changeQuickRedirect, true, 52232).isSupported) {
            return;
        }
        TaskRewardViewModel4Fragment viewModel = taskRewardFragment.getViewModel();
        JoinPoint finishJoinPoint = Factory.makeJP(finishActivityJoinPoint, taskRewardFragment, viewModel);
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FifthViewModelCallClosure(new Object[]{taskRewardFragment, viewModel, finishJoinPoint}).linkClosureAndJoinPoint(4112));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so the throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
