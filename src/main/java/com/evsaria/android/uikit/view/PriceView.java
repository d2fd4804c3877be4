/*
 * Draws up to three text runs on one baseline: a leading run (yangText), a price and a unit, each
 * with its own paint, size, colour and typeface. It can also draw a horizontal line across the
 * middle. init reads the attributes and builds the paints, and the setters change text, size or
 * weight and then ask for a new layout and a redraw. measureWidth places the runs left to right
 * and stores priceX and unitX for draw. When the width is too small it shortens the price with an
 * ellipsis or hides the view.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.R;
import com.evsaria.android.utils.FontUtil;

public class PriceView extends View {
    /**
     * Each method below first passes its arguments to PatchProxy with this field and its own
     * number. When the result reports isSupported, the method returns at once and the rest of its
     * body does not run. measureWidth and measureHeight return that result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint dividerPaint;
    private Paint yangPaint;
    private Paint pricePaint;
    private Paint unitPaint;
    /**
     * Cached metrics for each text paint, read by draw to place the baseline. They are only as
     * current as the last call that refreshed them after setTextSize.
     */
    private Paint.FontMetrics yangFontMetrics;
    private Paint.FontMetrics priceFontMetrics2;
    private Paint.FontMetrics unitFontMetrics;
    private String yangText;
    private String priceText;
    private String unitText;
    private boolean priceBold;
    private boolean yangBold;
    private boolean unitBold;

    // drawLine
    private float strokeWidth;
    private int dividerColor = 0xFFFA704A;
    private int yangColor = 0xFFFA704A;
    private int priceColor = 0xFFFA704A;
    private int unitColor = 0xFFFA704A;
    /**
     * Field initializers run after the View constructor returns, so getContext() is already set
     * here. These sp-based pixel sizes stay in place unless an attribute overrides them, because
     * readAttributes passes the current field as its fallback.
     */
    private float yangTextSize = DimenUtils.spToPx(getContext(), 12.0F);
    private float priceTextSize = DimenUtils.spToPx(getContext(), 20.0F);
    private float unitTextSize = DimenUtils.spToPx(getContext(), 12.0F);
    /**
     * Gap in pixels after the leading text. measureWidth adds it to priceX only when yangText is
     * non-empty, but it always counts it once in the total width.
     */
    private float spacing = 0;
    /**
     * These are x offsets from the left padding. measureWidth writes them and draw reads them, so
     * after a text change they are stale until the next measure.
     */
    private float priceX = 0;
    private float unitX = 0;
    /**
     * Width of "..." in pricePaint. It is used both to fit the shortened price and to end the line
     * before the ellipsis.
     */
    private float ellipsisWidth = 0;
    /**
     * True while measureWidth has set the view INVISIBLE for lack of room. A later measure sets
     * VISIBLE again only when this was true and the content now fits.
     */
    private boolean hiddenForWidth = false;
    private static final String ellipsizeString = "...";

    // 字体样式 0: 默认 1、2: FontUtil 字体
    private int yangStyle = 0;
    private int priceStyle = 0;
    private int unitStyle = 0;

    public PriceView(Context context) {
        super(context);
        init(null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Builds each text paint from the sizes, colours, styles and bold flags that readAttributes
     * leaves in the fields, so it must run after that call.
     */
    private void init(AttributeSet attrs) {
        if(PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 80886).isSupported) {
            return;
        }
        readAttributes(attrs);

        yangPaint = new Paint();
        yangPaint.setTextSize(yangTextSize);
        yangPaint.setColor(yangColor);
        yangPaint.setAntiAlias(true);

        yangFontMetrics = yangPaint.getFontMetrics();
        
        // Style 1 always sets a FontUtil typeface, bold or regular. Style 2 sets one only when
        // bold is on. Any other value, and every style while isInEditMode() is true, falls through
        // to the last branch, where bold means Typeface.DEFAULT_BOLD. So the layout editor never
        // calls FontUtil.
        if (yangStyle == 1 && !isInEditMode()) {
            if(yangBold) {
                FontUtil.applyDinBold(yangPaint);
            }
            else {
                FontUtil.applyDinRegular(yangPaint);
            }
        }
        else if (yangStyle == 2 && !isInEditMode()) {
            if (yangBold) {
                FontUtil.applyAvenirHeavy(yangPaint);
            }
        }
        else {
            if(yangBold) {
                yangPaint.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }


        pricePaint = new Paint();
        pricePaint.setTextSize(priceTextSize);
        pricePaint.setColor(priceColor);
        pricePaint.setAntiAlias(true);

        priceFontMetrics2 = pricePaint.getFontMetrics();

        if (priceStyle == 1 && !isInEditMode()) {
            if(priceBold) {
                FontUtil.applyDinBold(pricePaint);
            }
            else {
                FontUtil.applyDinRegular(pricePaint);
            }
        }
        else if (priceStyle == 2 && !isInEditMode()) {
            if (priceBold) {
                FontUtil.applyAvenirHeavy(pricePaint);
            }
        }
        else {
            if(priceBold) {
                pricePaint.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }



        unitPaint = new Paint();
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setColor(unitColor);
        unitPaint.setAntiAlias(true);

        unitFontMetrics = unitPaint.getFontMetrics();

        if (unitStyle == 1 && !isInEditMode()) {
            if(unitBold) {
                FontUtil.applyDinBold(unitPaint);
            }
            else {
                FontUtil.applyDinRegular(unitPaint);
            }
        }
        else if (unitStyle == 2 && !isInEditMode()) {
            if (unitBold) {
                FontUtil.applyAvenirHeavy(unitPaint);
            }
        }
        else {
            if(unitBold) {
                unitPaint.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        // Paint for the middle line. A strokeWidth of 0, which is the attribute default, makes
        // draw skip the line.
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(strokeWidth);
        dividerPaint.setColor(dividerColor);

        // Measured with the final price typeface, so it must come after the style block above;
        // setPriceTextSize measures it again.
        ellipsisWidth = pricePaint.measureText(ellipsizeString);
    }

    /**
     * When attrs is null nothing is read. The numbers passed to the getters are positions in the
     * int array, not attribute ids: for example, 3 is price_view_price_text and 17 is
     * price_view_yang_text_style. Adding, removing or reordering an entry means every index must
     * be updated.
     */
    private void readAttributes(AttributeSet attrs) {
        if(PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 80876).isSupported) {
            return;
        }

        if(attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    new int[]{
                            R.attr.color_divider,
                            R.attr.price_view_divider_stroke_width,
                            R.attr.price_view_price_bold,
                            R.attr.price_view_price_text,
                            R.attr.price_view_price_text_color,
                            R.attr.price_view_price_text_size,
                            R.attr.price_view_price_text_style,
                            R.attr.price_view_space_between_price_unit,
                            R.attr.price_view_unit_bold,
                            R.attr.price_view_unit_text,
                            R.attr.price_view_unit_text_color,
                            R.attr.price_view_unit_text_size,
                            R.attr.price_view_unit_text_style,
                            R.attr.price_view_yang_bold,
                            R.attr.price_view_yang_text,
                            R.attr.price_view_yang_text_color,
                            R.attr.price_view_yang_text_size,
                            R.attr.price_view_yang_text_style,
                    });

            priceText = typedArray.getString(3);
            yangText = typedArray.getString(14);
            unitText = typedArray.getString(9);
            // Colours fall back to the shared constant, not to the field. Sizes, spacing and bold
            // flags fall back to the current field values.
            priceColor = typedArray.getColor(4, 0xFFFA704A);
            yangColor = typedArray.getColor(15, 0xFFFA704A);
            unitColor = typedArray.getColor(10, 0xFFFA704A);
            priceTextSize = typedArray.getDimension(5, priceTextSize);
            yangTextSize = typedArray.getDimension(16, yangTextSize);
            unitTextSize = typedArray.getDimension(11, unitTextSize);
            spacing = typedArray.getDimension(7, spacing);
            priceBold = typedArray.getBoolean(2, priceBold);
            yangBold = typedArray.getBoolean(13, yangBold);
            unitBold = typedArray.getBoolean(8, unitBold);

            dividerColor = typedArray.getColor(0, 0xFFFA704A);
            strokeWidth = typedArray.getDimension(1, 0);

            priceStyle = typedArray.getInt(6, 0);
            yangStyle = typedArray.getInt(17, 0);
            unitStyle = typedArray.getInt(12, 0);

            typedArray.recycle();
        }
    }

    /**
     * Overrides draw rather than onDraw and calls super first, so the background lies under the
     * texts. When all three texts are empty nothing of its own is drawn, not even the line.
     */
    @Override
    public void draw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 80877).isSupported) {
            return;
        }
        super.draw(canvas);
        if(!TextUtils.isEmpty(yangText) || !TextUtils.isEmpty(priceText) || !TextUtils.isEmpty(unitText)) {
            float y = 0;
            int height = getHeight();
            // The baseline follows the largest of the three text sizes so the tallest text is
            // centred vertically; on a tie with unit, unit metrics are used. Each metric must be refreshed
            // whenever its size changes, as the size setters do.
            if(yangTextSize >= priceTextSize && yangTextSize > unitTextSize) {
                // Example: height 40, no top padding, ascent -20 and descent 5 give (40 + 5 + 20)
                // / 2 - 5 = 27.5. The glyphs then span 7.5 to 32.5, leaving 7.5 above and below. A
                // tie between yang and price that is larger than the unit, as with sizes 20, 20,
                // 12, picks the yang metrics.
                y = ((height + yangFontMetrics.descent - yangFontMetrics.ascent) / 2) + getPaddingTop() - yangFontMetrics.descent;
            }
            else if(priceTextSize > unitTextSize && priceTextSize > yangTextSize) {
                y = ((height + priceFontMetrics2.descent - priceFontMetrics2.ascent) / 2) + getPaddingTop() - priceFontMetrics2.descent;
            }
            else {
                y = ((height + unitFontMetrics.descent - unitFontMetrics.ascent) / 2) + getPaddingTop() - unitFontMetrics.descent;
            }
            // All runs share the baseline y. The yang text always starts at the left padding, and
            // the others start at the offsets measureWidth stored.
            if(!TextUtils.isEmpty(yangText)) {
                canvas.drawText(yangText, getPaddingLeft(), y, yangPaint);
            }
            if(!TextUtils.isEmpty(priceText)) {
                canvas.drawText(priceText, priceX + getPaddingLeft(), y, pricePaint);
            }
            if(!TextUtils.isEmpty(unitText)) {
                canvas.drawText(unitText, unitX + getPaddingLeft(), y, unitPaint);
            }
            // The line is drawn after the texts, so it lies over them, at half the measured height
            // using integer division.
            if(strokeWidth > 0) {
                // A price ending in "...", such as one shortened by measureWidth, gets a line that
                // stops ellipsisWidth before the right padding.
                if(priceText != null && priceText.endsWith(ellipsizeString)) {
                    canvas.drawLine(getPaddingLeft(), getMeasuredHeight()/2, getMeasuredWidth() - getPaddingRight() - ellipsisWidth, getMeasuredHeight()/2, dividerPaint);
                }
                else {
                    canvas.drawLine(getPaddingLeft(), getMeasuredHeight()/2, getMeasuredWidth() - getPaddingRight(), getMeasuredHeight()/2, dividerPaint);
                }
            }
        }
    }

    /**
     * A text change needs a new measure because priceX, unitX and any shortening are computed in
     * measureWidth. invalidate also asks for a redraw when the measured size turns out unchanged.
     */
    public void setPriceText(String priceText) {
        if(PatchProxy.proxy(new Object[]{priceText}, this, changeQuickRedirect, false, 80874).isSupported) {
            return;
        }
        this.priceText = priceText;
        requestLayout();
        invalidate();
    }

    public void setYangText(String yangText) {
        if(PatchProxy.proxy(new Object[]{yangText}, this, changeQuickRedirect, false, 80878).isSupported) {
            return;
        }
        this.yangText = yangText;
        requestLayout();
        invalidate();
    }

    public void setUnitText(String unitText) {
        if(PatchProxy.proxy(new Object[]{unitText}, this, changeQuickRedirect, false, 80887).isSupported) {
            return;
        }
        this.unitText = unitText;
        requestLayout();
        invalidate();
    }

    /**
     * The size setters update both the field and the paint and refresh the metrics in one step.
     * draw compares the size fields to choose which metrics to use, then relies on those metrics
     * for the baseline.
     */
    public void setYangTextSize(float yangTextSize) {
        if(PatchProxy.proxy(new Object[]{new Float(yangTextSize)}, this, changeQuickRedirect, false, 80884).isSupported) {
            return;
        }
        this.yangTextSize = yangTextSize;
        yangPaint.setTextSize(yangTextSize);
        yangFontMetrics = yangPaint.getFontMetrics();
        requestLayout();
        invalidate();
    }

    public void setPriceTextSize(float priceTextSize) {
        if(PatchProxy.proxy(new Object[]{new Float(priceTextSize)}, this, changeQuickRedirect, false, 80889).isSupported) {
            return;
        }
        this.priceTextSize = priceTextSize;
        pricePaint.setTextSize(priceTextSize);
        priceFontMetrics2 = pricePaint.getFontMetrics();
        ellipsisWidth = pricePaint.measureText(ellipsizeString);
        requestLayout();
        invalidate();
    }

    public void setUnitTextSize(float unitTextSize) {
        if(PatchProxy.proxy(new Object[]{new Float(unitTextSize)}, this, changeQuickRedirect, false, 80879).isSupported) {
            return;
        }
        this.unitTextSize = unitTextSize;
        unitPaint.setTextSize(unitTextSize);
        unitFontMetrics = unitPaint.getFontMetrics();
        requestLayout();
        invalidate();
    }

    /**
     * Only a true value touches the paint: it sets Typeface.DEFAULT_BOLD over whatever typeface
     * init chose. A false value only stores the flag.
     */
    public void setPriceBold(boolean priceBold) {
        if(PatchProxy.proxy(new Object[]{new Byte(priceBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80881).isSupported) {
            return;
        }
        this.priceBold = priceBold;
        if(this.priceBold) {
            pricePaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        requestLayout();
        invalidate();
    }

    public void setYangBold(boolean yangBold) {
        if(PatchProxy.proxy(new Object[]{new Byte(yangBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80882).isSupported) {
            return;
        }
        this.yangBold = yangBold;
        if(this.yangBold) {
            yangPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        requestLayout();
        invalidate();
    }

    public void setUnitBold(boolean unitBold) {
        if(PatchProxy.proxy(new Object[]{new Byte(unitBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80888).isSupported) {
            return;
        }
        this.unitBold = unitBold;
        if(this.unitBold) {
            unitPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Width is measured first. measureWidth also sets priceX and unitX, may rewrite priceText and
     * may change visibility.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 80875).isSupported) {
            return;
        }
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 80885).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * getDefaultSize gives the minimum width for an UNSPECIFIED spec and the spec size otherwise.
     * realWidth adds the three text widths, one spacing, both paddings and 0.5, so the int cast
     * rounds to the nearest pixel.
     */
    private int measureWidth(int widthMeasureSpec) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec)}, this, changeQuickRedirect, false, 80883);
        if(proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = getDefaultSize(getMinimumWidth(), widthMeasureSpec);

        float yangWidth = 0;
        float priceWidth = 0;
        float unitWidth = 0;
        priceX = 0;
        if(!TextUtils.isEmpty(yangText)) {
            yangWidth = yangPaint.measureText(yangText);
            // priceX and unitX start from 0 on each measure and move past each non-empty left
            // neighbour.
            priceX = spacing + yangWidth;
        }
        unitX = priceX;
        if(!TextUtils.isEmpty(priceText)) {
            priceWidth = pricePaint.measureText(priceText);
            unitX = priceX + priceWidth;
        }
        if(!TextUtils.isEmpty(unitText)) {
            unitWidth = unitPaint.measureText(unitText);
        }

        float realWidth = yangWidth + priceWidth + spacing + unitWidth + getPaddingRight() + getPaddingLeft() + 0.5F;

        // 宽度不够时截断价格并加省略号，截到空时隐藏控件
        boolean wasHidden = hiddenForWidth;
        hiddenForWidth = false;
        // Example: with result 100, realWidth 120, priceWidth 60 and ellipsisWidth 10, the other
        // parts take 60. The loop therefore keeps the longest prefix narrower than 30 and adds
        // "...". priceText itself is overwritten, so the next measure starts from the shortened
        // string.
        if(realWidth > result && priceText != null) {
            // i is the prefix length, starting one short of the full text. Reaching 0 hides the
            // view, so a one-character price that does not fit hides at once. An empty priceText
            // skips the loop.
            for (int i = priceText.length() - 1; i >= 0; --i) {
                if(i == 0) {
                    setVisibility(INVISIBLE);
                    hiddenForWidth = true;
                    break;
                }
                float priceChangedWidth = pricePaint.measureText(priceText, 0, i);
                if((priceChangedWidth + ellipsisWidth + realWidth - priceWidth < result)) {
                    priceText = priceText.substring(0, i) + ellipsizeString;
                    unitX = priceX + pricePaint.measureText(priceText);
                    break;
                }
            }
        }

        if(wasHidden && !hiddenForWidth) {
            setVisibility(VISIBLE);
        }

        // result is 0, for example, for an UNSPECIFIED spec with no minimum width; then the full
        // content width is used. Otherwise the width never exceeds result.
        if(result == 0) {
            return (int) realWidth;
        }
        return (int) Math.min(realWidth, result);
    }

    /**
     * An EXACTLY spec is returned as is. Otherwise the height is the tallest non-empty run
     * (descent minus ascent of its paint) plus both paddings and 0.5, capped at the spec size
     * unless that is 0. Example: runs of 26 and 16 px with 4 px padding each give (int) 34.5 = 34.
     */
    private int measureHeight(int heightMeasureSpec) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 80880);
        if(proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int result = getDefaultSize(getMinimumHeight(), heightMeasureSpec);

        if(mode == MeasureSpec.EXACTLY) {
            return result;
        }
        else {
            float yangHeight = 0;
            float priceHeight = 0;
            float unitHeight = 0;
            if(!TextUtils.isEmpty(yangText)) {
                yangHeight = yangPaint.descent() - yangPaint.ascent();
            }
            if(!TextUtils.isEmpty(priceText)) {
                priceHeight = pricePaint.descent() - pricePaint.ascent();
            }
            if(!TextUtils.isEmpty(unitText)) {
                unitHeight = unitPaint.descent() - unitPaint.ascent();
            }

            float realHeight = Math.max(Math.max(yangHeight, priceHeight), unitHeight) + getPaddingBottom() + getPaddingTop() + 0.5F;

            if(result == 0) {
                return (int) realHeight;
            }

            return (int) Math.min(realHeight, result);
        }
    }
}
