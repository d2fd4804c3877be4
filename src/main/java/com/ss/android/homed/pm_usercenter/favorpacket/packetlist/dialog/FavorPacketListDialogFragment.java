/*
 * Shows a list of favourite packets and favours the item described by the fragment arguments
 * (group id, image uri, feed type, bundle source) into one of them. onActivityCreated reads the
 * arguments, wires views and live-data observers, then initialises and sets up the view model. The
 * list is built last: a virtual-layout RecyclerView whose delegate adapter holds the packet
 * adapter followed by a footer. View model updates become adapter notifications, footer loading or
 * finished states, and toasts. Tapping a packet calls requestFavor and finishes the activity,
 * while close, back and refresh5 call submitFavor with the stored item fields.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.status.ItemSelectListener;
import com.ss.android.homed.pi_basemodel.status.LoadCallback;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.favorpacket.createpacket.FavorPacketCreateDialog;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

/**
 * Each overriding method first asks PatchProxy whether a patch handles the call and returns at
 * once if it does; the remaining comments describe the unpatched path.
 */
public class FavorPacketListDialogFragment extends LoadingFragment<FavorPacketListDialogViewModel4Fragment> implements View.OnClickListener, ItemSelectListener, FragmentProvider, FavorPacketListDialogActivity.FavorPacketListDialogCallback, FavorPacketListDialogListener, LoadLayout.RetryListener, SelectablePage {
    public static ChangeQuickRedirect quickRedirect;
    public DelegateAdapter delegateAdapter;
    public FavorPacketListDialogAdapter adapter;
    public FooterViewAdapter footerAdapter;
    /**
     * Created in the constructor so initRecyclerView and onDestroy add and remove the identical
     * listener instance, which removal requires.
     */
    RecyclerView.OnScrollListener scrollListener;
    public VirtualLayoutManager layoutManager;
    /**
     * Set by onSelected and read when setup runs in onActivityCreated and by the create-packet
     * dialog's load callback, so setup only receives it if onSelected ran earlier.
     */
    public ProgressCallback dialogCallback;
    /**
     * Read by the scroll listener, which forwards every scroll-state change to it whenever it is
     * not null.
     */
    public ScrollListener scrollCallback;

    private ILogParams logParams;

    /**
     * These four item fields are filled by initArguments and stay null when there are no arguments
     * or a key is absent; they are passed unchanged to submitFavor, requestFavor and the
     * create-packet dialog.
     */
    private String bundleFrom;
    private String groupId;
    private String imageUri;
    private String feedType;

    private RecyclerView recyclerView;
    private LinearLayout bottomLayout;
    private ImageView closeButton;

    private int source;
    private boolean loaded;

    public FavorPacketListDialogFragment() {
        this.scrollListener = new FavorPacketListDialogScrollListener(this);
    }

    // Gives the scroll listener access to the view model getter of the base fragment.
    static ViewModel getViewModelOf(FavorPacketListDialogFragment fragment) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 54631);
        if (patchProxyResult.isSupported) {
            return (ViewModel) patchProxyResult.result;
        }
        return fragment.getViewModel();
    }

    /**
     * The enter_from lookup does not change the result: the fixed page id is returned whether or
     * not log params exist.
     */
    public String getPageId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54646);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        ILogParams iLogParams = this.logParams;
        if (iLogParams != null) {
            iLogParams.get("enter_from");
        }
        return "page_select_favourites";
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54644).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Observers are registered before the view model is initialised and set up, and the list is
     * built only after setup, where consumeDataHelper receives the new adapter.
     */
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 54629).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);

        this.loaded = false;

        initArguments();
        initViews();
        observeViewModel();
        getViewModel().init(getActivity());
        // The incoming bundle is the one saveState filled in onSaveInstanceState, so the view
        // model can restore its own state on recreation.
        getViewModel().setup(bundle, getFromPageId(), getPageId(), this.source, this.dialogCallback);

        initRecyclerView();
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54648).isSupported) {
            return;
        }
        super.onPause();
    }

    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54620).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getPageId later reads from these log params.
            this.logParams = LogParams.readFromBundle(arguments);
            this.groupId = arguments.getString("group_id");
            this.imageUri = arguments.getString("image_uri");
            this.feedType = arguments.getString("feed_type");
            this.bundleFrom = arguments.getString("bundle_from");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54616).isSupported) {
            return;
        }
        // This fragment is the load layout's retry listener, so onEmptyRetry and onErrorRetry
        // below receive its retry events.
        getLoadLayout().setOnRefreshListener(this);
        this.bottomLayout = (LinearLayout) findView(2131297413);
        this.closeButton = (ImageView) findView(2131296988);
        this.closeButton.setOnClickListener(this);
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54650).isSupported) {
            return;
        }
        this.recyclerView = (RecyclerView) findView(2131297997);
        this.layoutManager = new VirtualLayoutManager(getActivity());
        this.layoutManager.setItemPrefetchEnabled(true);
        this.layoutManager.setInitialPrefetchItemCount(6);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.delegateAdapter = new DelegateAdapter(this.layoutManager);

        this.adapter = new FavorPacketListDialogAdapter(getActivity(), this, getPageId());
        // The packet adapter becomes the view model's data callback, and the range updates
        // observed below notify this same adapter.
        getViewModel().consumeDataHelper(this.adapter);
        this.delegateAdapter.addAdapter(this.adapter);

        // Added after the packet adapter, the footer always takes the last position of the
        // delegate adapter, which the scroll listener uses to detect the end of the list.
        this.footerAdapter = new FooterViewAdapter();
        this.delegateAdapter.addAdapter(this.footerAdapter);

        this.recyclerView.setAdapter(this.delegateAdapter);

        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54632).isSupported) {
            return;
        }
        getViewModel().getFavorIdsData().observe(this, new Observer<Integer[]>() {
            public static ChangeQuickRedirect quickRedirect;
            public void onChanged(Integer[] range) {
                updateRange(range);
            }
            public void updateRange(Integer[] range) {
                if (PatchProxy.proxy(new Object[]{range}, this, quickRedirect, false, 54597).isSupported) {
                    return;
                }
                // Each update is a pair [start, count]: [0,0] redraws every row, [0,5] marks rows
                // 0 to 4 changed, and [10,5] inserts five rows at position 10; a null array or one
                // with fewer than two entries is ignored.
                if (range != null && range.length >= 2) {
                    int start = range[0].intValue();
                    int count = range[1].intValue();
                    if (start == 0 && count == 0) {
                        adapter.notifyDataSetChanged();
                    } else if (start == 0 && count > 0) {
                        adapter.notifyItemRangeChanged(start, count);
                    } else if (start > 0) {
                        adapter.notifyItemRangeInserted(start, count);
                    }
                    // Footer and delegate are refreshed after every accepted pair, including one
                    // whose negative start notifies the packet adapter of nothing.
                    footerAdapter.notifyDataSetChanged();
                    delegateAdapter.notifyDataSetChanged();
                }
            }
        });
        getViewModel().getStateData().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;
            public void onChanged(Object value) {
                updateFooter((Boolean) value);
            }
            public void updateFooter(Boolean isLoading) {
                if (PatchProxy.proxy(new Object[]{isLoading}, this, quickRedirect, false, 54598).isSupported) {
                    return;
                }
                // False shows the footer's finished state, true its loading state.
                if (!isLoading.booleanValue()) {
                    FavorPacketListDialogFragment.this.footerAdapter.showFinish();
                } else {
                    FavorPacketListDialogFragment.this.footerAdapter.showLoading();
                }
            }
        });
        // Refresh events are observed but cause no UI change here.
        getViewModel().getRefreshData().observe(this, new Observer<Void>() {
            public void onChanged(Void vd) {
            }
        });
        getViewModel().getEmptyTextData().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;
            public void onChanged(Object value) {
                handleFinishText((String) value);
            }
            public void handleFinishText(String finishText) {
                if (PatchProxy.proxy(new Object[]{finishText}, this, quickRedirect, false, 54599).isSupported) {
                    return;
                }
                // The view model's empty text becomes the text the footer shows in its finished
                // state.
                FavorPacketListDialogFragment.this.footerAdapter.setFinishText(finishText);
            }
        });
        getViewModel().getToastData().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;
            public void onChanged(Object value) {
                showToast((String) value);
            }
            public void showToast(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 54600).isSupported) {
                    return;
                }
                // Null or empty messages produce no toast.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(getActivity(), message);
                }
            }
        });
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54627).isSupported) {
            return;
        }
        super.onDestroy();
        // Detaching the listener stops scroll events from reaching the view model after
        // destruction.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 54639).isSupported) {
            return;
        }
        super.onSaveInstanceState(bundle);
        // What the view model writes here comes back to setup as the bundle on recreation.
        getViewModel().saveState(bundle);
    }

    /**
     * Empty and error retries both reload the list through refreshList.
     */
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54645).isSupported) {
            return;
        }
        getViewModel().refreshList();
    }

    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54649).isSupported) {
            return;
        }
        getViewModel().refreshList();
    }

    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54628).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54634).isSupported) {
            return;
        }
        super.onPageExit();
    }

    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54626).isSupported) {
            return;
        }
        super.onPageEnter();
    }

    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54621).isSupported) {
            return;
        }
        super.onFirstShow();
        // Page entry is logged with the from-page id, this page id and the fixed value be_null.
        UserCenterLogHelper.reportEnterPage(getFromPageId(), getPageId(), "be_null", getImpressionHelper());
    }

    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 54622).isSupported) {
            return;
        }
        super.onPageDuration(duration);
    }

    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 54635).isSupported) {
            return;
        }
        // Only the close button is handled; submitFavor is started before the click is logged and
        // the activity finished.
        if (view == this.closeButton) {
            favorInFirstPacket();
            UserCenterLogHelper.reportClickWithDefaultSub(getFromPageId(), getPageId(), "btn_close", "", "", "", getImpressionHelper());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    public int getLayoutId() {
        return 2131493118;
    }

    /**
     * Like the close path but without logging or finishing: only submits the stored item fields.
     */
    public void refresh5() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54618).isSupported) {
            return;
        }
        favorInFirstPacket();
    }

    /**
     * Pressing back submits the stored item fields the same way close does, without logging.
     */
    public void onBack() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54641).isSupported) {
            return;
        }
        favorInFirstPacket();
    }

    public void favorInFirstPacket() {
        // Returns without a request when there is no view model; otherwise any of the four fields
        // may be null.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54640).isSupported || getViewModel() == null) {
            return;
        }
        getViewModel().submitFavor(this.bundleFrom, this.groupId, this.imageUri, this.feedType);
    }

    public void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54617).isSupported) {
            return;
        }
        // The create dialog logs this page as pre_page, with click_multiple_list as enter_from.
        LogParams create = LogParams.create("pre_page", getPageId());
        create.put("enter_from", "click_multiple_list");
        LoadCallback loadCallback = new LoadCallback() {
            public static ChangeQuickRedirect quickRedirect;
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54606).isSupported) {
                    return;
                }
                // On start the host's loading state is set to false, and on finish the host's
                // onRetry is called; each step is skipped while onSelected has not stored a
                // callback.
                if (FavorPacketListDialogFragment.this.dialogCallback != null) {
                    FavorPacketListDialogFragment.this.dialogCallback.setLoading(false);
                }
            }
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54605).isSupported) {
                    return;
                }
                if (FavorPacketListDialogFragment.this.dialogCallback != null) {
                    FavorPacketListDialogFragment.this.dialogCallback.onRetry();
                }
            }
        };

        // The dialog gets the same item fields as submitFavor plus the fixed mode string
        // has_not_update_favor_ui, and is shown only when not already showing.
        FavorPacketCreateDialog favorPacketCreateDialog = new FavorPacketCreateDialog(getActivity(), "has_not_update_favor_ui", this.bundleFrom, this.groupId, this.imageUri, this.feedType, create, loadCallback);
        if (!favorPacketCreateDialog.isShowing()) {
            favorPacketCreateDialog.show();
        }
    }

    public void onItemAction(String favoriteId, String favorPacketName) {
        if (PatchProxy.proxy(new Object[]{favoriteId, favorPacketName}, this, quickRedirect, false, 54642).isSupported) {
            return;
        }
        // The tapped packet's id and name pick the target of the favour; the activity is then
        // finished, and without an activity only the request is made.
        getViewModel().requestFavor(favoriteId, this.bundleFrom, this.groupId, this.imageUri, this.feedType, favorPacketName);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onSelected(ProgressCallback favorPacketCallback) {
        // Stored for the setup call and the create dialog's callback; see dialogCallback for the
        // required order.
        this.dialogCallback = favorPacketCallback;
    }

    public Fragment getFragment() {
        return this;
    }

    // Bodies run by the around closures (FavorPacketListDialogFragment*Invocation): each does what
    // the matching call of this fragment does on the view model.
    static final void startViewModel(FavorPacketListDialogFragment fragment, FavorPacketListDialogViewModel4Fragment viewModel, Bundle bundle, String sourceName, String prePage, int sourceType, ProgressCallback progressCallback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.setup(bundle, sourceName, prePage, sourceType, progressCallback);
    }

    static final void saveViewModelState(FavorPacketListDialogFragment fragment, FavorPacketListDialogViewModel4Fragment viewModel, Bundle bundle, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.saveState(bundle);
    }

    static final void initViewModel(FavorPacketListDialogFragment fragment, FavorPacketListDialogViewModel4Fragment viewModel, android.content.Context context, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.init(context);
    }

    /**
     * Parameters keep the fragment's submitFavor order, so enterFrom, groupId, groupType and
     * extraParams receive bundle source, group id, image uri and feed type.
     */
    static final void callFavorFirstPacket(FavorPacketListDialogFragment fragment, FavorPacketListDialogViewModel4Fragment viewModel, String enterFrom, String groupId, String groupType, String extraParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.submitFavor(enterFrom, groupId, groupType, extraParams);
    }

    static final void bindViewModelData(FavorPacketListDialogFragment fragment, FavorPacketListDialogViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback dataCallback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.consumeDataHelper(dataCallback);
    }

    /**
     * Retry and refresh both come down to refreshList.
     */
    static final void retryViewModel(FavorPacketListDialogFragment fragment, FavorPacketListDialogViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshList();
    }

    static final void refreshViewModel(FavorPacketListDialogFragment fragment, FavorPacketListDialogViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshList();
    }

    /**
     * The favorite id comes first, then the four item fields in submitFavor order, then the packet
     * name.
     */
    static final void callDoFavor(FavorPacketListDialogFragment fragment, FavorPacketListDialogViewModel4Fragment viewModel, String favoriteId, String enterFrom, String groupId, String groupType, String extraParams, String packetName, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.requestFavor(favoriteId, enterFrom, groupId, groupType, extraParams, packetName);
    }

    /**
     * Re-enters onClick, so the close handling above runs unchanged.
     */
    static final void handleCloseClick(FavorPacketListDialogFragment fragment, View view, org.aspectj.lang.JoinPoint joinPoint) {
        fragment.onClick(view);
    }
}
