/*
 * Shows a bottom-anchored dialog with one wheel column per data list, plus cancel and confirm
 * buttons. setWheelData builds the wheels, then setSelectedPositions sets their positions and
 * shows the dialog. Button clicks pass through the view click aspect's around advice via
 * PickerClickClosure and reach handleClick only if the advice proceeds. Confirm sends each wheel's
 * selected index to the select listener, cancel notifies the cancel listener, and both dismiss the
 * dialog.
 */
package com.evsaria.android.uikit.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.evsaria.android.uikit.R;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PickerDialog<T> extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and used for the join point of every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private LinearLayout wheelContainer;

    /**
     * Null until setWheelData receives data, and null again after it receives none.
     */
    private List<WheelView<T>> wheelViews;

    private OnSelectListener selectListener;
    private OnCancelListener cancelListener;

    public PickerDialog(Context context) {
        this(context, R.style.dialogStyle);
    }

    public PickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        // The views are bound here, so setWheelData can be called right after construction.
        initViews();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81660).isSupported) {
            return;
        }
        this.setContentView(R.layout.view_picker);
        Window window = getWindow();
        //设置为底部显示
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width and content height; setAttributes must follow for the changed params to take
        // effect.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        cancelButton = findViewById(R.id.picker_btn_cancel);
        confirmButton = findViewById(R.id.picker_btn_confirm);
        confirmButton.setTextColor(0xff1b4bf9);
        wheelContainer = findViewById(R.id.wheel_container);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @SafeVarargs
    public final void setWheelData(List<T>... data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81663).isSupported) {
            return;
        }
        // The old wheels are removed first, so empty or null data leaves no wheels and confirm
        // then reports null positions.
        wheelContainer.removeAllViews();
        wheelViews = null;
        if (data == null || data.length == 0) {
            return;
        }
        wheelViews = new ArrayList<>(data.length);
        for (List<T> each : data) {
            WheelView<T> wheelView = new WheelView<>(context);
            wheelView.setCyclic(false);
            wheelView.setCurved(true);
            wheelView.c(13, true);
            // Converts 18 sp to pixels for the current display density.
            wheelView.setTextSize(DimenUtils.spToPx(getContext(), 18));

            wheelView.setSelectedItemTextColor(Color.BLACK);
            wheelView.setNormalItemTextColor(0xffBFBFBF);
            wheelView.setData(each);
            // Zero width with weight 1 makes the columns share the row equally, for example a
            // third each for three lists.
            wheelContainer.addView(wheelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            wheelViews.add(wheelView);
        }
    }

    public void setSelectedPositions(int[] selectedPositions) {
        if (PatchProxy.proxy(new Object[]{selectedPositions}, this, changeQuickRedirect, false, 81664).isSupported) {
            return;
        }
        // Without positions or wheels the dialog is still shown, with nothing changed.
        if (selectedPositions == null || wheelViews == null) {
            show();
            return;
        }
        // Applies positions up to the shorter of the two lengths: two wheels given {3, 1, 4}
        // select 3 and 1 and ignore 4.
        for (int i = 0; i < wheelViews.size() && i < selectedPositions.length; i++) {
            wheelViews.get(i).setSelectedItemPosition(selectedPositions[i]);
        }
        show();
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 81662).isSupported) {
                return;
            }
            // The closure packs the dialog, the view and the join point in the same order that
            // PickerClickClosure.run unpacks them.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new PickerClickClosure(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice throws, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the click aspect without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The cast to E is erased, so the original throwable is thrown unchanged; the return type
        // lets callers write throw.
        throw (E) throwable;
    }

    static final void handleClick(PickerDialog pickerDialog, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{pickerDialog, view, joinPoint}, null, changeQuickRedirect, true, 81659).isSupported) {
            return;
        }
        // Buttons are matched by identity, so clicks on any other view do nothing.
        if (view == pickerDialog.cancelButton) {
            if (pickerDialog.cancelListener != null) {
                pickerDialog.cancelListener.onCancel();
            }
            pickerDialog.dismiss();
        } else if (view == pickerDialog.confirmButton) {
            if (pickerDialog.selectListener != null) {
                int[] selectedPositions = null;
                // Positions stay null when there are no wheels; otherwise there is one index per
                // wheel, in column order.
                if (pickerDialog.wheelViews != null && pickerDialog.wheelViews.size() > 0) {
                    selectedPositions = new int[pickerDialog.wheelViews.size()];
                    for (int i = 0; i < pickerDialog.wheelViews.size(); i++) {
                        selectedPositions[i] = ((WheelView) pickerDialog.wheelViews.get(i)).getSelectedItemPosition();
                    }
                }
                pickerDialog.selectListener.onSelect(selectedPositions);
            }
            // The dialog is dismissed after the listener returns, and also when no listener is
            // set.
            pickerDialog.dismiss();
        }
    }

    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnSelectListener {

        void onSelect(int[] selectedPositions);
    }

    public interface OnCancelListener {

        void onCancel();
    }

    static {
        // Runs at class load, so clickJoinPoint exists before any click.
        initStaticParts();
    }

    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81658).isSupported) {
            return;
        }
        Factory factory = new Factory("OptionsPickerView.java", PickerDialog.class);
        // Creates the static join point part that Factory.makeJP combines with each click's dialog
        // and view.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evsaria.android.uikit.view.picker.OptionsPickerView", "android.view.View", "v", "", "void"), 126);
    }
}
