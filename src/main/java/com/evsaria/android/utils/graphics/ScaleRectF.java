/*
 * A RectF that also carries a rotation angle, with geometry for zooming, insetting, clamping and
 * mapping crop rectangles between frames. The scale overloads chain down to the four-argument
 * form, which moves edges so that an anchor point keeps its relative position inside the
 * rectangle. findTargetRectF and findParentRectF map an outline between an origin rectangle and
 * this one, using normalized coordinates and quarter-turn rotation. Rotation is written after the
 * base edges in parcels and stored beside them in JSON, and same and sameNoRotation compare edges
 * with a 0.01 tolerance. When the patch proxy reports a call as supported, most methods return its
 * result instead of running their body.
 */
package com.evsaria.android.utils.graphics;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class ScaleRectF extends RectF {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parcel creator that builds an empty ScaleRectF and fills it through readFromParcel, so the
     * edges and the rotation are read back in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ScaleRectF> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ScaleRectF parse(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 82175);
            if (proxyResult.isSupported) {
                return (ScaleRectF) proxyResult.result;
            }
            ScaleRectF r = new ScaleRectF();
            r.readFromParcel(in);
            return r;
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return parse(source);
        }

        public ScaleRectF[] newArrayOf(int size) {
            return new ScaleRectF[size];
        }

        @Override
        public Object[] newArray(int size) {
            return newArrayOf(size);
        }

    };
    /**
     * Rotation angle, treated as degrees by findTargetRectF, which divides differences by 90;
     * rotate adds to it and nothing here wraps it into a fixed range.
     */
    public float rotation;

    public ScaleRectF() {
        super();
    }

    public ScaleRectF(float left, float top, float right, float bottom) {
        this(left, top, right, bottom, 0);
    }

    public ScaleRectF(float left, float top, float right, float bottom, float rotation) {
        super(left, top, right, bottom);
        this.rotation = rotation;
    }

    /**
     * Copying from a plain RectF or Rect leaves rotation at its default of 0.
     */
    public ScaleRectF(RectF r) {
        super(r);
    }

    public ScaleRectF(ScaleRectF r) {
        // Unlike the RectF and Rect constructors, this one also copies the source's rotation.
        super(r);
        if (r != null)
            rotation = r.rotation;
    }

    public ScaleRectF(Rect r) {
        super(r);
    }

    @Override
    public boolean contains(float x, float y) {
        // Unlike RectF.contains, which leaves out the right and bottom edges, points on every edge
        // count as inside; an empty or inverted rectangle contains nothing.
        return left < right && top < bottom // check for empty first
                && x >= left && x <= right && y >= top && y <= bottom;
    }

    public void rotate(float rotation) {
        // Rotation is cumulative: calling rotate(90) twice from 0 gives 180.
        this.rotation += rotation;
    }

    /**
     * 中心等比例缩放视图
     */
    @Override
    public void scale(float ratio) {
        if (PatchProxy.proxy(new Object[]{new Float(ratio)}, this, changeQuickRedirect, false, 82178).isSupported) {
            return;
        }
        // Anchoring at the centre keeps the centre fixed while both sides move by the same amount.
        scale(centerX(), centerY(), ratio);
    }

    /**
     * 等比例缩放视图
     */
    public void scale(float toX, float toY, float ratio) {
        if (PatchProxy.proxy(new Object[]{new Float(toX), new Float(toY), new Float(ratio)}, this, changeQuickRedirect, false, 82187).isSupported) {
            return;
        }
        scale(toX, toY, ratio, ratio);
    }

    /**
     * 按照比例缩放视图
     */
    public void scale(float toX, float toY, float ratioX, float ratioY) {
        if (PatchProxy.proxy(new Object[]{new Float(toX), new Float(toY), new Float(ratioX), new Float(ratioY)}, this, changeQuickRedirect, false, 82176).isSupported) {
            return;
        }
        // Each axis keeps the anchor at the same fraction of its span, e.g. left 0, right 100, toX
        // 50, ratioX 2 gives newWidth 200, left = 50 - 50/100*200 = -50 and right 150. An axis is
        // skipped when its ratio is exactly 1, and a non-zero width and height are expected by the
        // division.
        if (ratioX != 1f) {
            float newWidth = width() * ratioX;
            left = toX - (toX - left) / width() * newWidth;
            right = left + newWidth;
        }
        if (ratioY != 1f) {
            float newHeight = height() * ratioY;
            top = toY - (toY - top) / height() * newHeight;
            bottom = top + newHeight;
        }
    }

    /**
     * 等比例缩放视图
     */
    public void scale(float toX, float toY, float ratio, float minWidth, float minHeight, RectF limitRectF) {
        if (PatchProxy.proxy(new Object[]{new Float(toX), new Float(toY), new Float(ratio), new Float(minWidth), new Float(minHeight), limitRectF}, this, changeQuickRedirect, false, 82190).isSupported) {
            return;
        }
        // A ratio of exactly 1 leaves the rectangle untouched, even if it is under the minimum
        // size or outside limitRectF.
        if (ratio != 1f) {
            float newWidth = width() * ratio;
            // The minimum width raises the ratio first; the height check below may raise it again,
            // so both axes always share one ratio.
            if (newWidth < minWidth) {
                ratio = minWidth / width();
                newWidth = minWidth;
            }
            float newHeight = height() * ratio;
            // Example: a 100x50 rectangle with ratio 0.5, minWidth 60 and minHeight 40 gets ratio
            // 0.6 from the width, then height 30 < 40 gives ratio 0.8 and a final size of 80x40.
            if (newHeight < minHeight) {
                ratio = minHeight / height();
                newHeight = minHeight;
                newWidth = width() * ratio;
            }
            // Trial edges anchored at (toX, toY) as in the four-argument scale; they are used only
            // to measure how far the result would cross limitRectF.
            float newLeft = toX - (toX - left) / width() * newWidth;
            float newRight = newLeft + newWidth;
            float newTop = toY - (toY - top) / height() * newHeight;
            float newBottom = newTop + newHeight;
            // Each side that would cross limitRectF shrinks the target span by its overshoot,
            // rather than shifting the rectangle back inside.
            if (newLeft < limitRectF.left) {
                newWidth -= limitRectF.left - newLeft;
            }
            if (newRight > limitRectF.right) {
                newWidth -= newRight - limitRectF.right;
            }
            if (newTop < limitRectF.top) {
                newHeight -= limitRectF.top - newTop;
            }
            if (newBottom > limitRectF.bottom) {
                newHeight -= newBottom - limitRectF.bottom;
            }
            // The smaller of the two ratios is applied to both axes to keep the aspect ratio, so
            // when the limit and the minimum sizes conflict, the limit wins.
            ratio = Math.min(newWidth / width(), newHeight / height());
            newWidth = width() * ratio;
            newHeight = height() * ratio;

            // The edges are recomputed from the anchor with the settled size, using the same
            // anchored formula as the trial edges.
            left = toX - (toX - left) / width() * newWidth;
            right = left + newWidth;
            top = toY - (toY - top) / height() * newHeight;
            bottom = top + newHeight;
        }
    }

    /**
     * 获取指定宽高比的内接矩形区域
     *
     * @param width  宽高比中的宽度
     * @param height 宽高比中的高度
     */
    public ScaleRectF getInscribedRectF(float width, float height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(width), new Float(height)}, this, changeQuickRedirect, false, 82177);
        if (proxyResult.isSupported) {
            return (ScaleRectF) proxyResult.result;
        }
        float curWidth = width();
        float curHeight = height();
        float l, r, t, b;
        // Compares aspect ratios: a requested shape narrower than this rectangle keeps the full
        // height and centres the width, otherwise it keeps the full width and centres the height.
        // E.g. a 200x100 rectangle with 1:1 gives l = left + (200 - 100)/2 = left + 50 and a width
        // of 100.
        if ((width / height) < (curWidth / curHeight)) {
            l = left + (curWidth - curHeight / height * width) / 2;
            r = l + curHeight / height * width;
            t = top;
            b = bottom;
        } else {
            l = left;
            r = right;
            t = top + (curHeight - curWidth / width * height) / 2;
            b = t + curWidth / width * height;
        }
        // The result has rotation 0, and this rectangle is not changed.
        return new ScaleRectF(l, t, r, b);
    }

    /**
     * 视图内缩，直到视图被内容矩形完全包裹
     */
    public void insetScale(RectF insetRectF) {
        if (PatchProxy.proxy(new Object[]{insetRectF}, this, changeQuickRedirect, false, 82189).isSupported) {
            return;
        }
        // A positive leftInset or a negative rightInset means this rectangle sticks out past the
        // content on that side.
        float leftInset = insetRectF.left - left;
        float rightInset = insetRectF.right - right;
        float widthInset = 0;
        if (leftInset > 0 || rightInset < 0) {
            // The larger overhang d gives ratio (width - 2d)/width, which moves each edge in by d
            // when scaled about the centre; e.g. width 100 with a left overhang of 10 gives 0.8,
            // and each edge moves in by 10.
            widthInset = Math.max(leftInset, -rightInset);
            widthInset = (width() - widthInset * 2) / width();
        } else {
            // With no overhang on either side, the axis needs no shrinking.
            widthInset = 1;
        }

        float topInset = insetRectF.top - top;
        float bottomInset = insetRectF.bottom - bottom;
        float heightInset = 0;
        if (topInset > 0 || bottomInset < 0) {
            heightInset = Math.max(topInset, -bottomInset);
            heightInset = (height() - heightInset * 2) / height();
        } else {
            heightInset = 1;
        }

        // The smaller ratio applies to both axes, about the centre, so the aspect ratio is kept
        // and the tighter axis decides.
        scale(Math.min(widthInset, heightInset));
    }

    /**
     * 按各边偏移量移动边缘，宽高小于最小值时按偏移比例补足，结果限制在 bounds 内
     */
    public void offset(float left, float top, float right, float bottom, float minWidth, float minHeight, RectF bounds) {
        if (PatchProxy.proxy(new Object[]{new Float(left), new Float(top), new Float(right), new Float(bottom), new Float(minWidth), new Float(minHeight), bounds}, this, changeQuickRedirect, false, 82182).isSupported) {
            return;
        }
        // The parameters shadow the edge fields, so this.left is the current edge and left is the
        // delta applied to it.
        float newLeft = this.left + left;
        float newTop = this.top + top;
        float newRight = this.right + right;
        float newBottom = this.bottom + bottom;

        float newWidth = newRight - newLeft;
        float newHeight = newBottom - newTop;
        // When the moved width falls below minWidth, the shortfall is shared between the edges in
        // proportion to their deltas over w. E.g. deltas +10 and -10 on a width of 100 with
        // minWidth 90 give newWidth 80, w = -20 and a shortfall of 10, so left moves +5 and right
        // -5, for a width of 90.
        if (newWidth < minWidth) {
            float w = right - left;
            // Equal left and right deltas give w = 0, and the width correction is then skipped.
            if (w != 0) {
                newLeft = this.left + (left + left / w * (minWidth - newWidth));
                newRight = this.right + (right + right / w * (minWidth - newWidth));
            }
        }
        if (newHeight < minHeight) {
            float h = bottom - top;
            if (h != 0) {
                newTop = this.top + (top + top / h * (minHeight - newHeight));
                newBottom = this.bottom + (bottom + bottom / h * (minHeight - newHeight));
            }
        }
        this.left = newLeft;
        this.right = newRight;
        this.top = newTop;
        this.bottom = newBottom;
        // RectF.intersect clips to bounds and leaves the rectangle unchanged when they do not
        // overlap.
        this.intersect(bounds);
    }

    /**
     * 按相对位置和旋转差，将原始裁剪边界映射到当前矩形上
     *
     * @param originRectF   原始矩形区域
     * @param originOutline 原始裁剪边界
     * @return 目标矩形区域
     */
    public ScaleRectF findTargetRectF(ScaleRectF originRectF, ScaleRectF originOutline) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originRectF, originOutline}, this, changeQuickRedirect, false, 82183);
        if (proxyResult.isSupported) {
            return (ScaleRectF) proxyResult.result;
        }
        // Outline edges become fractions of originRectF, e.g. an outline left of 25 inside an
        // origin spanning 0 to 100 gives l = 0.25.
        float l = (originOutline.left - originRectF.left) / originRectF.width();
        float t = (originOutline.top - originRectF.top) / originRectF.height();
        float r = (originOutline.right - originRectF.left) / originRectF.width();
        float b = (originOutline.bottom - originRectF.top) / originRectF.height();
        float temp;
        // 旋转差以 90 度为单位，取值 0~3
        int rotate = (int) (((this.rotation - originRectF.rotation) / 90) % 4);
        // Java's % keeps the sign, so -90 degrees gives -1, which is moved to 3; the int cast
        // truncates, so 45 degrees counts as 0.
        if (rotate < 0) {
            rotate += 4;
        }
        // Each case turns the normalized box inside the unit square by quarter turns; e.g. with
        // rotate 2, l 0.1 and r 0.4 become l 0.6 and r 0.9.
        if (rotate == 1) {
            temp = l;
            l = t;
            t = 1 - r;
            r = b;
            b = 1 - temp;
        } else if (rotate == 2) {
            temp = l;
            l = 1 - r;
            r = 1 - temp;
            temp = t;
            t = 1 - b;
            b = 1 - temp;
        } else if (rotate == 3) {
            temp = l;
            l = 1 - b;
            b = r;
            r = 1 - t;
            t = temp;
        }
        // The fractions are laid onto this rectangle; the result carries originRectF's rotation,
        // not this one's.
        l = this.left + this.width() * l;
        t = this.top + this.height() * t;
        r = this.left + this.width() * r;
        b = this.top + this.height() * b;
        return new ScaleRectF(l, t, r, b, originRectF.rotation);
    }

    /**
     * 按当前宽度与裁剪边界宽度之比缩放原始矩形，并平移到当前矩形中心，返回被修改的原始矩形
     */
    public ScaleRectF findParentRectF(ScaleRectF originRectF, ScaleRectF originOutline) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originRectF, originOutline}, this, changeQuickRedirect, false, 82185);
        if (proxyResult.isSupported) {
            return (ScaleRectF) proxyResult.result;
        }
        // Changes originRectF in place: it is scaled about the outline centre by this width over
        // the outline width (100 over 50 gives 2), then shifted by the gap between the two
        // centres; originOutline is not changed.
        float ratio = width() / originOutline.width();
        originRectF.scale(originOutline.centerX(), originOutline.centerY(), ratio, ratio);
        originRectF.offset(this.centerX() - originOutline.centerX(), this.centerY() - originOutline.centerY());
        return originRectF;
    }

    public JSONObject toJson() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 82191);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put throws for NaN or infinite values, in which case the object is returned
        // holding only the keys written before the failure.
        try {
            jsonObject.put("left", left);
            jsonObject.put("right", right);
            jsonObject.put("top", top);
            jsonObject.put("bottom", bottom);
            jsonObject.put("rotation", rotation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void fromJson(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 82180).isSupported) {
            return;
        }
        // optDouble returns NaN for a missing key, so absent fields become NaN; a null object
        // leaves the rectangle unchanged.
        if (jsonObject != null) {
            left = (float) jsonObject.optDouble("left");
            right = (float) jsonObject.optDouble("right");
            top = (float) jsonObject.optDouble("top");
            bottom = (float) jsonObject.optDouble("bottom");
            rotation = (float) jsonObject.optDouble("rotation");
        }
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 82186);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Exact comparison of the edges through RectF.equals plus Float.compare on rotation; use
        // same for a tolerant match.
        if (this == o) return true;
        if (!(o instanceof ScaleRectF)) return false;
        if (!super.equals(o)) return false;

        ScaleRectF that = (ScaleRectF) o;
        return Float.compare(that.rotation, rotation) == 0;
    }

    public boolean same(ScaleRectF scaleRectF) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scaleRectF}, this, changeQuickRedirect, false, 82181);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (scaleRectF == null) {
            return false;
        }
        // All five values must differ by less than 0.01 for the rectangles to count as the same.
        return floatSame(left, scaleRectF.left) && floatSame(top, scaleRectF.top)
                && floatSame(right, scaleRectF.right) && floatSame(bottom, scaleRectF.bottom)
                && floatSame(rotation, scaleRectF.rotation);
    }

    public boolean sameNoRotation(ScaleRectF scaleRectF) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scaleRectF}, this, changeQuickRedirect, false, 82179);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (scaleRectF == null) {
            return false;
        }
        // Compares the edges only and ignores rotation.
        return floatSame(left, scaleRectF.left) && floatSame(top, scaleRectF.top)
                && floatSame(right, scaleRectF.right) && floatSame(bottom, scaleRectF.bottom);
    }

    private boolean floatSame(float a, float b) {
        float dif = a - b;
        // The bounds are strict, so a difference of exactly 0.01 is not the same, and NaN fails
        // both tests.
        if (dif < 0.01f && dif > -0.01f) {
            return true;
        }

        return false;
    }

    @Override
    public void readFromParcel(Parcel in) {
        if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 82184).isSupported) {
            return;
        }
        // This must mirror writeToParcel: the base edges come first, then rotation.
        super.readFromParcel(in);
        rotation = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel out, int parcelableFlags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(parcelableFlags)}, this, changeQuickRedirect, false, 82188).isSupported) {
            return;
        }
        super.writeToParcel(out, parcelableFlags);
        out.writeFloat(rotation);

    }
}
