/*
 * Draws a download button whose look follows a three-state status. setStatus swaps the background
 * resource and the text colour for the new state, and onDraw, only while downloading, paints a
 * rounded rect split at the progress percent before the text view draws its text on top. The
 * per-state resources and colours are kept in fields, so one set for another state takes effect on
 * the next matching setStatus. A resource id or colour of 0 means "not set" and leaves the current
 * background or text colour in place.
 */
package com.ss.android.videoweb.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The download button of a landing page: shows its text on the idle or finished background, and
 * while downloading fills the reached part of the button with the reached colour and the rest
 * with the unreached colour.
 */
public class DownloadProgressView extends AppCompatTextView {
    public enum Status {
        IDLE, DOWNLOADING, FINISH
    }

    /**
     * paint, rect and clip are reused by every onDraw rather than made per frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();
    private Status status = Status.IDLE;
    /**
     * Percent of the download, kept within 0..100 by setProgressInt.
     */
    private int progress;
    private int reachedColor = Color.parseColor("#FF2A90D7");
    private int unreachedColor = Color.parseColor("#FFE8E8E8");
    /**
     * A zero id means none set; setStatus then leaves the current background alone for IDLE and
     * FINISH.
     */
    private int idleBackgroundRes;
    private int finishBackgroundRes;
    private int downloadingBackgroundRes;
    private int idleTextColor;
    private int downloadingTextColor;
    private int finishTextColor;
    private int radius;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
    }

    /**
     * For IDLE or FINISH with no resource set, the background stays as it was. DOWNLOADING with no
     * resource clears the background, so only the progress fill from onDraw shows. The text colour
     * is re-applied in every case.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (status == Status.IDLE && idleBackgroundRes != 0) {
            setBackgroundResource(idleBackgroundRes);
        } else if (status == Status.FINISH && finishBackgroundRes != 0) {
            setBackgroundResource(finishBackgroundRes);
        } else if (status == Status.DOWNLOADING) {
            if (downloadingBackgroundRes != 0) {
                setBackgroundResource(downloadingBackgroundRes);
            } else {
                setBackground(null);
            }
        }
        applyTextColor();
        invalidate();
    }

    public Status getStatus() {
        return status;
    }

    public void setProgressInt(int progress) {
        // Clamps to 0..100, e.g. 130 becomes 100 and -5 becomes 0, so the fill never runs past
        // either edge.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setReachedColor(int color) {
        this.reachedColor = color;
        invalidate();
    }

    public void setUnreachedColor(int color) {
        this.unreachedColor = color;
        invalidate();
    }

    /**
     * Applies the resource at once only when already idle; otherwise it waits for setStatus(IDLE).
     */
    public void setIdleBackgroundRes(int res) {
        this.idleBackgroundRes = res;
        if (status == Status.IDLE) {
            setBackgroundResource(res);
        }
    }

    public void setFinishBackgroundRes(int res) {
        this.finishBackgroundRes = res;
        if (status == Status.FINISH) {
            setBackgroundResource(res);
        }
    }

    public void setDownloadingBackground(int res) {
        this.downloadingBackgroundRes = res;
        if (status == Status.DOWNLOADING) {
            setBackgroundResource(res);
        }
    }

    public void setIdleTextColor(int color) {
        this.idleTextColor = color;
        applyTextColor();
    }

    public void setDownloadingTextColor(int color) {
        this.downloadingTextColor = color;
        applyTextColor();
    }

    public void setFinishTextColor(int color) {
        this.finishTextColor = color;
        applyTextColor();
    }

    /** The text colour of the current status, when one was set. */
    private void applyTextColor() {
        // FINISH is the fallback branch of the choice. A colour value of 0 is treated as unset and
        // leaves the text colour unchanged.
        int color = status == Status.IDLE ? idleTextColor
                : status == Status.DOWNLOADING ? downloadingTextColor : finishTextColor;
        if (color != 0) {
            setTextColor(color);
        }
    }

    /**
     * Keeps the top and bottom padding and sets left and right to the same value.
     */
    public void setHorizonPadding(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setVerticalPadding(int padding) {
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
    }

    /**
     * Radius of the clip around the progress fill only; the background drawable is not rounded by
     * it.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only DOWNLOADING draws anything extra; IDLE and FINISH rely on their background.
        if (status == Status.DOWNLOADING) {
            rect.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.save();
            // Clipping to the rounded path keeps both fills inside the corners.
            canvas.clipPath(clip);
            paint.setColor(unreachedColor);
            canvas.drawRect(rect, paint);
            paint.setColor(reachedColor);
            // The fill width is width × progress / 100 as a float. For example, a 300px button at
            // 40 fills 0..120px with reachedColor, and the remaining 180px stays unreachedColor.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
            canvas.restore();
        }
        // The text is drawn last so that it sits on top of the fill.
        super.onDraw(canvas);
    }
}
