/*
 * A single-line text view that shows one entry of a list at a time and scrolls the next entry up
 * into its place. onMeasure caches padding, font metrics and a private paint. onSizeChanged
 * supplies a default entry if needed and passes the list to setTextContent, which builds showList
 * by fitting each entry to the width with an ellipsis. onDraw places upperText or lowerText
 * according to animationFraction. Clicks pass through a double-click aspect before handleClick
 * reports curIndex to the registered listener.
 */
package com.evsaria.android.uikit.view.search;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * 搜索框内自动滚动的view
 */

public class AutoVerticalSwitchTextView extends AppCompatTextView implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private int measuredWidth;
    private int measuredHeight;
    private int paddingRight;
    private int paddingLeft;
    private int paddingBottom;
    private int paddingTop;
    private int textY;
    private Paint.FontMetrics fontMetrics;
    /**
     * Baseline for text whose top sits at the top padding. onDraw moves text by multiples of this
     * value.
     */
    private float baselineY;
    private int switchDuration;
    public int idleDuration;
    private int segment;
    public String lowerText, upperText;
    private float lowerTextX;
    private float upperTextX;
    /**
     * 0 centres the text and 1 aligns it to the left; see setAlignment.
     */
    private int alignment;
    /**
     * Scroll progress read by onDraw: at 0 upperText is at rest, and at 1 lowerText has taken its
     * place.
     */
    public float animationFraction;
    public ValueAnimator animator;
    private Paint paint;
    public IndexChangeListener callback;
    /**
     * Index reported to the listener on click; it is set from outside through setCurIndex.
     */
    public int curIndex;
    private String ellipsis;
    private float ellipsisWidth;
    private TextUtils.TruncateAt truncateAt;
    private int iconSpacing;
    private Bitmap icon;
    private int iconOffsetY;
    public int listSize;
    private boolean animationEnabled;

    private float testTextSize;

    /**
     * Entries of contentList fitted to the current width, rebuilt by buildShowList.
     */
    public List<String> showList;
    private List<String> contentList;

    private Context context;

    protected AutoVerticalSwitchTextView() {
        super(null);
    }

    private void buildShowList() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81690).isSupported) {
            return;
        }
        List<String> list = new ArrayList<>();
        // A missing or empty source gives an empty showList, which makes onDraw draw nothing.
        if (contentList == null || contentList.size() == 0) {
            showList = list;
            return;
        }
        for (String text : contentList) {
            // Without an icon, no width is set aside for it. The width comes from the last
            // onMeasure, so it is zero before the first measure.
            int textAvailableWidth = measuredWidth - paddingLeft - paddingRight - iconWidth() - iconSpacing;
            float limitWidth = textAvailableWidth;
            float limitWidthForText = textAvailableWidth - ellipsisWidth;
            //没有足够宽度绘制文字，展示空串
            if (textAvailableWidth <= 0) {
                list.add("");
                continue;
            }
            //剩余可绘制文字空间能完全展示文字
            if (paint.measureText(text, 0, text.length()) < limitWidth) {
                list.add(text);
                continue;
            }
            //可绘制的文字宽度不足，只展示省略号
            if (limitWidthForText <= 0) {
                list.add(ellipsis);
                continue;
            }

            //计算可绘制文字个数
            int realTextSize = text.length();
            float[] textWidth = new float[realTextSize];
            paint.getTextWidths(text, 0, text.length(), textWidth);
            // END truncation, also used when no mode is set, adds an entry here. With any other
            // mode, a text that is too long gets no entry, so the indices of showList no longer match contentList.
            if (truncateAt == null || truncateAt == TextUtils.TruncateAt.END) {
                float drawnWidth = 0; //自上而下已经绘制的文字宽度
                int i = 0; //记录最多绘制的文字数，即拼接字符串的截取坐标
                // Example: 280 px available and a 12 px ellipsis leave 268 px. Character widths
                // are summed until the total passes 268, say at index 30. text.substring(0, 30)
                // plus the ellipsis is then kept, so the kept characters never exceed 268 px.
                while (i < realTextSize) {
                    drawnWidth += textWidth[i];
                    if (drawnWidth > limitWidthForText) {
                        list.add(text.substring(0, i) + ellipsis);
                        break;
                    }
                    i++;
                }
            }
        }
        showList = list;
    }

    /**
     * 计算文字大小
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, quickRedirect, false, 81691).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

        // The paint is copied once from the view's own paint, so setting CENTER alignment leaves
        // the base class drawing untouched. Its text size is still refreshed on every measure.
        testTextSize = getTextSize();
        if (paint == null) {
            paint = new Paint(getPaint());
            paint.setTextAlign(Paint.Align.CENTER);
        }
        paint.setTextSize(testTextSize);

        fontMetrics = paint.getFontMetrics();
        // Example: a font top of -20 with 4 px top padding puts the baseline 24 px below the top
        // of the view.
        baselineY = -1.0F * fontMetrics.top + paddingTop;

        //计算控件必要高度
        measuredHeight = paddingTop + paddingBottom + Math.round(fontMetrics.bottom - fontMetrics.top);

        //计算文字和图标之间定位方法
        //先找出字符的最中间的位置 (ascent + descent) / 2，这个值与baseline的距离为d1 = descent - (descent - ascent) / 2
        //那么就要将图标中心线移动到字符的最中间，纵向移动偏移量为 d1，同时还要加上图标高度的一半
        iconOffsetY = Math.round((fontMetrics.descent - fontMetrics.ascent) / 2F - fontMetrics.descent + iconHeight() / 2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, quickRedirect, false, 81697).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        //如果没有内容，展示默认值
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        // Falls back to one string resource so that an empty list still shows an entry. The list
        // is then refitted to the new width.
        if (contentList.isEmpty()) {
            contentList.add(getResources().getString(2131755241));
        }
        setTextContent(contentList);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, quickRedirect, false, 81698).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (showList.size() <= 0) {
            return;
        }

        //每次绘制都重新计算textX的值
        if (alignment == 0) {
            // Paint alignment is CENTER, so x is the centre of the text. Centred mode halves the
            // width left after padding and iconSpacing, using integer division. Left mode puts
            // each text's centre half its measured width past the padding, the icon and the
            // spacing.
            upperTextX = lowerTextX = (measuredWidth - paddingLeft - paddingRight - iconSpacing) / 2 + iconSpacing + paddingLeft;
        } else if (alignment == 1) {
            lowerTextX = paddingLeft + paint.measureText(lowerText) / 2 + iconWidth() + iconSpacing;
            upperTextX = paddingLeft + paint.measureText(upperText) / 2 + iconWidth() + iconSpacing;
        }

        // Example with baselineY 30: fraction 0 gives 30, so upperText is at rest, and 0.25 gives
        // 15, moving it up. At 0.5 the value is 0, which switches to lowerText drawn at 60, one
        // baseline step below. At 1 the value is -30, which puts lowerText at 30.
        textY = Math.round(2.0f * (baselineY * (0.5f - animationFraction)));
        if (textY > 0) {
            canvas.drawText(upperText, upperTextX, textY, paint);
        } else {
            canvas.drawText(lowerText, lowerTextX, textY + 2 * baselineY, paint);
        }
    }

    static final void handleClick(AutoVerticalSwitchTextView autoVerticalSwitchTextView, View v, JoinPoint c) {
        if (PatchProxy.proxy(new Object[]{autoVerticalSwitchTextView, v, c}, null, quickRedirect, true, 81687).isSupported) {
            return;
        }
        // This passes when curIndex is below listSize.
        if (autoVerticalSwitchTextView.listSize > autoVerticalSwitchTextView.curIndex && autoVerticalSwitchTextView.callback != null) {
            autoVerticalSwitchTextView.callback.onIndexChanged(autoVerticalSwitchTextView.curIndex);
        }
    }

    //添加响应点击事件逻辑
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 81692).isSupported) {
                return;
            }
            //点击逻辑经由双击拦截切面执行
            JoinPoint joinPoint = org.aspectj.a.b.b.a(joinPoints, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The aspect decides whether the runner is invoked. Only then does handleClick run and
            // notify the listener.
            aspect.aroundViewClick(new ClickJoinPointRunner(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81700).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        context = null;
        // The animator is cancelled only when one has been set, so detaching stops any pending or
        // running switch.
        if (animator != null)
            animator.cancel();
    }

    //点击时回调当前索引
    public interface IndexChangeListener {
        void onIndexChanged(int index);
    }
    //添加回调函数
    public void setCbInterface(IndexChangeListener listener) {
        this.callback = listener;
    }

    public void setSwitchDuration(int duration) {
        if (PatchProxy.proxy(new Object[]{duration}, this, quickRedirect, false, 81696).isSupported) {
            return;
        }
        this.switchDuration = duration;
        // This dereferences animator, so it must be called only after an animator has been
        // assigned; the same holds for setIdleDuration.
        animator.setDuration(switchDuration);
    }

    public void setIdleDuration(int duration) {
        if (PatchProxy.proxy(new Object[]{duration}, this, quickRedirect, false, 81688).isSupported) {
            return;
        }
        this.idleDuration = duration;
        animator.setStartDelay(idleDuration);
    }

    public void setAlignment(String align) {
        if (PatchProxy.proxy(new Object[]{align}, this, quickRedirect, false, 81685).isSupported) {
            return;
        }
        // Any value other than null or "left" centres the text; "right" and "center" both give 0.
        if (align == null || align.equals("left")) {
            alignment = 1;
        } else {
            alignment = 0;
        }
    }

    public void setTextContent(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 81694).isSupported) {
            return;
        }
        // A null or empty list is ignored, and the previous content is kept.
        if (list == null || list.size() == 0) {
            return;
        }
        contentList = list;
        buildShowList();
        // Each new list restarts the scroll with upperText at rest.
        animationFraction = 0.0f;
        listSize = showList.size();
        // A single entry sets both texts to itself, so a scroll would show the same text. With
        // more entries, upperText is entry 0 and lowerText is entry 1.
        if (listSize == 1) {
            lowerText = showList.get(0);
            upperText = showList.get(0);
            invalidate();
        } else {
            upperText = showList.get(0);
            invalidate();
            lowerText = showList.get(1);
        }
    }

    public int getCurIndex() {
        return curIndex;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public List<String> getShowList() {
        return showList;
    }

    public int getSegment() {
        return segment;
    }

    public void setAnimationEnable(boolean enable) {
        this.animationEnabled = enable;
    }

    public boolean getAnimationEnable() {
        return this.animationEnabled;
    }

    public void setCurIndex(int index) {
        this.curIndex = index;
    }

    /**
     * Without an icon both sizes are 0, so no room for an icon is reserved in the width or the
     * vertical offset.
     */
    private int iconWidth() {
        return icon == null ? 0 : icon.getWidth();
    }

    private int iconHeight() {
        return icon == null ? 0 : icon.getHeight();
    }

    /**
     * The cast to the type variable is unchecked, so any Throwable, checked ones included, is
     * thrown as is. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // joinPoints has no initializer, so the value set here at class load is not reset by its
        // later declaration.
        initJoinPoints();
    }
    private static JoinPoint.StaticPart joinPoints;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 81686).isSupported) {
            return;
        }
        org.aspectj.a.b.b bVar = new org.aspectj.a.b.b("AutoVerticalSwitchTextView.java", AutoVerticalSwitchTextView.class);
        // Describes the execution of the public onClick(View v) returning void, the static part
        // used in onClick.
        joinPoints = bVar.a("method-execution", bVar.a("1", "onClick", "com.evsaria.android.uikit.view.search.AutoVerticalSwitchTextView", "android.view.View", "v", "", "void"), 251);
    }
}
