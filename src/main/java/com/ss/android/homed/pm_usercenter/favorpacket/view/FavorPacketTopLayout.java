/*
 * Draws the packet list page's top bar from three TextViews in one FrameLayout. The bar is placed
 * by gravity: back at the start, title centred, share at the end. onData stores the manager and
 * binds the title and share visibility. The scroll owner calls applyScrollAlpha to fade the title
 * and a white background together. Clicks pass through onClick, which runs the AspectJ around
 * advice of ViewDoubleClickInterceptAspect. handleClick then sends back or share to the listener,
 * reading the manager again at click time.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListManager;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.FavorPacketActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The top bar of the favour packet list page: back on the left, the page title in the middle and
 * share on the right. The title and the bar's background fade in as the header collapses.
 */
public class FavorPacketTopLayout extends FrameLayout implements DataCallback<FavorPacketListManager>, View.OnClickListener {
    /**
     * Describes onClick(View) as a method-execution join point. It is built once in the static
     * block and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    private final TextView backView;
    private final TextView titleView;
    private final TextView shareView;
    private FavorPacketListManager manager;
    private FavorPacketActionListener actionListener;

    public FavorPacketTopLayout(Context context) {
        this(context, null);
    }

    public FavorPacketTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = addText("返回", Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = addText("", Gravity.CENTER);
        shareView = addText("分享", Gravity.END | Gravity.CENTER_VERTICAL);
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        // Starts fully expanded: the title is invisible and the background transparent, while back
        // and share stay visible.
        applyScrollAlpha(0f);
    }

    private TextView addText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.BLACK);
        // 12dp of side padding turned into pixels: at density 3.0 this is 36px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity);
        addView(view, params);
        return view;
    }

    public void setAdapterClick(FavorPacketActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onData(FavorPacketListManager manager) {
        this.manager = manager;
        bindData();
    }

    /** Shows the packet list's title and whether it can be shared. */
    public void bindData() {
        FavorPacketList list = manager != null ? manager.getPacketList() : null;
        String title = list != null && list.getFavoritesListDetail() != null ? list.getFavoritesListDetail().getTitle() : null;
        // A missing or empty title falls back to the fixed default text, so the centre is never
        // blank once bound.
        titleView.setText(TextUtils.isEmpty(title) ? "我的收藏" : title);
        // Share shows only while the list has share info. handleClick checks the same condition
        // again before sharing.
        shareView.setVisibility(list != null && list.getShareInfo() != null ? VISIBLE : GONE);
    }

    /** p runs from 0 (header expanded) to 1 (collapsed). */
    public void applyScrollAlpha(float p) {
        // Clamps p into 0..1, so overscroll values such as -0.2 or 1.3 give 0 and 1.
        float alpha = Math.max(0f, Math.min(1f, p));
        titleView.setAlpha(alpha);
        // Alpha 0.5 gives (int) 127.5 = 127, a half-opaque white. p=1 gives 255, fully white.
        setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
    }

    @Override
    public void onClick(View view) {
        // Binds this layout, itself as the target and the clicked view to the static join point
        // for the advice.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        try {
            // The closure carries the layout, the view and the join point, the same three values
            // handleClick takes. The advice receives the click through it.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FavorPacketTopLayoutClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice cannot leave onClick directly, so they are
            // wrapped in a RuntimeException.
            throw new RuntimeException(throwable);
        }
    }

    static final void handleClick(FavorPacketTopLayout layout, View view, JoinPoint joinPoint) {
        // With no listener set, both buttons do nothing.
        if (layout.actionListener == null) {
            return;
        }
        if (view == layout.backView) {
            layout.actionListener.onBackClick();
        } else if (view == layout.shareView) {
            // The list is read again at click time, so share only goes ahead if share info still
            // exists then.
            FavorPacketList list = layout.manager != null ? layout.manager.getPacketList() : null;
            if (list != null && list.getShareInfo() != null) {
                layout.actionListener.onShare(list.getShareInfo());
            }
        }
    }

    static {
        Factory factory = new Factory("FavorPacketTopLayout.java", FavorPacketTopLayout.class);
        // The signature values describe the public onClick method of this class, with one View
        // parameter named "v" and a void return.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.view.FavorPacketTopLayout", "android.view.View", "v", "", "void"), 1);
    }
}
