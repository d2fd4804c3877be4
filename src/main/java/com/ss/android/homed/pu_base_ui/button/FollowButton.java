/*
 * Follow button built from an inflated layout holding an icon, a plain title and a selected title.
 * All three constructors end in initView, which reads optional styled attributes, falls back to
 * built-in drawables, colors, sizes and margins when one is absent, and fills the child fields the
 * other methods use. setFollowState swaps which title shows and marks the whole button selected or
 * not. onTouchEvent fades the button while pressed unless the attribute turned the fade off.
 */
package com.ss.android.homed.pu_base_ui.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_base_ui.R;

public class FollowButton extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected ImageView iconView;
    protected TextView titleView;
    protected TextView selectedTitleView;

    private boolean pressFadeEnabled;

    public FollowButton(Context context) {
        super(context);
        initView(context,null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * Every attribute is read before the TypedArray is recycled, because a recycled array must not
     * be read again. Defaults are converted from dp to pixels, e.g. 16dp at density 2 gives a 32px
     * icon.
     */
    private void initView(Context context,AttributeSet attrs){
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 65093).isSupported) {
            return;
        }
        // attributes of the FollowButton styleable
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[]{2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946,
                2130968947, 2130968948, 2130968949});
        Drawable backgroundDrawable = ta.getDrawable(2);
        Drawable iconDrawable = ta.getDrawable(0);
        int iconSize = ta.getDimensionPixelOffset(1, (int) DimenUtils.dip2Px(context, 16f));
        ColorStateList titleTextColorStateList = ta.getColorStateList(7);
        boolean titleTextIsBold = ta.getBoolean(6, true);
        int titleTextSize = ta.getDimensionPixelOffset(9, (int) DimenUtils.dip2Px(context, 13f));
        int iconMarginEnd = ta.getDimensionPixelOffset(8, (int)DimenUtils.dip2Px(context, 2f));
        int iconMarginStart = ta.getDimensionPixelOffset(4, (int)DimenUtils.dip2Px(context, 8f));
        int titleMarginEnd = ta.getDimensionPixelOffset(3, (int)DimenUtils.dip2Px(context, 8f));
        // Stored in a field because onTouchEvent checks it on every touch. When the attribute is
        // absent, the fade is on.
        pressFadeEnabled = ta.getBoolean(5, true);
        ta.recycle();


        // With attachToRoot true the layout's views become children of this button, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_follow_button,this,true);
        iconView = findViewById(R.id.iconView);
        titleView = findViewById(R.id.titleView);
        selectedTitleView = findViewById(R.id.selectTitleView);

        // A background set in XML wins. The built-in follow background applies only when none is
        // given.
        if(backgroundDrawable == null){
            setBackgroundResource(R.drawable.drawable_background_follow_button);
        }else {
            setBackground(backgroundDrawable);
        }
        if(iconDrawable == null){
            iconView.setImageResource(R.drawable.icon_add_follow_button);
        }else {
            iconView.setImageDrawable(iconDrawable);
        }
        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
        // The params are edited in place. If the inflated icon has none, its size and margins keep
        // the layout's values.
        if(iconParams != null){
            iconParams.width = iconSize;
            iconParams.height = iconSize;
            iconParams.setMarginEnd(iconMarginEnd);
            iconParams.setMarginStart(iconMarginStart);
        }
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        if(titleParams != null){
            titleParams.setMarginEnd(titleMarginEnd);
        }
        // Both titles share one color list, so their texts always match and can change color with
        // their selected state.
        if(titleTextColorStateList == null){
            titleView.setTextColor(getResources().getColorStateList(R.color.color_text_following_status));
            selectedTitleView.setTextColor(getResources().getColorStateList(R.color.color_text_following_status));
        }else {
            titleView.setTextColor(titleTextColorStateList);
            selectedTitleView.setTextColor(titleTextColorStateList);
        }
        if(titleTextIsBold){
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            selectedTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            selectedTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // titleTextSize is already in pixels, so COMPLEX_UNIT_PX prevents a second scaling. 13dp
        // at density 3 is 39px and stays 39px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
        selectedTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
    }


    /**
     * Selected shows only the selected title, while unselected shows the plain title and the icon.
     * INVISIBLE keeps each hidden child's space, so the button does not resize when the state
     * flips. setSelected on the button also passes the state down to its children, which drives
     * selector backgrounds and color lists.
     */
    public void setFollowState(boolean selected) {
        if (PatchProxy.proxy(new Object[]{selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 65091).isSupported) {
            return;
        }
        if (selected) {
            selectedTitleView.setSelected(true);
            selectedTitleView.setVisibility(VISIBLE);
            titleView.setVisibility(INVISIBLE);
            iconView.setVisibility(INVISIBLE);
            this.setSelected(true);
        } else {
            titleView.setSelected(false);
            titleView.setVisibility(VISIBLE);
            selectedTitleView.setVisibility(INVISIBLE);
            iconView.setVisibility(VISIBLE);
            this.setSelected(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 65092);
        if (result.isSupported) return (boolean)result.result;

        // With the fade turned off by attribute, touches take the default path.
        if(!pressFadeEnabled) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();

        switch (action) {
            // Only an enabled button fades. Children draw inside the faded parent, so their own
            // 0.7 stacks to about 0.49 on screen.
            case MotionEvent.ACTION_DOWN: {
                if(this.isEnabled()){
                    setAlpha(0.7f);
                    titleView.setAlpha(0.7f);
                    selectedTitleView.setAlpha(0.7f);
                    iconView.setAlpha(0.7f);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            // Up and cancel restore full opacity even on a disabled button, so a press a scrolling
            // parent takes over does not leave the button faded.
            case MotionEvent.ACTION_CANCEL: {
                setAlpha(1f);
                titleView.setAlpha(1f);
                selectedTitleView.setAlpha(1f);
                iconView.setAlpha(1f);
            }
            break;
        }
        // Every path ends in the default handling, so click and long-press delivery are not
        // changed by the fade.
        return super.onTouchEvent(event);
    }

}
