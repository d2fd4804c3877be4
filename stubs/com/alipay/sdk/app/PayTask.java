// Stand-in for the Alipay SDK's pay task (outside code): no Alipay here, so a payment never happens and the result is empty.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        Log.w("PayTask", "Alipay is not available; order not paid");
        return "";
    }
}
