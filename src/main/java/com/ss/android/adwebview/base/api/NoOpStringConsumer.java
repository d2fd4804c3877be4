/*
 * A StringConsumer that discards every value it is given.
 */
package com.ss.android.adwebview.base.api;

public class NoOpStringConsumer implements StringConsumer {

    @Override
    public void accept(String value) {

    }
}
