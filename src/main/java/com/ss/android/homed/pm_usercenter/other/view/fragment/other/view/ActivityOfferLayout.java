/*
 * Shows one offer card built from a GoodsInfo and reports taps on it to an ActivityClickCallback.
 * Construction inflates the layout and binds its child views. bindData stores the item and fills
 * the views, and setAdapterClick supplies the receiver. Taps on the card or on its action view
 * reach onClick, which wraps them in an OfferLayoutClickClosure and hands them to
 * ViewDoubleClickInterceptAspect; the closure then calls onClick_AOP_ADJ to pick the callback
 * method. The stored GoodsInfo and callback are the state that binding and clicks share.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.other.adapter.business.ActivityClickCallback;
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActivityOfferLayout extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join point describing onClick, built once in the static initializer and reused to
     * make each click's runtime join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private ActivityClickCallback clickListener;

    private GoodsInfo offerInfo;

    private TextView subtitleView;
    private TextView actionView;
    private TextView titleView;
    private SimpleDraweeView coverImage;

    static {
        initJoinPoints();
    }

    /**
     * Builds onClickJoinPoint. When PatchProxy reports the call as supported, the body is skipped
     * and onClickJoinPoint stays null.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 63558).isSupported) {
            return;
        }
        Factory factory = new Factory("ActivityOfferLayout.java", ActivityOfferLayout.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ActivityOfferLayout",
                        "android.view.View", "", "", "void"), 77);
    }

    /**
     * Every constructor calls initView, so the child views exist before bindData or a click can
     * use them.
     */
    public ActivityOfferLayout(Context context) {
        super(context);
        initView(context);
    }

    public ActivityOfferLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActivityOfferLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setAdapterClick(ActivityClickCallback callback) {
        this.clickListener = callback;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 63560).isSupported) {
            return;
        }

        // Inflating with this as the parent attaches the layout to this FrameLayout and returns
        // this, so view below is the card itself.
        View view = LayoutInflater.from(context).inflate(R.layout.user_center_activity_offer_layout, this);
        bindViews(view);
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63561).isSupported) {
            return;
        }

        subtitleView = view.findViewById(R.id.sub_title);
        actionView = view.findViewById(R.id.action);
        titleView = view.findViewById(R.id.title);
        coverImage = view.findViewById(R.id.cover);

        // The whole card and the action view share this listener, and onClick_AOP_ADJ tells them
        // apart by view id.
        view.setOnClickListener(this);
        actionView.setOnClickListener(this);
    }

    public void bindData(GoodsInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 63562).isSupported) {
            return;
        }

        // The reference is stored before the null check, so binding null clears a previous item
        // and later taps then call no callback.
        offerInfo = data;

        if (data == null) return;

        titleView.setText(data.getGoodsId());
        subtitleView.setText(data.getYangText());
        actionView.setText(data.getUnitText());
        coverImage.setImageURI(data.getPriceText());
    }

    /**
     * Routes a tap: the action view calls onActivityChange, and any other view (the card itself)
     * calls onActivityClick, both with the bound item. In either case nothing happens unless both
     * a callback and a bound item are set.
     */
    static final void onClick_AOP_ADJ(ActivityOfferLayout layout, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{layout, v, joinPoint}, null, changeQuickRedirect, true, 63563).isSupported) {
            return;
        }

        if (v.getId() == R.id.action) {
            if (layout.clickListener != null && layout.offerInfo != null) {
                layout.clickListener.onActivityChange(layout.offerInfo);
            }
        } else {
            if (layout.clickListener != null && layout.offerInfo != null) {
                layout.clickListener.onActivityClick(layout.offerInfo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any Throwable from building the join point or from the aspect is rethrown unchanged
        // through sneakyThrow.
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 63559).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            // the click is handled by onClick_AOP_ADJ through the double-click interceptor
            aspect.aroundViewClick(new OfferLayoutClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. It never
     * returns; the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
