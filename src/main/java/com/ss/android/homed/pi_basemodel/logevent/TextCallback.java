/*
 * Declares a single callback that hands over a text string.
 */
package com.ss.android.homed.pi_basemodel.logevent;

public interface TextCallback {

    /**
     * 文本输出回调
     */
    void onText(String txt);

}
