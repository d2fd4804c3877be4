/*
 * Shows the user's saved drafts in a paged list, with a hint row above them and an empty view when
 * none remain. On activity creation the view model's loader is built first, because the list
 * adapter is bound to it and both loads read it. Then the toolbar, the RecyclerView with its two
 * stacked adapters and the LiveData observers are set up, and the first page is requested. Loaded
 * pages arrive through the drafts LiveData and are applied to the list adapter as updates, while
 * the empty-state LiveData toggles the empty view and the hint. Taps open the editor, long presses
 * open a delete popup, and settling on the last row asks for the next page.
 */
package com.ss.android.homed.pm_usercenter.draft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ss.android.homed.pi_basemodel.popup.dialog.PopupContent;
import com.ss.android.homed.pi_basemodel.popup.dialog.PopupDialog;
import com.ss.android.homed.pi_basemodel.publish.PublishCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishResultListener;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.draft.adapter.DraftHintAdapter;
import com.ss.android.homed.pm_usercenter.draft.adapter.DraftItem;
import com.ss.android.homed.pm_usercenter.draft.adapter.DraftItemListener;
import com.ss.android.homed.pm_usercenter.draft.adapter.DraftListAdapter;
import com.ss.android.homed.pm_usercenter.draft.cache.DraftFlags;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.uikit.callback.GlobalListenerHolder;

public class DraftListFragment extends LoadingFragment<DraftListFragmentViewModel> implements DraftItemListener {

    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter ;
    public DraftListAdapter draftListAdapter;
    public DraftHintAdapter draftHintAdapter;
    /**
     * Stays null until the empty view is first needed; showEmptyView fills it from the ViewStub.
     */
    public LinearLayout hintLayout ;

    // Loads the next page once the list settles on its last item.
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The last visible position is zero-based, so with 21 rows and position 20 visible, 20
            // + 1 equals the count and the next page is requested, but only once scrolling has
            // stopped.
            int listSize = layoutManager.findLastVisibleItemPosition();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && delegateAdapter.getItemCount() == listSize + 1) {
                getViewModel().nextDraftList();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * A ViewStub can be inflated only once, so the null check makes later calls reuse the layout
     * inflated the first time.
     */
    private void showEmptyView() {
        if (hintLayout != null) {
            return;
        }
        hintLayout = (LinearLayout) ((ViewStub) findView(R.id.view_stub_hint)).inflate();
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getImageUrl() {
        // Used as the page id in every log report this fragment sends.
        return "page_draft";
    }

    @Override
    public int getLayoutId() {
        return R.layout.draft_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Must run before initRecyclerView and start: bindData hands the loader built here to the
        // list adapter, and both loads read it.
        getViewModel().initDataHelper(new GlobalListenerHolder());
        initView();
        initRecyclerView();
        observeViewModel();
        getViewModel().start();
    }

    private void initData() {
    }

    private void initView() {
        getToolBar().setShadowVisibility(View.GONE);
        getToolBar().setTitle("我的草稿");
        getToolBar().showBackIcon();
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        // Lets the layout manager lay out up to six rows ahead of time while scrolling.
        layoutManager.setInitialPrefetchItemCount(6);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        draftHintAdapter = new DraftHintAdapter();
        // The hint adapter is added before the list adapter, so its rows sit above the drafts in
        // the combined list.
        delegateAdapter.addAdapter(draftHintAdapter);
        draftListAdapter = new DraftListAdapter(this);
        // Hands the view model's loader to the list adapter before the adapter joins the combined
        // adapter.
        getViewModel().bindData(draftListAdapter);
        delegateAdapter.addAdapter(draftListAdapter);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the B flag in DraftFlags on every pause of this page.
        DraftFlags.setFlagB(true);
    }

    private void observeViewModel() {
        getViewModel().getDrafts().observe(this, new Observer<DataResult<RecyclerItem>>() {
            @Override
            public void onChanged(DataResult<RecyclerItem> dataResult) {
                // Null results and results without an update are ignored, so the list stays as it
                // was.
                if (dataResult == null) {
                    return;
                }
                RecyclerItem adapterList = dataResult.getResult();
                if (adapterList == null) {
                    return;
                }
                // If the combined adapter has been detached, the list adapter is refreshed in full
                // and reattached rather than given incremental updates.
                if (recyclerView.getAdapter() == null) {
                    draftListAdapter.notifyDataSetChanged();
                    recyclerView.setAdapter(delegateAdapter);
                } else {
                    // Applies the update set computed for this result as item changes on the list
                    // adapter, not as a full refresh.
                    adapterList.dispatchUpdatesTo(draftListAdapter);
                }
            }
        });

        getViewModel().getEmptyState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean empty) {
                // When empty, the empty view is inflated if needed and shown and the list hint is
                // hidden; otherwise the empty view, if inflated, is hidden and the hint is shown.
                if (empty) {
                    showEmptyView();
                    hintLayout.setVisibility(View.VISIBLE);
                    if (draftHintAdapter != null) {
                        draftHintAdapter.hideHint();
                    }
                } else {
                    if (hintLayout != null) {
                        hintLayout.setVisibility(View.GONE);
                    }
                    if (draftHintAdapter != null) {
                        draftHintAdapter.showHint();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(DraftItem info) {
        if (info == null){
            return;
        }
        // Opens the editor for this draft's type and group; when the editor reports a refresh,
        // start reloads the list from the first page.
        UserCenterManager.getInstance().openEditor(getActivity(), info.getDraftType(), info.getGroupId(), info.isShowFlag(),
                info.getExtra(), null, new PublishResultListener() {
                    @Override
                    public void refresh() {
                        getViewModel().start();
                    }
                });
        // Logs the click with the draft's timestamp as the identifying value.
        UserCenterLogHelper.reportClickWithDefaultSub(getDescription(), getImageUrl(), "click_draft",
                "be_null", String.valueOf(info.getTimestamp()), "be_null", getImpressionHelper());
    }

    @Override
    public void onItemLongClick(DraftItem info) {
        if (info == null) {
            return;
        }
        // The popup cannot be dismissed by tapping outside it; its cancel action removes the draft
        // through the view model and logs the deletion with the draft's timestamp.
        PopupDialog dialog = PopupDialog.create().setSubtitle("删除").setCancelable(false)
                .setActions(new PopupContent.Actions() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        getViewModel().deleteDraft(info.getDraftType());
                        UserCenterLogHelper.reportClickWithDefaultSub(getDescription(), getImageUrl(),
                                "btn_delete_draft", "be_null", String.valueOf(info.getTimestamp()), "be_null",
                                getImpressionHelper());
                    }
                });

        UserCenterManager.getInstance().createPopup(getActivity(), dialog).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 10007 and RESULT_OK finishes the host activity.
        if (requestCode == 10007 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Sends the enter-page log once, when the page is first shown.
        UserCenterLogHelper.reportEnterPage(getDescription(), getImageUrl(), "be_null", getImpressionHelper());
    }

    @Override
    public void onPageDuration(long deltaTime) {
        super.onPageDuration(deltaTime);
        // Logs how long the page stayed visible, with the duration sent as a string.
        UserCenterLogHelper.reportStayPageWithEnterFrom(getDescription(), getImageUrl(), String.valueOf(deltaTime),
                "be_null", "be_null", getImpressionHelper());
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void bindData(DraftListFragment fragment, com.ss.android.homed.pm_usercenter.draft.DraftListFragmentViewModel viewModel, com.ss.android.homed.pi_basemodel.info.SpanHelper.SpanClickListener spanClickListener, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.initDataHelper(spanClickListener);
    }

    static void start(DraftListFragment fragment, com.ss.android.homed.pm_usercenter.draft.DraftListFragmentViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.start();
    }

    /**
     * Passes the callback to the view model's bindData, which hands it the loader.
     */
    static void loadDrafts(DraftListFragment fragment, com.ss.android.homed.pm_usercenter.draft.DraftListFragmentViewModel viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.bindData(callback);
    }

    /**
     * Forwards the id to the view model's deleteDraft.
     */
    static void deleteDraft(Object listener, DraftListFragmentViewModel viewModel, int id, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.deleteDraft(id);
    }

    static void nextDraftList(Object listener, DraftListFragmentViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.nextDraftList();
    }
}
