// Stand-in for the xelement picker's wheel widget (outside code): keeps its adapter, index and style and draws the current item with its label
package com.bytedance.ies.xelement.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.bytedance.ies.xelement.params.PickerCallback;
import com.bytedance.ies.xelement.picker.adapter.WheelAdapter;
import com.bytedance.ies.xelement.picker.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private PickerCallback localizeAdapter;
    private int currentIndex;
    private String label;
    private int textXOffset;
    private boolean cyclic;
    private int itemsVisibleCount = 7;
    private boolean alphaGradient;
    private int dividerColor;
    private DividerType dividerType = DividerType.FILL;
    private int textColorCenter = Color.BLACK;
    private int textColorOut = Color.GRAY;
    private boolean curvedEnabled;
    private float lineSpacingMultiplier = 1.6f;
    private int gravity = Gravity.CENTER;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /**
     * The listener is only stored: this stub never scrolls, so it never calls onItemSelected,
     * while a real wheel calls it when a scroll settles.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLocalizeAdapter(PickerCallback localizeAdapter) {
        this.localizeAdapter = localizeAdapter;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTypeface(Typeface font) {
        paint.setTypeface(font);
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        this.itemsVisibleCount = count;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
    }

    public void setCurvedEnabled(boolean curvedEnabled) {
        this.curvedEnabled = curvedEnabled;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * This draws only the current item and its label at the centre. The cyclic, visible count,
     * divider, outer colour, curve, spacing and gravity settings are stored but never used, while
     * a picker wheel also draws neighbouring items and dividers.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || currentIndex < 0 || currentIndex >= adapter.getItemsCount()) {
            return;
        }
        String text = String.valueOf(adapter.getItemAt(currentIndex)) + (label == null ? "" : label);
        paint.setColor(textColorCenter);
        canvas.drawText(text, getWidth() / 2f + textXOffset, getHeight() / 2f, paint);
    }
}
