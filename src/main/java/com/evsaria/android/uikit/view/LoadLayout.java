/*
 * Vertical scroll container that shows one of three states: a loading spinner, an empty view or an
 * error view, each inflated lazily from a ViewStub in view_load_layout the first time it is
 * needed. A show method first ensures its stub is inflated, makes the whole container VISIBLE and
 * sets the other inflated states GONE; hideAll makes the container GONE again. Text, image and
 * button-text setters store their values in fields that ensureEmptyLayout and ensureErrorLayout
 * apply at inflation, and also update the views directly once they exist, so setters work before
 * or after a state is shown. Retry buttons report through refreshListener.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bytedance.android.standard.tools.ui.UIUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.R;

public class LoadLayout extends NestedScrollView implements View.OnLayoutChangeListener {

    public static ChangeQuickRedirect quickRedirect;

    private ProgressBar progressBar;
    private ViewGroup loadingLayout;

    protected ViewGroup emptyLayout;
    private ImageView emptyImage;
    private TextView emptyTextView;
    private TextView emptyButton;
    private String emptyText;
    private String emptyButtonText;
    /**
     * Zero keeps the image from the inflated layout, because ensureEmptyLayout applies only
     * non-zero values.
     */
    private int emptyImageResource;

    protected ViewGroup errorLayout;
    /**
     * -1 keeps the error stub's own layout; any other value replaces the stub's layout resource
     * just before the error stub is inflated.
     */
    private int errorLayoutResource = -1;
    private ImageView errorImage;
    private TextView errorTextView;
    private TextView errorButton;
    private String errorText;
    private String errorButtonText;
    private int errorImageResource;

    public LoadLayout(Context context) {
        super(context);
        init();
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // When PatchProxy reports the call as supported the body is skipped; the other methods
        // here that start with the same check return early the same way, and the setters then
        // return proxy.result.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80771).isSupported) {
            return;
        }
        // Fill viewport stretches the inflated child to at least the visible height; the container
        // starts GONE and stays hidden until a show method runs.
        setFillViewport(true);
        setVisibility(GONE);
        // Inflating with attachToRoot true makes this layout the scroll view's child, and a
        // NestedScrollView accepts only one direct child.
        LayoutInflater.from(getContext()).inflate(R.layout.view_load_layout, this, true);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80767).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so each attach cycle holds exactly one
        // registration of this listener.
        addOnLayoutChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80788).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        removeOnLayoutChangeListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, quickRedirect, false, 80781).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void ensureLoadingLayout() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80770).isSupported) {
            return;
        }
        // ViewStub.inflate replaces the stub in the hierarchy, so the stub id cannot be found
        // after the first inflation; the null check on loadingLayout keeps this to one inflation.
        if (loadingLayout == null) {
            // view stub加载进来
            ViewStub viewStub = (ViewStub) findViewById(R.id.loadingStub);
            loadingLayout = (ViewGroup) viewStub.inflate();
            progressBar = (ProgressBar) loadingLayout.findViewById(R.id.pb_loading);
        }
    }

    public void ensureEmptyLayout() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80779).isSupported) {
            return;
        }
        if (emptyLayout == null) {
            //view stub加载进来
            ViewStub viewStub = (ViewStub) findViewById(R.id.emptyStub);
            emptyLayout = (ViewGroup) viewStub.inflate();
            emptyImage = emptyLayout.findViewById(R.id.iv_empty);
            emptyTextView = emptyLayout.findViewById(R.id.tv_empty);
            emptyButton = emptyLayout.findViewById(R.id.tv_empty_retry);
            emptyButton.setOnClickListener(new LoadLayout$1(this));
            // Values set before inflation are applied here; null or empty strings and a zero image
            // resource leave the layout's own defaults in place.
            if (!TextUtils.isEmpty(emptyText))
                emptyTextView.setText(emptyText);
            if (!TextUtils.isEmpty(emptyButtonText))
                emptyButton.setText(emptyButtonText);
            if (emptyImageResource != 0)
                emptyImage.setImageResource(emptyImageResource);
        }
    }

    public void ensureErrorLayout() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80776).isSupported) {
            return;
        }
        if (errorLayout == null) {
            //view stub加载进来
            ViewStub viewStub = (ViewStub) findViewById(R.id.errorStub);
            if (errorLayoutResource != -1) {
                viewStub.setLayoutResource(errorLayoutResource);
            }
            errorLayout = (ViewGroup) viewStub.inflate();
            errorImage = errorLayout.findViewById(R.id.iv_error);
            errorTextView = errorLayout.findViewById(R.id.tv_error);
            errorButton = errorLayout.findViewById(R.id.tv_error_retry);
            errorButton.setOnClickListener(new LoadLayout$2(this));
            // As with the empty layout, stored text and images reach the views here only when
            // non-empty or non-zero.
            if (!TextUtils.isEmpty(errorText))
                errorTextView.setText(errorText);
            if (!TextUtils.isEmpty(errorButtonText))
                errorButton.setText(errorButtonText);
            if (errorImageResource != 0)
                errorImage.setImageResource(errorImageResource);
        }
    }

    public void addTopPadding(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, quickRedirect, false, 80773).isSupported) {
            return;
        }
        // Adds to the current top padding, so repeated calls accumulate: starting from 0 with a 24
        // px status bar and height 48 gives 72, and a second call gives 144.
        int statusBarHeight = UIUtils.getStatusBarHeight(getContext());
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight + height, getPaddingRight(), getPaddingBottom());
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80768).isSupported) {
            return;
        }
        this.ensureLoadingLayout();
        // The container must become visible too, since init and hideAll leave it GONE.
        setVisibility(VISIBLE);
        if (loadingLayout != null)
            loadingLayout.setVisibility(VISIBLE);
        // Empty and error layouts may not be inflated yet, hence the null checks; only states that
        // exist are hidden.
        if (emptyLayout != null)
            emptyLayout.setVisibility(GONE);
        if (errorLayout != null)
            errorLayout.setVisibility(GONE);
    }

    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80780).isSupported) {
            return;
        }
        // Defaults to showing the retry button.
        showEmptyView(true);
    }

    public void showEmptyView(boolean showButton) {
        if (PatchProxy.proxy(new Object[]{new Byte(showButton ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 80778).isSupported) {
            return;
        }
        this.ensureEmptyLayout();
        setVisibility(VISIBLE);
        if (loadingLayout != null)
            loadingLayout.setVisibility(GONE);
        if (errorLayout != null)
            errorLayout.setVisibility(GONE);
        if (emptyLayout != null) {
            // INVISIBLE keeps the button's space, so the empty layout does not shift when the
            // button is hidden.
            emptyButton.setVisibility(showButton ? VISIBLE : View.INVISIBLE);
            emptyLayout.setVisibility(VISIBLE);
        }

    }

    public void showErrorView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80783).isSupported) {
            return;
        }
        showErrorView(true);
    }

    public void showErrorView(boolean showButton) {
        if (PatchProxy.proxy(new Object[]{new Byte(showButton ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 80769).isSupported) {
            return;
        }
        this.ensureErrorLayout();
        setVisibility(VISIBLE);
        if (loadingLayout != null)
            loadingLayout.setVisibility(GONE);
        if (emptyLayout != null)
            emptyLayout.setVisibility(GONE);
        if (errorLayout != null) {
            errorButton.setVisibility(showButton ? VISIBLE : View.INVISIBLE);
            errorLayout.setVisibility(VISIBLE);
        }
    }

    public void showErrorMessage(boolean showButtton, String message) {
        if (PatchProxy.proxy(new Object[]{new Byte(showButtton ? (byte) 1 : (byte) 0), message}, this, quickRedirect, false, 80782).isSupported) {
            return;
        }
        this.ensureErrorLayout();
        setVisibility(VISIBLE);
        if (loadingLayout != null)
            loadingLayout.setVisibility(GONE);
        if (emptyLayout != null)
            emptyLayout.setVisibility(GONE);
        if (errorLayout != null) {
            if (errorButton != null)
                errorButton.setVisibility(showButtton ? VISIBLE : View.INVISIBLE);
            // Overwrites the image and text on the views only; errorImageResource and errorText
            // keep their stored values.
            if (errorImage != null)
                errorImage.setImageResource(R.drawable.network_error_grey);
            if (errorTextView != null)
                errorTextView.setText(message);
            errorLayout.setVisibility(VISIBLE);
        }
    }

    public void hideAll() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80787).isSupported) {
            return;
        }
        // Making the container GONE hides all of its children; the loading and empty layouts are
        // also set GONE.
        setVisibility(GONE);
        if (loadingLayout != null)
            loadingLayout.setVisibility(GONE);
        if (emptyLayout != null)
            emptyLayout.setVisibility(GONE);

    }

    // 空布局的图
    public LoadLayout setEmptyImageResource(int resource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resource)}, this, quickRedirect, false, 80766);
        if (proxy.isSupported) {
            return (LoadLayout) proxy.result;
        }
        // Stored for ensureEmptyLayout and applied at once if the image view already exists;
        // returning this lets setters be chained.
        emptyImageResource = resource;
        if (emptyImage != null)
            emptyImage.setImageResource(resource);
        return this;
    }

    public LoadLayout setEmptyText(String text) {
        // Unlike most setters here, this one has no PatchProxy check and always runs its body.
        emptyText = text;
        if (emptyTextView != null) {
            emptyTextView.setText(text);
        }
        return this;
    }

    public LoadLayout setEmptyButtonText(String text) {
        emptyButtonText = text;
        if (emptyButton != null) {
            emptyButton.setText(text);
        }
        return this;
    }

    /**
     * 设置错误标题文本
     */
    public LoadLayout setErrorText(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, quickRedirect, false, 80774);
        if (proxy.isSupported) {
            return (LoadLayout) proxy.result;
        }
        errorText = text;
        if (errorTextView != null) {
            errorTextView.setText(text);
        }
        return this;
    }

    public LoadLayout setErrorImageResource(int resource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resource)}, this, quickRedirect, false, 80772);
        if (proxy.isSupported) {
            return (LoadLayout) proxy.result;
        }
        errorImageResource = resource;
        if (errorImage != null) {
            errorImage.setImageResource(resource);
        }
        return this;
    }

    public LoadLayout setErrorButtonText(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, quickRedirect, false, 80775);
        if (proxy.isSupported) {
            return (LoadLayout) proxy.result;
        }
        errorButtonText = text;
        if (errorButton != null)
            errorButton.setText(text);
        return this;
    }

    /**
     * Null means retry clicks do nothing; both retry buttons read this field when clicked.
     */
    public RetryListener refreshListener;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }

    /**
     * Both callbacks default to no-ops, so an implementation overrides only the retry it needs.
     */
    public interface RetryListener {
        default void onEmptyRetry() {

        }

        default void onErrorRetry() {

        }
    }

    public void setOnRefreshListener(RetryListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
