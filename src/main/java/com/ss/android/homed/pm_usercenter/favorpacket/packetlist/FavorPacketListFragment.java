/*
 * Shows the user's favourite packets as a scrolling list under a collapsing header and routes user
 * actions to FavorPacketListViewModel4Fragment. onActivityCreated builds the toolbar, the two
 * header layouts and a DelegateAdapter holding the packet adapter and a footer. It then subscribes
 * to the view model's LiveData, so that list changes, paging state, errors and refresh events
 * redraw the views. Clicks on create, share, cancel-share, links and back arrive through
 * FavorPacketActionListener; create and share first require login and resume through login
 * callbacks. The classes $8, $9, $11, $12 and $13 reach the view model through the static
 * getViewModelFor accessors.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.statusbar.StatusBarHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import com.ss.android.homed.pm_usercenter.favorite.dialog.CommonDialog;
import com.ss.android.homed.pm_usercenter.favorpacket.createpacket.FavorPacketCreateDialog;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.adapter.FavorPacketListAdapter;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.FavorPacketActionListener;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.FavorPacketViewHolder;
import com.ss.android.homed.pm_usercenter.favorpacket.view.FavorPacketInfoLayout;
import com.ss.android.homed.pm_usercenter.favorpacket.view.FavorPacketTopLayout;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;

public class FavorPacketListFragment extends LoadingFragment<FavorPacketListViewModel4Fragment> implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, FragmentProvider, FavorPacketActionListener, LoadLayout.RetryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AppBarLayout appBarLayout;
    /**
     * Public, like the adapters and layoutManager below, so that FavorPacketListFragment$9 and the
     * observers can read them directly.
     */
    public FavorPacketInfoLayout infoLayout;
    /**
     * Set true at the end of onActivityCreated and cleared again by the next onStart.
     */
    private boolean isReady;
    public DelegateAdapter delegateAdapter;
    public FooterViewAdapter footerAdapter;
    public VirtualLayoutManager layoutManager;
    /**
     * Captured in initViews; onCancelShareClick skips setting the dialog texts while this is still
     * null.
     */
    private Resources resources;
    /**
     * Read from the fragment arguments in readLogParams; it stays null when there are no
     * arguments, and getPageId then leaves prePage alone.
     */
    private ILogParams logParams;
    private String prePage;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FavorPacketTopLayout topLayout;
    private Toolbar toolbar;
    /**
     * These three pixel sizes are computed once in initViews and then used for the toolbar height
     * and the header paddings.
     */
    private int minHeaderHeight;
    private int headerHeight;
    private int statusBarHeight;
    /**
     * Created in initRecyclerView; the observers in observeViewModel notify it by position.
     */
    public FavorPacketListAdapter packetAdapter;
    private RecyclerView recyclerView;
    private boolean needsRefresh;
    private int source;
    /**
     * Nothing in this class assigns this field; FavorPacketListFragment$9 forwards every scroll
     * state to it only when it is non-null.
     */
    public ScrollListener scrollCallback;

    // Let the listener classes of this package reach the fragment's view model.
    static ViewModel getViewModelForRefreshEvent(FavorPacketListFragment fragment) {
        // When PatchProxy reports the call as handled, its result is returned as the view model
        // instead of fragment.getViewModel().
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 54493);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by FavorPacketListFragment$9 to call loadMore when the list bottom is reached.
     */
    static ViewModel getViewModelForScroll(FavorPacketListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 54508);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by FavorPacketListFragment$11 to reload the list after a packet is created.
     */
    static ViewModel getViewModelForCreatePacket(FavorPacketListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 54494);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by FavorPacketListFragment$12 to share once login succeeds.
     */
    static ViewModel getViewModelForShare(FavorPacketListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 54497);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Used by FavorPacketListFragment$13 when cancelling the share is confirmed.
     */
    static ViewModel getViewModelForCancelShare(FavorPacketListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 54479);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return 2131493278;
    }

    @Override
    public String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54519);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each call refreshes prePage from the log params as a side effect; the returned id is the
        // same constant whether or not logParams is set.
        if (logParams != null) {
            logParams.get("be_null");
            prePage = logParams.get("pre_page");
        }
        return "page_my_favourites_list";
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54516).isSupported) {
            return;
        }
        super.onResume();
        // recyclerView is only set by initRecyclerView; until then there is nothing to attach the
        // listener to.
        if (this.recyclerView != null) {
            // This call is paired with the removal in onPause, so the scroll listener is attached
            // only while the page is resumed and is not added twice.
            this.recyclerView.addOnScrollListener(this.scrollListener);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54481).isSupported) {
            return;
        }
        super.onStart();
        if (this.isReady) {
            this.isReady = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54498).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        this.needsRefresh = false;
        // Log params must be read before getPageId is called below and in initRecyclerView,
        // because getPageId copies pre_page from them.
        readLogParams();
        // The data helper is set up before initViews and initRecyclerView, which pass topLayout,
        // infoLayout and packetAdapter to fetchDataHelper.
        getViewModel().initDataHelper(getActivity());
        initViews();
        initRecyclerView();
        // Observers are attached before setupPage, so the LiveData it updates already has the
        // views' observers in place.
        observeViewModel();
        // savedInstanceState carries whatever saveState wrote in onSaveInstanceState, and source
        // is passed as the list type.
        getViewModel().setupPage(savedInstanceState, getFromPageId(), getPageId(), source);
        this.isReady = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54520).isSupported) {
            return;
        }
        super.onPause();
        // Detaching here keeps a paused page from triggering loadMore or reporting scroll states.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }
    }

    private void readLogParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54488).isSupported) {
            return;
        }
        Bundle arg = getArguments();
        // Without arguments, logParams stays null and the logging fields keep their defaults.
        if (arg != null) {
            this.logParams = LogParams.readFromBundle(arg);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54478).isSupported) {
            return;
        }
        // resources is kept for onCancelShareClick, which reads its dialog strings from it.
        resources = getActivity().getResources();
        statusBarHeight = StatusBarHelper.getStatusBarHeight(getActivity());
        minHeaderHeight = (int) DimenUtils.dip2Px(getActivity(), 44.0f);
        headerHeight = (int) DimenUtils.dip2Px(getActivity(), 58.0f);

        appBarLayout = (AppBarLayout) findView(R.id.app_bar);
        // This fragment's onOffsetChanged fades topLayout as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(this);

        toolbar = (Toolbar) findView(R.id.toolbar);

        // The toolbar spans the status bar plus the header; for example, a 24 px status bar with a
        // 174 px headerHeight gives 198 px. Layout params are only created when the view has none.
        if (toolbar.getLayoutParams() != null) {
            toolbar.getLayoutParams().height = headerHeight + statusBarHeight;
        } else {
            // MATCH_PARENT keeps the toolbar full width when it came without layout params.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight + statusBarHeight);
            toolbar.setLayoutParams(params);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        topLayout = (FavorPacketTopLayout) findView(R.id.header);
        // The top padding grows by the status bar height so the header content starts below the
        // status bar. The value is added to the existing padding, so this step must run only once
        // per view.
        topLayout.setPadding(topLayout.getPaddingLeft(), topLayout.getPaddingTop() + statusBarHeight, topLayout.getPaddingRight(),topLayout.getPaddingBottom());
        // The view model receives topLayout as a data callback, and setAdapterClick routes the
        // header's clicks back to this fragment's FavorPacketActionListener methods.
        getViewModel().fetchDataHelper(topLayout);
        topLayout.setAdapterClick(this);

        infoLayout = (FavorPacketInfoLayout) findView(R.id.header_info);
        // infoLayout is pushed below both the status bar and the header: its padding grows by
        // statusBarHeight + headerHeight, for example 24 + 174 = 198 px.
        infoLayout.setPadding(infoLayout.getPaddingLeft(),infoLayout.getPaddingTop() + statusBarHeight + headerHeight,infoLayout.getPaddingRight(),infoLayout.getPaddingBottom());
        getViewModel().fetchDataHelper(infoLayout);
        infoLayout.setAdapterClick(this);
        getLoadLayout().setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54523).isSupported) {
            return;
        }
        recyclerView = (RecyclerView) findView(R.id.packet_recycler_view);

        layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(6);
        recyclerView.setLayoutManager(layoutManager);

        // The DelegateAdapter stacks its sub-adapters in the order they are added, with packet
        // items first and then the footer, so the footer's items come after every packet.
        delegateAdapter = new DelegateAdapter(layoutManager);

        // packetAdapter gets this fragment as its action listener, so item clicks reach onShare,
        // onJump and the other handlers here.
        packetAdapter = new FavorPacketListAdapter(getActivity(), this, getPageId());
        getViewModel().fetchDataHelper(packetAdapter);
        delegateAdapter.addAdapter(packetAdapter);

        footerAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54502).isSupported) {
            return;
        }
        // Each observer below is tied to this fragment's lifecycle through observe(this, ...), so
        // deliveries stop once the fragment is destroyed.
        getViewModel().getRemovedPositions().observe(this, new Observer<Integer[]>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onRangeChanged(Integer[] range) {
                if (PatchProxy.proxy(new Object[]{range}, this, changeQuickRedirect, false, 54438).isSupported) {
                    return;
                }
                // This expects a [start, count] pair; a null or shorter array is ignored entirely,
                // including the header rebinds.
                if (range != null && range.length >= 2) {
                    infoLayout.bindData();
                    topLayout.bindData();

                    // The cases run as follows: [0, 0] redraws the whole packet list, [0, 5] marks
                    // items 0 to 4 as changed, and [20, 10] inserts 10 items at position 20. A
                    // negative start touches no packet item, but the footer and delegate adapter
                    // are still notified.
                    int startIndex = range[0];
                    int count = range[1];

                    if (startIndex == 0 && count == 0) {
                        packetAdapter.notifyDataSetChanged();
                    } else if (startIndex == 0 && count > 0) {
                        packetAdapter.notifyItemRangeChanged(startIndex, count);
                    } else if (startIndex > 0) {
                        packetAdapter.notifyItemRangeInserted(startIndex, count);
                    }
                    // The footer and the combined adapter, whose positions depend on the packet
                    // count, are redrawn after every valid pair.
                    footerAdapter.notifyDataSetChanged();
                    delegateAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChanged(Integer[] value) {
                onRangeChanged(value);
            }
        });

        getViewModel().getRenamedPosition().observe(this, new Observer<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onRenamed(Integer position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 54452).isSupported) {
                    return;
                }
                // A null or negative position is ignored; PAYLOAD_NAME is passed as the change
                // payload instead of requesting a plain rebind.
                if (position != null && position >= 0) {
                    packetAdapter.notifyItemChanged(position, FavorPacketViewHolder.PAYLOAD_NAME);
                }
            }

            @Override
            public void onChanged(Integer value) {
                onRenamed(value);
            }
        });

        getViewModel().getCountChangedPosition().observe(this, new Observer<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCountChanged(Integer position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 54453).isSupported) {
                    return;
                }
                // This uses the same guard as the rename observer, with PAYLOAD_COUNT as the
                // payload.
                if (position != null && position >= 0) {
                    packetAdapter.notifyItemChanged(position, FavorPacketViewHolder.PAYLOAD_COUNT);
                }
            }

            @Override
            public void onChanged(Integer value) {
                onCountChanged(value);
            }
        });

        getViewModel().getHasMoreLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onHasMoreChanged(Boolean hasMore) {
                if (PatchProxy.proxy(new Object[]{hasMore}, this, changeQuickRedirect, false, 54454).isSupported) {
                    return;
                }
                // false switches the footer to its finish state, and true switches it to its
                // loading state.
                if (!hasMore) {
                    footerAdapter.showFinish();
                } else {
                    footerAdapter.showLoading();
                }
            }

            @Override
            public void onChanged(Boolean value) {
                onHasMoreChanged(value);
            }
        });

        getViewModel().getLoadCompleted().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onLoadCompleted(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 54455).isSupported) {
                    return;
                }
                // Only stops a spinner that is running, whether the pull gesture or toggleLoading
                // started it.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onChanged(Void value) {
                onLoadCompleted(value);
            }
        });

        getViewModel().getEmptyTip().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onEmptyTip(String finishText) {
                if (PatchProxy.proxy(new Object[]{finishText}, this, changeQuickRedirect, false, 54456).isSupported) {
                    return;
                }
                // The text is handed to the footer as given, including null.
                footerAdapter.setFinishText(finishText);
            }

            @Override
            public void onChanged(String value) {
                onEmptyTip(value);
            }
        });

        getViewModel().getErrorMessage().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onErrorMessage(String errorMessage) {
                if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 54457).isSupported) {
                    return;
                }
                // Null or empty messages produce no toast.
                if (TextUtils.isEmpty(errorMessage)) {
                    return;
                }
                ToastUtils.show(getActivity(), errorMessage);
            }

            @Override
            public void onChanged(String value) {
                onErrorMessage(value);
            }
        });

        // FavorPacketListFragment$8 reloads the list on each refresh event.
        getViewModel().getRefreshEvent().observe(this, new FavorPacketListFragment$8(this));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 54499).isSupported) {
            return;
        }
        // Fade fraction: with a total range of 200 px and an offset of -50, p = 50 / 200 = 0.25,
        // and a fully collapsed bar at -200 gives 1.0. A range of 0 is skipped so there is no
        // division by zero.
        int totalRange = appBarLayout.getTotalScrollRange();
        if (totalRange > 0) {
            float p = (float) Math.abs(verticalOffset) / (float) totalRange;
            if (topLayout != null) {
                topLayout.applyScrollAlpha(p);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54495).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 54511).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // The view model adds its state to the same bundle after the base class does, and receives
        // that bundle again through setupPage.
        getViewModel().saveState(outState);
    }

    @Override
    public void toggleLoading(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54513).isSupported) {
            return;
        }
        super.toggleLoading(show);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    // LoadLayout重试
    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54517).isSupported) {
            return;
        }
        // The empty page and the error page both retry with refreshList, the same call that
        // pull-to-refresh makes.
        getViewModel().refreshList();
    }

    @Override
    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54521).isSupported) {
            return;
        }
        getViewModel().refreshList();
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54496).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54507).isSupported) {
            return;
        }
        super.onPageExit();
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54489).isSupported) {
            return;
        }
        super.onFirstShow();
        UserCenterLogHelper.reportEnterPageNoSub(getFromPageId(), getPageId(),"be_null","be_null","",getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 54490).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The duration is turned into a decimal string for the stay-page report, for example 1500
        // becomes "1500".
        UserCenterLogHelper.reportStayPageWithEnterFrom(getFromPageId(), getPageId(), String.valueOf(duration),"be_null", "",getImpressionHelper());
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54492).isSupported) {
            return;
        }
        // With no view model, the pull gesture sends no request.
        if (getViewModel() != null) {
            getViewModel().refreshList();
        }
    }

    @Override
    public void onCreatePacketClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54482).isSupported) {
            return;
        }
        // Logged-in users get the dialog at once. Other users log in first, and the anonymous
        // listener opens the dialog only from onLoginSuccess.
        if (UserCenterManager.getInstance().isLoggedIn()) {
            showCreatePacketDialog();
        } else {
            UserCenterManager.getInstance().loginWithCallback(getActivity(), null, new SimpleLoginListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54439).isSupported) {
                        return;
                    }
                    super.onLoginSuccess();
                    showCreatePacketDialog();
                }
            });
        }
    }

    private void showCreatePacketDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54512).isSupported) {
            return;
        }
        // The dialog's log params record this page as pre_page. Its result comes back to
        // FavorPacketListFragment$11, which reloads the list when a packet was created.
        LogParams logParams = LogParams.create("pre_page", getPageId());
        logParams.put("enter_from", "be_null");
        FavorPacketCreateDialog dialog = new FavorPacketCreateDialog(getActivity(), new FavorPacketListFragment$11(this), logParams);
        dialog.show();
    }

    @Override
    public void onShare(ShareInfo favorPacketShareInfo) {
        if (PatchProxy.proxy(new Object[]{favorPacketShareInfo}, this, changeQuickRedirect, false, 54510).isSupported) {
            return;
        }
        // This uses the same login gate as packet creation; FavorPacketListFragment$12 keeps the
        // ShareInfo so the share can run after login.
        if (UserCenterManager.getInstance().isLoggedIn()) {
            getViewModel().share(getActivity(), favorPacketShareInfo);
        } else {
            UserCenterManager.getInstance().loginWithCallback(getActivity(), null, new FavorPacketListFragment$12(this, favorPacketShareInfo));
        }
    }

    @Override
    public void onCancelShareClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54506).isSupported) {
            return;
        }
        // Confirming runs FavorPacketListFragment$13, which sends the cancel-share request, while
        // declining does nothing.
        CommonDialog commonDialog = new CommonDialog(getActivity(), new FavorPacketListFragment$13(this));
        // A new dialog is shown before its texts are set, and the four strings are only applied
        // when initViews has captured resources.
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
        if (resources != null) {
            commonDialog.setDialogTexts(resources.getString(2131755100), resources.getString(2131755097),
                    resources.getString(2131755098), resources.getString(2131755099));
        }
    }

    @Override
    public void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54483).isSupported) {
            return;
        }
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onJump(String url, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{url, logParams}, this, changeQuickRedirect, false, 54514).isSupported) {
            return;
        }
        // The Context comes from getContext() here, while the share handlers pass getActivity().
        getViewModel().openUrl(getContext(), url, logParams);
    }

    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 54484);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false only for a non-null action whose getUserId() equals "action_favor_packet";
        // a null action or any other id returns true.
        return action == null || !"action_favor_packet".equals(action.getUserId());
    }

    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 54515);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // All actions go to the view model, and the method returns true whatever the view model
        // does with them.
        getViewModel().onActions(actions);
        return true;
    }

    /**
     * Field initializers run during construction, so this listener exists before onResume first
     * adds it, even though it is declared near the end.
     */
    RecyclerView.OnScrollListener scrollListener = new FavorPacketListFragment$9(this);

    // Bodies run by the around closures (PacketListFragment*Invoker, FavorPacketListFragmentClosure*):
    // each does what the matching call of this fragment does on the view model.
    static final void saveStateAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, Bundle outState, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.saveState(outState);
    }

    static final void initAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, android.content.Context context, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.initDataHelper(context);
    }

    static final void startAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, Bundle savedInstanceState, String fromPage, String prePage, int listType, org.aspectj.lang.JoinPoint joinPoint) {
        // fromPage and prePage arrive in the same order as onActivityCreated's getFromPageId() and
        // getPageId(), and listType receives source.
        viewModel.setupPage(savedInstanceState, fromPage, prePage, listType);
    }

    static final void errLoadMoreAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        // errLoadMoreAdvice loads the next page, while errRefreshAdvice and refreshAdvice both
        // reload the list.
        viewModel.loadMore();
    }

    static final void errRefreshAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshList();
    }

    static final void refreshAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshList();
    }

    static final void handleActionAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, AppInfoProvider[] actions, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onActions(actions);
    }

    static final void urlClickAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, android.content.Context context, String url, ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openUrl(context, url, logParams);
    }

    static final void shareAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, android.content.Context context, ShareInfo shareInfo, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.share(context, shareInfo);
    }

    static final void bindTopLayoutAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        // bindTopLayoutAdvice, bindInfoLayoutAdvice and bindAdapterAdvice share one body. They
        // differ only in which of the three fetchDataHelper calls in initViews and
        // initRecyclerView they correspond to.
        viewModel.fetchDataHelper(callback);
    }

    static final void bindInfoLayoutAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.fetchDataHelper(callback);
    }

    static final void bindAdapterAdvice(FavorPacketListFragment fragment, FavorPacketListViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.fetchDataHelper(callback);
    }
}
