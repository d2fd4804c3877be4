/*
 * Holds an AtomicInteger started at initValue together with that start value and a limit; only the
 * constructor touches these fields.
 */
package com.bytedance.rpc.internal;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterHolder {

    private AtomicInteger counter;
    private int initialValue;
    private int limit;

    public CounterHolder(int initValue, int limit) {
        this.counter = new AtomicInteger(initValue);
        this.initialValue = initValue;
        this.limit = limit;
    }

}
