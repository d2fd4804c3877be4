/*
 * Maps an animation fraction through a cubic Bezier curve running from (0,0) to (1,1) and shaped
 * by two control points. getInterpolation finds a curve parameter t by stepping through 4096
 * evenly spaced samples until the curve's x reaches the input, then returns the curve's y at that
 * t. The saved index lets rising inputs resume the scan where the last call stopped.
 */
package com.ss.android.homed.pm_notification.view.util;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BezierInterpolator implements Interpolator {
    public static ChangeQuickRedirect redirect;

    /**
     * Saves the scan position between calls; the scan restarts from 0 when the input falls below
     * it, and it resets to 0 once the output reaches 1.
     */
    private int searchIndex;

    private final PointF controlPoint1 = new PointF();

    private final PointF controlPoint2 = new PointF();

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        PointF pointF = this.controlPoint1;
        pointF.x = x1;
        pointF.y = y1;
        PointF pointF2 = this.controlPoint2;
        pointF2.x = x2;
        pointF2.y = y2;
    }

    @Override // android.animation.TimeInterpolator, android.view.animation.Interpolator
    public float getInterpolation(float input) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(input)}, this, redirect, false, 49531);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // Step t from the last match until the curve's x reaches the input
        int index = this.searchIndex;
        // If the sample before the saved index already reaches the input, the input went down and
        // the scan restarts at 0. With linear control points (1/3,1/3),(2/3,2/3) and a saved index
        // of 2048, input 0.2 meets sample 2047 at x≈0.4998 and resets.
        if (index > 0 && cubicBezier((((float) (index - 1)) * 1.0f) / 4096.0f, 0.0d, this.controlPoint1.x, this.controlPoint2.x, 1.0d) >= input) {
            index = 0;
        }
        float t = input;
        for (; index < 4096; index++) {
            // With those linear control points x(t)=t, so input 0.5 first matches at index 2048,
            // giving t=0.5 and an output of 0.5.
            t = (((float) index) * 1.0f) / 4096.0f;
            if (cubicBezier(t, 0.0d, this.controlPoint1.x, this.controlPoint2.x, 1.0d) >= input) {
                this.searchIndex = index;
                break;
            }
        }
        double value = cubicBezier(t, 0.0d, this.controlPoint1.y, this.controlPoint2.y, 1.0d);
        // Outputs above 0.999 snap to exactly 1 and clear the saved index, so the next animation
        // scans from 0.
        if (value > 0.999d) {
            value = 1.0d;
            this.searchIndex = 0;
        }
        return (float) value;
    }

    /**
     * Bernstein form of one coordinate. At t=0.5 the weights are 0.125, 0.375, 0.375 and 0.125, so
     * with p0=0, p3=1 and p1=p2=0.4 the result is 0.425.
     */
    public static double cubicBezier(double t, double p0, double p1, double p2, double p3) {
        double u = 1.0d - t;
        double tSquared = t * t;
        double uSquared = u * u;
        return (uSquared * u * p0) + (uSquared * 3.0d * t * p1) + (u * 3.0d * tSquared * p2) + (tSquared * t * p3);
    }
}
