/*
 * Shows one tab of the author task centre as a paged list. onActivityCreated reads the arguments
 * and sets up the view model with the shared TaskDataHelper. It then builds a list of task rows
 * plus a footer, observes the view model's LiveData and asks for the first page. Later user
 * actions (retries, link taps, reward taps, sends and incoming events) are forwarded to the view
 * model. Each such call is packed with its arguments and an AspectJ join point into a closure and
 * passed through advise, so the not-null view-model advice runs around it.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardTaskListener;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.adapter.TaskRefreshable;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter.TaskActionListener;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * One tab of the task centre (all tasks or my tasks, from the argument bundle_task_type): a paged
 * task list driven by TasksViewModel4Fragment. Every view-model call goes through the not-null
 * view-model advice; the closures of this package run the bodies below.
 */
public class TasksFragment extends LoadingFragment<TasksViewModel4Fragment> implements RewardTaskListener, TaskActionListener, LoadLayout.RetryListener, SelectablePage {
    /**
     * Passed to PatchProxy.proxy in onActivityCreated; a supported result there replaces the whole
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One static part per wrapped view-model call, built once in the static block. retryJoinPoint
     * and reloadJoinPoint both describe reload, and the two openUrl parts are alike, so each pair
     * differs only in which closure carries it.
     */
    private static JoinPoint.StaticPart initHelperJoinPoint;
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart provideDataJoinPoint;
    private static JoinPoint.StaticPart saveStateJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart reloadJoinPoint;
    private static JoinPoint.StaticPart retryJoinPoint;
    private static JoinPoint.StaticPart openUrlJoinPoint;
    private static JoinPoint.StaticPart openUrlAltJoinPoint;
    private static JoinPoint.StaticPart receiveRewardJoinPoint;
    private static JoinPoint.StaticPart logJoinPoint;
    private static JoinPoint.StaticPart actionsJoinPoint;

    /**
     * Public so the scroll listener in TasksFragment$7 can read the layout manager and the
     * delegate adapter. All four fields are null until initRecyclerView runs.
     */
    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public TasksAdapter tasksAdapter;
    public FooterViewAdapter footerAdapter;
    /**
     * Set by onTaskDataReady and passed to the view model's init; it is still null there if
     * onTaskDataReady has not run before onActivityCreated.
     */
    private TaskDataHelper taskDataHelper;
    /**
     * Null until onTaskDataReady runs; the completion observer then skips the refresh.
     */
    private TaskRefreshable taskRefreshable;
    /**
     * Read from the arguments and sent with every reward request in onSelected.
     */
    private ILogParams logParams;
    /**
     * The bundle_task_type argument, passed both to the view model's init and to TasksAdapter.
     */
    private String sourceId;
    /**
     * Created together with the fragment, so initRecyclerView adds and onDestroy removes the same
     * instance.
     */
    private final RecyclerView.OnScrollListener scrollListener = new TasksFragment$7(this);

    static {
        // Each makeMethodSig names a view-model method, its parameter types and names, and void as
        // the return type.
        Factory factory = new Factory("TasksFragment.java", TasksFragment.class);
        String vm = "com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list.TasksViewModel4Fragment";
        initHelperJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "initHelper", vm, "android.content.Context", "context", "", "void"), 0);
        initJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "init", vm, "android.os.Bundle:java.lang.String:java.lang.String:java.lang.String:java.lang.String:com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper", "arguments:fromPage:taskType:previousPage:sourceId:dataHelper", "", "void"), 0);
        provideDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "provideData", vm, "com.ss.android.homed.pi_basemodel.callback.DataCallback", "callback", "", "void"), 0);
        saveStateJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "saveState", vm, "android.os.Bundle", "outState", "", "void"), 0);
        refreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", vm, "", "", "", "void"), 0);
        reloadJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "reload", vm, "", "", "", "void"), 0);
        retryJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "reload", vm, "", "", "", "void"), 0);
        openUrlJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openUrl", vm, "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:url:logParams", "", "void"), 0);
        openUrlAltJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openUrl", vm, "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:url:logParams", "", "void"), 0);
        receiveRewardJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "receiveReward", vm, "android.content.Context:com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper$UiTask:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:uiTask:logParams", "", "void"), 0);
        logJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "logExposure", vm, "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 0);
        actionsJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "handleActions", vm, "[Lcom.ss.android.homed.appinfo.AppInfoProvider;", "actions", "", "void"), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_fragment_task_list;
    }

    /**
     * Also given to the view model's init as its previousPage argument.
     */
    @Override
    public String getPageId() {
        return "page_post_task_center";
    }

    @Override
    public void onTaskDataReady(TaskDataHelper taskDataHelper, TaskRefreshable taskRefreshable) {
        // Called by the pager each time it hands out this page; the helper reaches the view model
        // in onActivityCreated.
        this.taskDataHelper = taskDataHelper;
        this.taskRefreshable = taskRefreshable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A supported proxy result means the call was served elsewhere, so the rest of the method
        // is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 52128).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Arguments are read first, because sourceId must be set before init and before
        // initRecyclerView hands it to TasksAdapter. Without arguments, logParams and sourceId
        // stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            logParams = LogParams.readFromBundle(arguments);
            sourceId = arguments.getString("bundle_task_type");
        }
        TasksViewModel4Fragment viewModel = getViewModel();
        Context context = getActivity();
        // The order is initHelper, then init, then the list (which calls provideData), then the
        // observers, and refresh last. This way the adapters and observers exist before the first
        // page is asked for.
        advise(new FragmentContextClosure(new Object[]{this, viewModel, context, Factory.makeJP(initHelperJoinPoint, this, viewModel, context)}));
        // Holds the same six values as the closure, in init's parameter order, for the join
        // point's argument list.
        Object[] initArgs = {arguments, getFromPageId(), getFromPageId(), getPageId(), sourceId, taskDataHelper};
        advise(new FragmentBundleStringsClosure(new Object[]{this, viewModel, arguments, getFromPageId(), getFromPageId(), getPageId(), sourceId, taskDataHelper,
                Factory.makeJP(initJoinPoint, this, viewModel, initArgs)}));
        initRecyclerView();
        observeViewModel();
        advise(new FragmentSimpleClosure(new Object[]{this, viewModel, Factory.makeJP(refreshJoinPoint, this, viewModel)}));
    }

    private void initRecyclerView() {
        // The fragment is the load layout's retry listener, through onErrorRetry and onEmptyRetry
        // below.
        getLoadLayout().setOnRefreshListener(this);
        recyclerView = findView(R.id.rv_task_list);
        layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // The adapter gets the fragment as its listener, so row taps come back to the callbacks of
        // this class.
        tasksAdapter = new TasksAdapter(getActivity(), this, sourceId);
        TasksViewModel4Fragment viewModel = getViewModel();
        // The task adapter is the DataCallback that the view model's provideData fills.
        DataCallback<TaskDataHelper> callback = tasksAdapter;
        advise(new FragmentDataClosure(new Object[]{this, viewModel, callback, Factory.makeJP(provideDataJoinPoint, this, viewModel, callback)}));
        // Task rows are added first and the footer last, so the delegate positions of the task
        // rows match the task adapter's own positions.
        delegateAdapter.addAdapter(tasksAdapter);
        footerAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerAdapter);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void observeViewModel() {
        TasksViewModel4Fragment viewModel = getViewModel();
        // The range is {start, count}. A null or shorter array is ignored. As an example, {20, 10}
        // inserts ten task rows at position 20.
        viewModel.getUpdatedRange().observe(this, range -> {
            if (range == null || range.length < 2) {
                return;
            }
            // A range starting at 0 is a fresh first page: everything is redrawn.
            if (range[0] == 0) {
                delegateAdapter.notifyDataSetChanged();
            } else {
                tasksAdapter.notifyItemRangeInserted(range[0], range[1]);
            }
        });
        // A non-null position rebinds only that one task row.
        viewModel.getFinishedTaskLiveData().observe(this, position -> {
            if (position != null) {
                tasksAdapter.notifyItemChanged(position);
            }
        });
        // A null or false value shows the finished footer as well.
        viewModel.getFooterLoadingLiveData().observe(this, loading -> {
            if (loading != null && loading) {
                footerAdapter.showLoading();
            } else {
                footerAdapter.showFinish();
            }
        });
        // Each tip, null included, is passed to the footer as its finish text.
        viewModel.getEmptyTipLiveData().observe(this, tip -> footerAdapter.setFinishText(tip));
        // An empty list only forces the finished footer; false or null leaves the footer as the
        // loading observer set it.
        viewModel.getListEmptyLiveData().observe(this, empty -> {
            if (empty != null && empty) {
                footerAdapter.showFinish();
            }
        });
        // Each finished load has updated the shared helper's counts: the host redraws its tabs.
        viewModel.getCompleteLiveData().observe(this, unused -> {
            if (taskRefreshable != null) {
                taskRefreshable.refresh();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The view model's state is saved only when a view model exists.
        super.onSaveInstanceState(outState);
        TasksViewModel4Fragment viewModel = getViewModel();
        if (viewModel != null) {
            advise(new FragmentBundleClosure(new Object[]{this, viewModel, outState, Factory.makeJP(saveStateJoinPoint, this, viewModel, outState)}));
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed so the list no longer calls into this fragment. recyclerView is
        // null if the view was never set up.
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onErrorRetry() {
        TasksViewModel4Fragment viewModel = getViewModel();
        // Error retry and empty retry both end in reload, through different closures and join
        // points.
        advise(new FragmentViewModelAltClosure(new Object[]{this, viewModel, Factory.makeJP(reloadJoinPoint, this, viewModel)}));
    }

    @Override
    public void onEmptyRetry() {
        TasksViewModel4Fragment viewModel = getViewModel();
        advise(new FragmentViewModelOnlyClosure(new Object[]{this, viewModel, Factory.makeJP(retryJoinPoint, this, viewModel)}));
    }

    @Override
    public void onUrlClickAlt(String url, ILogParams logParams) {
        // Opens url with the given log params in the fragment's context. Only the closure and
        // static part differ from onUrlClick.
        TasksViewModel4Fragment viewModel = getViewModel();
        Context context = getContext();
        advise(new FragmentContextStringLogAltClosure(new Object[]{this, viewModel, context, url, logParams,
                Factory.makeJP(openUrlAltJoinPoint, this, viewModel, new Object[]{context, url, logParams})}));
    }

    @Override
    public void onUrlClick(String url, ILogParams logParams) {
        TasksViewModel4Fragment viewModel = getViewModel();
        Context context = getContext();
        advise(new FragmentContextStringLogClosure(new Object[]{this, viewModel, context, url, logParams,
                Factory.makeJP(openUrlJoinPoint, this, viewModel, new Object[]{context, url, logParams})}));
    }

    @Override
    public void onSendClick(ILogParams logParams) {
        // The log params of the send tap, not the fragment's own, go to logExposure.
        TasksViewModel4Fragment viewModel = getViewModel();
        advise(new FragmentLogClosure(new Object[]{this, viewModel, logParams, Factory.makeJP(logJoinPoint, this, viewModel, logParams)}));
    }

    @Override
    public void onSelected(TaskDataHelper.UiTask task) {
        TasksViewModel4Fragment viewModel = getViewModel();
        Context context = getContext();
        // Reward requests carry the fragment's logParams from its arguments, which may be null.
        ILogParams params = logParams;
        advise(new FragmentContextTaskHelperClosure(new Object[]{this, viewModel, context, task, params,
                Factory.makeJP(receiveRewardJoinPoint, this, viewModel, new Object[]{context, task, params})}));
    }

    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        TasksViewModel4Fragment viewModel = getViewModel();
        // Without a view model or actions, the events go to the superclass and its result is
        // returned. Otherwise the view model gets the events and they count as handled.
        if (viewModel == null || actions == null) {
            return super.onEvents(actions);
        }
        advise(new FragmentArrayClosure(new Object[]{this, viewModel, actions, Factory.makeJP(actionsJoinPoint, this, viewModel, actions)}));
        return true;
    }

    /**
     * Links the closure to its join point and runs it under the not-null view-model advice. Any
     * Throwable from it is thrown on unchanged through rethrow.
     */
    private static void advise(org.aspectj.runtime.internal.AroundClosure closure) {
        try {
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(closure.linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause. The
     * RuntimeException return type lets callers write throw rethrow(t), even though the method
     * never returns.
     */
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each AroundBody method below makes one plain view-model call with the values its closure
     * packed.
     */
    static final void contextAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, Context context, JoinPoint joinPoint) {
        viewModel.initHelper(context);
    }

    /**
     * Parameter order matches initArgs and the init join point.
     */
    static final void bundleStringsAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, Bundle arguments, String fromPage, String taskType, String previousPage, String sourceId, TaskDataHelper dataHelper, JoinPoint joinPoint) {
        viewModel.init(arguments, fromPage, taskType, previousPage, sourceId, dataHelper);
    }

    static final void dataAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, DataCallback callback, JoinPoint joinPoint) {
        viewModel.provideData(callback);
    }

    static final void bundleAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, Bundle outState, JoinPoint joinPoint) {
        viewModel.saveState(outState);
    }

    static final void simpleAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, JoinPoint joinPoint) {
        viewModel.refresh();
    }

    static final void viewModelAltAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, JoinPoint joinPoint) {
        viewModel.reload();
    }

    static final void viewModelOnlyAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, JoinPoint joinPoint) {
        viewModel.reload();
    }

    static final void contextStringLogAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, Context context, String url, ILogParams logParams, JoinPoint joinPoint) {
        viewModel.openUrl(context, url, logParams);
    }

    static final void contextStringLogAltAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, Context context, String url, ILogParams logParams, JoinPoint joinPoint) {
        viewModel.openUrl(context, url, logParams);
    }

    /**
     * receiveReward gets the task the user selected and the fragment's log params.
     */
    static final void contextTaskLogAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, Context context, TaskDataHelper.UiTask uiTask, ILogParams logParams, JoinPoint joinPoint) {
        viewModel.receiveReward(context, uiTask, logParams);
    }

    static final void logAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, ILogParams logParams, JoinPoint joinPoint) {
        viewModel.logExposure(logParams);
    }

    static final void arrayAroundBody(TasksFragment fragment, TasksViewModel4Fragment viewModel, AppInfoProvider[] actions, JoinPoint joinPoint) {
        viewModel.handleActions(actions);
    }
}
