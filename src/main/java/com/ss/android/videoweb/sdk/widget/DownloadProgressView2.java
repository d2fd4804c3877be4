/*
 * Adds colour-string backgrounds on top of the parent's resource backgrounds. Each colour is
 * parsed once when it is set. After the parent's setStatus has run, the matching colour, if any,
 * replaces the background with a flat GradientDrawable, so a set colour wins over a resource for
 * IDLE and FINISH. DOWNLOADING keeps the parent's handling.
 */
package com.ss.android.videoweb.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * The download button of the horizontal bottom bar, whose idle and finished backgrounds can take a
 * colour given as text (#RRGGBB).
 */
public class DownloadProgressView2 extends DownloadProgressView {
    /**
     * Null when unset or unparsable; the parent's resource background then stands.
     */
    private Integer idleBackgroundColor;
    private Integer finishBackgroundColor;

    public DownloadProgressView2(Context context) {
        this(context, null);
    }

    public DownloadProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIdleBackgroundColor(String color) {
        idleBackgroundColor = parse(color);
        if (getStatus() == Status.IDLE) {
            applyColor(idleBackgroundColor);
        }
    }

    public void setFinishBackgroundColorStr(String color) {
        finishBackgroundColor = parse(color);
        if (getStatus() == Status.FINISH) {
            applyColor(finishBackgroundColor);
        }
    }

    @Override
    public void setStatus(Status status) {
        super.setStatus(status);
        if (status == Status.IDLE) {
            applyColor(idleBackgroundColor);
        } else if (status == Status.FINISH) {
            applyColor(finishBackgroundColor);
        }
    }

    private void applyColor(Integer color) {
        if (color == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        setBackground(background);
    }

    /**
     * A string Color.parseColor rejects, or a null string, yields null instead of an exception,
     * and that colour is then simply not applied.
     */
    private static Integer parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
