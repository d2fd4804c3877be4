/*
 * Holds the shared filter option model and runs a two-stage selection on its values: taps change
 * only pendingSelected, and that pending state is later committed to selected, restored from it,
 * or reset. getSelectedParams turns the committed selections into request parameters keyed by each
 * group's param. Every mutating method works in place on the one stored model and returns early
 * when the model or its data list is null. All callers of the singleton share the same selection
 * state.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter;

import android.text.TextUtils;

import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.FilterOptionModel;
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.OptionData;
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.OptionValueDTO;
import com.bytedance.common.utility.CollectionUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;

public class FilterManager {

    public static ChangeQuickRedirect patchRedirect;

    private FilterOptionModel optionModel;

    private static volatile FilterManager instance;

    private FilterManager() {
    }

    public static FilterManager getInstance() {
        // A supported patch result replaces the lookup; otherwise double-checked locking on the
        // volatile field builds a single instance.
        PatchProxyResult _result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 331);
        if (_result.isSupported) {
            return (FilterManager) _result.result;
        }
        if (instance == null) {
            synchronized (FilterManager.class) {
                if (instance == null) {
                    instance = new FilterManager();
                }
            }
        }
        return instance;
    }

    public FilterOptionModel getOptionModel() {
        return optionModel;
    }

    public void setOptionModel(FilterOptionModel filterOptionModel) {
        this.optionModel = filterOptionModel;
    }

    /**
     * Flips the pending flag of the value at index in the first group whose param equals data. In
     * a single-choice group every other pending flag is cleared first, so at most one stays set.
     * Example: with A pending and B not, toggling index 1 clears A and sets B; toggling index 1
     * again clears B, leaving none set.
     */
    public void togglePendingValue(String data, int index) {
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{data, new Integer(index)}, this, patchRedirect, false, 326);
        if (_result.isSupported) {
            return;
        }
        if (optionModel == null || optionModel.data == null) {
            return;
        }
        for (OptionData optionData : optionModel.data) {
            if (optionData == null || !TextUtils.equals(data, optionData.param)) continue;
            // An index at or past the end of the list leaves the group unchanged.
            if (CollectionUtils.isNotEmpty(optionData.values) && index < optionData.values.size()) {
                // The new state is computed before the single-choice reset below, which would
                // otherwise erase the flag being flipped; a null entry yields false.
                boolean pending = optionData.values.get(index) != null ? !optionData.values.get(index).pendingSelected : false;
                if (!optionData.multi) {
                    for (OptionValueDTO optionValueDTO : optionData.values) {
                        if (optionValueDTO == null) continue;
                        optionValueDTO.pendingSelected = false;
                    }
                }
                if (optionData.values.get(index) != null) {
                    optionData.values.get(index).pendingSelected = pending;
                }
            }
            // Only the first group with a matching param is processed.
            break;
        }
    }

    /**
     * Clears every pending flag but keeps the committed ones, so a later applyPendingSelection
     * would deselect everything.
     */
    public void resetPendingSelection() {
        PatchProxyResult _result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 327);
        if (_result.isSupported) {
            return;
        }
        if (optionModel == null || optionModel.data == null) {
            return;
        }
        for (OptionData optionData : optionModel.data) {
            if (optionData == null || !CollectionUtils.isNotEmpty(optionData.values)) continue;
            for (OptionValueDTO optionValueDTO : optionData.values) {
                if (optionValueDTO == null) continue;
                optionValueDTO.pendingSelected = false;
            }
        }
    }

    /**
     * Commits the pending state by copying each value's pendingSelected into selected, overwriting
     * all earlier committed choices.
     */
    public void applyPendingSelection() {
        PatchProxyResult _result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 328);
        if (_result.isSupported) {
            return;
        }
        if (optionModel == null || optionModel.data == null) {
            return;
        }
        for (OptionData optionData : optionModel.data) {
            if (optionData == null || !CollectionUtils.isNotEmpty(optionData.values)) continue;
            for (OptionValueDTO optionValueDTO : optionData.values) {
                if (optionValueDTO == null) continue;
                optionValueDTO.selected = optionValueDTO.pendingSelected;
            }
        }
    }

    /**
     * Clears both pending and committed flags on every value, so getSelectedParams then returns an
     * empty map.
     */
    public void clearSelection() {
        PatchProxyResult _result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 329);
        if (_result.isSupported) {
            return;
        }
        if (optionModel == null || optionModel.data == null) {
            return;
        }
        for (OptionData optionData : optionModel.data) {
            if (optionData == null || !CollectionUtils.isNotEmpty(optionData.values)) continue;
            for (OptionValueDTO optionValueDTO : optionData.values) {
                if (optionValueDTO == null) continue;
                optionValueDTO.pendingSelected = false;
                optionValueDTO.selected = false;
            }
        }
    }

    /**
     * Discards uncommitted taps by copying selected back into pendingSelected, the reverse of
     * applyPendingSelection.
     */
    public void revertPendingSelection() {
        PatchProxyResult _result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 330);
        if (_result.isSupported) {
            return;
        }
        if (optionModel == null || optionModel.data == null) {
            return;
        }
        for (OptionData optionData : optionModel.data) {
            if (optionData == null || !CollectionUtils.isNotEmpty(optionData.values)) continue;
            for (OptionValueDTO optionValueDTO : optionData.values) {
                if (optionValueDTO == null) continue;
                optionValueDTO.pendingSelected = optionValueDTO.selected;
            }
        }
    }

    /**
     * Maps each group's param to a comma-joined list of its selected values, in list order. Groups
     * with an empty param or no selected value are left out. Example: param style with values 3
     * and 7 selected gives style -> "3,7". A later group with the same param and a selection
     * overwrites the earlier entry.
     */
    public HashMap<String, String> getSelectedParams() {
        String values;
        String key;
        PatchProxyResult _result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 325);
        if (_result.isSupported) {
            return (HashMap<String, String>) _result.result;
        }
        HashMap<String, String> params = new HashMap<>();
        if (optionModel == null || optionModel.data == null) {
            return params;
        }
        for (OptionData optionData : optionModel.data) {
            if (optionData != null) {
                key = optionData.param;
                values = "";
                if (CollectionUtils.isNotEmpty(optionData.values)) {
                    for (OptionValueDTO optionValueDTO : optionData.values) {
                        if (optionValueDTO == null || !optionValueDTO.selected) continue;
                        // The first selected value is appended without a leading comma, and each
                        // later one is prefixed with a comma.
                        if (TextUtils.isEmpty(values)) {
                            values = values + optionValueDTO.value;
                            continue;
                        }
                        values = values + "," + optionValueDTO.value;
                    }
                }
            } else {
                // A null group gets an empty key so the shared empty check below skips it.
                key = "";
                values = "";
            }
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(values)) continue;
            params.put(key, values);
        }
        return params;
    }
}
