/*
 * A ConstraintLayout button that builds its own children from XML attributes: an icon, a
 * single-line label, or both. The constructor reads the pressed alpha from the SSButton styleable.
 * It then reads label_mode from the SSImageTextButton styleable to decide whether to call
 * createIcon, createLabel, or both; each one turns the same TypedArray into a view with
 * ConstraintLayout params. In icon-and-text mode the two views point at each other's fixed ids and
 * form one packed chain, whose direction comes from button_layout. The public setters act on
 * whichever child exists.
 */
package com.ss.android.homed.uikit.button

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * @Description: SSImageTextButton, 允许按钮中有图标和文字
 *
 *  app:button_layout="left"  left/right/top/bottom
 *  app:button_pressed_alpha="0.5"
 *  app:label_text="立即购买"
 *  app:label_textColor="@color/s_c_1"
 *  app:label_textSize="14sp"
 *  app:label_typeface="normal"
 *  app:icon_leftMargin="4dp"
 *  app:icon_topMargin="4dp"
 *  app:icon_rightMargin="4dp"
 *  app:icon_bottomMargin="4dp"
 *  app:icon_src="@drawable/a"
 *  app:icon_scaleType="centerCrop"
 *  app:icon_width="16dp"
 *  app:icon_height="16dp"
 *  app:label_mode="text|img|text_img"
 *
 *
 */
class SSImageTextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 图标
    private var iconView: ImageView? = null
    // 按钮的文本
    private var textView: TextView? = null
    // 图标的id
    private val iconId = R.id.image_button_icon
    // 文字的id
    private val textId = R.id.image_button_label

    // 按下时的透明度
    private var pressedAlpha: Float = 0.7f

    /**
     * label_mode is used as a position in this array, not matched against ButtonMode.value, so it
     * must be 0 to 2. An absent attribute gives 0, which is the text-only mode.
     */
    private val buttonModes = arrayOf(
        ButtonMode.TEXT_BUTTON,
        ButtonMode.IMAGE_BUTTON,
        ButtonMode.TEXT_IMAGE_BUTTON
    )

    //android:textStyle = “bold|italic”。所以获取值的顺序为:正常 粗体 斜体 粗斜体
    private val typefaces: Array<Typeface> = arrayOf(
        Typeface.defaultFromStyle(Typeface.NORMAL),
        Typeface.defaultFromStyle(Typeface.BOLD),
        Typeface.defaultFromStyle(Typeface.ITALIC),
        Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
    )

    init{
        loadAttributes(context, attrs)
    }

    /**
     * Returns null when there is no label, as in image mode or when the view was built without
     * attributes. In that case the setter does nothing.
     */
    var text: String?
        get() = textView?.text as String?
        set(value) {textView?.text = value}

    /**
     * Both child views are created here, and only when attributes are supplied. A button inflated
     * without attrs has no children, so text, setLabelText and the other setters have nothing to
     * act on.
     */
    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if(attrs == null) return

        //按钮类型 => 基本属性
        val ar = context.obtainStyledAttributes(attrs, R.styleable.SSButton)
        //pressedAlpha
        pressedAlpha = ar.getFloat(R.styleable.SSButton_button_pressed_alpha, pressedAlpha)
        // The first TypedArray is released before the second styleable is read. Each
        // obtainStyledAttributes call must be matched by its own recycle.
        ar.recycle()

        //按钮类型 => 详细属性
        val arr = context.obtainStyledAttributes(attrs, R.styleable.SSImageTextButton)

        //mode
        val mode = buttonModes[arr.getInt(R.styleable.SSImageTextButton_label_mode, 0)]

        //按钮类型
        when(mode){
            //label
            ButtonMode.TEXT_BUTTON -> {
                // In the single-view modes, ButtonLayout.EXCEPT makes the one child centre itself
                // in the parent.
                textView = createLabel(context, arr, ButtonLayout.EXCEPT)
            }
            //icon
            ButtonMode.IMAGE_BUTTON -> {
                // Image mode never creates a label, so every label attribute is ignored.
                iconView = createIcon(context, arr, ButtonLayout.EXCEPT)
            }
            //icon and label
            ButtonMode.TEXT_IMAGE_BUTTON -> {
                //label布局
                val buttonLayouts = arrayOf(
                    ButtonLayout.ICON_LEFT,
                    ButtonLayout.ICON_RIGHT,
                    ButtonLayout.ICON_TOP,
                    ButtonLayout.ICON_BOTTOM
                )

                //按钮样式
                val buttonLayout = buttonLayouts[arr.getInt(R.styleable.SSImageTextButton_button_layout, 0)]

                //icon
                iconView = createIcon(context, arr, buttonLayout)
                //label
                textView = createLabel(context, arr, buttonLayout)
            }
        }

        // This must come after createIcon and createLabel, because both read from arr.
        arr.recycle()

        // In icon-and-text mode, each child's params reference the other's id, and the two are
        // resolved together once both are children of this layout.
        iconView?.let{addView(it)}
        textView?.let{addView(it)}
    }


    //创建图标
    private fun createIcon(context: Context, arr: TypedArray, buttonLayout: ButtonLayout): ImageView {
        //create icon
        val iconView = ImageView(context).apply {id = iconId}
        // 获取属性值
        val scaleTypes: Array<ImageView.ScaleType> = arrayOf(
                ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE
        )

        //draw scaletype
        val scaleType = scaleTypes[arr.getInt(R.styleable.SSImageTextButton_icon_scaleType, 0)]

        //draw
        val res = arr.getDrawable(R.styleable.SSImageTextButton_icon_src)

        //icon
        iconView.scaleType = scaleType
        // The scale type is picked by index into the array above: icon_scaleType 6 gives
        // CENTER_CROP, and an absent attribute gives MATRIX. With no icon_src, getDrawable returns
        // null and the view shows nothing.
        iconView.setImageDrawable(res)

        //width & height
        val iconWidth: Int = arr.getLayoutDimension(R.styleable.SSImageTextButton_icon_width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // getLayoutDimension accepts match_parent, wrap_content or a dimension, and falls back to
        // WRAP_CONTENT when the attribute is absent.
        val iconHeight: Int = arr.getLayoutDimension(R.styleable.SSImageTextButton_icon_height, ViewGroup.LayoutParams.WRAP_CONTENT)

        //margin
        val leftMargin : Int = arr.getDimensionPixelSize(R.styleable.SSImageTextButton_icon_leftMargin, 0)
        // Margins are converted to whole pixels and default to 0.
        val rightMargin : Int = arr.getDimensionPixelSize(R.styleable.SSImageTextButton_icon_rightMargin, 0)
        val topMargin : Int = arr.getDimensionPixelSize(R.styleable.SSImageTextButton_icon_topMargin, 0)
        val bottomMargin : Int = arr.getDimensionPixelSize(R.styleable.SSImageTextButton_icon_bottomMargin, 0)


        // LayoutParams resolves to ConstraintLayout.LayoutParams because this class extends
        // ConstraintLayout.
        val lp = LayoutParams(iconWidth, iconHeight).apply {
            this.leftMargin = leftMargin
            this.rightMargin = rightMargin
            this.topMargin = topMargin
            this.bottomMargin = bottomMargin
        }

        //加图组件布局
        when(buttonLayout){
            // The icon's left edge is pinned to the parent and its right edge to the label.
            // Together with the label's params this closes a horizontal chain. Both views set
            // CHAIN_PACKED, so the style is there whichever view heads the chain.
            ButtonLayout.ICON_LEFT -> {
                lp.horizontalChainStyle = LayoutParams.CHAIN_PACKED
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.leftToLeft = LayoutParams.PARENT_ID
                lp.rightToLeft = textId
            }
            // This mirrors ICON_LEFT: the label heads the chain from the parent's left edge and
            // the icon ends it at the right.
            ButtonLayout.ICON_RIGHT -> {
                lp.horizontalChainStyle = LayoutParams.CHAIN_PACKED
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.rightToRight = LayoutParams.PARENT_ID
                lp.leftToRight = textId
            }
            // The icon sits on top and is linked to the label's top, forming a packed vertical
            // chain that is centred horizontally.
            ButtonLayout.ICON_TOP -> {
                lp.verticalChainStyle = LayoutParams.CHAIN_PACKED
                lp.leftToLeft = LayoutParams.PARENT_ID
                lp.rightToRight = LayoutParams.PARENT_ID
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToTop = textId
            }
            // The label sits above, and the icon's top is linked to the label's bottom edge.
            ButtonLayout.ICON_BOTTOM -> {
                lp.verticalChainStyle = LayoutParams.CHAIN_PACKED
                lp.leftToLeft = LayoutParams.PARENT_ID
                lp.rightToRight = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.topToBottom = textId
            }
            // With no partner view, all four edges are pinned to the parent, which centres the
            // view both ways.
            ButtonLayout.EXCEPT -> {
                //居中
                lp.leftToLeft = LayoutParams.PARENT_ID
                lp.rightToRight = LayoutParams.PARENT_ID
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
            }
        }

        // The params must be set here, because addView later in loadAttributes adds the view
        // without params of its own.
        iconView.layoutParams = lp

        return iconView
    }


    //创建label
    private fun createLabel(context: Context, arr: TypedArray, buttonLayout: ButtonLayout): TextView {
        //textview
        val textView = TextView(context).apply { id = textId }
        //text
        val text = arr.getString(R.styleable.SSImageTextButton_label_text)
        //textColor
        val textColor = arr.getColorStateList(R.styleable.SSImageTextButton_label_textColor)
        //labelTextSize
        val textSize = arr.getDimensionPixelSize(R.styleable.SSImageTextButton_label_textSize, 20)
        //labelTypeface
        val textTypeface = typefaces[arr.getInt(R.styleable.SSImageTextButton_label_typeface, 0)]

        //label
        if(textColor != null) textView.setTextColor(textColor)
        // The size is already in pixels, so it is applied as PX to avoid scaling it twice. For
        // example, 14sp at a scale of 3 arrives as 42. The default of 20 is raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // label_typeface is an index into typefaces, and its order lines up with the Typeface
        // style flags (NORMAL 0, BOLD 1, ITALIC 2, BOLD_ITALIC 3).
        textView.typeface = textTypeface
        textView.text = text
        // The label is always one line, whatever the attributes say.
        textView.isSingleLine = true

        // The label's size and margins are read the same way as the icon's, with the same
        // defaults.
        val labelWidth = arr.getLayoutDimension(R.styleable.SSImageTextButton_label_width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val labelHeight = arr.getLayoutDimension(R.styleable.SSImageTextButton_label_height, ViewGroup.LayoutParams.WRAP_CONTENT)
        val leftMargin = arr.getDimensionPixelSize(R.styleable.SSImageTextButton_label_leftMargin, 0)
        val rightMargin = arr.getDimensionPixelSize(R.styleable.SSImageTextButton_label_rightMargin, 0)
        val topMargin = arr.getDimensionPixelSize(R.styleable.SSImageTextButton_label_topMargin, 0)
        val bottomMargin = arr.getDimensionPixelSize(R.styleable.SSImageTextButton_label_bottomMargin, 0)

        //layout params
        val lp = LayoutParams(labelWidth, labelHeight).apply {
            //label margin
            this.leftMargin = leftMargin
            this.rightMargin = rightMargin
            this.topMargin = topMargin
            this.bottomMargin = bottomMargin
        }

        //加图组件布局
        when(buttonLayout){
            // This is the label's half of each chain. Every case is the reverse of the matching
            // icon case, with each view linking to the other's id.
            ButtonLayout.ICON_LEFT -> {
                lp.horizontalChainStyle = LayoutParams.CHAIN_PACKED
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.rightToRight = LayoutParams.PARENT_ID
                lp.leftToRight = iconId
            }
            ButtonLayout.ICON_RIGHT -> {
                lp.horizontalChainStyle = LayoutParams.CHAIN_PACKED
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.leftToLeft = LayoutParams.PARENT_ID
                lp.rightToLeft = iconId
            }
            ButtonLayout.ICON_TOP -> {
                lp.verticalChainStyle = LayoutParams.CHAIN_PACKED
                lp.leftToLeft = LayoutParams.PARENT_ID
                lp.rightToRight = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.topToBottom = iconId
            }
            ButtonLayout.ICON_BOTTOM -> {
                lp.verticalChainStyle = LayoutParams.CHAIN_PACKED
                lp.leftToLeft = LayoutParams.PARENT_ID
                lp.rightToRight = LayoutParams.PARENT_ID
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToTop = iconId
            }
            ButtonLayout.EXCEPT -> {
                //居中
                lp.leftToLeft = LayoutParams.PARENT_ID
                lp.rightToRight = LayoutParams.PARENT_ID
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
            }
        }


        // As with the icon, these params take effect when loadAttributes adds the view.
        textView.layoutParams = lp

        return textView
    }


    /**
     * The whole layout dims, including both children, and there is no enabled check.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> alpha = pressedAlpha
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alpha = 1f
        }
        return super.onTouchEvent(event)
    }

    /**
     * Only the label is affected. On screen this combines with the button's own alpha: text at 0.5
     * inside a pressed button at 0.7 shows at about 0.35.
     */
    fun setTextAlpha(alpha: Float){
        textView?.alpha = alpha
    }

    /**
     * This does nothing in text-only mode, where no icon exists.
     */
    fun setIconVisibility(visibility: Int){
        iconView?.visibility = visibility
    }

    /**
     * This works like the text setter, but it accepts any CharSequence.
     */
    fun setLabelText(text: CharSequence?){
        textView?.text = text
    }

    //按钮类型 label/icon/label_icon
    enum class ButtonMode(val value: Int){
        /**
         * The mode is chosen by position in buttonModes, which follows the same order as these
         * values.
         */
        TEXT_BUTTON(0),
        IMAGE_BUTTON(1),
        TEXT_IMAGE_BUTTON(2),
    }

    //icon的布局 left/right/top/bottom
    enum class ButtonLayout(val value: Int){
        /**
         * EXCEPT is kept out of the button_layout array and is only chosen for the single-view
         * modes.
         */
        EXCEPT(-1),
        ICON_LEFT(0),
        ICON_RIGHT(1),
        ICON_TOP(2),
        ICON_BOTTOM(3),
    }
}
