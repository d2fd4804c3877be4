// Stand-in for the Ultra Pull-To-Refresh line-drawing header (outside code): draws the given line segments in its colour, bright while refreshing and faint otherwise.
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;

public class StoreHouseHeader extends View implements PtrUIHandler {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<float[]> lines = new ArrayList<>();
    private boolean refreshing;

    public StoreHouseHeader(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    /** Each entry is one segment: {startX, startY, endX, endY}. */
    public StoreHouseHeader initWithPointList(ArrayList<float[]> pointList) {
        lines.clear();
        if (pointList != null) {
            lines.addAll(pointList);
        }
        float maxY = 0;
        for (float[] l : lines) {
            maxY = Math.max(maxY, Math.max(l[1], l[3]));
        }
        setMinimumHeight((int) maxY + getPaddingTop() + getPaddingBottom());
        invalidate();
        return this;
    }

    public StoreHouseHeader setTextColor(int color) {
        paint.setColor(color);
        invalidate();
        return this;
    }

    /**
     * The stub draws the segments as given, without scaling or animation, while the library's
     * header animates them with the pull and sweeps a light across them while refreshing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(refreshing ? 255 : 80);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (float[] l : lines) {
            if (l != null && l.length >= 4) {
                canvas.drawLine(l[0], l[1], l[2], l[3], paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        refreshing = true;
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        refreshing = false;
        invalidate();
    }
}
