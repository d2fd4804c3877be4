/*
 * Keeps the labels and their ticked state from setData, then show() builds a multi-choice
 * AlertDialog on a copy of those ticks. The positive button's click handler is replaced after
 * showing, so confirming collects the ticked rows and closes only when the listener agrees.
 */
package com.ss.android.homed.uikit.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A list dialog for picking several labels at once, opened with the selected labels ticked. The
 * confirm listener gets the picked positions and labels; answering false keeps the dialog open.
 */
public class MultiPickerDialog {

    public interface OnConfirmListener {
        boolean onConfirm(ArrayList<Integer> positions, ArrayList<String> labels);
    }

    private final Context context;
    private String title;
    private List<String> items = new ArrayList<>();
    /**
     * Always the same length as items once setData has run.
     */
    private boolean[] checked = new boolean[0];
    private OnConfirmListener confirmListener;

    public MultiPickerDialog(Context context) {
        this.context = context;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    /** The list dialog has no hint line; its callers only hide it. */
    public void setHintVisibility(int visibility) {
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Copies the labels and ticks each one found in selected; selected labels not among the items
     * are ignored. Example: items [A, B, C] with selected [C, X] gives ticks [false, false, true].
     */
    public void setData(List<String> selected, List<String> items) {
        this.items = new ArrayList<>(items);
        checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            checked[i] = selected.contains(items.get(i));
        }
    }

    public void show() {
        // Works on a clone, so ticks changed in the dialog are never written back and each show
        // starts from the setData state.
        final boolean[] picked = checked.clone();
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMultiChoiceItems(items.toArray(new String[0]), picked, (d, which, isChecked) -> picked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
        // The positive button exists only after show(), and replacing its listener here stops the
        // dialog's own automatic dismiss on click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            ArrayList<Integer> positions = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            // Positions come out in ascending order, with labels parallel to them.
            for (int i = 0; i < picked.length; i++) {
                if (picked[i]) {
                    positions.add(i);
                    labels.add(items.get(i));
                }
            }
            // Without a listener, confirming always closes the dialog.
            if (confirmListener == null || confirmListener.onConfirm(positions, labels)) {
                dialog.dismiss();
            }
        });
    }
}
