package com.ss.android.homed.uikit.view;

import android.content.Context;

import com.evsaria.android.uikit.view.picker.PickerDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The app's wheel picker (PickerDialog) with one wheel per column of labels, opened on the labels
 * given as selected. The confirm listener gets the picked positions and labels; answering false
 * keeps the dialog open.
 */
public class WheelPickerDialog extends PickerDialog<String> {

    public interface OnConfirmListener {
        boolean onConfirm(Integer[] positions, String[] values);
    }

    private String[][] columns = new String[0][];
    private int[] pendingPositions;
    private boolean keepOpen;
    private OnConfirmListener confirmListener;

    public WheelPickerDialog(Context context) {
        super(context);
        setSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int[] selectedPositions) {
                if (confirmListener == null || selectedPositions == null) {
                    return;
                }
                Integer[] positions = new Integer[selectedPositions.length];
                String[] values = new String[selectedPositions.length];
                for (int i = 0; i < selectedPositions.length; i++) {
                    positions[i] = selectedPositions[i];
                    values[i] = columns[i][selectedPositions[i]];
                }
                keepOpen = !confirmListener.onConfirm(positions, values);
            }
        });
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }

    /** The wheel layout has no hint line; its callers only hide it. */
    public void setHintVisibility(int visibility) {
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /** One wheel per column; each wheel opens on its selected label (the first when absent). */
    @SuppressWarnings("unchecked")
    public void setData(String[] selected, String[][] columns) {
        this.columns = columns;
        List<String>[] lists = new List[columns.length];
        pendingPositions = new int[columns.length];
        for (int i = 0; i < columns.length; i++) {
            lists[i] = Arrays.asList(columns[i]);
            pendingPositions[i] = Math.max(0, i < selected.length ? lists[i].indexOf(selected[i]) : 0);
        }
        setWheelData(lists);
    }

    @Override
    public void show() {
        int[] positions = pendingPositions;
        pendingPositions = null;
        if (positions != null) {
            // Sets the wheels and comes back here to show.
            setSelectedPositions(positions);
        } else {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (keepOpen) {
            keepOpen = false;
            return;
        }
        super.dismiss();
    }
}
