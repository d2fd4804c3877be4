/*
 * Rounds floats to half-steps and formats them with one decimal. roundToHalf first rounds to
 * tenths, then maps the tenths digit to .0, .5 or the next whole number. formatOneDecimal uses
 * DecimalFormat with HALF_UP.
 */
package com.evsaria.android.utils.common;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FloatUtil {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Rounds by the first decimal digit: 0-3 rounds down, 4-8 to .5, otherwise up.
     */
    public static float roundToHalf(Float value) {
        float f = 0.0f;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, quickRedirect, true, 82038);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        } else if (value == null) {
            return 0.0f;
        } else {
            // Rounds to tenths by adding 0.5 and truncating: 2.46 gives 25.1, so rate is 25, whole
            // is 2, tenths is 5 and the result is 2.5; 2.34 gives rate 23 and result 2.0; 2.96
            // gives rate 30 and result 3.0.
            int rate = (int) ((10.0f * value.floatValue()) + 0.5f);
            int whole = rate / 10;
            int tenths = rate % 10;
            if ((((float) tenths) >= 0.0f && ((float) tenths) <= 3.0f)) {
                f = 0.0f;
            } else if (((float) tenths) < 4.0f || ((float) tenths) > 8.0f) {
                // For non-negative input only tenths 9 reaches here: 2.9 gives rate 29 and result
                // 3.0.
                f = 1.0f;
            } else {
                f = 0.5f;
            }
            return (float) whole + f;
        }
    }

    public static String formatOneDecimal(float value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(value)}, null, quickRedirect, true, 82039);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A new formatter is built on each call, and its decimal mark follows the default locale;
        // HALF_UP turns 2.25 into "2.3" and 1.04 into "1.0".
        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format((double) value);
    }
}
