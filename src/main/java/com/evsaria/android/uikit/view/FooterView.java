/*
 * A fixed-height list footer that shows one of five states: loading, finished, no network, empty
 * or error. It does this by toggling child views inflated from one layout. Each show method makes
 * its own state VISIBLE and sets the other four INVISIBLE, so exactly one state shows at a time.
 * The finish texts can be replaced at any time. An error-click handler can ask for a retry, which
 * switches the footer back to loading.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.R;

public class FooterView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Default finish text, applied in initView. setFinishText replaces it.
     */
    private String finishText = "没有数据了";
    /**
     * Held in the field; it reaches underFinishTextView only through setUnderFinishText.
     */
    private String underFinishText = "我们是有底线的";
    private View loadingView;
    private View finishView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private TextView finishTextView;
    private TextView underFinishTextView;

    /**
     * Return true when a retry has been started; the footer then switches to loading.
     */
    public interface ErrorClickListener {
        boolean shouldRetry();
    }

    public FooterView(Context context) {
        super(context);
        initView(context);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from both constructors, so the child views exist before any show or set method is
     * used.
     */
    public void initView(Context context) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 80668);
        if (fix.isSupported) {
            return;
        }

        setFocusableInTouchMode(false);
        // Full width and 36 dp tall, converted to pixels for the current display.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimenUtils.dip2Px(getContext(), 36.0F)));
        // attachToRoot is true, so the returned view is this FrameLayout and the lookups below
        // search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.footer_view, this, true);
        loadingView = view.findViewById(R.id.loading);
        finishView = view.findViewById(R.id.finish);
        noNetworkView = view.findViewById(R.id.nonetwork);
        emptyView = view.findViewById(R.id.empty);
        errorView = view.findViewById(R.id.error);
        finishTextView = view.findViewById(R.id.finish_text);
        underFinishTextView = view.findViewById(R.id.under_finish_text);
        finishTextView.setText(finishText);
    }

    public void showLoading() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 80662);
        if (fix.isSupported) {
            return;
        }
        loadingView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE, so a hidden state keeps its layout space; each method must
        // set all five views to keep one state showing.
        finishView.setVisibility(INVISIBLE);
        noNetworkView.setVisibility(INVISIBLE);
        emptyView.setVisibility(INVISIBLE);
        errorView.setVisibility(INVISIBLE);
    }

    public void showFinish() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 80665);
        if (fix.isSupported) {
            return;
        }
        loadingView.setVisibility(INVISIBLE);
        finishView.setVisibility(VISIBLE);
        noNetworkView.setVisibility(INVISIBLE);
        emptyView.setVisibility(INVISIBLE);
        errorView.setVisibility(INVISIBLE);
    }

    public void showNoNetwork() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 80663);
        if (fix.isSupported) {
            return;
        }
        loadingView.setVisibility(INVISIBLE);
        finishView.setVisibility(INVISIBLE);
        noNetworkView.setVisibility(VISIBLE);
        emptyView.setVisibility(INVISIBLE);
        errorView.setVisibility(INVISIBLE);
    }

    public void showEmpty() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 80670);
        if (fix.isSupported) {
            return;
        }
        loadingView.setVisibility(INVISIBLE);
        finishView.setVisibility(INVISIBLE);
        noNetworkView.setVisibility(INVISIBLE);
        emptyView.setVisibility(VISIBLE);
        errorView.setVisibility(INVISIBLE);
    }

    public void showError() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 80669);
        if (fix.isSupported) {
            return;
        }
        loadingView.setVisibility(INVISIBLE);
        finishView.setVisibility(INVISIBLE);
        noNetworkView.setVisibility(INVISIBLE);
        emptyView.setVisibility(INVISIBLE);
        errorView.setVisibility(VISIBLE);
    }

    public void setFinishText(String text) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 80664);
        if (fix.isSupported) {
            return;
        }
        finishText = text;
        // If this is called before initView binds the text view, initView still applies the stored
        // text.
        if (finishTextView != null){
            finishTextView.setText(finishText);
        }
    }

    public void setUnderFinishText(String text) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 80672);
        if (fix.isSupported) {
            return;
        }
        underFinishText = text;
        if (underFinishTextView != null){
            underFinishTextView.setText(underFinishText);
        }
    }

    public void setOnFooterErrorClick(ErrorClickListener listener) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 80674);
        if (fix.isSupported) {
            return;
        }
        // A null listener leaves any earlier click handler on errorView in place.
        if (listener != null) {
            errorView.setOnClickListener(v -> onErrorClick(listener, v));
        }
    }

    private void onErrorClick(ErrorClickListener listener, View v) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{listener, v}, this, patchRedirect, false, 80671);
        if (fix.isSupported) {
            return;
        }
        // Only a true result switches to loading; false leaves the error state showing.
        if (listener.shouldRetry()) {
            showLoading();
        }
    }

}
