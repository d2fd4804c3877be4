/*
 * Forwards the Window.Callback methods implemented here to the callback passed to the constructor.
 * Because the class is abstract, subclasses can override selected methods and let the rest pass
 * through, and any Window.Callback methods not implemented here, such as dispatchKeyEvent and
 * dispatchTouchEvent, must be supplied by concrete subclasses. Each method first hands its
 * arguments and its own id to PatchProxy.proxy. When the result reports isSupported, a returning
 * method returns that result cast to its type and a void method skips forwarding. Otherwise the
 * call and its return value go straight through to wrapped.
 */
package com.bytedance.apm.block.monitor;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public abstract class WindowCallbackWrapper implements Window.Callback {

    /**
     * Static, so one value is shared by all instances; each method reads it into a local and
     * passes it to PatchProxy.proxy with the arguments.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Receives every forwarded call and is protected so subclasses can call through after
     * intercepting. It is not null-checked, so a null delegate fails at the first call that
     * reaches it.
     */
    protected Window.Callback wrapped;

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The arguments are packed into an Object array for the proxy. If it reports isSupported,
        // the boxed Boolean it returns is the answer and the wrapped callback is never asked.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3224);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Same pattern as the key shortcut case: a supported proxy result decides whether the
        // trackball event counts as handled.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3215);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported proxy result replaces the wrapped callback's answer for generic motion
        // events.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3226);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.dispatchGenericMotionEvent(event);
    }

    /**
     * Only stores the delegate; nothing is called on it here.
     */
    public WindowCallbackWrapper(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The accessibility event reaches the wrapped callback only when the proxy does not report
        // isSupported.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3214);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // featureId is boxed as Integer to fit the argument array; a supported result is cast to
        // View and stands in for the wrapped panel view, and it may be null.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(featureId)}, this, changeQuickRedirect, false, 3221);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        return this.wrapped.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // featureId and menu travel together in the argument array, in the order of the
        // parameters.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(featureId), menu}, this, changeQuickRedirect, false, 3216);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // All three parameters go to the proxy in declaration order, and a supported Boolean
        // decides whether the panel is shown.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(featureId), view, menu}, this, changeQuickRedirect, false, 3225);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported result decides the return value alone; the wrapped callback then never
        // learns the menu opened.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(featureId), menu}, this, changeQuickRedirect, false, 3220);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Item selection is either answered by the proxy or forwarded unchanged with both
        // arguments.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(featureId), item}, this, changeQuickRedirect, false, 3210);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // For void callbacks the proxy result only gates forwarding: when isSupported is set, the
        // wrapped callback is not notified at all.
        if (!PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 3227).isSupported) {
            this.wrapped.onWindowAttributesChanged(attrs);
        }
    }

    @Override
    public void onContentChanged() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // An empty argument array is passed because this callback takes no parameters.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3213).isSupported) {
            this.wrapped.onContentChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The boolean is packed as a Byte, 1 for true and 0 for false, for the argument array; the
        // wrapped callback still receives the original boolean.
        if (!PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3217).isSupported) {
            this.wrapped.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onAttachedToWindow() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Attach notifications are suppressed for the wrapped callback when the proxy handles
        // them.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3211).isSupported) {
            this.wrapped.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Detach is gated the same way, so a supported proxy result stops the wrapped callback
        // from seeing it.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3228).isSupported) {
            this.wrapped.onDetachedFromWindow();
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // featureId is boxed as Integer alongside menu before the gate check.
        if (!PatchProxy.proxy(new Object[]{new Integer(featureId), menu}, this, changeQuickRedirect, false, 3212).isSupported) {
            this.wrapped.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public boolean onSearchRequested() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The no-argument search overload forwards to the matching overload on the wrapped
        // callback, not to the SearchEvent version.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3208);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The SearchEvent overload keeps its own id and forwards with the event unchanged.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{searchEvent}, this, changeQuickRedirect, false, 3222);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.wrapped.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported result is cast to ActionMode and returned in place of the wrapped callback's
        // mode, and it may be null.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 3209);
        if (patchProxyResult.isSupported) {
            return (ActionMode) patchProxyResult.result;
        }
        return this.wrapped.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // type is boxed as Integer after callback, and the two-argument overload on wrapped is
        // called when the proxy declines.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{callback, new Integer(type)}, this, changeQuickRedirect, false, 3218);
        if (patchProxyResult.isSupported) {
            return (ActionMode) patchProxyResult.result;
        }
        return this.wrapped.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The started mode is passed on unless the proxy reports isSupported.
        if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 3223).isSupported) {
            this.wrapped.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The finished mode is passed on under the same gate as onActionModeStarted.
        if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 3219).isSupported) {
            this.wrapped.onActionModeFinished(mode);
        }
    }
}
