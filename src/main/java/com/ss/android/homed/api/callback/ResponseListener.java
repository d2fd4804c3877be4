/*
 * Callback handed the ErpRequest itself, not a parsed result.
 */
package com.ss.android.homed.api.callback;

import com.ss.android.homed.ak.request.ErpRequest;

public interface ResponseListener {
    void onResponse(ErpRequest erpRequest);
}
