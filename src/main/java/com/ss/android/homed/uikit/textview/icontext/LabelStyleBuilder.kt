/*
 * Collects label settings through chainable setters and copies them into a new LabelStyle in
 * build. Gravity, bold and ellipsis have no setter and are set through their public properties.
 * Each build copies the current values, so setter calls after a build do not change a LabelStyle
 * already returned.
 */
package com.ss.android.homed.uikit.textview.icontext

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class LabelStyleBuilder {
    /**
     * A null text becomes "" in build, which IconTextView.setLabel treats as blank, so it drops
     * the label.
     */
    var text: CharSequence? = null
    var gravity: Int = 17
    var minHeight: Int = 0
    /**
     * Kept negative to mean no icon; LabelSpan loads an icon only for a non-negative id with a
     * positive minHeight.
     */
    var iconResId: Int = -1
    var iconMarginStart: Int = 0
    var iconMarginEnd: Int = 0
    var iconPadding: Int = 0
    var labelPadding: Int = 0
    var verticalPadding: Int = 0
    var backgroundColor: Int = 0
    var cornerRadius: Int = 0
    var textColor: Int = 0
    var textSize: Int = 0
    var bold: Boolean = false
    var ellipsis: String = ""

    fun withText(text: CharSequence?): LabelStyleBuilder {
        this.text = text
        return this
    }

    fun withMinHeight(minHeight: Int): LabelStyleBuilder {
        this.minHeight = minHeight
        return this
    }

    fun withIconResId(iconResId: Int): LabelStyleBuilder {
        this.iconResId = iconResId
        return this
    }

    fun withIconMarginStart(iconMarginStart: Int): LabelStyleBuilder {
        this.iconMarginStart = iconMarginStart
        return this
    }

    /**
     * This also copies the value into iconPadding, so call withIconPadding afterwards to give the
     * padding a different value; calling them in the other order loses the padding.
     */
    fun withIconMarginEnd(iconMarginEnd: Int): LabelStyleBuilder {
        this.iconMarginEnd = iconMarginEnd
        this.iconPadding = iconMarginEnd
        return this
    }

    fun withIconPadding(iconPadding: Int): LabelStyleBuilder {
        this.iconPadding = iconPadding
        return this
    }

    fun withLabelPadding(labelPadding: Int): LabelStyleBuilder {
        this.labelPadding = labelPadding
        return this
    }

    fun withVerticalPadding(verticalPadding: Int): LabelStyleBuilder {
        this.verticalPadding = verticalPadding
        return this
    }

    fun withBackgroundColor(backgroundColor: Int): LabelStyleBuilder {
        this.backgroundColor = backgroundColor
        return this
    }

    fun withCornerRadius(cornerRadius: Int): LabelStyleBuilder {
        this.cornerRadius = cornerRadius
        return this
    }

    fun withTextColor(textColor: Int): LabelStyleBuilder {
        this.textColor = textColor
        return this
    }

    fun withTextSize(textSize: Int): LabelStyleBuilder {
        this.textSize = textSize
        return this
    }

    fun build(): LabelStyle {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 70101)
        if (result.isSupported)
            return result.result as LabelStyle
        // The block runs inside LabelStyle's constructor with the new style as receiver, so
        // unqualified names are the style's properties and this@LabelStyleBuilder is the builder.
        // If the inner PatchProxy call reports isSupported, no field is copied and the style keeps
        // its defaults.
        return LabelStyle {
            if (!PatchProxy.proxy(arrayOf<Any?>(this), this@LabelStyleBuilder, changeQuickRedirect, false, 70099).isSupported) {
                text = this@LabelStyleBuilder.text ?: ""
                gravity = this@LabelStyleBuilder.gravity
                minHeight = this@LabelStyleBuilder.minHeight
                iconResId = this@LabelStyleBuilder.iconResId
                iconMarginStart = this@LabelStyleBuilder.iconMarginStart
                iconMarginEnd = this@LabelStyleBuilder.iconMarginEnd
                iconPadding = this@LabelStyleBuilder.iconPadding
                labelPadding = this@LabelStyleBuilder.labelPadding
                verticalPadding = this@LabelStyleBuilder.verticalPadding
                backgroundColor = this@LabelStyleBuilder.backgroundColor
                cornerRadius = this@LabelStyleBuilder.cornerRadius
                textColor = this@LabelStyleBuilder.textColor
                textSize = this@LabelStyleBuilder.textSize
                isBold = this@LabelStyleBuilder.bold
                ellipsis = this@LabelStyleBuilder.ellipsis
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
