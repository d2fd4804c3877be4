/*
 * Gives subclasses a content area that can switch between loading, empty, error and normal content
 * states. initContentView inflates the subclass layout into a shared loading frame, optionally
 * under a toolbar container, and remembers it in contentView. After super.onCreate, four LiveData
 * streams from the view model are observed, each driving one state method. Each state method goes
 * through getLoadLayout, which inflates the LoadLayout from its ViewStub on first use and caches
 * it in loadLayout.
 */
package com.evsaria.android.uikit.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.R;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.view.LoadLayout;

public abstract class LoadingActivity<VM extends LoadingViewModel> extends BaseActivity<VM> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first getLoadLayout call inflates the stub.
     */
    private LoadLayout loadLayout;
    /**
     * Set only when getLayoutId() is non-zero, which is why every state method null-checks it.
     */
    private View contentView;
    public String title;

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79917).isSupported) {
            return;
        }
        int layoutId = getLayoutId();
        View contentView = null;
        if (layoutId != 0) {
            contentView = LayoutInflater.from(this).inflate(layoutId, null);
        }
        FrameLayout frameLayout = (FrameLayout) View.inflate(this, R.layout.layout_activity_global_load, null);
        // 判断是否有ToolBar
        if (hasToolBar()){
            LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_container_with_header, null);
            // 外层
            viewGroup.setId(getContentViewId());
            // The loading frame fills the container below the header.
            viewGroup.addView(frameLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Assigns the toolBar field inherited from BaseActivity from the header layout.
            toolBar = viewGroup.findViewById(R.id.tpl_head);
            // 组装
            if (contentView != null) {
                // Inserting at index 0 draws the content first, under anything the loading frame
                // already holds.
                frameLayout.addView(contentView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                this.contentView = contentView;
            }
            setContentView(viewGroup);
        } else {
            // Without a toolbar, the content view id goes on the frame itself, so
            // getContentViewId() always names the root view.
            frameLayout.setId(getContentViewId());
            if (contentView != null) {
                frameLayout.addView(contentView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                this.contentView = contentView;
            }
            setContentView(frameLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 79914).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        readFromPageId();
    }

    //读取viewmodel中是否有可获取的LiveData
    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79918).isSupported) {
            return;
        }
        if (getViewModel() != null) {
            if (getViewModel() instanceof LoadingViewModel) {
                LoadingViewModel loadingViewModel = (LoadingViewModel) getViewModel();
                // Binding to this activity as LifecycleOwner means values arrive only while it is
                // started, and observers are removed on destroy.
                loadingViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 79908).isSupported) {
                            return;
                        }
                        setLoading(value);
                    }
                });
                loadingViewModel.getEmptyLiveData().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 79909).isSupported) {
                            return;
                        }
                        setEmptyState(value);
                    }
                });
                loadingViewModel.getNoNetworkLiveData().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 79910).isSupported) {
                            return;
                        }
                        setErrorState(value);
                    }
                });
                // The emitted value is ignored, so any value, true or false, restores normal
                // content through showRetryState.
                loadingViewModel.getContentLiveData().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 79911).isSupported) {
                            return;
                        }
                        showRetryState();
                    }
                });
            }
        }
    }


    /**
     * Inflating replaces the ViewStub in the hierarchy, so a second findViewById would return
     * null. getLoadLayout prevents this by calling here only while loadLayout is null.
     */
    private void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79919).isSupported) {
            return;
        }
        //加载整体布局
        ViewStub loadingStub = findViewById(R.id.loadlayout_stub);
        loadLayout = (LoadLayout) loadingStub.inflate();
    }

    public void setLoading(boolean value) {
        if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79920).isSupported) {
            return;
        }
        getLoadLayout().showLoading();
        if (contentView != null) {
            contentView.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Content is hidden for both true and false. Only showRetryState or setLoading(true) makes it
     * visible again.
     */
    public void setEmptyState(boolean value) {
        if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79916).isSupported) {
            return;
        }
        getLoadLayout().showEmptyView(value);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void setErrorState(boolean value) {
        if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79912).isSupported) {
            return;
        }
        // Same rule as the empty state: the flag goes to LoadLayout, and content is hidden either
        // way.
        getLoadLayout().showErrorView(value);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void showRetryState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79915).isSupported) {
            return;
        }
        // Clears every overlay before showing content, so this is the path back from the loading,
        // empty and error states.
        getLoadLayout().hideAll();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lazily inflates on first use, so calling any state method before setContentView has run
     * would find no stub.
     */
    public LoadLayout getLoadLayout() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79913);
        if (patchProxyResult.isSupported) {
            return (LoadLayout) patchProxyResult.result;
        }
        if (loadLayout == null) {
            readFromActivityKey();
        }
        return loadLayout;
    }
}
