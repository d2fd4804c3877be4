package com.ss.android.homed.pi_basemodel.collection2;

/**
 * A result worked out off the main thread (e.g. a list diff) and handed to the UI; getResult()
 * applies it to the data holder and returns what the adapter needs, or null when there is nothing
 * to apply (e.g. a newer result superseded it).
 */
public interface DataResult<T> {

    T getResult();
}
