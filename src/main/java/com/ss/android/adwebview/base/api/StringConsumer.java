/*
 * A callback that takes one string and returns nothing.
 */
package com.ss.android.adwebview.base.api;

public interface StringConsumer {

    void accept(String value);
}
