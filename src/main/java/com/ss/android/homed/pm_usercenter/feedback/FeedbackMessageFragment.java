/*
 * Shows the user's feedback conversation in a bottom-anchored list, with a button that opens
 * FeedbackActivity. onActivityCreated initialises the view model with the page name and
 * description, reads log parameters from the arguments, builds the toolbar, list, empty view and
 * button, subscribes to view-model events, then restores from the saved Bundle. The adapter is
 * handed to the view model through provideHelper; a list-changed event redraws the whole adapter
 * and an empty event toggles the empty view. Page enter and stay events are reported under the
 * same page name.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import org.aspectj.lang.JoinPoint;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.feedback.adapter.FeedbackAdapter;
import com.ss.android.homed.pm_usercenter.feedback.adapter.FeedbackAdapterCallback;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager;

public class FeedbackMessageFragment extends LoadingFragment<FeedbackMessageViewModel4Fragment> implements View.OnClickListener, FeedbackAdapterCallback {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackAdapter adapter;
    public LinearLayout emptyView;
    public FixLinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private TextView submitButton;
    private ILogParams logParams;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 54830).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Order matters: views and the adapter must exist before observeViewModel, whose callbacks
        // use adapter and emptyView, and loadFromBundle runs only after the observers are in
        // place.
        getViewModel().init(getContext(), getImageUrl(), getDescription());
        onRefresh2();
        onCoverClick();
        observeViewModel();
        getViewModel().loadFromBundle(savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54826).isSupported) {
            return;
        }
        super.onResume();
        // recyclerView is assigned in onActivityCreated, which comes before onResume; adding here
        // and removing in onPause keeps the listener attached only while the page is resumed and
        // never added twice.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54831).isSupported) {
            return;
        }
        super.onPause();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54832).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        // Kept for the submit click, which passes these parameters on to FeedbackActivity.
        logParams = LogParams.readFromBundle(bundle);
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54825).isSupported) {
            return;
        }
        getToolBar().applyDefaultStyle();
        getToolBar().setShadowVisibility(View.GONE);
        getToolBar().setTitle("我的反馈");
        recyclerView = (RecyclerView) findView(R.id.message_list);
        initRecyclerView();

        emptyView = (LinearLayout) findView(R.id.empty_view);
        // Hidden until the view model's empty event reports true.
        emptyView.setVisibility(View.GONE);

        submitButton = (TextView) findView(R.id.message_submit_button);
        submitButton.setOnClickListener(this);
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54833).isSupported) {
            return;
        }
        this.layoutManager = new FixLinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Reverse layout puts position 0 at the bottom and fills upward, so the helper's first row
        // is drawn lowest.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FeedbackAdapter(DimenUtils.getScreenWidth(this.getActivity()), this);
        // The view model receives the adapter as its DataCallback, while this fragment is the
        // adapter's own callback.
        getViewModel().provideHelper(adapter);
        recyclerView.setAdapter(adapter);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54819).isSupported) {
            return;
        }
        getViewModel().getListChanged().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                handleListChanged(changed);
            }

            private void handleListChanged(Boolean changed) {
                if (PatchProxy.proxy(new Object[]{changed}, this, quickRedirect, false, 54812).isSupported) {
                    return;
                }
                // The Boolean is ignored; any emission, true or false, triggers a full rebind.
                adapter.notifyDataSetChanged();
            }
        });

        getViewModel().getEmpty().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEmpty) {
                handleEmptyChanged(isEmpty);
            }

            private void handleEmptyChanged(Boolean isEmpty) {
                if (PatchProxy.proxy(new Object[]{isEmpty}, this, quickRedirect, false, 54813).isSupported) {
                    return;
                }
                // True shows the empty view and false hides it; the list's own visibility is not
                // changed here.
                emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 54822).isSupported) {
            return;
        }

        // Only submitButton is registered with this listener, so any other view reaching here does
        // nothing.
        if (v == submitButton) {
            FeedbackActivity.start(getContext(), logParams);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_fragment_feedback_message;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // do nothing
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, quickRedirect, false, 54814).isSupported) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                adapter.getItemCount();
                layoutManager.findLastVisibleItemPosition();
            }
        }
    };

    @Override
    public void onPageDuration(long durationTime) {
        if (PatchProxy.proxy(new Object[]{new Long(durationTime)}, this, quickRedirect, false, 54823).isSupported) {
            return;
        }
        super.onPageDuration(durationTime);
        // Current page is the fixed name from getImageUrl, previous page comes from
        // getDescription, and the duration is sent as its decimal string.
        UserCenterLogHelper.reportStayPageParams(LogParams.create()
                .setCurPage(getImageUrl())
                .setPrePage(getDescription())
                .setStayTime(String.valueOf(durationTime)), getImpressionHelper());
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54824).isSupported) {
            return;
        }
        super.onFirstShow();
        UserCenterLogHelper.reportEnterPageParams(LogParams.create()
                .setCurPage(getImageUrl())
                .setPrePage(getDescription()), getImpressionHelper());
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getImageUrl() {
        // Fixed page name used as the current page in view-model init and in both log reports.
        return "page_my_feedback";
    }

    // Woven bodies of the view-model calls and the click, run through the Feedback*Job and
    // FeedbackMessageFragmentInvoker closures.
    static final void initAroundBody(FeedbackMessageFragment fragment, FeedbackMessageViewModel4Fragment viewModel, Context context, String cur,
            String pre, JoinPoint joinPoint) {
        viewModel.init(context, cur, pre);
    }

    /**
     * Same step as the loadFromBundle call in onActivityCreated; the fragment and join point
     * arguments go unused.
     */
    static final void initFragment(FeedbackMessageFragment fragment, FeedbackMessageViewModel4Fragment viewModel, Bundle bundle, JoinPoint joinPoint) {
        viewModel.loadFromBundle(bundle);
    }

    /**
     * Passes the callback to provideHelper, as initRecyclerView does with the adapter.
     */
    static final void bindDataCallback(FeedbackMessageFragment fragment, FeedbackMessageViewModel4Fragment viewModel, DataCallback callback,
            JoinPoint joinPoint) {
        viewModel.provideHelper(callback);
    }

    /**
     * Delegates to onClick, so only a view equal to the fragment's submitButton has any effect.
     */
    static final void setupView(FeedbackMessageFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onClick(view);
    }
}
