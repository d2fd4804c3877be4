/*
 * Drives a screen made of header text fields, a footer row, a task list in a RecyclerView, a
 * banner image that takes the list's place, and a message line, all fed by DataViewModel.
 * onActivityCreated reads arguments, binds views, builds the adapters, has the model take the task
 * adapter, starts the first load and then observes the model's LiveData, which pushes text and
 * visibility into the views. Page entry, resume, swipe refresh, empty retry, task clicks and
 * banner clicks reach the model through AspectJ join points wrapped by NotNullGetViewModelAspect.
 * View clicks also pass through ViewDoubleClickInterceptAspect. Most methods first ask
 * PatchProxy.proxy and return at once when it reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.data;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.ResultCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.data.adapter.TaskClickListener;
import com.ss.android.homed.pm_usercenter.data.adapter.TaskListAdapter;
import com.ss.android.homed.pm_usercenter.data.adapter.TaskListData;
import com.ss.android.homed.pm_usercenter.data.bean.TaskItem;
import com.ss.android.homed.pm_usercenter.data.view.TipsDialogHelper;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Fragment backed by DataViewModel that also serves as its own click, swipe-refresh, task-click
 * and load-retry listener, so each user event arrives at one of the overrides below.
 */
public class DataFragment extends LoadingFragment<DataViewModel> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, TaskClickListener, LoadLayout.RetryListener {
    /**
     * Join point descriptors, one per call site that is routed through an aspect. They are built
     * once in the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart goFinishTaskJoinPoint;
    private static JoinPoint.StaticPart requestRaiseShowJoinPoint;
    private static JoinPoint.StaticPart openBannerSchemeJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Passed to every PatchProxy.proxy guard in this class. The anonymous observers declare their
     * own field of the same name for their guards.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindDataJoinPoint;
    private static JoinPoint.StaticPart refreshOnStartJoinPoint;
    private static JoinPoint.StaticPart refreshOnResumeJoinPoint;
    /**
     * View fields are assigned only in initViews and stay null before onActivityCreated. They are
     * public so the anonymous observers can reach them through DataFragment.this.
     */
    public SwipeRefreshLayout refreshLayout;
    public TextView titleText;
    public TextView priceText;
    public TextView countText;
    public TextView subtitleText;
    public LinearLayout footerLayout;
    public SimpleDraweeView bannerImage;
    public RecyclerView recyclerView;
    /**
     * Created in onCoverClick, handed to the view model and refreshed by the data-changed
     * observer, so the model and the list share this one adapter.
     */
    public TaskListAdapter taskAdapter;
    public LinearLayout contentLayout;
    public TextView messageText;
    private ConstraintLayout rootLayout;
    /**
     * Passed to the DelegateAdapter constructor. The RecyclerView itself is given a separate
     * LinearLayoutManager in onCoverClick.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private ImageView backButton;
    /**
     * Filled from the fragment arguments in readArguments. It stays null when no arguments are
     * set.
     */
    private ILogParams logParams;

    static {
        // Builds the join point descriptors while the class loads, before any instance method can
        // pass them to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Each descriptor records a method-call signature on DataViewModel, except onClickJoinPoint,
     * which records the execution of onClick on this class. If the PatchProxy guard returns early,
     * every descriptor stays null.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 53470).isSupported) {
            return;
        }
        Factory factory = new Factory("DataFragment.java", DataFragment.class);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.data.DataViewModel", "", "", "", "void"), 93);
        bindDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_usercenter.data.DataViewModel", "com.ss.android.homed.pm_usercenter.DataBinder", "dataBinder", "", "void"), 131);
        // Three descriptors share the refresh signature but stand for separate call sites: page
        // enter, resume and swipe refresh.
        refreshOnStartJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.data.DataViewModel", "", "", "", "void"), 252);
        refreshOnResumeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.data.DataViewModel", "", "", "", "void"), 258);
        refreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.data.DataViewModel", "", "", "", "void"), 263);
        errRefreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.data.DataViewModel", "", "", "", "void"), 268);
        goFinishTaskJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "goFinishTask", "com.ss.android.homed.pm_usercenter.data.DataViewModel", "android.content.Context:com.ss.android.homed.pm_usercenter.data.adapter.TaskListDataHelper:int", "context:dataHelper:position", "", "void"), 287);
        requestRaiseShowJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestRaiseShow", "com.ss.android.homed.pm_usercenter.data.DataViewModel", "int", "taskType", "", "void"), 291);
        openBannerSchemeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openBannerScheme", "com.ss.android.homed.pm_usercenter.data.DataViewModel", "android.content.Context", "context", "", "void"), 307);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.data.DataFragment", "android.view.View", "v", "", "void"), 304);
    }

    /**
     * The order of steps matters. initViews must assign recyclerView before onCoverClick sets its
     * adapter, and the task adapter must exist before the model takes it. Observers are registered
     * last, with this fragment as lifecycle owner.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 53485).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            readArguments();
            initViews();
            onCoverClick();
            // The model call is not made directly. The model, the fragment and a join point go
            // into a closure that NotNullGetViewModelAspect.aroundGetViewModel runs.
            DataViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, model);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataFragmentAspectA(new Object[]{this, model, joinPoint}).linkClosureAndJoinPoint(4112));
            observeLiveData();
        } catch (Throwable throwable) {
            // Any throwable from the steps above, checked ones included, leaves the method
            // unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body of the first-load call site: takes the fragment, the model and the join point,
     * and only asks the model to load its data.
     */
    static final void startModel(DataFragment fragment, DataViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, joinPoint}, null, quickRedirect, true, 53477).isSupported) {
            return;
        }
        model.loadData();
    }

    /**
     * Header views are looked up under rootLayout rather than through findView. Back button and
     * banner get this fragment as click listener, so both end in onClick.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53478).isSupported) {
            return;
        }
        this.refreshLayout = (SwipeRefreshLayout) findView(R.id.data_refresh_layout);
        this.contentLayout = (LinearLayout) findView(R.id.data_content_layout);
        this.rootLayout = (ConstraintLayout) findView(R.id.cl_root_income_data);
        this.messageText = (TextView) findView(R.id.data_message_text);
        this.backButton = (ImageView) findView(R.id.data_back_button);
        this.titleText = (TextView) this.rootLayout.findViewById(R.id.data_title_text);
        this.priceText = (TextView) this.rootLayout.findViewById(R.id.data_price_text);
        this.countText = (TextView) this.rootLayout.findViewById(R.id.data_count_text);
        this.subtitleText = (TextView) this.rootLayout.findViewById(R.id.data_subtitle_text);
        this.footerLayout = (LinearLayout) this.rootLayout.findViewById(R.id.data_footer_layout);
        this.recyclerView = (RecyclerView) findView(R.id.data_recycler_view);
        this.bannerImage = (SimpleDraweeView) findView(R.id.data_banner_image);
        this.refreshLayout.setOnRefreshListener(this);
        this.backButton.setOnClickListener(this);
        this.bannerImage.setOnClickListener(this);
    }

    /**
     * Builds the adapter chain: a DelegateAdapter over a prefetching VirtualLayoutManager, with
     * the task adapter added to it. The model gets the task adapter before it is added, then the
     * RecyclerView gets the delegate adapter.
     */
    private void onCoverClick() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53491).isSupported) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.layoutManager = new VirtualLayoutManager(getContext());
        this.layoutManager.setItemPrefetchEnabled(true);
        // Prefetching lets the layout manager prepare up to 10 items ahead of scrolling.
        this.layoutManager.setInitialPrefetchItemCount(10);
        this.delegateAdapter = new DelegateAdapter(this.layoutManager);
        // The fragment is passed as TaskClickListener, so a tap on a task row comes back to
        // onTaskClick.
        this.taskAdapter = new TaskListAdapter(getContext(), this);
        DataViewModel model = getViewModel();
        TaskListAdapter adapter = this.taskAdapter;
        JoinPoint joinPoint = Factory.makeJP(bindDataJoinPoint, this, model, adapter);
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataFragmentAspectG(new Object[]{this, model, adapter, joinPoint}).linkClosureAndJoinPoint(4112));
        this.delegateAdapter.addAdapter(this.taskAdapter);
        // The RecyclerView is laid out by the plain LinearLayoutManager created at the top of this
        // method.
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.delegateAdapter);
    }

    /**
     * Static body of the adapter-binding call site: the model receives the adapter as a
     * ResultCallback through fetchAdapter.
     */
    static final void bindDataBinder(DataFragment fragment, DataViewModel model, ResultCallback dataBinder,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, dataBinder, joinPoint}, null, quickRedirect, true, 53487).isSupported) {
            return;
        }
        model.fetchAdapter(dataBinder);
    }

    /**
     * Registers one observer per model LiveData. Each observer only writes into views, so all
     * display state comes from the model and is re-applied whenever the fragment's lifecycle is
     * active.
     */
    private void observeLiveData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53469).isSupported) {
            return;
        }
        getViewModel().getDataChanged().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Void t) {
                if (PatchProxy.proxy(new Object[]{t}, this, quickRedirect, false, 53448).isSupported) {
                    return;
                }
                // A data-changed event redraws the list and shows the content. The message goes
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
                DataFragment.this.taskAdapter.notifyDataSetChanged();
                DataFragment.this.contentLayout.setVisibility(View.VISIBLE);
                DataFragment.this.messageText.setVisibility(View.INVISIBLE);
            }
        });
        getViewModel().getHasMore().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Boolean b) {
                if (PatchProxy.proxy(new Object[]{b}, this, quickRedirect, false, 53450).isSupported) {
                    return;
                }
                // The Boolean is unboxed, so the posted value must be non-null. True shows the
                // banner in place of the list, false the reverse, so exactly one of the two is
                // visible.
                if (b.booleanValue()) {
                    DataFragment.this.bannerImage.setVisibility(View.VISIBLE);
                    DataFragment.this.recyclerView.setVisibility(View.GONE);
                } else {
                    DataFragment.this.bannerImage.setVisibility(View.GONE);
                    DataFragment.this.recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        getViewModel().getTip().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 53451).isSupported) {
                    return;
                }
                // An empty or null string is ignored, so the banner keeps whatever image it last
                // loaded.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // The string is parsed as a URI and loaded into the banner through a Fresco
                // controller built for it.
                AbstractDraweeController build = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(s)).build();
                DataFragment.this.bannerImage.setController(build);
            }
        });
        getViewModel().getEmptyHint().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 53452).isSupported) {
                    return;
                }
                // Sets and shows the message without touching contentLayout, so a hint can appear
                // alongside existing content.
                DataFragment.this.messageText.setText(s);
                DataFragment.this.messageText.setVisibility(View.VISIBLE);
            }
        });
        getViewModel().getLoadFinished().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Void t) {
                if (PatchProxy.proxy(new Object[]{t}, this, quickRedirect, false, 53453).isSupported) {
                    return;
                }
                // Stops the swipe-refresh spinner once the model reports that a load has ended,
                // whether it came from a swipe or from another trigger.
                DataFragment.this.refreshLayout.setRefreshing(false);
            }
        });
        // The remaining text observers each bind one LiveData to one view: title to titleText,
        // description to priceText, footer to subtitleText and subtitle to countText.
        getViewModel().getTitle().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 53454).isSupported) {
                    return;
                }
                DataFragment.this.titleText.setText(s);
            }
        });
        getViewModel().getDescription().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 53455).isSupported) {
                    return;
                }
                DataFragment.this.priceText.setText(s);
            }
        });
        getViewModel().getFooter().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 53456).isSupported) {
                    return;
                }
                DataFragment.this.subtitleText.setText(s);
            }
        });
        getViewModel().getSubtitle().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 53457).isSupported) {
                    return;
                }
                DataFragment.this.countText.setText(s);
            }
        });
        // Unboxed like the hasMore value. False makes the footer INVISIBLE, so its space stays
        // reserved in the constraint layout.
        getViewModel().getFlag().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Boolean b) {
                if (PatchProxy.proxy(new Object[]{b}, this, quickRedirect, false, 53449).isSupported) {
                    return;
                }
                if (b.booleanValue()) {
                    DataFragment.this.footerLayout.setVisibility(View.VISIBLE);
                } else {
                    DataFragment.this.footerLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Returns early both when the PatchProxy guard reports supported and when the fragment has no
     * arguments, leaving logParams null in either case.
     */
    private void readArguments() {
        Bundle arguments;
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53474).isSupported || (arguments = getArguments()) == null) {
            return;
        }
        this.logParams = LogParams.readFromBundle(arguments);
    }

    /**
     * Each time the page is entered, the model is asked to load more through the aspect-wrapped
     * call site.
     */
    @Override
    public void onPageEnter() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53481).isSupported) {
                return;
            }
            super.onPageEnter();
            DataViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(refreshOnStartJoinPoint, this, model);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataFragmentAspectH(new Object[]{this, model, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body of the page-enter call site. Like the resume and swipe-refresh bodies below, it
     * calls loadMore on the model.
     */
    static final void refreshViewModel(DataFragment fragment, DataViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, joinPoint}, null, quickRedirect, true, 53473).isSupported) {
            return;
        }
        model.loadMore();
    }

    /**
     * Resuming also triggers loadMore, so one return to the page can issue both this request and
     * the page-enter one.
     */
    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53482).isSupported) {
                return;
            }
            super.onResume();
            DataViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(refreshOnResumeJoinPoint, this, model);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataFragmentAspectI(new Object[]{this, model, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void refreshViewModelOnResume(DataFragment fragment, DataViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, joinPoint}, null, quickRedirect, true, 53484).isSupported) {
            return;
        }
        model.loadMore();
    }

    static final void refreshViewModelOnRefresh(DataFragment fragment, DataViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, joinPoint}, null, quickRedirect, true, 53468).isSupported) {
            return;
        }
        model.loadMore();
    }

    /**
     * A swipe-to-refresh asks the model for loadMore. The spinner it starts is stopped by the
     * load-finished observer.
     */
    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53480).isSupported) {
                return;
            }
            DataViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(refreshJoinPoint, this, model);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataFragmentAspectB(new Object[]{this, model, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body of the empty-state retry call site. This is the only path here that calls
     * reloadData instead of loadMore.
     */
    static final void errRefreshViewModel(DataFragment fragment, DataViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, joinPoint}, null, quickRedirect, true, 53489).isSupported) {
            return;
        }
        model.reloadData();
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53483).isSupported) {
                return;
            }
            DataViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(errRefreshJoinPoint, this, model);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataFragmentAspectJ(new Object[]{this, model, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Dispatches on the tapped item's level. Level 0 opens the item, level 1 requests a speed-up
     * by rank and logs it, and any other level, or a null item, does nothing.
     */
    @Override
    public void onTaskClick(TaskListData taskListData, int position) {
        try {
            if (PatchProxy.proxy(new Object[]{taskListData, new Integer(position)}, this, quickRedirect, false, 53471).isSupported) {
                return;
            }
            TaskItem taskItem = taskListData.getTaskItem(position);
            if (taskItem != null) {
                int level = taskItem.getLevel();
                int rank = taskItem.getRank();
                // For example, level 0 at position 2 leads to openItem(context, taskListData, 2).
                // level 1 with rank 3 leads to speedUp(3) and a log entry carrying "3".
                if (level == 0) {
                    DataViewModel model = getViewModel();
                    Context context = getContext();
                    // Conversions.intObject boxes the position so it can ride in the join point's
                    // Object argument array.
                    JoinPoint joinPoint = Factory.makeJP(goFinishTaskJoinPoint, this, model, new Object[]{context, taskListData, Conversions.intObject(position)});
                    NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataFragmentAspectC(new Object[]{this, model, context, taskListData, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(4112));
                } else if (level == 1) {
                    DataViewModel model = getViewModel();
                    JoinPoint joinPoint = Factory.makeJP(requestRaiseShowJoinPoint, this, model, Conversions.intObject(rank));
                    NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataFragmentAspectD(new Object[]{this, model, Conversions.intObject(rank), joinPoint}).linkClosureAndJoinPoint(4112));
                    // Logged after the speed-up call, with the page description, the getImageUrl
                    // string, the rank as text and the literal "be_null" for the two remaining
                    // fields.
                    UserCenterLogHelper.reportImproveAuthorShow(getDescription(), getImageUrl(), String.valueOf(rank), "be_null", "be_null", getImpressionHelper());
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body of the level-0 call site: forwards context, list data and position to the
     * model's openItem.
     */
    static final void goFinishTask(DataFragment fragment, DataViewModel model, Context context,
            TaskListData taskListData, int position, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, taskListData, new Integer(position), joinPoint}, null, quickRedirect, true, 53488).isSupported) {
            return;
        }
        model.openItem(context, taskListData, position);
    }

    /**
     * Static body of the level-1 call site: the rank from onTaskClick arrives as taskType and goes
     * to speedUp.
     */
    static final void requestRaiseShow(DataFragment fragment, DataViewModel model, int taskType, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, new Integer(taskType), joinPoint}, null, quickRedirect, true, 53479).isSupported) {
            return;
        }
        model.speedUp(taskType);
    }

    /**
     * Compares by identity against the two views this fragment listens to. The back button shows a
     * tips dialog instead of leaving the page, the banner opens the model's URL with the host
     * activity as context, and any other view is ignored.
     */
    static final void handleClick(DataFragment dataFragment, View v, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{dataFragment, v, joinPoint}, null, quickRedirect, true, 53486).isSupported) {
            return;
        }
        if (v == dataFragment.backButton) {
            TipsDialogHelper.showTipsDialog(dataFragment.getContext());
        } else if (v == dataFragment.bannerImage) {
            DataViewModel model = dataFragment.getViewModel();
            FragmentActivity activity = dataFragment.getActivity();
            // The banner action goes through its own join point, so it is wrapped by
            // NotNullGetViewModelAspect inside the click aspect.
            JoinPoint bannerJoinPoint = Factory.makeJP(openBannerSchemeJoinPoint, dataFragment, model, activity);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataFragmentAspectE(new Object[]{dataFragment, model, activity, bannerJoinPoint}).linkClosureAndJoinPoint(4112));
        }
    }

    /**
     * Every click is handed to ViewDoubleClickInterceptAspect.aroundViewClick in a closure holding
     * the fragment, the view and the join point, instead of being handled inline.
     */
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 53472).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new DataFragmentAspectF(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body of the banner call site: the model opens its URL using the given context.
     */
    static final void openBannerScheme(DataFragment fragment, DataViewModel model, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, joinPoint}, null, quickRedirect, true, 53490).isSupported) {
            return;
        }
        model.openUrl(context);
    }

    /**
     * Reports page entry once, on first show, after the base class has handled it.
     */
    @Override
    public void onFirstShow() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53475).isSupported) {
            super.onFirstShow();
            UserCenterLogHelper.reportEnterPageData(getDescription(), getImageUrl(), getImpressionHelper());
        }
    }

    /**
     * Duration goes into the stay-page report as text, so 1500 is sent as "1500".
     */
    @Override
    public void onPageDuration(long duration) {
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 53476).isSupported) {
            super.onPageDuration(duration);
            UserCenterLogHelper.reportStayPageData(getDescription(), getImageUrl(), String.valueOf(duration), getImpressionHelper());
        }
    }

    /**
     * Returns a fixed string that is passed to every UserCenterLogHelper report in this class.
     */
    @Override
    public String getImageUrl() {
        return "page_my";
    }

    /**
     * Returns a raw resource id rather than an R.layout reference, so it does not follow a
     * regenerated resource table.
     */
    @Override
    public int getLayoutId() {
        return 2131493265;
    }

    @Override
    public void onErrorRetry() {
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and the original throwable is rethrown.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }
}
