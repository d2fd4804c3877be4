/*
 * Horizontal progress bar that paints a centered status line over itself and switches its
 * drawables and text color by an integer state from 0 to 5. setState and setStateAndProgress store
 * the state and let applyState choose the background, progress drawable, paint color and sometimes
 * the progress, then invalidate. onDraw then draws the bar and overlays the string that
 * getStateText picks for the stored state. Only the state 1 text includes a number, taken from
 * percent, which only setStateAndProgress updates. The Paint is built in init, so setTextSize
 * relies on init having run.
 */
package com.ss.android.adwebview.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.FullscreenUtils;

public class AdDownloadProgressBar extends ProgressBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused by every draw to measure the text without allocating a new Rect.
     */
    Rect textBounds;
    private Paint paint;
    private float textSize;
    private Context context;
    /**
     * States outside 0 to 5 leave the drawables as they were and show the state 0 text.
     */
    private int state;
    /**
     * Last progress passed to setStateAndProgress; setState leaves it unchanged.
     */
    private int percent;
    private int idleBackgroundRes;
    private int downloadingBackgroundRes;
    private int downloadingProgressDrawable;
    private int textColor;

    public AdDownloadProgressBar(Context context) {
        this(context, null);
    }

    public AdDownloadProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute gives the determinate horizontal bar rather than
        // a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        this.textBounds = new Rect();
        // In dp, converted in init and setTextSize; the resource setters change fields only and
        // take effect at the next init or setState.
        this.textSize = 16.0f;
        this.idleBackgroundRes = 2131233078;
        this.downloadingBackgroundRes = 2131233077;
        this.downloadingProgressDrawable = 2131233079;
        this.textColor = 2131100449;
        // Runs after the defaults above are assigned, so the first background and text size come
        // from them.
        init(context);
    }

    private void init(Context context) {
        // When PatchProxy.proxy reports isSupported the method returns without running its body;
        // the other methods that open with this guard behave the same way.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34328).isSupported) {
            return;
        }
        this.context = context;
        setIndeterminate(false);
        setIndeterminateDrawable(ContextCompat.getDrawable(this.context, android.R.drawable.progress_indeterminate_horizontal));
        // There is no progress drawable while idle, so only the background shows; applyState
        // installs one for states 1 to 4.
        setProgressDrawable(null);
        setBackgroundDrawable(context.getResources().getDrawable(this.idleBackgroundRes));
        // With a maximum of 100 the progress value is a percent, which matches the 100 and 0 that
        // applyState forces.
        setMax(100);
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setTextSize(FullscreenUtils.dip2Px(this.context, this.textSize));
        this.paint.setTypeface(Typeface.MONOSPACE);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 34330).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Drawn after super.onDraw so the text sits above the background and progress layers.
        drawStateText(canvas, getStateText(this.state));
    }

    private void drawStateText(Canvas canvas, String text) {
        if (PatchProxy.proxy(new Object[]{canvas, text}, this, changeQuickRedirect, false, 34331).isSupported) {
            return;
        }
        this.textBounds.set(0, 0, 0, 0);
        // Text bounds are relative to the baseline, so centerY is usually negative: on a 300 by 60
        // bar with bounds centerX 40 and centerY -10, the text starts at x 110 with its baseline
        // at y 40.
        this.paint.getTextBounds(text, 0, text.length(), this.textBounds);
        // Center the text in the bar
        canvas.drawText(text, (getWidth() >> 1) - this.textBounds.centerX(), (getHeight() >> 1) - this.textBounds.centerY(), this.paint);
    }

    /**
     * States 1 and 2 get the downloading drawables and white text (-1 is the opaque white color
     * int), with progress left as is. States 3 and 4 do the same but fill the bar to 100. States 0
     * and 5 empty the bar, remove the progress drawable and use the textColor resource.
     */
    private void applyState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 34329).isSupported) {
            return;
        }
        switch (state) {
            case 2:
            case 1:
                this.paint.setColor(-1);
                // Drawables are looked up from the resource fields on every call, so the resource
                // setters take effect at the next state change.
                setProgressDrawable(getResources().getDrawable(this.downloadingProgressDrawable));
                setBackgroundDrawable(getResources().getDrawable(this.downloadingBackgroundRes));
                return;
            case 4:
            case 3:
                setProgress(100);
                this.paint.setColor(-1);
                setProgressDrawable(getResources().getDrawable(this.downloadingProgressDrawable));
                setBackgroundDrawable(getResources().getDrawable(this.downloadingBackgroundRes));
                return;
            case 5:
            case 0:
                setProgress(0);
                // textColor holds a color resource id, not a color value, and is resolved here.
                this.paint.setColor(getResources().getColor(this.textColor));
                setProgressDrawable(null);
                setBackgroundDrawable(getResources().getDrawable(this.idleBackgroundRes));
                return;
            default:
                return;
        }
    }

    /**
     * Case 1 formats percent into its string; state 0 and any unknown state share one string.
     */
    private String getStateText(int state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 34332);
        if (result.isSupported) {
            return (String) result.result;
        }
        switch (state) {
            case 1:
                return getResources().getString(2131755387, Integer.valueOf(this.percent));
            case 2:
                return getResources().getString(2131755384);
            case 3:
                return getResources().getString(2131755385);
            case 4:
                return getResources().getString(2131755388);
            case 5:
                return getResources().getString(2131755389);
            case 0:
            default:
                return getResources().getString(2131755386);
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Unlike the other setters this applies at once, since the Paint already exists after
        // construction.
        this.paint.setTextSize(FullscreenUtils.dip2Px(this.context, this.textSize));
    }

    public void setTextColor(int textColor) {
        // Read only when state 0 or 5 is applied.
        this.textColor = textColor;
    }

    public void setIdleBackgroundRes(int res) {
        this.idleBackgroundRes = res;
    }

    public void setDownloadingBackgroundRes(int res) {
        this.downloadingBackgroundRes = res;
    }

    public void setDownloadingProgressDrawable(int downloadingProgressDrawable) {
        this.downloadingProgressDrawable = downloadingProgressDrawable;
    }

    /**
     * Progress is not touched for states 1 and 2, so the bar keeps whatever progress it had.
     */
    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 34327).isSupported) {
            return;
        }
        this.state = state;
        applyState(this.state);
        invalidate();
    }

    public void setStateAndProgress(int state, int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), new Integer(progress)}, this, changeQuickRedirect, false, 34333).isSupported) {
            return;
        }
        this.state = state;
        applyState(this.state);
        // Progress is set after applyState, so it overrides the 100 or 0 that applyState forces:
        // setStateAndProgress(3, 40) leaves the bar at 40 with the state 3 text.
        super.setProgress(progress);
        // The next draw formats this value into the state 1 text.
        this.percent = progress;
        invalidate();
    }
}
