/*
 * Starts a payment; a PayException means it could not begin.
 */
package com.ss.android.adwebview.thirdlib.pay;

interface PaySession {
    void start() throws PayException;
}
