/*
 * Runs the task-centre screen: it builds a task list in a RecyclerView and a tabbed ViewPager of
 * child pages, hands both adapters to TaskViewModel4Fragment through fetchHelper, and redraws them
 * whenever the view model's LiveData emits. Setup runs in one fixed order in onActivityCreated,
 * while onResume, the two retry callbacks and onBecomeVisible each ask the view model to refresh.
 * The observers rebuild the tabs, show a tip dialog for a non-empty title and a toast for a
 * non-empty subtitle. The close button and the URL callbacks open links through the view model,
 * and tab selection and send clicks go to logExposure. Methods guarded by PatchProxy skip their
 * body when it reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.standard.tools.ui.UIUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.reward.AwardUsedListener;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardLevelListener;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.adapter.TaskRefreshable;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter.TaskActionListener;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter.TaskAdapter;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter.TasksViewPagerAdapter;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.view.TasksTabLayout;
import com.ss.android.homed.pm_usercenter.authortask.tipdialog.CommonTipDialog;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

/**
 * The fragment implements several listener interfaces itself, so passing this to TaskAdapter,
 * TasksViewPagerAdapter, the tab layout and the load layout routes all of their callbacks back
 * into this class.
 */
public class TaskFragment extends LoadingFragment<TaskViewModel4Fragment> implements TabLayout.OnTabSelectedListener, RewardLevelListener, TaskRefreshable, TaskActionListener, LoadLayout.RetryListener, SelectablePage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first non-empty title from the view model and reused afterwards.
     */
    public CommonTipDialog loadingDialog;
    public TaskAdapter taskAdapter;
    public TasksTabLayout tabLayout;
    public ViewPager viewPager;
    public TasksViewPagerAdapter viewPagerAdapter;
    /**
     * Cleared to false in onActivityCreated and set to true whenever the view model's reload
     * LiveData emits.
     */
    public boolean needsRefresh;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ImageView closeButton;
    private TextView titleText;
    /**
     * Read from the fragment arguments; it stays null when there are none.
     */
    private ILogParams logParams;
    private int screenWidth;
    /**
     * Pixel value of 200 dp, set in initAppBar.
     */
    private int collapseHeight;
    /**
     * Both callbacks are empty; the listener is added in initRecyclerView and removed again in
     * onDestroy.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {}

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {}
    };

    // Give the listener classes of this fragment access to its view model.
    static ViewModel access$1700(TaskFragment fragment) {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // view model; otherwise the fragment's own view model is returned. TaskFragment$1 reaches
        // the view model through this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 52047);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Same lookup as access$1700 but with its own patch id; TaskFragment$4 uses this one.
     */
    static ViewModel access$1800(TaskFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 52056);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52066).isSupported) {
            return;
        }
        super.onResume();
        // Runs on every resume, including the first one right after refreshOnCreate in
        // onActivityCreated, so on first display the view model receives both calls.
        getViewModel().refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 52053).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Reset before any observer is attached, so only reload emissions from this point on set
        // it.
        this.needsRefresh = false;
        readArguments();
        initAppBar();
        // The observers use taskAdapter, viewPager and tabLayout, which are only created further
        // down; LiveData delivers to an observer only once its lifecycle owner is started, and
        // that happens after this method returns.
        observeViewModel();
        // The page id passed here is the constant returned by getPageId.
        getViewModel().initParams(getActivity(), getFromPageId(), getPageId());
        initRecyclerView();
        initViewPager();
        // Runs after both fetchHelper calls, so the view model already holds both adapters; the
        // bundle is the one filled through saveState in onSaveInstanceState, or null on a fresh
        // start.
        getViewModel().refreshOnCreate(savedInstanceState);
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52043).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        // Without arguments logParams keeps its current value, which is null on a new fragment.
        if (arguments != null) {
            logParams = LogParams.readFromBundle(arguments);
        }
    }

    private void initAppBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52059).isSupported) {
            return;
        }
        // dip2Px scales by screen density, so 200 dp becomes 600 px at density 3.0; the int cast
        // drops any fraction.
        this.collapseHeight = (int) UIUtils.dip2Px(getActivity(), 200.0f);
        this.screenWidth = DimenUtils.getScreenWidth(getActivity());
        this.collapsingToolbar = (CollapsingToolbarLayout) findView(2131297332);
        this.appBarLayout = (AppBarLayout) findView(2131296365);
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52073).isSupported) {
            return;
        }
        // Registers this fragment for the load layout's retry callbacks, which arrive in
        // onErrorRetry and onEmptyRetry.
        getLoadLayout().setOnRefreshListener(this);
        this.recyclerView = (RecyclerView) findView(2131298003);
        this.layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(this.layoutManager);
        this.taskAdapter = new TaskAdapter(getActivity(), this);
        // The adapter is handed to the view model before it is attached to the RecyclerView.
        getViewModel().fetchHelper(this.taskAdapter);
        recyclerView.setAdapter(this.taskAdapter);
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void initViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52039).isSupported) {
            return;
        }
        this.viewPager = (ViewPager) findView(2131299424);
        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // when they move out of view.
        viewPager.setOffscreenPageLimit(2);
        this.viewPagerAdapter = new TasksViewPagerAdapter(getChildFragmentManager(), this);
        getViewModel().fetchHelper(this.viewPagerAdapter);
        viewPager.setAdapter(this.viewPagerAdapter);
        this.tabLayout = (TasksTabLayout) findView(2131298256);
        this.titleText = (TextView) findView(2131298791);
        // setupWithViewPager creates the tabs from the pager adapter; this fragment's listener is
        // added only afterwards, so selections made during that setup do not reach onTabSelected.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        this.closeButton = (ImageView) findView(2131297052);
        // The close button opens the view model's default link through TaskFragment$1.
        closeButton.setOnClickListener(new TaskFragment$1(this));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 52037).isSupported) {
            return;
        }
        ILogParams create = LogParams.create("controls_name", "tab_task_range");
        // Position 0 reports "all" and every other position reports "mine"; for example, tab 1
        // gives controls_id "mine".
        create.put("controls_id", tab.getPosition() == 0 ? "all" : "mine");
        getViewModel().logExposure(create);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52057).isSupported) {
            return;
        }
        getViewModel().getRefreshing().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean refreshed) {
                if (PatchProxy.proxy(new Object[]{refreshed}, this, changeQuickRedirect, false, 52016).isSupported) {
                    return;
                }
                // The Boolean value is not examined; every emission redraws the list and then the
                // visible child page and the tabs.
                TaskFragment.this.taskAdapter.notifyDataSetChanged();
                if (TaskFragment.this.viewPager != null && TaskFragment.this.viewPagerAdapter != null) {
                    int currentItem = TaskFragment.this.viewPager.getCurrentItem();
                    // Asks the adapter for the fragment at the current index and, if it is a
                    // SelectablePage, tells it that it became visible so the shown child reloads
                    // as well.
                    Fragment item = TaskFragment.this.viewPagerAdapter.getItem(currentItem);
                    if (item instanceof SelectablePage) {
                        ((SelectablePage) item).onBecomeVisible();
                    }
                }
                // Tabs are rebuilt on every refresh and the pager's current tab is reselected
                // without going through onTabSelected, so no click is logged.
                int selectedTab = TaskFragment.this.viewPager.getCurrentItem();
                TaskFragment.this.tabLayout.removeOnTabSelectedListener(TaskFragment.this);
                TaskFragment.this.tabLayout.populateTabs();
                // getTabAt returns null when the old index is past the rebuilt tab count; in that
                // case no tab is selected here.
                TabLayout.Tab tabAt = TaskFragment.this.tabLayout.getTabAt(selectedTab);
                if (tabAt != null) {
                    tabAt.select();
                }
                TaskFragment.this.tabLayout.addOnTabSelectedListener(TaskFragment.this);
            }
        });
        getViewModel().getReload().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 52017).isSupported) {
                    return;
                }
                // Only sets the flag; nothing else happens on a reload emission.
                TaskFragment.this.needsRefresh = true;
            }
        });
        // Reward count emissions go to TaskFragment$4, which passes non-null levels to
        // onPageChanged.
        getViewModel().getRewardCount().observe(this, new TaskFragment$4(this));
        getViewModel().getTitle().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 52022).isSupported) {
                    return;
                }
                // Null and empty titles are ignored, so they neither create nor show the dialog.
                if (!TextUtils.isEmpty(title)) {
                    if (TaskFragment.this.loadingDialog == null) {
                        TaskFragment fragment = TaskFragment.this;
                        fragment.loadingDialog = new CommonTipDialog(fragment.getActivity(), title);
                    }
                    // A dialog that is already showing is left alone; a later title does not
                    // change the text of a dialog that was already created.
                    if (!TaskFragment.this.loadingDialog.isShowing()) {
                        TaskFragment.this.loadingDialog.show();
                    }
                }
            }
        });
        getViewModel().getSubtitle().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 52023).isSupported) {
                    return;
                }
                // Null or empty messages show no toast.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(TaskFragment.this.getActivity(), message);
                }
            }
        });
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52049).isSupported) {
            return;
        }
        // Updates the tab titles in place without rebuilding the tabs, then shows the view model's
        // empty hint in the title text view.
        tabLayout.updateTabTitles();
        titleText.setText(getViewModel().getEmptyHint());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52051).isSupported) {
            return;
        }
        super.onDestroy();
        // Removes the listeners added in initRecyclerView and initViewPager; both views are set in
        // onActivityCreated, so this expects that method to have run.
        recyclerView.removeOnScrollListener(this.scrollListener);
        tabLayout.removeOnTabSelectedListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 52062).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // The state written here returns to refreshOnCreate as savedInstanceState when the
        // fragment is recreated.
        getViewModel().saveState(outState);
    }

    @Override
    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52067).isSupported) {
            return;
        }
        // Both retry paths behave the same: they refresh only when a view model is present.
        if (getViewModel() != null) {
            getViewModel().refresh();
        }
    }

    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52069).isSupported) {
            return;
        }
        if (getViewModel() != null) {
            getViewModel().refresh();
        }
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52052).isSupported) {
            return;
        }
        super.onBecomeVisible();
        // Becoming visible as a page reloads data the same way onResume does.
        // The pager shows a page before its fragment is created; onResume loads it then.
        if (getViewModel() == null) return;
        getViewModel().refresh();
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52060).isSupported) {
            return;
        }
        // Adds nothing beyond the PatchProxy check before handing the call to the base class, as
        // do onPageEnter, onPageExit and onPageDuration.
        super.onFirstShow();
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52050).isSupported) {
            return;
        }
        super.onPageEnter();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52044).isSupported) {
            return;
        }
        super.onPageExit();
    }

    @Override
    public void onPageDuration(long duration) {
        // The long is boxed into a Long so it fits the Object array that PatchProxy takes.
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 52045).isSupported) {
            return;
        }
        super.onPageDuration(duration);
    }

    @Override
    public void onUrlClick(String url, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{url, logParams}, this, changeQuickRedirect, false, 52063).isSupported) {
            return;
        }
        // The URL and log parameters are passed through unchanged, with the activity as the
        // context; onUrlClickAlt does exactly the same.
        getViewModel().openLink(getActivity(), url, logParams);
    }

    @Override
    public void onSendClick(ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{logParams}, this, changeQuickRedirect, false, 52054).isSupported) {
            return;
        }
        // Send clicks only log, using the caller's parameters rather than the logParams read from
        // the arguments.
        getViewModel().logExposure(logParams);
    }

    @Override
    public void onUrlClickAlt(String url, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{url, logParams}, this, changeQuickRedirect, false, 52040).isSupported) {
            return;
        }
        getViewModel().openLink(getActivity(), url, logParams);
    }

    @Override
    public String getPageId() {
        // This constant is also passed to initParams in onActivityCreated as the page id.
        return "page_post_task_center";
    }

    @Override
    public int getLayoutId() {
        // Layout resource id handed to the base fragment.
        return 2131493336;
    }

    /**
     * Level selection from the reward listener has no effect here.
     */
    @Override
    public void onLevelSelected(AuthorLevelDataHelper rankHelper, AwardUsedListener listener) {
    }

    /**
     * Selecting a task item has no effect here.
     */
    @Override
    public void onSelected(TaskDataHelper.UiTask item) {
    }

    /**
     * Only onTabSelected reacts to tabs; reselecting and unselecting do nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Saves view model state into the given bundle, as onSaveInstanceState does; like the helpers
     * below, it does not read the fragment or JoinPoint arguments.
     */
    static final void bundleSaveAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, Bundle bundle, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.saveState(bundle);
    }

    /**
     * Makes the same call that onActivityCreated ends with.
     */
    static final void restoreBundleAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, Bundle bundle, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshOnCreate(bundle);
    }

    /**
     * Both callback helpers pass any DataCallback to fetchHelper, not only the two adapters.
     */
    static final void callbackAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.fetchHelper(callback);
    }

    static final void callbackLogAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.fetchHelper(callback);
    }

    /**
     * Clear, refresh, reload and reset all make the same refresh call despite their different
     * names.
     */
    static final void clearAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refresh();
    }

    static final void refreshAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refresh();
    }

    static final void reloadAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refresh();
    }

    static final void resetAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refresh();
    }

    /**
     * Both log helpers forward the given parameters to logExposure.
     */
    static final void logAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.logExposure(logParams);
    }

    static final void showLogAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.logExposure(logParams);
    }

    /**
     * Passes its two strings to initParams in order as the source page and the source id.
     */
    static final void openTargetAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, android.content.Context context, String sourcePage, String sourceId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.initParams(context, sourcePage, sourceId);
    }

    /**
     * Both URL helpers match onUrlClick, but they use a context chosen by the caller instead of
     * the activity.
     */
    static final void openUrlAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, android.content.Context context, String url, ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openLink(context, url, logParams);
    }

    static final void openUrlLogAroundBody(TaskFragment fragment, TaskViewModel4Fragment viewModel, android.content.Context context, String url, ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openLink(context, url, logParams);
    }
}
