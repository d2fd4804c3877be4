/*
 * Shows the goods saved in one favorites folder, with a header, a pull-to-refresh list and a
 * footer that reports loading or the end of the list. onActivityCreated runs setup in a fixed
 * order: read arguments, build the header, register LiveData observers, initialise the view model,
 * build the list and its adapters, then restore saved state. Each view-model call is wrapped in an
 * AspectJ join point and passed, with its arguments, to NotNullGetViewModelAspect; clicks go to
 * ViewDoubleClickInterceptAspect instead. A matching static advice method takes those same
 * arguments and makes the real call. Results come back mostly through the observed LiveData, which
 * drives adapter updates, the refresh spinner, toasts and closing the activity.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorite.dialog.CommonDialog;
import com.ss.android.homed.pm_usercenter.favorite.dialog.FavorDetailMoreDialog;
import com.ss.android.homed.pm_usercenter.favorite.dialog.FavorPacketRenameDialog;
import com.ss.android.homed.pm_usercenter.favorpacket.datahelper.GoodsFavorDataHelper;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FavorGoodsListFragment extends LoadingFragment<FavorGoodsListViewModel4Fragment> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, FavorDetailMoreDialog.MoreActionListener, GoodsFavorListAdapter.GoodsFavorItemClickListener, LoadLayout.RetryListener {
    /**
     * Static join-point parts, one per wrapped call, created once by initJoinPoints and shared by
     * all instances; each Factory.makeJP call pairs one with the live target and arguments.
     */
    private static JoinPoint.StaticPart bindDataJoinPoint;
    private static JoinPoint.StaticPart onStopJoinPoint;
    private static JoinPoint.StaticPart onSaveStateJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart goodsItemClickJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart handleActionJoinPoint;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart startJoinPoint;

    public TextView mTitleView;
    public SwipeRefreshLayout mRefreshLayout;
    public VirtualLayoutManager mLayoutManager;
    public DelegateAdapter mDelegateAdapter;
    public GoodsFavorListAdapter mFavorGoodsAdapter;
    public FooterViewAdapter mFooterAdapter;
    /**
     * Folder id and name come from the fragment arguments. The name is replaced after a successful
     * rename and is read by the delete listener, item clicks and the page reports.
     */
    public String favoritesId;
    public String favoritesName;
    private RelativeLayout mHeaderLayout;
    private ImageView mBackButton;
    private ImageView mMoreButton;
    private AvatarView mAvatarView;
    private RecyclerView mRecyclerView;
    private ILogParams mLogParams;
    private String mAvatarUrl;
    private Resources mResources;
    /**
     * Starts true, but readArguments overwrites it with getBoolean, which yields false when the
     * key is absent. The default therefore survives only when there are no arguments at all.
     */
    private boolean mCanRename = true;
    /**
     * Created with the fragment, attached in initRecyclerView and detached in onDestroy. It reads
     * mDelegateAdapter and mLayoutManager, which are set before it is attached.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new FavorGoodsListFragment$8(this);

    static {
        initJoinPoints();
    }

    /**
     * Builds each method signature and static join-point part once per class load. When PatchProxy
     * handles this call, every part stays null and later makeJP calls receive null.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54277).isSupported) {
            return;
        }
        Factory jointPointFactorory = new Factory("FavorGoodsListFragment.java", FavorGoodsListFragment.class);
        initJoinPoint = jointPointFactorory.makeSJP("method-call", jointPointFactorory.makeMethodSig("1", "init", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String:java.lang.String", "context:favoritesId:fromPageId:pageId", "", "void"), 115);
        startJoinPoint = jointPointFactorory.makeSJP("method-call", jointPointFactorory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "android.os.Bundle", "savedInstanceState", "", "void"), 117);
        bindDataJoinPoint = jointPointFactorory.makeSJP("method-call", jointPointFactorory.makeMethodSig("1", "bindFavorGoodsData", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 180);
        onStopJoinPoint = jointPointFactorory.makeSJP("method-call", jointPointFactorory.makeMethodSig("1", "onStop", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "", "", "", "void"), 258);
        onSaveStateJoinPoint = jointPointFactorory.makeSJP("method-call", jointPointFactorory.makeMethodSig("1", "onSaveInstanceState", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "android.os.Bundle", "outState", "", "void"), 271);
        errRefreshJoinPoint = jointPointFactorory.makeSJP("method-call", jointPointFactorory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "", "", "", "void"), 293);
        refreshJoinPoint = jointPointFactorory.makeSJP("method-call", jointPointFactorory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "", "", "", "void"), 302);
        goodsItemClickJoinPoint = jointPointFactorory.makeSJP("method-call", jointPointFactorory.makeMethodSig("1", "onGoodsItemClick", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_usercenter.favorpacket.datahelper.GoodsFavorDataHelper$UIFavorGoods:java.lang.String", "context:uiFavorGoods:favoritesName", "", "void"), 307);
        onClickJoinPoint = jointPointFactorory.makeSJP("method-execution", jointPointFactorory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListFragment", "android.view.View", "v", "", "void"), 326);
        handleActionJoinPoint = jointPointFactorory.makeSJP("method-call", jointPointFactorory.makeMethodSig("1", "handleAction", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "[Lcom.ss.android.homed.pi_pigeon.AppInfoProvider;", "actions", "", "void"), 392);
    }

    /**
     * Lets the scroll listener FavorGoodsListFragment$8 fetch this fragment's view model; a result
     * supplied by PatchProxy replaces the call.
     */
    static ViewModel access$1700(FavorGoodsListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 54286);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Lets the delete listener FavorGoodsListFragment$10 fetch this fragment's view model; a
     * result supplied by PatchProxy replaces the call.
     */
    static ViewModel access$1800(FavorGoodsListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 54280);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * No toolbar from the base class; initView sets up its own header and pads it by the
     * status-bar height.
     */
    @Override
    public boolean hasToolBar() {
        return false;
    }

    /**
     * Page id used for the view model's init and for the enter and stay reports.
     */
    @Override
    public String getPageId() {
        return "page_my_favourites";
    }

    @Override
    public int getLayoutId() {
        return 2131493279;
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    /**
     * Error-state retries do nothing here; the empty-state retry is handled in onEmptyRetry.
     */
    @Override
    public void onErrorRetry() {
    }

    @Override
    public int getHeaderLayoutId() {
        return 2131493904;
    }

    /**
     * Registers seven observers tied to this fragment's lifecycle, each forwarding onChanged to
     * its own onValueChanged. They are registered before initRecyclerView creates the adapters
     * they touch. LiveData delivers values only once the fragment is started, which happens after
     * onActivityCreated has returned.
     */
    private void observeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54276).isSupported) {
            return;
        }
        getViewModel().getRefreshingLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onValueChanged(Boolean value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 54233).isSupported) {
                    return;
                }
                // Any refreshing value, true or false, redraws the whole goods list.
                FavorGoodsListFragment.this.mFavorGoodsAdapter.notifyDataSetChanged();
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(Boolean value) {
                onValueChanged(value);
            }
        });
        // This LiveData carries the index of a removed goods row, not a count.
        getViewModel().getGoodsCountLiveData().observe(this, new Observer<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onValueChanged(Integer position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 54235).isSupported) {
                    return;
                }
                // A null or negative position means no row was removed, so nothing is notified.
                // The index is sent to the goods adapter as it comes.
                if (position != null && position.intValue() >= 0) {
                    FavorGoodsListFragment.this.mFavorGoodsAdapter.notifyItemRemoved(position.intValue());
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(Integer position) {
                onValueChanged(position);
            }
        });
        getViewModel().getLoadingMoreLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onValueChanged(Boolean isLoading) {
                if (PatchProxy.proxy(new Object[]{isLoading}, this, changeQuickRedirect, false, 54236).isSupported) {
                    return;
                }
                // Only an explicit false shows the finished footer; null and true both show
                // loading. Example: false gives showFinish, null gives showLoading.
                if (isLoading != null && !isLoading) {
                    FavorGoodsListFragment.this.mFooterAdapter.showFinish();
                } else {
                    FavorGoodsListFragment.this.mFooterAdapter.showLoading();
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(Boolean isLoading) {
                onValueChanged(isLoading);
            }
        });
        getViewModel().getRefreshDoneLiveData().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onValueChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 54237).isSupported) {
                    return;
                }
                // The spinner is stopped only while it is showing, so a refresh-done event with no
                // pull in progress does nothing.
                if (FavorGoodsListFragment.this.mRefreshLayout != null && FavorGoodsListFragment.this.mRefreshLayout.isRefreshing()) {
                    FavorGoodsListFragment.this.mRefreshLayout.setRefreshing(false);
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(Void unused) {
                onValueChanged(unused);
            }
        });
        getViewModel().getMessageText().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onValueChanged(String finishText) {
                if (PatchProxy.proxy(new Object[]{finishText}, this, changeQuickRedirect, false, 54238).isSupported) {
                    return;
                }
                // The text is passed on unchanged, null included; unlike the toast text below, it
                // is not checked for emptiness.
                FavorGoodsListFragment.this.mFooterAdapter.setFinishText(finishText);
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(String finishText) {
                onValueChanged(finishText);
            }
        });
        getViewModel().getToastLiveData().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onValueChanged(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 54239).isSupported) {
                    return;
                }
                // Null or empty messages show no toast.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(FavorGoodsListFragment.this.getContext(), message);
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(String message) {
                onValueChanged(message);
            }
        });
        getViewModel().getReloadLiveData().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onValueChanged(Void unused) {
                // A reload event closes the hosting activity; a detached fragment has no activity,
                // so it skips this.
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 54240).isSupported || FavorGoodsListFragment.this.getActivity() == null) {
                    return;
                }
                FavorGoodsListFragment.this.getActivity().finish();
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(Void unused) {
                onValueChanged(unused);
            }
        });
    }

    /**
     * super runs first, then adviceSaveState has the view model write its own state into the same
     * bundle. Android returns that bundle to onActivityCreated, where adviceStart passes it to
     * restoreState.
     */
    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 54284).isSupported) {
                return;
            }
            super.onSaveInstanceState(outState);
            FavorGoodsListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinJoinPoint = Factory.makeJP(onSaveStateJoinPoint, this, viewModel, outState);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] argArray = {this, viewModel, outState, joinJoinPoint};
            aspectOf.aroundGetViewModel(new FavorGoodsListBundleLoadClosure(argArray).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unpacks the onSaveInstanceState argument array in order and passes the bundle to saveState.
     */
    static final void adviceSaveState(FavorGoodsListFragment fragment, FavorGoodsListViewModel4Fragment viewModel, Bundle outState, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, outState, joinJoinPoint}, null, changeQuickRedirect, true, 54281).isSupported) {
            return;
        }
        viewModel.saveState(outState);
    }

    /**
     * Reports the folder's content count each time the page stops, but only when a view model
     * exists.
     */
    @Override
    public void onStop() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54259).isSupported) {
                return;
            }
            super.onStop();
            if (getViewModel() != null) {
                FavorGoodsListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinJoinPoint = Factory.makeJP(onStopJoinPoint, this, viewModel);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                Object[] argArray = {this, viewModel, joinJoinPoint};
                aspectOf.aroundGetViewModel(new FavorGoodsListPlainClosure(argArray).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Receives onStop's argument array in order and calls reportContentCount.
     */
    static final void adviceStop(FavorGoodsListFragment fragment, FavorGoodsListViewModel4Fragment viewModel, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinJoinPoint}, null, changeQuickRedirect, true, 54271).isSupported) {
            return;
        }
        viewModel.reportContentCount();
    }

    /**
     * Opens a confirmation dialog whose confirm button deletes the folder through
     * FavorGoodsListFragment$10. A failure to show is only printed. The four texts are set after
     * show, and only once initView has stored mResources.
     */
    @Override
    public void onDelete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54269).isSupported) {
            return;
        }
        CommonDialog mDeleteDialog = new CommonDialog(getActivity(), new FavorGoodsListFragment$10(this));
        try {
            if (!mDeleteDialog.isShowing()) {
                mDeleteDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Resources resources = this.mResources;
        if (resources != null) {
            mDeleteDialog.setDialogTexts(resources.getString(2131755104), this.mResources.getString(2131755101), this.mResources.getString(2131755102), this.mResources.getString(2131755103));
        }
    }

    /**
     * Opens the rename dialog with the current name and id; it does nothing once the activity is
     * gone or finishing. Failures to show are printed and otherwise ignored.
     */
    @Override
    public void onSecondOptionClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54282).isSupported) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FavorPacketRenameDialog mRenameDialog = new FavorPacketRenameDialog(getActivity(), this.favoritesName, this.favoritesId, new FavorPacketRenameDialog.OnRenameListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRenamed(String name) {
                if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 54234).isSupported) {
                    return;
                }
                // Empty names are ignored. The title and favoritesName change together only when
                // the title view exists, but the rename event is sent for any non-empty name.
                if (!TextUtils.isEmpty(name)) {
                    if (FavorGoodsListFragment.this.mTitleView != null) {
                        FavorGoodsListFragment.this.mTitleView.setText(name);
                        FavorGoodsListFragment.this.favoritesName = name;
                    }
                    // The event carries type_rename, the folder id and the new name, with empty
                    // strings in the last two fields.
                    UserCenterManager.getInstance().sendFavorPacketEvent("type_rename", FavorGoodsListFragment.this.favoritesId, name, "", "");
                }
            }
        }, LogParams.create());
        try {
            if (!mRenameDialog.isShowing()) {
                mRenameDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the addOnScrollListener from initRecyclerView after the base teardown.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54272).isSupported) {
            return;
        }
        super.onDestroy();
        this.mRecyclerView.removeOnScrollListener(this.mOnScrollListener);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54260).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Passes a tapped goods item on, with the activity as context and the current favoritesName,
     * which reflects any rename.
     */
    @Override
    public void onSelected(GoodsFavorDataHelper.FavorGoodsItem uiFavorGoods) {
        try {
            if (PatchProxy.proxy(new Object[]{uiFavorGoods}, this, changeQuickRedirect, false, 54262).isSupported) {
                return;
            }
            FavorGoodsListViewModel4Fragment viewModel = getViewModel();
            Context context = getActivity();
            String favoritesName = this.favoritesName;
            // The three call arguments go in an Object array, the makeJP form for more than two
            // arguments.
            JoinPoint joinJoinPoint = Factory.makeJP(goodsItemClickJoinPoint, this, viewModel, new Object[]{context, uiFavorGoods, favoritesName});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] argArray = {this, viewModel, context, uiFavorGoods, favoritesName, joinJoinPoint};
            aspectOf.aroundGetViewModel(new FavorGoodsListBindClosure(argArray).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unpacks onSelected's argument array in order and calls onGoodsClick.
     */
    static final void adviceGoodsItemClick(FavorGoodsListFragment fragment, FavorGoodsListViewModel4Fragment viewModel, Context context, GoodsFavorDataHelper.FavorGoodsItem uiFavorGoods, String favoritesName, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, uiFavorGoods, favoritesName, joinJoinPoint}, null, changeQuickRedirect, true, 54278).isSupported) {
            return;
        }
        viewModel.onGoodsClick(context, uiFavorGoods, favoritesName);
    }

    /**
     * Reports the time spent on the page, turned into a string, with the folder id and then the
     * name; the fixed strings are passed as given.
     */
    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 54265).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        UserCenterLogHelper.reportStayPageFull(getFromPageId(), getPageId(), String.valueOf(duration), "", this.favoritesId, this.favoritesName, "", "be_null", getImpressionHelper());
    }

    /**
     * Reports the first showing of the page, passing the folder name before the id, the reverse of
     * the duration report's order.
     */
    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54266).isSupported) {
            return;
        }
        super.onFirstShow();
        UserCenterLogHelper.reportEnterPageFull(getFromPageId(), getPageId(), this.favoritesName, this.favoritesId, "be_null", "be_null", getImpressionHelper());
    }

    /**
     * Matches views by identity. The back button finishes the activity. The more button opens the
     * more dialog with the folder id, the rename flag and this fragment as listener; show failures
     * are printed. Any other view is ignored.
     */
    static final void adviceOnClick(FavorGoodsListFragment fragment, View v, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, v, joinJoinPoint}, null, changeQuickRedirect, true, 54289).isSupported) {
            return;
        }
        if (v == fragment.mBackButton) {
            fragment.finishActivity();
        } else if (v == fragment.mMoreButton) {
            FavorDetailMoreDialog mMoreDialog = new FavorDetailMoreDialog(fragment.getActivity(), fragment.favoritesId, fragment.mCanRename, fragment);
            if (!mMoreDialog.isShowing()) {
                try {
                    mMoreDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clicks use a method-execution join point, unlike the method-call ones for view-model calls.
     * It is passed to ViewDoubleClickInterceptAspect with the values adviceOnClick takes.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54279).isSupported) {
                return;
            }
            JoinPoint joinJoinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] argArray = {this, v, joinJoinPoint};
            aspectOf.aroundViewClick(new FavorGoodsListViewClickClosure(argArray).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Does nothing while the fragment has no activity.
     */
    private void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54290).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * Returns false only for an action whose getUserId equals action_user_favor; null actions and
     * every other id return true. Example: null gives true, action_user_favor gives false.
     */
    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 54263);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return action == null || !"action_user_favor".equals(action.getUserId());
    }

    static final void adviceHandleAction(FavorGoodsListFragment fragment, FavorGoodsListViewModel4Fragment viewModel, AppInfoProvider[] actions, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, actions, joinJoinPoint}, null, changeQuickRedirect, true, 54283).isSupported) {
            return;
        }
        viewModel.onActionEvents(actions);
    }

    /**
     * Passes the actions to the view model's onActionEvents through adviceHandleAction and reports
     * them handled; true is returned unless PatchProxy supplies a result.
     */
    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 54287);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            FavorGoodsListViewModel4Fragment viewModel = getViewModel();
            // The casts to Object make the actions array a single argument to makeJP rather than
            // being spread.
            JoinPoint joinJoinPoint = Factory.makeJP(handleActionJoinPoint, (Object) this, (Object) viewModel, (Object) actions);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] argArray = {this, viewModel, actions, joinJoinPoint};
            aspectOf.aroundGetViewModel(new FavorGoodsListArrayClosure(argArray).linkClosureAndJoinPoint(4112));
            return true;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A retry from the empty state reloads the first page through adviceErrRefresh.
     */
    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54288).isSupported) {
                return;
            }
            FavorGoodsListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinJoinPoint = Factory.makeJP(errRefreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] argArray = {this, viewModel, joinJoinPoint};
            aspectOf.aroundGetViewModel(new FavorGoodsListFragmentBClosure(argArray).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Receives onEmptyRetry's argument array in order and calls loadFirstPage.
     */
    static final void adviceErrRefresh(FavorGoodsListFragment fragment, FavorGoodsListViewModel4Fragment viewModel, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinJoinPoint}, null, changeQuickRedirect, true, 54261).isSupported) {
            return;
        }
        viewModel.loadFirstPage();
    }

    /**
     * Pull-to-refresh hands off to onPullToRefresh; the refresh-done observer stops the spinner
     * later.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54270).isSupported) {
                return;
            }
            FavorGoodsListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinJoinPoint = Factory.makeJP(refreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] argArray = {this, viewModel, joinJoinPoint};
            aspectOf.aroundGetViewModel(new FavorGoodsListFragmentCClosure(argArray).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Receives onRefresh's argument array in order and calls onPullToRefresh.
     */
    static final void adviceRefresh(FavorGoodsListFragment fragment, FavorGoodsListViewModel4Fragment viewModel, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinJoinPoint}, null, changeQuickRedirect, true, 54275).isSupported) {
            return;
        }
        viewModel.onPullToRefresh();
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54273).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // readArguments must come before initView, which puts favoritesName in the title and
            // reads the avatar URL.
            readArguments();
            initView();
            observeData();
            // init gets the id read from the arguments, so it runs after readArguments.
            FavorGoodsListViewModel4Fragment viewModel = getViewModel();
            Context context = getActivity();
            String favoritesId = this.favoritesId;
            String fromPageId = getFromPageId();
            String pageId = getPageId();
            JoinPoint joinJoinPoint = Factory.makeJP(initJoinPoint, this, viewModel, new Object[]{context, favoritesId, fromPageId, pageId});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] argArray = {this, viewModel, context, favoritesId, fromPageId, pageId, joinJoinPoint};
            aspectOf.aroundGetViewModel(new FavorGoodsListContextStringsCall(argArray).linkClosureAndJoinPoint(4112));
            // The list is built after init and before start, so restoreState runs with the goods
            // adapter already bound to the view model.
            initRecyclerView();
            FavorGoodsListViewModel4Fragment startViewModel = getViewModel();
            JoinPoint startJoinJoinPoint = Factory.makeJP(startJoinPoint, this, startViewModel, savedInstanceState);
            NotNullGetViewModelAspect startAspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] startArgArray = {this, startViewModel, savedInstanceState, startJoinJoinPoint};
            startAspectOf.aroundGetViewModel(new FavorGoodsListBundleClosure(startArgArray).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unpacks the argument array in order and passes context, folder id, source page id and page
     * id to init.
     */
    static final void adviceInit(FavorGoodsListFragment fragment, FavorGoodsListViewModel4Fragment viewModel, Context context, String favoritesId, String fromPageId, String pageId, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, favoritesId, fromPageId, pageId, joinJoinPoint}, null, changeQuickRedirect, true, 54274).isSupported) {
            return;
        }
        viewModel.init(context, favoritesId, fromPageId, pageId);
    }

    /**
     * Passes onActivityCreated's saved bundle to restoreState; on a fresh start Android gives null
     * here.
     */
    static final void adviceStart(FavorGoodsListFragment fragment, FavorGoodsListViewModel4Fragment viewModel, Bundle bundle, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, bundle, joinJoinPoint}, null, changeQuickRedirect, true, 54267).isSupported) {
            return;
        }
        viewModel.restoreState(bundle);
    }

    /**
     * Without arguments, id, name, avatar URL and log params stay null and mCanRename stays true.
     * With arguments, a missing string key gives null and a missing rename flag gives false.
     */
    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54264).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mLogParams = LogParams.readFromBundle(bundle);
            this.favoritesId = bundle.getString("favorites_id");
            this.favoritesName = bundle.getString("favorites_name");
            this.mAvatarUrl = bundle.getString("favorites_from_avatar");
            this.mCanRename = bundle.getBoolean("can_rename");
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54268).isSupported) {
            return;
        }
        // Resources are kept for onDelete's dialog texts; getActivity must not be null here.
        this.mResources = getActivity().getResources();
        getLoadLayout().setErrorText("还没收藏，先去看看？");
        getLoadLayout().setErrorButtonText("去看看");
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().addTopPadding((int) DimenUtils.dip2Px(getActivity(), 44.0f));
        int statusbarHeight = DimenUtils.getStatusBarHeight(getActivity());
        this.mHeaderLayout = (RelativeLayout) findView(R.id.rl_favor_detail_header);
        // Adds the status-bar height to the header's existing top padding; for example, 12px of
        // padding and a 24px status bar give 36px.
        this.mHeaderLayout.setPadding(this.mHeaderLayout.getPaddingLeft(), this.mHeaderLayout.getPaddingTop() + statusbarHeight, this.mHeaderLayout.getPaddingRight(), this.mHeaderLayout.getPaddingBottom());
        this.mBackButton = (ImageView) this.mHeaderLayout.findViewById(R.id.iv_back);
        this.mTitleView = (TextView) this.mHeaderLayout.findViewById(R.id.tv_title);
        this.mTitleView.setText(this.favoritesName);
        this.mMoreButton = (ImageView) this.mHeaderLayout.findViewById(R.id.iv_more);
        this.mAvatarView = (AvatarView) this.mHeaderLayout.findViewById(R.id.avatar);
        // Hidden first, then shown only for a non-empty avatar URL; null counts as empty.
        this.mAvatarView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.mAvatarUrl)) {
            this.mAvatarView.setVisibility(View.VISIBLE);
            this.mAvatarView.setAvatarImage(this.mAvatarUrl);
        } else {
            this.mAvatarView.setVisibility(View.GONE);
        }
        getLoadLayout().setOnRefreshListener(this);
        this.mRefreshLayout = (SwipeRefreshLayout) findView(R.id.srl_content);
        this.mRefreshLayout.setOnRefreshListener(this);
        toggleLoading(false);
        this.mBackButton.setOnClickListener(this);
        this.mMoreButton.setOnClickListener(this);
    }

    private void initRecyclerView() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54291).isSupported) {
            return;
        }
        this.mRecyclerView = (RecyclerView) findView(R.id.rv_content);
        // Fixed size and a prefetch of 8 items; the same layout manager answers the scroll
        // listener's last-visible check.
        this.mRecyclerView.setHasFixedSize(true);
        this.mLayoutManager = new VirtualLayoutManager(getActivity());
        this.mLayoutManager.setItemPrefetchEnabled(true);
        this.mLayoutManager.setInitialPrefetchItemCount(8);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.mDelegateAdapter = new DelegateAdapter(this.mLayoutManager);
        this.mFavorGoodsAdapter = new GoodsFavorListAdapter(getActivity(), this);
        // The goods adapter is handed to the view model through adviceBindData before it joins the
        // delegate adapter.
        FavorGoodsListViewModel4Fragment viewModel = getViewModel();
        GoodsFavorListAdapter adapter = this.mFavorGoodsAdapter;
        JoinPoint joinJoinPoint = Factory.makeJP(bindDataJoinPoint, this, viewModel, adapter);
        NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
        Object[] argArray = {this, viewModel, adapter, joinJoinPoint};
        aspectOf.aroundGetViewModel(new FavorGoodsListCallbackClosure(argArray).linkClosureAndJoinPoint(4112));
        // Goods first, footer second: the footer is the last row and is included in the item count
        // the scroll listener compares against.
        this.mDelegateAdapter.addAdapter(this.mFavorGoodsAdapter);
        this.mFooterAdapter = new FooterViewAdapter();
        this.mDelegateAdapter.addAdapter(this.mFooterAdapter);
        this.mRecyclerView.setAdapter(this.mDelegateAdapter);
        // The scroll listener is attached last, once mDelegateAdapter and mLayoutManager are both
        // set.
        this.mRecyclerView.addOnScrollListener(this.mOnScrollListener);
    }

    /**
     * Receives initRecyclerView's argument array in order and passes the goods adapter, as a
     * DataCallback, to getDataHelper.
     */
    static final void adviceBindData(FavorGoodsListFragment fragment, FavorGoodsListViewModel4Fragment viewModel, DataCallback dataBinder, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, dataBinder, joinJoinPoint}, null, changeQuickRedirect, true, 54285).isSupported) {
            return;
        }
        viewModel.getDataHelper(dataBinder);
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
