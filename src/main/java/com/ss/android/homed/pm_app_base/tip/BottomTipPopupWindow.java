/*
 * Shows a tip bubble next to an anchor view and hides it with scale-and-fade animations. show
 * checks the anchor, sets up the bubble's click handling, skips a repeat of the key already shown,
 * updates the text and remeasures. computeArrowOffset then places the bubble and pads its content
 * for the arrow, and showDropDown or showAtPosition starts the entry animation and displays the
 * window. setHint, and show for a new key, hide the current bubble through hideWithAnimation,
 * whose end or cancel calls dismissSafely. currentKey, both animator sets and the measured sizes
 * are shared across these calls, and clearState resets them in onDismiss.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.input.InputBar;
import com.ss.android.homed.pm_app_base.R;
import com.evsaria.android.utils.common.AppContext2;

public class BottomTipPopupWindow extends PopupWindow implements View.OnLayoutChangeListener, PopupWindow.OnDismissListener,
        InputBar {

    /**
     * Every method here first passes its arguments to PatchProxy.proxy with this field. When the
     * result reports isSupported, the method returns that result, or nothing, and skips its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;

    // 根视图
    private View rootView;

    // 弹出框气泡根布局
    private LinearLayout normalTipLayout;

    // 箭头布局
    private FrameLayout arrowLayout;

    // 提示文案
    private TextView tipText;

    // 箭头
    private View arrowView;

    // 气泡内容容器，提供布局
    private LinearLayout richContentLayout;

    /**
     * Only the first constructor sets richTipLayout and richArrowView; with the second they stay
     * null.
     */
    private LinearLayout richTipLayout;
    private View richArrowView;

    // 关闭按钮
    private ImageView closeIcon;

    // 点击回调
    public Callback2 clickListener;

    // 当前箭头是否居中显示
    private boolean arrowCentered;

    // 需要显示的view的坐标
    private int[] location = new int[2];

    /**
     * Replaced on each show. A still-running set is cancelled first, so two sets never drive the
     * same view properties at once.
     */
    private AnimatorSet showAnimator;

    private AnimatorSet hideAnimator;

    /**
     * Key of the tip now tracked, or null after clearState. show compares it with the incoming key
     * to skip redisplaying the same tip.
     */
    private String currentKey;

    private boolean dismissed;

    // 箭头相对于气泡布局边缘的margin
    private int arrowMargin = (int) DimenUtils.dip2Px(AppContext2.getApplication2(), 5f);

    // 气泡布局离屏幕边的最小距离
    private int edgeMargin;

    // 相对于目标view纵向偏移量，正值上移，负值下移
    private int verticalOffset;

    // 屏幕宽度
    private int screenWidth;

    /**
     * Inflates the bottom_tips layout and sizes the window to the content's unconstrained measured
     * size; the vertical offset is fixed at 8 dp.
     */
    public BottomTipPopupWindow(Context context) {
        super(context);
        edgeMargin = (int) DimenUtils.dip2Px(context, 16);
        verticalOffset = (int) DimenUtils.dip2Px(context, 8);
        screenWidth = DimenUtils.getScreenWidth(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pm_app_base_bottom_tips, null);
        normalTipLayout = contentView.findViewById(R.id.tip_ll);
        tipText = normalTipLayout.findViewById(R.id.tv_tip);
        arrowView = normalTipLayout.findViewById(R.id.arrow_iv);
        arrowLayout = normalTipLayout.findViewById(R.id.arrow_ll);
        closeIcon = normalTipLayout.findViewById(R.id.iv_close);

        // richTip layout
        richTipLayout = contentView.findViewById(R.id.tip_rich_ll);
        richArrowView = richTipLayout.findViewById(R.id.arrow_rich_iv);
        richContentLayout = richTipLayout.findViewById(R.id.tip_container);

        setContentView(contentView);
        // Without this measure, the measured width and height read on the next lines would still
        // be zero.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(getContentView().getMeasuredWidth());
        setHeight(getContentView().getMeasuredHeight());
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Same setup with the newer layout. offset is in dp and becomes verticalOffset in pixels, so
     * offset 8 matches the first constructor. Only this constructor sets rootView.
     */
    public BottomTipPopupWindow(Context context, int offset) {
        super(context);

        edgeMargin = (int) DimenUtils.dip2Px(context, 16f);
        verticalOffset = (int) DimenUtils.dip2Px(context, offset);
        screenWidth = DimenUtils.getScreenWidth(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pm_app_base_popup_bottom_tip_new, null);

        normalTipLayout = rootView.findViewById(R.id.tip_common_layout);
        arrowLayout = rootView.findViewById(R.id.new_text_tip_arrow_layout_new);
        tipText = rootView.findViewById(R.id.text_tip_tv);
        arrowView = rootView.findViewById(R.id.text_tip_arrow_v);
        richContentLayout = rootView.findViewById(R.id.rich_content_layout_ll);
        closeIcon = rootView.findViewById(R.id.close_view);

        setContentView(rootView);

        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(rootView.getMeasuredWidth());
        setHeight(rootView.getMeasuredHeight());

        setFocusable(false);
        setOutsideTouchable(false);

        update();

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show(String key, View anchor, final String msg, boolean buttonShow) {
        if (PatchProxy.proxy(new Object[]{key, anchor, msg, new Byte(buttonShow ? (byte) 1 : (byte) 0)}, this,
                patchRedirect, false, 41826).isSupported) {
            return;
        }
        show(key, anchor, msg, false, true);
    }

    public void show(final String key, final View anchor, final String msg, final boolean buttonShow,
                     boolean arrowCentered) {
        if (PatchProxy.proxy(new Object[]{key, anchor, msg, new Byte(buttonShow ? (byte) 1 : (byte) 0),
                new Byte(arrowCentered ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 41825).isSupported) {
            return;
        }
        try {
            // 0. 目标view为空或未挂载到窗口时，不弹出气泡
            if (anchor == null || anchor.getWindowToken() == null || anchor.getContext() == null) {
                return;
            }

            // 1. 监听布局变化事件，在布局完成时可以获取到PopupWindow的高度
            getContentView().addOnLayoutChangeListener(this);
            // 2. 根据所传的内容初始化关闭按钮
            if (buttonShow) {
                closeIcon.setVisibility(View.VISIBLE);
                // The listener is set on the whole content view, so a tap anywhere on the bubble
                // dismisses it and reports the key and anchor, not only a tap on the close icon.
                getContentView().setOnClickListener(new ClickClosure(BottomTipPopupWindow.this, key, anchor));
            } else {
                closeIcon.setVisibility(View.GONE);
                // Clearing the listener stops a bubble without a close button from reporting an
                // earlier key when tapped.
                getContentView().setOnClickListener(null);
            }

            // 3. 判断该数据是否正在显示：若正在显示且数据无变化，直接返回；若有变化，先隐藏当前数据
            if (TextUtils.equals(currentKey, key)) {
                return;
            } else {
                // Hides the previous bubble while the window is still showing. The hide is cut
                // short, as its end would otherwise dismiss the bubble shown below for the new key.
                setHint(currentKey);
                if (hideAnimator != null && hideAnimator.isRunning()) {
                    hideAnimator.cancel();
                }
                currentKey = key;
            }

            // 4. 修改popupWindow的显示内容，并重新测量宽高
            if (!TextUtils.isEmpty(msg)) {
                tipText.setText(msg);
                tipText.requestLayout();
            }

            // Remeasured after the text change, so the window size and the measured sizes read
            // below match the new text.
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            setWidth(getContentView().getMeasuredWidth());
            setHeight(getContentView().getMeasuredHeight());

            // 5. 计算目标view的左上角坐标
            anchor.getLocationOnScreen(location);
            if (location == null || location.length <= 1 || normalTipLayout == null) {
                return;
            }

            // 6. 根据目标view和气泡布局计算当前气泡的位置，下拉显示时相对目标view偏移，否则按屏幕坐标显示
            int horizontalOffset = computeArrowOffset(location[0], anchor.getMeasuredWidth(),
                    arrowView.getMeasuredWidth(), getContentView().getMeasuredWidth());
            // The bubble's measured width and height become the animation pivot, which puts the
            // pivot at the bubble's bottom-right corner.
            int percentOffset = normalTipLayout.getMeasuredWidth();
            int arrowHalfWidth = normalTipLayout.getMeasuredHeight();

            if (arrowCentered) {
                showDropDown(percentOffset, arrowHalfWidth, normalTipLayout,
                        anchor, horizontalOffset);
            } else {
                // Turns the offset relative to the anchor into an absolute screen x.
                horizontalOffset = horizontalOffset + location[0];
                // Puts the bubble's bottom edge on the anchor's top edge: an anchor top at y 900
                // and a content height of 120 give y 780. This local shadows the verticalOffset
                // field, which this branch does not apply.
                int verticalOffset = location[1] - getContentView().getMeasuredHeight();
                showAtPosition(percentOffset, arrowHalfWidth, normalTipLayout,
                        anchor, horizontalOffset, verticalOffset);
            }
        } catch (Throwable throwable) {
            // Any failure while showing is printed and swallowed, so show never throws to its
            // caller.
            throwable.printStackTrace();
        }
    }

    /**
     * Starts the two-step entry animation and then shows the window below the anchor. The reset on
     * animation start keeps the bubble invisible until the animation brings it in.
     */
    private void showDropDown(final int percentOffset, final int arrowHalfWidth, View view,
                      View anchor, final int horizontalOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(percentOffset), new Integer(arrowHalfWidth), view, anchor,
                new Integer(horizontalOffset)}, this, patchRedirect, false, 41836).isSupported) {
            return;
        }
        // 1. 展示气泡布局时动画
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        Animator showAnim = createShowAnimator(view, percentOffset, arrowHalfWidth);
        Animator settleAnim = createSettleAnimator(view, percentOffset, arrowHalfWidth);
        showAnimator = new AnimatorSet();
        // The bubble pops and then settles: 150 ms scaling 0.6 to 1.1 while fading in, then 150 ms
        // back to 1.0, 300 ms in all.
        showAnimator.play(showAnim).before(settleAnim);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                if (PatchProxy.proxy(new Object[]{animation, new Byte(isReverse ? (byte) 1 : (byte) 0)}, this,
                        patchRedirect, false, 41816).isSupported) {
                    return;
                }
                // Applies the first frame's values (alpha 0, scale 0.6) at start, so the bubble is
                // not drawn at its final size and opacity before the first frame.
                resetAnimationState(view, percentOffset, arrowHalfWidth);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {}
        });
        showAnimator.start();

        // 2. 展示气泡布局
        try {
            // Branches on the arrowCentered field, not on show's parameter of the same name.
            if (arrowCentered) {
                // Centers the window on the anchor, then moves it left by arrowMargin. An anchor
                // of 200 px, a window of 300 px and arrowMargin 15 give x = -50 - 15 = -65. The
                // negative y offset makes the window overlap the anchor by verticalOffset pixels.
                showAsDropDown(anchor, (anchor.getMeasuredWidth() - getWidth()) / 2 - arrowMargin,
                        -verticalOffset, 8);
            } else {
                // Here horizontalOffset is the value from computeArrowOffset, relative to the
                // anchor's left edge.
                showAsDropDown(anchor, horizontalOffset, -verticalOffset, 8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same entry animation as showDropDown but places the window at absolute screen
     * coordinates. With LEFT|TOP gravity, x and y count from the screen's top-left corner.
     */
    private void showAtPosition(final int percentOffset, final int arrowHalfWidth, View view,
                              View anchor, final int horizontalOffset, final int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(percentOffset), new Integer(arrowHalfWidth), view, anchor,
                new Integer(horizontalOffset), new Integer(verticalOffset)}, this, patchRedirect, false, 41832).isSupported) {
            return;
        }
        // 1. 展示气泡布局时动画
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        Animator showAnim = createShowAnimator(view, percentOffset, arrowHalfWidth);
        Animator settleAnim = createSettleAnimator(view, percentOffset, arrowHalfWidth);
        showAnimator = new AnimatorSet();
        showAnimator.play(showAnim).before(settleAnim);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                if (PatchProxy.proxy(new Object[]{animation, new Byte(isReverse ? (byte) 1 : (byte) 0)}, this,
                        patchRedirect, false, 41817).isSupported) {
                    return;
                }
                resetAnimationState(view, percentOffset, arrowHalfWidth);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {}
        });
        showAnimator.start();

        // 2. 展示气泡布局
        try {
            // The anchor supplies only the window to attach to; the position comes entirely from
            // the two offsets.
            showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, horizontalOffset, verticalOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHint(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 41838).isSupported) {
            return;
        }
        try {
            if (TextUtils.equals(key, currentKey) && isShowing()) {
                hideWithAnimation();
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    private void hideWithAnimation() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41822).isSupported) {
            return;
        }
        // A running hide is cancelled before a new one is built, so only one hide set drives the
        // bubble at a time.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (normalTipLayout != null) {
            Animator hideAnim = createHideAnimator(normalTipLayout);
            hideAnimator = new AnimatorSet();
            hideAnimator.playTogether(hideAnim);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 41819).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // Both end and cancel lead to dismissSafely, so a hide that is cut short still
                    // tries to close the window.
                    dismissSafely();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 41818).isSupported) {
                        return;
                    }
                    super.onAnimationCancel(animation);
                    dismissSafely();
                }
            });
            hideAnimator.start();
        } else {
            // Without the bubble layout there is nothing to animate, so the window is dismissed at
            // once.
            dismissSafely();
        }
    }

    /**
     * Dismisses only when the content view's context is an Activity that is neither finishing nor
     * destroyed. With any other context, or no content view, the window is left as it is, and
     * exceptions are swallowed.
     */
    private void dismissSafely() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41833).isSupported) {
            return;
        }
        try {
            if (getContentView() != null) {
                Context context = getContentView().getContext();
                if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dismiss();
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns plain isShowing unless the patch hook supplies a result.
     */
    public boolean isShowing2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41831);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return isShowing();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(left), new Integer(top), new Integer(right),
                new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight),
                new Integer(oldBottom)}, this, patchRedirect, false, 41834).isSupported) {
            return;
        }
        // 设定PopupWindow的宽高
        setWidth(v.getMeasuredWidth());
        setHeight(v.getMeasuredHeight());
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41824).isSupported) {
            return;
        }
        // As the dismiss callback, this resets the state that show relies on.
        clearState();
    }

    private void clearState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41830).isSupported) {
            return;
        }
        if (getContentView() != null) {
            getContentView().removeOnLayoutChangeListener(this);
        }
        dismissed = true;
        // Clearing the key lets the next show with the same key display again instead of returning
        // early.
        currentKey = null;
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
    }

    /**
     * Puts the view in the entry animation's starting state, with the pivot at the given width and
     * height.
     */
    private void resetAnimationState(View view, int percentOffset, int arrowHalfWidth) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(percentOffset), new Integer(arrowHalfWidth)}, this,
                patchRedirect, false, 41820).isSupported) {
            return;
        }
        if (view != null) {
            view.setPivotX(percentOffset);
            view.setPivotY(arrowHalfWidth);
            view.setAlpha(0f);
            view.setScaleX(0.6f);
            view.setScaleY(0.6f);
        }
    }

    /**
     * Sets the pivot at once and returns a 150 ms linear set of scale and alpha changes. A null
     * view yields an empty set.
     */
    private Animator createShowAnimator(View view, int percentOffset, int arrowHalfWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(percentOffset),
                new Integer(arrowHalfWidth)}, this, patchRedirect, false, 41828);
        if (proxyResult.isSupported) {
            return (Animator) proxyResult.result;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (view != null) {
            view.setPivotX(percentOffset);
            view.setPivotY(arrowHalfWidth);

            Animator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1.1f);
            Animator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1.1f);
            Animator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

            animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
            animatorSet.setDuration(150);
            animatorSet.setInterpolator(new LinearInterpolator());
        }
        return animatorSet;
    }

    /**
     * Returns a 150 ms linear set that scales the view back from 1.1 to 1.0 around the same pivot;
     * a null view yields an empty set.
     */
    private Animator createSettleAnimator(View view, int percentOffset, int arrowHalfWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(percentOffset),
                new Integer(arrowHalfWidth)}, this, patchRedirect, false, 41821);
        if (proxyResult.isSupported) {
            return (Animator) proxyResult.result;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (view != null) {
            view.setPivotX(percentOffset);
            view.setPivotY(arrowHalfWidth);

            Animator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1f);
            Animator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1f);

            animatorSet.playTogether(scaleXAnim, scaleYAnim);
            animatorSet.setDuration(150);
            animatorSet.setInterpolator(new LinearInterpolator());
        }
        return animatorSet;
    }

    /**
     * The pivot is the center when arrowCentered is set, and otherwise the bottom-right corner,
     * matching the entry pivot. At 100 ms, the hide is shorter than either 150 ms entry step.
     */
    private Animator createHideAnimator(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 41823);
        if (proxyResult.isSupported) {
            return (Animator) proxyResult.result;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (view != null) {
            if (arrowCentered) {
                view.setPivotY(view.getMeasuredHeight()/2);
                view.setPivotX(view.getMeasuredWidth()/2);
            } else {
                view.setPivotY(view.getMeasuredHeight());
                view.setPivotX(view.getMeasuredWidth());
            }

            Animator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.6f);
            Animator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.6f);
            Animator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);

            animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
            animatorSet.setDuration(100);
            animatorSet.setInterpolator(new LinearInterpolator());
        }
        return animatorSet;
    }

    /**
     * 根据目标对象的位置计算气泡的横向offset，并设置箭头的偏移
     *
     * @param location     目标对象的原点坐标
     * @param anchorWidth  目标对象的宽度
     * @param arrowWidth   箭头的总宽度
     * @param contentWidth 气泡的宽度
     * @return 气泡相对目标对象的横向偏移
     */
    private int computeArrowOffset(int location, int anchorWidth, int arrowWidth, int contentWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(location), new Integer(anchorWidth),
                new Integer(arrowWidth), new Integer(contentWidth)}, this, patchRedirect, false, 41829);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // 0. 根据目标对象的宽度和气泡的宽度计算默认的offset值。此值使得气泡内容的中点和anchor对象中点重合
        int defaultOffset = (anchorWidth - contentWidth) / 2;

        // 1. 若左移后气泡左侧离屏幕小于边缘值，则修正offset使得气泡左侧距离边缘dp16
        if (defaultOffset + location < edgeMargin) {
            // This simplifies to defaultOffset = edgeMargin - location, putting the bubble's left
            // edge exactly edgeMargin from the screen's left.
            defaultOffset = defaultOffset + (edgeMargin - defaultOffset - location);
        }

        // 2. 若修正后offset值不足以使得气泡右侧距离屏幕大于边缘值，则尝试进一步左移offset，使得气泡右侧距离屏幕边缘距离dp16
        int rightLoc = defaultOffset + contentWidth + location;
        if (rightLoc > (screenWidth - edgeMargin)) {
            // Shifts left by the overshoot: with screen 1080 and margin 48, rightLoc 1100 shifts
            // by 68, so the right edge lands at 1032. Content wider than the screen minus both
            // margins is pushed back past the left margin.
            defaultOffset = defaultOffset - (rightLoc - screenWidth + edgeMargin);
        }

        // 3. 修正后计算箭头的offset
        ViewGroup.MarginLayoutParams arrowMLP = (ViewGroup.MarginLayoutParams) normalTipLayout.getLayoutParams();
        // Adds the bubble's left margin. This is the value returned and used as the window's x
        // offset relative to the anchor.
        int leftArrowLoc = defaultOffset + arrowMLP.leftMargin;

        // The anchor's half width, minus leftArrowLoc, minus the left margin again, minus half the
        // arrow width.
        int realArrowLoc = (int) (anchorWidth / 2.0f) - leftArrowLoc - arrowMLP.leftMargin - (int) (arrowWidth / 2.0f);
        int finalArrowLoc = realArrowLoc;

        if (arrowCentered) {
            // Example with arrowMargin 15, location 100, anchorWidth 80 and contentWidth 400: 100
            // < 160, so the padding is 100 + 40 - 60 = 80. Otherwise it is 200 - 60 = 140.
            finalArrowLoc = location < ((contentWidth - anchorWidth)/2) ?
                    location + anchorWidth/2 - 4 * arrowMargin :  contentWidth/2 - 4 * arrowMargin;
        }
        // The arrow offset is applied as the left padding of richContentLayout.
        richContentLayout.setPadding(finalArrowLoc, 0, 0, 0);

        return leftArrowLoc;
    }

    @Override
    public void setCallback(Callback2 callback2) {
        this.clickListener = callback2;
    }

    /**
     * Applies the same clamping as steps 0 to 2 of computeArrowOffset. It returns the clamped
     * offset itself and pads the given arrowLayout by anchorWidth/2 - offset - arrowWidth/2.
     */
    private int alignArrow(View arrowLayout, int anchorPosition, int anchorWidth, int arrowWidth, int rightViewWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrowLayout, Integer.valueOf(anchorPosition), Integer.valueOf(anchorWidth), Integer.valueOf(arrowWidth), Integer.valueOf(rightViewWidth)}, this, patchRedirect, false, 41755);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int offset = (anchorWidth - rightViewWidth) / 2;
        if (offset + anchorPosition < edgeMargin) {
            offset += (edgeMargin - offset - anchorPosition);
        }
        if (offset + anchorPosition + rightViewWidth > screenWidth - edgeMargin) {
            offset -= (offset + anchorPosition + rightViewWidth - screenWidth + edgeMargin);
        }
        arrowLayout.setPadding((int) (anchorWidth / 2f) - offset - (int) (arrowWidth / 2f), 0, 0, 0);
        return offset;
    }

    /**
     * Unlike clearState, this leaves currentKey and both animators untouched.
     */
    private void unregisterLayoutListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41756).isSupported) {
            return;
        }
        if (getContentView() != null) {
            getContentView().removeOnLayoutChangeListener(this);
        }
        dismissed = true;
    }
}
