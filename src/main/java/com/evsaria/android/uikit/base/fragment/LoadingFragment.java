/*
 * Lays a lazily inflated state layer over a subclass's content so that loading, empty, error,
 * no-network, retry and progress states can cover or reveal it. onCreateView puts the subclass
 * layout at the bottom of a frame, and the layer comes from a ViewStub the first time
 * getLoadLayout is called. When the view model is a LoadingViewModel, onActivityCreated subscribes
 * to its LiveData, so values posted there drive the same show and toggle methods that callers can
 * also invoke directly. Each state method tells the layer which view to show and sets the
 * content's visibility; showContent hides the layer again. A delayed loading can be scheduled on
 * the content view and is cancelled only by showError, showEmpty and showContent.
 */
package com.evsaria.android.uikit.base.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.evsaria.android.uikit.R;
import com.evsaria.android.uikit.base.BaseFragment;
import com.evsaria.android.uikit.view.LoadLayout;

public abstract class LoadingFragment<VM extends ViewModel> extends BaseFragment<VM> {
    protected ViewGroup contentView;
    private LoadLayout loadLayout;
    /**
     * Zero is treated as "not set", so no background is applied to the layer when it is inflated.
     */
    private int loadBackgroundColor;
    /**
     * Held as one Runnable instance so that removeCallbacks matches the same object that was
     * posted; a new lambda per call would never be removed.
     */
    private final Runnable delayedLoading = this::showLoading;

    public LoadingFragment() {
    }

    public LoadingFragment(boolean isPlaceHolder) {
        super(isPlaceHolder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_loading_layout, container, false);
        contentView = (ViewGroup) inflater.inflate(getLayoutId(), frameLayout, false);
        // Index 0 makes the content the first child, drawn beneath anything else the frame holds,
        // such as the state layer.
        frameLayout.addView(contentView, 0);
        // Cleared because a recreated view has its own unused ViewStub, and the layer bound to the
        // old view must not be reused.
        loadLayout = null;
        rootView = wrapContent(frameLayout);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getViewLifecycleOwner needs the view, which exists by now, and the observers stop with
        // that view's lifecycle.
        onRefresh2();
    }

    // 从 ViewStub 中加载 LoadLayout
    private void onCoverClick() {
        View view = getView();
        // With no view the layer stays null, so getLoadLayout returns null and every state method
        // skips the layer and only changes content visibility.
        if (view == null) {
            return;
        }

        // A ViewStub inflates only once and then leaves the hierarchy, so this may run only while
        // loadLayout is null; getLoadLayout's check ensures that.
        loadLayout = (LoadLayout) ((ViewStub) view.findViewById(R.id.vs_load_layout)).inflate();
        // Applies a color that was set before the layer existed.
        if (loadBackgroundColor != 0) {
            loadLayout.setBackgroundColor(loadBackgroundColor);
        }
    }

    public void setLoadBackgroundColor(int loadBackgroundColor) {
        this.loadBackgroundColor = loadBackgroundColor;
        // Once the layer is inflated the color is applied at once; otherwise it is stored for
        // onCoverClick.
        if (loadLayout != null) {
            loadLayout.setBackgroundColor(loadBackgroundColor);
        }
    }

    // 监听 LoadingViewModel 中的各个状态
    private void onRefresh2() {
        // Only a LoadingViewModel is wired up; with any other view model the states change only
        // through direct calls.
        if (getViewModel() != null && getViewModel() instanceof LoadingViewModel) {
            LoadingViewModel viewModel = (LoadingViewModel) getViewModel();
            viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    toggleLoading(value);
                }
            });

            viewModel.getEmptyLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    showEmptyState(value);
                }
            });

            viewModel.getNoNetworkLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    showNoNetwork(value);
                }
            });

            viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, String>>() {
                @Override
                public void onChanged(Pair<Boolean, String> value) {
                    // The flag is unboxed to boolean, so a null pair or null flag is ignored; a
                    // null message is passed through.
                    if (value == null || value.first == null) {
                        return;
                    }
                    showErrorMessage(value.first, value.second);
                }
            });

            viewModel.getContentLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // The posted value is ignored, so any value, even false, shows the content.
                    showContent();
                }
            });

            viewModel.getRetryLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    toggleRetry(value);
                }
            });

            viewModel.getProgressLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    toggleProgress(value);
                }
            });
        }
    }

    public void retryLoading() {
        // Same screen as showEmpty, but a pending delayed loading is not cancelled here.
        showEmptyState(true);
    }

    /**
     * The loading view is shown for both flag values; isShow only says whether the content stays
     * visible beneath it, so callers pass false for a full-page load.
     */
    public void toggleLoading(boolean isShow) {
        if (getLoadLayout() != null) {
            getLoadLayout().showLoading();
        }
        if (contentView != null) {
            contentView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The flag goes to the layer, while the content is hidden in both cases.
     */
    public void showEmptyState(boolean isShow) {
        if (getLoadLayout() != null) {
            getLoadLayout().showEmptyView(isShow);
        }
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * As with loading, the retry view is shown for both flag values; isShow keeps the content
     * visible beneath it.
     */
    public void toggleRetry(boolean isShow) {
        if (getLoadLayout() != null) {
            getLoadLayout().showErrorView();
        }
        if (contentView != null) {
            contentView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Unlike toggleRetry, the flag is passed to showErrorView; the content is hidden either way.
     */
    public void showNoNetwork(boolean isShow) {
        if (getLoadLayout() != null) {
            getLoadLayout().showErrorView(isShow);
        }
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Behaves like toggleLoading: the loading view is shown and isShow decides whether the content
     * stays visible.
     */
    public void toggleProgress(boolean isShow) {
        if (getLoadLayout() != null) {
            getLoadLayout().showLoading();
        }
        if (contentView != null) {
            contentView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The content is hidden whatever the flag is.
     */
    public void showErrorMessage(boolean isShow, String message) {
        if (getLoadLayout() != null) {
            getLoadLayout().showErrorMessage(isShow, message);
        }
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    public void showLoading() {
        // false hides the content, giving a full-page loading view.
        toggleLoading(false);
    }

    /**
     * Shows the loading view only if no other state is shown before delayMills has passed.
     */
    public void showLoadingDelayed(long delayMills) {
        if (contentView != null) {
            // Removing first keeps at most one pending post, so each call restarts the timer:
            // after showLoadingDelayed(300), a showContent at 100 ms means loading never appears.
            contentView.removeCallbacks(delayedLoading);
            contentView.postDelayed(delayedLoading, delayMills);
        }
    }

    public void showError() {
        if (contentView != null) {
            contentView.removeCallbacks(delayedLoading);
        }
        // false hides the content, so the retry view fills the page.
        toggleRetry(false);
    }

    public void showEmpty() {
        if (contentView != null) {
            contentView.removeCallbacks(delayedLoading);
        }
        showEmptyState(true);
    }

    public void showContent() {
        if (contentView != null) {
            contentView.removeCallbacks(delayedLoading);
        }
        if (getLoadLayout() != null) {
            // The layer is hidden before the content is made visible, so no state view stays over
            // it.
            getLoadLayout().hideAll();
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    // 首次访问时才加载 LoadLayout
    public LoadLayout getLoadLayout() {
        // Inflated on first use; the result is still null if the fragment has no view yet.
        if (loadLayout == null) {
            onCoverClick();
        }
        return loadLayout;
    }
}
