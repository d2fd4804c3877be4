/*
 * Drives the debug server host spinner. bindSpinner fills it with serverUrls, attaches this
 * controller as the listener and preselects the host stored in DebugServerConfig. Picking an item
 * writes that URL back to DebugServerConfig, so the spinner and the stored host stay in step;
 * selecting nothing only logs.
 */
package com.ss.android.homed.project.serverdebug.spinner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.debug.DebugServerConfig;
import com.evsaria.android.utils.log.LogUtils;

public class SpinnerController implements AdapterView.OnItemSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AppCompatSpinner spinner;
    /**
     * Spinner positions index this array directly, so the adapter order and the array order must
     * stay the same.
     */
    public static String[] serverUrls = new String[]{
            "https://shop-one.example",
            "https://shop-two.example",
            "https://shop-three.example"
    };

    public void bindSpinner(Context context, AppCompatSpinner spinnerView) {
        if (PatchProxy.proxy(new Object[]{context, spinnerView}, this, changeQuickRedirect, false, 64799).isSupported) {
            return;
        }
        spinner = spinnerView;
        // The listener is attached before the adapter and the preselection, so the selection made
        // in selectCurrentUrl reaches onItemSelected and is stored again.
        spinner.setOnItemSelectedListener(this);

        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item);

        arrayAdapter.addAll(serverUrls);

        spinner.setAdapter(arrayAdapter);

        selectCurrentUrl();
    }

    private void selectCurrentUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64801).isSupported) {
            return;
        }
        String currentUrl = DebugServerConfig.getDebugServerHost();
        // With no stored host, the spinner keeps its default selection.
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        for (int i = 0; i < serverUrls.length; i++) {
            if (TextUtils.equals(serverUrls[i], currentUrl)) {
                spinner.setSelection(i, true);
                break;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 64800).isSupported) {
            return;
        }
        LogUtils.error("ChangeServerViewController", "item " + serverUrls[position] + " 被选中了");
        // position comes from the adapter built from serverUrls, so it indexes the same URL that
        // was shown.
        DebugServerConfig.setDebugServerHost(serverUrls[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 64798).isSupported) {
            return;
        }
        // Nothing is stored, so DebugServerConfig keeps its previous host.
        LogUtils.error("ChangeServerViewController", "什么都没被选中");

    }
}
