/*
 * A text view that, after normal measuring, trims its measured height when its layout holds more
 * lines than maxLines shows, by the difference between the first and last laid-out lines'
 * descents.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AccuratePaddingTextView extends AppCompatTextView {
    public static ChangeQuickRedirect patchRedirect;
    public AccuratePaddingTextView(Context context) {

        super(context);
    }

    public AccuratePaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccuratePaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 80522).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This check reads getLayout after super.onMeasure, which is where the layout is built for
        // the current width; single-line text, or text that fits within maxLines, keeps its
        // measured height.
        if (this.getLayout().getLineCount() > 1 && this.getMaxLines() < this.getLayout().getLineCount()) {
            // e.g. a first-line descent of 12 and a last-line descent of 8 trim 4 pixels, while a
            // difference of zero or less leaves the height unchanged.
            int paddingBottom = this.getLayout().getLineDescent(0) - this.getLayout().getLineDescent(this.getLayout().getLineCount() - 1);
            if (paddingBottom > 0) {
                setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredHeight() - paddingBottom);
            }
        }
    }
}
