/*
 * Shows the nested debug map held by AdLpDebugViewModel as a draggable floating overlay. On attach
 * it sizes dragView, places it half a screen down, subscribes to the view model's LiveData and
 * creates a ViewDragHelper; each change then flows through onChanged, showInfo and buildInfoText
 * into infoView. A click toggles infoView and the panel width, and a long click copies the map as
 * JSON. Each layout or content update queues a RESET message that cancels any drag in progress,
 * and a released drag settles dragView against the nearer side edge.
 */
package com.ss.android.adlpwebview.debug;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.ClipboardUtils;
import com.ss.android.ad.utils.FullscreenUtils;
import com.ss.android.ad.utils.ToastHelper;
import com.ss.android.ad.utils.WeakHandler2;
import com.ss.android.adlpwebview.DebugFlags;
import com.ss.android.adlpwebview.R;
import com.ss.android.adlpwebview.log.AdLpLogger;
import com.ss.android.adlpwebview.utils.ScreenUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 浮动提示面板
 * <p>
 * 支持手势拖动效果
 */
public class AdLpDebugFloatPanel extends FrameLayout implements
        View.OnClickListener, View.OnLongClickListener, Observer,
        WeakHandler2.MessageListener {
    public static ChangeQuickRedirect patchRedirect;
    private TextView toggleText;
    private TextView infoView;
    public View dragView;
    /**
     * Created on the first attach and kept after detach, so re-attaching reuses the same helper
     * and callback.
     */
    public ViewDragHelper dragHelper;
    private InnerCallback dragCallback;

    /**
     * Starts as 0, which matches neither DebugState value, so the first click takes the else
     * branch into EXPANDED.
     */
    private int state;
    /**
     * Assigned in the instance initializer, so it is non-null before any callback runs.
     */
    private Handler handler;

    protected AdLpDebugFloatPanel() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 33238).isSupported) {
            return;
        }
        // EXPANDED hides infoView and COLLAPSED shows it; updateLayout then sets the matching
        // width.
        if (state == DebugState.EXPANDED) {
            state = DebugState.COLLAPSED;
            toggleText.setText(R.string.adlp_panel_debug_toggle_show);
            infoView.setVisibility(VISIBLE);
        } else {
            state = DebugState.EXPANDED;
            toggleText.setText(R.string.adlp_panel_debug_toggle_hide);
            infoView.setVisibility(GONE);
        }
        // A null activity is allowed here, because updateLayout then looks it up from the panel
        // itself.
        updateLayout(ScreenUtils.getActivityFromView(v));
    }

    @Override
    public boolean onLongClick(View v) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 33243);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }

        Activity activity = ScreenUtils.getActivityFromView(v);
        // Only a FragmentActivity can supply the shared AdLpDebugViewModel; otherwise the long
        // click is not consumed, and the toast appears only when DebugFlags.toastEnabled is on.
        if (!(activity instanceof FragmentActivity)) {
            if (DebugFlags.toastEnabled) {
                ToastHelper.showToast(activity, "activity type not match");
            }
            return false;
        }
        FragmentActivity fActivity = (FragmentActivity) activity;
        // ViewModelProviders returns the same view model for the same activity, so this reads the
        // map the panel observes.
        AdLpDebugViewModel viewModel = ViewModelProviders.of(fActivity).get(AdLpDebugViewModel.class);
        LiveData<Map<String, Map<String, Object>>> liveData = viewModel.getInfoLiveData();
        Map<String, Map<String, Object>> infoMap = liveData.getValue();
        if (infoMap == null) {
            return false;
        }
        // JSONObject wraps the inner maps as nested objects, so the copied text keeps the groups,
        // e.g. {"Group":{"key":"value"}}.
        String result = new JSONObject(infoMap).toString();
        ClipboardUtils.copy(activity, "landing debug info", result);
        AdLpLogger.logEvent("AdLpDebugFloatPanel", result);
        // This toast is shown after every successful copy, whatever DebugFlags.toastEnabled says.
        ToastHelper.showToast(activity, "已复制!!!");
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33234).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        Activity activity = ScreenUtils.getActivityFromView(this);
        // 初始化布局参数
        updateLayout(activity);
        // The starting top margin is half the screen height, for example 960 on a 1920-pixel
        // screen, written into the existing params object.
        ViewGroup.LayoutParams layoutParams = dragView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = ScreenUtils.getScreenHeight(activity) / 2;
        }

        // Without a FragmentActivity the panel neither observes data nor gets a drag helper, so it
        // shows no info and cannot be dragged.
        if (!(activity instanceof FragmentActivity)) {
            ToastHelper.showToast(activity, "activity type not match");
            return;
        }

        FragmentActivity fActivity = (FragmentActivity) activity;
        // 启动 Observer
        AdLpDebugViewModel viewModel = ViewModelProviders.of(fActivity).get(AdLpDebugViewModel.class);
        LiveData<Map<String, Map<String, Object>>> liveData = viewModel.getInfoLiveData();
        // Observing with the activity as owner ties updates to its lifecycle; onChanged then
        // receives each new map.
        liveData.observe(fActivity, this);

        // The guard keeps one helper across repeated attaches; EDGE_ALL turns on edge tracking for
        // all four sides.
        if (dragHelper == null) {
            if (dragCallback == null) {
                dragCallback = new InnerCallback();
            }
            dragHelper = ViewDragHelper.create(this, dragCallback);
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33245).isSupported) {
            return;
        }
        super.onDetachedFromWindow();

        // Pending resets are dropped first because the panel is leaving the window.
        handler.removeMessages(DebugInfoState.RESET);

        Activity activity = ScreenUtils.getActivityFromView(this);
        if (!(activity instanceof FragmentActivity)) {
            ToastHelper.showToast(activity, "activity type not match");
            return;
        }
        FragmentActivity fActivity = (FragmentActivity) activity;
        // 关闭 Observer
        AdLpDebugViewModel viewModel = ViewModelProviders.of(fActivity).get(AdLpDebugViewModel.class);
        LiveData<Map<String, Map<String, Object>>> liveData = viewModel.getInfoLiveData();
        // removeObservers with the activity removes every observer bound to that owner on this
        // LiveData, not only this panel.
        liveData.removeObservers(fActivity);
        // 关闭 drag
        if (dragHelper != null) {
            // abort stops any drag or settle animation still in progress.
            dragHelper.abort();
        }
    }

    private void updateLayout(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 33235).isSupported) {
            return;
        }
        // A null activity is looked up from the panel itself; if that also fails, nothing changes.
        if (activity == null) {
            activity = ScreenUtils.getActivityFromView(this);
        }
        if (activity == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = dragView.getLayoutParams();
        // Width is WRAP_CONTENT in EXPANDED and 52% of the screen width otherwise, truncated: 1080
        // * 0.52 = 561.6 becomes 561.
        layoutParams.width = (state == DebugState.EXPANDED ?
                ViewGroup.LayoutParams.WRAP_CONTENT : (int) ((float) ScreenUtils.getScreenWidth(activity) * 0.52f));
        dragView.setLayoutParams(layoutParams);

        // 布局更新后发送重置消息
        handler.removeMessages(DebugInfoState.RESET);
        // Removing first leaves at most one RESET queued, so a burst of updates cancels the drag
        // only once.
        handler.sendEmptyMessage(DebugInfoState.RESET);
    }

    /**
     * 启动初始化
     */
    {
        // Instance initializers run during construction, before the constructor body, so every
        // method sees a handler.
        handler = new WeakHandler2(this);
    }

    @Override
    public void onMessageReceived(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 33244).isSupported) {
            return;
        }
        if (msg == null) {
            return;
        }
        // Only RESET is handled; other message codes are ignored.
        switch (msg.what) {
            // 重置拖动状态
            case DebugInfoState.RESET:
                cancelDrag();
                break;
            default:
                break;
        }
    }

    private void cancelDrag() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33246).isSupported) {
            return;
        }
        // Before the first attach there is no helper, so a reset does nothing.
        if (dragHelper == null) {
            return;
        }
        // 在拖动视图偏移 5 像素处发送一次取消事件
        float x = dragView.getX() + 5;
        float y = dragView.getY() + 5;
        // Capturing first puts the helper into its dragging state, so the ACTION_CANCEL below
        // releases dragView through InnerCallback.onViewReleased, which settles it against an
        // edge, and then resets the helper.
        dragHelper.captureChildView(dragView, -1);
        final MotionEvent event = MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, x, y, 0);
        dragHelper.processTouchEvent(event);
        // The event was made here and is never passed to the view system, so it is recycled at
        // once.
        event.recycle();
    }

    /**
     * 显示面板信息
     */
    public void showInfo(Map<String, Map<String, Object>> infoMap) {
        if (PatchProxy.proxy(new Object[]{infoMap}, this, patchRedirect, false, 33240).isSupported) {
            return;
        }
        SpannableStringBuilder info = buildInfoText(infoMap);
        // TextUtils.isEmpty covers both a null result and an empty builder; buildInfoText returns
        // an empty builder when every group map is null or empty.
        if (TextUtils.isEmpty(info)) {
            infoView.setGravity(Gravity.CENTER);
            SpannableStringBuilder ssb = new SpannableStringBuilder()
                    .append("\nOops...\n");
            // For "\nOops...\n", which has length 9, the span covers indexes 1 to 8, so only the
            // word and its dots are italic and the newlines are not.
            ssb.setSpan(new StyleSpan(Typeface.ITALIC), 1,
                    ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoView.setText(ssb);
        } else {
            infoView.setGravity(Gravity.START | Gravity.TOP);
            infoView.setText(info);
        }

        // 信息更新后发送重置消息
        handler.removeMessages(DebugInfoState.RESET);
        handler.sendEmptyMessage(DebugInfoState.RESET);
    }

    // 规整 infoMap
    private SpannableStringBuilder buildInfoText(Map<String, Map<String, Object>> infoMap) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{infoMap}, this, patchRedirect, false, 33239);
        if (patchResult.isSupported) {
            return (SpannableStringBuilder) patchResult.result;
        }
        // Null or empty input gives null rather than an empty builder.
        if (infoMap == null || infoMap.isEmpty()) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (Map.Entry<String, Map<String, Object>> infoEntry : infoMap.entrySet()) {
            final String clazz = infoEntry.getKey();
            Map<String, Object> map = infoEntry.getValue();
            // Groups with no entries are skipped entirely, title included.
            if (map == null || map.isEmpty()) {
                continue;
            }
            // A blank line separates groups and is added only when the text already holds
            // something.
            if (ssb.length() > 0) {
                ssb.append('\n').append('\n');
            }
            ssb.append(clazz);
            // The span covers just the title appended above, e.g. a 7-character title spans from
            // length-7 to length.
            ssb.setSpan(new StyleSpan(Typeface.ITALIC | Typeface.BOLD),
                    ssb.length() - clazz.length(), ssb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object rawValue = entry.getValue();
                // A null value is shown as the text null.
                String value = (rawValue != null ? rawValue.toString() : "null");
                // A value over 60 characters is cut, e.g. a 75-character value shows its first 60
                // characters followed by an ellipsis.
                if (value.length() > 60) {
                    value = value.substring(0, 60) + "…";
                }
                ssb.append('\n').append(key).append(": ").append(value);
            }
        }
        return ssb;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 33236);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // The helper decides first whether the gesture becomes a drag; otherwise the FrameLayout
        // default applies.
        return (dragHelper != null && dragHelper.shouldInterceptTouchEvent(ev))
                || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 33237);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (dragHelper != null) {
            // Exceptions from the helper are printed and swallowed instead of reaching the caller.
            try {
                dragHelper.processTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event counts as handled while a view is captured, so the rest of the gesture keeps
        // arriving here.
        return (dragHelper != null && dragHelper.getCapturedView() != null)
                || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33233).isSupported) {
            return;
        }
        // continueSettling moves the settle animation started on release one step; invalidating
        // each frame keeps it going until it reports done.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 作为观察者，数据变化时更新面板显示
     */
    @Override
    public void onChanged(Object infoMap) {
        // The raw Map cast is unchecked; it relies on the declared type of the observed LiveData.
        showInfo((Map) infoMap);
    }

    private @interface DebugState {
        int EXPANDED = 0x221;
        int COLLAPSED = 0x2e4;
    }

    private @interface DebugInfoState {
        int RESET = 0x222;
    }

    /**
     * Limits dragging to dragView, lets it move freely while held and chooses where it rests on
     * release.
     */
    private class InnerCallback extends ViewDragHelper.Callback {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{child, new Integer(pointerId)}, this,
                    patchRedirect, false, 33228);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
            return child == dragView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Positions are not clamped during a drag, so the view can move past the panel's
            // bounds until onViewReleased corrects it.
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{child}, this, patchRedirect, false, 33230);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
            // A positive range lets the helper start a drag once the touch moves past the slop;
            // the range is the panel size minus the child size and is negative if the child is
            // larger.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{child}, this, patchRedirect, false, 33231);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx),
                    new Integer(dy)}, this, patchRedirect, false, 33229).isSupported) {
                return;
            }
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Copying left and top into the margins makes the next layout pass keep the dragged
            // position instead of moving the view back.
            final ViewGroup.LayoutParams layoutParams = changedView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.leftMargin = left;
                marginLayoutParams.topMargin = top;
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, patchRedirect,
                    false, 33232).isSupported) {
                return;
            }
            super.onViewReleased(releasedChild, xvel, yvel);
            if (dragHelper == null) {
                return;
            }
            // Release velocity is ignored; the resting point depends only on the position at
            // release.
            int finalTop = (int) releasedChild.getTop();
            int finalLeft = 0;  // 默认靠近左侧
            // The top is first raised to at least the status bar height, then lowered to at most
            // the bottom limit, so when both limits apply the bottom one wins.
            if (finalTop < FullscreenUtils.getStatusBarHeight(releasedChild.getContext())) {
                finalTop = FullscreenUtils.getStatusBarHeight(releasedChild.getContext());
            }
            if (finalTop > getMeasuredHeight() - releasedChild.getMeasuredHeight()) {
                finalTop = getMeasuredHeight() - releasedChild.getMeasuredHeight();
            }
            // Compares the child's center with the panel's center: with a 1080-wide panel and a
            // 400-wide child at left 500, 700 >= 540, so the child settles at left 680; otherwise
            // it settles at 0.
            if (releasedChild.getLeft() + releasedChild.getWidth() / 2 >=
                    getMeasuredWidth() / 2) {
                finalLeft = getMeasuredWidth() - releasedChild.getMeasuredWidth();
            }

            // settleCapturedViewAt only starts the animation; the invalidate leads to
            // computeScroll, which moves it along.
            dragHelper.settleCapturedViewAt(finalLeft, finalTop);
            postInvalidate();
        }
    }
}
