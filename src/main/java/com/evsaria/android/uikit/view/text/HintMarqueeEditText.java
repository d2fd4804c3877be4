/*
 * Draws its own hint string with a separate paint on top of an EditText whenever the text is
 * empty. setHintString stores the string, caches its measured width and redraws. onDraw centers
 * the hint on a point half a width right of the left compound padding, so the hint starts at the
 * padding edge on the first line's baseline.
 */
package com.evsaria.android.uikit.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class HintMarqueeEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    //提示文字画笔
    public Paint hintPaint;

    //提示文本
    public String hintString = "";
    //提示文字长度
    public float hintWidth;
    //提示文字大小
    public float hintTextSize;
    //提示文字透明度
    public int hintAlpha;
    private Runnable callback;

    public HintMarqueeEditText(Context context) {
        super(context);
        initPaint();
    }

    public HintMarqueeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HintMarqueeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81867).isSupported) {
            return;
        }
        //创建画笔
        hintPaint = new Paint();
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(getHintTextColors().getDefaultColor());
        // setColor also sets the paint's alpha from the color, so hintAlpha is read only after the
        // last setColor call.
        hintPaint.setAlpha((int) getAlpha());
        hintPaint.setColor(0xFFBFC0C8);
        hintPaint.setTextSize(getTextSize());
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintTextSize = getTextSize();
        hintAlpha = hintPaint.getAlpha();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 81869).isSupported) {
            return;
        }
        super.onDraw(canvas);
        //如果没有文本内容，绘制提示文字
        if (TextUtils.isEmpty(getText().toString())) {
            //绘制提示文字
            if (Float.floatToRawIntBits(hintWidth) == 0 && hintString != null) {
                hintWidth = getPaint().measureText(hintString);
            }
            // Needed because hintPaint draws centered. Example: left padding 24 and width 100 give
            // x = 74, so the hint spans 24 to 124.
            float x = getCompoundPaddingLeft() + hintWidth / 2;
            if (hintString != null) {
                // getLineBounds returns the first line's baseline, so the hint sits where typed
                // text would.
                canvas.drawText(hintString, x, getLineBounds(0, null), hintPaint);
            }
        }
    }

    public void setHintString(String hintString) {
        if (PatchProxy.proxy(new Object[]{hintString}, this, changeQuickRedirect, false, 81868).isSupported) {
            return;
        }
        this.hintString = hintString;
        if (this.hintString != null) {
            hintWidth = getPaint().measureText(this.hintString);
        } else {
            hintWidth = 0;
        }
        invalidate();
    }

    public void cancelCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81871).isSupported) {
            return;
        }
        // Removes the stored runnable from the view's queue and forgets it.
        removeCallbacks(callback);
        callback = null;
    }

    public String getAnimHintString() {
        return this.hintString;
    }
}
