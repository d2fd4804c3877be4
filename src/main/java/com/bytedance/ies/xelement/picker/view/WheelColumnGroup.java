/*
 * Shows a list of string columns as side-by-side wheels and tracks the chosen index in each.
 * setItems creates, reuses or removes wheels so there is one per column, adds new ones to the
 * container when it is a ViewGroup, and gives each an array adapter over its column. A wheel's
 * scroll listener writes its position into selectedIndexes and passes a copy, with the column and
 * position, to selectListener. The styling setters reach only wheels that already exist, so they
 * take effect only on columns created before they are called.
 */
package com.bytedance.ies.xelement.picker.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.xelement.picker.adapter.ArrayWheelAdapter;
import com.bytedance.ies.xelement.picker.config.OptionsPickerConfig;
import com.bytedance.ies.xelement.picker.listener.OnItemSelectedListener;
import com.bytedance.ies.xelement.picker.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class WheelColumnGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * setItems keeps this list the same length as items, and entry i is the wheel for column i.
     */
    private List<WheelView> wheelViews = new ArrayList<>();
    private List<List<String>> items;
    /**
     * Holds the current index per column. The wheel listeners overwrite entries by column, so the
     * list must be at least as long as wheelViews, which setSelectedIndexes ensures by padding.
     */
    public List<Integer> selectedIndexes = new ArrayList<>();
    /**
     * This is read when each wheel is created, so setLocalizeAdapter must be called before
     * setItems adds a wheel.
     */
    private OptionsPickerConfig localizeAdapter;
    private View container;
    public OnOptionsSelectListener selectListener;

    public WheelColumnGroup(View container) {
        this.container = container;
    }

    public void setSelectListener(OnOptionsSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * A null list removes every wheel and the stored columns. Otherwise the outer list is copied,
     * but each column list is kept by reference, and a null column throws
     * IllegalArgumentException.
     */
    public void setItems(List<List<String>> items) {
        // When the proxy reports the call as supported, the method returns without running its
        // body; every guarded method here does the same.
        if(PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 16504).isSupported) {
            return;
        }
        if(items == null) {
            this.items = null;
            wheelViews.clear();
            if(container instanceof ViewGroup) {
                ((ViewGroup) container).removeAllViews();
            }
            return;
        }
        if(this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        this.items.addAll(items);

        for(int i = 0; i < items.size(); i++) {
            List<String> column = items.get(i);
            if(column == null) {
                throw new IllegalArgumentException("items can not be null");
            }
            // Wheels are added until one exists for column i, and existing ones are reused.
            // Surplus wheels are removed after this loop when the new list has fewer columns.
            while(wheelViews.size() <= i) {
                // Captured so the listener reports the column it was created for. A reused wheel
                // keeps this listener, which still fits because wheel i always serves column i.
                final int index = i;
                WheelView wheelView = createWheelView(container.getContext());
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemSelected(int position) {
                        if(PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 16503).isSupported) {
                            return;
                        }
                        // The value is set, not added, so the stored list must already have an
                        // entry for this column.
                        selectedIndexes.set(index, position);
                        // The listener receives a copy, so it cannot change the stored selection.
                        final List<Integer> selectedIndexes =
                                new ArrayList<>(WheelColumnGroup.this.selectedIndexes);
                        if(selectListener != null) {
                            selectListener.onOptionsSelected(selectedIndexes, index, position);
                        }
                    }
                });
                if(container instanceof ViewGroup) {
                    ((ViewGroup) container).addView(wheelView);
                }
                wheelViews.add(wheelView);

            }
            WheelView wheelView = wheelViews.get(i);
            // A new adapter is installed on every call, reused wheels included.
            wheelView.setAdapter(new ArrayWheelAdapter(column));
        }
        while(wheelViews.size() > this.items.size()) {
            WheelView extra = wheelViews.remove(wheelViews.size() - 1);
            if(container instanceof ViewGroup) {
                ((ViewGroup) container).removeView(extra);
            }
        }
        // The selection resets to all zeros only when the column count differs from the stored
        // list; with an equal count the old indexes stay. Example: with three wheels and new items
        // of two columns, wheels 0 and 1 are reused, wheel 2 is removed, and the stored three
        // indexes become [0, 0].
        if(selectedIndexes.size() != this.items.size()) {
            setSelectedIndexes(null);
        }
    }

    /**
     * Zero width with weight 1 gives every column an equal share of the width when the container
     * is a LinearLayout.
     */
    private WheelView createWheelView(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16514);
        if(proxy.isSupported) {
            return (WheelView) proxy.result;
        }
        WheelView wheelView = new WheelView(context);
        wheelView.setLocalizeAdapter(localizeAdapter.pickerCallback);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        wheelView.setLayoutParams(lp);
        return wheelView;
    }

    /**
     * Returns a copy, so callers cannot alter the stored selection.
     */
    public List<Integer> getSelectedIndexes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16510);
        if(proxy.isSupported) {
            return (List) proxy.result;
        }
        return new ArrayList<>(selectedIndexes);
    }

    /**
     * Null indexes selects 0 in every column. A null entry throws before any wheel is touched.
     * Wheels with no entry show 0, and 0 is stored for them as well, so the stored list is never
     * shorter than the wheel count.
     */
    public void setSelectedIndexes(List<Integer> indexes) {
        if(PatchProxy.proxy(new Object[]{indexes}, this, changeQuickRedirect, false, 16512).isSupported) {
            return;
        }
        if(items == null) {
            selectedIndexes.clear();
            return;
        }
        if(indexes == null) {
            indexes = new ArrayList<>();
            for(int i = 0; i < items.size(); i++) {
                indexes.add(0);
            }
        }
        for(Integer index : indexes) {
            if(index == null) {
                throw new IllegalArgumentException("index can not be null");
            }
        }
        // Example: indexes [2, 7], columns of 5 and 3 items, and three wheels. Wheel 0 goes to 2.
        // Since 7 is past column 1, that wheel goes to 0 and the list becomes [2, 0]. Wheel 2 goes
        // to 0, and the stored list ends as [2, 0, 0].
        for(int i = 0; i < wheelViews.size(); i++) {
            WheelView wheelView = wheelViews.get(i);
            if(i < indexes.size()) {
                int index = indexes.get(i);
                // An index past the end of its column falls back to the first item
                if(items == null || i >= items.size() || index >= items.get(i).size()) {
                    // When a list was passed in, this writes into the caller's list, so that list
                    // must support set.
                    indexes.set(i, 0);
                    wheelView.setCurrentIndex(0);
                } else {
                    wheelView.setCurrentIndex(index);
                }
            } else {
                wheelView.setCurrentIndex(0);
            }
        }
        selectedIndexes.clear();
        selectedIndexes.addAll(indexes);
        while(selectedIndexes.size() < wheelViews.size()) {
            selectedIndexes.add(0);
        }
    }

    public void setLocalizeAdapter(OptionsPickerConfig localizeAdapter) {
        this.localizeAdapter = localizeAdapter;
    }

    public void setTextSize(int textSize) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(textSize)}, this, changeQuickRedirect, false, 16505).isSupported) {
            return;
        }
        for(WheelView wheelView : wheelViews) {
            wheelView.setTextSize(textSize);
        }
    }

    public void setLabels(List<String> labels) {
        if(PatchProxy.proxy(new Object[]{labels}, this, changeQuickRedirect, false, 16517).isSupported) {
            return;
        }
        // Labels are removed from the front of the given list, so the caller's list loses one
        // entry per wheel and must be modifiable. Wheels past the last label get a null label.
        for(WheelView wheelView : wheelViews) {
            String label = (labels == null || labels.isEmpty()) ? null : labels.remove(0);
            wheelView.setLabel(label);
        }
    }

    public void setTextXOffsets(List<Integer> offsets) {
        if(PatchProxy.proxy(new Object[]{offsets}, this, changeQuickRedirect, false, 16506).isSupported) {
            return;
        }
        // Offsets are taken from the front of the list in the same way; a missing or null offset
        // leaves that wheel's offset unchanged.
        for(WheelView wheelView : wheelViews) {
            Integer offset = (offsets == null || offsets.isEmpty()) ? null : offsets.remove(0);
            if(offset != null) wheelView.setTextXOffset(offset);
        }
    }

    /**
     * Unlike setCyclicFlags, this applies one value to every wheel.
     */
    public void setCyclic(boolean cyclic) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(cyclic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16516).isSupported) {
            return;
        }
        for(WheelView wheelView : wheelViews) {
            wheelView.setCyclic(cyclic);
        }
    }

    public void setCyclicFlags(List<Boolean> cyclicFlags) {
        if(PatchProxy.proxy(new Object[]{cyclicFlags}, this, changeQuickRedirect, false, 16508).isSupported) {
            return;
        }
        // Flags are taken from the front of the list. A wheel with no flag, or a null one, is set
        // non-cyclic rather than left as it was.
        for(WheelView wheelView : wheelViews) {
            Boolean cyclic = (cyclicFlags == null || cyclicFlags.isEmpty()) ? null : cyclicFlags.remove(0);
            if(cyclic != null) {
                wheelView.setCyclic(cyclic);
            } else {
                wheelView.setCyclic(false);
            }
        }
    }

    public void setTypeface(Typeface font) {
        if(PatchProxy.proxy(new Object[]{font}, this, changeQuickRedirect, false, 16507).isSupported) {
            return;
        }
        for(WheelView wheelView : wheelViews) {
            wheelView.setTypeface(font);
        }
    }

    public void setItemsVisibleCount(int count) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, 16509).isSupported) {
            return;
        }
        for(WheelView wv : wheelViews) {
            wv.setItemsVisibleCount(count);
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(alphaGradient ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16521).isSupported) {
            return;
        }
        for(WheelView view : wheelViews) {
            view.setAlphaGradient(alphaGradient);
        }
    }

    public void setDividerColor(int dividerColor) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(dividerColor)}, this, changeQuickRedirect, false, 16513).isSupported) {
            return;
        }
        for(WheelView view : wheelViews) {
            view.setDividerColor(dividerColor);
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        if(PatchProxy.proxy(new Object[]{dividerType}, this, changeQuickRedirect, false, 16515).isSupported) {
            return;
        }
        for(WheelView view : wheelViews) {
            view.setDividerType(dividerType);
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(textColorCenter)}, this, changeQuickRedirect, false, 16520).isSupported) {
            return;
        }
        for(WheelView view : wheelViews) {
            view.setTextColorCenter(textColorCenter);
        }
    }

    public void setTextColorOut(int textColorOut) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(textColorOut)}, this, changeQuickRedirect, false, 16518).isSupported) {
            return;
        }
        for(WheelView view : wheelViews) {
            view.setTextColorOut(textColorOut);
        }
    }

    public void setCurvedEnabled(boolean enabled) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16511).isSupported) {
            return;
        }
        for(WheelView wv : wheelViews) {
            wv.setCurvedEnabled(enabled);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if(PatchProxy.proxy(new Object[]{Float.valueOf(lineSpacingMultiplier)}, this, changeQuickRedirect, false, 16519).isSupported) {
            return;
        }
        for(WheelView view : wheelViews) {
            view.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
    }

}
