/*
 * Marks a Transformer from a response String to a parsed value.
 */
package com.ss.android.homed.api.request;

public interface ResponseHandler<D> extends Transformer<String, D> {
}
