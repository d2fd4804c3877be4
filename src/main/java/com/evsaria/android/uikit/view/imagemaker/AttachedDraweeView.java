package com.evsaria.android.uikit.view.imagemaker;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view for image makers, which draw views that are never attached to a window. The view
 * counts as attached from creation, so its image loads without a window, and the maker calls
 * onDetachedFromWindow itself when it releases the view.
 */
public class AttachedDraweeView extends SimpleDraweeView {

    public AttachedDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        onAttach();
    }

    public AttachedDraweeView(Context context) {
        super(context);
        onAttach();
    }

    public AttachedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onAttach();
    }

    public AttachedDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onAttach();
    }

    // An ImageView off any window sets its drawable invisible, which holds the holder's request back and blanks its drawing.
    @Override
    protected void onAttach() {
        getTopLevelDrawable().setVisible(true, false);
        super.onAttach();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
