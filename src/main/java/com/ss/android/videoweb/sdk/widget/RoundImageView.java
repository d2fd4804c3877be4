/*
 * Shows an image whose drawing passes are each wrapped by RoundCornerHelper calls before and after
 * the superclass pass: draw, onDraw and dispatchDraw. The helper also receives every size change
 * and the radius. An exception thrown by the superclass onDraw is caught, printed and reported as
 * a landing-page tracking event, so the paired after-call still runs.
 */
package com.ss.android.videoweb.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.widget.roundcorner.RoundCorner;
import com.ss.android.videoweb.sdk.widget.roundcorner.RoundCornerHelper;

import org.json.JSONObject;

public class RoundImageView extends AppCompatImageView implements RoundCorner {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the three-argument constructor, which the other constructors chain into, so it is
     * never null once construction finishes.
     */
    private final RoundCornerHelper roundHelper;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper = new RoundCornerHelper(this, attrs, defStyleAttr, 0);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 75418);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size is forwarded after the superclass has handled it.
        roundHelper.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 75417);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Each beforeDraw is matched by an afterDraw around the superclass draw; moving either
        // call outside that pair changes what the helper wraps.
        roundHelper.beforeDraw(canvas);
        super.draw(canvas);
        roundHelper.afterDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 75419);
        if (patchProxyResult.isSupported) {
            return;
        }
        roundHelper.beforeOnDraw(canvas);
        // Catching here keeps afterOnDraw running even when the superclass fails, so it stays
        // paired with beforeOnDraw.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            reportError(e.getMessage());
        }
        roundHelper.afterOnDraw(canvas);
    }

    /**
     * 父类onDraw方法抛出异常时，用于定位
     */
    private void reportError(String errorMassage) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{errorMassage}, this, changeQuickRedirect, false, 75421);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Builds {"ad_extra_data": {"errorMsg": message}}; when the message is null or empty, as
        // getMessage can be, errorMsg is left out and ad_extra_data is sent empty.
        JSONObject adExtraData = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(errorMassage)) {
                adExtraData.put("errorMsg", errorMassage);
            }
            jsonObject.put("ad_extra_data", adExtraData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "video_ad_round_image_eroor", "", jsonObject);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 75415);
        if (patchProxyResult.isSupported) {
            return;
        }
        roundHelper.beforeDispatchDraw(canvas);
        super.dispatchDraw(canvas);
        roundHelper.afterDispatchDraw(canvas);
    }

    @Override
    public void setRadius(float radius) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{radius}, this, changeQuickRedirect, false, 75416);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The radius is only passed to the helper here; any redraw is left to the helper.
        roundHelper.setRadius(radius);
    }

}
