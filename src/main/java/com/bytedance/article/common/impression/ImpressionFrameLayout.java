/*
 * Forwards this FrameLayout's window, size and visibility callbacks, and the calls it gets from
 * ImpressionManager, to one ImpressionTracker owned by the view. Each constructor runs the
 * superclass constructor and then initHelper. initHelper and every overridden method first ask
 * PatchProxy with a fixed index, and they return at once when the result reports isSupported.
 * ImpressionManager hands over the item's ImpressionState through setImpressionConfig. It then
 * drives start, stop and recheck through the three onImpression methods.
 */
package com.bytedance.article.common.impression;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ImpressionFrameLayout extends FrameLayout implements ImpressionLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by initHelper. Every callback below except onVisibilityChanged dereferences it
     * without a null check.
     */
    private ImpressionTracker impressionHelper;

    public ImpressionFrameLayout(Context context) {
        super(context);
        initHelper();
    }

    public ImpressionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public ImpressionFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    /**
     * Any added constructor must also call this, or the forwarding methods would fail on a null
     * tracker.
     */
    private void initHelper(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5154).isSupported) {
            return;
        }
        impressionHelper = new ImpressionTracker(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this,
                changeQuickRedirect, false, 5161).isSupported) {
            return;
        }
        // The framework's own size handling runs first, and then the tracker gets both the new and
        // the old dimensions.
        super.onSizeChanged(w, h, oldw, oldh);
        impressionHelper.onLayoutChanged(w, h, oldw, oldh);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5153).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        impressionHelper.onAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5163).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        impressionHelper.onDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5155).isSupported) {
            return;
        }
        super.onStartTemporaryDetach();
        // A temporary detach only pauses the tracker, and onFinishTemporaryDetach resumes it, so
        // the full onDetach path is not taken.
        impressionHelper.onPause();
    }

    @Override
    public void onFinishTemporaryDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5164).isSupported) {
            return;
        }
        super.onFinishTemporaryDetach();
        impressionHelper.onResume();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (PatchProxy.proxy(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false,
                5156).isSupported) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // may be called from the super constructor before the helper exists
        if (impressionHelper != null)
            impressionHelper.onVisibilityChanged(visibility);
    }

    @Override
    public void setImpressionConfig(ImpressionState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 5158).isSupported) {
            return;
        }
        // Receives the state object that ImpressionManager.addImpression created or reused for
        // this view's item.
        impressionHelper.setImpressionConfig(state);
    }

    @Override
    public void onImpressionAttach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5159).isSupported) {
            return;
        }
        impressionHelper.onStart();
    }

    @Override
    public void onImpressionDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5160).isSupported) {
            return;
        }
        impressionHelper.onStop();
    }

    @Override
    public void onImpressionPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5157).isSupported) {
            return;
        }
        // ImpressionManager's data observers call this for every registered view on any data
        // change; here it only asks the tracker for a pending recheck.
        impressionHelper.markPendingRecheck();
    }
}
