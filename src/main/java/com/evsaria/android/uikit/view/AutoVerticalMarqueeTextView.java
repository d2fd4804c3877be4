/*
 * A single-line text view that cycles through strings, sliding each one up and out while the next
 * slides in and fades from transparent to opaque. setTexts and the first onMeasure turn the source
 * pairs into display lines fitted to the width. advance then picks the first current and next
 * strings and schedules a delayed start. The animator's update listener drives the transition
 * state, and its end listener moves to the next line, wrapping at the end, and schedules again.
 * start and stop follow attach, detach and window visibility, cancel pending starts and attach or
 * detach the animator's listeners, while onDraw paints according to state.
 */
package com.evsaria.android.uikit.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动竖向滚动TextView
 */
public class AutoVerticalMarqueeTextView extends AppCompatTextView {
    public static ChangeQuickRedirect patchRedirect;
    private int viewWidth;  //view宽度
    public float baseline;   //基准线y坐标
    public float currentY;   //动画进行时，当前文字坐标
    public float animationProgress;  //动画进度
    public int newTextAlpha;   //新入item透明度
    public int oldTextAlpha = 255;   //旧item透明度

    public int textIndex; //正在播放的条目下标
    public String currentText;    //当前正在播放的条目
    public String nextText;       //下一个要播放的条目
    private Paint currentPaint;   //当前条目paint
    private Paint nextPaint;      //下一个条目paint

    private int paddingStart;     //起始内边距
    private int paddingEnd;      //结束内边距


    private int ellipsisMode;   //省略模式，0：无，1：成对匹配，2：尾部省略
    private List<String> sourceTexts;      //原始数据
    private List<Pair<String, String>> sourcePairs;   //成对匹配的源数据
    /**
     * Replaced whole by buildTruncatedLines or buildPairLines; setTexts clears the old list, so
     * sources with no usable entries leave it empty instead of showing stale lines.
     */
    public List<String> lines;     //所有的条目列表
    /**
     * Set once the first onMeasure has built the lines; later measures keep the existing lines, so
     * a width change does not refit them.
     */
    private boolean measured;     //是否测量完毕

    private int delay;    //两个文案切换的间隔时间
    private int duration; //两个文案切换的动画时长
    private int textColor;   //文案颜色

    public ValueAnimator animator;  //文案切换动画


    public AutoVerticalMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 下标0：动画时长，1：切换间隔，2：文字颜色，3：省略模式
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{2130968628, 2130969475, 2130969539, 2130969540, 2130969541});
        // Defaults apply when an attribute is unset: 3000 ms between switches, a 500 ms animation
        // and ellipsis mode 2.
        delay = a.getInt(1, 3000);
        duration = a.getInt(0, 500);
        textColor = a.getColor(2, Color.parseColor("#FF222222"));
        ellipsisMode = a.getInt(3, 2);
        a.recycle();
        // initPaints reads textColor and duration, so it has to run after they are read from the
        // attributes.
        initPaints();
    }

    public AutoVerticalMarqueeTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80530).isSupported) {
            return;
        }
        this.nextPaint = new Paint();
        this.nextPaint.setAntiAlias(true);
        this.nextPaint.setColor(this.textColor);
        this.currentPaint = new Paint();
        this.currentPaint.setAntiAlias(true);
        this.currentPaint.setColor(this.textColor);

        // Progress runs from 0 to 1; stop removes these listeners, and start and setTexts add them
        // back.
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);   //更新条目动画
        this.animator.setDuration(this.duration);
        this.animator.addUpdateListener(this.updateListener);
        this.animator.addListener(this.animatorListener);
    }


    /**
     * Set by stop before cancelling, so the end callback that cancel fires returns early instead
     * of advancing; start and setTexts clear it again.
     */
    public boolean animatorReleased;  //动画是否已经释放

    public volatile int state; //绘制状态，0：当前文案，1：切换中，2：下一个文案
    /**
     * Created lazily by scheduleNextStart and dropped by stop after being removed from the message
     * queue.
     */
    private Runnable startRunnable; //启动新动画


    /**
     * 动画结束、取消监听
     */
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 80526).isSupported) {
                return;
            }
            // ValueAnimator.cancel also reports an end, which without this check would step to the
            // next line and reschedule after stop.
            if (animatorReleased)
                return;
            if (lines != null) {
                // With lines [A, B, C], textIndex 1, current A and next B, an end gives textIndex
                // 2, current B and next C; the following end wraps textIndex to 0, current C and
                // next A.
                textIndex++;
                if (textIndex < lines.size()) {
                    currentText = nextText;
                    nextText = lines.get(textIndex);
                } else {
                    textIndex = 0;
                    currentText = nextText;
                    nextText = lines.get(textIndex);
                }
                // State 0 shows the new current line at rest until the delayed start runs the next
                // transition.
                state = 0;
                invalidate();
                scheduleNextStart();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 80525).isSupported) {
                return;
            }
            // A cancelled transition shows the incoming line fixed at the baseline.
            state = 2;
            invalidate();
        }
    };

    /**
     * 动画进行中
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 80524).isSupported) {
                return;
            }
            animationProgress = (float) animation.getAnimatedValue();
            newTextAlpha = (int) (animationProgress * 255);
            oldTextAlpha = 255 - newTextAlpha;
            // currentY falls from baseline to 0; e.g. baseline 40 at progress 0.25 gives currentY
            // 30, new alpha 63 and old alpha 192, and the next line is drawn at 70.
            currentY = baseline * (1f - animationProgress);
            // At progress 1 the state is left unchanged, so the end listener decides what is drawn
            // next.
            if (animationProgress < 1f) {
                state = 1;
                invalidate();
            }
        }
    };

    private void scheduleNextStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80542).isSupported) {
            return;
        }
        try {
            // One runnable is reused so that stop's removeCallbacks can find the pending start and
            // drop it.
            if (startRunnable == null) {
                startRunnable = new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80527).isSupported) {
                            return;
                        }
                        if (animator != null)
                            animator.start();
                    }
                };
            }
            // The start waits delay milliseconds, 3000 by default, counted from the end of the
            // previous transition or from advance.
            postDelayed(startRunnable, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 80533).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drawing and line-building code use these copies rather than the view's own values.
        paddingStart = getPaddingLeft();
        paddingEnd = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        float textSize = getTextSize();
        this.currentPaint.setTextSize(textSize);
        this.nextPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = this.nextPaint.getFontMetrics();
        // fontMetrics.top is negative, so negating it leaves room for the tallest glyph below the
        // top padding; e.g. top -30 and paddingTop 6 give a baseline of 36.
        this.baseline = (-1 * fontMetrics.top) + paddingTop;
        currentY = this.baseline;
        // Width is the spec size as is, and height fits exactly one line: e.g. top -30, bottom 8
        // and paddings 6 and 4 give 48.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(this.viewWidth, paddingBottom + paddingTop + Math.round(fontMetrics.bottom - fontMetrics.top));

        // Lines need the real width, so they are first built here, and measured keeps later passes
        // from rebuilding and stepping the cycle again.
        if (!measured) {
            buildLines();
            measured = true;
        }
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 80543).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (this.state == 0) {
            drawCurrentText(canvas);
        } else if (this.state == 1) {
            drawTransition(canvas);
        } else if (this.state == 2) {
            drawNextText(canvas);
        }
    }

    /**
     * 描画当前文字
     */
    private void drawCurrentText(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 80541).isSupported) {
            return;
        }
        // Alpha is reset to opaque because currentPaint may still hold the faded value from the
        // last transition frame.
        if (!TextUtils.isEmpty(this.currentText)) {
            this.currentPaint.setAlpha(255);
            canvas.drawText(this.currentText, this.paddingStart, this.baseline, this.currentPaint);
        }
    }

    /**
     * 描画变化文字
     */
    private void drawTransition(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 80529).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(this.currentText) && !TextUtils.isEmpty(this.nextText)) {
            this.nextPaint.setAlpha(newTextAlpha);
            this.currentPaint.setAlpha(oldTextAlpha);
            // Both lines move together one baseline apart: the current one rises from the baseline
            // to 0 while the next rises from twice the baseline to the baseline.
            canvas.drawText(currentText, paddingStart, currentY, this.currentPaint);
            canvas.drawText(nextText, this.paddingStart, this.currentY + this.baseline, this.nextPaint);
        }
    }

    /**
     * 描画下一个文字
     */
    private void drawNextText(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 80538).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(this.nextText)) {
            canvas.drawColor(Color.parseColor("#00FFFFFF"));
            this.nextPaint.setAlpha(255);
            canvas.drawText(nextText, this.paddingStart, this.baseline, this.nextPaint);
        }
    }


    /**
     * 构建条目
     */
    private void buildLines() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80531).isSupported) {
            return;
        }
        // Modes 0 and 2 share buildTruncatedLines, which branches on the mode itself; any other
        // value builds nothing, and advance works on whatever lines already exist.
        switch (this.ellipsisMode) {
            case 0: {
                buildTruncatedLines();
                break;
            }
            case 1: {
                buildPairLines();
                break;
            }
            case 2: {
                buildTruncatedLines();
                break;
            }
        }
        // advance runs whatever the mode, so building lines also picks the first current and next
        // strings and, with at least two lines, schedules the first transition.
        advance();
    }

    private void buildTruncatedLines() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80539).isSupported) {
            return;
        }
        // Null or empty sources leave lines untouched.
        if (this.sourceTexts != null && !sourceTexts.isEmpty()) {
            List<String> lines = new ArrayList<>();
            for (String content : sourceTexts) {
                if (TextUtils.isEmpty(content)) {
                    continue;
                }
                // The usable width excludes both paddings; a zero or negative width, as before the
                // first measure, yields an empty line for that entry.
                int viewWidth = this.viewWidth - this.paddingStart - this.paddingEnd;
                float ellipsisWidth = nextPaint.measureText("\u2026");
                float maxWidth = viewWidth - ellipsisWidth;
                if (viewWidth <= 0) {
                    lines.add("");
                    continue;
                }
                float contentWidth = this.nextPaint.measureText(content, 0, content.length());
                // Text narrower than the full usable width is kept whole, with no room reserved
                // for the ellipsis.
                if (contentWidth < viewWidth) {
                    lines.add(content);
                    continue;
                }
                float totalWidth = 0f;
                int len = content.length();
                float[] widths = new float[len];
                this.nextPaint.getTextWidths(content, 0, content.length(), widths);
                // e.g. usable width 280 and ellipsis 12 leave 268; with 20-pixel characters the
                // sum first exceeds 268 at index 13, so 13 characters (260 pixels) plus the
                // ellipsis are kept.
                if (this.ellipsisMode == 2) {
                    for (int j = 0; j < len; ++j) {
                        float width = widths[j];
                        totalWidth += width;
                        if (totalWidth > maxWidth) {
                            lines.add(content.substring(0, j) + "\u2026");
                            break;
                        }
                    }
                } else if (this.ellipsisMode == 0) {
                    // Mode 0 keeps over-long text whole.
                    lines.add(content);
                }
            }
            this.lines = lines;
        }
    }

    private void buildPairLines() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80535).isSupported) {
            return;
        }
        // Null or empty pairs leave lines untouched; a null pair or one with an empty first text
        // is skipped, and a null second text counts as empty.
        if (this.sourcePairs != null && !sourcePairs.isEmpty()) {
            List<String> lines = new ArrayList<>();
            for (Pair<String, String> pairContent : sourcePairs) {
                if (pairContent == null || TextUtils.isEmpty((pairContent).first)) {
                    continue;
                }
                String mainText = (pairContent).first;
                String suffixText = pairContent.second == null ? "" : pairContent.second;
                int totalWidth = this.viewWidth - this.paddingStart - this.paddingEnd;
                float mainWidth = this.nextPaint.measureText(mainText);
                float suffixWidth = this.nextPaint.measureText(suffixText);
                float ellipsisWidth = this.nextPaint.measureText("\u2026");
                // The suffix is always kept and only the main text is shortened: e.g. usable width
                // 280, suffix 60 and ellipsis 12 leave 208, so with 20-pixel characters the loop
                // stops at index 10 and keeps 10 characters before the ellipsis and suffix.
                float maxWidth = totalWidth - ellipsisWidth - suffixWidth;
                if (totalWidth <= 0) {
                    lines.add("");
                    continue;
                }
                // Unlike buildTruncatedLines, the main text is compared with the width left after
                // reserving the ellipsis and the suffix.
                if (mainWidth < maxWidth) {
                    lines.add(mainText + suffixText);
                    continue;
                }
                float count = 0f;
                int len = mainText.length();
                float[] widths = new float[len];
                this.nextPaint.getTextWidths(mainText, 0, mainText.length(), widths);
                for (int j = 0; j < len; ++j) {
                    float width = widths[j];
                    count += width;
                    if (count > maxWidth) {
                        lines.add(mainText.substring(0, j) + "\u2026" + suffixText);
                        break;
                    }
                }
            }
            this.lines = lines;
        }
    }

    /**
     * 设置字幕内容
     */
    public void setTexts(List<Pair<String, String>> newTexts, boolean restarting) {
        if (PatchProxy.proxy(new Object[]{newTexts, new Byte(restarting ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 80537).isSupported) {
            return;
        }
        try {
            // Returning before stop keeps the current cycle running when no texts are given.
            if (newTexts == null || newTexts.isEmpty()) {
                return;
            }
            // stop removes the animator's listeners, so they are added back before anything can
            // start it again.
            stop();
            this.animator.addUpdateListener(this.updateListener);
            this.animator.addListener(this.animatorListener);
            this.animatorReleased = false;
            // Both forms are kept: the pairs for mode 1 and the joined strings for modes 0 and 2.
            this.sourcePairs = newTexts;
            List<String> texts = new ArrayList<>();
            for (Pair<String, String> pair : newTexts) {
                if (pair != null && !TextUtils.isEmpty(pair.first)) {
                    texts.add(pair.first + (pair.second == null ? "" : pair.second));
                }
            }
            this.sourceTexts = texts;
            if (lines != null) {
                // Clearing first means that if no pair is usable, buildLines keeps this now-empty
                // list and advance shows nothing.
                lines.clear();
            }
            // Before the first measure viewWidth is 0, so every line comes out empty until the
            // first onMeasure rebuilds with the real width.
            buildLines();
            // These resets run after buildLines, whose advance has already set the current and
            // next strings and scheduled the first start.
            state = 0;
            textIndex = 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到下一个条目
     */
    private void advance() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80532).isSupported) {
            return;
        }
        // With lines [A, B, C] and textIndex 0 this gives textIndex 1, current A and next B; past
        // the end textIndex wraps to 0 and the previous nextText, when set, becomes current.
        if (lines != null && lines.size() > 0) {
            textIndex++;
            if (textIndex < this.lines.size()) {
                currentText = lines.get(textIndex - 1);
                nextText = this.lines.get(textIndex);
            } else {
                textIndex = 0;
                currentText = (String) (nextText != null ? nextText : this.lines.get(textIndex));
                nextText = this.lines.get(textIndex);
            }
            invalidate();
            // A single line is shown without ever animating.
            if (lines.size() > 1) {
                scheduleNextStart();
            }
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80534).isSupported) {
            return;
        }
        try {
            // stop first removes any pending start, so repeated starts such as attach followed by
            // a visibility change leave only one runnable queued.
            stop();
            this.animator.addUpdateListener(this.updateListener);
            this.animator.addListener(this.animatorListener);
            this.state = 0;
            this.animationProgress = 0f;
            this.animatorReleased = false;
            // advance steps from the current textIndex, so each start moves one line forward
            // before waiting for the delay.
            advance();
        } catch (Throwable ignored) {
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80544).isSupported) {
            return;
        }
        try {
            if (this.startRunnable != null) {
                try {
                    removeCallbacks(this.startRunnable);
                    this.startRunnable = null;
                } catch (Exception ignored) {
                }
            }
            // The flag is set before cancel so the end callback fired by cancel sees it and
            // returns; a second stop leaves the animator alone.
            if ((this.animator != null) && (!this.animatorReleased)) {
                this.animatorReleased = true;
                this.animator.cancel();
                this.animator.removeAllUpdateListeners();
                this.animator.removeAllListeners();
            }
        } catch (Throwable ignored) {
        }
    }

    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80528).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        start();
    }

    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80545).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        stop();
    }

    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, patchRedirect, false, 80540).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE: becoming visible restarts the cycle through start, and any other
        // visibility stops it.
        if (visibility == 0) {
            start();
            return;
        }
        stop();
    }
}
