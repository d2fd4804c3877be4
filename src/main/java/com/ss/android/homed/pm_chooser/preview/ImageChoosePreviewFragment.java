/*
 * Shows a full-screen preview for a media chooser, with an image pager, a horizontal strip of
 * items below it, and a top bar holding back, select and finish controls. When the activity is
 * created, the fragment reads its launch arguments, builds the top bar, the strip and the pager,
 * and subscribes to four view-model streams. Only after that does it call setup on the view model,
 * so every observer is registered before the first values arrive. Page changes report the new
 * index to the view model, strip item changes move the pager, and pager adapter callbacks toggle
 * the bars. Finish hands the currently selected media to the chooser manager along with a call
 * code taken from the arguments.
 */
package com.ss.android.homed.pm_chooser.preview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.DefaultPositionViewPager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_chooser.R;
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl;
import com.ss.android.homed.pm_chooser.manager.ChooserManager;
import com.ss.android.homed.pm_chooser.preview.adapter.PreviewImageSelectedListAdapter;
import com.ss.android.homed.pm_chooser.preview.adapter.PreviewImageViewPagerAdapter;
import com.ss.android.homed.pm_chooser.preview.adapter.PreviewSelectionManager.SelectableMediaItem;
import com.ss.android.homed.pm_chooser.preview.adapter.SelectionCallback;
import com.ss.android.homed.pm_chooser.preview.adapter.SelectionListener;
import com.ss.android.homed.shell.mediamanager.MediaManager;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import java.util.List;

public class ImageChoosePreviewFragment extends LoadingFragment<ImageChooseViewModel4Fragment> implements View.OnClickListener {
    /**
     * Every page selection forwards its index to the view model; the observers below then redraw
     * from what the view model publishes.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int scrollState) {
        }
        @Override
        public void onPageSelected(int newIndex) {
            getViewModel().updateSelection(newIndex);
        }
        @Override
        public void onPageScrolled(int index, float offset, int offsetPixels) {
        }
    };

    /**
     * This listener is wired to the strip adapter and jumps the pager to the item's position
     * without animation. The null check covers callbacks that arrive before initViewPager, which
     * runs after initSelectedList.
     */
    private SelectionListener viewPagerCallback = new SelectionListener() {
        @Override
        public void onItemChanged(int oldId, SelectableMediaItem item) {
            if (imageViewPager != null) {
                imageViewPager.setCurrentItem(item.getPosition(), false);
            }
        }
    };
    /**
     * This callback is wired to the pager adapter, and every call flips the bars regardless of
     * position or item.
     */
    private SelectionCallback selectedListCallback = new SelectionCallback() {
        @Override
        public void onItemSelected(int position, SelectableMediaItem item) {
            toggleBars();
        }
    };

    /**
     * This is true while the top bar and strip are hidden. The items observer also reads it, so an
     * update does not reveal the strip while the bars are hidden.
     */
    public boolean barsHidden;
    public DefaultPositionViewPager imageViewPager;
    public PreviewImageViewPagerAdapter viewPagerAdapter;
    public PreviewImageSelectedListAdapter selectedListAdapter;
    public TextView finishButton;
    public LinearLayout selectedListContainer;
    public VirtualLayoutManager layoutManager;
    public TextView badgeView;
    /**
     * This is the base label of the finish button; the items observer appends the selected count
     * to it.
     */
    public String finishText;

    private RelativeLayout topBar;
    private ImageView backButton;
    private FrameLayout selectButton;
    private RecyclerView selectedRecyclerView;
    private DelegateAdapter delegateAdapter;

    /**
     * These four values are read from the arguments in onRefresh and passed to the view model's
     * setup.
     */
    private boolean isAllPreview;
    private int position;
    private int maxCount;
    private ILogParams logParams;
    /**
     * This code is passed to deliverImages on finish and stays 0 when no extra params are given.
     */
    private int callCode;

    @Override
    public int getLayoutId() {
        return 2131493290;
    }

    @Override
    public String getImageUrl() {
        return "page_pic_preview";
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // The show event is reported only when a select callback is registered, with getImageUrl's
        // string as its second argument.
        if (ChooserManager.getInstance().getSelectCallback() != null) {
            ChooserManager.getInstance().getSelectCallback().trackShow(getDescription(), getImageUrl(), "be_null", "be_null", "be_null", getImpressionHelper());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. Arguments must be read before initTopBar uses finishText, views must
        // exist before observers touch them, and setup runs last.
        onRefresh();
        onCoverClick();
        observeViewModel();
        initViewModel(this, getViewModel(), isAllPreview, position, maxCount, logParams);
    }

    static void initViewModel(ImageChoosePreviewFragment fragment, ImageChooseViewModel4Fragment viewModel, boolean isAllPreview, int position, int maxCount, ILogParams logParams) {
        viewModel.setup(isAllPreview, position, maxCount, logParams);
    }

    /**
     * Absent arguments leave the defaults: not all-preview, position 0, max count 0. Absent extra
     * params leave callCode at 0 and finishText at the default finish text.
     */
    private void onRefresh() {
        Bundle bundle = getArguments();
        // The default label is set before the bundle check, so the button always has text even
        // without arguments.
        finishText = getString(2131755071);
        if (bundle != null) {
            isAllPreview = bundle.getBoolean("is_all_preview", false);
            position = bundle.getInt("position", 0);
            maxCount = bundle.getInt("max_count", 0);
            logParams = LogParams.readFromBundle(bundle);
            Bundle params = bundle.getBundle("extra_params");
            if (params != null) {
                callCode = params.getInt("params_call_code", 0);
                // This falls back to the same default label when the key is absent.
                finishText = params.getString("params_choose_finish_text", getString(2131755071));
            }
        }
    }

    private void onCoverClick() {
        // The pager is built last, so the strip's callback can still see imageViewPager as null
        // during setup.
        initTopBar();
        initSelectedList();
        initViewPager();
    }

    private void initViewPager() {
        imageViewPager = (DefaultPositionViewPager) findView(R.id.view_pager);
        imageViewPager.addOnPageChangeListener(pageChangeListener);

        viewPagerAdapter = new PreviewImageViewPagerAdapter(getActivity(), selectedListCallback);
        // Both the pager adapter and the strip adapter are handed to the same withAdapter call as
        // data callbacks.
        bindPagerData(this, getViewModel(), viewPagerAdapter);
    }

    static void bindPagerData(ImageChoosePreviewFragment fragment, ImageChooseViewModel4Fragment viewModel, DataCallback dataBinder) {
        viewModel.withAdapter(dataBinder);
    }

    private void initTopBar() {
        topBar = (RelativeLayout) findView(R.id.img_preview_top);
        // Push the top bar below the status bar
        int startPadding = DimenUtils.getStatusBarHeight(getActivity());
        // The status-bar height is added on top of the existing top padding; for example, a 24px
        // bar over 8px padding gives 32px.
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + startPadding,
                topBar.getPaddingRight(), topBar.getPaddingBottom());

        backButton = topBar.findViewById(R.id.back);
        finishButton = topBar.findViewById(R.id.finish_button);
        finishButton.setText(finishText);
        // The button stays disabled until the items observer counts at least one selected item.
        finishButton.setEnabled(false);
        selectButton = topBar.findViewById(R.id.select_button);
        badgeView = topBar.findViewById(R.id.number_txt);

        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
    }

    private void initSelectedList() {
        selectedListContainer = (LinearLayout) findView(R.id.list_container);
        selectedRecyclerView = selectedListContainer.findViewById(R.id.recyclerview);

        layoutManager = new VirtualLayoutManager(getActivity(), VirtualLayoutManager.HORIZONTAL);
        layoutManager.setItemPrefetchEnabled(true);
        // The strip scrolls horizontally and prefetches three items ahead.
        layoutManager.setInitialPrefetchItemCount(3);

        delegateAdapter = new DelegateAdapter(layoutManager);
        selectedRecyclerView.setLayoutManager(layoutManager);

        selectedListAdapter = new PreviewImageSelectedListAdapter(getActivity(), viewPagerCallback);
        bindSelectedData(this, getViewModel(), selectedListAdapter);
        delegateAdapter.addAdapter(selectedListAdapter);

        selectedRecyclerView.setAdapter(delegateAdapter);
    }

    static void bindSelectedData(ImageChoosePreviewFragment fragment, ImageChooseViewModel4Fragment viewModel, DataCallback dataBinder) {
        viewModel.withAdapter(dataBinder);
    }

    private void observeViewModel() {
        getViewModel().getIndexData().observe(this, (index) -> {
            // The first emission attaches the adapter at that index, but only if the index is
            // non-negative; a negative first index leaves the pager empty until a later one
            // arrives. After that, each emission just refreshes the pager.
            if (imageViewPager.getAdapter() == null) {
                if (index >= 0) {
                    imageViewPager.setAdapter(index, viewPagerAdapter);
                }
            } else {
                viewPagerAdapter.notifyDataSetChanged();
            }
        });
        getViewModel().getItemsData().observe(this, (result) -> {
            if (result != null && result.getResult() != null) {
                // The diff result is applied to the strip adapter before the visibility and count
                // checks below, so those checks read the updated data.
                result.getResult().dispatchUpdatesTo(selectedListAdapter);
            }
            // The strip shows only when it has items and the bars are not hidden; INVISIBLE keeps
            // its space in the layout.
            if (selectedListAdapter.getItemCount() > 0 && !barsHidden) {
                selectedListContainer.setVisibility(View.VISIBLE);
            } else {
                selectedListContainer.setVisibility(View.INVISIBLE);
            }

            // The label shows the count in brackets, so a label of Next with 2 selected reads
            // Next(2); zero restores the plain label and disables the button.
            int count = selectedListAdapter.getSelectedCount();
            if (count > 0) {
                this.finishButton.setText(finishText + "(" + count + ")");
                this.finishButton.setEnabled(true);
            } else {
                this.finishButton.setText(finishText);
                this.finishButton.setEnabled(false);
            }
        });
        getViewModel().getSelectedPositions().observe(this, (indexes) -> {
            // The pair holds the previously current strip index and the newly current one; a
            // negative value means there is nothing to redraw on that side. Both are rebound with
            // the same payload, and the strip scrolls to bring the new one into view.
            if (indexes != null && indexes.length == 2) {
                int unselectedIndex = indexes[0];
                int selectedIndex = indexes[1];
                if (unselectedIndex >= 0) {
                    selectedListAdapter.notifyItemChanged(unselectedIndex, "NoImage");
                }
                if (selectedIndex >= 0) {
                    selectedListAdapter.notifyItemChanged(selectedIndex, "NoImage");
                    layoutManager.scrollToPosition(selectedIndex);
                }
            }
        });
        getViewModel().getSelectCountData().observe(this, (selectCount) -> {
            // The badge is hidden entirely at zero or below, and shows the count otherwise.
            if (selectCount > 0) {
                ImageChoosePreviewFragment.this.badgeView.setText(String.valueOf(selectCount));
                ImageChoosePreviewFragment.this.badgeView.setVisibility(View.VISIBLE);
            } else {
                ImageChoosePreviewFragment.this.badgeView.setVisibility(View.GONE);
            }
        });
    }

    private void toggleBars() {
        // The old value decides the action: if the bars were hidden they are shown, otherwise they
        // are hidden.
        boolean wasHidden = barsHidden;
        barsHidden = !barsHidden;
        if (wasHidden) {
            showBars();
        } else {
            hideBars();
        }
    }

    private void hideBars() {
        // The top bar is removed from layout, while the strip only turns invisible and keeps its
        // space.
        topBar.setVisibility(View.GONE);
        selectedListContainer.setVisibility(View.INVISIBLE);
    }

    private void showBars() {
        topBar.setVisibility(View.VISIBLE);
        // On showing, the strip becomes visible only if it has items, matching the rule in the
        // items observer.
        if (selectedListAdapter.getItemCount() > 0) {
            selectedListContainer.setVisibility(View.VISIBLE);
        } else {
            selectedListContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the result to canceled, so leaving by any path other than finish
        // reports a cancel.
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageViewPager != null) {
            // The listener is detached so the page-change callback no longer reaches the view
            // model after destruction.
            imageViewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onClick(View view) {
        if (backButton == view) {
            // Back sets a canceled result, asks the view model to finish, then reports the click
            // when a select callback exists.
            getActivity().setResult(Activity.RESULT_CANCELED);
            invokeFinish(this, getViewModel());
            if (ChooserManager.getInstance().getSelectCallback() != null) {
                ChooserManager.getInstance().getSelectCallback().trackShowDetailed(getDescription(), getImageUrl(), "be_null", "btn_return", "be_null", "be_null", "be_null", getImpressionHelper());
            }
        } else if (finishButton == view) {
            // Finish is the only path that sets RESULT_OK. It wraps the selected models from the
            // media manager and delivers them with callCode, without calling the view model's
            // finish.
            getActivity().setResult(Activity.RESULT_OK);
            List<IChooserModel> list = ChooserModelImpl.wrapper(MediaManager.getInstance().getSelectedModels());
            ChooserManager.getInstance().deliverImages(getActivity(), list, callCode);
            if (ChooserManager.getInstance().getSelectCallback() != null) {
                ChooserManager.getInstance().getSelectCallback().trackClickDetailed(getDescription(), getImageUrl(), "be_null", "btn_next", "be_null", "be_null", "be_null", getImpressionHelper());
            }
        } else if (selectButton == view) {
            // Select keeps the canceled result and asks the view model to toggle the selection;
            // the resulting counts come back through the observers.
            getActivity().setResult(Activity.RESULT_CANCELED);
            invokeClickSelect(this, getViewModel());
        }
    }

    static void invokeFinish(ImageChoosePreviewFragment fragment, ImageChooseViewModel4Fragment viewModel) {
        viewModel.finish();
    }

    static void invokeClickSelect(ImageChoosePreviewFragment fragment, ImageChooseViewModel4Fragment viewModel) {
        viewModel.toggleSelection();
    }
}
